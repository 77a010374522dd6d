package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;
import gg.normetro.melvovik.SquireMelvovik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Walking to Godwars")
public class WalkToGodwarsTask extends BaseSaraTask {
    private static final int objectId = 060000 | 03000 | 0463;
    private static final WorldPoint destination;
    private final NpcTracker npcTracker;

    static {
        initIntConstants();
        initStringConstants();
        destination = new WorldPoint((05000 | 0543), (07000 | 0242), WalkToGodwarsTask.intConstants[0]);
    }

    @Inject
    public WalkToGodwarsTask(SquireSaraConfig config, SquireMelvovik melvovik, NpcTracker npcTracker, Client client) {
        super(config, melvovik, client);
        this.npcTracker = npcTracker;
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        intConstants[0] = 0x3B & (0x3B ^ -" ".length());
        intConstants[1] = 0x41 ^ 0x43;
        intConstants[2] = 00001 | 0000 | 0x0000;
        intConstants[3] = 060000 | 03000 | 0463;
        intConstants[4] = 05000 | 0543;
        intConstants[5] = 07000 | 0242;
    }

    public boolean run() {
        if (!this.isOtherLoadoutSelected()) return intConstants[0] != 0;
        if (this.melvovik.isActive()) return intConstants[0] != 0;
        if (this.npcTracker.isWidgetVisible()) return intConstants[0] != 0;
        if (this.client.isInInstancedRegion()) return intConstants[0] != 0;
        if (this.client.getPlane() == intConstants[1]) return intConstants[0] != 0;
        TileObject gate = TileObjects.getNearest(objectId);
        if (!(gate != null && Reachable.isInteractable(gate))) {
            Movement.walkTo(destination);
            return intConstants[2] != 0;
        }
        gate.interact(stringConstants[intConstants[0]]);
        return intConstants[2] != 0;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[2]];
        stringConstants[intConstants[0]] = decryptBlowfish("", "");
    }

    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[1], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String[] stringConstants;

    private static int[] intConstants;
}
