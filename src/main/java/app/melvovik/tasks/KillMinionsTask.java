package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Killing minions"
)
public class KillMinionsTask extends Task {
    private static String[] strings;

    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;

    static {
        strings = new String[3];
        strings[0] = decrypt("", "");
        strings[1] = decrypt("", "");
        strings[2] = decrypt("", "");
    }

    @Inject
    public KillMinionsTask(NpcTracker npcTracker, SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!npcTracker.isPlayerInArea()) return false;

        if (npcTracker.isTargetAnimating()) return false;

        NPC minion = findMinion();

        if (minion == null) return false;

        if (Players.getLocal().getInteracting() != null) return false;

        if (config.useBlowpipe()) {
            Item dart = Inventory.getFirst(strings[0]);

            if (dart != null) {
                dart.interact(strings[1]);
                return true;
            }

            if (!Combat.isSpecEnabled()
                    && Combat.getSpecEnergy() >= 50
                    && Combat.getMissingHealth() > 10
            ) {
                Combat.toggleSpec();
            }
        }

        minion.interact(strings[2]);
        sleep(2);
        return true;
    }

    private NPC findMinion() {
        NPC starlight = NPCs.getNearest(AttackType.STARLIGHT.getId());
        if (starlight != null && !starlight.isDead()) return starlight;

        NPC growler = NPCs.getNearest(AttackType.GROWLER.getId());
        if (growler != null && !growler.isDead()) return growler;

        NPC bree = NPCs.getNearest(it ->
                !it.isDead()
                        && it.getId() == AttackType.BREE.getId()
        );
        if (bree != null) return bree;

        return null;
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
