/*
 * Adds a "pl" command to the server that replies with the mod version, and sends the text of each
 * command seen by the command event to EventHandler.logCommand. Both are listeners on the NeoForge
 * game bus, so the "pl" literal only appears when RegisterCommandsEvent fires after
 * registerCommands has run.
 */
package com.cyreria.xyz;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger("simpleplayerlogger.commands");

    public static void registerCommands() {
        // Register /pl command
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, event -> {
            CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
            LOGGER.debug("Registering /pl command");
            dispatcher.register(Commands.literal("pl")
                .executes(CommandHandler::executePlCommand));
        });

        // Intercept and log all commands
        NeoForge.EVENT_BUS.addListener(CommandEvent.class, event -> {
            LOGGER.debug("Intercepting command");
            // Takes the raw input string held by the parse reader rather than the parsed command
            // tree.
            String command = event.getParseResults().getReader().getString();
            // getPlayer() gives null for non-player sources such as the console, which logCommand
            // records as "Server".
            EventHandler.logCommand(command, event.getParseResults().getContext().getSource().getPlayer());
        });
    }

    private static int executePlCommand(CommandContext<CommandSourceStack> context) {
        LOGGER.debug("Executing /pl command");
        // Passing false keeps the reply to the caller only, without broadcasting it to operators.
        context.getSource().sendSuccess(() -> Component.literal(
            "PlayerLogger v" + SimplePlayerLoggerMod.VERSION + " is installed"), false);
        // SINGLE_SUCCESS (1) is the result count Brigadier reports back to the caller.
        return Command.SINGLE_SUCCESS;
    }
}
