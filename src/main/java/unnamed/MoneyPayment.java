/*
 * Charges a player economy money for the enchantment on a shop sign and applies it to the item in
 * their hand. purchase reads the enchantment from the sign through the plugin's sign manager,
 * checks funds with canAfford, then withdraws getCost through the economy. On a successful
 * withdrawal it sends a success message, broadcasts a debug line and adds the enchantment at the
 * sign's level. getCost and canAfford re-read the sign's price on every call, so the price is
 * never cached.
 */
package unnamed;

import me.sellelio.enchantshop.EnchantShop;

import net.md_5.bungee.api.chat.TextComponent;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

public class MoneyPayment extends PluginModule implements PaymentMethod
{
    public MoneyPayment(EnchantShop plugin)
    {
        super(plugin);
    }

    @Override
    public PaymentType getType() {
        return PaymentType.MONEY;
    }

    @Override
    public void purchase(Player player, Sign sign)
    {
        final Enchantment enchant = getPlugin().getSignManager().getEnchantment(sign);

        // With no enchantment the purchase ends silently; only a known enchantment with too few
        // funds gets the not-found-funds message.
        if (enchant == null || !canAfford(player, sign)) {
            if (enchant != null && !canAfford(player, sign)) {
                player.sendMessage(Messages.getMessages().get("not-found-funds").replace("{type}", "money").replace("{amount}", String.valueOf(getCost(player, sign)))
                        .replace("{enchantment}", ChatUtils.formatEnchantName(enchant.getName())));
            }

            return;
        }

        // The enchantment is only applied after this withdrawal reports success, so a failed
        // transaction leaves the item unchanged.
        final EconomyResponse economyResponse = getPlugin().getEconomy().withdrawPlayer(player, getCost(player, sign));

        if (economyResponse.transactionSuccess()) {
            player.sendMessage(Messages.getMessages().get("purchase-success").replace("{amount}", String.valueOf(getCost(player, sign)))
                    .replace("{type}", "money").replace("{enchantment}", ChatUtils.formatEnchantName(enchant.getName())));
            // The pipe characters in the template are placeholders, swapped for the chat separator
            // after the item, cost and enchant have been filled in.
            PurchaseLogger.broadcastDebug(new TextComponent(player.getName() + " made a purchase"), "Enchant: {enchant}|Cost: {cost}|Item: {item}"
                    .replace("{item}", player.getItemInHand().getType().name())
                    .replace("{cost}", String.valueOf(getCost(player, sign)))
                    .replace("{enchant}", enchant.getName())
                    .replace("|", ChatUtils.getSeparator()));
            // addUnsafeEnchantment skips Bukkit's level and item-type limits, so the level taken
            // from the sign is applied as written.
            player.getItemInHand().addUnsafeEnchantment(enchant, getPlugin().getSignManager().getLevel(sign));
        } else {
            player.sendMessage("There was an error processing this transaction.");
        }
    }

    @Override
    public int getCost(Player player, Sign sign) {
        return getPlugin().getSignManager().getPrice(sign);
    }

    @Override
    public boolean canAfford(Player player, Sign sign)
    {
        // A cost of -1 marks a price that could not be read; it is rejected before the economy is
        // asked, and the balance check is then made by player name.
        return getCost(player, sign) != -1 && getPlugin().getEconomy().has(player.getName(), getCost(player, sign));
    }
}
