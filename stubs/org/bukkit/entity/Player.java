// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player extends CommandSender implements Entity {
	public Location location;
	public Set<String> permissions = new HashSet<>();
	public GameMode gameMode = GameMode.SURVIVAL;
	public Set<PotionEffectType> effects = new HashSet<>();
	Vector velocity = new Vector(0, 0, 0);
	boolean allowFlight;

	public Player(String name, Location location) { this.name = name; this.location = location; }
	public Location getLocation() { return location; }
	public Vector getVelocity() { return velocity; }
	/**
	 * Also prints the new velocity to standard output.
	 */
	public void setVelocity(Vector v) { print("velocity", velocity = v); }
	public boolean isOp() { return permissions.contains("op"); }
	public boolean hasPermission(String permission) { return isOp() || permissions.contains(permission); }
	public GameMode getGameMode() { return gameMode; }
	public boolean hasPotionEffect(PotionEffectType type) { return effects.contains(type); }
	public boolean getAllowFlight() { return allowFlight; }
	public void setAllowFlight(boolean b) { print("allowFlight", allowFlight = b); }
	/**
	 * Only prints; unlike Bukkit, the flying state is not kept.
	 */
	public void setFlying(boolean b) { print("flying", b); }
}
