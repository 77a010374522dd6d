package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Casting B2P", priority = 6)
public class CastBonesToPeaches extends Task
{
	private final NpcTracker npcTracker;

	@Inject
	public CastBonesToPeaches (NpcTracker npcTracker)
	{
		this.npcTracker = npcTracker;
	}

	@Override
	public boolean run()
	{
		if (!npcTracker.isPlayerInArea() || npcTracker.isTargetAnimating())
		{
			return false;
		}

		if (npcTracker.hasNearbyNpc())
		{
			return false;
		}

		String boneName = decrypt("", "");
		String sisterName = decrypt("", "");

		if (!Inventory.contains(boneName, sisterName))
		{
			return false;
		}

		TileItem bones = TileItems.getNearest(item -> item.getName().toLowerCase().contains(decrypt("", "")));
		if (bones != null && !Inventory.isFull() && npcTracker.getTicksRemaining() > 12)
		{
			return false;
		}

		// prefer an inventory item with one of these ids over casting the spell
		Item peach = Inventory.getFirst(6926, 8015);
		if (peach != null)
		{
			peach.interact(xorDecode("", ""));
		}
		else
		{
			Magic.cast(SpellBook.Standard.BONES_TO_PEACHES);
		}

		sleep(4);
		return true;
	}

	private static String decrypt(String encryptedText, String secretKey) {
		SecretKeySpec key = null;
		try {
			key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(2, key);
			String decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

			return decrypted;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String xorDecode(final String encryptedEncoded, final String key) {
		String encrypted = new String(Base64.getDecoder().decode(encryptedEncoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder plainTextBuilder = new StringBuilder();

		int i = 0;
		final char[] key_chars = key.toCharArray();
		for (char c : encrypted.toCharArray()) {
			plainTextBuilder.append((char) (c ^ key_chars[i % key_chars.length]));
			i++;
		}
		return String.valueOf(plainTextBuilder);
	}
}
