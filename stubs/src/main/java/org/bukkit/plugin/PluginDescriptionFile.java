// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile): a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

    private final String name;
    private final String version;
    private final String main;
    private final Set<String> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = new Yaml().load(stream);
        // A missing key becomes the text null here; Bukkit's constructor throws
        // InvalidDescriptionException instead.
        name = String.valueOf(map.get("name"));
        version = String.valueOf(map.get("version"));
        main = String.valueOf(map.get("main"));
        Object declared = map.get("commands");
        commands = declared instanceof Map ? ((Map<String, Object>) declared).keySet() : Set.of();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public String getFullName() {
        return name + " v" + version;
    }

    /** The names of the commands that the plug-in declares. */
    public Set<String> getCommands() {
        return commands;
    }
}
