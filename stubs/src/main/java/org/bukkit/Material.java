// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), WEB(30), DIAMOND_BLOCK(57), SLIME_BLOCK(165), BOW(261), ARROW(262), DIAMOND_SWORD(276),
	STRING(287);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
