// Stand-in for Bukkit, the Minecraft server API: a plain server, its own plugin manager and
// scheduler, that loads the plug-in plugin.yml names; main runs the console that README.md shows.
package org.bukkit;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Map<String, Player> players = new HashMap<>();
	final Map<String, Plugin> plugins = new HashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	final WorldGuardPlugin worldGuard = new WorldGuardPlugin();
	final World world = new World();
	final JavaPlugin plugin;
	final Set<?> commands;
	long now;

	public Server(File folder) throws Exception {
		Bukkit.server = this;
		plugins.put("WorldGuard", worldGuard);
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
		plugins.put((String) yml.get("name"), plugin);
		commands = ((Map<?, ?>) yml.get("commands")).keySet();
		plugin.onEnable();
	}

	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }
	public Plugin getPlugin(String name) { return plugins.get(name); }
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { tasks.put(task, now + delay); return tasks.size(); }

	public void tick() {
		now++;
		for (Runnable task : new ArrayList<>(tasks.keySet())) {
			if (tasks.get(task) <= now) {
				tasks.remove(task);
				task.run();
			}
		}
	}

	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
			}
		}
	}

	Location at(String[] a, int from) {
		double[] n = Arrays.stream(a, from, from + 3).mapToDouble(Double::parseDouble).toArray();
		return new Location(world, n[0], n[1], n[2]);
	}

	// Runs one console line.
	public void run(String line) throws Exception {
		String[] a = line.trim().split("\\s+");
		Player player = players.get(a[a.length > 1 ? 1 : 0]);
		switch (a[0]) {
		case "region":
			worldGuard.addRegion(a[1], Arrays.stream(a, 2, 8).mapToDouble(Double::parseDouble).toArray());
			break;
		case "block":
			world.setType(at(a, 1), Material.valueOf(a[4]));
			break;
		case "join":
			players.put(a[1], player = new Player(a[1], new Location(world, 0, 0, 0)));
			player.permissions.addAll(Arrays.asList(a).subList(2, a.length));
			player.op = player.permissions.contains("op");
			break;
		case "gamemode":
			player.gameMode = GameMode.valueOf(a[2]);
			break;
		case "effect":
			player.effects.add(PotionEffectType.valueOf(a[2]));
			break;
		case "move":
			player.location = at(a, 2);
			callEvent(new PlayerMoveEvent(player));
			break;
		case "tick":
			for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
			break;
		default:
			String label = a[1].substring(1);
			if (commands.contains(label.toLowerCase())) plugin.onCommand(players.get(a[0]), new Command(), label, Arrays.copyOfRange(a, 2, a.length));
			else System.out.println("Unknown command");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.trim().isEmpty()) server.run(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
}
