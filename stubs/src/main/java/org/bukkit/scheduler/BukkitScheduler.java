// Stand-in for the Bukkit API and server: runs tasks on the server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		Runnable task;
		long next, period;
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private int lastId;
	private long now;

	/**
	 * The plugin argument is ignored in this stub, unlike Bukkit, which rejects a null or disabled
	 * plugin when a task is scheduled.
	 */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	// A period of 0 runs the task once
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		Task t = new Task();
		t.task = task;
		t.next = now + delay;
		t.period = period;
		tasks.put(++lastId, t);
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void clear() {
		tasks.clear();
	}

	public void tick() {
		now++;
		for (int id : new ArrayList<Integer>(tasks.keySet())) {
			Task t = tasks.get(id);
			if (t != null && t.next <= now) {
				if (t.period > 0) {
					t.next += t.period;
				} else {
					tasks.remove(id);
				}
				try {
					t.task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
