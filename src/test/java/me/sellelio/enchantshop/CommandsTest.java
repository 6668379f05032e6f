/*
 * Drives the plugin through console lines and checks what it prints: the settings files written on
 * a first start and reread on the next, the sub-command help and tab list by permission, the debug
 * toggle, and the enchantments and patch-notes menus.
 */
package me.sellelio.enchantshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void startWritesTheSettingsAndTheNextStartUsesTheirEdits() throws Exception {
        // This first run only starts and stops the server, so the files exist for the edits below.
        String first = run("stop");
        assertTrue(first.contains("[INFO] [EnchantShop] Successfully hooked up into Vault!"));
        assertTrue(first.contains("Disabling EnchantShop"));
        assertTrue(new File(folder, "plugins/EnchantShop/messages.yml").exists());

        // The edits give the next start a new title, Vault switched off, the alias sharp in place
        // of damage_all and a new payment message.
        edit("config.yml", "sign-title: '&8[&3Enchant&8]'", "sign-title: '&6[Shop]'");
        edit("config.yml", "use-vault: true", "use-vault: false");
        edit("enchantments.yml", "- damage_all", "- sharp");
        edit("messages.yml", "This shop now takes {type}.", "Paid in {type}");

        String second = run("perm Steve enchantshop.create", "sign Steve s1 [shop]|sharp|2|5", "show s1");
        assertTrue(second.contains("[WARNING] [EnchantShop] Cannot hook up into an economy class"));
        assertTrue(second.contains("[Steve] Paid in XP"));
        assertTrue(second.contains("line 0: \u00A76[Shop]\nline 1: sharp\nline 2: 2\nline 3: 5 Levels"));
    }

    @Test
    void enchantshopListsTheSubCommandsToWhoMayUseThemAllAndRunsEachForItsNode() throws Exception {
        String output = run("op Steve", "Steve /enchantshop", "Steve /enchantshop unknown", "tab Steve /enchantshop ",
                "perm Alex enchantshop.command.debug", "Alex /enchantshop", "Alex /enchantshop debug", "Alex /enchantshop enchants");
        for (String command : new String[] {"debug", "checkupdate", "enchants", "patchnotes"}) {
            // split yields one more piece than there are matches; two means the line came once for
            // the bare command and once for the unknown one.
            assertEquals(2, output.split("\\[Steve] /enchantshop " + command + " - ").length - 1);
        }
        assertTrue(output.contains("\nenchants patchnotes debug checkupdate\n"));
        // Alex holds only the debug node, so the bare command and enchants are refused while debug
        // runs.
        assertTrue(output.contains("[Alex] You do not have permission to execute this command\n[Alex] [EnchantShop] Debug mode is now on\n"
                + "[Alex] You do not have permission to execute this command\n"));
    }

    @Test
    void debugTogglesThePlayersDebugMode() throws Exception {
        String output = run("op Steve", "Steve /enchantshop debug", "Steve /enchantshop debug");
        assertTrue(output.contains("[Steve] [EnchantShop] Debug mode is now on\n[Steve] [EnchantShop] Debug mode is now off"));
    }

    @Test
    void enchantsShowsEachEnchantmentWithItsAliasesAndCancelsClicks() throws Exception {
        String output = run("op Steve", "Steve /enchantshop enchants", "click Steve 0", "show Steve");
        assertTrue(output.contains("inventory: Registered Enchants"));
        assertTrue(output.contains("ENCHANTED_BOOK \"DAMAGE_ALL\" |  - damage_all"));
        assertTrue(output.contains("slot 0: ENCHANTED_BOOK"));
    }

    @Test
    void patchNotesShowTheChosenTypeAndAClickPrintsTheNote() throws Exception {
        String output = run("op Steve", "Steve /enchantshop patchnotes bug_fixes", "show Steve", "click Steve 0",
                "Steve /enchantshop patchnotes", "show Steve", "Steve /enchantshop patchnotes features");
        // The level line right after slot 0 shows it is the only item in the BUG_FIXES menu.
        assertTrue(output.contains("slot 0: PAPER \"Fixed a NPE\" | Patch type: BUG_FIXES | Click here for more info\nlevel"));
        assertTrue(output.contains("[Steve] Patch - Fixed a NPE (BUG_FIXES)"));
        assertTrue(output.contains("[click: /enchantshop patchnotes BUG_FIXES]"));
        assertTrue(output.contains("slot 6: PAPER \"Shop creation adjustment\""));
        // features is no PatchType name, so the valid names are listed.
        assertTrue(output.contains("[Steve] Unknown patch type, use one of [BUG_FIXES, NEW_ADDITIONS, CHANGE, ALL]"));
    }
}
