/*
 * Asks the SpigotMC update endpoint, or the URL in the enchantshop.update-url system property, for
 * the newest version once, inside the constructor. It compares that version with the running one
 * and stores a status, which the getters then expose. If the request or a parse fails, a warning
 * is logged and the status stays null.
 */
package me.sellelio.enchantshop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class UpdateChecker {

    public enum UpdateStatus {
        UP_TO_DATE,
        OUT_DATED,
        UNRELEASED
    }

    private final String currentVersion;
    private final String downloadUrl;
    private String latestVersion;
    private UpdateStatus status;

    public UpdateChecker(EnchantShop plugin, int resourceId) {
        currentVersion = plugin.getDescription().getVersion();
        downloadUrl = "https://www.spigotmc.org/resources/" + resourceId + "/";

        final String url = System.getProperty("enchantshop.update-url", "https://api.spigotmc.org/legacy/update.php?resource=" + resourceId);

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
            // An empty response makes readLine return null, and the resulting NullPointerException
            // is caught below as a RuntimeException.
            latestVersion = reader.readLine().trim();

            final int comparison = compare(currentVersion, latestVersion);
            // With 1.9 running and 1.10 published, compare is negative and the status is
            // OUT_DATED; 2.0 running against 1.10 gives UNRELEASED.
            status = comparison == 0 ? UpdateStatus.UP_TO_DATE : comparison < 0 ? UpdateStatus.OUT_DATED : UpdateStatus.UNRELEASED;
        } catch (IOException | RuntimeException e) {
            plugin.getLogger().warning("Could not read the latest version of EnchantShop: " + e);
        }
    }

    // Dotted versions compare part by part as numbers, so 1.10 is newer than 1.9
    private static int compare(String version, String other) {
        final String[] parts = version.split("\\.");
        final String[] otherParts = other.split("\\.");

        // A missing part counts as 0, so 1.2 equals 1.2.0. A part that isn't a plain number, such
        // as 0-SNAPSHOT, throws NumberFormatException, which the constructor catches.
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            final int difference = Integer.compare(i < parts.length ? Integer.parseInt(parts[i]) : 0,
                    i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0);

            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    public UpdateStatus getStatus() {
        return status;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
