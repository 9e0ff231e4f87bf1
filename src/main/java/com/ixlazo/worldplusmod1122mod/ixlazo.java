/*
 * Serves as the Forge mod entry point: preInit loads the configuration through ConfigHandler.init,
 * and init then registers event handlers. On the physical client only, it registers the key
 * binding, subscribes one KeyHandler to both the FMLCommonHandler bus and
 * MinecraftForge.EVENT_BUS, and adds ClientModEvents; on either side, it registers BedSpawnTracker
 * and its FMLEvents handler.
 */
package com.ixlazo.worldplusmod1122mod;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod(
    modid = "ixlazo",
    name  = "World Plus 1.12.2",
    version = "1.0.0",
    guiFactory = "com.ixlazo.worldplusmod1122mod.ModGuiFactory",
    acceptedMinecraftVersions = "[1.12.2]"
)
public class ixlazo {

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Load the config before anything else.
        ConfigHandler.init();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Register client-only events only on the physical client
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT) {
            KeyHandler.registerKey();

            KeyHandler keyHandler = new KeyHandler();

            // The same KeyHandler instance listens on both buses, so any state it holds is shared
            // between them.
            FMLCommonHandler.instance().bus().register(keyHandler);
            MinecraftForge.EVENT_BUS.register(keyHandler);
            MinecraftForge.EVENT_BUS.register(new ClientModEvents());
        }

        // Server-safe event registrations
        MinecraftForge.EVENT_BUS.register(new BedSpawnTracker());
        FMLCommonHandler.instance().bus().register(new BedSpawnTracker.FMLEvents());

        System.out.println("[ixlazo] World Plus loaded!");
    }
}
