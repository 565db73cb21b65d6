package me.elnotec.simpleattributes.util;

public class MessageUtil {

	/**
	 * Turns the &-colour codes (&0 to &f, &k to &o, &r) into the § codes of Minecraft chat.
	 */
	public static String replaceColors(String message) {
		return message.replaceAll("&([0-9a-fk-or])", "\u00a7$1");
	}
}
