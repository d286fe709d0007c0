/*
 * Builds one common Forge config spec in a static initializer and exposes its values as static
 * fields. The mod constructor calls registerConfig so Forge loads the file, and Burner reads
 * WOOD_BURNER and CHANCE on each player tick.
 */
package com.galvevo.burnitall;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfiguration {
    public static final ForgeConfigSpec SPEC;

    // チャンス設定
    public static final ForgeConfigSpec.BooleanValue WOOD_BURNER;  // デフォルトでTrue
    public static final ForgeConfigSpec.DoubleValue CHANCE;
    public static final ForgeConfigSpec.IntValue EVENT_RANGE;
    public static final ForgeConfigSpec.IntValue FIRE_RANGE;
    public static final ForgeConfigSpec.IntValue EXECUTION_ITERATION;
    public static final ForgeConfigSpec.IntValue TICK_DELAY;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Every define between push and pop lands under this section, so pop must come before
        // build.
        builder.push("General Feature"); // 一般的な機能

        builder.comment("Enable or disable furnaces to burn nearby flammable blocks.");
        WOOD_BURNER = builder.define("Furnace Burner", true);  // デフォルトでTrue

        builder.comment("Set the probability for skipping event execution, which occurs every 5 seconds. (0.1 = 10% chance, 0.0 = never execute, 1.0 = always execute)");
        // Burner skips a run when its random float exceeds this value, so 0.1 lets about one check
        // in ten go ahead and 1.0 lets every one through.
        CHANCE = builder.defineInRange("Event Execution Chance", 0.1, 0.0, 1.0);

        builder.comment("Set the range in blocks around the player to search for lit furnaces.");
        EVENT_RANGE = builder.defineInRange("Event Range", 16, 1, 32);

        builder.comment("Set the range in blocks around a lit furnace to search for flammable blocks.");
        FIRE_RANGE = builder.defineInRange("Fire Range", 2, 1, 8);

        builder.comment("Set the interval in seconds between two event executions for one player.");
        EXECUTION_ITERATION = builder.defineInRange("Execution Iteration", 5, 1, 3600);

        builder.comment("Set the delay in seconds between the warning particles and the fire.");
        TICK_DELAY = builder.defineInRange("Tick Delay", 2, 0, 60);

        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Registered as COMMON, so one spec serves both client and server.
     */
    public static void registerConfig() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
