// Stand-in for Bukkit.
package org.bukkit;

public class World extends java.util.HashMap<String, Material> {
}
