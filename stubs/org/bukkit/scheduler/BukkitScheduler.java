// Stand-in for Bukkit's scheduler: tasks wait by the tick they are due, and a tick runs every one, delayed ones included.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    private long currentTick;

    public void runTask(JavaPlugin plugin, Runnable task) {
        runTaskLater(plugin, task, 0);
    }

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        runTaskLater(plugin, task, 0);
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(currentTick + delay, tick -> new ArrayList<>()).add(task);
    }

    public void tick() {
        for (Map.Entry<Long, List<Runnable>> due = tasks.pollFirstEntry(); due != null; due = tasks.pollFirstEntry()) {
            currentTick = due.getKey();
            due.getValue().forEach(Runnable::run);
        }
    }
}
