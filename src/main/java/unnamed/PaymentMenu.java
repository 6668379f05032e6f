package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class PaymentMenu extends PluginModule implements InventoryHolder
{
    public Inventory inventory;
    private Map<UUID, Inventory> openInventories = new HashMap<>();
    /**
     * Keyed by player UUID; an entry lives from openPaymentMenu until that player's menu closes.
     */
    private Map<UUID, Sign> editingSigns = new HashMap<>();

    public PaymentMenu(EnchantShop plugin)
    {
        super(plugin, true);
    }

    public void openPaymentMenu(Player player, Sign sign, String[] signLines)
    {
        openInventories.put(player.getUniqueId(), Bukkit.createInventory(this, 27, "Select a payment method"));
        editingSigns.put(player.getUniqueId(), sign);

        // signLines needs at least four entries; each is copied onto the sign but only saved to
        // the block when applyPaymentType calls update().
        for (int i = 0; i < 4; i++) {
            editingSigns.get(player.getUniqueId()).setLine(i, signLines[i]);
        }

        // Slots 11, 13 and 15 are the left, middle and right of the centre row in the 3-by-9 menu.
        openInventories.get(player.getUniqueId()).setItem(11, createMoneyItem());
        openInventories.get(player.getUniqueId()).setItem(13, createInfoItem());
        openInventories.get(player.getUniqueId()).setItem(15, createXpItem());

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

        event.setCancelled(true);

        // The clicked item is compared with a freshly built one by isSimilar, so only an item with
        // the same material, name and lore counts; the info book matches neither choice and does
        // nothing.
        if (event.getCurrentItem().isSimilar(createXpItem())) {
            applyPaymentType(player, getPlugin().getXpPurchase());
            return;
        }

        if (event.getCurrentItem().isSimilar(createMoneyItem())) {
            applyPaymentType(player, getPlugin().getMoneyPurchase());
            return;
        }
    }

    private void applyPaymentType(Player player, PaymentMethod method)
    {
        switch (method.getType()) {
            case XP:
                editingSigns.get(player.getUniqueId()).setLine(3, editingSigns.get(player.getUniqueId()).getLine(3) + " Levels");
                player.sendMessage(Messages.getMessages().get("payment-type-set").replace("{type}", "XP"));
                // update() must run before closeInventory, because closing fires the close handler
                // that removes this player's sign entry.
                editingSigns.get(player.getUniqueId()).update();
                player.closeInventory();
                break;
            case MONEY:
                editingSigns.get(player.getUniqueId()).setLine(3, "$" + editingSigns.get(player.getUniqueId()).getLine(3));
                player.sendMessage(Messages.getMessages().get("payment-type-set").replace("{type}", "Money"));
                editingSigns.get(player.getUniqueId()).update();
                player.closeInventory();
                break;
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event)
    {
        // Both maps are cleared together, so a later click cannot reach a sign from an earlier
        // menu.
        if (!openInventories.containsKey(event.getPlayer().getUniqueId())) return;

        openInventories.remove(event.getPlayer().getUniqueId());
        editingSigns.remove(event.getPlayer().getUniqueId());
    }

    private ItemStack createMoneyItem()
    {
        return new ItemBuilder(Material.PAPER).setName("&6Money payment type").addLore("&eLeft-click to select").toItemStack();
    }

    private ItemStack createXpItem()
    {
        return new ItemBuilder(Material.ENCHANTED_BOOK).setName("&6XP Level payment type").addLore("&eLeft-click to select").toItemStack();
    }

    private ItemStack createInfoItem()
    {
        // A plain book with no name or lore; in onInventoryClick it matches neither payment item.
        return new ItemBuilder(Material.BOOK).toItemStack();
    }

    @Override
    public Inventory getInventory()
    {
        return inventory;
    }
}
