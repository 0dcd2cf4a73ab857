/*
 * Gives players holding any of three permission tiers a boosted double jump. A move handler grants
 * flight permission while a tier holder is over a non-air block, and the flight toggle this lets
 * the client send is cancelled and turned into a velocity push. Each tier handler checks its own
 * permission, registers a cooldown with the shared Delays singleton under the player's name,
 * launches the player with its tier's height, and starts a repeating task that draws a particle
 * trail until landing. On the paths that reach it, a further repeating task plays a ready sound
 * once Delays reports no active cooldown. Fall damage is cancelled for every tier holder.
 */
package com.valrevio.AdrianSRJose.AcrobatJump;

import com.valrevio.AdrianSRJose.base.DelayUpdate;
import com.valrevio.AdrianSRJose.base.Delays;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The listener has three permission tiers, each with its own height, particles and pitch. Players
 * outside creative mode get one boosted jump, followed by the cooldown set as Delay in the config,
 * in seconds.
 */
public class Jump implements Listener{
	
	static AcrobatJump aj;
	private String Permiso1 = "AcrobatJump.Jump.Normal";
	private String Permiso2 = "AcrobatJump.Jump.VIP";
	private String Permiso3 = "AcrobatJump.Jump.VIP+";
	/**
	 * The heights and the delay are field initializers, so they are read from the config once,
	 * when this listener is constructed; later config changes do not reach an existing instance.
	 */
	double altura1 = AcrobatJump.getInstance().getConfig().getDouble("AcrobatJump.Altura-Rango-Normal");
	double altura2 = AcrobatJump.getInstance().getConfig().getDouble("AcrobatJump.Altura-Rango-VIP");
	double altura3 = AcrobatJump.getInstance().getConfig().getDouble("AcrobatJump.Altura-Rango-VIP+");
	/**
	 * Cooldown length in whole seconds, turned into an end time in milliseconds where the delay is
	 * added.
	 */
	int delay = AcrobatJump.getInstance().getConfig().getInt("AcrobatJump.Delay");
	HashMap<UUID, Integer> DelaMap = new HashMap<UUID, Integer>();
	
	
	protected String getDalayName() {
		return "Jump";
	}

	/**
	 * Tier 1 handler. The three tier handlers differ only in permission, height, particle effect
	 * and one sound pitch. Each cancels the event on a boost and all three ignore cancelled
	 * events, so one toggle gives at most one boost, even for a player who holds several tier
	 * permissions.
	 */
	@EventHandler(priority=EventPriority.HIGH, ignoreCancelled=true)
	public void AcrobatDoubleJump(PlayerToggleFlightEvent event){
		// Only a player whose feet block has a non-air block below goes on; otherwise the event is
		// left untouched, and the move monitor grounds a tier holder who is flying.
		if(event.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR) return;
		 if(!(event.getPlayer().hasPermission(Permiso1))) return;
		final Player player = event.getPlayer();
		if(player.getGameMode() != GameMode.CREATIVE){
			// A boost happens only when Delays reports no running cooldown for this player and
			// name; otherwise the else branch below just removes flight.
			if(!(Delays.getInstance().hasActiveDelay(player, event.getPlayer().getName()))){
				// The callback registered here re-enables flight itself, without waiting for the
				// move monitor. The parameter player shadows the outer final player.
				Delays.getInstance().createNewDelay(event.getPlayer().getName(), new DelayUpdate() {
					
					@Override
					public void update(Player player, int segundos) {
						// Acts only when called with zero or fewer seconds left, and only if the
						// player still holds this tier's permission.
						if (segundos <= 0) {
						if ((player.hasPermission(Permiso1))) {
							// For version strings naming 1.9 through 1.12 the sound is looked up
							// by name with Sound.valueOf, which resolves at run time; other
							// versions use the older enum constant directly.
							if(AcrobatJump.getVersion().contains("v1_9") || AcrobatJump.getVersion().contains("v1_10") || AcrobatJump.getVersion().contains("v1_11")|| AcrobatJump.getVersion().contains("v1_12")) {
								player.playSound(player.getLocation(), Sound.valueOf("ENTITY_ZOMBIE_INFECT"), 4, 2);
							}else{
								player.playSound(player.getLocation(), Sound.ZOMBIE_INFECT, 4, 2);
							}
							player.setAllowFlight(true);
						}
					}
					}
				});
				// The cooldown ends the configured delay, in seconds, from now.
				Delays.getInstance().addDelay(player, System.currentTimeMillis() + delay * 1000L, event.getPlayer().getName());
				 // Cancelling the toggle keeps the player from entering real flight, so the
				 // double-tap acts only as the jump trigger.
				 event.setCancelled(true);
				 // Flight stays off until the player is over a non-air block again and the move
				 // monitor, or the delay callback, turns it back on.
				 player.setAllowFlight(false);
		            player.setFlying(false);
		            // The look direction keeps its x and z but gets y forced to 1, then everything
		            // is scaled by the tier height. Looking level along +x with altura1 = 1.5
		            // gives (1, 1, 0) times 1.5 = (1.5, 1.5, 0). Looking up shrinks x and z, so
		            // the push gets more vertical.
		            player.setVelocity(player.getLocation().getDirection().setY(1).multiply(altura1));
		            // This trail task repeats from this tick on and draws particles and a sound
		            // while the player is off the ground, and ends once the player is back on it.
		            new BukkitRunnable(){
		                @Override
		                public void run() {
		                    if(!player.isOnGround()) {
		                    	// Seven effects per run: one at the player's location with data
		                    	// 100, and six with data 800 at offsets of up to one block toward
		                    	// +x, -z and below. One of the six lands on the player's own spot
		                    	// again.
		                    	player.getLocation().getWorld().playEffect(player.getLocation(), Effect.COLOURED_DUST, 1, 100);
		                    	player.getLocation().getWorld().playEffect(player.getLocation().add(1.0, -1.0, 0.0), Effect.COLOURED_DUST, 1, 800);
		                    	player.getLocation().getWorld().playEffect(player.getLocation().add(0.0, -1.0, -1.0), Effect.COLOURED_DUST, 1, 800);
		                    	player.getLocation().getWorld().playEffect(player.getLocation().add(0.0, -1.0, 0.0), Effect.COLOURED_DUST, 1, 800);
		                    	player.getLocation().getWorld().playEffect(player.getLocation().add(1.0, 0.0, 0.0), Effect.COLOURED_DUST, 1, 800);
		                    	player.getLocation().getWorld().playEffect(player.getLocation().add(0.0, 0.0, -1.0), Effect.COLOURED_DUST, 1, 800);
		                    	player.getLocation().getWorld().playEffect(player.getLocation().add(0.0, 0.0, 0.0), Effect.COLOURED_DUST, 1, 800);
		                    	
		                    	if(AcrobatJump.getVersion().contains("v1_9") || AcrobatJump.getVersion().contains("v1_10") || AcrobatJump.getVersion().contains("v1_11") || AcrobatJump.getVersion().contains("v1_12")) {
		                    		player.playSound(player.getLocation(), Sound.valueOf("ENTITY_CHICKEN_STEP"),8, -7);
		                    	}else{
		                    		player.playSound(player.getLocation(), Sound.CHICKEN_WALK,8, -7);
		                    	}
		                    	}else cancel();
		                    }
		            }.runTaskTimer(AcrobatJump.getInstance(), 0L, 0L);  
		            // The launch sound follows the same version split. Only the older branch also
		            // plays the extinguish effect.
		            if(AcrobatJump.getVersion().contains("v1_9") || AcrobatJump.getVersion().contains("v1_10") || AcrobatJump.getVersion().contains("v1_11")|| AcrobatJump.getVersion().contains("v1_12")) {
		            	player.playSound(player.getLocation(), Sound.valueOf("ENTITY_WITHER_SHOOT"), 30, 1);
		            	// This return ends the method, so after a boost on 1.9 through 1.12 the
		            	// ready-sound watcher below is not started.
		            	return;
		            }else{
		    	        player.playSound(player.getLocation(), Sound.WITHER_SHOOT, 3, 2);
		            	player.getLocation().getWorld().playEffect(player.getLocation(), Effect.EXTINGUISH, 1, 100);
		            }
			}else{
				// During a cooldown the toggle is not cancelled, but flight is taken away and
				// stopped, so the double-tap does nothing useful.
				player.setAllowFlight(false);
				player.setFlying(false);
	            }
		}
		// This watcher polls until this player has no active cooldown, then plays the ready sound
		// once and cancels itself. It is also reached while a cooldown is already running, but not
		// in creative mode.
		if(player.getGameMode() != GameMode.CREATIVE) new BukkitRunnable(){
	        @Override
	        public void run() {
	        	// Checked on every run. The first time Delays reports no active cooldown, the
	        	// watcher plays the ready sound and stops. If no cooldown is running when it
	        	// starts, the sound plays on its first run.
	        	if(!(Delays.getInstance().hasActiveDelay(player, event.getPlayer().getName()))){
					if(AcrobatJump.getVersion().contains("v1_9") || AcrobatJump.getVersion().contains("v1_10") || AcrobatJump.getVersion().contains("v1_11")|| AcrobatJump.getVersion().contains("v1_12")) {
						player.playSound(player.getLocation(), Sound.valueOf("ENTITY_ZOMBIE_INFECT"), 4, 2);
					}else{
						player.playSound(player.getLocation(), Sound.ZOMBIE_INFECT, 4, 2);
					}
	        		cancel();
        	}
	    }
	}.runTaskTimer(AcrobatJump.getInstance(), 0L, 0L); 
	}
	
	/**
	 * Tier 2 handler: same flow as tier 1, but with Permiso2, altura2 and firework sparks, and
	 * pitch -6 for the trail sound on older versions.
	 */
	@EventHandler(priority=EventPriority.HIGH, ignoreCancelled=true)
    public void AcrobatDoubleJumpVip(PlayerToggleFlightEvent event){
		if(event.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR) return;
		 if(!(event.getPlayer().hasPermission(Permiso2))) return;
        final Player player = event.getPlayer();
        if(player.getGameMode() != GameMode.CREATIVE){
        	if(!(Delays.getInstance().hasActiveDelay(player, event.getPlayer().getName()))){
				Delays.getInstance().createNewDelay(event.getPlayer().getName(), new DelayUpdate() {
					
					@Override
					public void update(Player player, int segundos) {
						if (segundos <= 0) {
						if ((player.hasPermission(Permiso2))) {
							if(AcrobatJump.getVersion().contains("v1_9") || AcrobatJump.getVersion().contains("v1_10") || AcrobatJump.getVersion().contains("v1_11")|| AcrobatJump.getVersion().contains("v1_12")) {
								player.playSound(player.getLocation(), Sound.valueOf("ENTITY_ZOMBIE_INFECT"), 4, 2);
							}else{
								player.playSound(player.getLocation(), Sound.ZOMBIE_INFECT, 4, 2);
							}
							player.setAllowFlight(true);
						}
					}
					}
				});
				// Example: with delay = 5, the end time is now + 5 * 1000 = now + 5000 ms. The
				// long literal keeps the product in long arithmetic.
				Delays.getInstance().addDelay(player, System.currentTimeMillis() + delay * 1000L, event.getPlayer().getName());
		 event.setCancelled(true);
            player.setAllowFlight(false);
            player.setFlying(false);
            // Same push as tier 1, scaled by the VIP height.
            player.setVelocity(player.getLocation().getDirection().setY(1).multiply(altura2));
            new BukkitRunnable(){
                @Override
                public void run() {
                    if(!player.isOnGround()) {
                    	player.getLocation().getWorld().playEffect(player.getLocation(), Effect.FIREWORKS_SPARK, 1, 100);
                    	player.getLocation().getWorld().playEffect(player.getLocation().add(1.0, -1.0, 0.0), Effect.FIREWORKS_SPARK, 1, 800);
                    	player.getLocation().getWorld().playEffect(player.getLocation().add(0.0, -1.0, -1.0), Effect.FIREWORKS_SPARK, 1, 800);
                    	player.getLocation().getWorld().playEffect(player.getLocation().add(0.0, -1.0, 0.0), Effect.FIREWORKS_SPARK, 1, 800);
                    	player.getLocation().getWorld().playEffect(player.getLocation().add(1.0, 0.0, 0.0), Effect.FIREWORKS_SPARK, 1, 800);
                    	player.getLocation().getWorld().playEffect(player.getLocation().add(0.0, 0.0, -1.0), Effect.FIREWORKS_SPARK, 1, 800);
                    	player.getLocation().getWorld().playEffect(player.getLocation().add(0.0, 0.0, 0.0), Effect.FIREWORKS_SPARK, 1, 800);
                    	if(AcrobatJump.getVersion().contains("v1_9") || AcrobatJump.getVersion().contains("v1_10") || AcrobatJump.getVersion().contains("v1_11") || AcrobatJump.getVersion().contains("v1_12")) {
                    		player.playSound(player.getLocation(), Sound.valueOf("ENTITY_CHICKEN_STEP"),8, -7);
                    	}else{
                    		player.playSound(player.getLocation(), Sound.CHICKEN_WALK,8, -6);
                    	}
                    	}else cancel();
                    }
            }.runTaskTimer(AcrobatJump.getInstance(), 0L, 0L);  
            if(AcrobatJump.getVersion().contains("v1_9") || AcrobatJump.getVersion().contains("v1_10") || AcrobatJump.getVersion().contains("v1_11")|| AcrobatJump.getVersion().contains("v1_12")) {
            	player.playSound(player.getLocation(), Sound.valueOf("ENTITY_WITHER_SHOOT"), 30, 1);
            	return;
            }else{
    	        player.playSound(player.getLocation(), Sound.WITHER_SHOOT, 3, 2);
            	player.getLocation().getWorld().playEffect(player.getLocation(), Effect.EXTINGUISH, 1, 100);
            }
        }else{
			player.setAllowFlight(false);
			player.setFlying(false);
            }
        }
		// Each toggle that reaches here schedules its own watcher. Several toggles during one
		// cooldown leave several watchers, and each plays the ready sound once the cooldown ends.
		if(player.getGameMode() != GameMode.CREATIVE) new BukkitRunnable(){
	        @Override
	        public void run() {
	        	if(!(Delays.getInstance().hasActiveDelay(player, event.getPlayer().getName()))){
					if(AcrobatJump.getVersion().contains("v1_9") || AcrobatJump.getVersion().contains("v1_10") || AcrobatJump.getVersion().contains("v1_11")|| AcrobatJump.getVersion().contains("v1_12")) {
						player.playSound(player.getLocation(), Sound.valueOf("ENTITY_ZOMBIE_INFECT"), 4, 2);
					}else{
						player.playSound(player.getLocation(), Sound.ZOMBIE_INFECT, 4, 2);
					}
	        		cancel();
        	}
	    }
	}.runTaskTimer(AcrobatJump.getInstance(), 0L, 0L); 
	}
	/**
	 * Tier 3 handler: same flow as tier 1, with Permiso3, altura3 and coloured dust, and pitch -5
	 * for the trail sound on older versions.
	 */
	@EventHandler(priority=EventPriority.HIGH, ignoreCancelled=true)
    public void AcrobatDoubleJumpRangoVipMas(PlayerToggleFlightEvent event){
		if(event.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR) return;
		 if(!(event.getPlayer().hasPermission(Permiso3))) return;
        final Player player = event.getPlayer();
        if(player.getGameMode() != GameMode.CREATIVE){
        	if(!(Delays.getInstance().hasActiveDelay(player, event.getPlayer().getName()))){
				Delays.getInstance().createNewDelay(event.getPlayer().getName(), new DelayUpdate() {
					
					@Override
					public void update(Player player, int segundos) {
						if (segundos <= 0) {
						if ((player.hasPermission(Permiso3))) {
							if(AcrobatJump.getVersion().contains("v1_9") || AcrobatJump.getVersion().contains("v1_10") || AcrobatJump.getVersion().contains("v1_11")|| AcrobatJump.getVersion().contains("v1_12")) {
								player.playSound(player.getLocation(), Sound.valueOf("ENTITY_ZOMBIE_INFECT"), 4, 2);
							}else{
								player.playSound(player.getLocation(), Sound.ZOMBIE_INFECT, 4, 2);
							}
							player.setAllowFlight(true);
						}
					}
					}
				});
				// Uses the same delay as the other tiers; no tier gets a shorter cooldown.
				Delays.getInstance().addDelay(player, System.currentTimeMillis() + delay * 1000L, event.getPlayer().getName());
		 event.setCancelled(true);
            player.setAllowFlight(false);
            player.setFlying(false);
            // Scaled by the VIP+ height; with equal heights in the config the three tiers launch
            // alike.
            player.setVelocity(player.getLocation().getDirection().setY(1).multiply(altura3));
            new BukkitRunnable(){
                @Override
                public void run() {
                    if(!player.isOnGround()) {
                    	player.getLocation().getWorld().playEffect(player.getLocation(), Effect.COLOURED_DUST, 1, 100);
                    	player.getLocation().getWorld().playEffect(player.getLocation().add(1.0, -1.0, 0.0), Effect.COLOURED_DUST, 1, 800);
                    	player.getLocation().getWorld().playEffect(player.getLocation().add(0.0, -1.0, -1.0), Effect.COLOURED_DUST, 1, 800);
                    	player.getLocation().getWorld().playEffect(player.getLocation().add(0.0, -1.0, 0.0), Effect.COLOURED_DUST, 1, 800);
                    	player.getLocation().getWorld().playEffect(player.getLocation().add(1.0, 0.0, 0.0), Effect.COLOURED_DUST, 1, 800);
                    	player.getLocation().getWorld().playEffect(player.getLocation().add(0.0, 0.0, -1.0), Effect.COLOURED_DUST, 1, 800);
                    	player.getLocation().getWorld().playEffect(player.getLocation().add(0.0, 0.0, 0.0), Effect.COLOURED_DUST, 1, 800);
                    	if(AcrobatJump.getVersion().contains("v1_9") || AcrobatJump.getVersion().contains("v1_10") || AcrobatJump.getVersion().contains("v1_11") || AcrobatJump.getVersion().contains("v1_12")) {
                    		player.playSound(player.getLocation(), Sound.valueOf("ENTITY_CHICKEN_STEP"),8, -7);
                    	}else{
                    		player.playSound(player.getLocation(), Sound.CHICKEN_WALK, 8, -5);
                    	}
                    }else cancel();
                    	}
            }.runTaskTimer(AcrobatJump.getInstance(), 0L, 0L);  
            if(AcrobatJump.getVersion().contains("v1_9") || AcrobatJump.getVersion().contains("v1_10") || AcrobatJump.getVersion().contains("v1_11")|| AcrobatJump.getVersion().contains("v1_12")) {
            	player.playSound(player.getLocation(), Sound.valueOf("ENTITY_WITHER_SHOOT"), 30, 1);
            	return;
            }else{
    	        player.playSound(player.getLocation(), Sound.WITHER_SHOOT, 3, 2);
            	player.getLocation().getWorld().playEffect(player.getLocation(), Effect.EXTINGUISH, 1, 100);
            }
        }else{
			player.setAllowFlight(false);
			player.setFlying(false);
            }
        }
		// As in the other tiers, this watcher starts for creative-free toggles on every path
		// except a boost on 1.9 through 1.12.
		if(player.getGameMode() != GameMode.CREATIVE) new BukkitRunnable(){
	        @Override
	        public void run() {
	        	if(!(Delays.getInstance().hasActiveDelay(player, event.getPlayer().getName()))){
					if(AcrobatJump.getVersion().contains("v1_9") || AcrobatJump.getVersion().contains("v1_10") || AcrobatJump.getVersion().contains("v1_11")|| AcrobatJump.getVersion().contains("v1_12")) {
						player.playSound(player.getLocation(), Sound.valueOf("ENTITY_ZOMBIE_INFECT"), 4, 2);
					}else{
						player.playSound(player.getLocation(), Sound.ZOMBIE_INFECT, 4, 2);
					}
	        		cancel();
        	}
	    }
	}.runTaskTimer(AcrobatJump.getInstance(), 0L, 0L); 
	}
	/**
	 * Not marked ignoreCancelled, so it also runs for fall damage that an earlier handler already
	 * cancelled.
	 */
	@EventHandler(priority=EventPriority.HIGH)
	public void fallDamage(EntityDamageEvent event){
		if(event.getCause() != EntityDamageEvent.DamageCause.FALL) return;
		if(!(event.getEntity() instanceof Player)) return;
		Player p = (Player)event.getEntity();
		// Any tier permission is enough, whether or not the fall came from a boosted jump.
		if (!(p.hasPermission(Permiso1) || p.hasPermission(Permiso2) || p.hasPermission(Permiso3))) return;
     if(p != null) event.setCancelled(true);}
	    /**
	     * This move listener decides when a double jump is possible. For tier holders outside
	     * creative and spectator mode, real flight is never kept. Flight permission works only as
	     * the trigger for the toggle event.
	     */
	    @EventHandler(priority=EventPriority.HIGHEST)
	    public void AcrobatJumpMonitor(PlayerMoveEvent event){
	    	// Runs at HIGHEST priority on every move event, and its changes are what make the
	    	// toggle event possible at all.
	    	Player p = event.getPlayer();
    	// Creative and spectator players are left alone, so their normal flight is kept.
    	if(p.getGameMode() != GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR){
    		if(!(p.hasPermission(Permiso1) || p.hasPermission(Permiso2) || p.hasPermission(Permiso3))) return;
    		// A tier holder found flying is grounded.
    		if(p.isFlying()){
    			p.setAllowFlight(false);
    			p.setFlying(false);
    			return;
    		}
    	// Flight is granted again only when it is off and the player's feet block has a non-air
    	// block below. In mid-air nothing changes, so a second toggle before landing is not
    	// possible.
    	if(!p.getAllowFlight() && p!= null && p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR) {
                p.setAllowFlight(true);
            };
	    }}
	
}
