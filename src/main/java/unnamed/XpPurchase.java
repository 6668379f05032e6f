/*
 * Implements the XP payment type for shop signs. The sign parser supplies the enchantment, level
 * and price, the player's experience levels pay for it, and the enchantment goes onto the item in
 * hand. Results go to the player through message templates and, on success, to debug players
 * through PurchaseLogger.
 */
package unnamed;

import me.sellelio.enchantshop.EnchantShop;

import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

public class XpPurchase extends PluginModule implements PaymentMethod {

    public XpPurchase(EnchantShop plugin) {
        super(plugin);
    }

    @Override
    public PaymentType getType() {
        return PaymentType.XP;
    }

    @Override
    public void purchase(Player player, Sign sign) {

        // A sign without a recognised enchantment ends the purchase silently, with no message.
        Enchantment enchant = getPlugin().getSignManager().getEnchantment(sign);

        if (enchant != null) {
            if (canAfford(player, sign)) {

                // Cost is in whole levels; for example, a player at 30 levels buying from a
                // 25-level sign is left with 5.
                player.setLevel(player.getLevel() - getCost(player, sign));

                // Applied unsafely, so the sign's level may exceed the normal maximum and the item
                // type is not checked.
                player.getItemInHand().addUnsafeEnchantment(enchant, getPlugin().getSignManager().getLevel(sign));

                player.sendMessage(Messages.getMessages().get("purchase-success")
                        .replace("{amount}", String.valueOf(getCost(player, sign)))
                        .replace("{type}", "xp")
                        .replace("{enchantment}", ChatUtils.formatEnchantName(enchant.getName())));

                // The hover lists enchant, cost and item, with each | replaced by the separator
                // from ChatUtils.
                PurchaseLogger.broadcastDebug(new TextComponent(player.getName() + " made a purchase"),
                        "Enchant: {enchant}|Cost: {cost}|Item: {item}"
                                .replace("{item}", player.getItemInHand().getType().name())
                                .replace("{cost}", String.valueOf(getCost(player, sign)))
                                .replace("{enchant}", enchant.getName())
                                .replace("|", ChatUtils.getSeparator()));
            } else {
                player.sendMessage(Messages.getMessages().get("not-found-funds")
                        .replace("{type}", "XP")
                        .replace("{amount}", String.valueOf(getCost(player, sign)))
                        .replace("{enchantment}", ChatUtils.formatEnchantName(enchant.getName())));
            }
        }
    }

    @Override
    public int getCost(Player player, Sign sign) {

        // The price read from the sign is the cost for every player; the player argument is not
        // used.
        return getPlugin().getSignManager().getPrice(sign);
    }

    @Override
    public boolean canAfford(Player player, Sign sign) {

        int price = getPlugin().getSignManager().getPrice(sign);

        // A price of -1 is never affordable; otherwise the player needs at least that many levels,
        // so an exact match succeeds.
        return price != -1 && player.getLevel() >= price;
    }
}
