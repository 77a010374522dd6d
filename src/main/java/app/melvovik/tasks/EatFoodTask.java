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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 8)
public class EatFoodTask extends Task
{
    private static final String FALLBACK_ITEM_NAME = decodeXorString("", "");
    private static final String INTERACT_ACTION = decryptString("", "");
    private static final String EXCLUDED_ITEM_NAME = decryptString("", "");
    private static final String REQUIRED_ACTION = decryptString("", "");

    private final NpcTracker npcTracker;
    private final HouseRegions houseRegions;
    private final TickTimer foodTracker;
    private final SquireSaraConfig config;

    @Inject
    public EatFoodTask(NpcTracker npcTracker, HouseRegions houseRegions, TickTimer foodTracker, SquireSaraConfig config)
    {
        this.npcTracker = npcTracker;
        this.houseRegions = houseRegions;
        this.foodTracker = foodTracker;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (!npcTracker.isPlayerInArea())
        {
            return abort();
        }

        if (npcTracker.isTargetAnimating() && houseRegions.findCurrentWaypoint() != null)
        {
            return abort();
        }

        int eatFoodAt = config.eatFoodAt();
        if (Combat.getCurrentHealth() > eatFoodAt || !foodTracker.hasElapsedSinceMark())
        {
            return abort();
        }

        Item food = Inventory.getFirst(item -> !item.getName().equals(EXCLUDED_ITEM_NAME) && item.hasAction(a -> REQUIRED_ACTION.equals(a)));
        if (food == null) food = Inventory.getFirst(FALLBACK_ITEM_NAME);
        if(food == null) return abort();

        food.interact(INTERACT_ACTION);
        foodTracker.markFirst();
        return true;
    }

    private boolean abort() {
        return false;
    }

    // Base64-decodes the input, then XORs each char with the key, repeating the key
    private static String decodeXorString(String input, String key) {
        String decoded = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        char[] strChars = decoded.toCharArray();

        for (int i = 0, j = 0; i < strChars.length; i++, j++) {
            result.append((char) (strChars[i] ^ keyChars[j % keyChars.length]));
        }

        return String.valueOf(result);
    }

    // Decrypts a Base64 DES string; the key is derived from a digest of the given key text
    private static String decryptString(String cipherText, String key) {
        try {
            byte[] finalKey = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            finalKey = Arrays.copyOf(finalKey, 8);
            SecretKeySpec secretKey = new SecretKeySpec(finalKey, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] cipherData = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(cipherData), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
