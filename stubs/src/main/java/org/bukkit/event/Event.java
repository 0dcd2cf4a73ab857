// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.event;

/** Every event the plugins handle can be cancelled, so the flag lives here. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
