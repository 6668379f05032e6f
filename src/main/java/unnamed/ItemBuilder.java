/*
 * Fluent wrapper around a single ItemStack: each setter changes the wrapped stack and returns the
 * builder so calls can be chained. Meta edits follow one pattern, fetching ItemMeta, changing it,
 * then writing it back with setItemMeta, because getItemMeta hands out a separate copy whose
 * changes do not apply until written back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemBuilder {

    private ItemStack item;

    public ItemBuilder(Material material) {
        this(material, 1);
    }

    public ItemBuilder(ItemStack stack) {
        // Wraps the given stack itself, so changes made through the builder show up on the
        // caller's stack.
        this.item = stack;
    }

    public ItemBuilder(Material material, int amount) {
        item = new ItemStack(material, amount);
    }

    @SuppressWarnings("deprecation")
    public ItemBuilder(Material material, int amount, byte durability) {
        item = new ItemStack(material, amount, durability);
    }

    // Copys the ItemBuilder with the same values.
    public ItemBuilder copy() {
        return new ItemBuilder(item);
    }

    public ItemBuilder setDurability(short dur) {
        item.setDurability(dur);
        return this;
    }

    public ItemBuilder setName(String name) {
        ItemMeta im = item.getItemMeta();
        // & colour codes in the name are translated before it is stored.
        im.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(im);
        return this;
    }

    public ItemBuilder addEnchant(Enchantment ench, int level) {
        // The unsafe variant skips Bukkit's level and item-type checks, so any enchantment at any
        // level is applied.
        item.addUnsafeEnchantment(ench, level);
        return this;
    }

    public ItemBuilder removeEnchant(Enchantment ench) {
        item.removeEnchantment(ench);
        return this;
    }

    /**
     * Takes effect only for skull items; for any other meta the cast fails and the builder is
     * returned unchanged.
     */
    public ItemBuilder setSkullOwner(String owner) {
        try {
            SkullMeta im = (SkullMeta) item.getItemMeta();
            im.setOwner(owner);
            item.setItemMeta(im);
        } catch (ClassCastException e) {
        }
        return this;

    }

    public ItemBuilder addEnchantForced(Enchantment ench, int level) {
        ItemMeta im = item.getItemMeta();
        // The true flag lets the level exceed the enchantment's normal maximum; this goes through
        // ItemMeta rather than the stack.
        im.addEnchant(ench, level, true);
        item.setItemMeta(im);
        return this;
    }

    public ItemBuilder addEnchants(Map<Enchantment, Integer> enchantments) {
        // addEnchantments is Bukkit's checked variant and rejects enchantments that do not fit the
        // item or the level.
        item.addEnchantments(enchantments);
        return this;
    }

    @SuppressWarnings("deprecation")
    public ItemBuilder setUnbreakable() {
        // Stores Short.MAX_VALUE as the item's damage value.
        item.setDurability(Short.MAX_VALUE);
        return this;
    }

    public ItemBuilder setLore(String... lore) {
        ItemMeta im = item.getItemMeta();
        // Replaces the whole lore; unlike addLore, lines are stored without & colour translation.
        im.setLore(Arrays.asList(lore));
        item.setItemMeta(im);
        return this;
    }

    public ItemBuilder setLoreList(List<String> lore) {
        ItemMeta im = item.getItemMeta();
        im.setLore(lore);
        item.setItemMeta(im);
        return this;
    }

    public ItemBuilder removeLoreLine(String line) {
        ItemMeta im = item.getItemMeta();
        List<String> lore = new ArrayList<>(im.getLore());
        // Only the first matching line is removed, and the line must match exactly, colour codes
        // included.
        if (!lore.contains(line)) {
            return this;
        }
        lore.remove(line);
        im.setLore(lore);
        item.setItemMeta(im);
        return this;
    }

    public ItemBuilder removeLoreAt(int index) {

        ItemMeta im = item.getItemMeta();

        List<String> lore = new ArrayList<>(im.getLore());

        // Out-of-range indexes leave the lore untouched instead of throwing.
        if (index >= 0 && index < lore.size()) {
            lore.remove(index);
            im.setLore(lore);
            item.setItemMeta(im);
            return this;
        }
        return this;
    }

    public ItemBuilder addLore(String line) {
        ItemMeta im = item.getItemMeta();
        List<String> lore = new ArrayList<>();
        // An item without lore starts from an empty list, so the first call creates a one-line
        // lore.
        if (im.hasLore()) {
            lore = new ArrayList<>(im.getLore());
        }
        lore.add(ChatColor.translateAlternateColorCodes('&', line));
        im.setLore(lore);
        item.setItemMeta(im);
        return this;
    }

    public ItemBuilder setLoreLine(String line, int pos) {
        ItemMeta im = item.getItemMeta();
        List<String> lore = new ArrayList<>(im.getLore());
        // pos must index an existing lore line; the line is stored as given, without colour
        // translation.
        lore.set(pos, line);
        im.setLore(lore);
        item.setItemMeta(im);
        return this;
    }

    public ItemBuilder setColor(Color color) {
        try {
            // Only leather armour meta accepts a colour; other items are left unchanged.
            LeatherArmorMeta im = (LeatherArmorMeta) item.getItemMeta();
            im.setColor(color);
            item.setItemMeta(im);
        } catch (ClassCastException e) {
        }
        return this;
    }

    public ItemStack toItemStack() {
        // Returns the wrapped stack itself, so later builder calls still change it.
        return item;
    }

    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
