package me.belnotec.freeze;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerListener implements Listener {

	// Variables
	private DFreeze plugin;

	// Constructor
	public PlayerListener(DFreeze plugin) {
		this.plugin = plugin;
	}

	// Frozen players can't move
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {

		if (plugin.frozen.contains(event.getPlayer().getUniqueId())) {
			event.setCancelled(true);
		}
	}

	// Frozen inventory can't be closed
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {

		if (plugin.inventory.contains(event.getPlayer().getUniqueId())) {
			// A tick later: no inventory opens inside the close event
			plugin.getServer().getScheduler().runTask(plugin, () -> event.getPlayer().openInventory(plugin.frozenInventory));
		}
	}
}
