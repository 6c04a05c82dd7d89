/*
 * Scheduled with a delay by TeslaCoil's listeners, it undoes one player's temporary entry: type 1
 * removes them from playerQueue, and any other value removes them from warned.
 */
package net.jaldavia.darklust.TeslaCoil;

import org.bukkit.entity.Player;

final class DisableRunner implements Runnable {
	
	private Player removePlayer;
	private int type;

	//0 clears the warning flag
	//1 clears the activation queue entry
	public DisableRunner(Player p, int type) {
		this.removePlayer = p;
		this.type = type;
	}

	@Override
	public final void run() {
		if (type == 1) {
			TeslaCoil.playerQueue.remove(removePlayer);
		} else {
			TeslaCoil.warned.remove(removePlayer);
		}
	}
}
