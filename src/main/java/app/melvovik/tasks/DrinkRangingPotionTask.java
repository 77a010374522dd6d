/*
 * A task that drinks a potion from the inventory when the player is in the tracked area and the
 * tracked NPC is idle and not available, with at most 20 ticks remaining. It also needs the ranged
 * boost to be 6 or lower. The strings it matches and the action it uses come from a static table
 * filled when the class loads. That table is decrypted or XOR-decoded using sizes and indices
 * taken from a constants array.
 */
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

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

/**
 * Task to drink ranging potions when the ranged boost is low.
 */
@TaskDesc(name = "Drinking range potion")
public class DrinkRangingPotionTask extends Task {

    private final NpcTracker npcTracker;

    @Inject
    public DrinkRangingPotionTask(NpcTracker npcTracker) {
        this.npcTracker = npcTracker;
    }

    @Override
    public boolean run() {
        // Each guard returns false, so the task reports that it did nothing. It acts only after
        // every check passes.
        if (!npcTracker.isPlayerInArea() || npcTracker.isTargetAnimating()) {
            return false;
        }

        if (npcTracker.getTicksRemaining() > 20) {
            return false;
        }

        if (npcTracker.getTrackedNpc() != null && npcTracker.getTrackedNpc().isAvailable()) {
            return false;
        }

        // Names are lower-cased before matching, and an item qualifies if it matches either of the
        // two table entries.
        Item potion = Inventory.getFirst(
                item -> item.getName().toLowerCase().contains(strings[1]) || item.getName().toLowerCase()
                        .contains(strings[2]));

        if (potion == null) {
            return false;
        }

        // The boost is the boosted level minus the base level. For example, base 99 boosted to 106
        // gives 7, so the task skips. Boosted to 105 gives 6, so it drinks.
        int levelDiff = Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED);
        if (levelDiff > 6) {
            return false;
        }

        // The action name comes from the first table entry, and true is returned right after the
        // interaction is issued.
        potion.interact(strings[0]);
        return true;
    }

        /**
         * This array is filled by initConstants and supplies array sizes, the key length and the
         * cipher mode used by the decoders.
         */
        private static int[] constants;

        private static String[] strings;

        private static boolean isLess(final int n, final int n2) {
            return n < n2;
        }

        // Decodes a Base64 DES-encrypted string with a key derived from the second argument
        private static String decryptDes(final String s, final String s2) {
            try {
                final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
                final Cipher instance = Cipher.getInstance("DES");
                instance.init(constants[4], keySpec);
                return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        // Decodes a Base64 string XORed with the repeating key
        private static String decodeXor(String s, final String s2) {
            // The input is first Base64-decoded to UTF-8 text, and then each character is XORed
            // with the key character at the running index modulo the key length. For example, with
            // a 3-character key, character 4 uses key character 1.
            s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            final StringBuilder sb = new StringBuilder();
            final char[] charArray = s2.toCharArray();
            int n = constants[0];
            for (int c = constants[0]; isLess(c, ((CharSequence)s).length()); ++c) {
                sb.append((char)(((CharSequence)s).charAt(c) ^ charArray[n % charArray.length]));
                ++n;
            }
            return String.valueOf(sb);
        }

        private static void initConstants() {
            constants = new int[7];
            constants[0] = 0;
            constants[1] = 20;
            constants[2] = 6;
            constants[3] = 1;
            constants[4] = 2;
            constants[5] = 3;
            constants[6] = 8;
        }

        private static void initStrings() {
            (strings = new String[constants[5]])[0] = decryptDes("", "");
            strings[1] = decryptDes("", "");
            strings[2] = decodeXor("", "");
        }

        static {
            initConstants();
            initStrings();
        }

}
