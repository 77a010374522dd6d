/*
 * Tracks one NPC through spawn, despawn and game-tick events, and answers area, varbit and widget
 * queries for a task. Spawn events and a per-tick nearest-NPC search fill the shared trackedNpc. A
 * matching despawn clears it, stamps the current tick, and bumps a counter when the local player
 * is inside the area. getTicksRemaining turns that stamp into a countdown.
 */
package app.melvovik.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@Singleton
public class NpcTracker {
   private static final RectangularArea area;
   /**
    * Set by spawn events or the tick search, and cleared by any matching despawn; null means
    * nothing is tracked.
    */
   private TrackedNpc trackedNpc;
   private static final int timeoutTicks;
   private final Client client;
   /**
    * Counts matching despawns seen while the player stood inside the area, and nothing in this
    * class resets it.
    */
   private int countNpcDespawns;
   private int tickTimeoutNpcDespawn;
   private static int[] meLineArray;
   private static String[] decryptedStrings;

   public boolean isTargetAnimating() {
      return this.trackedNpc != null && this.trackedNpc.isAnimating();
   }

   public boolean isPlayerInArea() {
      return this.isPointInArea(Players.getLocal().getWorldLocation());
   }

   @Inject
   public NpcTracker(Client client) {
      this.client = client;
      // Seeding with the current tick makes the countdown start at construction rather than at
      // tick zero.
      this.tickTimeoutNpcDespawn = client.getTickCount();
   }

   @Subscribe
   public void onNpcDespawned(NpcDespawned e) {
      // Any NPC with this name clears the tracked one, even if it is a different instance, and
      // restarts the countdown.
      if (e.getNpc().getName().equals(decryptedStrings[meLineArray[1]])) {
         // Only despawns seen from inside the area are counted, but the timer resets either way.
         if (this.isPlayerInArea()) {
            ++this.countNpcDespawns;
         }

         this.tickTimeoutNpcDespawn = this.client.getTickCount();
         this.trackedNpc = null;
      }
   }

   public int getTicksRemaining() {
      // A stamp of -1 is returned as -1; otherwise the result is the stamp plus 150 minus the
      // current tick. For example, a despawn at tick 1000 read at tick 1040 gives 110, and the
      // result turns negative once 150 ticks pass.
      return this.tickTimeoutNpcDespawn == meLineArray[3] ? meLineArray[3] : this.tickTimeoutNpcDespawn + timeoutTicks - this.client.getTickCount();
   }

   public TrackedNpc getTrackedNpc() {
      return this.trackedNpc;
   }

   @Subscribe
   public void onNpcSpawned(NpcSpawned e) {
      // Replaces whatever was tracked, so the newest spawn with this name wins.
      if (e.getNpc().getName().equals(decryptedStrings[meLineArray[0]])) {
         this.trackedNpc = new TrackedNpc(e.getNpc());
      }
   }

   @Subscribe
   public void onGameTick(GameTick e) {
      // Covers NPCs already present or missed by spawn events; the search name comes from a
      // separate table entry from the spawn name.
      if (this.trackedNpc == null) {
         NPC newNpc = NPCs.getNearest(decryptedStrings[meLineArray[2]]);
         if (newNpc != null) {
            this.trackedNpc = new TrackedNpc(newNpc);
         }
      }
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   // Decrypts a Base64 cipher text with a key derived by hashing the given key string.
   private static String decryptAES(String encrypted, String key) {
      try {
         MessageDigest sha = MessageDigest.getInstance("");
         byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, 0, keyBytes.length, "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
         byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
         return new String(decryptedBytes, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public boolean isWidgetVisible() {
      Widget widget = Widgets.get(meLineArray[16], meLineArray[17]);
      return Widgets.isVisible(widget);
   }

   public int getVariantIndex() {
      // Four varbits are tried in order, and the first one equal to 2 picks the result: 12868
      // gives 15, 12867 gives 25, 12866 gives 30, 12865 gives 35, and none gives 40. For example,
      // 12868 at 0 and 12867 at 2 yields 25.
      if (this.client.getVarbitValue(meLineArray[7]) == meLineArray[2]) {
         return meLineArray[8];
      } else if (this.client.getVarbitValue(meLineArray[9]) == meLineArray[2]) {
         return meLineArray[10];
      } else if (this.client.getVarbitValue(meLineArray[11]) == meLineArray[2]) {
         return meLineArray[12];
      } else {
         return this.client.getVarbitValue(meLineArray[13]) == meLineArray[2] ? meLineArray[14] : meLineArray[15];
      }
   }

   public boolean isPointInArea(WorldPoint point) {
      RegionPoint rp = RegionPoint.fromWorld(point);
      // Outside the tracked region every point counts as outside the area; inside it, both bounds
      // are inclusive on each axis.
      if (!this.isInTrackedRegion()) {
         return meLineArray[0] != 0;
      } else {
         boolean inArea;
         if (rp.getX() >= area.getMinX() && rp.getX() <= area.getMaxX() && rp.getY() >= area.getMinY() && rp.getY() <= area.getMaxY()) {
            inArea = true;
            return inArea;
         } else {
            inArea = false;
            return inArea;
         }
      }
   }

   public boolean hasNearbyNpc() {
      // An NPC is a candidate when AttackType.fromNpc returns non-null for it; dead ones count
      // here, unlike in hasNearbyLivingNpc.
      return NPCs.getNearest(npc -> AttackType.fromNpc(npc) != null) != null;
   }

   public boolean acceptsName(String name) {
      return meLineArray[0] != 0;
   }

   // Base64-decodes the input and XORs each character with the repeating key.
   private static String decryptXOR(String encrypted, String key) {
      // The Base64 bytes are read back as UTF-8 text, so the XOR works on chars, not bytes.
      encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder decrypt = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = meLineArray[0];
      char[] chars = encrypted.toCharArray();
      int length = chars.length;
      int i = meLineArray[0];

      while (isLess(i, length)) {
         char ch = chars[i];
         // The key repeats: with a two-char key, positions 0, 1 and 2 use key chars 0, 1 and 0.
         decrypt.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         i++;
      }

      return String.valueOf(decrypt);
   }

   private static void initStrings() {
      // Three slots hold the names matched on spawn, on despawn and in the tick search, at indexes
      // 0, 1 and 2.
      decryptedStrings = new String[meLineArray[22]];
      decryptedStrings[meLineArray[0]] = decryptXOR("", "");
      decryptedStrings[meLineArray[1]] = decryptAES("", "");
      decryptedStrings[meLineArray[2]] = decryptAES("", "");
   }

   public boolean hasNearbyLivingNpc() {
      return NPCs.getNearest(npc -> !npc.isDead() && AttackType.fromNpc(npc) != null) != null;
   }

   public boolean isInTrackedRegion() {
      int[] regions = this.client.getMapRegions();
      int count = regions.length;

      // True if any loaded map region is 11602; an empty region list gives false.
      for(int i = 0; i < count; ++i) {
         if (regions[i] == meLineArray[5]) {
            return meLineArray[1] != 0;
         }
      }

      return meLineArray[0] != 0;
   }

   public int getDespawnCount() {
      return this.countNpcDespawns;
   }

   public int getTrackingBit() {
      return Vars.getBit(meLineArray[6]);
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   private static boolean isLess(int first, int second) {
      return first < second;
   }

   private static boolean isLessOrEqual(int first, int second) {
      return first <= second;
   }

   // Table of the numeric constants used by this class.
   private static void initConstants() {
      meLineArray = new int[23];
      meLineArray[0] = 0;
      meLineArray[1] = 1;
      meLineArray[2] = 2;
      meLineArray[3] = -1;
      meLineArray[4] = 150;
      meLineArray[5] = 11602;
      meLineArray[6] = 3972;
      meLineArray[7] = 12868;
      meLineArray[8] = 15;
      meLineArray[9] = 12867;
      meLineArray[10] = 25;
      meLineArray[11] = 12866;
      meLineArray[12] = 30;
      meLineArray[13] = 12865;
      meLineArray[14] = 35;
      meLineArray[15] = 40;
      meLineArray[16] = 406;
      meLineArray[17] = 16;
      meLineArray[18] = 5;
      meLineArray[19] = 9;
      meLineArray[20] = 28;
      meLineArray[21] = 32;
      meLineArray[22] = 3;
   }

   static {
      // Order matters here, because initStrings sizes and indexes its array from the table, and
      // the timeout and area read it too.
      initConstants();
      initStrings();
      timeoutTicks = meLineArray[4];
      area = new RectangularArea(meLineArray[18], meLineArray[19], meLineArray[20], meLineArray[21]);
   }
}
