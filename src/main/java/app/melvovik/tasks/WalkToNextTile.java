package app.melvovik.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Moving to next tile", priority = 9, register = true)
public class WalkToNextTile extends Task
{
    private final NpcTracker npcTracker;
    private final HouseRegions houseRegions;

    private int lastAnimTick = -1;

    private  boolean pending;

    private  boolean blocked = true;

    @Inject
    public WalkToNextTile(NpcTracker npcTracker, HouseRegions houseRegions)
    {
        this.npcTracker = npcTracker;
        this.houseRegions = houseRegions;
    }

    @Override
    public boolean run()
    {
        RegionPoint next;
        WorldPoint wp;

        if (!npcTracker.isPlayerInArea())
        {
            pending = true;
            blocked = true;
            return false;
        }

        if (!npcTracker.isTargetAnimating())
            return false;

        wp = houseRegions.getHomeWorldPoint();
        if (pending && !wp.equals(Players.getLocal().getWorldLocation()))
        {
            blocked = true;
            Movement.walkTo(wp);
            return true;
        }

        next = houseRegions.findNextWaypoint();
        if (next == null)
            return false;

        if(Players.getLocal().getInteracting() == null && houseRegions.isFlagged())
            return false;

        wp = HouseRegions.toWorldPoint(next);
        if (wp == null)
            return false;

        // return if NPC gets too far from us
        int tickCount = Static.getClient().getTickCount();
        boolean distance = npcTracker.getTrackedNpc().getNpc().distanceTo(Players.getLocal()) > 3;
        if (tickCount - lastAnimTick > 1 && lastAnimTick != -1 && distance && houseRegions.isFlagged())
            return false;

        if (HouseRegions.isAtHome() && !blocked)
        {
            blocked = true;
            sleep(4);
            return true;
        }
        else if (blocked && pending)
        {
            pending = false;
        }
        Movement.walkTo(wp);
        sleep(1);
        return true;
    }
    @Subscribe
    public void onNpcSpawned(NpcSpawned event)
    {
        if(!event.getNpc().getName().equals(stringConstants[intConstants[2]]))
            return;
        blocked = false;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        if (event.getMessage().contains(stringConstants[intConstants[1]])) lastAnimTick = Static.getClient().getTickCount() + 3;
        if (event.getMessage().contains(stringConstants[intConstants[6]])) blocked = false;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event)
    {
        if (event.getActor() != Players.getLocal())
            return;
        final int TRACKED_ANIMATION = 426;
        if (event.getActor().getAnimation() == TRACKED_ANIMATION)
        {
            lastAnimTick = Static.getClient().getTickCount();
        }
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[2]] = decodeXor("", "");
        stringConstants[intConstants[1]] = decodeXor("", "");
        stringConstants[intConstants[6]] = decryptBlowfish("", "");
    }

    private static String decryptBlowfish(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[6], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    final private static String decodeXor(String message, String key) {
        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder decrypted = new StringBuilder();
        final char[] xorCharArray = key.toCharArray();
        int xorIndex = intConstants[2];
        for (final char c : message.toCharArray()) {
            decrypted.append((char) (c ^ xorCharArray[xorIndex++ % xorCharArray.length]));
        }
        return String.valueOf(decrypted);
    }

    private static String[] stringConstants = null;

    private static int[] intConstants = null;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        intConstants[0] = -" ".length();
        intConstants[1] = " ".length();
        intConstants[2] = (0x2A ^ 0x43 ^ (0x58 ^ 0x6C)) & (0x67 ^ 0x30 ^ (0x7C ^ 0x76) ^ -" ".length());
        intConstants[3] = "   ".length();
        intConstants[4] = 0xCA ^ 0xBF ^ (0x70 ^ 0x1);
        intConstants[5] = ~0x3840 & 0x39EA;
        intConstants[6] = "  ".length();
    }

}
