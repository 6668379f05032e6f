// Stand-in for Bukkit's PluginManager: the loaded plug-ins and the @EventHandler methods of their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Consumer<Object>> handlers = new ArrayList<>();

    public void addPlugin(JavaPlugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Collection<JavaPlugin> getPlugins() {
        return plugins.values();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found and handlers run in registration order, unlike Bukkit,
        // which also takes declared private methods and orders handlers by priority.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(event -> {
                    if (!method.getParameterTypes()[0].isInstance(event)) {
                        return;
                    }
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        plugin.getLogger().severe("Could not pass event " + event.getClass().getSimpleName() + " to " + plugin.getName() + ": " + e.getCause());
                    }
                });
            }
        }
    }

    public void callEvent(Object event) {
        handlers.forEach(handler -> handler.accept(event));
    }
}
