// Stand-in for the Minecraft server's Bukkit API: only the members the plug-in calls.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static BukkitScheduler scheduler = new BukkitScheduler();

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Shows the line to everyone: here, standard output. */
    public static void broadcastMessage(String message) {
        // Bukkit sends this to players; here it is only printed.
        System.out.println(message);
    }
}
