// Stand-in for the Bukkit server API: only what the plug-in and the stand-in host call.
package org.bukkit.command;

public abstract class Command
{
}
