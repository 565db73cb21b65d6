// Stand-in for the Bukkit API's EntityType (not served here): a few mob types.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE, SKELETON, CREEPER, SPIDER, PIG, COW, SHEEP, WOLF;

	/** Ignores case; null for an unknown name. */
	public static EntityType fromName(String name) {
		for (EntityType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
