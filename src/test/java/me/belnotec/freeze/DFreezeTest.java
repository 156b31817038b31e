/*
 * Runs the plugin end to end on the stub Server: start writes a saved config, enables the compiled
 * classes, joins an op named Op and a plain player Sam, and each test feeds console lines through
 * run and compares the printed text.
 */
package me.belnotec.freeze;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class DFreezeTest {

	/**
	 * Printed whenever the frozen inventory opens; Held and [Cold] come from the config written in
	 * start.
	 */
	private static final String SHOWN = "Sam sees Held {4=PACKED_ICE §bYou are frozen [Cold]}\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private File config;

	@Before
	public void start() throws Exception {
		config = new File(folder.newFolder("DFreeze"), "config.yml");
		Files.write(config.toPath(), "inventory-name: Held\nitem-lore: [Cold]\n".getBytes());
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		// Needs a build first: the plugin and its plugin.yml are read from this class folder.
		server.enable(new File("target/classes"));
		run("join Op", "op Op", "join Sam");
	}

	private String run(String... lines) throws Exception {
		// Clears earlier output so each result holds only these lines' text.
		out.reset();
		for (String line : lines) server.console(line);
		return out.toString("UTF-8");
	}

	@Test
	public void enableSavesDefaultsUnderSavedValues() throws Exception {
		assertTrue(new String(Files.readAllBytes(config.toPath())).matches("inventory-name: Held\nitem-lore: \\[Cold]\n(?s).*player-not-found: .*"));
	}

	@Test
	public void freezeHoldsPlayerUntilUnfrozen() throws Exception {
		// The close line prints SHOWN again because the listener's reopen task runs once that line
		// is handled.
		assertEquals(SHOWN + "[Sam] §bYou were frozen.\n[Op] §aSam was frozen.\nSam stays\nSam sees no inventory\n" + SHOWN, run("Op /freeze Sam", "move Sam", "close Sam"));
		assertEquals("Sam sees no inventory\n[Sam] §aYou were unfrozen.\n[Op] §aSam was unfrozen.\nSam moves\n", run("Op /freeze Sam", "move Sam"));
	}

	@Test
	public void inventoryCloseTogglesInventoryOfFrozenPlayer() throws Exception {
		assertEquals("[Op] §cSam is not frozen.\n", run("Op /inventoryclose Sam"));
		run("Op /freeze Sam");
		// Once closed, a further close no longer reopens it, yet Sam still stays.
		assertEquals("Sam sees no inventory\n[Sam] §bInventory closed.\n[Op] §aClosed for Sam.\nSam sees no inventory\nSam stays\n", run("Op /inventoryclose Sam", "close Sam", "move Sam"));
		assertEquals(SHOWN + "[Sam] §bInventory opened.\n[Op] §aOpened for Sam.\n", run("Op /inventoryclose Sam"));
	}

	@Test
	public void refusals() throws Exception {
		assertEquals("[Sam] §cNo permission.\n", run("Sam /freeze Op"));
		assertTrue(run("/freeze").contains("[console] §5Usage: §d/freeze <user>"));
		assertEquals("[Op] §cPlayer not online.\n", run("Op /freeze Bob"));
		assertEquals("[Op] §cNot on yourself.\n", run("Op /freeze Op"));
	}
}
