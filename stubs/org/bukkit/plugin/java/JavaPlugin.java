// Stand-in for the Bukkit server API: only what the plug-in and the stand-in host call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin
{
	private final FileConfiguration description = YamlConfiguration.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Logger getLogger()
	{
		return Logger.getLogger(description.getString("name"));
	}

	public File getDataFolder()
	{
		return new File(Bukkit.getServer().getWorldContainer(), "plugins/" + description.getString("name"));
	}

	// The command declared under "commands" in plugin.yml, or null.
	public PluginCommand getCommand(String name)
	{
		Object declared = description.get("commands");
		// Only the exact declared name is found, unlike Bukkit, where case and declared aliases do
		// not matter.
		if(!(declared instanceof Map && ((Map<?, ?>)declared).containsKey(name)))
			return null;
		return commands.computeIfAbsent(name, key -> new PluginCommand());
	}

	// config.yml of the data folder, with the jar's config.yml as its defaults.
	public FileConfiguration getConfig()
	{
		if(config == null)
		{
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
			config.setDefaults(YamlConfiguration.load(getClass().getClassLoader().getResourceAsStream("config.yml")));
		}
		return config;
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(getDataFolder(), "config.yml"));
		}
		catch(IOException e)
		{
			getLogger().log(Level.SEVERE, "Could not save config.yml", e);
		}
	}
}
