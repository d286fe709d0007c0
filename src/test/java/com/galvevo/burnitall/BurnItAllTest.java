/*
 * Checks that starting the mod through StandInLauncher.start, as Forge would, sets fire near the
 * base world's lit furnace at (0, 1, 0), and that an extra line putting an unlit furnace there
 * gives none. After each test, every object in StandInLauncher.SUBSCRIBERS is unregistered from
 * the bus.
 */
package com.galvevo.burnitall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BurnItAllTest {
    @AfterEach
    void unregister() {
        StandInLauncher.SUBSCRIBERS.forEach(MinecraftForge.EVENT_BUS::unregister);
    }

    @Test
    void startedAsForgeDoesALitFurnaceSetsFireNearItAndAnUnlitOneNone() {
        List<BlockPos> fires = firesAfterStart("planks 1 1 0");
        assertFalse(fires.isEmpty());
        // Distance here is the largest of |x|, |y - 1| and |z| from the furnace. So (2, 1, 1)
        // gives 2 and passes, while (3, 1, 0) gives 3 and fails.
        assertTrue(fires.stream().allMatch(pos -> Math.max(Math.abs(pos.m_123341_()),
                Math.max(Math.abs(pos.m_123342_() - 1), Math.abs(pos.m_123343_()))) <= 2), fires::toString);
        assertEquals(List.of(), firesAfterStart("planks 1 1 0", "furnace 0 1 0"));
    }

    private static List<BlockPos> firesAfterStart(String... lines) {
        TestWorld world = new TestWorld(lines);
        world.server = StandInLauncher.start(world.level);
        ModConfiguration.CHANCE.set(1.0);
        return world.tick(300).fires();
    }
}
