package com.galvevo.burnitall;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

/**
 * The main class for the Burn It All mod. This mod adds furnace burner feature and config.
 */
@Mod("burnitall")
public class BurnItAll {

    /**
     * Constructs the mod and registers configuration and event bus.
     */
    public BurnItAll() {
        // Register the configuration specifications
        ModConfiguration.registerConfig();
        // Register this class to the event bus
        MinecraftForge.EVENT_BUS.register(this);
    }
}
