package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

public class ShopSignParser extends PluginModule
{
    private Map<Enchantment, List<String>> enchantAliases = new HashMap<>();
    private Map<Enchantment, String> enchantPermissions = new HashMap<>();

    public ShopSignParser(EnchantShop plugin)
    {
        super(plugin);
    }

    public boolean isShopSign(Sign sign)
    {
        return sign.getLine(0).equalsIgnoreCase(getPlugin().getConfigManager().getSignTitle());
    }

    public int getLevel(Sign sign)
    {
        return isShopSign(sign) && hasEnchantment(sign) && NumberUtils.isNumeric(sign.getLine(2)) ? Integer.parseInt(sign.getLine(2)) : 0;
    }

    public int getPrice(Sign sign)
    {
        // Every "$" is removed and the rest is parsed, so "$500" gives 500; any other leftover
        // text makes Integer.parseInt throw NumberFormatException.
        if (sign.getLine(3).contains("$")) {
            return Integer.parseInt(sign.getLine(3).replace("$", ""));
        } else {
            // Without "$", only the first space-separated word is read: "30 Levels" gives 30,
            // while "abc Levels" gives -1, the value MoneyPayment.canAfford rejects.
            final String[] line = sign.getLine(3).split(" ");

            if (!NumberUtils.isNumeric(line[0])) return -1;
            return Integer.parseInt(line[0]);
        }
    }

    /**
     * Uses the same rules as getPrice on any string, so a price can be checked before it is on a
     * sign.
     */
    public int parsePrice(String string) {
        if (string.contains("$")) {
            return Integer.parseInt(string.replace("$", ""));
        } else {
            final String[] line = string.split(" ");

            if (!NumberUtils.isNumeric(line[0])) return -1;
            return Integer.parseInt(line[0]);
        }
    }

    public boolean hasEnchantment(Sign sign)
    {
        return getEnchantment(sign) != null;
    }

    public Enchantment getEnchantment(Sign sign)
    {
        return findEnchantment(sign.getLine(1));
    }

    public boolean usesMoneyPrice(Sign sign)
    {
        return sign.getLine(3).contains("$");
    }

    public Enchantment findEnchantment(String alias)
    {
        // An exact Bukkit enchantment name wins; otherwise aliases are compared ignoring case and
        // the first match is returned, or null.
        if (Enchantment.getByName(alias) != null) return Enchantment.getByName(alias);

        for (Enchantment enchantment : getEnchantments().keySet()) {
            for (String string : getEnchantments().get(enchantment)) {
                if (string.equalsIgnoreCase(alias)) return enchantment;
            }
        }

        return null;
    }

    public boolean hasPurchasePermission(Player player, Enchantment enchantment)
    {
        // When the config does not require a permission, everyone may buy; otherwise the check
        // uses the permission node mapped to this enchantment.
        if (!getPlugin().getConfigManager().isPermissionRequired()) return true;

        return player.hasPermission(getEnchantPermissions().get(enchantment));
    }

    public Map<Enchantment, List<String>> getEnchantments()
    {
        return this.enchantAliases;
    }

    public Map<Enchantment, String> getEnchantPermissions()
    {
        return this.enchantPermissions;
    }
}
