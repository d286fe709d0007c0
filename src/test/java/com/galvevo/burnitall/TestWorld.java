package com.galvevo.burnitall;

import com.galvevo.burnitall.util.Scheduler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.StandInLauncher;

/** A fresh stand-in level, player and server for one test, built from world-file lines. */
public final class TestWorld {
    /** A stone floor, a lit furnace and a player; tests add what burns. */
    private static final String[] BASE = {"stone -5 0 -5 5 0 5", "lit_furnace 0 1 0", "player 0 1 4"};

    public final ServerLevel level = new ServerLevel();
    public MinecraftServer server;
    public final StringBuilder printed = new StringBuilder();

    public TestWorld(String... lines) {
        drainScheduler();
        StandInLauncher.build(level, List.of(BASE));
        StandInLauncher.build(level, List.of(lines));
        server = new MinecraftServer(level);
    }

    /** Runs the tasks that earlier tests left in the scheduler, so that none waits in the queue before this test's. */
    public static void drainScheduler() {
        ServerLevel far = new ServerLevel();
        new MinecraftServer(far);
        for (int i = 0; i < 1_000_000; i++) {
            far.tick();
        }
        Scheduler.tick();
    }

    /** Ticks the server and keeps what the stand-in printed. */
    public TestWorld tick(int times) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            for (int i = 0; i < times; i++) {
                server.tick();
            }
        } finally {
            System.setOut(out);
        }
        printed.append(bytes);
        return this;
    }

    /** Ticks until a warning burst (three flame particles) has been printed; returns its game time and block. */
    public long[] tickUntilWarning(int most) {
        for (int i = 0; i < most && warnings().isEmpty(); i++) {
            tick(1);
        }
        return warnings().get(0);
    }

    public List<long[]> warnings() {
        List<long[]> found = new ArrayList<>();
        Matcher m = Pattern.compile("\\[t=(\\d+)] flame x3 at (\\S+) (\\S+) (\\S+)").matcher(printed);
        while (m.find()) {
            found.add(new long[] {Long.parseLong(m.group(1)), (long) Math.floor(Double.parseDouble(m.group(2))),
                    (long) Math.floor(Double.parseDouble(m.group(3))), (long) Math.floor(Double.parseDouble(m.group(4)))});
        }
        return found;
    }

    public boolean fireAt(long[] warning) {
        return level.m_8055_(new BlockPos((int) warning[1], (int) warning[2], (int) warning[3])).m_60734_() == Blocks.f_50083_;
    }

    public List<BlockPos> fires() {
        return level.blocks().entrySet().stream().filter(e -> e.getValue().m_60734_() == Blocks.f_50083_).map(Map.Entry::getKey).toList();
    }
}
