// Stand-in for the Bukkit API: values under dotted paths, kept as nested maps.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String[] keys, boolean create) {
		Map<String, Object> m = map;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = m.get(keys[i]);
			if (!(next instanceof Map)) {
				if (!create) {
					return null;
				}
				next = new LinkedHashMap<String, Object>();
				m.put(keys[i], next);
			}
			m = (Map<String, Object>) next;
		}
		return m;
	}

	/**
	 * An empty path looks up the key "" here, whereas Bukkit returns the section itself.
	 */
	public Object get(String path) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = parent(keys, false);
		return m == null ? null : m.get(keys[keys.length - 1]);
	}

	// null removes the value
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		if (value == null) {
			Map<String, Object> m = parent(keys, false);
			if (m != null) {
				m.remove(keys[keys.length - 1]);
			}
		} else {
			parent(keys, true).put(keys[keys.length - 1], value);
		}
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object v = get(path);
		return v == null ? def : v.toString();
	}

	public int getInt(String path, int def) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : def;
	}

	public boolean getBoolean(String path, boolean def) {
		Object v = get(path);
		return v instanceof Boolean ? (Boolean) v : def;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path);
		return v instanceof Map ? new ConfigurationSection((Map<String, Object>) v) : null;
	}

	// The keys at the top of this section; deep is not followed
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}

	// Empty when the value is not a list
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		// Every element becomes a string here, with null written as "null"; Bukkit keeps only
		// strings and primitive wrappers.
		if (get(path) instanceof List<?> values) {
			for (Object o : values) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}
}
