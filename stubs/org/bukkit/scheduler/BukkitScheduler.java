// Stand-in for the Minecraft server's Bukkit API: runs tasks as the server ticks it.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Integer, BukkitTask> tasks = new LinkedHashMap<>();
    private int lastId;

    /** Runs the task first after delay ticks, then every period ticks, until it is cancelled. */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // The plugin is ignored; Bukkit rejects one that is not enabled.
        BukkitTask timer = new BukkitTask(++lastId, task, delay, period);
        tasks.put(timer.getTaskId(), timer);
        return timer;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /** One server tick: runs each task that is due. Returns whether any task is left. */
    public boolean tick() {
        for (BukkitTask timer : new ArrayList<>(tasks.values())) {
            if (tasks.containsKey(timer.getTaskId()) && --timer.wait <= 0) {
                timer.wait = timer.period;
                timer.task.run();
            }
        }
        return !tasks.isEmpty();
    }
}
