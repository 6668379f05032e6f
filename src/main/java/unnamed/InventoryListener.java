/*
 * Registers itself for events on construction but declares no handlers.
 */
package unnamed;

import me.sellelio.enchantshop.EnchantShop;

public class InventoryListener extends PluginModule
{
    public InventoryListener(EnchantShop plugin)
    {
        super(plugin, true);
    }
}
