// Stand-in for the Bukkit API's Entity (not served here).
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
	boolean teleport(Location location);
}
