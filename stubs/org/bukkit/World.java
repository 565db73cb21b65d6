// Stand-in for the Bukkit API's World (not served here): it keeps the mobs spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_6_R2.entity.CraftLivingEntity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class World {
	private final List<LivingEntity> entities = new ArrayList<>();

	/** A null type throws NullPointerException, as on the server. */
	public LivingEntity spawnCreature(Location location, EntityType type) {
		LivingEntity entity = new CraftLivingEntity(type, location);
		entities.add(entity);
		return entity;
	}

	public List<LivingEntity> getLivingEntities() {
		return entities;
	}
}
