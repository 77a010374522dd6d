package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.melvovik.SquireSaraConfig;
import gg.normetro.melvovik.SquireMelvovik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Withdrawing items")
public class WithdrawItemsTask extends BaseSaraTask {

    private final NpcTracker npcTracker;
    private CompletableFuture<Boolean> pendingWithdraw;
    private int attempts;
    private BankLocation bankLocation;
    private static final int bankObjectId = 060000 | 03000 | 0463;
    private static String[] stringConstants3;
    private static int[] intConstants3;

    static {
        initIntConstants3();
        initStringConstants3();
    }

    @Inject
    public WithdrawItemsTask(SquireSaraConfig config, SquireMelvovik melvovik, Client client, NpcTracker npcTracker) {
        super(config, melvovik, client);
        this.npcTracker = npcTracker;
    }

    private static void initIntConstants3() {
        intConstants3 = new int[7];
        intConstants3[0] = 0x5F & (0x5F ^ -" ".length());
        intConstants3[1] = "  ".length();
        intConstants3[2] = " ".length();
        intConstants3[3] = 0x2A ^ 0x25;
        intConstants3[4] = 060000 | 03000 | 0463;
        intConstants3[5] = "   ".length();
        intConstants3[6] = 030 ^ 020;
    }

    private static void initStringConstants3() {
        stringConstants3 = new String[intConstants3[5]];
        stringConstants3[intConstants3[0]] = decryptDes("", "");
        stringConstants3[intConstants3[2]] = decryptDes("", "");
        stringConstants3[intConstants3[1]] = xorDecode2("", "");
    }

    public boolean run() {
        if (!this.isOtherLoadoutSelected()) {
            return intConstants3[0] != 0;
        }

        if (this.npcTracker.isWidgetVisible()) {
            return intConstants3[0] != 0;
        }

        if (!this.melvovik.isActive()) {
            if (isMissingLoadoutItems()) {
                TileObject nearest;
                if ((nearest = TileObjects.getNearest(stringConstants3[intConstants3[0]], stringConstants3[intConstants3[2]])) != null && Reachable.isInteractable(nearest)) {
                    this.melvovik.setActive(intConstants3[2] != 0);
                }
            }

            return intConstants3[0] != 0;
        }

        if (!this.isMissingLoadoutItems()) {
            this.melvovik.setActive(intConstants3[0] != 0);
            return intConstants3[0] != 0;
        }

        BankLoadout loadout = (BankLoadout) this.config.bankLoadout().selected(BankLoadout.class);
        if (loadout == null) return intConstants3[0] != 0;

        if (!Movement.shouldWalk()) {
            return intConstants3[0] != 0;
        }

        if (!Bank.open()) {
            if (this.bankLocation == null) this.bankLocation = BankLocation.getNearestCommon();

            Movement.walkTo(this.bankLocation);
            return intConstants3[2] != 0;
        }

        if (!Bank.isOpen()) {
            Bank.open();
            return intConstants3[2] != 0;
        }

        if (BankLoadouts.withdrawWithRetries(loadout, intConstants3[3])) {
            return intConstants3[2] != 0;
        }

        Log.info(stringConstants3[intConstants3[1]]);
        return intConstants3[0] != 0;
    }

    private static String xorDecode2(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants3[0];
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;
        int i = intConstants3[0];
        while (intLessThan2(i, length)) {
            char c = dataChars[i];
            stringBuilder.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
            "".length();
            ++i;
            "".length();
            if (-" ".length() > " ".length()) return null;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants3[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants3[1], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean intLessThan2(int left, int right) {
        return left < right;
    }
}
