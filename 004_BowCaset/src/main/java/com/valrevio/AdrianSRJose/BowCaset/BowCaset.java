/*
 * Plugin entry point: onEnable stores this plugin in a static field for getInstance, registers
 * itself and a Shoot listener, then logs a gold console message; onDisable logs a dark red one.
 */
package com.valrevio.AdrianSRJose.BowCaset;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class BowCaset extends JavaPlugin implements Listener{


	/**
	 * Set once at class load from the server class's package name, keeping index 3 of the split
	 * result, so fewer than four parts throws.
	 */
	public static String version = Bukkit.getServer().getClass().getPackage().getName().replace(Shoot.c(""), Shoot.c("")).split(Shoot.c(""))[3];
			
	public static String getVersion(){
		return version;
	}
	
	private static JavaPlugin instance;
	public void onEnable(){
		instance = this;
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(new Shoot(), this);
		Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + Shoot.c(""));
	}
	
	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + Shoot.c(""));
	}
	/**
	 * Returns null until onEnable has run.
	 */
	public static JavaPlugin getInstance(){
		return instance;
	}
	
}
