// Stand-in for Bukkit.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();
}
