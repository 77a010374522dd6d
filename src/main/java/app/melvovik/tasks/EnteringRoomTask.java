package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDesc(
		name = "Entering room",
		register = true
)
public class EnteringRoomTask extends Task {

	private static String decodeXor(String s, String k) {
		String s2 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] kc = k.toCharArray();
		int ki = 0;
		for (char c : s2.toCharArray()) {
			sb.append((char)(c ^ kc[ki % kc.length]));
			ki++;
		}
		return String.valueOf(sb);
	}

	private final NpcTracker npcTracker;
	private boolean hopRequested;

	@Inject
	public EnteringRoomTask(NpcTracker npcTracker) {
		this.npcTracker = npcTracker;
	}

	@Override
	public boolean run() {
		if (npcTracker.isPlayerInArea()) {
			return false;
		}

		if (npcTracker.getTrackingBit() < npcTracker.getVariantIndex()) {
			return false;
		}

		TileObject portal = TileObjects.getNearest(o -> o.hasAction(strings[7]) && o.getName().equals(strings[8]) && o.getPlane() == Static.getClient().getPlane() && Reachable.isInteractable(o));
		if (portal == null) {
			portal = TileObjects.getNearest(o -> o.getName().equals(strings[6]) && Reachable.isInteractable(o) && o.getPlane() == Static.getClient().getPlane());
			if (portal != null) {
				if (shouldHop()) {
					Worlds.hopTo(Worlds.getRandom(w -> w.isNormal() && w.isMembers()));
					hopRequested = false;
					return true;
				}

				if (portal.hasAction(strings[0]) && Inventory.getCount(true, ints[2]) > ints[3]) {
					portal.interact(strings[1]);
				} else {
					portal.interact(strings[2], strings[3]);
				}
				return true;
			}
			return false;
		} else {
			portal.interact(strings[4]);
		}

		return true;
	}

	// Hop when a chat message asked for it or when players are inside the room area
	private boolean shouldHop() {
		return hopRequested || !Players.getAll(p -> npcTracker.isPointInArea(p.getWorldLocation())).isEmpty();
	}

	@Subscribe
	public void onChatMessage(ChatMessage event) {
		if (event.getMessage().contains(strings[5])) {
			hopRequested = true;
		}
	}

	private static int[] ints;

	private static String[] strings;

	private static String decryptDes(String s, String k) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(md.digest(k.getBytes(StandardCharsets.UTF_8)), ints[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDefault(String s, String k) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			SecretKeySpec key = new SecretKeySpec(md.digest(k.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	static {
		ints = new int[12];
		ints[0] = 0;
		ints[1] = 1;
		ints[2] = 995;
		ints[3] = 150000;
		ints[4] = 2;
		ints[5] = 3;
		ints[6] = 4;
		ints[7] = 5;
		ints[8] = 6;
		ints[9] = 7;
		ints[10] = 8;
		ints[11] = 9;
	}
	static {
		strings = new String[ints[11]];
		strings[ints[0]] = decodeXor("", "");
		strings[ints[1]] = decryptDes("", "");
		strings[ints[4]] = decryptDes("", "");
		strings[ints[5]] = decodeXor("", "");
		strings[ints[6]] = decodeXor("", "");
		strings[ints[7]] = decryptDes("", "");
		strings[ints[8]] = decodeXor("", "");
		strings[ints[9]] = decodeXor("", "");
		strings[ints[10]] = decryptDefault("", "");
	}
}
