/*
 * Contract for a player-run command: handle arguments, give help text, name a permission.
 */
package me.elnotec.simpleattributes.util;

import org.bukkit.entity.Player;

public interface SaCommand {

	boolean onCommand(Player player, String[] args);

	String help(Player player);

	String permission();
}
