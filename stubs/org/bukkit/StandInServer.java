// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names and takes typed commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingQueue;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    public final JavaPlugin plugin;
    private final Map<String, Map<String, Object>> commands;
    private final CommandSender console = System.out::println;
    private final Player player;

    /** Starts with a new scheduler; the one player holds the given permissions. */
    public StandInServer(String... permissions) throws ReflectiveOperationException {
        Bukkit.scheduler = new BukkitScheduler();
        Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Map<String, Object>>) yml.get("commands");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        player = new Player() {
            public void sendMessage(String message) {
                System.out.println(message);
            }

            public boolean hasPermission(String permission) {
                return List.of(permissions).contains(permission);
            }
        };
        plugin.onLoad();
    }

    /** A line with a slash is the player's chat; one without is typed at the console. */
    public void dispatch(String line) {
        CommandSender sender = line.startsWith("/") ? player : console;
        String[] words = line.replaceFirst("^/", "").trim().split(" +");
        String name = words[0].toLowerCase();
        if (!commands.containsKey(name)) {
            sender.sendMessage("Unknown command.");
        } else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // Usage is sent as written; Bukkit replaces <command> with the label and sends each
            // line separately.
            sender.sendMessage(String.valueOf(commands.get(name).get("usage")));
        }
    }

    /** Arguments: the player's permissions. Ticks 20 times a second; at the end of input, lets the tasks finish. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args);
        LinkedBlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> lines.add(Optional.of(line)));
            lines.add(Optional.empty());
        }).start();
        boolean open = true;
        do {
            Thread.sleep(50);
            for (Optional<String> line; open && (line = lines.poll()) != null; ) {
                if (line.isPresent()) {
                    server.dispatch(line.get());
                } else {
                    open = false;
                }
            }
        } while (Bukkit.getScheduler().tick() || open);
        server.plugin.onDisable();
    }
}
