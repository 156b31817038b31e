// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.*;

public class Inventory {

	private final String title;
	private final Map<Integer, ItemStack> items = new TreeMap<>();

	public Inventory(String title) { this.title = title; }
	/**
	 * Accepts any slot, unlike Bukkit.
	 */
	public void setItem(int slot, ItemStack item) { items.put(slot, item); }
	public String toString() { return title + " " + items; }
}
