/*
 * Plugin entry point: enabling registers Admin as the executor of "admin", writes out default
 * config values, and opens warps.yml into warpscfg, while disabling saves the warps back.
 * warpsfile and warpscfg are public because Admin edits the configuration directly and calls
 * SaveWarpConfig after each set.
 */
package AdminCommands.Ogbli.Main;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin  
{
	public File warpsfile;
	public FileConfiguration warpscfg;
	
	public void onEnable()
	{
		this.getLogger().info("Admin Commands 1.0 Enabled!");
		Commands();
		
		SetupConfigs();
	}
	
	public void onDisable()
	{ 
		if(!SaveWarpConfig())
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN+"Warps File Failed to save"); 
	}
	
	private void Commands()
	{
		this.getCommand("admin").setExecutor(new Admin(this));
	}
	
	private void SetupConfigs()
	{
		// copyDefaults followed by saveConfig writes config.yml with any missing default keys
		// filled in, so Admin's message lookups find them.
		getConfig().options().copyDefaults(true);
        saveConfig();
        
        // The data folder must exist first, since createNewFile cannot create parent directories.
        if(!getDataFolder().exists())
        	getDataFolder().mkdir();
        
        warpsfile = new File(getDataFolder(), "warps.yml"); 
        if(!warpsfile.exists())
        {
			try
			{
				warpsfile.createNewFile();
			}
			catch (IOException e){Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED+"Could not create warps.yml file"); }
        }
        // A new, empty file loads as an empty configuration, so "warps" reads as an empty list.
        warpscfg = YamlConfiguration.loadConfiguration(warpsfile);
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN+"Admin Commands warps.yml created!");
	}
	
	/**
	 * Reports failure as false instead of throwing, letting each caller choose its own message.
	 */
	public boolean SaveWarpConfig()
	{
		try
		{
			warpscfg.save(warpsfile);
			return true;
		} 
		catch (IOException e){return false;}
	}
}
