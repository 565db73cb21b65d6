// Stand-in for the Bukkit API's Server interface (not served here); CraftServer implements it.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

public interface Server {
	Logger getLogger();

	Player[] getOnlinePlayers();

	Player getPlayer(String name);

	PluginCommand getPluginCommand(String name);
}
