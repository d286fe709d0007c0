/*
 * Writes a config file that turns Furnace Burner off and sets the chance to 1.0, then constructs
 * BurnItAll. It checks that 300 ticks with both Burner and WoodBurner registered leave no fire
 * while CHANCE reads 1.0.
 */
package com.galvevo.burnitall;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galvevo.burnitall.events.WoodBurner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class ModConfigurationTest {
    /** The tests' game directory is target/. */
    private static final Path FILE = Path.of("config", "burnitall-common.toml");

    @Test
    void furnaceBurnerFalseInTheFileStopsBurnerAndWoodBurner() throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "[\"General Feature\"]\n\"Furnace Burner\" = false\n\"Event Execution Chance\" = 1.0\n");
        try {
            TestWorld world = new TestWorld("planks 1 1 0");
            new BurnItAll();
            MinecraftForge.EVENT_BUS.register(Burner.class);
            MinecraftForge.EVENT_BUS.register(WoodBurner.class);
            world.tick(300);
            assertEquals(1.0, ModConfiguration.CHANCE.get());
            assertEquals(List.of(), world.fires());
        } finally {
            MinecraftForge.EVENT_BUS.unregister(Burner.class);
            MinecraftForge.EVENT_BUS.unregister(WoodBurner.class);
            Files.delete(FILE);
            // WOOD_BURNER is put back to true so that a value loaded from the file does not reach
            // later tests.
            ModConfiguration.WOOD_BURNER.set(true);
        }
    }
}
