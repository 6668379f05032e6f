package unnamed;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;

public class ChatUtils {

    public static String colorize(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    // DAMAGE_ALL becomes Damage All
    public static String formatEnchantName(String name) {
        return Arrays.stream(name.split("_"))
                .map(word -> word.charAt(0) + word.substring(1).toLowerCase())
                .collect(Collectors.joining(" "));
    }

    // Puts each part of the purchase log's hover text on its own line
    public static String getSeparator() {
        return "\n";
    }
}
