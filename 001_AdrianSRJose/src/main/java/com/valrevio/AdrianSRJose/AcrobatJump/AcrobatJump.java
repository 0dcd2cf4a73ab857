package com.valrevio.AdrianSRJose.AcrobatJump;

import com.valrevio.AdrianSRJose.base.Delays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class AcrobatJump extends JavaPlugin {

	// Server implementation version taken from the server class's package name
	public static String version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",")
			.split(",")[3];

	private static AcrobatJump instance;

	public static AcrobatJump getInstance() {
		return instance;
	}

	public static String getVersion() {
		return version;
	}

	public void onEnable() {
		// Set first, because Jump reads its config through getInstance() when it is built.
		instance = this;
		saveDefaultConfig();
		new Delays(this);
		Bukkit.getPluginManager().registerEvents(new Jump(), this);
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "[AcrobatJump] Enabled");
	}

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[AcrobatJump] Disabled");
	}
}
