// Stand-in for Bukkit's PluginDescriptionFile: name, version, main class and commands of a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Object> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        // Reads four fields without checks, unlike Bukkit, which throws
        // InvalidDescriptionException for missing required fields.
        Map<String, Object> map = new Yaml().load(stream);
        name = (String) map.get("name");
        version = String.valueOf(map.get("version"));
        main = (String) map.get("main");
        commands = (Map<String, Object>) map.getOrDefault("commands", Collections.emptyMap());
    }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        name = pluginName;
        version = pluginVersion;
        main = mainClass;
        commands = Collections.emptyMap();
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

    public Map<String, Object> getCommands() {
        return commands;
    }
}
