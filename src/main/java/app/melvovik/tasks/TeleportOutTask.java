package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;
import gg.normetro.melvovik.SquireMelvovik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Teleporting out", priority = 100, blocking = true)
public class TeleportOutTask
        extends Task {
    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;
    private final SquireMelvovik plugin;

    private static String[] s;

    static {
        initStrings();
    }

    private static String xorDecode(String encData, String encKey) {
        String decData = new String(Base64.getDecoder().decode(encData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedBuilder = new StringBuilder();
        char[] keyArray = encKey.toCharArray();
        int keyIndex = 0;
        for (char c : decData.toCharArray()) {
            decryptedBuilder.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }
        return String.valueOf(decryptedBuilder);
    }

    private static String decryptDes(String data, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPass = md.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPass, 8);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptWithDigestKey(String data, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Inject
    public TeleportOutTask(NpcTracker npcTracker, SquireSaraConfig config,
                           SquireMelvovik plugin) {
        this.npcTracker = npcTracker;
        this.config = config;
        this.plugin = plugin;
    }

    private static void initStrings() {
        s = new String[6];
        s[0] = xorDecode("", "");
        s[1] = decryptWithDigestKey("", "");
        s[2] = decryptDes("", "");
        s[3] = decryptDes("", "");
        s[4] = decryptDes("", "");
        s[5] = decryptDes("", "");
    }

    @Override
    public boolean run() {
        boolean shouldTeleport =
                !Inventory.contains(i -> i.getName().startsWith(s[5]));
        if (!Inventory.contains(i -> i.hasAction(action -> s[4].equals(action)))) {
            if (npcTracker.isTargetAnimating() && Combat.getCurrentHealth() < config.eatFoodAt()) {
                shouldTeleport = true;
            } else if (!npcTracker.isTargetAnimating() && Combat.getCurrentHealth() < 23) {
                shouldTeleport = true;
            }
        }
        if (shouldTeleport) {
            if (!npcTracker.isPlayerInArea()) {
                this.plugin.setActive(true);
                return false;
            }
            this.teleportHome();
            this.plugin.setActive(true);
            return true;
        }
        return false;
    }

    private void teleportHome() {
        if (this.config.altarTeleport()) {
            TileObject obj = TileObjects.getNearest(s[0]);
            if (obj == null) {
                Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
                return;
            }
            obj.interact(s[1]);
            return;
        }
        Item item = Inventory.getFirst(i2 -> i2.hasAction(s[3]));
        if (item == null) {
            Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
            return;
        }
        item.interact(s[2]);
    }
}
