// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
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
	File file() { dataFolder.mkdirs(); return new File(dataFolder, "config.yml"); }
	InputStream bundled() { return getClass().getResourceAsStream("/config.yml"); }

	public void saveDefaultConfig() {
		try (InputStream in = bundled()) { if (!file().exists()) Files.copy(in, file().toPath()); } catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public void saveConfig() {
		try { getConfig().save(file()); } catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public void reloadConfig() {
		try (InputStream in = bundled()) {
			config = new FileConfiguration(new Yaml().load(in));
			if (file().exists()) config.load(file());
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
