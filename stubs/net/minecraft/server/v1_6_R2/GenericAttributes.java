// Stand-in for the server's GenericAttributes (not served here): the mob attributes by their names.
package net.minecraft.server.v1_6_R2;

public class GenericAttributes {
	public static final String a = "maxHealth";
	public static final String b = "followRange";
	public static final String c = "knockbackResistance";
	public static final String d = "movementSpeed";
	public static final String e = "attackDamage";
}
