// Stand-in for the Bukkit server API: only what the plug-in and the stand-in host call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	public static YamlConfiguration loadConfiguration(File file)
	{
		try(InputStream in = new FileInputStream(file))
		{
			return load(in);
		}
		catch(IOException e)
		{
			return new YamlConfiguration();
		}
	}

	// Reads YAML from a stream; a missing stream or an empty document loads empty.
	public static YamlConfiguration load(InputStream in)
	{
		YamlConfiguration config = new YamlConfiguration();
		Object data = in == null ? null : new Yaml().load(in);
		if(data instanceof Map)
			((Map<?, ?>)data).forEach((key, value) -> config.values.put(String.valueOf(key), value));
		return config;
	}

	@Override
	protected String saveToString(Map<String, Object> all)
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(all);
	}
}
