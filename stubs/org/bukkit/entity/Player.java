// Stand-in for Bukkit's Player: permissions, XP level, item in hand, open inventory, and chat printed as [name] text.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final String name;
    private final PrintStream out;
    private final UUID uniqueId = UUID.randomUUID();
    private final Set<String> permissions = new HashSet<>();
    private boolean op;
    private int level;
    private ItemStack itemInHand = new ItemStack(Material.AIR, 1);
    private Inventory openInventory;

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    @Override
    public boolean hasPermission(String name) {
        // Here an operator holds every node, whereas in Bukkit an operator lacks nodes whose
        // declared default is false or not-op.
        return op || permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        // Prints the message to the stream with colour codes stripped, where Bukkit would send it
        // to the client.
        out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(BaseComponent component) {
            String text = component.toPlainText();
            if (component.getClickEvent() != null) {
                text += " [click: " + component.getClickEvent().getValue() + "]";
            }
            if (component.getHoverEvent() != null) {
                text += " [hover: " + BaseComponent.toPlainText(component.getHoverEvent().getValue()) + "]";
            }
            Player.this.sendMessage(text);
        }
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
    }

    public void closeInventory() {
        if (openInventory != null) {
            openInventory = null;
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
        }
    }
}
