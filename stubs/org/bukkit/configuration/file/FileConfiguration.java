// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends LinkedHashMap<String, Object> {
	final Map<String, Object> defaults;
	boolean copyDefaults;

	public FileConfiguration(Map<String, Object> defaults) { this.defaults = defaults; }
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) { copyDefaults = copy; }
	public List<?> getList(String path) { return (List<?>) getOrDefault(path, defaults.get(path)); }
	public double getDouble(String path) { return ((Number) getOrDefault(path, defaults.get(path))).doubleValue(); }
	public void set(String path, Object value) { put(path, value); }

	public String saveToString() {
		Map<String, Object> all = new LinkedHashMap<>(copyDefaults ? defaults : this);
		all.putAll(this);
		return new Yaml().dump(all);
	}
}
