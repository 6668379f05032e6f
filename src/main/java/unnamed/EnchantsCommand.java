/*
 * Runs the enchants sub-command: a player who sends it gets the registered-enchantments menu
 * opened, any other sender gets nothing, and the command always reports it was handled.
 */
package unnamed;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EnchantsCommand extends PluginModule implements SubCommand {

    public EnchantsCommand(EnchantShop plugin) {
        super(plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender instanceof Player) {
            getPlugin().getRegisteredEnchantsMenu().openEnchantList((Player) sender);
        }
        return true;
    }
}
