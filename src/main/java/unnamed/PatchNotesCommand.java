/*
 * Opens the patch-notes menu for a player, filtered by the patch type named in the second
 * argument, or by ALL when none is given. A name that matches no type gets the list of valid types
 * instead.
 */
package unnamed;

import java.util.Arrays;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PatchNotesCommand extends PluginModule implements SubCommand {

    public PatchNotesCommand(EnchantShop plugin) {
        super(plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender instanceof Player) {
            final PatchType type;

            try {
                // Upper-casing lets bug_fixes match BUG_FIXES; valueOf throws
                // IllegalArgumentException for any other name.
                type = args.length > 1 ? PatchType.valueOf(args[1].toUpperCase()) : PatchType.ALL;
            } catch (IllegalArgumentException e) {
                sender.sendMessage(ChatColor.RED + "Unknown patch type, use one of " + Arrays.toString(PatchType.values()));
                return true;
            }

            getPlugin().getPatchNotesMenu().openPatchNotes((Player) sender, type);
        }
        return true;
    }
}
