// Stand-in for the Bukkit API's Player (not served here): an online player of the stand-in server,
// whose messages are printed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A class here, where Bukkit's Player is an interface backed by the server.
 */
public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private final List<String> permissions;
	private final Block target;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, boolean op, Block target, PrintStream out, String... permissions) {
		this.name = name;
		this.op = op;
		this.target = target;
		this.out = out;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the nodes passed to the constructor count, even for an op; Bukkit also grants a node by
	 * its default, such as one given to ops by default.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public boolean isOp() {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		// Printed with the name in brackets instead of being sent to a client, which is the form
		// the tests search for.
		out.println("[" + name + "] " + message);
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The block the player looks at. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		// Both arguments are ignored and the same fixed block comes back, whereas Bukkit traces
		// the player's line of sight up to maxDistance.
		return target;
	}
}
