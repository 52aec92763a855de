// Stand-in for the Bukkit server API: only what the plug-in and the stand-in host call.
package org.bukkit;

public interface World
{
	String getName();

	void setTime(long time);
}
