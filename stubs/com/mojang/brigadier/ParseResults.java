// Stand-in for Brigadier's ParseResults: command is null for unknown input.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

public record ParseResults<S>(String input, CommandContext<S> context, Command<S> command) {
    public ImmutableStringReader getReader() {
        return () -> input;
    }

    public CommandContext<S> getContext() {
        return context;
    }
}
