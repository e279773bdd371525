/*
 * Appends timestamped lines to three text files under a "logs" directory: player joins and leaves,
 * chat messages, and commands. registerEvents subscribes the join, leave and chat listeners on the
 * NeoForge game bus, and CommandHandler calls logCommand for commands. Every write goes through
 * logToFile, which reopens the file for each line and only logs failures, so a failed write never
 * reaches the event that caused it.
 */
package com.cyreria.xyz;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger("simpleplayerlogger.events");
    /**
     * Local wall-clock time to the second, so each line starts like "[yyyy-MM-dd HH:mm:ss]".
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Relative paths, resolved against the server process's working directory.
     */
    private static final Path JOIN_LOG = Paths.get("logs", "player_joins.log");
    private static final Path CHAT_LOG = Paths.get("logs", "chat_messages.log");
    private static final Path COMMAND_LOG = Paths.get("logs", "commands.log");

    public static void registerEvents() {
        LOGGER.debug("Registering event handlers");

        // Log player joins/leaves
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, event -> {
            Player entity = event.getEntity();
            // The pattern match skips any non-server player entity without writing a line.
            if (entity instanceof ServerPlayer player) {
                logToFile(JOIN_LOG, String.format("[%s] Player %s (%s) joined",
                    FORMATTER.format(LocalDateTime.now()),
                    player.getName().getString(),
                    player.getUUID()));
            }
        });

        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedOutEvent.class, event -> {
            Player entity = event.getEntity();
            if (entity instanceof ServerPlayer player) {
                logToFile(JOIN_LOG, String.format("[%s] Player %s (%s) left",
                    FORMATTER.format(LocalDateTime.now()),
                    player.getName().getString(),
                    player.getUUID()));
            }
        });

        // Log chat messages
        NeoForge.EVENT_BUS.addListener(ServerChatEvent.class, event -> {
            ServerPlayer player = event.getPlayer();
            // getString() flattens the chat component to plain text, so formatting is not
            // recorded.
            logToFile(CHAT_LOG, String.format("[%s] %s: %s",
                FORMATTER.format(LocalDateTime.now()),
                player.getName().getString(),
                event.getMessage().getString()));
        });

        // Log server start/stop
        NeoForge.EVENT_BUS.addListener(ServerStartingEvent.class, event -> {
            LOGGER.debug("Server starting, initializing command logging");
        });

        NeoForge.EVENT_BUS.addListener(ServerStoppingEvent.class, event -> {
            LOGGER.info("Server stopping, finalizing logs");
        });
    }

    public static void logCommand(String command, ServerPlayer player) {
        // A line reads "[<time>] <name> executed: <input>", with "Server" as the name when player
        // is null.
        logToFile(COMMAND_LOG, String.format("[%s] %s executed: %s",
            FORMATTER.format(LocalDateTime.now()),
            player != null ? player.getName().getString() : "Server",
            command));
    }

    private static void logToFile(Path path, String message) {
        try {
            // Needed because CREATE makes only the file, not missing parent directories; it does
            // nothing if "logs" already exists.
            Files.createDirectories(path.getParent());
            // CREATE with APPEND starts a new file on the first write and adds to the end
            // afterwards, one line per call.
            Files.writeString(
                path,
                message + System.lineSeparator(),
                StandardOpenOption.CREATE,
                StandardOpenOption.APPEND
            );
            LOGGER.debug("Logged to {}: {}", path, message);
        } catch (IOException e) {
            // Only the exception message is logged, without a stack trace, and that line is lost.
            LOGGER.error("Failed to write to {}: {}", path, e.getMessage());
        }
    }
}
