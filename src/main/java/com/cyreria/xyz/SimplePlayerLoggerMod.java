/*
 * Mod entry point that NeoForge constructs with the mod's own event bus. The constructor puts
 * commonSetup on that bus and a start-up logging listener on the game bus. commonSetup is the only
 * caller of registerEvents and registerCommands, so no logging happens until common setup has run.
 */
package com.cyreria.xyz;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(SimplePlayerLoggerMod.MOD_ID)
public class SimplePlayerLoggerMod {
    public static final String MOD_ID = "simpleplayerlogger";
    /**
     * Shown to players by the "pl" command reply.
     */
    public static final String VERSION = "1.0.0";
    private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public SimplePlayerLoggerMod(IEventBus modEventBus) {
        LOGGER.info("Initializing SimplePlayerLogger mod v{}", VERSION);
        modEventBus.addListener(this::commonSetup);
        NeoForge.EVENT_BUS.addListener(this::serverStarting);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.debug("Common setup for SimplePlayerLogger mod");
        // Each call adds new listeners, so running this setup twice would write every log line
        // twice.
        EventHandler.registerEvents();
        CommandHandler.registerCommands();
    }

    private void serverStarting(ServerStartingEvent event) {
        LOGGER.info("SimplePlayerLogger mod loaded on server start");
    }
}
