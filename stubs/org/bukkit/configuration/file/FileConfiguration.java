// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

// A YAML file's values over the bundled defaults, read and written by SnakeYAML.
public class FileConfiguration {
	final Map<String, Object> defaults;
	Map<String, Object> values = new LinkedHashMap<>();
	boolean copyDefaults;

	public FileConfiguration(Map<String, Object> defaults) { this.defaults = defaults; }
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) { copyDefaults = copy; }
	public Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }
	public List<?> getList(String path) { return (List<?>) get(path); }
	public double getDouble(String path) { return ((Number) get(path)).doubleValue(); }
	public void set(String path, Object value) { values.put(path, value); }
	public void load(File file) throws IOException { values = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")); }

	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<>(copyDefaults ? defaults : values);
		all.putAll(values);
		Files.write(file.toPath(), new Yaml().dump(all).getBytes("UTF-8"));
	}
}
