// Stand-in for the Minecraft server that hosts the plug-in (part of the Bukkit stand-in, kept out of the plug-in jar):
// it loads the plug-in named in plugin.yml, enables it, and plays the lines read from standard input.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Host implements Server
{
	public final Map<String, HostPlayer> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	public final List<String> consoleMessages = new ArrayList<>();
	public final HostWorld world = new HostWorld("world");
	private final ConsoleCommandSender console = message ->
	{
		consoleMessages.add(message);
		System.out.println("[CONSOLE] " + ChatColor.stripColor(message));
	};
	private final File folder;
	private JavaPlugin plugin;

	public Host(File folder)
	{
		this.folder = folder;
	}

	public static void main(String[] args) throws Exception
	{
		Host host = new Host(new File("."));
		host.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop"))
		{
			try
			{
				if(!line.isBlank())
					host.dispatch(line);
			}
			catch(RuntimeException e)
			{
				System.out.println("Error: " + e);
			}
		}
		host.stop();
	}

	// Loads the main class named in plugin.yml, as a server does, and enables it.
	public void start() throws ReflectiveOperationException
	{
		// Bukkit.setServer throws if a server is already set; this stub's version simply replaces
		// it, which lets the tests call start again after a restart.
		Bukkit.setServer(this);
		String main = YamlConfiguration.load(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getString("main");
		plugin = (JavaPlugin)Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void stop()
	{
		plugin.onDisable();
	}

	// join NAME | op NAME | tp NAME X Y Z | NAME /command args... | /command args... (from the console)
	public void dispatch(String line)
	{
		String[] words = line.trim().split("\\s+");
		switch(words[0])
		{
			case "join":
				players.put(words[1], new HostPlayer(words[1], new Location(world, 0, 64, 0)));
				break;
			case "op":
				players.get(words[1]).op = true;
				break;
			case "tp":
				HostPlayer walker = players.get(words[1]);
				walker.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				walker.change("walked to " + walker.location);
				break;
			default:
				boolean fromConsole = words[0].startsWith("/");
				CommandSender sender = fromConsole ? console : players.get(words[0]);
				String[] typed = Arrays.copyOfRange(words, fromConsole ? 0 : 1, words.length);
				String label = typed[0].substring(1);
				PluginCommand command = plugin.getCommand(label);
				// Unlike Bukkit's PluginCommand, this one checks no permission from plugin.yml and
				// sends no usage text when the executor returns false, so all replies come from
				// the executor.
				if(command == null)
					sender.sendMessage("Unknown command. Type \"/help\" for help.");
				else
					command.execute(sender, label, Arrays.copyOfRange(typed, 1, typed.length));
		}
	}

	@Override
	public Player getPlayer(String name)
	{
		return players.get(name);
	}

	@Override
	public World getWorld(String name)
	{
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public ConsoleCommandSender getConsoleSender()
	{
		return console;
	}

	@Override
	public File getWorldContainer()
	{
		return folder;
	}

	public static class HostWorld implements World
	{
		private final String name;
		public long time;

		HostWorld(String name)
		{
			this.name = name;
		}

		@Override
		public String getName()
		{
			return name;
		}

		@Override
		public void setTime(long time)
		{
			this.time = time;
			System.out.println("* " + name + " time " + time);
		}
	}
}
