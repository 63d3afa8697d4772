// Stand-in for the Minecraft server's Bukkit API: a player in chat.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    boolean hasPermission(String permission);
}
