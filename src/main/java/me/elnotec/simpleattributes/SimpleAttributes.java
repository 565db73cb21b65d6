/*
 * Plug-in entry point: enabling sets up MessageManager, hands the attributes command to a
 * CommandHandler, then logs the start.
 */
package me.elnotec.simpleattributes;

import me.elnotec.simpleattributes.MessageManager.PrefixType;

import org.bukkit.plugin.java.JavaPlugin;

public class SimpleAttributes extends JavaPlugin {

	@Override
	public void onEnable() {
		MessageManager.getInstance().setup();
		getCommand("attributes").setExecutor(new CommandHandler());
		MessageManager.logMessage(PrefixType.INFO, "SimpleAttributes has been enabled.");
	}
}
