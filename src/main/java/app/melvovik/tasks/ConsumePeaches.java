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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Consuming peaches", priority = 5, blocking = true)
public class ConsumePeaches extends Task
{
	private final NpcTracker npcTracker;
	private final TickTimer foodTracker;
	@Inject
	public ConsumePeaches (NpcTracker npcTracker, TickTimer foodTracker)
	{
		this.npcTracker = npcTracker;
		this.foodTracker = foodTracker;
	}

	@Override
	public boolean run()
	{
		if (!npcTracker.isPlayerInArea() || npcTracker.isTargetAnimating())
		{
			return false;
		}

		if (Combat.getMissingHealth() < 8 || !foodTracker.hasElapsedSinceMark())
		{
			return false;
		}

		if (npcTracker.hasNearbyLivingNpc())
		{
			return false;
		}

		Item peach = Inventory.getFirst(item -> item.getName().toLowerCase().contains(decrypt("", "")));
		if (peach == null)
		{
			return false;
		}

		peach.interact(xorDecode("", ""));
		foodTracker.markFirst();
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
