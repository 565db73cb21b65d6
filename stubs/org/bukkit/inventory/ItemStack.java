// Stand-in for the Bukkit API's ItemStack (not served here). Its modifier list stands for the
// attribute modifiers that the real server keeps in the item's NBT tag.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ItemStack {
	private final int type;
	private int amount;
	private final List<Object> modifiers = new ArrayList<>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	/** A null type throws NullPointerException, as on the server. */
	public ItemStack(Material type, int amount) {
		this.type = type.getId();
		this.amount = amount;
	}

	public Material getType() {
		return Material.getMaterial(type);
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public List<Object> getModifiers() {
		return modifiers;
	}

	@Override
	public String toString() {
		return getType() + " x " + amount + (modifiers.isEmpty() ? "" : " " + modifiers);
	}
}
