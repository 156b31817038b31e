// Stand-in for Bukkit's FileConfiguration: saved config.yml over the jar's.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> defaults, values = new LinkedHashMap<>();
	private final File file;
	private boolean copyDefaults;

	public FileConfiguration(InputStream bundled, File file) throws IOException {
		this.file = file;
		defaults = new Yaml().load(bundled);
		if (file.exists()) values.putAll(new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
	}

	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }
	/**
	 * A non-string value throws here; Bukkit returns its text.
	 */
	public String getString(String path) { return (String) get(path); }
	public List<String> getStringList(String path) { return (List<String>) get(path); }
	/**
	 * Top-level keys only, unlike Bukkit's dotted paths.
	 */
	private Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }

	public void save() {
		if (copyDefaults) defaults.forEach(values::putIfAbsent);
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml().dump(values).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
