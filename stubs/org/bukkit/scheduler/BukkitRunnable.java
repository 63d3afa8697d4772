// Stand-in for the Minecraft server's Bukkit API: a task that can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
    }

    public void cancel() {
        // Before runTaskTimer this throws NullPointerException; Bukkit throws
        // IllegalStateException.
        Bukkit.getScheduler().cancelTask(task.getTaskId());
    }
}
