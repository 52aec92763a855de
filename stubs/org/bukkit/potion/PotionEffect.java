// Stand-in for the Bukkit server API: only what the plug-in and the stand-in host call.
package org.bukkit.potion;

public class PotionEffect
{
	private final PotionEffectType type;

	public PotionEffect(PotionEffectType type, int duration, int amplifier)
	{
		// Duration and amplifier are dropped, unlike Bukkit, which keeps both.
		this.type = type;
	}

	public PotionEffectType getType()
	{
		return type;
	}
}
