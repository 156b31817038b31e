/*
 * Toggles whether an already frozen player sees the shared freeze inventory, leaving the frozen
 * list untouched. After the permission, argument-count, online and not-self checks, it requires
 * the target to be in frozen, then flips the target's entry in the plugin's inventory list and
 * opens or closes the view to match, messaging both the target and the sender. Every path returns
 * true, so Bukkit never shows its own usage text.
 */
package me.belnotec.freeze;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InventoryCloseCommand implements CommandExecutor {

	// Variables
	private DFreeze plugin;

	// Constructor
	public InventoryCloseCommand(DFreeze plugin) {
		this.plugin = plugin;
	}

	// Command
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Command sender permissions
		if (!sender.hasPermission("destrofreeze.invclose")) {
	        // Uses its own permission node, so freezing and toggling the view can be granted
	        // separately.
	        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no-permission")));
			return true;
		}

		// Incorrect arguments
		if (args.length != 1) {
			sender.sendMessage(" ");
			sender.sendMessage("§5Usage: §d/" + commandLabel + " <user>");
			sender.sendMessage(" ");
			sender.sendMessage("§8§oSSTool by §8§o§nKestrelwing");
			return true;
		}

		// Get player
		Player player = plugin.getServer().getPlayer(args[0]);

		// Check if player is online
		if (player == null) {
	        // getPlayer only finds online players, so an offline name stops here.
	        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("player-not-found")));
			return true;
		}

		// Sender equal player
		if (player == sender) {
            // Reference comparison: a player sender is the same Player object the server returns.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("cant-freeze-yourself")));
			return true;
		}

		// Check if player is frozen
		if (!plugin.frozen.contains(player.getUniqueId())) {
	        // Guarding on frozen keeps this command from adding a UUID to inventory that is not
	        // also in frozen.
	        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("player-not-frozen").replace("%player%", player.getName())));
			return true;
		}

		// Check if inventory is opened
		if (plugin.inventory.contains(player.getUniqueId())) {
			// List and view change together; e.g. a listed player is removed and the view closed,
			// and running the command again re-adds and reopens it.
			plugin.inventory.remove(player.getUniqueId());
			player.closeInventory();
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("inventory-closed")));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("player-inventory-closed").replace("%player%", player.getName())));

		} else {

			// Open inventory for player
			plugin.inventory.add(player.getUniqueId());
			// Reopens the same shared inventory object the freeze command uses.
			player.openInventory(plugin.frozenInventory);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("inventory-opened")));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("player-inventory-opened").replace("%player%", player.getName())));
		}

		// Command is completed
		return true;
	}
}
