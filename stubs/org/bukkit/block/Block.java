// Stand-in for a Bukkit block: a sign with four lines.
package org.bukkit.block;

public class Block {
    final String[] lines = {"", "", "", ""};

    public Sign getState() {
        return new Sign(this);
    }
}
