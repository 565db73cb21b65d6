/*
 * Sets attribute values on a Bukkit entity by casting it to its CraftBukkit living-entity wrapper,
 * taking the server-side handle as an EntityInsentient and writing a value into one of its
 * attribute instances. Every setter follows that same path and differs only in which
 * GenericAttributes constant it looks up. A single shared object is exposed through getInstance.
 */
package me.elnotec.simpleattributes.util;

import net.minecraft.server.v1_6_R2.AttributeInstance;
import net.minecraft.server.v1_6_R2.EntityInsentient;
import net.minecraft.server.v1_6_R2.GenericAttributes;

import org.bukkit.craftbukkit.v1_6_R2.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;

/**
 * Simple API responsible for advanced mob interaction
 */

@SuppressWarnings("deprecation")
public class MobAttributes {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static MobAttributes instance = new MobAttributes();

	public static MobAttributes getInstance() {
		return instance;
	}

	public void setMaxHealth(Entity e, int maxhealth) {
		// Throws ClassCastException if the entity is not a CraftLivingEntity or its handle is not
		// an EntityInsentient.
		EntityInsentient mob = (EntityInsentient) ((CraftLivingEntity) e).getHandle();
		AttributeInstance attributes = mob.getAttributeInstance(GenericAttributes.a);
		attributes.setValue(maxhealth);
	}

	public void setFollowRange(Entity e, double range) {
		EntityInsentient mob = (EntityInsentient) ((CraftLivingEntity) e).getHandle();
		AttributeInstance attributes = mob.getAttributeInstance(GenericAttributes.b);
		attributes.setValue(range);
	}

	public void setKnockBackResistance(Entity e, double resistance) {
		EntityInsentient mob = (EntityInsentient) ((CraftLivingEntity) e).getHandle();
		AttributeInstance attributes = mob.getAttributeInstance(GenericAttributes.c);
		attributes.setValue(resistance);
	}

	public void setMobSpeed(Entity e, float speed) {
		EntityInsentient mob = (EntityInsentient) ((CraftLivingEntity) e).getHandle();
		AttributeInstance attributes = mob.getAttributeInstance(GenericAttributes.d);
		attributes.setValue(speed);
	}

	public void setAttackDamage(Entity e, double damage) {
		EntityInsentient mob = (EntityInsentient) ((CraftLivingEntity) e).getHandle();
		AttributeInstance attributes = mob.getAttributeInstance(GenericAttributes.e);
		attributes.setValue(damage);
	}
}
