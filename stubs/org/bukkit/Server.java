// Stand-in for Bukkit's server.
package org.bukkit;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

/**
 * A class here, while Bukkit's Server is an interface; it loads the one plugin named in plugin.yml
 * and runs script lines.
 */
public class Server {
	public final Map<String, Player> players = new HashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	final WorldGuardPlugin worldGuard = new WorldGuardPlugin();
	final World world = new World();
	final JavaPlugin plugin;
	final Map<?, ?> yml;
	long now;

	public Server(File folder) throws Exception {
		Bukkit.server = this;
		yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
		plugin.onEnable();
	}

	/**
	 * Both return the server itself, not a separate PluginManager or BukkitScheduler.
	 */
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }
	public Plugin getPlugin(String name) { return name.equals("WorldGuard") ? worldGuard : name.equals(yml.get("name")) ? plugin : null; }
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	/**
	 * Returns nothing, where Bukkit returns a task id.
	 */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { tasks.put(task, now + delay); }
	Location at(String[] a, int i) { return new Location(world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2])); }

	public void run(String line) throws Exception {
		String[] a = line.trim().split("\\s+");
		Player player = players.get(a[a.length > 1 ? 1 : 0]);
		switch (a[0]) {
		case "":
			break;
		case "region":
			worldGuard.regions.put(a[1], Arrays.stream(a, 2, 8).mapToDouble(Double::parseDouble).toArray());
			break;
		case "block":
			world.put(at(a, 1).key(), Material.valueOf(a[4]));
			break;
		case "join":
			players.put(a[1], new Player(a[1], new Location(world, 0, 0, 0)));
			players.get(a[1]).permissions.addAll(Arrays.asList(a).subList(2, a.length));
			break;
		case "gamemode":
			player.gameMode = GameMode.valueOf(a[2]);
			break;
		case "effect":
			player.effects.add(PotionEffectType.valueOf(a[2]));
			break;
		case "move":
			player.location = at(a, 2);
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					// Handlers are invoked directly, with no Bukkit event dispatch, priorities or
					// cancellation.
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerMoveEvent.class) method.invoke(listener, (PlayerMoveEvent) () -> player);
				}
			}
			break;
		case "tick":
			for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
				now++;
				for (Runnable task : new ArrayList<>(tasks.keySet())) {
					if (tasks.get(task) <= now && tasks.remove(task) != null) task.run();
				}
			}
			break;
		default:
			String label = a[1].substring(1);
			if (((Map<?, ?>) yml.get("commands")).containsKey(label.toLowerCase())) plugin.onCommand(a[0].equals("console") ? new CommandSender() : players.get(a[0]), new Command(), label, Arrays.copyOfRange(a, 2, a.length));
			else System.out.println("Unknown command");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			server.run(in.nextLine());
		}
	}
}
