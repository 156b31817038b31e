/*
 * Toggles a player's frozen state through the plugin's shared lists. Freezing adds the target to
 * both frozen and inventory and opens the shared freeze inventory. Unfreezing removes the target
 * from frozen and, only if the target is listed in inventory, removes that entry and closes the
 * view. Every branch returns true, so Bukkit never prints the command's own usage message.
 */
package me.belnotec.freeze;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FreezeCommand implements CommandExecutor {

	// Variables
	private DFreeze plugin;

	// Constructor
	public FreezeCommand(DFreeze plugin) {
		this.plugin = plugin;
	}

	// Command
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Command sender permissions
		if (!sender.hasPermission("destrofreeze.freeze")) {
	        // Permission is checked before arguments, so senders without it never see the usage
	        // text.
	        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no-permission")));
			return true;
		}

		// Incorrect arguments
		if (args.length != 1) {
			sender.sendMessage(" ");
			// commandLabel echoes the alias actually typed, so the hint matches what the sender
			// used.
			sender.sendMessage("§5Usage: §d/" + commandLabel + " <user>");
			sender.sendMessage(" ");
			sender.sendMessage("§8§oSSTool by §8§o§nKestrelwing");
			return true;
		}

		// Get player
		Player player = plugin.getServer().getPlayer(args[0]);

		// Check if player is online
		if (player == null) {
	        // getPlayer only finds online players, returning null otherwise.
	        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("player-not-found")));
			return true;
		}

		// Sender equal player
		if (player == sender) {
            // Reference comparison is enough: a player sender is the same Player object the server
            // returns, and console never matches.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("cant-freeze-yourself")));
			return true;
		}

		// Check if player is frozen
		if (plugin.frozen.contains(player.getUniqueId())) {
			// The inventory check below is needed because the close command may already have
			// removed the entry and closed the view.
			plugin.frozen.remove(player.getUniqueId());

			// Check if inventory is opened
			if (plugin.inventory.contains(player.getUniqueId())) {
				plugin.inventory.remove(player.getUniqueId());
				player.closeInventory();
			}

            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("you-were-unfrozen")));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("player-unfrozen").replace("%player%", player.getName())));

		} else {

			// Freeze player
			plugin.frozen.add(player.getUniqueId());
			// Both lists gain the UUID together; e.g. a second /freeze on the same name then finds
			// it in frozen and takes the unfreeze branch.
			plugin.inventory.add(player.getUniqueId());
			player.openInventory(plugin.frozenInventory);

            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("you-were-frozen")));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("player-frozen").replace("%player%", player.getName())));
		}

		// Command is completed
		return true;
	}
}
