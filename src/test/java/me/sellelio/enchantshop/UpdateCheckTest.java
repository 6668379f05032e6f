/*
 * Checks the update check against a latest.txt written before each run. The startup log and the
 * checkupdate command report an outdated, current or development build, or a read failure, and
 * players with the notify permission are told on joining.
 */
package me.sellelio.enchantshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.Test;

class UpdateCheckTest extends ServerTest {

    /**
     * Read from the plugin.yml on the test class path, so no version number is written into the
     * tests.
     */
    private final String current = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getVersion();

    private void release(String version) throws IOException {
        Files.write(new File(folder, "latest.txt").toPath(), (version + "\n").getBytes());
    }

    @Test
    void startupLogAndCheckupdateGiveEachStatus() throws Exception {
        String[] parts = current.split("\\.");
        // Adds 10 to the minor number, so for example a running 2.3 sees 2.13 released, which is
        // newer; the version needs at least two numeric parts.
        release(parts[0] + "." + (Integer.parseInt(parts[1]) + 10));
        String outDated = run("op Steve", "Steve /enchantshop checkupdate");
        assertTrue(outDated.contains("[INFO] [EnchantShop] The server is running on an old version of EnchantShop. Your version is " + current));
        assertTrue(outDated.contains("[Steve] [EnchantShop] The server is running on an old version of EnchantShop. Your version is " + current));

        // Appending .0 gives an equal version with one more part, which still counts as latest.
        release(current + ".0");
        String upToDate = run("op Steve", "Steve /enchantshop checkupdate");
        assertTrue(upToDate.contains("[INFO] [EnchantShop] The server is running on the latest version of EnchantShop."));
        assertTrue(upToDate.contains("[Steve] [EnchantShop] The server is running on the most up to date version of the plugin"));

        // 0.9 is below the running version, which counts as a development build.
        release("0.9");
        String unreleased = run("op Steve", "Steve /enchantshop checkupdate");
        assertTrue(unreleased.contains("[INFO] [EnchantShop] Your server is running a development build of EnchantShop."));
        assertTrue(unreleased.contains("[Steve] [EnchantShop] Your server is running a development build of EnchantShop."));

        // An empty release cannot be read: one warning goes to the log and nothing is sent to
        // Steve.
        release("");
        String unread = run("op Steve", "Steve /enchantshop checkupdate");
        assertEquals(1, unread.split("\\[WARNING] \\[EnchantShop] Could not read the latest version").length - 1);
        assertFalse(unread.contains("[Steve]"));
    }

    @Test
    void joinNoticeGoesToPlayersWithTheNotifyPermission() throws Exception {
        release("999.0");
        // Only Steve has the notify node, so Alex gets no message.
        String output = run("perm Steve enchantshop.notify-update", "join Steve", "join Alex");
        assertTrue(output.contains("[Steve] [EnchantShop] The server is running on an old version of EnchantShop. Your version is "
                + current + " and the latest version is 999.0. Download it at https://www.spigotmc.org/resources/14273/"));
        assertFalse(output.contains("[Alex]"));
    }
}
