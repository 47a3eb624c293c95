// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration): a configuration read from
// and saved to a YAML file through SnakeYAML, with defaults that reads fall back to.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

    private final ConfigurationSection defaults = new ConfigurationSection(new LinkedHashMap<>());
    private final Options options = new Options();

    public YamlConfiguration() {
        super(new LinkedHashMap<>());
    }

    public class Options {

        private String header;
        private boolean copyDefaults;

        public Options header(String header) {
            this.header = header;
            return this;
        }

        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.set(path, value);
    }

    @Override
    public Object get(String path) {
        Object value = super.get(path);
        return value != null ? value : defaults.get(path);
    }

    /**
     * Defaults never count here; in Bukkit, with copyDefaults on, isSet also counts a value only
     * the defaults hold.
     */
    @Override
    public boolean isSet(String path) {
        return super.get(path) != null;
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new FileReader(file)) {
            Object loaded = new Yaml().load(reader);
            // A top level that is not a map is dropped silently here; Bukkit logs it as a load
            // error.
            if (loaded instanceof Map) {
                config.values.putAll((Map<String, Object>) loaded);
            }
        } catch (FileNotFoundException e) {
            // A missing file is an empty configuration
        } catch (IOException | RuntimeException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            for (String path : defaults.getKeys(true)) {
                if (!(defaults.get(path) instanceof ConfigurationSection) && !isSet(path)) {
                    set(path, defaults.get(path));
                }
            }
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file)) {
            if (options.header != null) {
                for (String line : options.header.split("\n")) {
                    writer.write("# " + line + "\n");
                }
            }
            new Yaml(dumperOptions).dump(values, writer);
        }
    }
}
