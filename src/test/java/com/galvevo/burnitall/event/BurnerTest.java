/*
 * Runs the event package's Burner with a certain chance and one-unit iteration and delay. It
 * checks when fire follows a warning, that grass turns to fire, and how often one player rolls.
 */
package com.galvevo.burnitall.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burnitall.ModConfiguration;
import com.galvevo.burnitall.TestWorld;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BurnerTest {
    @BeforeEach
    void register() {
        ModConfiguration.CHANCE.set(1.0);
        ModConfiguration.EVENT_RANGE.set(4);
        ModConfiguration.FIRE_RANGE.set(2);
        ModConfiguration.EXECUTION_ITERATION.set(1);
        ModConfiguration.TICK_DELAY.set(1);
        MinecraftForge.EVENT_BUS.register(Burner.class);
    }

    @AfterEach
    void unregister() {
        MinecraftForge.EVENT_BUS.unregister(Burner.class);
    }

    @Test
    void planksGetFireOnAnAirNeighbourTickDelayAfterTheRoll() {
        TestWorld world = new TestWorld("planks 2 1 0");
        long[] warning = world.tickUntilWarning(400);
        // A TICK_DELAY of 1 shows as 20 ticks: 19 ticks after the warning leave no fire and the
        // twentieth sets it.
        world.tick(19);
        assertFalse(world.fireAt(warning));
        world.tick(1);
        assertTrue(world.fireAt(warning));
    }

    @Test
    void grassIsReplacedByFire() {
        TestWorld world = new TestWorld("grass 1 1 1");
        world.tick(40);
        assertEquals(Blocks.f_50083_, world.level.m_8055_(new BlockPos(1, 1, 1)).m_60734_());
    }

    @Test
    void aPlayerRollsAgainOnlyAfterExecutionIterationSeconds() {
        // This is set before the world is built. A value of 5 spaces rolls 100 ticks apart, so 350
        // ticks hold rolls at 100, 200 and 300 only.
        ModConfiguration.EXECUTION_ITERATION.set(5);
        TestWorld world = new TestWorld("grass 1 1 1", "grass -1 1 1", "grass 1 1 -1");
        world.tick(350);
        assertEquals(List.of(100L, 200L, 300L), world.warnings().stream().map(w -> w[0]).toList());
    }
}
