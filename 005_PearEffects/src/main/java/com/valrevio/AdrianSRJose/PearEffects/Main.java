/*
 * Draws trails of heart particles behind fishing hooks and behind arrows, snowballs, eggs and
 * experience bottles launched by players. The plugin registers itself as the listener for these
 * events. Each qualifying event starts a repeating task that plays the effect at the entity's
 * current location. The task cancels itself once the entity is dead or on the ground. A player
 * qualifies with the love.effect.use permission or operator status, unless they carry
 * PearEffectsDisabled metadata.
 */
package com.valrevio.AdrianSRJose.PearEffects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.ThrownExpBottle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable(){
     PluginManager mg = Bukkit.getPluginManager();		
      // Without this registration neither handler receives events, so no trail is ever drawn.
      mg.registerEvents(this, this);
      Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "PearEffects Enabled ;) ");
	}
	@Override
	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE + "PearEffects Disabled ;)");
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void grappler(final PlayerFishEvent event){
		Player p = event.getPlayer();
		// A hook already stuck in the ground gets no trail, while every other fish state starts
		// its own new task.
		if(event.getState() != PlayerFishEvent.State.IN_GROUND){
		

			
			if((p.hasPermission("love.effect.use") || p.isOp()) && !p.hasMetadata("PearEffectsDisabled")){
		    
			// Starts at once and repeats every 4 ticks, which is five hearts a second at 20 ticks
			// per second.
			new BukkitRunnable() {
				public void run() {
					// cancel() only stops later runs, so this run still draws one final heart at
					// the hook's last location.
					if(event.getHook().isDead() || event.getHook().isOnGround()){
						cancel();
					}
					event.getHook().getLocation().getWorld().playEffect(event.getHook().getLocation().clone(), Effect.HEART, 1);
			       }
			}.runTaskTimer(this,0, 4);

		}
		}
		
	}
	
	@EventHandler
	public void onShoot(ProjectileLaunchEvent eve){
		if(eve.getEntity() instanceof Arrow){
			// Arrows wait 5 ticks, then emit every tick with data value 2, which gives a denser
			// trail than the other projectiles.
			final Arrow fl = (Arrow) eve.getEntity();
			if(fl.getShooter() != null && fl.getShooter() instanceof Player){
			Player p = (Player) fl.getShooter();
			if((p.hasPermission("love.effect.use") || p.isOp()) && !p.hasMetadata("PearEffectsDisabled")){
				new BukkitRunnable() {
					
					@Override
					public void run() {
					  if(fl.isDead() || fl.isOnGround()){
						cancel();
					  }
					  fl.getLocation().getWorld().playEffect(fl.getLocation().clone(), Effect.HEART, 2);
					}
				}.runTaskTimer(this,5,1);	
			}
			}
			
		}else if(eve.getEntity() instanceof Snowball){
		 // Snowballs, eggs and bottles share the same timing: a 3-tick delay, then one heart every
		 // 2 ticks.
		 final Snowball sn = (Snowball) eve.getEntity();
		 if(sn.getShooter() != null && sn.getShooter() instanceof Player){
		Player p = (Player) sn.getShooter();	
			if((p.hasPermission("love.effect.use") || p.isOp()) && !p.hasMetadata("PearEffectsDisabled")){
			 new BukkitRunnable() {
				
				@Override
				public void run() {
				  if(sn.isDead() || sn.isOnGround()){
					cancel();
				  }
				  sn.getLocation().getWorld().playEffect(sn.getLocation().clone(), Effect.HEART, 1);
				}
			}.runTaskTimer(this,3,2);
		  }
	    }
		}else if(eve.getEntity() instanceof Egg){
			final Egg egg = (Egg) eve.getEntity();
			if(egg.getShooter() != null && egg.getShooter() instanceof Player){
			Player p = (Player) egg.getShooter();
			if((p.hasPermission("love.effect.use") || p.isOp()) && !p.hasMetadata("PearEffectsDisabled")){
			 new BukkitRunnable() {
				
				@Override
				public void run() {
				  if(egg.isDead() || egg.isOnGround()){
					cancel();
				  }
				  egg.getLocation().getWorld().playEffect(egg.getLocation().clone(), Effect.HEART, 1);
				}
			}.runTaskTimer(this,3,2);
		  }
			}		
		}else if( eve.getEntity().getType() == EntityType.THROWN_EXP_BOTTLE){
			// The bottle is matched by its entity type rather than instanceof, then cast so its
			// shooter and position can be read.
			final ThrownExpBottle bottle = (ThrownExpBottle) eve.getEntity();
			if(bottle.getShooter() != null && bottle.getShooter() instanceof Player){
			Player p = (Player) bottle.getShooter();
			if((p.hasPermission("love.effect.use") || p.isOp()) && !p.hasMetadata("PearEffectsDisabled")){
			 new BukkitRunnable() {
				
				@Override
				public void run() {
				  if(bottle.isDead() || bottle.isOnGround()){
					cancel();
				  }
				  bottle.getLocation().getWorld().playEffect(bottle.getLocation().clone(), Effect.HEART, 1);
				}
			}.runTaskTimer(this,3,2);
			}
			}
		}
			
	}

}
