/*
 * Lets a permitted player right-click while holding string to throw a string item from their eyes,
 * then pulls or flings them towards the spot where it lands. A repeating task follows the thrown
 * item each tick and shows particles while it flies. When the item lands or is gone, the task
 * turns that block into web for 40 ticks and moves the player, then stops itself. The static
 * Enabled flag is shared with the plugin class, which sets it from the command and the config.
 */
package com.valrevio.AdrianSRJose.SpiderMan;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Hilo implements Listener {

	/**
	 * Shared flag read on every interact event. The plugin's command and its startup config check
	 * change it.
	 */
	public static boolean Enabled = true;
	
	@SuppressWarnings("unused")
	@EventHandler
	public void onTelarana(PlayerInteractEvent eve) {
		if (!Enabled)
			return;
		// The hand item is checked before the action, so any click without string, left clicks
		// included, returns here.
		if (eve.getPlayer().getItemInHand().getType() != Material.STRING) {
			return;
		}
		final Player p = eve.getPlayer();
		if ((eve.getAction() == Action.RIGHT_CLICK_AIR || eve.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& p.hasPermission("SpiderMan.Hilo")) {
			final Item telarana = p.getWorld()
					.dropItem(p.getEyeLocation(), new ItemStack(Material.STRING));
			// The tag marks this item as a thrown string, and Segador only acts on items that
			// carry it.
			telarana.setMetadata("telarana",
					new FixedMetadataValue(SpiderMan.getInstance(), "telarana"));
			telarana.setVelocity(p.getEyeLocation().getDirection().multiply(3.5));
			// A maximum pickup delay keeps anyone from collecting the thrown item while the task
			// still tracks it.
			telarana.setPickupDelay(Integer.MAX_VALUE);
			new BukkitRunnable() {
				public void run() {
					// Landing or dying both end the flight, so an item lost in flight also
					// triggers the pull from wherever it was last.
					if ((telarana.isOnGround()) || (telarana.isDead())) {
						telarana.remove();
						final Location taloc = telarana.getLocation();
						final Block bl = taloc.getBlock();
						// The original block type is saved before the web replaces it, so the
						// delayed task can restore it.
						final Material blt = bl.getType();
						bl.setType(Material.WEB);
						Segador(p, telarana);
						Bukkit.getScheduler().runTaskLater(SpiderMan.getInstance(), new Runnable(){

							public void run() {
								bl.setType(blt);
								
							}
							
						}, 40L);
						// Close landings under 3 blocks get a simple move. A web above the player
						// gives only a small upward hop, otherwise the player gets the raw offset
						// to the web as velocity.
						if (p.getLocation().distance(telarana.getLocation()) < 3) {
							if (telarana.getLocation().getY() > p.getLocation()
									.getY()) {
								p.setVelocity(new Vector(0, 0.32D, 0));
								cancel();
								return;
							}
							Vector vector = telarana.getLocation().toVector()
									.subtract(p.getLocation().toVector());
							p.setVelocity(vector);
							p.getWorld().playEffect(p.getLocation(), Effect.SNOWBALL_BREAK, 1, 100);
							cancel();
						} else {
							// For farther landings the player is first raised 0.5 blocks, and the
							// arc is computed from that raised position.
							Location ploc = p.getLocation();
							Location telaloc = telarana.getLocation();
							ploc.setY(ploc.getY() + 0.5D);
							p.teleport(ploc);
							// Launch the player along an arc towards the web, with gravity g
							double g = -0.08D;
							// The distance doubles as the flight time t. Example: web 10 blocks
							// away along x and level with the raised player gives t=10,
							// v_x=1.7*10/10=1.7, v_y=0-0.5*(-0.08)*10=0.4, v_z=0.
							double d = telaloc.distance(ploc);
							double t = d;
							double v_x = (1.0D + 0.07D * t)
									* (telaloc.getX() - ploc.getX()) / t;
							double v_y = (1.0D + 0.03D * t)
									* (telaloc.getY() - ploc.getY()) / t - 0.5D * g
									* t;
							double v_z = (1.0D + 0.07D * t)
									* (telaloc.getZ() - ploc.getZ()) / t;
							Vector v = p.getVelocity();
							v.setX(v_x);
							v.setY(v_y);
							v.setZ(v_z);
							p.setVelocity(v);
							cancel();
							return;
						}
					} else {
						// Each tick of flight plays four snowball-break effects at the item's
						// block, with data values 4 down to 1.
						telarana.getLocation().getWorld().playEffect(telarana.getLocation().getBlock().getLocation(),
								Effect.SNOWBALL_BREAK, 4, 1000);

						telarana.getLocation().getWorld().playEffect(telarana.getLocation().getBlock().getLocation(),
								Effect.SNOWBALL_BREAK, 3, 1000);

						telarana.getLocation().getWorld().playEffect(telarana.getLocation().getBlock().getLocation(),
								Effect.SNOWBALL_BREAK, 2, 1000);

						telarana.getLocation().getWorld().playEffect(telarana.getLocation().getBlock().getLocation(),
								Effect.SNOWBALL_BREAK, 1, 1000);
					}
					if(telarana.isOnGround() && telarana.isDead()){
						p.getWorld().playEffect(p.getLocation(),
								Effect.SNOWBALL_BREAK, 1, 100);
					}
				}

			}.runTaskTimer(SpiderMan.getInstance(), 0L, 0L);
		}
	}
	public static void setEnableOrDisabled(boolean enabled) {
		Enabled = enabled;
	}
	
	public static boolean getUse(){
		return Enabled;
	}
	
	/**
	 * Builds a location from the block parts of the item's direction vector in the item's world.
	 * If the player's location equals it exactly, the player gets confusion for 20 ticks and their
	 * block becomes web, then air 20 ticks later.
	 */
	public void Segador(final Player p, Item i){
		if(i.hasMetadata("telarana")){
			int x = i.getLocation().getDirection().getBlockX();
			int y = i.getLocation().getDirection().getBlockY();
			int z = i.getLocation().getDirection().getBlockZ();
			World w = i.getLocation().getWorld();
			Location lc = new Location(w, x, y, z);
			if(p.getLocation().equals(lc)){
				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 20, 20));
				p.getLocation().getBlock().setType(Material.WEB);
				Bukkit.getScheduler().runTaskLater(SpiderMan.getInstance(), new Runnable(){

					public void run() {
						p.getLocation().getBlock().setType(Material.AIR);
						
					}
					
				}, 20L);
			}
		}
	}
}
