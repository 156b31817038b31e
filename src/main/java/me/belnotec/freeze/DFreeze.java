/*
 * Sets up a plugin that keeps two shared lists of player UUIDs, one for frozen players and one for
 * players shown the freeze inventory, and builds that single nine-slot inventory from config text.
 * On enable, config defaults are merged in, then load fills the lists, builds the inventory and
 * registers the command executors and listener, which all read these public fields.
 */
package me.belnotec.freeze;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class DFreeze extends JavaPlugin {

	// Variables
	public ArrayList<UUID> frozen;
	/**
	 * Kept apart from frozen so the inventory view can be closed while the player stays frozen.
	 */
	public ArrayList<UUID> inventory;
	public Inventory frozenInventory;

	// Enable
	public void onEnable() {

		// Config
		getConfig().options().copyDefaults(true);
		// Writes the merged defaults back to disk so every key read below has a value.
		saveConfig();

		// Initialize
		load();
	}

	// Initialize
	private void load() {

		// Fill variables
		frozen = new ArrayList<UUID>();
		inventory = new ArrayList<UUID>();
		// Must exist before createInventory, which writes into slot 4.
		frozenInventory = getServer().createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', getConfig().getString("inventory-name")));

		// Create inventory
		createInventory();

		// Commands and listeners
		getCommand("freeze").setExecutor(new FreezeCommand(this));
		getCommand("inventoryclose").setExecutor(new InventoryCloseCommand(this));
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
	}

	// Create inventory
	private void createInventory() {

		// Create item
		ItemStack itemStack = new ItemStack(Material.valueOf(getConfig().getString("item-in-inventory")));
		// Material.valueOf above throws if item-in-inventory is not an exact Material constant
		// name.
		ItemMeta itemMeta = itemStack.getItemMeta();

		// Item name
		itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("item-name")));

		// Item lore
		ArrayList<String> lore = new ArrayList<String>();

		// A missing or empty list gives empty lore.
		for (String string : getConfig().getStringList("item-lore")) {

			lore.add(ChatColor.translateAlternateColorCodes('&', string));
		}

		itemMeta.setLore(lore);
		// The meta is a copy, so it has to be set back for the name and lore to apply.
		itemStack.setItemMeta(itemMeta);

		// Set item
		frozenInventory.setItem(4, itemStack);
	}
}
