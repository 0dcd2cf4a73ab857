// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.craftbukkit.v1_10_R1;

public class CraftServer extends org.bukkit.Server {
}
