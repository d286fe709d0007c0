/*
 * Checks that Scheduler counts a task's delay against the most advanced level's game time, not
 * against a level that lags behind.
 */
package com.galvevo.burnitall;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galvevo.burnitall.util.Scheduler;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;

class SchedulerTest {
    @Test
    void runsATaskOnTheFirstTickAtWhichTheHighestGameTimeReachesIt() {
        TestWorld.drainScheduler();
        ServerLevel behind = new ServerLevel();
        ServerLevel ahead = new ServerLevel();
        new MinecraftServer(behind, ahead);
        for (int i = 0; i < 10; i++) {
            ahead.tick();
        }
        AtomicInteger runs = new AtomicInteger();
        // ahead stands at 10 and behind at 0, so a 5-tick task is due at 15; after four more ticks
        // ahead reads 14 and nothing has run.
        Scheduler.schedule(runs::incrementAndGet, 5);
        for (int i = 0; i < 4; i++) {
            ahead.tick();
            Scheduler.tick();
        }
        assertEquals(0, runs.get());
        ahead.tick();
        Scheduler.tick();
        // A second Scheduler.tick at game time 15 shows the task runs once, not on every tick
        // after its time.
        Scheduler.tick();
        assertEquals(1, runs.get());
    }
}
