/*
 * Base for the plugin tests. Each test gets its own temporary folder that every run boots a server
 * on, and edit rewrites a file the plugin saved there so the next run reads the change.
 */
package me.sellelio.enchantshop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Console;
import org.junit.jupiter.api.io.TempDir;

abstract class ServerTest {

    @TempDir
    File folder;

    // Boots the stand-in server on the folder, as the console does, and returns all it printed.
    String run(String... lines) throws Exception {
        // The update URL points at latest.txt in the test folder, the file UpdateCheckTest writes
        // before a run.
        System.setProperty("enchantshop.update-url", new File(folder, "latest.txt").toURI().toString());
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Console console = new Console(folder, new PrintStream(output, true, "UTF-8"));
        for (String line : lines) {
            console.run(line);
        }
        return output.toString("UTF-8");
    }

    void edit(String file, String from, String to) throws IOException {
        File settings = new File(folder, "plugins/EnchantShop/" + file);
        String text = new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8);
        Files.write(settings.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }
}
