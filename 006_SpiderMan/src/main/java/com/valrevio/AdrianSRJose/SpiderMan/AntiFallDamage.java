/*
 * Cancels fall damage for players who hold the SpiderMan.Hilo permission, the same permission that
 * lets them throw string, so a landing after a launch does them no harm.
 */
package com.valrevio.AdrianSRJose.SpiderMan;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class AntiFallDamage implements Listener {
	
	

	@EventHandler
	public void onFallDamage(EntityDamageEvent eve) {
		if(eve.getEntity() instanceof Player && eve.getCause() == EntityDamageEvent.DamageCause.FALL){
			Player p = (Player) eve.getEntity();
			if(p.hasPermission("SpiderMan.Hilo"))
				eve.setCancelled(true);
		}
	}

}
