/*
 * Sets fire near lit furnaces around players, gated by a config switch. A per-player tick handler
 * scans a cube around the player on every hundredth counter value and passes each lit furnace to
 * igniteNearbyWood. That method rolls a chance, collects open spots above or beside flammable
 * blocks near the furnace, and places one picked at random.
 */
package com.galvevo.burnitall.events;

import com.galvevo.burnitall.ModConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WoodBurner {

    /**
     * Scans run only when the counter divides evenly by 100, so each player scans at most once per
     * 100 ticks.
     */
    private static final int TICK_RATE = 100;
    /**
     * Ignition goes ahead only when the roll is below this value, so a roll of 0.95 skips the
     * furnace for this scan.
     */
    private static final double FLAME_SPAWN_CHANCE = 0.90;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!ModConfiguration.WOOD_BURNER.get()) {
            return;
        }
        // Player ticks fire in both START and END phases and on the client too; checking END on a
        // server level alone means one scan per tick, and only when the counter is a multiple of
        // TICK_RATE. Each player scans separately, so a furnace near two players gets two chances.
        if (event.phase == TickEvent.Phase.END && event.player.m_9236_() instanceof ServerLevel && event.player.m_9236_().m_46467_() % TICK_RATE == 0) {
            Level world = event.player.m_9236_();
            BlockPos playerPos = event.player.m_20183_();

            // Look for lit furnaces within 16 blocks of the player
            for (BlockPos pos : BlockPos.m_121940_(playerPos.m_7918_(-16, -16, -16), playerPos.m_7918_(16, 16, 16))) {
                BlockState state = world.m_8055_(pos);
                if (state.m_60734_() instanceof AbstractFurnaceBlock && state.m_61143_(BlockStateProperties.f_61443_)) {
                    igniteNearbyWood(world, pos);
                }
            }
        }
    }

    private static void igniteNearbyWood(Level world, BlockPos furnacePos) {
        RandomSource random = world.f_46441_;

        if (random.m_188500_() >= FLAME_SPAWN_CHANCE) {
            return;
        }

        // Positions are not deduplicated, so a spot that is both above one flammable block and
        // beside another is added twice and is twice as likely to be picked.
        List<BlockPos> potentialFirePositions = new ArrayList<>();
        // Offsets from -2 to 2 on each axis give a 5 by 5 by 5 cube of 125 positions, including
        // the furnace itself.
        for (BlockPos pos : BlockPos.m_121940_(furnacePos.m_7918_(-2, -2, -2), furnacePos.m_7918_(2, 2, 2))) {
            if (isFlammableBlock(world, pos)) {
                BlockPos topPos = pos.m_7494_();
                // Skips a spot whose state already equals the one that would be placed.
                if (world.m_46859_(topPos) && world.m_8055_(topPos) != Blocks.f_50083_.m_49966_()) {
                    potentialFirePositions.add(topPos);
                }

                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    BlockPos sidePos = pos.m_121955_(dir.m_122436_());
                    // Unlike the top spot, a side spot also needs the block beneath it to pass
                    // m_60815_.
                    if (world.m_46859_(sidePos) && world.m_8055_(sidePos.m_7495_()).m_60815_() && world.m_8055_(sidePos) != Blocks.f_50083_.m_49966_()) {
                        potentialFirePositions.add(sidePos);
                    }
                }
            }
        }

        // With no candidates nothing is placed, and the random pick is never given a bound of
        // zero.
        if (!potentialFirePositions.isEmpty()) {
            BlockPos chosenPos = potentialFirePositions.get(random.m_188503_(potentialFirePositions.size()));
            world.m_7731_(chosenPos, Blocks.f_50083_.m_49966_(), 3);
        }
    }

    private static boolean isFlammableBlock(Level world, BlockPos pos) {
        BlockState state = world.m_8055_(pos);
        // The face tested is always UP, even when the fire will sit beside the block.
        return state.isFlammable(world, pos, Direction.UP);
    }
}
