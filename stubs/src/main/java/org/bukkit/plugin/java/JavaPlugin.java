// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	public Server server;
	public FileConfiguration config;

	public void onEnable() {}
	public Server getServer() { return server; }
	public Command getCommand(String name) { return server.commands.get(name); }
	public FileConfiguration getConfig() { return config; }
	/**
	 * A failed write throws here; Bukkit logs it.
	 */
	public void saveConfig() { config.save(); }
}
