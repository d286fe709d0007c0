/*
 * Delays work by game time: schedule stores each task with a due time, and tick, called from the
 * server-tick handler, runs tasks from the head of the queue while the head is due.
 */
package com.galvevo.burnitall.util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.StreamSupport;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Scheduler {

    private static final Queue<ScheduledTask> tasks = new ConcurrentLinkedQueue<>();

    public static void schedule(Runnable task, long delayTicks) {
        long scheduledTime = getServerGameTime() + delayTicks;
        tasks.add(new ScheduledTask(scheduledTime, task));
    }

    public static void tick() {
        long currentTime = getServerGameTime();
        // Tasks run in the order they were added, so a due task waits behind an earlier one that
        // is not yet due.
        while (!tasks.isEmpty() && tasks.peek().scheduledTime <= currentTime) {
            tasks.poll().task.run();
        }
    }

    private static long getServerGameTime() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Takes the largest time across all levels, or 0 when there are none.
        return StreamSupport.stream(server.m_129785_().spliterator(), false)
            .mapToLong(Level::m_46467_)
            .max()
            .orElse(0);
    }

    private record ScheduledTask(long scheduledTime, Runnable task) { }

}
