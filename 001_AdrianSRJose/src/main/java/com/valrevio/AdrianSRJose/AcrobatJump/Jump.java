/*
 * Gives permitted players outside creative mode a cooldown-limited double jump. Standing on a
 * solid block grants allowFlight, so the client's double-tap of jump arrives as a
 * PlayerToggleFlightEvent. That event is cancelled and turned into a launch along the view
 * direction, and a delay is registered with Delays, whose DelayUpdate callback restores
 * allowFlight. Repeating tasks draw a dust trail until landing and poll for the delay's end, and
 * fall damage is cancelled for the same permission holders.
 */
package com.valrevio.AdrianSRJose.AcrobatJump;

import com.valrevio.AdrianSRJose.base.DelayUpdate;
import com.valrevio.AdrianSRJose.base.Delays;
import com.valrevio.AdrianSRJose.base.Tipo;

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

public class Jump implements Listener
{

    private String Permiso1 = "";
    /**
     * Multiplier applied to the launch velocity.
     */
    double altura1;
    static AcrobatJump aj;



    /**
     * Cooldown in seconds, turned into milliseconds when the delay is registered.
     */
    int delay;

    /**
     * Runs on every move. It switches flying off for permission holders and switches allowFlight
     * back on only while a non-air block is below the feet.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void AcrobatJumpMonitor(PlayerMoveEvent event)
    {

        final Player p = event.getPlayer();
        if (p.getGameMode() != GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR)
        {

            if (p.isFlying() && p.hasPermission(Permiso1))
            {
                p.setAllowFlight(false);
                p.setFlying(false);
            }

            else if (p.hasPermission(Permiso1))
            {

                if (!p.getAllowFlight() && p != null)
                {
                    // allowFlight is regained only while standing on something.
                    if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR)
                    {

                        p.setAllowFlight(true);
                    }
                }
            }
        }
    }

    /**
     * Cancels every fall-damage event for players holding the permission, which covers landings
     * after a launch.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void fallDamage(EntityDamageEvent e)
    {
        if (e.getCause() != EntityDamageEvent.DamageCause.FALL)
        {
            return;
        }
        if ((e.getEntity() instanceof Player))
        {
            Player p = (Player)e.getEntity();

            if (p.hasPermission(Permiso1) && p != null)
            {
                e.setCancelled(true);
            }
        }
    }


    /**
     * Reads both settings from the plugin config, so the AcrobatJump instance must already exist
     * when a Jump is built.
     */
    public Jump() {
        altura1 = AcrobatJump.getInstance().getConfig().getDouble(Tipo.a(""));
        delay = AcrobatJump.getInstance().getConfig().getInt(Tipo.a(""));
        DelaMap = new HashMap<UUID, Integer>();
    }
    
    protected String getDalayName(){
		return Tipo.a("");
    }
    
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void AcrobatDoubleJump(final PlayerToggleFlightEvent event){
    	// Toggles made over air are ignored and not cancelled.
    	if(event.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR){
    		return;
    	}
    	if(!event.getPlayer().hasPermission(Permiso1)){
    		return;
    	}
    	final Player player = event.getPlayer();
		if(player.getGameMode() != GameMode.CREATIVE){
			// The launch happens only when Delays reports no active delay under the player's name;
			// otherwise the else branch just strips flight.
			if(!Delays.getInstance().hasActiveDelay(player, event.getPlayer().getName())){
				// When it is called with zero or fewer seconds left, the callback plays a sound
				// and restores allowFlight if the permission is still held.
				Delays.getInstance().createNewDelay(event.getPlayer().getName(), new DelayUpdate(){
					@Override
					public void update(Player player, int secondsLeft)
					{
						if(secondsLeft <= 0){
							if(player.hasPermission(Permiso1)){
								if(AcrobatJump.getVersion().contains(Tipo.a("")) ||
					  		  		  AcrobatJump.getVersion().contains(Tipo.a("")) || 
					  		  		  AcrobatJump.getVersion().contains(Tipo.a("")) ||
					  		  		  AcrobatJump.getVersion().contains(Tipo.a(""))){
									player.playSound(player.getLocation(), Sound.valueOf(Tipo.a("")), 4, 2);
					  		  	}else{
									player.playSound(player.getLocation(), Sound.ZOMBIE_INFECT, 4, 2);
					  		  	}
								player.setAllowFlight(true);
							}
						}
					}
					
				});
				// With delay = 3 the delay ends at now + 3000 ms, and 1000L keeps the product in
				// long arithmetic.
				Delays.getInstance().addDelay(player, System.currentTimeMillis() + delay * 1000L, event.getPlayer().getName());
				// Cancelling the toggle and clearing the flight flags stops the player from
				// actually flying; the velocity below gives the jump instead.
				event.setCancelled(true);
				player.setAllowFlight(false);
				player.setFlying(false);
				// Facing flat along X gives direction (1, 0, 0), which becomes (1, 1, 0), and with
				// altura1 = 1.5 that yields (1.5, 1.5, 0).
				player.setVelocity(player.getLocation().getDirection().setY(1).multiply(altura1));
				// Emits dust at and around the player on each run and cancels itself on the first
				// run that finds the player on the ground.
				BukkitRunnable runnable = new BukkitRunnable(){
					@Override
					public void run()
					{
						// the trail is only drawn while the player is in the air
						if (player.isOnGround())
				        {
							cancel();
							return;
				        }
				        player.getLocation().getWorld().playEffect(player.getLocation(), Effect.COLOURED_DUST, 1, 100);
				        player.getLocation().getWorld().playEffect(player.getLocation().add(1.0D, -1.0D, 0.0D), Effect.COLOURED_DUST, 1, 800);
				        player.getLocation().getWorld().playEffect(player.getLocation().add(0.0D, -1.0D, -1.0D), Effect.COLOURED_DUST, 1, 800);
				        player.getLocation().getWorld().playEffect(player.getLocation().add(0.0D, -1.0D, 0.0D), Effect.COLOURED_DUST, 1, 800);
				        player.getLocation().getWorld().playEffect(player.getLocation().add(1.0D, 0.0D, 0.0D), Effect.COLOURED_DUST, 1, 800);
				        player.getLocation().getWorld().playEffect(player.getLocation().add(0.0D, 0.0D, -1.0D), Effect.COLOURED_DUST, 1, 800);
				        player.getLocation().getWorld().playEffect(player.getLocation().add(0.0D, 0.0D, 0.0D), Effect.COLOURED_DUST, 1, 800);
				        if(AcrobatJump.getVersion().contains(Tipo.a("")) ||
				  		  AcrobatJump.getVersion().contains(Tipo.a("")) || 
				  		  AcrobatJump.getVersion().contains(Tipo.a("")) ||
				  		  AcrobatJump.getVersion().contains(Tipo.a(""))){
				  		  player.playSound(player.getLocation(), Sound.valueOf(Tipo.a("")), 8, -7);
				        }else{
				  		  player.playSound(player.getLocation(), Sound.CHICKEN_WALK, 8, -7);
				        }
					}
				};
				runnable.runTaskTimer(AcrobatJump.getInstance(), 0, 0);
				if(AcrobatJump.getVersion().contains(Tipo.a("")) || 
		  		  AcrobatJump.getVersion().contains(Tipo.a("")) ||
		  		  AcrobatJump.getVersion().contains(Tipo.a("")) || 
		  		  AcrobatJump.getVersion().contains(Tipo.a(""))){
					player.playSound(player.getLocation(), Sound.valueOf(Tipo.a("")), 30, 1);
					// This branch returns before the polling task below is started, while the else
					// branch falls through to it.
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
		// Polls Delays and, once no delay is active, plays the ready sound and cancels itself.
		BukkitRunnable runnable = new BukkitRunnable(){
			@Override
			public void run()
			{
				if(!Delays.getInstance().hasActiveDelay(player, event.getPlayer().getName())){
					if(AcrobatJump.getVersion().contains(Tipo.a("")) || 
			  		  AcrobatJump.getVersion().contains(Tipo.a("")) ||
			  		  AcrobatJump.getVersion().contains(Tipo.a("")) || 
			  		  AcrobatJump.getVersion().contains(Tipo.a(""))){
						player.playSound(player.getLocation(), Sound.valueOf(Tipo.a("")), 4, 2);
			  		}else{
						player.playSound(player.getLocation(), Sound.ZOMBIE_INFECT, 4, 2);
			  		}
					cancel();
				}
			}
		};
		// Creative players get no polling task.
		if(player.getGameMode() != GameMode.CREATIVE) runnable.runTaskTimer(AcrobatJump.getInstance(), 0, 0);
	}
    
    HashMap<UUID, Integer> DelaMap;
}
