// Stand-in for the Minecraft server's Bukkit API: a task that BukkitScheduler runs.
package org.bukkit.scheduler;

public final class BukkitTask {
    private final int taskId;
    final Runnable task;
    final long period;
    long wait;

    BukkitTask(int taskId, Runnable task, long delay, long period) {
        this.taskId = taskId;
        this.task = task;
        this.wait = delay;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }
}
