// Stand-in for Bukkit's ChatColor: the colour codes the plug-in uses.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * Only seven constants here, unlike Bukkit's ChatColor, which defines every colour and format
     * code.
     */
    RED('c'), DARK_GRAY('8'), GRAY('7'), GOLD('6'), YELLOW('e'), BOLD('l'), STRIKETHROUGH('m');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("\u00A7[0-9a-fk-orA-FK-OR]", "");
    }
}
