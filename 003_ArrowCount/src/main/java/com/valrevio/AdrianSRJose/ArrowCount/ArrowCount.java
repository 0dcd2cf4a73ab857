/*
 * Counts a player's arrows and shows the result through a Bar implementation chosen for the
 * running server. onEnable registers the plugin as its own listener, writes defaults for any key
 * missing under ArrowCount-Config, saves only when something was added, and then copies the three
 * texts into fields. An arrow launched by a non-creative player who has ArrowCount.use or is op
 * produces repeated symbols plus the total text. A right click with a bow while holding no arrows
 * produces the empty text instead. Both paths end in sendBarMess, which loads the version class
 * again on every call.
 */
package com.valrevio.AdrianSRJose.ArrowCount;

import com.valrevio.AdrianSRJose.ArrowCount.bar.Bar;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ArrowCount extends JavaPlugin implements Listener {


	/**
	 * Fallback texts, each replaced in onEnable unless the config returns null for its key.
	 */
	private String symbol = "&a&l|";
	private String total = "&0&l(Total: {TOTAL})";
	private String noArrows = "&4&l(EMPTY)";
	
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN+"§lArrowCount Enabled");
		PluginManager manager = Bukkit.getPluginManager();
		manager.registerEvents(this, this);
		saveDefaultConfig();
		
		// Counts the keys added here, so the file is written only when defaults were filled in.
		int save = 0;
		if(!getConfig().isConfigurationSection("ArrowCount-Config")) {
			getConfig().createSection("ArrowCount-Config");save++;
		}
		ConfigurationSection ac = getConfig().getConfigurationSection("ArrowCount-Config");
			
		if(!ac.isSet("Symbol")) {ac.set("Symbol", "&8&l|");save++;}
		if(!ac.isSet("Total")) {ac.set("Total", "&7&l(Total: {TOTAL})");save++;}
		if(!ac.isSet("NoArrows")) {ac.set("NoArrows", "&4&l(EMPTY)");save++;}
		if(save > 0) {
			saveConfig();
		}
		
		String fs = ac.getString("Symbol");
		if(fs != null) {symbol = fs;}
		
		String ts = ac.getString("Total");
		if(ts != null) {total = ts;}
		
		String es = ac.getString("NoArrows");
		if(es != null) {noArrows = es;}
			
		
	}
	
	public void onDisable() {
		
	}
	
	@EventHandler
	public void reloadMess(PlayerInteractEvent eve) {
		// An empty NoArrows text turns the empty-quiver message off.
		if(this.noArrows == null || this.noArrows.equalsIgnoreCase("")) {return;}
		Player p = eve.getPlayer();
		if(p.getGameMode() == GameMode.CREATIVE) {return;}
		// Only right clicks, on air or on a block, continue past here.
		if(!(eve.getAction() == Action.RIGHT_CLICK_AIR) && !(eve.getAction() == Action.RIGHT_CLICK_BLOCK)) {return;}
		if((p != null && p.isOnline() && p.hasPermission("ArrowCount.use")) || p.isOp()) {
			if(p.getItemInHand() == null || p.getItemInHand().getType() != Material.BOW) {return;}
			PlayerInventory inv = p.getInventory();
			// Any arrow in the inventory ends the check, so the message appears only when none are
			// left.
			if(inv.containsAtLeast(new ItemStack(Material.ARROW), 1)) {return;}
			this.sendBarMess(p, ChatColor.translateAlternateColorCodes('&', this.noArrows));

		}
				
		
	}
	
	@EventHandler
	public void onShot(ProjectileLaunchEvent eve) {
		if(this.total == null && this.symbol == null) {return;}
		// When both texts are empty, the shot message is turned off.
		if(this.total.equalsIgnoreCase("") && this.symbol.equalsIgnoreCase("")) {return;}

		
		if(eve.getEntity() instanceof Arrow) {
			Arrow arrow = (Arrow) eve.getEntity();
			if(arrow.getShooter() != null && arrow.getShooter() instanceof Player) {
				Player p = (Player)arrow.getShooter();
				if(p.getGameMode() == GameMode.CREATIVE) {return;}
				if((p != null && p.isOnline() && p.hasPermission("ArrowCount.use")) || p.isOp()) {
					PlayerInventory inv = p.getInventory();
					// For example, five arrows before the shot give 4 here, so the symbol repeats
					// four times, followed by a space and the total text with {TOTAL} set to 4.
					int total = getArrowsOnInv(inv);
					String symbols = "";
					for(int x = 0; x < total; x++) {
						symbols += ChatColor.translateAlternateColorCodes('&', this.symbol);
					}
					String tomess = ChatColor.translateAlternateColorCodes('&', this.total);
					tomess = tomess.replace("{TOTAL}", String.valueOf(total));
					this.sendBarMess(p, symbols + " " + tomess);
				}
			}
		}
	}

	
	/**
	 * Any Throwable while finding, casting or creating the class only logs the console notice, and
	 * then nothing is sent.
	 */
	public void sendBarMess(Player p, String mess) {
		Bar bar = null;
		try {
			// Loads the bar implementation matching the server's NMS package version
			// A package suffix of v1_12_R1 resolves to versions.V1_12_R1.bar. A server without a
			// matching class only gets the console notice.
			String name = "com.valrevio.AdrianSRJose.ArrowCount.bar.versions." + getVersion().toUpperCase() + ".bar";
			bar = Class.forName(name).asSubclass(Bar.class).newInstance();
		}
		catch (Throwable ex) {
			Bukkit.getConsoleSender().sendMessage("§cImcompatible Server Bar");
		}
		if(bar != null) { 
			bar.enviarMensaje(p, mess);
		}
	}
	
	/**
	 * Adds the amounts of every arrow stack from inv.all, then subtracts one and floors at zero,
	 * so stacks of 64 and 10 give 73.
	 */
	public int getArrowsOnInv(PlayerInventory inv) {
		int i = 0;
		Iterator<ItemStack> arrows = inv.all(Material.ARROW).values().iterator();	
		while (arrows.hasNext()) {
			ItemStack arr = arrows.next();
			if(arr.getAmount() > 0) { 
			    i += arr.getAmount();
			}
		}
		// The arrow being shot is still in the inventory when the launch event fires.
		return i > 0 ? i - 1 : 0;
	}
	
	/**
	 * Returns the last dot-separated segment of the server class's package, such as v1_12_R1 from
	 * a package ending in .v1_12_R1.
	 */
	public static String getVersion() {
		String packageName = Bukkit.getServer().getClass().getPackage().getName();
		return packageName.substring(packageName.lastIndexOf(".") + 1);
	}
}
