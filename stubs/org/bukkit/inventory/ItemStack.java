// Stand-in for Bukkit's ItemStack: a material with its meta (name, lore, enchantments).
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private short durability;
    private ItemMeta meta = new ItemMeta();

    /**
     * The amount is ignored in this stub, unlike Bukkit, which keeps it as the stack size.
     */
    public ItemStack(Material type, int amount) {
        this.type = type;
    }

    public ItemStack(Material type, int amount, short damage) {
        this(type, amount);
        durability = damage;
    }

    public Material getType() {
        return type;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta.clone();
        return true;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        meta.addEnchant(enchantment, level, true);
    }

    public void addEnchantments(Map<Enchantment, Integer> enchantments) {
        enchantments.forEach(this::addUnsafeEnchantment);
    }

    public int removeEnchantment(Enchantment enchantment) {
        return meta.removeEnchant(enchantment);
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && durability == stack.durability && meta.equals(stack.meta);
    }
}
