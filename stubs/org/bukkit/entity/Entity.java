// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public interface Entity {
	Location getLocation();
	void setVelocity(Vector velocity);
}
