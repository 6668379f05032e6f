/*
 * Shows players a 54-slot chest of patch notes for a chosen PatchType and prints a note in chat
 * when it is clicked. openPatchNotes records the type and a fresh inventory per player UUID,
 * schedules a task through runSync that fills it with one paper item per matching note, and opens
 * the inventory. A click in that player's own menu is cancelled, the note is found again by its
 * item title, and its text is sent together with a clickable command that reopens the same type.
 * The inventory map entry is dropped on close; the stored type is dropped only after a note is
 * clicked.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import me.sellelio.enchantshop.EnchantShop;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class PatchNotesMenu extends PluginModule implements InventoryHolder
{
    public Inventory inventory;
    private Map<UUID, Inventory> openInventories = new HashMap<>();
    /**
     * Holds the requested type's enum name per player so the reopen command can repeat it. It is
     * kept through a close and is only removed once a note is clicked.
     */
    private Map<UUID, String> patchTypes = new HashMap<>();

    public PatchNotesMenu(EnchantShop plugin)
    {
        super(plugin, true);
    }

    public void openPatchNotes(Player player, PatchType type)
    {
        patchTypes.put(player.getUniqueId(), type.name());
        // A new inventory is created on every call, replacing any earlier one stored for the same
        // player.
        openInventories.put(player.getUniqueId(), Bukkit.createInventory(this, 54,
        "Changelog for " + getPlugin().getUpdateChecker().getCurrentVersion()));

        // The inventory is opened below whether or not this task finds anything; when no note
        // matches, the player gets a chat message and the chest stays empty.
        runSync(() -> {
            // All three lists use the same filter on the requested type, so each holds exactly the
            // notes of that type; the branches below differ only in their message. With the
            // current registry, NEW_ADDITIONS gives 4 items, CHANGE 2 and BUG_FIXES 1.
            final List<PatchNote> bugFixes = getPlugin().getPatchNoteRegistry().getPatchNotes().stream()
                    .filter(patch -> patch.getType() == type)
                    .collect(Collectors.toList());
            final List<PatchNote> newAdditions = getPlugin().getPatchNoteRegistry().getPatchNotes().stream()
                    .filter(patch -> patch.getType() == type)
                    .collect(Collectors.toList());
            final List<PatchNote> changes = getPlugin().getPatchNoteRegistry().getPatchNotes().stream()
                    .filter(patch -> patch.getType() == type)
                    .collect(Collectors.toList());

            if (type == PatchType.BUG_FIXES) {
                if (bugFixes.size() == 0) {
                    player.sendMessage(ChatColor.RED + "There are no patch notes available for bug fixes");
                    return;
                }

                // addItem fills the first free slots in list order, so at most 54 notes fit.
                bugFixes.forEach(patch -> openInventories.get(player.getUniqueId()).addItem(createPatchItem(patch)));
            } else if (type == PatchType.CHANGE) {
                if (changes.size() == 0) {
                    player.sendMessage(ChatColor.RED + "There are no patch notes available for changes");
                    return;
                }

                changes.forEach(patch -> openInventories.get(player.getUniqueId()).addItem(createPatchItem(patch)));
            } else if (type == PatchType.NEW_ADDITIONS) {
                if (newAdditions.size() == 0) {
                    player.sendMessage(ChatColor.RED + "There are no patch notes available for new additions");
                    return;
                }

                newAdditions.forEach(patch -> openInventories.get(player.getUniqueId()).addItem(createPatchItem(patch)));
            } else {
                if (getPlugin().getPatchNoteRegistry().getPatchNotes().size() == 0) {
                    player.sendMessage(ChatColor.RED + "There are no patch notes available");
                    return;
                }

                getPlugin().getPatchNoteRegistry().getPatchNotes().forEach(patch -> openInventories.get(player.getUniqueId()).addItem(createPatchItem(patch)));
            }
        });

        player.openInventory(openInventories.get(player.getUniqueId()));
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event)
    {
        final Player player = (Player) event.getWhoClicked();

        // These guards limit handling to clicks inside this player's own tracked menu, on an item
        // that has meta.
        if (!openInventories.containsKey(player.getUniqueId())) return;

        if (!openInventories.get(player.getUniqueId()).equals(event.getInventory())) return;

        if (event.getCurrentItem() == null) return;

        if (event.getCurrentItem().getItemMeta() == null) return;

        if (event.getInventory() == null) return;

        // The click is cancelled so the paper items cannot be taken out of the menu.
        event.setCancelled(true);

        // The display name is built as the colour code plus the title, so stripping colours gives
        // back the title for the case-insensitive lookup.
        final PatchNote patchNote = getPlugin().getPatchNoteRegistry().findByTitle(ChatColor.stripColor(event.getCurrentItem().getItemMeta().getDisplayName()));

        if (patchNote == null) return;

        // Closing the inventory fires the close handler, which drops the openInventories entry;
        // the type in patchTypes is still read further down.
        player.closeInventory();
        player.sendMessage(" ");
        player.sendMessage(ChatColor.DARK_GRAY.toString() + ChatColor.STRIKETHROUGH + "------------------------------------------");
        player.sendMessage(ChatUtils.colorize("&6Patch - " + patchNote.getTitle() + " &7(" + patchNote.getType().toString() + "&7)"));
        player.sendMessage(patchNote.getDescription());
        final TextComponent reopenGUIMessage = new TextComponent(net.md_5.bungee.api.ChatColor.AQUA
        + "Click here to reopen the patchnotes GUI");
        // The command repeats the stored type name, for example "/enchantshop patchnotes CHANGE",
        // and so reopens the same filter.
        reopenGUIMessage.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/enchantshop patchnotes " +
        patchTypes.get(player.getUniqueId())));
        player.spigot().sendMessage(reopenGUIMessage);
        player.sendMessage(ChatColor.DARK_GRAY.toString() + ChatColor.STRIKETHROUGH + "------------------------------------------");
        player.sendMessage(" ");
        // Cleared only after the reopen command has been built from it.
        patchTypes.remove(player.getUniqueId());
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event)
    {
        // Only the inventory is forgotten here; patchTypes keeps its entry until a note is
        // clicked.
        if (!openInventories.containsKey(event.getPlayer().getUniqueId())) return;

        openInventories.remove(event.getPlayer().getUniqueId());
    }

    /**
     * The name must stay the title with only colour added, or findByTitle in the click handler
     * will not find the note.
     */
    private ItemStack createPatchItem(PatchNote note)
    {
        return new ItemBuilder(Material.PAPER)
                .setName("&6" + note.getTitle())
                .addLore("&ePatch type: &b" + note.getType().toString())
                .addLore("&eClick here for more info")
                .toItemStack();
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
