// Stand-in for WorldGuard.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldedit.Vector;
import java.util.*;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	public final Map<String, double[]> regions = new HashMap<>();

	/**
	 * Returns the plugin itself, where WorldGuard returns a separate RegionManager.
	 */
	public WorldGuardPlugin getRegionManager(World world) { return this; }
	static boolean between(double p, double a, double b) { return Math.min(a, b) <= Math.floor(p) && Math.floor(p) <= Math.max(a, b); }

	public List<String> getApplicableRegionsIDs(Vector v) {
		List<String> ids = new ArrayList<>();
		regions.forEach((id, c) -> {
			if (between(v.x, c[0], c[3]) && between(v.y, c[1], c[4]) && between(v.z, c[2], c[5])) ids.add(id);
		});
		return ids;
	}
}
