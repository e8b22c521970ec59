// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {
	public File dataFolder;
	FileConfiguration config;

	public Server getServer() { return Bukkit.getServer(); }
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
	public void saveConfig() { write(new Yaml().dump(new LinkedHashMap<>(getConfig()))); }
	/**
	 * Writes a YAML dump of the parsed defaults, where Bukkit copies the bundled config.yml byte
	 * for byte.
	 */
	public void saveDefaultConfig() { if (!file().exists()) write(new Yaml().dump(getConfig().defaults)); }
	File file() { return new File(dataFolder, "config.yml"); }

	void write(String text) {
		try {
			dataFolder.mkdirs();
			Files.write(file().toPath(), text.getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void reloadConfig() {
		config = new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
		if (file().exists()) {
			try (Reader in = Files.newBufferedReader(file().toPath())) {
				config.putAll(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
