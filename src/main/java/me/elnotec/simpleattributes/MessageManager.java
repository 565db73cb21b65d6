/*
 * Keeps one colour-code prefix per message kind and uses it to write both player chat lines and
 * server log lines. setup must run before either static method, because until then the map is
 * empty, prefix.get returns null and string concatenation prints "null" in front of every message.
 */
package me.elnotec.simpleattributes;

import java.util.HashMap;
import java.util.logging.Logger;

import me.elnotec.simpleattributes.util.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MessageManager {

	public static MessageManager instance = new MessageManager();

	public static MessageManager getInstance() {
		return instance;
	}

	/**
	 * Static, so every MessageManager and both static methods share the one map that setup fills.
	 */
	private static HashMap<PrefixType, String> prefix = new HashMap<PrefixType, String>();

	public enum PrefixType {
		MAIN, INFO, WARNING, ERROR;
	}

	public void setup() {
		prefix.put(PrefixType.MAIN, MessageUtil.replaceColors("&2[SA]"));
		prefix.put(PrefixType.INFO, MessageUtil.replaceColors("&f"));
		prefix.put(PrefixType.WARNING, MessageUtil.replaceColors("&c"));
		prefix.put(PrefixType.ERROR, MessageUtil.replaceColors("&4"));

	}

	/**
	 * Only INFO, WARNING and ERROR reach a log level; MAIN falls into the default branch and the
	 * message is dropped without output.
	 */
	public static void logMessage(PrefixType type, String msg) {
		Logger logger = Bukkit.getServer().getLogger();
		switch (type) {
			case INFO:
				logger.info(prefix.get(type) + msg);
				break;
			case WARNING:
				logger.warning(prefix.get(type) + msg);
				break;
			case ERROR:
				logger.severe(prefix.get(type) + msg);
				break;
			default:
				break;
		}
	}

	public static void sendMessage(PrefixType type, String msg, Player player) {
		// The chat line is the MAIN tag, a space, then the given type's colour code and the text,
		// so a WARNING shows the tag followed by the text in the warning colour.
		player.sendMessage(prefix.get(PrefixType.MAIN) + " " + prefix.get(type) + msg);
	}

}
