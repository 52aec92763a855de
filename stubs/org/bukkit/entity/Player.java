// Stand-in for the Bukkit server API: only what the plug-in and the stand-in host call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends CommandSender
{
	boolean isOp();

	boolean hasPermission(String name);

	void setHealth(double health);

	void setFoodLevel(int level);

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	boolean hasPotionEffect(PotionEffectType type);

	boolean addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);
}
