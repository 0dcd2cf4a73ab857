/*
 * Plugin entry point. On enable it saves its instance, registers both listeners and the SpiderMan
 * command, and copies the saved enabled flag into Hilo. The enable and disable subcommands change
 * Hilo's flag and save the new value to the config.
 */
package com.valrevio.AdrianSRJose.SpiderMan;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class SpiderMan extends JavaPlugin implements Listener {

	// Server implementation version taken from the server class's package name
	public static String version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",")
			.split(",")[3];

	private static JavaPlugin instance;

	public static JavaPlugin getInstance() {
		return instance;
	}

	public static String getVersion() {
		return version;
	}

	public void onEnable() {
		// This must be set before any event runs, because Hilo uses getInstance for its metadata
		// and scheduled tasks.
		instance = this;

		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +""+ ChatColor.BOLD
				+ "[SpiderMan] Enabled");

		Bukkit.getPluginManager().registerEvents(new Hilo(), this);
		Bukkit.getPluginManager().registerEvents(new AntiFallDamage(), this);
		getCommand("SpiderMan").setExecutor(this);
		// The default config is written before verifyBoolean reads it. A missing key reads as
		// false, which disables throwing.
		saveDefaultConfig();
		verifyBoolean();
	}

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED +""+ ChatColor.BOLD
				+ "[SpiderMan] Disabled");
	}

	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Returning false makes Bukkit show the command's usage message.
		if (!sender.hasPermission("A.spiderman")) {
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("SpiderMan")
				&& args.length == 1) {
			if (args[0].equalsIgnoreCase("enable")) {
				Hilo.setEnableOrDisabled(true);
				getConfig().set("SpiderMan_Config.Is Enabled", true);
				sender.sendMessage(ChatColor.AQUA +"SpiderMan Enabled");
				saveConfig();
				return true;
			}
			if (args[0].equalsIgnoreCase("disable")) {
				Hilo.setEnableOrDisabled(false);
				getConfig().set("SpiderMan_Config.Is Enabled", false);
				sender.sendMessage(ChatColor.RED +"SpiderMan Disabled");
				saveConfig();
				return true;
			}
		}
		
		// Any other arguments return true and send nothing back.
		return true;
	}
	public void verifyBoolean(){
		Hilo.setEnableOrDisabled(getConfig().getBoolean("SpiderMan_Config.Is Enabled"));
	}

}
