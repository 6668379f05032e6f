/*
 * Builds the fixed list of patch notes in its constructor and offers case-insensitive lookup by
 * title or description. The list is complete once the module is constructed. The menus read it in
 * insertion order, and the title lookup is how a clicked menu item is mapped back to its note.
 */
package unnamed;

import java.util.ArrayList;

import me.sellelio.enchantshop.EnchantShop;

public class PatchNoteRegistry extends PluginModule
{
    /**
     * Insertion order is the order in which the notes menu fills its slots.
     */
    private ArrayList<PatchNote> patchNotes = new ArrayList<>();

    public PatchNoteRegistry(EnchantShop plugin)
    {
        super(plugin);

        // Each note's PatchType decides which menu filter shows it: here one bug fix, four new
        // additions and two changes, and no note is tagged ALL.
        getPatchNotes().add(new PatchNote("Fixed a NPE", "There was an off chance that an error may occur when attempting to purchase" +
        " an enchantment.", PatchType.BUG_FIXES));

        getPatchNotes().add(new PatchNote("Added bStats", "bStats allows me to view basic information about the server in order to improve the" +
        " plugin. Find out more at: https://bstats.org/", PatchType.NEW_ADDITIONS));

        getPatchNotes().add(new PatchNote("Permission to purchase enchant", "Added an optional permission required to purchase an enchantment",
        PatchType.NEW_ADDITIONS));

        getPatchNotes().add(new PatchNote("/enchantshop patchnotes", "Server owners can now view what changes were made to the plugin in-game with a" +
        "GUI.", PatchType.NEW_ADDITIONS));

        getPatchNotes().add(new PatchNote("/enchantshop checkupdate", "Server owners can now check if an update is required without needing" +
        " to view the resource on the website", PatchType.NEW_ADDITIONS));

        getPatchNotes().add(new PatchNote("Configurable use-vault", "Some owners may have vault on their server and not want to use with it" +
        " EnchantShop. This option in the config allows them to have vault on the server without being" +
        " prompted to choose a payment method if they never want to use money as a payment type",
        PatchType.CHANGE));

        getPatchNotes().add(new PatchNote("Shop creation adjustment", "The previous version allowed you to create a shop without specifying the" +
        " enchantment or price, which results in the plugin returning the shop has been created but when players" +
        " interacted with it then it would throw errors such as no enchantment found, etc. This version refuses to create" +
        " a shop without inputting the values it needs.",
        PatchType.CHANGE));
    }

    public PatchNote findByTitle(String title)
    {
        // Compares titles ignoring case and returns the first match, or null when none matches;
        // with duplicate titles only the earliest note can be found.
        return getPatchNotes().stream().filter(note -> note.getTitle().equalsIgnoreCase(title)).findFirst().orElse(null);
    }

    public PatchNote findByDescription(String description)
    {
        // Same rule as findByTitle, applied to the full description text.
        return getPatchNotes().stream().filter(note -> note.getDescription().equalsIgnoreCase(description)).findFirst().orElse(null);
    }

    /**
     * Returns the backing list itself, so anything added or removed through it changes the lookups
     * and the menu.
     */
    public ArrayList<PatchNote> getPatchNotes() {
        return patchNotes;
    }
}
