// Stand-in of Forge's start of the mod, for the runnable example: reads a world file, starts the mod and ticks the server.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import com.galvevo.burnitall.BurnItAll;
import com.galvevo.burnitall.Burner;
import com.galvevo.burnitall.events.WoodBurner;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.MinecraftForge;

public final class StandInLauncher {
    /** The mod's @Mod.EventBusSubscriber classes, which Forge finds by their annotation. */
    public static final List<Class<?>> SUBSCRIBERS = List.of(Burner.class, com.galvevo.burnitall.event.Burner.class, WoodBurner.class);

    private static final Map<String, BlockState> BLOCKS = Map.of(
            "air", Blocks.AIR.m_49966_(),
            "stone", Blocks.STONE.m_49966_(),
            "planks", Blocks.PLANKS.m_49966_(),
            "grass", Blocks.GRASS.m_49966_(),
            "furnace", Blocks.FURNACE.m_49966_(),
            "lit_furnace", Blocks.FURNACE.m_49966_().setValue(BlockStateProperties.f_61443_, true));

    /** Runs the world file named by the first argument and prints each block that changed. */
    public static void main(String[] args) throws IOException {
        ServerLevel level = new ServerLevel();
        int ticks = build(level, Files.readAllLines(Path.of(args[0])));
        Map<BlockPos, BlockState> before = level.blocks();
        MinecraftServer server = start(level);
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
        System.out.println("Blocks changed in " + ticks + " ticks:");
        Stream.concat(before.keySet().stream(), level.blocks().keySet().stream()).distinct()
                .filter(pos -> level.m_8055_(pos) != before.getOrDefault(pos, Blocks.AIR.m_49966_()))
                .forEach(pos -> System.out.println(pos + " " + before.getOrDefault(pos, Blocks.AIR.m_49966_()) + " -> " + level.m_8055_(pos)));
    }

    /**
     * Fills the level from a world file's lines ({@code BLOCK x y z [x2 y2 z2]}, {@code player x y z},
     * {@code ticks N}, {@code #} comments) and returns its tick count.
     */
    public static int build(ServerLevel level, List<String> lines) {
        int ticks = 0;
        for (String line : lines) {
            String[] words = line.replaceFirst("#.*", "").trim().split("\\s+");
            int[] n = Arrays.stream(words).skip(1).mapToInt(Integer::parseInt).toArray();
            switch (words[0]) {
                case "" -> { }
                case "ticks" -> ticks = n[0];
                case "player" -> level.players().add(new Player(level, new BlockPos(n[0], n[1], n[2])));
                default -> {
                    BlockState state = Objects.requireNonNull(BLOCKS.get(words[0]), "unknown entry: " + words[0]);
                    BlockPos from = new BlockPos(n[0], n[1], n[2]);
                    BlockPos to = n.length > 3 ? new BlockPos(n[3], n[4], n[5]) : from;
                    BlockPos.m_121940_(from, to).forEach(pos -> level.place(pos, state));
                }
            }
        }
        return ticks;
    }

    /** Forge's part: sets the server running, constructs the @Mod class and registers each subscriber class. */
    public static MinecraftServer start(ServerLevel level) {
        MinecraftServer server = new MinecraftServer(level);
        new BurnItAll();
        SUBSCRIBERS.forEach(MinecraftForge.EVENT_BUS::register);
        return server;
    }
}
