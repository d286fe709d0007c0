/*
 * Watches each player on a server level for lit furnaces nearby and, after a per-player wait and a
 * chance roll, schedules fire near one such furnace. The fire is placed later through Scheduler,
 * whose queue the server-tick handler drains. Each delayed task checks again that its furnace is
 * still lit. The static per-player time map and the shared random source carry state between
 * calls.
 */
package com.galvevo.burnitall.event;

import com.galvevo.burnitall.ModConfiguration;
import com.galvevo.burnitall.util.Scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Burner {

    /**
     * Multiplier that turns the configured EXECUTION_ITERATION and TICK_DELAY values into
     * game-time units, so a setting of 3 becomes 60.
     */
    private static final long sec = 20;
    /**
     * Shared by every roll: the chance test, the coin flip between the two candidate lists, and
     * each random pick of a position.
     */
    private static final RandomSource random = RandomSource.m_216327_();
    /**
     * Game time of each player's last consumed roll. A missing entry reads as 0, so a player's
     * first roll can happen once game time reaches the interval. The keys are weak, so a player
     * entity that has left the game is dropped.
     */
    private static final Map<Player, Long> lastExecTimes = new WeakHashMap<>();

    /**
     * Runs any Scheduler tasks that are due; without this handler no delayed fire placement would
     * ever happen.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        Scheduler.tick();
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.player.f_19853_ instanceof ServerLevel serverLevel) {
            BlockPos playerPos = event.player.m_20183_();
            AABB boundingBox = new AABB(playerPos)
                .m_82400_(ModConfiguration.EVENT_RANGE.get());
            // Every position in the box is visited on every player tick, so the cost rises steeply
            // with EVENT_RANGE.
            BlockPos.m_121921_(boundingBox).forEach(pos -> {
                if (isLitFurnace(serverLevel, pos)) {
                    // Lit furnaces in range share one timer per player: once one of them records
                    // the game time, the rest return early in that same tick whenever the interval
                    // is positive.
                    handleLitFurnace(serverLevel, pos, event.player);
                }
            });
        }
    }

    /**
     * Only AbstractFurnaceBlock states pass, and only when both checks on f_61443_ succeed; the
     * delayed tasks call this again, so a furnace that went out or was replaced cancels its
     * pending fire.
     */
    private static boolean isLitFurnace(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();
        return block instanceof AbstractFurnaceBlock
            && state.m_61138_(BlockStateProperties.f_61443_)
            && state.m_61143_(BlockStateProperties.f_61443_);
    }

    /**
     * Changes no blocks: sends two particle types from the block's center, found by adding 0.5 to
     * each coordinate, with the same numeric arguments for both.
     */
    private static void destructionEffect(ServerLevel serverLevel, BlockPos blockPos) {
        double x = blockPos.m_123341_() + 0.5;
        double y = blockPos.m_123342_() + 0.5;
        double z = blockPos.m_123343_() + 0.5;

        serverLevel.m_8767_(
            ParticleTypes.f_123762_,
            x, y, z,
            10,
            0.5, 0.5, 0.5,
            0.01
        );

        serverLevel.m_8767_(
            ParticleTypes.f_123744_,
            x, y, z,
            10,
            0.5, 0.5, 0.5,
            0.01);
    }

    private static void handleLitFurnace(ServerLevel level, BlockPos furnacePos, Player player) {
        long gameTime = level.m_46467_();
        long lastExecTime = lastExecTimes.getOrDefault(player, 0L);

        // Example: with EXECUTION_ITERATION 5 the wait is 100, so a last roll at 1000 blocks every
        // call until game time reaches 1100.
        if (gameTime < lastExecTime + (sec * ModConfiguration.EXECUTION_ITERATION.get())) {
            return;
        }

        // A failed roll still stores the time, so the player waits a full interval before the next
        // try; a roll of 0.6 against a CHANCE of 0.25 fails.
        if (random.m_188501_() > ModConfiguration.CHANCE.get()) {
            lastExecTimes.put(player, gameTime);
            return;
        }

        List<BlockPos> flammablePos = new ArrayList<>();
        List<BlockPos> replaceablePos = new ArrayList<>();
        AABB boundingBox = new AABB(furnacePos)
            .m_82400_(ModConfiguration.FIRE_RANGE.get());

        BlockPos.m_121921_(boundingBox).forEach(blockPos -> {
            BlockState state = level.m_8055_(blockPos);
            // Positions that pass both the m_76335_ and m_76336_ checks go to replaceablePos, and
            // those that pass only m_76335_ go to flammablePos.
            if (state.m_60767_().m_76335_()) {
                if (state.m_60767_().m_76336_()) {
                    replaceablePos.add(blockPos.m_7949_());
                } else {
                    flammablePos.add(blockPos.m_7949_());
                }
            }
        });

        if (!flammablePos.isEmpty() || !replaceablePos.isEmpty()) {
            // With both lists filled, a coin flip chooses between them, and replaceablePos is used
            // whenever it is the only one filled. If only flammablePos has entries and the flip
            // fails, nothing is placed.
            if (!flammablePos.isEmpty() && random.m_188499_()) {
                BlockPos randomFlammablePos = flammablePos.get(random.m_188503_(flammablePos.size()));
                placeFire(level, randomFlammablePos, furnacePos);
            } else if (!replaceablePos.isEmpty()) {
                BlockPos randomReplaceablePos = replaceablePos.get(random.m_188503_(replaceablePos.size()));
                removeAndPlace(level, randomReplaceablePos, furnacePos);
            }
        }

        // Stored even when no candidate was found, so an area with nothing to burn still costs a
        // full interval.
        lastExecTimes.put(player, gameTime);
    }

    /**
     * Picks one of the six neighbours of the chosen block that passes m_49255_ for its direction
     * and marks it with particles at once. It sets fire there after TICK_DELAY times sec, as long
     * as the furnace is still lit.
     */
    private static void placeFire(ServerLevel level, BlockPos flammablePos, BlockPos furnacePos) {
        List<BlockPos> firePositions = new ArrayList<>();

        for (Direction direction : Direction.values()) {
            BlockPos firePos = flammablePos.m_121945_(direction);
            if (BaseFireBlock.m_49255_(level, firePos, direction)) {
                firePositions.add(firePos.m_7949_());
            }
        }

        if (!firePositions.isEmpty()) {
            BlockPos selectedFirePos = firePositions.get(random.m_188503_(firePositions.size()));

            level.m_8767_(
                ParticleTypes.f_123744_,
                selectedFirePos.m_123341_() + 0.5,
                selectedFirePos.m_123342_() + 0.5,
                selectedFirePos.m_123343_() + 0.5,
                3,
                0.0,
                0.0,
                0.0,
                0.01);

            long delay = sec * ModConfiguration.TICK_DELAY.get();
            BlockPos pos = furnacePos.m_7949_();
            Scheduler.schedule(() -> {
                if (!isLitFurnace(level, pos)) {
                    return;
                }
                // The target is read again when the task runs, because it may have changed during
                // the delay; if neither branch matches, the task does nothing.
                BlockState blockState = level.m_8055_(selectedFirePos);
                if (blockState.m_60767_().m_76336_()) {
                    BlockState fireState = BaseFireBlock.m_49245_(level, selectedFirePos);
                    destructionEffect(level, selectedFirePos);
                    level.m_46961_(selectedFirePos , false);
                    level.m_46597_(selectedFirePos , fireState);
                } else if (BaseFireBlock.m_49255_(level, selectedFirePos, Direction.UP)) {
                    BlockState fireState = BaseFireBlock.m_49245_(level, selectedFirePos);
                    destructionEffect(level, selectedFirePos);
                    level.m_46597_(selectedFirePos , fireState);
                }
            }, delay);
        }
    }

    /**
     * Marks the target with particles now; after the delay, if the furnace is still lit, a target
     * passing m_60795_ or m_76336_ is cleared. Fire then goes on the target if m_49255_ allows it
     * upward, or else on the block below.
     */
    private static void removeAndPlace(ServerLevel level, BlockPos targetPos, BlockPos furnacePos) {
        level.m_8767_(
            ParticleTypes.f_123744_,
            targetPos.m_123341_() + 0.5,
            targetPos.m_123342_() + 0.5,
            targetPos.m_123343_() + 0.5,
            3,
            0.0,
            0.0,
            0.0,
            0.01);

        long delay = sec * ModConfiguration.TICK_DELAY.get();
        BlockPos pos = furnacePos.m_7949_();
        Scheduler.schedule(() -> {
            if (!isLitFurnace(level, pos)) {
                return;
            }
            BlockState blockState = level.m_8055_(targetPos);
            if (blockState.m_60795_() || blockState.m_60767_().m_76336_()) {
                destructionEffect(level, targetPos);
                level.m_46961_(targetPos, false);
            }
            // This check runs whether or not the target was cleared just above.
            if (BaseFireBlock.m_49255_(level, targetPos, Direction.UP)) {
                BlockState fireState = BaseFireBlock.m_49245_(level, targetPos);
                level.m_46597_(targetPos, fireState);
            } else {
                BlockPos belowPos = targetPos.m_7495_();
                if (BaseFireBlock.m_49255_(level, belowPos, Direction.UP)) {
                    BlockState fireState = BaseFireBlock.m_49245_(level, belowPos);
                    level.m_46597_(belowPos, fireState);
                }
            }
        }, delay);
    }

}
