/*
 * Runs a Bukkit plugin command, /scount, that lets a player with the simplecountdown.use
 * permission start a server-wide countdown or abort it. A number argument schedules a repeating
 * task that broadcasts the remaining seconds once per second until it reaches zero. The one taskID
 * field links starting and aborting: each new countdown overwrites it, so abort cancels only the
 * most recently started task. Every broadcast text passes through col so that codes written with &
 * show as colours.
 */
package me.selritro.proyects.plugin;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class CountdownMain extends JavaPlugin{
        
    public void onLoad(){     
                
        } 
        
        public void onDisable(){
        
        }

        /**
         * Holds the scheduler id of the latest countdown. It stays 0 until the first countdown is
         * scheduled.
         */
        int taskID = 0;        
        
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
                //Only players can use the command
                if(sender instanceof Player){
                        
                        //Command from user
                            final Player player = (Player) sender;
                            
                            //Verify permission
                            if(player.hasPermission("simplecountdown.use") ){
                               
                                //Running in main command
                                    if(command.getName().equalsIgnoreCase("scount")){
                                
                                        // With no argument, the player only gets the usage line
                                        // and nothing is scheduled.
                                        if(args.length < 1){
                                                        
                                            player.sendMessage("§cUse /scount <time in seconds>§7/§cabort");
                                                
                                        }else{
                                                        
                                                // Abort is checked before number parsing. It
                                                // broadcasts the aborted message even when no
                                                // countdown is running.
                                                if(args[0].equalsIgnoreCase("abort")){
                                                    Bukkit.getScheduler().cancelTask(taskID);
                                                    Bukkit.broadcastMessage(col("&cCountdown aborted!"));
                                                    return true;
                                }
                                                        
                                                    // Validating first means Descomponer never sees text
                                                    // that Integer.valueOf would reject. Negative values
                                                    // such as "-5" pass this check.
                                                    if( isStringInt(args[0]) ){
                                                        
                                                        final int countdownTime = Descomponer(args[0]);
                                                        Bukkit.broadcastMessage(col("&6¡A countdown has been started with &b" + countdownTime + "&6 seconds!"));
                                    // Starts after 1 tick and repeats every 20 ticks, which is one
                                    // second at the server's normal 20 ticks per second. The
                                    // returned id is kept so abort can cancel it.
                                    taskID = new BukkitRunnable() {
                                        
                                        // Each task keeps its own copy of the start value and
                                        // lowers it by one per run.
                                        int counter = countdownTime;
                                        
                                        public void run() {
                                        
                                                        // Worked example for 3: the runs broadcast 3
                                                        // seconds, 2 seconds and 1 second, then a fourth run
                                                        // sees 0 and ends. A start of 0 or less ends on the
                                                        // first run.
                                                        if(this.counter >= 2){
                                                            
                                                            Bukkit.broadcastMessage(col("&aThe event starts in &6" +this.counter + " &aseconds!"));
                                                        }
                                                        if(this.counter == 1){
                                                            
                                                            Bukkit.broadcastMessage(col("&aThe event starts in &6" +this.counter + " &asecond!"));
                                                        }
                                                        if(this.counter <= 0){
                                                            
                                                            // Cancelling stops later runs, but this run still
                                                            // sends the closing message.
                                                            cancel();
                                                            Bukkit.broadcastMessage(col("&aThe countdown is over!"));
                                                            
                                                        }else{
                                                            
                                                            this.counter--;
                                                            
                                                        }
                                
                                    }
                                                        
                                    }.runTaskTimer(this, 1L, 20L).getTaskId();
                             }else{
                                    // Reached for non-numeric text and for numbers outside the int
                                    // range.
                                    player.sendMessage("§cError: use INT value. (Time in seconds)");
                                    }
                              }
                                    }
                        }else{
                            player.sendMessage("§cYou do not have permissions!");
                            }
                        // Players always get true, even when the permission check fails, so the
                        // usage line is not shown to them.
                        return true;
                }
            // Only a sender that is not a player gets false, and so the usage line.
            return false;
        }
        
    //Translate colors minecraft
    
    public static String col(String msg) {
        // Turns each & that comes before a valid colour or format code into Minecraft's
        // section-sign code.
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

        /**
         * Returns true only when Integer.parseInt accepts the text: an optional sign and decimal
         * digits within int range. "99999999999" fails because it overflows.
         */
        public boolean isStringInt(String s){
            
            try{
                
                Integer.parseInt(s);
                return true;
                
        } catch (NumberFormatException ex) {
                
                    return false;
                    
                }
            
        }
        
        /**
         * Parses the text to an Integer and auto-unboxes it. The caller must validate first, or
         * this throws NumberFormatException.
         */
        public int Descomponer(String s){
            
            Integer x = Integer.valueOf(s);
            
            return x;
            
        }
        
        }
