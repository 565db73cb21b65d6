// Stand-in for the Bukkit API's PlayerInventory (not served here): 36 slots, the held one is slot 0.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	/** An empty hand is an AIR stack. */
	public ItemStack getItemInHand() {
		return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
	}

	public void setItemInHand(ItemStack item) {
		slots[0] = item;
	}

	/** Each stack goes to the first free slot; those that find none are returned by their index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < items.length; n++) {
			left.put(n, items[n]);
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] == null || slots[i].getType() == Material.AIR) {
					slots[i] = left.remove(n);
					break;
				}
			}
		}
		return left;
	}

	@Override
	public String toString() {
		List<ItemStack> items = new ArrayList<>();
		for (ItemStack item : slots) {
			if (item != null && item.getType() != Material.AIR) {
				items.add(item);
			}
		}
		return items.toString();
	}
}
