// Stand-in for Bukkit.
package org.bukkit;

import java.util.*;

// Keeps block types by position.
public class World {
	final Map<String, Material> blocks = new HashMap<>();
}
