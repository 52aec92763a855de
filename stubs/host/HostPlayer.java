// Stand-in for a player on the Minecraft server (part of the Bukkit stand-in, kept out of the plug-in jar).
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HostPlayer implements Player
{
	public final String name;
	public final List<String> messages = new ArrayList<>();
	public final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	public boolean op;
	public double health = 20;
	public int foodLevel = 20;
	public boolean allowFlight;
	public Location location;

	HostPlayer(String name, Location location)
	{
		this.name = name;
		this.location = location;
	}

	void change(String what)
	{
		System.out.println("* " + name + " " + what);
	}

	@Override
	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean isOp()
	{
		return op;
	}

	// Answers as for a permission declared "default: op".
	@Override
	public boolean hasPermission(String permission)
	{
		return op;
	}

	@Override
	public void setHealth(double health)
	{
		// Bukkit throws IllegalArgumentException for health below zero or above the player's
		// maximum; this stub stores any value, so range checks must come from the plug-in.
		this.health = health;
		change("health " + health);
	}

	@Override
	public void setFoodLevel(int level)
	{
		foodLevel = level;
		change("food level " + level);
	}

	@Override
	public boolean getAllowFlight()
	{
		return allowFlight;
	}

	@Override
	public void setAllowFlight(boolean flight)
	{
		allowFlight = flight;
		change("allow-flight " + flight);
	}

	@Override
	public boolean hasPotionEffect(PotionEffectType type)
	{
		return effects.containsKey(type);
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect)
	{
		effects.put(effect.getType(), effect);
		change("potion effect " + effect.getType().getName() + " added");
		return true;
	}

	@Override
	public void removePotionEffect(PotionEffectType type)
	{
		if(effects.remove(type) != null)
			change("potion effect " + type.getName() + " removed");
	}

	@Override
	public Location getLocation()
	{
		return location;
	}

	@Override
	public World getWorld()
	{
		return location.getWorld();
	}

	@Override
	public boolean teleport(Location to)
	{
		location = to;
		change("teleported to " + to);
		return true;
	}
}
