// Stand-in for Bukkit.
package org.bukkit;

import java.util.*;

public class World {
	final Map<String, Material> blocks = new HashMap<>();
}
