// Stand-in for the Bukkit API: a copy of a block's state.
package org.bukkit.block;

public class BlockState {
}
