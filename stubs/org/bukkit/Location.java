// Stand-in for Bukkit.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	final World world;
	final double x, y, z;
	public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getZ() { return z; }
	public int getBlockY() { return (int) Math.floor(y); }
	/**
	 * Returns a new Location, whereas Bukkit's subtract changes this one and returns it.
	 */
	public Location subtract(double dx, double dy, double dz) { return new Location(world, x - dx, y - dy, z - dz); }
	public Block getBlock() { return () -> world.getOrDefault(key(), Material.AIR); }
	String key() { return Math.floor(x) + "," + getBlockY() + "," + Math.floor(z); }
}
