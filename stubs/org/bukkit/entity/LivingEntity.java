// Stand-in for the Bukkit API's LivingEntity (not served here).
package org.bukkit.entity;

public interface LivingEntity extends Entity {
}
