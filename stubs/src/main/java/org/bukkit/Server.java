// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.ThrownExpBottle;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server: it loads plugins, plays the world, the ticks and the players' clients, and
 * runs console lines. What it shows or does to someone is printed and kept in log.
 * Its class is the CraftServer of one version, whose package the plugins read.
 */
public class Server {
	public final List<String> log = new ArrayList<String>();
	private File folder;
	private final World world = new World();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	/**
	 * The server of that version, with plugins/ under folder; it is Bukkit's server from now on.
	 * Each loader's plugin.yml names a plugin, which is loaded, then all are enabled.
	 */
	public static Server start(String version, File folder, ClassLoader... loaders) throws Exception {
		Server server = (Server) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").newInstance();
		server.folder = folder;
		Bukkit.server = server;
		for (ClassLoader loader : loaders) {
			server.load(loader);
		}
		// Each plugin is enabled right after all are loaded, with no onLoad call first, while
		// Bukkit calls each plugin's onLoad before any is enabled.
		for (JavaPlugin plugin : server.plugins) {
			plugin.onEnable();
		}
		return server;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * A single world with no name, while Bukkit's Server has no getWorld without arguments, only
	 * lookups by name or by UUID.
	 */
	public World getWorld() {
		return world;
	}

	public Player getPlayer(String name) {
		// An exact, case-sensitive lookup, while Bukkit's getPlayer(String) also matches a
		// case-insensitive name prefix when no exact name fits.
		return players.get(name);
	}

	public void print(String line) {
		System.out.println(line);
		log.add(line);
	}

	/** Loads the plugin whose plugin.yml the loader holds: its main class, made and given its place. */
	private void load(ClassLoader loader) throws Exception {
		Map<?, ?> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = (Map<?, ?>) new Yaml().load(in);
		}
		String name = description.get("name").toString();
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString(), true, loader).newInstance();
		plugin.init(name, new File(folder, "plugins/" + name), loader, (Map<?, ?>) description.get("commands"));
		plugins.add(plugin);
	}

	public void stop() {
		// Plugins are disabled in load order, while Bukkit's plugin manager disables them from the
		// last loaded to the first.
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	/** Runs console lines (see README.md). */
	public void console(String... lines) throws ReflectiveOperationException {
		for (String line : lines) {
			run(line.trim().split("\\s+"));
		}
	}

	private void run(String[] words) throws ReflectiveOperationException {
		Player player = words.length > 1 ? players.get(words[1]) : null;
		String command = words[0].toLowerCase();
		if (command.equals("join")) {
			player = (Player) Class.forName(getClass().getPackage().getName() + ".entity.CraftPlayer")
					.getConstructor(String.class).newInstance(words[1]);
			player.setOp(words.length > 2 && words[2].equals("op"));
			players.put(words[1], player);
			print(words[1] + " joined");
		} else if (command.equals("perm")) {
			player.permissions.add(words[2]);
		} else if (command.equals("mode")) {
			player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
		} else if (command.equals("look")) {
			player.setRotation(Float.parseFloat(words[2]), Float.parseFloat(words[3]));
		} else if (command.equals("hold")) {
			ItemStack item = new ItemStack(Material.valueOf(words[2]));
			for (int i = 3; i < words.length; i++) {
				item.addUnsafeEnchantment(Enchantment.valueOf(words[i]), 1);
			}
			player.setItemInHand(item);
		} else if (command.equals("give")) {
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
		} else if (command.equals("set")) {
			world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))
					.setType(Material.valueOf(words[4]));
		} else if (command.equals("move")) {
			PlayerMoveEvent event = new PlayerMoveEvent(player);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				Location at = player.getLocation();
				player.place(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4]), at.getYaw(), at.getPitch()));
			}
		} else if (command.equals("click")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		} else if (command.equals("shoot")) {
			Location eye = player.getEyeLocation();
			Vector direction = eye.getDirection();
			Projectile projectile = words[2].equals("ARROW") ? new Arrow(eye, direction.multiply(3), player)
					: words[2].equals("SNOWBALL") ? new Snowball(eye, direction.multiply(1.5), player)
					: words[2].equals("EGG") ? new Egg(eye, direction.multiply(1.5), player)
					: new ThrownExpBottle(eye, direction.multiply(1.5), player);
			// A cancelled launch is not checked, so the projectile stays in the world's entities,
			// while in Bukkit a cancelled ProjectileLaunchEvent spawns no projectile.
			pluginManager.callEvent(new ProjectileLaunchEvent(projectile));
			if (words[2].equals("ARROW") && player.getGameMode() != GameMode.CREATIVE) {
				player.getInventory().removeOne(Material.ARROW);
			}
		} else if (command.equals("fish")) {
			Location eye = player.getEyeLocation();
			Fish hook = new Fish(eye, eye.getDirection().multiply(1.5), player);
			pluginManager.callEvent(new PlayerFishEvent(player, hook, PlayerFishEvent.State.valueOf(words[2])));
		} else if (command.equals("fly")) {
			if (player.getAllowFlight()) {
				PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(player);
				pluginManager.callEvent(event);
				player.setFlying(!event.isCancelled());
			}
		} else if (command.equals("as")) {
			dispatch(player, Arrays.copyOfRange(words, 2, words.length));
		} else if (command.equals("tick")) {
			for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) {
				scheduler.tick();
				for (Entity entity : new ArrayList<Entity>(world.entities)) {
					entity.tick();
				}
			}
		} else {
			dispatch(console, words);
		}
	}

	/** Runs a plugin's command: first word its name, any case; the rest its arguments. */
	private void dispatch(CommandSender sender, String[] words) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		print("Unknown command");
	}
}
