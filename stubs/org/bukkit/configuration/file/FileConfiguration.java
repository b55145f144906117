// Stand-in for the Bukkit API: a YAML file's values, falling back to defaults, saved back as YAML.
package org.bukkit.configuration.file;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	public FileConfiguration(Path file, InputStream defaults) throws IOException {
		// An empty file loads as null here, where Bukkit gives an empty configuration.
		super(Files.exists(file) ? new Yaml().load(new String(Files.readAllBytes(file), UTF_8)) : new LinkedHashMap<>());
		this.defaults = new ConfigurationSection(new Yaml().load(defaults));
	}

	public void save(Path file) {
		try {
			Files.createDirectories(file.getParent());
			Files.write(file, new Yaml().dumpAsMap(map).getBytes(UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
