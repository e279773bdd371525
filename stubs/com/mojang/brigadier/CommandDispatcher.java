// Stand-in for Brigadier's CommandDispatcher: literals only.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.literal(), command.command());
    }

    public ParseResults<S> parse(String input, S source) {
        return new ParseResults<>(input, new CommandContext<>(source), commands.get(input));
    }

    public int execute(ParseResults<S> parse) {
        if (parse.command() == null) {
            // Brigadier throws the checked CommandSyntaxException here, not an unchecked
            // exception.
            throw new IllegalArgumentException("Unknown or incomplete command: " + parse.input());
        }
        return parse.command().run(parse.context());
    }
}
