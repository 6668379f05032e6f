/*
 * Contract for one /enchantshop subcommand, which receives the unmodified command arguments.
 */
package unnamed;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface SubCommand {

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String args[]);
}
