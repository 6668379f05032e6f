/*
 * Shows a player a read-only 54-slot menu of the enchantments known to the sign manager.
 * openEnchantList stores a fresh inventory per player UUID and adds one enchanted book per
 * enchantment key, listing its aliases as lore. Clicks inside that player's own menu are cancelled
 * and do nothing else, and closing the menu forgets the inventory.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RegisteredEnchantsMenu extends PluginModule implements InventoryHolder
{
    public Inventory inventory;
    private Map<UUID, Inventory> openInventories = new HashMap<>();

    public RegisteredEnchantsMenu(EnchantShop plugin)
    {
        super(plugin, true);
    }

    public void openEnchantList(Player player)
    {
        openInventories.put(player.getUniqueId(), Bukkit.createInventory(this, 54, "Registered Enchants"));
        // addItem fills free slots in turn; beyond 54 enchantments the extra books do not fit and
        // are left out.
        getPlugin().getSignManager().getEnchantments().keySet().forEach(enchantment -> {
            openInventories.get(player.getUniqueId()).addItem(createEnchantItem(enchantment));
        });

        player.openInventory(openInventories.get(player.getUniqueId()));
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event)
    {
        final Player player = (Player) event.getWhoClicked();

        if (!openInventories.containsKey(player.getUniqueId())) return;

        if (!openInventories.get(player.getUniqueId()).equals(event.getInventory())) return;

        if (event.getCurrentItem() == null) return;

        if (event.getCurrentItem().getItemMeta() == null) return;

        if (event.getInventory() == null) return;

        // Cancelling is the only reaction, which keeps the books from being taken out of the menu.
        event.setCancelled(true);
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event)
    {
        if (!openInventories.containsKey(event.getPlayer().getUniqueId())) return;

        openInventories.remove(event.getPlayer().getUniqueId());
    }

    private ItemStack createEnchantItem(Enchantment enchantment)
    {
        // The aliases for this enchantment come from the same map whose keys are being listed, one
        // lore line per alias.
        final List<String> aliases = getPlugin().getSignManager().getEnchantments().get(enchantment);

        final ItemStack output = new ItemBuilder(Material.ENCHANTED_BOOK).setName("&6" + enchantment.getName()).toItemStack();
        // The meta is taken back from the built item so the alias lore can be set; getItemMeta
        // returns a copy, so setItemMeta is needed to store the change.
        final ItemMeta im = output.getItemMeta();
        final List<String> lore = new ArrayList<>();

        aliases.forEach(alias -> lore.add(ChatUtils.colorize("&7 - &e" + alias)));

        im.setLore(lore);
        output.setItemMeta(im);
        return output;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
