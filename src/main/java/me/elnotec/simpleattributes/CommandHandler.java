package me.elnotec.simpleattributes;

import java.util.Arrays;
import java.util.LinkedHashMap;

import me.elnotec.simpleattributes.MessageManager.PrefixType;
import me.elnotec.simpleattributes.commands.CommandAdd;
import me.elnotec.simpleattributes.commands.CommandCustom;
import me.elnotec.simpleattributes.commands.CommandGive;
import me.elnotec.simpleattributes.commands.CommandItem;
import me.elnotec.simpleattributes.commands.CommandMob;
import me.elnotec.simpleattributes.util.SaCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The /attributes executor: the first word picks the SaCommand, which gets the words after it. No
 * word or an unknown one lists the help of each command the player may use.
 */
public class CommandHandler implements CommandExecutor {

	private LinkedHashMap<String, SaCommand> commands = new LinkedHashMap<String, SaCommand>();

	public CommandHandler() {
		commands.put("add", new CommandAdd());
		commands.put("custom", new CommandCustom());
		commands.put("give", new CommandGive());
		commands.put("item", new CommandItem());
		commands.put("mob", new CommandMob());
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// SaCommand takes a Player, so console senders cannot be passed.
		if (!(sender instanceof Player)) {
			sender.sendMessage("This command is only for players.");
			return true;
		}
		Player player = (Player) sender;
		SaCommand command = args.length == 0 ? null : commands.get(args[0].toLowerCase());
		if (command == null) {
			for (SaCommand c : commands.values()) {
				if (player.hasPermission(c.permission()) || player.isOp()) {
					MessageManager.sendMessage(PrefixType.INFO, c.help(player), player);
				}
			}
			return true;
		}
		return command.onCommand(player, Arrays.copyOfRange(args, 1, args.length));
	}
}
