/*
 * Checks a sign whose first line matches the configured title: the writer needs
 * enchantshop.create, and the next lines must give a known enchantment, a numeric level and a
 * parsable price. A valid sign gets the colored title and is set to XP when getEconomy gives null;
 * otherwise the payment menu lets the player choose.
 */
package unnamed;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.SignChangeEvent;

public class SignListener extends PluginModule
{
    public SignListener(EnchantShop plugin)
    {
        super(plugin, true);
    }

    @EventHandler
    public void onSignChange(SignChangeEvent event)
    {
        final String title = getPlugin().getConfigManager().getSignTitle();

        // Colors are stripped and case ignored, so a typed [shop] matches the title §6[Shop].
        if (!ChatColor.stripColor(event.getLine(0)).equalsIgnoreCase(ChatColor.stripColor(title))) return;

        final Player player = event.getPlayer();
        final ShopSignParser parser = getPlugin().getSignManager();

        if (!player.hasPermission("enchantshop.create")) {
            player.sendMessage(Messages.getMessages().get("no-create-permission"));
            return;
        }

        if (parser.findEnchantment(event.getLine(1)) == null || !NumberUtils.isNumeric(event.getLine(2)) || parser.parsePrice(event.getLine(3)) == -1) {
            player.sendMessage(Messages.getMessages().get("invalid-shop"));
            return;
        }

        event.setLine(0, title);

        if (getPlugin().getEconomy() == null) {
            // For example, a price of 5 becomes 5 Levels.
            event.setLine(3, event.getLine(3) + " Levels");
            player.sendMessage(Messages.getMessages().get("payment-type-set").replace("{type}", "XP"));
            return;
        }

        getPlugin().getPaymentMenu().openPaymentMenu(player, (Sign) event.getBlock().getState(), event.getLines());
    }
}
