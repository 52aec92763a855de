/*
 * Handles the "admin" command for players: onCommand checks access, then dispatches on the first
 * argument to private helpers that change health, food level, flight, invisibility, position or
 * world time. Replies mostly come from the plugin's config through translateAlternateColorCodes
 * with '&', so config text can carry color codes. Warps live in Main's shared warpscfg and are
 * written to disk through SaveWarpConfig, so Main must have loaded that configuration before any
 * warp subcommand runs. Senders that are not players are refused.
 */
package AdminCommands.Ogbli.Main;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Admin implements CommandExecutor { 
	
	/**
	 * Owning plugin, read for message texts and "Tell Player" flags via getConfig, and for the
	 * warp configuration.
	 */
	private Main plugin;
	
	public Admin(Main pl) 
	{
		plugin = pl;
	}

	/**
	 * Returns false only for a non-player sender; every player path, including a refused
	 * permission, returns true, so Bukkit does not print the command's usage text.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { 
		
		// Verify the user is an operator or has the permission.
		if(sender instanceof Player)
		{
			Player player = (Player)sender;
			
			// Either the permission node or operator status is enough; lacking both, the player
			// gets a fixed red line followed by the configured "Permissions Message".
			if(!(player.hasPermission("admincommands.access") || player.isOp()))
			{
				player.sendMessage( ChatColor.RED + "You don't have permission to use this command!");
				
				String PermissionMessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Permissions Message"));
				player.sendMessage(PermissionMessage);
			}
			else
			{
				// Subcommands match case-insensitively, "invisible" and "i" reach the same
				// handler, and an unknown word or no argument at all shows Usage.
				if(args.length > 0)
				{				
					if(args[0].equalsIgnoreCase("health"))
					{
						Health(player, args);
						return true; 
					}
					else if(args[0].equalsIgnoreCase("hunger"))
					{
						Hunger(player, args);
						return true; 
					}
					else if(args[0].equalsIgnoreCase("options"))
					{
						Options(player, args);
					}
					else if(args[0].equalsIgnoreCase("teleport"))
					{
						Teleport(player, args);
					}
					else if(args[0].equalsIgnoreCase("warp"))
					{
						Warp(player, args);
					}
					else if(args[0].equalsIgnoreCase("day"))
					{
						// World time is in ticks of a 24000-tick day, where 1000 falls in daytime
						// and 13000 at night.
						player.getWorld().setTime(1000);
					}
					else if(args[0].equalsIgnoreCase("night"))
					{
						player.getWorld().setTime(13000);
					}
					else if(args[0].equalsIgnoreCase("invisible"))
					{
						Invis(player, args);
					}
					else if(args[0].equalsIgnoreCase("i"))
					{
						Invis(player, args);
					}
					else if(args[0].equalsIgnoreCase("fly"))
					{
						Fly(player, args);
					}
					else
					{
						Usage(player);
					}
				}
				else
				{
					Usage(player);
				}
			}
		}
		else
		{
			sender.sendMessage("Only players can use this command!"); 
			return false;
		}
		
		return true;
	}
	
	/**
	 * Toggles flight permission on the player named in args[1], or on the sender when no name is
	 * given; the current state picks the direction, so running it twice restores the start. For
	 * another player the sender gets the Flight/NoFlight message and the target is told only if
	 * "Fly Tell Player" is true; when the sender is the target, the "Target" messages are sent to
	 * them instead.
	 */
	private void Fly(Player player, String[] args)
	{ 
		if(args.length > 1)
		{
			Player targetplayer = Bukkit.getServer().getPlayer(args[1]);
			// A null lookup means no online player matched the name, answered with the configured
			// offline message.
			if(targetplayer == null)
			{
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Player Offline Message")));	
			}
			else
			{
				if(targetplayer.getAllowFlight())
				{
					targetplayer.setAllowFlight(false);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoFlight Message")));
					
					if(plugin.getConfig().getBoolean("Fly Tell Player"))
					{
						targetplayer.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Target NoFly Message")));
					}
				}
				else
				{
					targetplayer.setAllowFlight(true);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Flight Message")));
					
					if(plugin.getConfig().getBoolean("Fly Tell Player"))
					{
						targetplayer.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Target Fly Message")));
					}
				}
			}
		}
		else 
		{
			if(player.getAllowFlight())
			{
				player.setAllowFlight(false);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Target NoFly Message")));
			}
			else
			{
				player.setAllowFlight(true);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Target Fly Message")));
			}
		}
	}
	
	/**
	 * Same toggle pattern as Fly, driven by the invisibility potion effect; an existing
	 * invisibility effect from any source counts as on and is removed.
	 */
	private void Invis(Player player, String[] args)
	{ 
		if(args.length > 1)
		{
			Player targetplayer = Bukkit.getServer().getPlayer(args[1]);
			if(targetplayer == null)
			{
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Player Offline Message")));	
			}
			else
			{
				if(targetplayer.hasPotionEffect(PotionEffectType.INVISIBILITY))
				{
					targetplayer.removePotionEffect(PotionEffectType.INVISIBILITY);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoInvis Message")));
					
					if(plugin.getConfig().getBoolean("Invis Tell Player"))
					{
						targetplayer.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Target NoInvis Message")));
					}
				}
				else
				{
					// Duration is in ticks: 1000000 at 20 ticks per second is 50000 seconds, about
					// 13.9 hours; amplifier 1 is level II.
					targetplayer.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000, 1));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Invis Message")));
					
					if(plugin.getConfig().getBoolean("Invis Tell Player"))
					{
						targetplayer.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Target Invis Message")));
					}
				}
			}
		}
		else 
		{
			if(player.hasPotionEffect(PotionEffectType.INVISIBILITY))
			{
				player.removePotionEffect(PotionEffectType.INVISIBILITY);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Target NoInvis Message")));
			}
			else
			{
				player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000, 1));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Target Invis Message")));
			}
		}
	}
 
	/**
	 * Needs both names: moves the args[1] player to where the args[2] player stands at this
	 * moment. The from player is checked first, so if both are offline the offline message is sent
	 * once. With "Teleport Tell Players" set, both players are also told.
	 */
	private void Teleport(Player player, String[] args)
	{
		if(args.length > 2)
		{
			Player fromplayer = Bukkit.getServer().getPlayer(args[1]);
			if(fromplayer != null)
			{
				Player toplayer = Bukkit.getServer().getPlayer(args[2]);
				if(toplayer != null)
				{
					Location toLocation = toplayer.getLocation();
					fromplayer.teleport(toLocation);

					String TeleportMessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Teleport Message"));
					player.sendMessage(TeleportMessage);
					
					if(plugin.getConfig().getBoolean("Teleport Tell Players"))
					{
						String TargetMessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Target Teleport Message"));
						fromplayer.sendMessage(TargetMessage);
						
						String ToMessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Receiver Teleport Message"));
						toplayer.sendMessage(ToMessage);
					}
				}
				else
				{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Player Offline Message")));
				}
			}
			else
			{
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Player Offline Message")));
			}
		}
		else
		{
			player.sendMessage(ChatColor.RED + "Usage: /admin teleport <from player> <to player>");
		}
	}
	
	/**
	 * With three or more arguments, "set" saves a warp, "list" lists warps, and any other second
	 * word is taken as a player name to send to warp args[2]. With exactly two arguments only
	 * "list" is handled.
	 */
	private void Warp(Player player, String[] args)
	{
		if(args.length > 2)
		{
			if(args[1].equalsIgnoreCase("set"))
			{
				String warpName = args[2];
				Location location = player.getLocation();
				
				// Each warp becomes four top-level keys made by appending "x:", "y:", "z:" and
				// "world:" to its name, so warp "spawn" writes "spawnx:", "spawny:", "spawnz:" and
				// "spawnworld:". Setting an existing name overwrites them. Yaw and pitch are not
				// stored.
				plugin.warpscfg.set(warpName+"x:", location.getX());
				plugin.warpscfg.set(warpName+"y:", location.getY());
				plugin.warpscfg.set(warpName+"z:", location.getZ());
				plugin.warpscfg.set(warpName+"world:", location.getWorld().getName());
				
				// Keep the warp name in the list shown by "/admin warp list".
				List<String> currentwarps = plugin.warpscfg.getStringList("warps");
				// The contains check keeps the name list free of duplicates when a warp is re-set,
				// and the list is written back only when it grows.
				if(!currentwarps.contains(warpName))
				{
					currentwarps.add(warpName);
					plugin.warpscfg.set("warps", currentwarps);
				}
				
				// A failed save is reported, but "Warp Added" is still sent and the warp stays
				// usable from memory until the file is reloaded.
				if(!plugin.SaveWarpConfig())
					player.sendMessage(ChatColor.RED + "Failed to save warp to warps.yml");
				
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Warp Added")));
			}
			else if(args[1].equalsIgnoreCase("list"))
			{ 
				
				// In the three-argument form "list" ignores args[2].
				List<String> currentwarps = plugin.warpscfg.getStringList("warps");
				player.sendMessage(ChatColor.GOLD + "---{ Available Warps }---");
				
				for(int i  = 0; i < currentwarps.size(); ++i)
					player.sendMessage(currentwarps.get(i));
				
				return;
			}
			else
			{
				Player targetplayer = Bukkit.getServer().getPlayer(args[1]);
				if(targetplayer != null)
				{
					String warpName = args[2];
					// The world key alone decides whether the warp exists; the coordinates are
					// then read from its three sibling keys.
					if(plugin.warpscfg.getString(warpName+"world:") != null)
					{
						double x = plugin.warpscfg.getDouble(warpName+"x:");
						double y = plugin.warpscfg.getDouble(warpName+"y:");
						double z = plugin.warpscfg.getDouble(warpName+"z:");
						
						World world = Bukkit.getWorld(plugin.warpscfg.getString(warpName+"world:"));
						
						// This constructor leaves yaw and pitch at zero, so the target arrives
						// facing the default direction.
						Location location = new Location(world, x, y, z);
						targetplayer.teleport(location);
						
						player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Warp Message")));
						
						if(plugin.getConfig().getBoolean("Warp Tell Player"))
						{
							targetplayer.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Target Warp Message")));
						}
					}
					else
					{
						player.sendMessage(ChatColor.RED + "Warp not found!");
					}
				}
				else
				{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Player Offline Message")));
				}
			}
		}
		else if(args.length > 1)
		{
			if(args[1].equalsIgnoreCase("list"))
			{
				List<String> currentwarps = plugin.warpscfg.getStringList("warps");
				player.sendMessage(ChatColor.GOLD + "---{ Available Warps }---");
				
				for(int i  = 0; i < currentwarps.size(); ++i)
					player.sendMessage(currentwarps.get(i));
				
				return;
			}
		}
		else
		{
			player.sendMessage(ChatColor.RED + "Usage: /admin warp <player | set> <warp>");
		}
	} 	
	
	/**
	 * Prints the fixed help text; args is not read.
	 */
	private void Options(Player player, String[] args)
	{
		player.sendMessage(ChatColor.GOLD+""+ChatColor.BOLD+"---{ Admin Options }---");
		player.sendMessage(ChatColor.GOLD + "/admin health <player> <health>");
		player.sendMessage(ChatColor.AQUA+"Sets the player health");
		
		player.sendMessage(ChatColor.GOLD + "/admin hunger <player> <hunger>");
		player.sendMessage(ChatColor.AQUA+"Sets the player hunger");
		
		player.sendMessage(ChatColor.GOLD + "/admin teleport <from player> <to player>");
		player.sendMessage(ChatColor.AQUA+"Teleports the 'from player' to the 'to player'");
		
		player.sendMessage(ChatColor.GOLD + "/admin warp <player | set> <warp>");
		player.sendMessage(ChatColor.AQUA+"player: Teleports the player to the warp");
		player.sendMessage(ChatColor.AQUA+"set: sets a warp at your current location");
		
		player.sendMessage(ChatColor.GOLD + "/admin day");
		player.sendMessage(ChatColor.AQUA+"Sets the current worlds time to Day");
		
		player.sendMessage(ChatColor.GOLD + "/admin night");
		player.sendMessage(ChatColor.AQUA+"Sets the current worlds time to Night");
		
		player.sendMessage(ChatColor.GOLD + "/admin <invisible | i> <player");
		player.sendMessage(ChatColor.AQUA+"Gives the player invisibility");
		
		player.sendMessage(ChatColor.GOLD + "/admin <fly> <player>");
		player.sendMessage(ChatColor.AQUA+"Allows the player to fly");
		
		player.sendMessage(ChatColor.GOLD + "/admin options");
		player.sendMessage(ChatColor.AQUA+"Displays this message");
	}
	
	/**
	 * Sets food level from 0 to 20 inclusive, 20 being a full bar. Text such as "abc" makes
	 * parseInt throw, caught below as the invalid-amount message, while a number such as 25 parses
	 * but gets the range message.
	 */
	@SuppressWarnings("deprecation")
	private void Hunger(Player player, String[] args)
	{
		if(args.length > 2)
		{
			Player targetplayer = Bukkit.getServer().getPlayer(args[1]);
			// Only an online target gets here; otherwise the configured offline message is sent.
			if(targetplayer != null)
			{
				try
				{
					int Amount = Integer.parseInt(args[2]);
					if(Amount >= 0 && Amount <= 20)
					{
						targetplayer.setFoodLevel(Amount);
						
						String HungerMessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Food Message"));
						player.sendMessage(HungerMessage);
						
						if(plugin.getConfig().getBoolean("Food Tell Player"))
						{
							String TargetFoodMessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Target Food Message"));
							targetplayer.sendMessage(TargetFoodMessage);
						}
					}
					else{player.sendMessage(ChatColor.RED +"Hunger can only be between 0 and 20");}
				}
				catch(Exception e){player.sendMessage(ChatColor.RED + "Invalid amount please chose an amount between 1-20");}
			}
			else{player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Player Offline Message")));}
		}
		else{player.sendMessage(ChatColor.RED + "Usage: /admin hunger <player> <amount>");}
	}
	
	/**
	 * Same flow as Hunger, but health must be 1 to 20, so 0 is refused and this command cannot
	 * kill. The int is widened to the double that setHealth takes.
	 */
	@SuppressWarnings("deprecation")
	private void Health(Player player, String[] args)
	{
		if(args.length > 2)
		{
			Player targetplayer = Bukkit.getServer().getPlayer(args[1]);
			if(targetplayer != null)
			{
				try
				{
					int Amount = Integer.parseInt(args[2]);
					if(Amount >= 1 && Amount <= 20)
					{
						targetplayer.setHealth(Amount);
						
						String HealthMessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Health Message"));
						player.sendMessage(HealthMessage);
						
						if(plugin.getConfig().getBoolean("Health Tell Player"))
						{
							String TargetHealthMessage = ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Target Health Message"));
							targetplayer.sendMessage(TargetHealthMessage);
						}
					}
					else{player.sendMessage(ChatColor.RED +"Health can only be between 1 and 20");}
				}
				catch(Exception e){player.sendMessage(ChatColor.RED + "Invalid amount please chose an amount between 1-20");}
			}
			else{player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Player Offline Message")));}
		}
		else{player.sendMessage(ChatColor.RED + "Usage: /admin health <player> <amount>");}
	} 

	/**
	 * Shown for no argument or an unrecognized subcommand, pointing the player to "options".
	 */
	private void Usage(Player player)
	{
		player.sendMessage(ChatColor.RED + "Usage: /admin <option>"); 
		player.sendMessage(ChatColor.RED + "Type: /admin options, for available options");
	}
}
