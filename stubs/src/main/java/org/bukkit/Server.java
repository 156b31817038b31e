// Stand-in for the Minecraft server, and Bukkit's Server, PluginManager and scheduler.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final PrintStream out;
	public final Map<String, Command> commands = new HashMap<>();
	private final File folder;
	private final Map<String, Player> players = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private List<Runnable> tasks = new ArrayList<>();
	private final Player console = new Player("console", this);

	public Server(File folder, PrintStream out) { this.folder = folder; this.out = out; console.op = true; }

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		for (File jar : server.folder.listFiles((dir, name) -> name.endsWith(".jar"))) server.enable(jar);
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			try {
				server.console(in.nextLine());
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
	}

	public void enable(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Map<String, ?>> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		for (String name : description.get("commands").keySet()) commands.put(name, new Command());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass("" + description.get("main")).newInstance();
		plugin.server = this;
		plugin.config = new FileConfiguration(loader.getResourceAsStream("config.yml"), new File(folder, description.get("name") + "/config.yml"));
		plugin.onEnable();
	}

	public void console(String line) {
		String[] words = line.trim().split(" +");
		Player player = players.get(words[words.length - 1]);
		if (words[0].equals("join")) players.put(words[1], new Player(words[1], this));
		else if (words[0].equals("op")) player.op = true;
		else if (words[0].equals("close")) player.closeInventory();
		else if (words[0].equals("move")) {
			PlayerMoveEvent event = new PlayerMoveEvent(player);
			callEvent(event);
			out.println(words[1] + (event.isCancelled() ? " stays" : " moves"));
		} else {
			Player sender = words[0].startsWith("/") ? console : players.get(words[0]);
			int at = sender == console ? 0 : 1;
			String label = words[at].substring(1);
			if (!commands.containsKey(label)) sender.sendMessage("Unknown command: /" + label);
			else commands.get(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
		// Next tick
		List<Runnable> due = tasks;
		tasks = new ArrayList<>();
		due.forEach(Runnable::run);
	}

	public void callEvent(Object event) {
		for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
			try {
				// A throwing handler stops dispatch here; Bukkit logs it and calls the rest.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public Server getPluginManager() { return this; }
	/**
	 * Holder and size are ignored; Bukkit uses them for owner and slot count.
	 */
	public Inventory createInventory(Object holder, int size, String title) { return new Inventory(title); }
	/**
	 * Exact name only; Bukkit also matches a name prefix, ignoring case.
	 */
	public Player getPlayer(String name) { return players.get(name); }
	public Server getScheduler() { return this; }
	/**
	 * Runs after the current console line rather than on a tick, and returns no task.
	 */
	public void runTask(JavaPlugin plugin, Runnable task) { tasks.add(task); }
}
