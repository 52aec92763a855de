// Stand-in for the Bukkit server API: only what the plug-in and the stand-in host call.
package org.bukkit.potion;

public class PotionEffectType
{
	public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");

	private final String name;

	private PotionEffectType(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
