package gg.normetro.melvovik.overlay;

import com.google.inject.Inject;

import app.melvovik.tasks.PrayerTracker;
import app.melvovik.tasks.NpcTracker;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.melvovik.SquireMelvovik;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class SaraInfoBox extends OverlayPanel {

    private static String[] decodedStrings;

    private final SquireMelvovik plugin;

    private final NpcTracker npcTracker;

    private final TaskManager taskManager;

    private final PrayerTracker prayerTracker;

    @Inject
    public SaraInfoBox(SquireMelvovik plugin, NpcTracker npcTracker, PrayerTracker prayerTracker) {
        this.plugin = plugin;
        this.npcTracker = npcTracker;
        this.prayerTracker = prayerTracker;
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.TOP_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (plugin.isPaintDisabled()) return null;

        panelComponent.setBorder(
                new Rectangle(
                        intConstants[0], intConstants[0], intConstants[0],
                        intConstants[0]
                )
        );

        final String name = decodedStrings[intConstants[1]];

        panelComponent.getChildren().add(
                TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(name)
                .build()
        );

        panelComponent.getChildren().add(
                LineComponent.builder()
                .left(decodedStrings[intConstants[2]])
                .right(String.valueOf(npcTracker.isTargetAnimating()))
                .build()
        );

        panelComponent.getChildren().add(
                LineComponent.builder()
                .left(decodedStrings[intConstants[3]])
                .right(String.valueOf(npcTracker.isPlayerInArea()))
                .build()
        );

        panelComponent.getChildren().add(
                LineComponent.builder()
                .left(decodedStrings[intConstants[4]])
                .right(String.valueOf(npcTracker.getDespawnCount()))
                .build()
        );

        panelComponent.getChildren().add(
                LineComponent.builder()
                .left(decodedStrings[intConstants[5]])
                .right(taskManager.getCurrentTask())
                .build()
        );

        panelComponent.getChildren().add(
                LineComponent.builder()
                .left(decodedStrings[intConstants[6]])
                .right(String.valueOf(plugin.isActive()))
                .build()
        );

        return super.render(graphics);
    }

    private static int[] intConstants;
    private static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = 10;
        intConstants[1] = (111 ^ 102) & (~(139 ^ 130));
        intConstants[2] = 1;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 8;
    }


    private static String decryptAes(String encryptedKey, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedKey.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String decryptDes(String encryptedKey, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedKey.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String codedString, String key) {
        codedString = new String(Base64.getDecoder().decode(codedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keys = key.toCharArray();
        for(int i = intConstants[1], j = intConstants[1]; isLessThan(i, codedString.toCharArray().length); j++, i++) {
            result.append((char) (codedString.toCharArray()[i] ^ keys[j % keys.length]));
        }
        return String.valueOf(result);
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }


    // Overlay labels are stored encoded and decoded once when the class loads.
    private static void initStrings() {
        decodedStrings = new String[intConstants[7]];
        decodedStrings[intConstants[1]] = xorDecode("", "");
        decodedStrings[intConstants[2]] = xorDecode("", "");
        decodedStrings[intConstants[3]] = decryptAes("", "");
        decodedStrings[intConstants[4]] = decryptAes("", "");
        decodedStrings[intConstants[5]] = decryptDes("", "");
        decodedStrings[intConstants[6]] = xorDecode("", "");
    }

    static {
        initIntConstants();
        initStrings();
    }

}
