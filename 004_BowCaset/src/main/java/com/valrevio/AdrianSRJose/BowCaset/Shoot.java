/*
 * Bukkit listener that adds particle and sound trails to arrows shot by players, chosen by the
 * enchantments on the item the shooter holds when the arrow launches. All four handlers receive
 * the same ProjectileLaunchEvent, and each checks its own enchantment, so one bow with several
 * matching enchantments starts several repeating tasks for the same arrow. Each task holds the
 * arrow, replays effects at its location and cancels itself once its end condition is met. A
 * static helper also turns a string into another through a reversible XOR scheme keyed on its
 * caller.
 */
package com.valrevio.AdrianSRJose.BowCaset;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Shoot implements Listener {

    // Decodes a string, keyed by the calling method name and class name.
    public static String c(String str)
    {
        StackTraceElement[] traces = new RuntimeException().getStackTrace();
        StackTraceElement trace = traces[1];
        String sequence = new StringBuffer(trace.getMethodName()).append(trace.getClassName()).toString();

        // Shift binds tighter than XOR, so this is (6 << 3) ^ 4 = 52, and s2 below is 64 ^ 3 = 67.
        int s = (3 ^ 5) << 3 ^ 4;

        int length = str.length();
        char []result = new char[length];
        int s2 = 4 << 4 ^ 3;
        int k = sequence.length() - 1;
        int a = k;
        int i = length - 1;

        while (i >= 0) {
            result[i] = (char) ((int)(str.charAt(i) ^ sequence.charAt(k)) ^ s);
            i--;

            if (i < 0) {
                break;
            }

            result[i] = (char) ((int)(str.charAt(i) ^ sequence.charAt(k)) ^ s2);
            i--;
            k--;
            if (k < 0) {
                k = a;
            }
        }
        return new String(result);
    }

    /**
     * Handlers read getItemInHand at launch, so the held item decides the effects, not the arrow
     * itself.
     */
    @EventHandler
    public void onShootFire(ProjectileLaunchEvent e) {

        if (e.getEntity() instanceof Arrow) {
            final Arrow arrow = (Arrow) e.getEntity();

            if (arrow.getShooter() instanceof Player) {
                Player p = (Player) arrow.getShooter();

                if (p.getItemInHand().getEnchantmentLevel(Enchantment.ARROW_FIRE) >= 1) {
                    // Scheduled with no initial delay against the plugin instance, the task keeps
                    // its own reference to the arrow; this one only stops when the arrow is dead,
                    // so smoke keeps playing while it sits in the ground.
                    new BukkitRunnable() {
                        public void run() {

                            if (arrow.isDead()) {
                                cancel();
                                return;
                            }

                            // The last argument of playEffect is the radius in blocks within which
                            // players are sent the effect.
                            arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.SMOKE, 4, 200);
                        }
                    }.runTaskTimer(BowCaset.getInstance(), 0, 0);
                }
            }
        }
    }


    @EventHandler
    public void onShootInfinity(ProjectileLaunchEvent e) {

        if (e.getEntity() instanceof Arrow) {
            final Arrow arrow = (Arrow) e.getEntity();

            if (arrow.getShooter() instanceof Player) {
                Player p = (Player) arrow.getShooter();

                if (p.getItemInHand().getEnchantmentLevel(Enchantment.ARROW_INFINITE) >= 1) {
                    new BukkitRunnable() {
                        public void run() {

                            // The branch is entered once the arrow lands or dies; a grounded live
                            // arrow keeps emitting one crit per run without cancelling.
                            if (arrow.isDead() || arrow.isOnGround()) {

                                if (arrow.isOnGround() && !arrow.isDead()) {
                                    arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.MAGIC_CRIT, 1, 20);

                                } else  if (arrow.isDead() || !arrow.isOnGround()) {
                                    // For STEP_SOUND and TILE_BREAK the data value is a block id,
                                    // here taken from Material.getId().
                                    arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.STEP_SOUND, Material.DIAMOND_BLOCK.getId(), 150);
                                    arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.TILE_BREAK, Material.DIAMOND_BLOCK.getId(), 150);
                                    cancel();
                                }

                            } else {
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.MAGIC_CRIT, 4, 300);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.MAGIC_CRIT, 3, 300);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.MAGIC_CRIT, 2, 300);
                            }

                        }
                    }.runTaskTimer(BowCaset.getInstance(), 0, 0);
                }
            }
        }
    }


    @EventHandler
    public void onShootPunch(ProjectileLaunchEvent e) {

        if (e.getEntity() instanceof Arrow) {
            final Arrow arrow = (Arrow) e.getEntity();

            if (arrow.getShooter() instanceof Player) {
                Player p = (Player) arrow.getShooter();

                if (p.getItemInHand().getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK) >= 1) {
                    new BukkitRunnable() {
                        public void run() {

                            // Unlike the infinity trail, landing alone ends this task, so the
                            // slime burst plays a single time on the first run after impact.
                            if (arrow.isOnGround() || arrow.isDead()) {

                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.SLIME, 1, 150);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.STEP_SOUND, Material.SLIME_BLOCK.getId(), 150);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.TILE_BREAK, Material.SLIME_BLOCK.getId(), 150);


                                cancel();
                            } else {
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.SLIME, 1, 300);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.SLIME, 2, 300);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.SLIME, 3, 300);
                            }

                        }
                    }.runTaskTimer(BowCaset.getInstance(), 0, 0);
                }
            }
        }
    }




    @EventHandler
    public void onShootDamageAll(ProjectileLaunchEvent e) {

        if (e.getEntity() instanceof Arrow) {
            final Arrow arrow = (Arrow) e.getEntity();

            if (arrow.getShooter() instanceof Player) {
                Player p = (Player) arrow.getShooter();

                // Either ARROW_DAMAGE or DAMAGE_ALL on the held item starts this trail, and both
                // together still start only one task from this handler.
                if (p.getItemInHand().getEnchantmentLevel(Enchantment.ARROW_DAMAGE) >= 1 || p.getItemInHand().getEnchantmentLevel(Enchantment.DAMAGE_ALL) >= 1 ) {

                    new BukkitRunnable() {
                        public void run() {

                            // The impact burst and cancel happen together, so the closing clouds
                            // and flames are played exactly once per arrow.
                            if (arrow.isOnGround() || arrow.isDead()) {
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.VILLAGER_THUNDERCLOUD, 4, 300);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.VILLAGER_THUNDERCLOUD, 3, 300);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.VILLAGER_THUNDERCLOUD, 2, 300);

                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.SPELL, 4, 300);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.SNOWBALL_BREAK, 4, 300);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.MOBSPAWNER_FLAMES, 1, 10);
                                cancel();


                            } else {
                                // While airborne, every run stacks bow fire, crit and three flame
                                // effects at the arrow's current location.
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.BOW_FIRE, 1, 150);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.CRIT, 1, 300);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.FLAME, 1, 100);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.FLAME, 2, 200);
                                arrow.getLocation().getWorld().playEffect(arrow.getLocation() , Effect.FLAME, 3, 200);
                            }
                        }
                    }.runTaskTimer(BowCaset.getInstance(), 0, 0);
                }
            }
        }
    }


}
