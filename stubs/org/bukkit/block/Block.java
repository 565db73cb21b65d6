// Stand-in for the Bukkit API's Block (not served here).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** A new Location on each call. */
	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
