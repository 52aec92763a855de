// Stand-in for the Bukkit server API: only what the plug-in and the stand-in host call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Keys are whole top-level names: no nested sections.
public abstract class FileConfiguration
{
	protected final Map<String, Object> values = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private FileConfiguration defaults;

	public FileConfigurationOptions options()
	{
		return options;
	}

	public void setDefaults(FileConfiguration defaults)
	{
		this.defaults = defaults;
	}

	public Object get(String path)
	{
		// A key loaded with an empty YAML value stays here as null and hides its default, whereas
		// Bukkit drops such keys on load and returns the default.
		if(values.containsKey(path) || defaults == null)
			return values.get(path);
		return defaults.get(path);
	}

	public void set(String path, Object value)
	{
		if(value == null)
			values.remove(path);
		else
			values.put(path, value);
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public double getDouble(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number)value).doubleValue() : 0;
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		if(get(path) instanceof List)
			for(Object item : (List<?>)get(path))
				list.add(String.valueOf(item));
		return list;
	}

	public void save(File file) throws IOException
	{
		Map<String, Object> all = new LinkedHashMap<>();
		if(options.copyDefaults && defaults != null)
			all.putAll(defaults.values);
		all.putAll(values);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), saveToString(all));
	}

	protected abstract String saveToString(Map<String, Object> all);
}
