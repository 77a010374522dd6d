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

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Attacking Zilyana", priority = 10)
public class AttackZilyanaTask extends Task
{
    private static final String INTERACT_ACTION = decryptString("", "");

    private final NpcTracker npcTracker;
    private final HouseRegions houseRegions;

    @Inject
    public AttackZilyanaTask(NpcTracker npcTracker, HouseRegions houseRegions)
    {
        this.npcTracker = npcTracker;
        this.houseRegions = houseRegions;
    }

    @Override
    public boolean run()
    {
        if (!npcTracker.isPlayerInArea())
        {
            return false;
        }

        if (npcTracker.isTargetAnimating() && houseRegions.isFlagged())
        {
            if (!Movement.isRunEnabled())
            {
                Movement.toggleRun();
            }
            if(Players.getLocal().getInteracting() != null)
            {
                return false;
            }
            npcTracker.getTrackedNpc().getNpc().interact(INTERACT_ACTION);
            sleep(3);
            return true;
        }
        return false;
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
