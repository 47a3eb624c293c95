/*
 * Task that writes the primary and secondary menu items back into a player's inventory, each only
 * when its own settings flag is on and the player is online in an enabled world. The hub, item
 * manager and settings are all reached through the HubContext given at construction.
 */
package se.pelnetra.bowhub;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class InventoryRefreshTask extends BukkitRunnable {
	final Player player;
	final HubContext context;
	private static final String[] strings;

	static {
		String[] decoded = new String[2];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u0019';
		int offset = -1;
		while (true) {
			offset++;
			String value = decode(prepare(data.substring(offset, offset + chunkLength)));
			decoded[count++] = value;
			if ((offset += chunkLength) >= dataLength) {
				break;
			}
			chunkLength = data.charAt(offset);
		}
		strings = decoded;
	}

	InventoryRefreshTask(HubContext context, Player player) {
		this.context = context;
		this.player = player;
	}

	public void run() {
		// A task run after the player has logged out stops here before touching their inventory.
		if(!player.isOnline()) {
			return;
		}

		if(HubContext.getHub(context).getUserManager().isInEnabledWorld(player)) {
			if(HubContext.getSettings(context).getFlag(strings[0])) {
				MenuItem item = HubContext.getHub(context).getItemManager().getPrimary();
				// setItem overwrites whatever is in the item's configured slot, so the menu item
				// always ends up in that exact slot.
				player.getInventory().setItem(item.getSlot(), item.getItemStack());
			}

			if(HubContext.getSettings(context).getFlag(strings[1])) {
				MenuItem item = HubContext.getHub(context).getItemManager().getSecondary();
				player.getInventory().setItem(item.getSlot(), item.getItemStack());
			}
		}
	}

	/**
	 * Only single-character chunks get this extra XOR before decode; longer chunks pass through
	 * unchanged.
	 */
	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x20;
		}
		return chars;
	}

	/**
	 * XORs each character with one of seven keys picked by index modulo 7, then interns the
	 * resulting string.
	 */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 116;
					break;
				case 1:
					key = 2;
					break;
				case 2:
					key = 94;
					break;
				case 3:
					key = 42;
					break;
				case 4:
					key = 104;
					break;
				case 5:
					key = 85;
					break;
				default:
					key = 32;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
