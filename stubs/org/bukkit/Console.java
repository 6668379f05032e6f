// Stand-in for the server console: each line of standard input acts on the stand-in server (see ../shared/DESIGN.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Console {
    private final Server server;
    private final PrintStream out;
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Block> signs = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println("[console] " + ChatColor.stripColor(message));
        }

        @Override
        public boolean hasPermission(String name) {
            // Every check passes here, whereas Bukkit's console sender, an operator, is still
            // refused permissions whose declared default is false.
            return true;
        }
    };

    public Console(File folder, PrintStream out) throws Exception {
        this.out = out;
        server = new Server(folder, out);
        server.start();
        server.getScheduler().tick();
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && console.run(line); line = in.readLine()) {
        }
    }

    public boolean run(String line) {
        String[] words = line.split(" ", 3);
        try {
            switch (words[0]) {
                case "stop":
                    server.stop();
                    return false;
                case "join":
                    server.join(player(words[1]));
                    break;
                case "op":
                    player(words[1]).setOp(true);
                    break;
                case "perm":
                    player(words[1]).addPermission(words[2]);
                    break;
                case "level":
                    player(words[1]).setLevel(Integer.parseInt(words[2]));
                    break;
                case "money":
                    economy().depositPlayer(words[1], Double.parseDouble(words[2]));
                    break;
                case "hold":
                    player(words[1]).setItemInHand(new ItemStack(Material.valueOf(words[2]), 1));
                    break;
                case "tab":
                    out.println(String.join(" ", server.tabComplete(sender(words[1]), words[2].substring(1))));
                    break;
                case "sign":
                    sign(player(words[1]), words[2].split(" ", 2));
                    break;
                case "use":
                    for (EquipmentSlot hand : EquipmentSlot.values()) {
                        server.getPluginManager().callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK, signs.get(words[2]), hand));
                    }
                    break;
                case "click":
                    click(player(words[1]), Integer.parseInt(words[2]));
                    break;
                case "close":
                    player(words[1]).closeInventory();
                    break;
                case "show":
                    show(words[1]);
                    break;
                default:
                    CommandSender sender = sender(words[0]);
                    if (sender instanceof Player) {
                        ((Player) sender).closeInventory();
                    }
                    server.dispatchCommand(sender, line.substring(words[0].length() + 2));
            }
        } catch (RuntimeException e) {
            out.println("error: " + e);
        }
        server.getScheduler().tick();
        return true;
    }

    private Player player(String name) {
        // A Player is made the first time a name appears, without joining; Bukkit creates Player
        // objects only for players who connect.
        return players.computeIfAbsent(name, key -> new Player(key, out));
    }

    private CommandSender sender(String name) {
        return name.equals("console") ? console : player(name);
    }

    private Economy economy() {
        return server.getServicesManager().getRegistration(Economy.class).getProvider();
    }

    private void sign(Player player, String[] idAndLines) {
        player.closeInventory();
        Block block = signs.computeIfAbsent(idAndLines[0], id -> new Block());
        String[] lines = {"", "", "", ""};
        String[] typed = idAndLines.length > 1 ? idAndLines[1].split("\\|", 4) : new String[0];
        System.arraycopy(typed, 0, lines, 0, typed.length);
        SignChangeEvent event = new SignChangeEvent(block, player, lines);
        server.getPluginManager().callEvent(event);
        Sign state = block.getState();
        for (int i = 0; i < 4; i++) {
            state.setLine(i, event.getLine(i));
        }
        state.update();
    }

    private void click(Player player, int slot) {
        Inventory inventory = player.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, inventory.getItem(slot));
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            inventory.setItem(slot, null);
        }
    }

    private void show(String name) {
        if (signs.containsKey(name)) {
            Sign sign = signs.get(name).getState();
            for (int i = 0; i < 4; i++) {
                out.println("line " + i + ": " + sign.getLine(i));
            }
            return;
        }
        Player player = player(name);
        Inventory inventory = player.getOpenInventory();
        if (inventory != null) {
            out.println("inventory: " + inventory.getTitle());
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                if (inventory.getItem(slot) != null) {
                    out.println("slot " + slot + ": " + describe(inventory.getItem(slot)));
                }
            }
        }
        out.println("level: " + player.getLevel() + ", balance: " + economy().getBalance(name) + ", hand: " + describe(player.getItemInHand()));
    }

    private String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        StringBuilder text = new StringBuilder(item.getType().name());
        if (meta.getDisplayName() != null) {
            text.append(" \"").append(ChatColor.stripColor(meta.getDisplayName())).append('"');
        }
        if (meta.hasLore()) {
            meta.getLore().forEach(line -> text.append(" | ").append(ChatColor.stripColor(line)));
        }
        meta.getEnchants().forEach((enchantment, level) -> text.append(" +").append(enchantment.getName()).append(' ').append(level));
        return text.toString();
    }
}
