/*
 * Dispatches /enchantshop subcommands. The constructor registers each SubCommand with a
 * description and a permission node in static maps. onCommand checks permission and forwards the
 * full argument array to the matching handler, and the same maps drive the help listing and tab
 * completion. Names are stored lowercased and lookups lowercase the first argument, so subcommand
 * matching ignores case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class CommandHandler implements CommandExecutor, TabCompleter {

    public EnchantShop plugin;

    // SubCommand name, SubCommand interface
    private static HashMap<String, SubCommand> commands = new HashMap<>();
    /**
     * Public so subcommands can look up their own node by name; keys are lowercase subcommand
     * names, and a name with no entry needs no permission.
     */
    public static HashMap<String, String> permissionNodes = new HashMap<>();

    //SubCommand name, description
    private static HashMap<String, String> descriptions = new HashMap<>();

    public CommandHandler() {
        register("debug", new DebugCommand(EnchantShop.getInstance()), "Toggles the debugger mode", "enchantshop.command.debug");
        register("checkupdate", new UpdateCommand(EnchantShop.getInstance()), "Checks to see if the plugin requires an update", "enchantshop.command.checkupdate");
        register("enchants", new EnchantsCommand(EnchantShop.getInstance()), "Visually displays all of the Enchantments  + Aliases in a GUI", "enchantshop.command.enchants");
        register("patchnotes", new PatchNotesCommand(EnchantShop.getInstance()), "Displays bug fixes + changes in a GUI", "enchantshop.command.enchants");
    }

    /**
     * All three maps are keyed by the lowercased name; a null permissionNode leaves the subcommand
     * open to everyone. Registering the same name again replaces the earlier entries.
     */
    private void register(String name, SubCommand cmd, String description, String permissionNode) {
        commands.put(name.toLowerCase(), cmd);
        descriptions.put(name.toLowerCase(), description);

        if (permissionNode != null) {
            permissionNodes.put(name.toLowerCase(), permissionNode);
        }
    }

    private boolean exists(String name) {
        return commands.containsKey(name);
    }

    private SubCommand getCommand(String name) {
        return commands.get(name);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Parsed as (args present and known) ? canUse : hasPermissionForAll. A known subcommand
        // needs only its own node, while no arguments or an unknown name needs every registered
        // node before help is shown. For example, a sender lacking only the debug node is denied
        // on a bare "/enchantshop" but can still run "/enchantshop enchants".
        if (args.length > 0 && exists(args[0].toLowerCase()) ? canUse(sender, args[0].toLowerCase()) : hasPermissionForAll(sender)) {
            if (args.length == 0) {
                sendHelp(sender, cmd.getName());
                return true;
            }
            if (exists(args[0].toLowerCase())) {
                // The original args are passed on, so args[0] is still the subcommand name as
                // typed, not lowercased.
                getCommand(args[0].toLowerCase()).onCommand(sender, cmd, commandLabel, args);
                return true;
            } else {
                sendHelp(sender, cmd.getName());
                return true;
            }
        }
        sender.sendMessage(ChatColor.RED + "You do not have permission to execute this command");
        return false;
    }

    private void sendHelp(CommandSender sender, String cmd) {
        sender.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "------------------------------------------");
        sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "EnchantShop Commands");
        sender.sendMessage(" ");
        // Iterates in HashMap key order, so help lines appear in no fixed order; entries whose
        // node the sender lacks are hidden.
        for (String command : commands.keySet()) {
            if (permissionNodes.containsKey(command) && !sender.hasPermission(permissionNodes.get(command))) {
                continue;
            }
            sender.sendMessage(ChatColor.YELLOW + "/" + cmd + " " + command + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + descriptions.get(command));
        }
        sender.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "------------------------------------------");

    }

    // If we have the right permission for ALL of the Sub-Command so we can send the help message
    private boolean hasPermissionForAll(CommandSender sender) {
        for (String command : commands.keySet()) {
            if (permissionNodes.containsKey(command) && !sender.hasPermission(permissionNodes.get(command))) {
                return false;
            }
        }
        return true;
    }

    private boolean canUse(CommandSender sender, String command) {

        // True when the name has no node or when the sender holds that node.
        return !permissionNodes.containsKey(command)
                || (permissionNodes.containsKey(command) && sender.hasPermission(permissionNodes.get(command)));
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String commandLabel, String[] args) {
        List<String> output = new ArrayList<>();

        if (args.length == 1) {

            for (String name : commands.keySet()) {
                if (canUse(sender, name)) {
                    output.add(name);
                }
            }
        }

        // Returning null instead of an empty list lets Bukkit fall back to its default completion;
        // only the first argument gets suggestions.
        return output.isEmpty() ? null : output;
    }
}
