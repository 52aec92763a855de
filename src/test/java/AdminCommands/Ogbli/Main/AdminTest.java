/*
 * Runs the AdminCommands plug-in end to end: each test joins Steve as operator and Alex as a plain
 * player, feeds text lines to Host.dispatch, then checks what each player was told, their health,
 * food, location, flight and invisibility, and the world time. A player's messages build up until
 * told drains them, so each check covers only what arrived since that player's previous told call.
 * Restarting means host.stop then start, so only files on disk carry over.
 */
package AdminCommands.Ogbli.Main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import host.HostPlayer;

// Each test runs the plug-in as the stand-in server loads it, in a fresh server folder.
class AdminTest
{
	@TempDir
	File folder;
	Host host;

	@BeforeEach
	void start() throws Exception
	{
		// Each call makes a new Host, plug-in instance and player map, so a restart reloads from
		// the folder instead of reusing memory.
		host = new Host(folder);
		host.start();
		// Only Steve is op, and HostPlayer.hasPermission returns the op flag, so Alex fails the
		// access check.
		run("join Steve", "op Steve", "join Alex");
	}

	void run(String... lines)
	{
		for(String line : lines)
			host.dispatch(line);
	}

	HostPlayer player(String name)
	{
		return host.players.get(name);
	}

	// What the player was told since the last call, colours stripped.
	List<String> told(String name)
	{
		List<String> messages = player(name).messages.stream().map(ChatColor::stripColor).toList();
		// Clearing leaves the returned list intact because toList built a separate list.
		player(name).messages.clear();
		return messages;
	}

	@Test
	void enableWritesConfigAndWarpsAndAnswersAdmin() throws Exception
	{
		String config = Files.readString(new File(folder, "plugins/AdminCommands/config.yml").toPath());
		assertTrue(config.contains("Permissions Message: '&cOnly operators") && config.contains("Fly Tell Player: true"));
		assertTrue(new File(folder, "plugins/AdminCommands/warps.yml").isFile());
		run("Steve /admin", "Steve /admin nonsense");
		String usage = "Usage: /admin <option>", options = "Type: /admin options, for available options";
		// A bare /admin and an unknown option give the same two usage lines, hence the pair twice.
		assertEquals(List.of(usage, options, usage, options), told("Steve"));
		run("Steve /admin options");
		List<String> help = told("Steve");
		assertEquals(List.of("---{ Admin Options }---", "/admin health <player> <health>"), help.subList(0, 2));
		assertEquals("Displays this message", help.get(help.size() - 1));
	}

	@Test
	void healthAndHungerSetTheTargetAndTellBoth()
	{
		run("Steve /admin health Alex 5", "Steve /admin hunger Alex 7");
		assertEquals(5, player("Alex").health);
		assertEquals(7, player("Alex").foodLevel);
		assertEquals(List.of("Health set.", "Hunger set."), told("Steve"));
		assertEquals(List.of("An admin set your health.", "An admin set your hunger."), told("Alex"));
	}

	@Test
	void teleportMovesFromPlayerToToPlayer()
	{
		// Alex is moved off the shared spawn at 0, 64, 0 first; otherwise equal locations would
		// hold even if teleport did nothing.
		run("tp Alex 10 70 -3", "Steve /admin teleport Steve Alex");
		assertEquals(player("Alex").location, player("Steve").location);
		assertEquals(List.of("Player teleported.", "An admin teleported you."), told("Steve"));
		assertEquals(List.of("An admin teleported a player to you."), told("Alex"));
	}

	@Test
	void warpIsKeptAcrossRestartListedAndReached() throws Exception
	{
		run("tp Steve 5 65 -7", "Steve /admin warp set home");
		assertEquals(List.of("Warp set."), told("Steve"));
		host.stop();
		// The restart drops the plug-in's memory, so reaching home afterwards shows the warp was
		// read back from the folder.
		start();
		run("Steve /admin warp list", "Steve /admin warp Alex home");
		assertEquals(List.of("---{ Available Warps }---", "home", "Player warped."), told("Steve"));
		assertEquals(List.of("An admin warped you."), told("Alex"));
		assertEquals("world 5.0, 65.0, -7.0", player("Alex").location.toString());
	}

	@Test
	void dayAndNightSetTheSendersWorldTime()
	{
		run("Steve /admin night");
		assertEquals(13000, host.world.time);
		run("Steve /admin day");
		assertEquals(1000, host.world.time);
	}

	@Test
	void invisibleAndFlyToggleOnTheNamedPlayerOrTheSender()
	{
		// With a name, each toggle acts on that player, and without one, on the sender; i and
		// invisible both reach the invisibility toggle.
		run("Steve /admin i Alex", "Steve /admin fly Alex", "Steve /admin invisible", "Steve /admin fly");
		assertTrue(player("Alex").hasPotionEffect(PotionEffectType.INVISIBILITY) && player("Alex").allowFlight);
		assertTrue(player("Steve").hasPotionEffect(PotionEffectType.INVISIBILITY) && player("Steve").allowFlight);
		assertEquals(List.of("You are now invisible.", "You can now fly."), told("Alex"));
		run("Steve /admin invisible Alex", "Steve /admin fly Alex", "Steve /admin i", "Steve /admin fly");
		assertFalse(player("Alex").hasPotionEffect(PotionEffectType.INVISIBILITY) || player("Alex").allowFlight);
		assertFalse(player("Steve").hasPotionEffect(PotionEffectType.INVISIBILITY) || player("Steve").allowFlight);
		assertEquals(List.of("You are visible again.", "You can no longer fly."), told("Alex"));
		assertEquals(List.of("Player is now invisible.", "Player can now fly.", "You are now invisible.", "You can now fly."), told("Steve").subList(0, 4));
	}

	@Test
	void consoleAndPlayersWithoutAccessAreRefused()
	{
		run("/admin day", "Alex /admin day");
		// The console already held one line before this command, so the refusal is at index 1.
		assertEquals(List.of("Only players can use this command!"), host.consoleMessages.subList(1, 2));
		assertEquals(List.of("You don't have permission to use this command!", "Only operators or holders of admincommands.access can use /admin."), told("Alex"));
		assertEquals(0, host.world.time);
	}

	@Test
	void badTargetsAmountsAndArgumentsChangeNothing()
	{
		// Bob never joined; 0 and 21 lie just outside the ranges; lots is not a number; the rest
		// lack arguments or name a warp never set.
		run("Steve /admin health Bob 5", "Steve /admin fly Bob", "Steve /admin health Alex 0", "Steve /admin hunger Alex 21",
				"Steve /admin health Alex lots", "Steve /admin hunger Alex", "Steve /admin teleport Alex", "Steve /admin warp",
				"Steve /admin warp Alex nowhere");
		assertEquals(List.of("That player is not online.", "That player is not online.", "Health can only be between 1 and 20",
				"Hunger can only be between 0 and 20", "Invalid amount please chose an amount between 1-20",
				"Usage: /admin hunger <player> <amount>", "Usage: /admin teleport <from player> <to player>",
				"Usage: /admin warp <player | set> <warp>", "Warp not found!"), told("Steve"));
		// 20 is HostPlayer's starting health and food, so no bad line changed Alex.
		assertEquals(20, player("Alex").health);
		assertEquals(20, player("Alex").foodLevel);
		assertEquals(List.of(), told("Alex"));
	}

	@Test
	void tellPlayerSwitchOffKeepsTheTargetUntold() throws Exception
	{
		// The plug-in is stopped before the file is replaced, and start then builds a fresh
		// plug-in that reads it.
		host.stop();
		// Only one key is written; other settings fall back to the bundled config.yml that
		// getConfig sets as defaults.
		Files.writeString(new File(folder, "plugins/AdminCommands/config.yml").toPath(), "Health Tell Player: false\n");
		start();
		run("Steve /admin health Alex 3");
		assertEquals(3, player("Alex").health);
		assertEquals(List.of("Health set."), told("Steve"));
		assertEquals(List.of(), told("Alex"));
	}
}
