package com.galvevo.burnitall;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * This class handles lit furnaces near players setting nearby flammable blocks on fire.
 */
@Mod.EventBusSubscriber
public class Burner {
    /**
     * Shared by all players and ticks; it drives both the per-scan roll and the choice among
     * candidate fire positions.
     */
    private static final RandomSource random = RandomSource.m_216327_();  // Random instance used for randomness in block placement

    // A Map to track the last execution time for each player; its keys are weak, so a player
    // entity that has left the game is dropped
    private static final Map<Player, Long> lastExecTimes = new WeakHashMap<>();

    // Schedule delay for fire placement
    private static final int SCHEDULE_DELAY = 40;
    /**
     * Entries are added by player scans and removed by the server tick once due; the same furnace
     * can be queued again by each nearby player's scan.
     */
    private static final List<ScheduledFirePlacement> scheduledFirePlacements = new ArrayList<>();

    /**
     * Event listener for each player tick.
     * Looks for lit furnaces around the player and schedules fire near them.
     *
     * @param event The PlayerTickEvent
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        Level level = player.m_9236_();

        // Check if the feature is enabled and the level is server-side
        if (!ModConfiguration.WOOD_BURNER.get() || !(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // Check if enough time has passed since the last execution
        long gameTime = serverLevel.m_46467_();
        // A player with no entry defaults to 0, so the first scan can run once game time reaches
        // 100.
        long lastExecTime = lastExecTimes.getOrDefault(player, 0L);

        // Add a delay of 5 seconds (100 ticks = 5 seconds)
        if (gameTime < lastExecTime + 100) {
            return;
        }

        // Roll a chance to skip execution
        if (random.m_188501_() > ModConfiguration.CHANCE.get()) {
            // If the random chance is not met, skip execution
            lastExecTimes.put(player, gameTime);
            // The time is stored on a failed roll too, so every roll costs a full wait: with the
            // default chance of 0.1 a player triggers about one scan per 1000 ticks, roughly 50
            // seconds.
            return;
        }

        // If the chance is met, update the last execution time
        lastExecTimes.put(player, gameTime);

        BlockPos playerPos = player.m_20183_();
        // Search radius in blocks around the player; every position in the box is read on each
        // scan, so the cost grows with the volume of the box.
        int range = 16;

        // Find lit furnaces within range of the player
        AABB boundingBox = new AABB(playerPos).m_82400_(range);
        BlockPos.m_121921_(boundingBox).forEach(pos -> {
            BlockState blockState = serverLevel.m_8055_(pos);
            if (blockState.m_60734_() instanceof AbstractFurnaceBlock
                    && blockState.m_61143_(BlockStateProperties.f_61443_)) {
                // Each lit furnace found queues at most one fire per scan.
                scheduleFirePos(player, pos.m_7949_());
            }
        });
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Entries are collected here and removed after the loop, because removing from the list
        // while forEach walks it would throw ConcurrentModificationException.
        List<ScheduledFirePlacement> toRemove = new ArrayList<>();  // List to remove entries after processing

        // Process all scheduled fire placements in all server levels
        scheduledFirePlacements.forEach(scheduledFire -> {
            ServerLevel serverLevel = scheduledFire.serverLevel();
            // Time is read from each entry's own level, since each level keeps its own clock.
            long currentTime = serverLevel.m_46467_();  // Retrieve the current game time

            // Check if the scheduled time has elapsed
            if (currentTime >= scheduledFire.scheduledTime()) {
                // Only place fire if the furnace is still lit
                BlockState furnaceState = serverLevel.m_8055_(scheduledFire.furnacePos());
                // The furnace is checked again because it may have gone out during the delay; the
                // entry is dropped whether or not fire is placed.
                if (furnaceState.m_60734_() instanceof AbstractFurnaceBlock &&
                        furnaceState.m_61143_(BlockStateProperties.f_61443_)) {
                    // Check if the block is replaceable (can be destroyed)
                    BlockState blockState = serverLevel.m_8055_(scheduledFire.firePos());
                    if (blockState.m_247087_()) {
                        // Destroy the block and place the fire
                        destroyWithEffects(serverLevel, scheduledFire.firePos(), scheduledFire.player());
                        // The block is cleared first so the fire goes into an empty position.
                        placeFire(serverLevel, scheduledFire.firePos(), scheduledFire.player());

                    } else if (BaseFireBlock.m_49255_(serverLevel, scheduledFire.firePos(), Direction.UP)) {
                        // Place fire if the block is susceptible to fire
                        placeFire(serverLevel, scheduledFire.firePos(), scheduledFire.player());
                    }
                }

                // Add entry to the removal list
                toRemove.add(scheduledFire);
            }
        });

        // Remove processed entries
        scheduledFirePlacements.removeAll(toRemove);
    }

    private static void scheduleFirePos(Player player, BlockPos furnacePos) {
        // Only called from onPlayerTick after the level was checked to be a ServerLevel, so this
        // cast holds.
        ServerLevel serverLevel = (ServerLevel) player.m_9236_();
        int checkRange = 2; // 周囲を2ブロックまでチェック
        AABB boundingBox = new AABB(furnacePos).m_82400_(checkRange);

        // Collect potential fire positions
        List<BlockPos> firePositions = new ArrayList<>();

        BlockPos.m_121921_(boundingBox).forEach(pos -> {
            BlockState blockState = serverLevel.m_8055_(pos);
            boolean isFlammable = blockState.isFlammable(serverLevel, pos, Direction.UP);  // 炎の燃やしやすさ
            boolean isReplaceable = blockState.m_247087_();

            // If the block is flammable, use it directly when replaceable, otherwise find neighboring fire-susceptible positions
            if (isFlammable) {
                if (isReplaceable) {
                    firePositions.add(pos.m_7949_());
                } else {
                    // One position can be added once for each flammable block next to it, which
                    // makes it more likely to be picked.
                    collectFirePositions(serverLevel, pos, firePositions);
                }
            }
        });

        // If any potential fire positions are found, randomly choose one and schedule fire placement
        if (!firePositions.isEmpty()) {
            // The non-empty check above guarantees the size passed here is at least 1.
            BlockPos selectedFirePos = firePositions.get(random.m_188503_(firePositions.size()));
            scheduleFire(serverLevel, selectedFirePos, player, furnacePos.m_7949_());
        }
    }

    // Collects neighboring positions that are susceptible to fire and adds them to the list
    private static void collectFirePositions(ServerLevel serverLevel, BlockPos flammablePos, List<BlockPos> firePositions) {
        for (Direction direction : Direction.values()) {
            BlockPos firePos = flammablePos.m_121945_(direction);
            if (BaseFireBlock.m_49255_(serverLevel, firePos, direction)) {
                firePositions.add(firePos.m_7949_());
            }
        }
    }

    // Schedules the fire placement along with particle effects
    private static void scheduleFire(ServerLevel serverLevel, BlockPos firePos, Player player, BlockPos furnacePos) {
        // Add particle effects
        serverLevel.m_8767_(
                ParticleTypes.f_123744_,
                firePos.m_123341_() + 0.5, firePos.m_123342_() + 0.5, firePos.m_123343_() + 0.5,
                3, 0.0, 0.0, 0.0, 0.01
        );

        // Schedule the fire placement
        long scheduledTime = serverLevel.m_46467_() + SCHEDULE_DELAY;
        // The fire comes SCHEDULE_DELAY (40) ticks later, two seconds at 20 ticks per second, so
        // the particles appear before it.
        scheduledFirePlacements.add(new ScheduledFirePlacement(serverLevel, firePos.m_7949_(), scheduledTime, player, furnacePos));
    }

    // Places fire at the target position, or performs adjacent fire checks if necessary
    private static void placeFire(ServerLevel serverLevel, BlockPos firePos, Player player) {
        BlockState fireState = BaseFireBlock.m_49245_(serverLevel, firePos);
        BlockState belowBlockState = serverLevel.m_8055_(firePos.m_7495_());

        // If block below of target is replaceable (e.g., tall grass), find adjacent flammable blocks
        if (belowBlockState.m_247087_()) {
            boolean placedFire = false;
            for (Direction direction : Direction.values()) {
                // Only the four horizontal neighbours are tried; the first one that qualifies gets
                // the fire and ends the search.
                if (direction == Direction.UP || direction == Direction.DOWN) {
                    continue;
                }

                BlockPos adjacentPos = firePos.m_121945_(direction);
                BlockState adjacentBlockState = serverLevel.m_8055_(adjacentPos);

                // Check if the adjacent block is solid and flammable
                if (adjacentBlockState.m_60804_(serverLevel, adjacentPos) && adjacentBlockState.isFlammable(serverLevel, firePos, Direction.UP)) {
                    BlockPos sideFirePos = adjacentPos.m_121945_(direction.m_122424_());
                    if (BaseFireBlock.m_49255_(serverLevel, sideFirePos, direction)) {
                        fireState = BaseFireBlock.m_49245_(serverLevel, sideFirePos);
                        serverLevel.m_7731_(sideFirePos, fireState, 11);  // Place fire

                        if (player != null) {
                            serverLevel.m_142346_(player, GameEvent.f_157792_, sideFirePos);  // Fire placement event
                        }

                        placedFire = true;
                        break;
                    }
                }
            }

            // With no qualifying neighbour, the target block is destroyed and no fire is placed.
            if (!placedFire) {
                destroyWithEffects(serverLevel, firePos, player);
            }
            return;
        }

        // Place the fire at the target position
        serverLevel.m_7731_(firePos, fireState, 11);

        if (player != null) {
            serverLevel.m_142346_(player, GameEvent.f_157792_, firePos);  // Fire placement event
        }
    }

    // Destroys the target block without dropping items and adds visual/game events
    private static void destroyWithEffects(ServerLevel serverLevel, BlockPos blockPos, Player player) {
        serverLevel.m_46961_(blockPos, false);  // Destroy the block without dropping items

        if (player != null) {
            serverLevel.m_142346_(player, GameEvent.f_157794_, blockPos);  // Block destruction event
        }

        // Add particle effects for block destruction
        double centerX = blockPos.m_123341_() + 0.5;
        double centerY = blockPos.m_123342_() + 0.5;
        double centerZ = blockPos.m_123343_() + 0.5;
        serverLevel.m_8767_(
                ParticleTypes.f_123762_,
                centerX, centerY, centerZ,
                10, 0.5, 0.5, 0.5, 0.01
        );

        // Add particle effects for fire
        serverLevel.m_8767_(
                ParticleTypes.f_123744_,
                centerX, centerY, centerZ,
                10, 0.5, 0.5, 0.5, 0.01
        );
    }

    /**
     * furnacePos is kept so the lit check can be repeated when the entry comes due.
     */
    private record ScheduledFirePlacement(ServerLevel serverLevel, BlockPos firePos, long scheduledTime, Player player, BlockPos furnacePos){}
}
