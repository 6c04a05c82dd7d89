// Stand-in for the Bukkit API: the four lines of a sign block; update() writes them to the block.
package org.bukkit.block;

public class Sign extends BlockState {
	private final Block block;
	private final String[] lines;

	public Sign(Block block) {
		this.block = block;
		lines = block.getWorld().signs.getOrDefault(block, new String[] { "", "", "", "" }).clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public void update() {
		block.getWorld().signs.put(block, lines.clone());
	}
}
