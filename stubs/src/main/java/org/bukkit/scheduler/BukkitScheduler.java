// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks at the server's ticks, in the order they were scheduled. */
public class BukkitScheduler {
	static class Task {
		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long due;
		boolean cancelled;

		Task(JavaPlugin plugin, Runnable runnable, long due, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;

	/** First run after delay ticks (0: the next tick), then every period ticks; a period below 0 runs once. */
	Task schedule(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(plugin, runnable, tick + Math.max(1, delay), period < 0 ? -1 : Math.max(1, period));
		tasks.add(task);
		return task;
	}

	public void runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
		schedule(plugin, runnable, delay, -1);
	}

	/** Runs the tasks that are due; a task's exception is printed and the task goes on. */
	public void tick() {
		tick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.cancelled || task.due > tick) {
				continue;
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Bukkit.getServer().print("Task of " + task.plugin.getName() + " threw " + e);
			}
			task.due += task.period;
			task.cancelled |= task.period < 0;
		}
		for (int i = tasks.size() - 1; i >= 0; i--) {
			if (tasks.get(i).cancelled) {
				tasks.remove(i);
			}
		}
	}
}
