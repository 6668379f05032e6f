// Stand-in for Bukkit's FileConfiguration: a flat map of keys with defaults, saved as YAML through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    /**
     * Keys are flat here, so a dotted path forms no nested section as it would in Bukkit.
     */
    protected final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public class Options {
        public Options copyDefaults(boolean value) {
            if (value) {
                defaults.forEach(values::putIfAbsent);
            }
            return this;
        }
    }

    public Options options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        return get(path) == null ? null : get(path).toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List) {
            ((List<?>) get(path)).forEach(value -> list.add(String.valueOf(value)));
        }
        return list;
    }

    /**
     * Ignores deep and returns the live key set of the values; Bukkit returns a new set.
     */
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(values, writer);
        }
    }
}
