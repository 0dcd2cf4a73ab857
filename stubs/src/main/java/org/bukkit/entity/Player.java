// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.server.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

/** A player on the stand-in; the server makes one of its version's CraftPlayer at each join. */
public class Player extends Entity implements CommandSender {
	private final String name;
	private boolean op;
	public final Set<String> permissions = new HashSet<String>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean flying, allowFlight;
	private final PlayerInventory inventory = new PlayerInventory();
	private final EntityPlayer handle = new EntityPlayer(this);

	public Player(String name) {
		super(EntityType.PLAYER, new Location(Bukkit.getServer().getWorld(), 0.5, 64, 0.5), new Vector());
		this.name = name;
		place(getLocation());
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		// Ops pass every check here; in Bukkit an op still lacks a permission whose default is
		// false, and a permission whose default is true is held by everyone.
		return permissions.contains(permission) || op;
	}

	public boolean isOnline() {
		return true;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		// Always slot 0 here, whereas Bukkit reads the hotbar slot the player has selected.
		ItemStack item = inventory.getItem(0);
		return item != null ? item : new ItemStack(Material.AIR);
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(0, item);
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("sound " + sound + " to " + name);
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("message to " + name + ": " + message);
	}

	public void addPotionEffect(PotionEffect effect) {
		Bukkit.getServer().print("potion " + effect + " to " + name);
	}

	/** The client's side of the stand-in; plugins reach it through their version's CraftPlayer. */
	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	void landed(double fall) {
		if (fall > 3) {
			EntityDamageEvent event = new EntityDamageEvent(this, EntityDamageEvent.DamageCause.FALL);
			Bukkit.getPluginManager().callEvent(event);
			Bukkit.getServer().print(String.format(Locale.ROOT, "fall damage %s %.2f %s", name, fall - 3,
					event.isCancelled() ? "cancelled" : "taken"));
		}
	}

	@Override
	void moved() {
		Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(this));
	}

	@Override
	public String toString() {
		return name;
	}
}
