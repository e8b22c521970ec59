// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration extends LinkedHashMap<String, Object> {
	public final Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> defaults) { this.defaults = defaults; }
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) { if (copy) defaults.forEach(this::putIfAbsent); }
	public List<?> getList(String path) { return (List<?>) getOrDefault(path, defaults.get(path)); }
	/**
	 * A path with no value or default throws here, where Bukkit returns 0.
	 */
	public double getDouble(String path) { return ((Number) getOrDefault(path, defaults.get(path))).doubleValue(); }
	public void set(String path, Object value) { put(path, value); }
}
