/*
 * Runs WoodBurner with WOOD_BURNER on and checks where and when it sets fire beside planks on a
 * server level. It also checks that a level which is not a ServerLevel gets no fire from player
 * tick events alone.
 */
package com.galvevo.burnitall.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burnitall.ModConfiguration;
import com.galvevo.burnitall.TestWorld;

import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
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
        // Manhattan distance from the planks at (2, 1, 0) must be exactly 1, so only face
        // neighbours pass: (3, 1, 0) gives 1 and passes, while (3, 2, 0) gives 2 and fails.
        assertTrue(fires.stream().allMatch(pos -> Math.abs(pos.m_123341_() - 2) + Math.abs(pos.m_123342_() - 1)
                + Math.abs(pos.m_123343_()) == 1), fires::toString);
        // Level.m_7731_ prints a "[t=N] set" line for each block it sets. printed only gathers
        // output during tick, so these are the sets made while ticking.
        List<Long> times = Pattern.compile("\\[t=(\\d+)] set").matcher(world.printed).results()
                .map(r -> Long.parseLong(r.group(1))).toList();
        // The two lists are equal only when every time is a multiple of 100 and none repeats:
        // [100, 300] passes, while [100, 100] or [150] fails.
        assertEquals(times.stream().filter(t -> t % 100 == 0).distinct().toList(), times);
    }

    @Test
    void aClientLevelGetsNoFire() {
        Level client = new Level() { };
        client.place(new BlockPos(0, 1, 0), Blocks.FURNACE.m_49966_().setValue(BlockStateProperties.f_61443_, true));
        client.place(new BlockPos(2, 1, 0), Blocks.PLANKS.m_49966_());
        Player player = new Player(client, new BlockPos(0, 1, 4));
        for (int i = 0; i < 30; i++) {
            // No server ticks this level, so END-phase player events are posted directly and its
            // game time stays 0.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        assertTrue(client.blocks().values().stream().noneMatch(state -> state.m_60734_() == Blocks.f_50083_));
    }
}
