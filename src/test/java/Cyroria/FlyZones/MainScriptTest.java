/*
 * Drives the FlyZones plugin through the scripted Server using text lines, and checks what it
 * prints and what it saves. Before each test, start builds a server in a fresh temporary folder,
 * defines region r as the box from 0,0,0 to 9,9,9, and joins an operator named op. run returns
 * everything printed while its lines execute, such as messages, velocities and flight changes, and
 * config rereads the saved config.yml, so assertions compare exact text.
 */
package Cyroria.FlyZones;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainScriptTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	MainScript plugin;
	Path config;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		plugin = (MainScript) server.getPlugin("FlyZones");
		config = folder.getRoot().toPath().resolve("plugins/FlyZones/config.yml");
		run("region r 0 0 0 9 9 9", "join op op");
	}

	String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Players and senders print through System.out, so it is swapped for a buffer while the
		// lines run and restored afterwards.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		for (String line : lines) {
			server.run(line);
		}
		System.setOut(console);
		return out.toString("UTF-8");
	}

	String config() throws IOException {
		return new String(Files.readAllBytes(config));
	}

	@Test
	public void enablingWritesTheBundledConfig() throws Exception {
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml"))), config());
	}

	/**
	 * A player p with the zone's permission and a player q with the other zone's permission both
	 * step into r. Only p may appear in the output: allowFlight and velocity 0,1,0 during the
	 * moves and four ticks, then flying on the fifth tick.
	 */
	void zoneGivesFlight(String add, String permission, String other) throws Exception {
		run("op /" + add + " r", "join p " + permission, "join q " + other);
		assertTrue(config().contains(": [r]"));
		assertEquals("p allowFlight true\np velocity 0.0,1.0,0.0\n", run("move p 1 1 1", "move q 1 1 1", "tick 4"));
		assertEquals("p flying true\n", run("tick"));
	}

	@Test
	public void donatorZone() throws Exception {
		zoneGivesFlight("adddonatorarea", "flyzone.donatorareas", "flyzone.freeareas");
	}

	@Test
	public void freeZone() throws Exception {
		zoneGivesFlight("addfreearea", "flyzone.freeareas", "flyzone.donatorareas");
	}

	@Test
	public void leavingEndsFlightButNotInCreativeNorWithConfusion() throws Exception {
		run("op /addfreearea r", "join p op", "join n op", "gamemode op CREATIVE", "effect n CONFUSION", "move p 1 1 1", "move op 1 1 1",
				"move n 1 1 1");
		assertEquals("p flying false\np allowFlight false\n", run("move p 10 1 1", "move op 10 1 1", "move n 10 1 1"));
	}

	@Test
	public void onlyAnOpNamingARegionChangesTheSavedLists() throws Exception {
		String out = run("op /addfreearea r", "op /adddonatorarea s", "join p", "p /addfreearea x", "op /adddonatorarea",
				"op /deletefreearea x", "op /deletedonatorarea x", "p /deletefreearea r", "op /deletefreearea", "op /deletefreearea r");
		assertTrue(config().contains("[]\nDonatorFlyAreaList: [s]"));
		out += run("op /deletedonatorarea s");
		assertTrue(config().contains("[]\nDonatorFlyAreaList: []"));
		// Stripping op's message prefix and the list suffix leaves one line per named command, so
		// any output from p's commands or from commands without a region name would break the
		// match.
		assertEquals("aAdded r To The Free\naAdded s To The Donator\ncThe Free\ncThe Donator\naRemoved r From The Free\naRemoved s From The Donator\n",
				out.replaceAll("op message \u00a7| FlyZones List( Does Not Contain x)?", ""));
	}

	@Test
	public void reloadTakesUpAListEditedInTheFile() throws Exception {
		Files.write(config, config().replace("FreeFlyAreaList: []", "FreeFlyAreaList: [r]").getBytes());
		assertTrue(run("join p op", "console /fzreload", "move p 1 1 1").contains("p allowFlight true"));
	}

	void pushed(double share) throws Exception {
		Player e = server.players.get("e");
		plugin.Knockback(e, server.players.get("s"));
		run("tick");
		// r = sqrt(26), about 5.099, is the distance from s at 3,1,4 to e at the origin; with
		// share 1 the expected x is about -0.824 and y about 2.528.
		double r = Math.sqrt(26);
		assertEquals(-3 / r * 1.4 * share, e.getVelocity().getX(), 1e-9);
		assertEquals((0.7 - 0.5 / r) * 4.2 * share, e.getVelocity().getY(), 1e-9);
	}

	@Test
	public void knockbackIsAFifthOnlyOverAirWithinTwentyTicks() throws Exception {
		plugin.getConfig().set("knockback", 2);
		plugin.getConfig().set("yknockback", 3);
		run("join e", "join s", "move s 3 1 4");
		pushed(1);
		// The second push comes one tick after the first with no block under e, so it gets a
		// fifth.
		pushed(0.2);
		run("tick 20");
		pushed(1);
		run("block 0 -1 0 STONE");
		// With stone at 0,-1,0 under e, the push is full even though the last push was only one
		// tick earlier.
		pushed(1);
	}
}
