/*
 * Contract for a way to pay for a sign's enchantment: its type, cost, affordability check and the
 * purchase itself.
 */
package unnamed;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public interface PaymentMethod
{
    PaymentType getType();

    void purchase(Player player, Sign sign);

    int getCost(Player player, Sign sign);

    boolean canAfford(Player player, Sign sign);
}
