/*
 * Wraps one NPC and classifies it by death state and by animation compared against IDLE_ANIMATION,
 * which is 6968 from the constant table.
 */
package app.melvovik.tasks;

import net.runelite.api.NPC;

public class TrackedNpc {
   private static int[] meLineArray;
   private final NPC npc;
   public static final int IDLE_ANIMATION;

   public NPC getNpc() {
      return this.npc;
   }

   public TrackedNpc(NPC npc) {
      this.npc = npc;
   }

   public boolean isAnimating() {
      // For a live NPC this is the opposite of isAvailable. A dead NPC is available but not
      // animating, and a null one is neither.
      return this.npc != null && !this.npc.isDead() & this.npc.getAnimation() != IDLE_ANIMATION;
   }

   // True when the NPC is dead or playing IDLE_ANIMATION.
   public boolean isAvailable() {
      return this.npc != null && (this.npc.isDead() || this.npc.getAnimation() == IDLE_ANIMATION);
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNotEqual(int first, int second) {
      return first != second;
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   private static void initConstants() {
      meLineArray = new int[3];
      meLineArray[0] = 6968;
      meLineArray[1] = 1;
      meLineArray[2] = 0;
   }

   static {
      initConstants();
      // Set once during class initialisation, after the table has been filled.
      IDLE_ANIMATION = meLineArray[0];
   }
}
