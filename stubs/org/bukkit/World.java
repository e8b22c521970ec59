// Stand-in for Bukkit: block types by position.
package org.bukkit;

public class World extends java.util.HashMap<String, Material> {
}
