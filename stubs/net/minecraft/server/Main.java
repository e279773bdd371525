// Stand-in for Minecraft's dedicated server: loads one mod and takes console lines.
package net.minecraft.server;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

import java.util.HashMap;
import java.util.Scanner;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.*;

public class Main {
    public static void main(String[] args) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        // NeoForge's loader, not Minecraft's Main, constructs mod classes.
        Class.forName(args[0]).getConstructor(IEventBus.class).newInstance(modBus);
        modBus.post(new FMLCommonSetupEvent());
        var dispatcher = new CommandDispatcher<CommandSourceStack>();
        EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        EVENT_BUS.post(new ServerStartingEvent());

        var players = new HashMap<String, ServerPlayer>();
        var console = new Scanner(System.in);
        // Minecraft's console takes only commands; here "join", "leave" and "name: text" lines
        // stand in for players.
        for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop"); ) {
            String name = line.substring(line.indexOf(' ') + 1);
            String[] said = line.split(": ", 2);
            ServerPlayer speaker = said.length == 2 ? players.get(said[0]) : null;
            if (line.startsWith("join ")) {
                players.put(name, new ServerPlayer(name));
                EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(players.get(name)));
            } else if (line.startsWith("leave ") && players.containsKey(name)) {
                EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(players.remove(name)));
            } else if (speaker != null && !said[1].startsWith("/")) {
                EVENT_BUS.post(new ServerChatEvent(speaker, Component.literal(said[1])));
            } else {
                // A command that fails is reported, and the server goes on.
                try {
                    String command = speaker == null ? line : said[1].substring(1);
                    var parse = dispatcher.parse(command, new CommandSourceStack(speaker));
                    EVENT_BUS.post(new CommandEvent(parse));
                    dispatcher.execute(parse);
                } catch (RuntimeException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
        EVENT_BUS.post(new ServerStoppingEvent());
    }
}
