package com.galvevo.burnitall.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burnitall.ModConfiguration;
import com.galvevo.burnitall.TestWorld;

import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WoodBurnerTest {
    @BeforeEach
    void register() {
        ModConfiguration.WOOD_BURNER.set(true);
        MinecraftForge.EVENT_BUS.register(WoodBurner.class);
    }

    @AfterEach
    void unregister() {
        MinecraftForge.EVENT_BUS.unregister(WoodBurner.class);
    }

    @Test
    void oneFireBesideTheWoodAtMostEachHundredTicks() {
        TestWorld world = new TestWorld("planks 2 1 0");
        world.tick(500);
        List<BlockPos> fires = world.fires();
        assertFalse(fires.isEmpty());
        assertTrue(fires.stream().allMatch(pos -> Math.abs(pos.m_123341_() - 2) + Math.abs(pos.m_123342_() - 1)
                + Math.abs(pos.m_123343_()) == 1), fires::toString);
        List<Long> times = Pattern.compile("\\[t=(\\d+)] set").matcher(world.printed).results()
                .map(r -> Long.parseLong(r.group(1))).toList();
        assertEquals(times.stream().filter(t -> t % 100 == 0).distinct().toList(), times);
    }
}
