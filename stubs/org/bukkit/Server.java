// Stand-in for the Bukkit server API: only what the plug-in and the stand-in host call.
package org.bukkit;

import java.io.File;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public interface Server
{
	Player getPlayer(String name);

	World getWorld(String name);

	ConsoleCommandSender getConsoleSender();

	File getWorldContainer();
}
