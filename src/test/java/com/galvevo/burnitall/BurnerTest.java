/*
 * Runs Burner on the event bus with WOOD_BURNER on and CHANCE 1.0. It checks the warning burst,
 * the 40-tick wait before fire, that fire is called off when the furnace goes out, that grass
 * turns to fire, and that a player taken out of the level is not held.
 */
package com.galvevo.burnitall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.ref.WeakReference;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BurnerTest {
    @BeforeEach
    void register() {
        ModConfiguration.WOOD_BURNER.set(true);
        ModConfiguration.CHANCE.set(1.0);
        MinecraftForge.EVENT_BUS.register(Burner.class);
    }

    @AfterEach
    void unregister() {
        MinecraftForge.EVENT_BUS.unregister(Burner.class);
    }

    @Test
    void flamesWarnWhereFireComesFortyTicksLater() {
        TestWorld world = new TestWorld("planks 2 1 0");
        long[] warning = world.tickUntilWarning(100);
        // tickUntilWarning returns {game time, x, y, z} of the first three-flame burst, and here
        // that burst comes at game time 100.
        assertEquals(100, warning[0]);
        // Fire is due at 100 + 40 = 140, so 39 more ticks leave the warned block empty and the
        // fortieth fills it.
        world.tick(39);
        assertFalse(world.fireAt(warning));
        world.tick(1);
        assertTrue(world.fireAt(warning));
    }

    @Test
    void noFireWhenTheFurnaceGoesOutDuringTheDelay() {
        TestWorld world = new TestWorld("planks 2 1 0");
        world.tickUntilWarning(100);
        // place swaps the lit furnace for the unlit default state without printing, and 60 ticks
        // run well past the 40-tick wait.
        world.level.place(new BlockPos(0, 1, 0), Blocks.FURNACE.m_49966_());
        assertEquals(List.of(), world.tick(60).fires());
    }

    @Test
    void grassInRangeIsReplacedByFire() {
        TestWorld world = new TestWorld("grass 1 1 1");
        world.tick(140);
        assertEquals(Blocks.f_50083_, world.level.m_8055_(new BlockPos(1, 1, 1)).m_60734_());
    }

    @Test
    void aPlayerWhoHasLeftIsNotKept() throws InterruptedException {
        TestWorld world = new TestWorld("planks 2 1 0");
        world.tick(150);
        // Takes out the one player the base world holds, after 150 ticks have passed it through
        // Burner. The loop then asks for garbage collection up to 50 times, 10 ms apart, until the
        // weak reference clears.
        WeakReference<Player> gone = new WeakReference<>(world.level.players().remove(0));
        for (int i = 0; i < 50 && gone.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(gone.get());
    }
}
