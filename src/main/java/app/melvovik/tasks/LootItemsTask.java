package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
		name = "Looting Items",
		priority = 5,
		blocking = true
)
public class LootItemsTask extends Task {
	private static String[] strings;

	private final NpcTracker npcTracker;
	private final LootValuer lootValuer;
	private final PrioritizedItemFinder itemFinder;
	private final SquireSaraConfig config;

	static {
		strings = new String[7];
		strings[0] = decrypt("", "");
		strings[1] = decrypt("", "");
		strings[2] = decrypt("", "");
		strings[3] = decrypt("", "");
		strings[4] = decryptDes("", "");
		strings[5] = decryptDes("", "");
		strings[6] = decryptXor("", "");
	}

	@Inject
	public LootItemsTask(NpcTracker npcTracker, LootValuer lootValuer, PrioritizedItemFinder itemFinder, SquireSaraConfig config) {
		this.npcTracker = npcTracker;
		this.lootValuer = lootValuer;
		this.itemFinder = itemFinder;
		this.config = config;
	}

	@Override
	public boolean run() {
		if (!npcTracker.isPlayerInArea()) return false;

		TileItem item = findLootTarget();
		if (item == null) return false;

		boolean canLoot = lootValuer.getValue(item) < 2147483646;

		if (npcTracker.isTargetAnimating() && canLoot) return false;
		if (canLoot && (npcTracker.hasNearbyLivingNpc() || Players.getLocal().isMoving())) return false;
		if (canLoot && npcTracker.getTicksRemaining() <= 10) return false;

		if (Inventory.isFull()) {
			if (Inventory.contains(item.getId()) && item.isStackable()) {

			} else {
				Item easyLoot = Inventory.getFirst(strings[0]);
				if (easyLoot != null) {
					easyLoot.interact(strings[1]);
					return true;
				}

				Item preferredItem = itemFinder.findPreferredItem();

				if (preferredItem != null) {
					String blockingAction = strings[2];
					if (preferredItem.hasAction(action -> blockingAction.equals(action))) return false;

					preferredItem.interact(strings[3]);
					return true;
				}

				Item cheapestItem = lootValuer.getCheapestInventoryItem().orElse(null);
				if (cheapestItem == null) return false; // have to give up, we are stuck.

				if (!lootValuer.isLessValuable(cheapestItem, item)) return false; // only drop less valuable stuff

				cheapestItem.interact(strings[4]);
			}
		}

		if (Movement.isRunEnabled() && config.turnOffRun()) {
			Movement.toggleRun();
		}

		item.interact(strings[5]);
		sleep(1);
		return true;
	}

	private TileItem findLootTarget() {
		TileItem valuableItem = lootValuer.getMostValuableTileItem().orElse(null);
		if (valuableItem != null && lootValuer.getValue(valuableItem) >= 2147483646) {
			return valuableItem;
		}

		TileItem nearestItem = TileItems.getNearest(it -> it.getName().toLowerCase().contains(strings[6]) && Reachable.isInteractable(it));
		if (nearestItem != null && Combat.getMissingHealth() > 0) {
			return nearestItem;
		}

		return valuableItem;
	}

	// Base64-decodes the text and XORs it with the repeating key.
	private static String decryptXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray()) {
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}

	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
