/*
 * Contract that each version class implements to send a text to one player.
 */
package com.valrevio.AdrianSRJose.ArrowCount.bar;

import org.bukkit.entity.Player;

public interface Bar
{
    public void enviarMensaje(Player p, String mess);
}
