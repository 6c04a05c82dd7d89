// Stand-in for the Bukkit API: a wither skull, aimed as a fireball is.
package org.bukkit.entity;

public class WitherSkull extends Fireball {
}
