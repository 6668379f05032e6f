/*
 * Handles right-clicks on signs. When the main hand clicks a shop sign, the sign manager checks
 * the buyer's permission for the sign's enchantment. The sign's price then picks money or XP
 * payment, and that payment method performs the purchase.
 */
package unnamed;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class BlockListener extends PluginModule
{
    public BlockListener(EnchantShop plugin)
    {
        super(plugin, true);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event)
    {
        // Only the main hand counts, so one click is not handled once per hand. The action check
        // runs first, so the clicked block is there when its state is read.
        if (event.getHand() != EquipmentSlot.HAND || event.getAction() != Action.RIGHT_CLICK_BLOCK || !(event.getClickedBlock().getState() instanceof Sign)) return;

        final Sign sign = (Sign) event.getClickedBlock().getState();
        final ShopSignParser parser = getPlugin().getSignManager();
        final Player player = event.getPlayer();

        if (!parser.isShopSign(sign)) return;

        if (!parser.hasPurchasePermission(player, parser.getEnchantment(sign))) {
            player.sendMessage(Messages.getMessages().get("no-permission"));
            return;
        }

        final PaymentMethod paymentMethod = parser.usesMoneyPrice(sign) ? getPlugin().getMoneyPurchase() : getPlugin().getXpPurchase();

        paymentMethod.purchase(player, sign);
    }
}
