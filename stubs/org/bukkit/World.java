// Stand-in for Bukkit.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

public class World {
	final Map<String, Material> blocks = new HashMap<>();
	public void setType(Location l, Material type) { blocks.put(l.key(), type); }
	public Block getBlockAt(Location l) { return new Block(blocks.getOrDefault(l.key(), Material.AIR)); }
}
