/*
 * Toggles purchase debug mode for the player who runs the subcommand, then tells them the new
 * state as read back from PurchaseLogger's set of player IDs.
 */
package unnamed;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DebugCommand extends PluginModule implements SubCommand {

    public DebugCommand(EnchantShop plugin) {
        super(plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            PurchaseLogger.toggleDebug(player);
            player.sendMessage(ChatUtils.colorize("&6[EnchantShop] &eDebug mode is now " +
                    (PurchaseLogger.getDebugPlayers().contains(player.getUniqueId()) ? "&aon" : "&coff")));
        }
        // A non-player sender also gets true, but no reply.
        return true;
    }
}
