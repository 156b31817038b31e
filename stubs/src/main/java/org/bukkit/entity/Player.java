// Stand-in for Bukkit's Player, and the console; an op has every permission.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

	public boolean op;
	private final String name;
	private final Server server;

	public Player(String name, Server server) { this.name = name; this.server = server; }
	public String getName() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	/**
	 * A non-op holds no permission here, even ones Bukkit gives everyone by default.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { server.out.println("[" + name + "] " + message); }
	public void openInventory(Inventory inventory) { server.out.println(name + " sees " + inventory); }
	public void closeInventory() { server.out.println(name + " sees no inventory"); server.callEvent(new InventoryCloseEvent(this)); }
}
