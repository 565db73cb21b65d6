// Stand-in for CraftBukkit's CraftLivingEntity (not served here): a spawned mob whose handle is an
// EntityInsentient.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import net.minecraft.server.v1_6_R2.EntityInsentient;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class CraftLivingEntity implements LivingEntity {
	private final String type;
	private final EntityInsentient handle = new EntityInsentient();
	private Location location;

	public CraftLivingEntity(EntityType type, Location location) {
		this.type = type.name();
		this.location = location;
	}

	public EntityInsentient getHandle() {
		return handle;
	}

	/**
	 * Always true here and only stores the location; the CraftBukkit method returns false for a
	 * dead entity or one carrying a passenger.
	 */
	@Override
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	@Override
	public String toString() {
		// Type, position and attribute map, the text the tests match; CraftBukkit's own toString
		// gives none of this.
		return type + " at " + location + " " + handle;
	}
}
