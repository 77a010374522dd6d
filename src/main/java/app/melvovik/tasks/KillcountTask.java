package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Getting Killcount", priority = 5)
public class KillcountTask extends Task
{
    private static String[] stringConstants;
    private final SquireSaraConfig config;
    private final NpcTracker npcTracker;
    private final Client client;
    private static int[] intConstants;
    private static final WorldPoint anchorPoint;

    @Override
    public boolean run()
    {
        if (!npcTracker.isWidgetVisible())
            return intConstants[0] != 0;

        if (npcTracker.isPlayerInArea())
            return intConstants[0] != 0;

        if (npcTracker.getTrackingBit() >= npcTracker.getVariantIndex())
            return intConstants[0] != 0;

        Player self = Players.getLocal();

        if (self.getInteracting() != null)
            return intConstants[0] != 0;

        final List<String> npcs;

        if (config.kcSpirituals())
        {
            npcs = List.of(stringConstants[intConstants[0]], stringConstants[intConstants[1]]);
        }
        else
        {
            npcs = List.of(stringConstants[intConstants[2]]);
        }

        NPC target = NPCs.getNearest(npc ->
        {
            if (!npc.isDead() && npcs.contains(npc.getName()))
            {
                return intConstants[1] != 0;
            }

            return intConstants[0] != 0;
        });

        // Walk back to the anchor when too far away
        if (self.distanceTo(anchorPoint) > intConstants[3])
        {
            Movement.walkTo(anchorPoint);
            return intConstants[1] != 0;
        }

        if (target == null)
        {
            // No target near the anchor: hop to a random members world
            if (Players.getLocal().distanceTo(anchorPoint) <= intConstants[4])
            {
                Worlds.hopTo(Worlds.getRandom(w -> w.isMembers() && w.isNormal()));
                sleep(intConstants[5]);
                return intConstants[1] != 0;
            }
            return intConstants[0] != 0;
        }

        target.interact(stringConstants[intConstants[6]]);
        sleep(intConstants[2]);

        return intConstants[1] != 0;
    }

    @Inject
    public KillcountTask(NpcTracker npcTracker, SquireSaraConfig config)
    {
        this.npcTracker = npcTracker;
        this.config = config;
        this.client = Static.getClient();
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static String xorDecode(String v, String k)
    {
        String val = new String(Base64.getDecoder().decode(v.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();

        char[] key = k.toCharArray();
        int ki = intConstants[0];
        char[] xorv = val.toCharArray();
        for (final char c : xorv)
        {
            sb.append((char) (c ^ key[ki % key.length]));
            ki++;
        }

        return String.valueOf(sb);
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isNull(Object o)
    {
        return o == null;
    }

    private static void initStrings()
    {
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[1]] = decryptWithDigestKey("", "");
        stringConstants[intConstants[2]] = decryptWithDigestKey("", "");
        stringConstants[intConstants[6]] = decryptDes("", "");
    }

    private static boolean isAtLeast(int a, int b)
    {
        return a >= b;
    }

    static
    {
        initInts();
        initStrings();
        anchorPoint = new WorldPoint(intConstants[7], intConstants[8], intConstants[2]);
    }

    private static boolean isGreater(int a, int b)
    {
        return a > b;
    }

    private static boolean isNotNull(Object o)
    {
        return o != null;
    }

    private static String decryptDes(String p, String k)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(p.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isAtMost(int a, int b)
    {
        return a <= b;
    }

    private static String decryptWithDigestKey(String p, String k)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(p.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static void initInts()
    {
        intConstants = new int[10];
        intConstants[0] = (0x61 ^ 0x39) & ~(0x17 ^ 0x4f);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = 0x28 ^ 7 ^ (0x58 ^ 0x71);
        intConstants[4] = 0x86 ^ 0x9e ^ (0x8c ^ 0x9e);
        intConstants[5] = 0x11 ^ 0x1d ^ (0x84 ^ 0x8c);
        intConstants[6] = "   ".length();
        intConstants[7] = ~(0x50a0) & 0x5bf9;
        intConstants[8] = ~(0x6a40) & 0x7ef5;
        intConstants[9] = 0x83 ^ 0x8b;
    }
}
