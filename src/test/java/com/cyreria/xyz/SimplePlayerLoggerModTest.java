/*
 * Starts the stub server once, feeds it a scripted console and checks what the mod writes to the
 * console and to the three files under logs. runServer clears old logs, sends stdout and stderr
 * into CONSOLE, runs Main with the mod class and saves commands.log. Each test then only reads
 * that shared output, except the last, which makes commands.log unwritable.
 */
package com.cyreria.xyz;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;

import org.junit.BeforeClass;
import org.junit.Test;

public class SimplePlayerLoggerModTest {
    private static final ByteArrayOutputStream CONSOLE = new ByteArrayOutputStream();
    private static final Path COMMAND_LOG = Path.of("logs", "commands.log");
    private static String commands;

    // Listeners on NeoForge.EVENT_BUS stay once added, so the server runs once for the class.
    @BeforeClass
    public static void runServer() throws Exception {
        for (String log : new String[] {"player_joins", "chat_messages", "commands"}) {
            Files.deleteIfExists(Path.of("logs", log + ".log"));
        }
        // Alex joins, chats "hi" and runs pl as a player, the console runs "pl extra" and Alex
        // leaves; with no "stop" line, Main ends at the end of input and posts the stopping event.
        System.setIn(new ByteArrayInputStream("join Alex\nAlex: hi\nAlex: /pl\npl extra\nleave Alex\n".getBytes()));
        // slf4j-simple logs to System.err.
        System.setOut(new PrintStream(CONSOLE, true));
        System.setErr(System.out);
        Main.main(new String[] {SimplePlayerLoggerMod.class.getName()});
        // Read once here, so the last test deleting the file cannot change
        // logsEveryCommandWithItsSource, whatever the test order.
        commands = Files.readString(COMMAND_LOG);
    }

    @Test
    public void logsStartAndStop() {
        assertTrue(CONSOLE.toString().matches("(?s).*mod loaded on server start.*Server stopping, finalizing logs.*"));
    }

    @Test
    public void logsJoinsAndLeaves() throws Exception {
        // The UUID is the one Player derives from the name Alex.
        String line = "\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d] Player Alex \\(36532b5e-c442-3dbb-a24c-c7e55d0f979a\\) ";
        assertTrue(Files.readString(Path.of("logs", "player_joins.log")).matches(line + "joined\n" + line + "left\n"));
    }

    @Test
    public void logsChat() throws Exception {
        assertTrue(Files.readString(Path.of("logs", "chat_messages.log")).endsWith("] Alex: hi\n"));
    }

    @Test
    public void plAnswersAndTakesNoArguments() {
        // The first line comes from /pl and the second from Main printing the dispatcher's failure
        // for "pl extra".
        assertTrue(CONSOLE.toString().contains("PlayerLogger v1.0.0 is installed\nUnknown or incomplete command"));
    }

    @Test
    public void logsEveryCommandWithItsSource() {
        // A null player is logged as Server, and the failing command is still logged because
        // CommandEvent is posted before it runs.
        assertTrue(commands.matches("\\[.*] Alex executed: pl\n\\[.*] Server executed: pl extra\n"));
    }

    @Test
    public void failedWriteIsLoggedAndSwallowed() throws Exception {
        Files.delete(COMMAND_LOG);
        // A directory at the log path makes the write fail.
        Files.createDirectory(COMMAND_LOG);
        EventHandler.logCommand("pl", null);
        Files.delete(COMMAND_LOG);
        assertTrue(CONSOLE.toString().contains("Failed to write to " + COMMAND_LOG));
    }
}
