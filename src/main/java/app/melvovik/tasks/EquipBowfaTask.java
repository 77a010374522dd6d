/*
 * A task that equips an item from the inventory when the config option allows it. It returns true
 * only when it finds an item whose name contains the second table entry and interacts with it
 * using the first entry's action. The two entries are DES-decrypted at class load using a
 * constants array.
 */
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
import net.unethicalite.api.items.Inventory;

/**
 * Task that equips the weapon from the inventory when the blowpipe option is enabled.
 * It is skipped while a living minion is nearby, the target is not animating and enough
 * ticks remain, or while the tracked NPC is available.
 */
@TaskDesc(name = "Equipping Bowfa")
public class EquipBowfaTask extends Task {
    private final SquireSaraConfig config;
    private final NpcTracker npcTracker;

    @Inject
    public EquipBowfaTask(SquireSaraConfig config, NpcTracker npcTracker) {
        this.config = config;
        this.npcTracker = npcTracker;
    }

    @Override
    public boolean run() {
        if (!config.useBlowpipe()) {
            return false;
        }

        // All three conditions must hold to skip. For example, with a living NPC nearby, an idle
        // target and 11 ticks left, the task skips; at 10 ticks it goes on.
        if (npcTracker.hasNearbyLivingNpc()
                && !npcTracker.isTargetAnimating()
                && (npcTracker.getTicksRemaining() > 10)) {
            return false;
        }

        if (npcTracker.getTrackedNpc() != null && npcTracker.getTrackedNpc().isAvailable()) {
            return false;
        }

        // Unlike the potion task, this match is case-sensitive and checks only one entry.
        Item item = Inventory.getFirst(x -> x.getName().contains(strings[1]));

        if (item != null) {
            item.interact(strings[0]);
            return true;
        }

        return false;
    }

        private static int[] constants;

        private static String[] strings;

        // Decodes a Base64 DES-encrypted string with a key derived from the second argument
        private static String decryptDes(final String s, final String s2) {
            try {
                final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
                final Cipher instance = Cipher.getInstance("DES");
                instance.init(constants[3], keySpec);
                return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        private static void initConstants() {
            constants = new int[5];
            constants[0] = 0;
            constants[1] = 10;
            constants[2] = 1;
            constants[3] = 2;
            constants[4] = 8;
        }

        /**
         * constants[3] = 2 sizes the table to exactly the two entries that run uses.
         */
        private static void initStrings() {
            (strings = new String[constants[3]])[0] = decryptDes("", "");
            strings[1] = decryptDes("", "");
        }

        static {
            initConstants();
            initStrings();
        }

}
