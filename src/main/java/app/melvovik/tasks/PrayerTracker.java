/*
 * Predicts which protection prayer will be needed a fixed number of game ticks ahead. Projectile
 * spawns and NPC attack animations are mapped through AttackType to a prayer and stored under the
 * absolute tick they land on. getPrayerAt reads that map back for a requested offset, falling back
 * to a default prayer when nothing is scheduled.
 */
package app.melvovik.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerTracker
{
  private final Client client;
  /**
   * Keyed by absolute tick count (current tick plus delay), so any lookup must add its offset to
   * the same client tick counter.
   */
  private final Map<Integer, Prayer> pendingPrayers = new HashMap<>();
  /**
   * Only slot 0 is used: the tick offset, 5, applied to every scheduled prayer; the static block
   * fills it before any handler runs.
   */
  private static int[] delays;
  
  static
  {
    initDelays();
  }
  
  @Subscribe
  public void onProjectileSpawned(ProjectileSpawned event)
  {
    AttackType attackType = AttackType.fromProjectile(event.getProjectile());
    if (attackType == null) {
      return;
    }
    schedulePrayer(delays[0], attackType.getPrayer());
  }
  
  // A magic prayer already scheduled for that tick is not overwritten
  private void schedulePrayer(int ticksAhead, Prayer prayer)
  {
    // Example: at tick 100 the entry lands on tick 105; a ranged prayer arriving after a magic one
    // for 105 is dropped, while a magic prayer replaces whatever is there.
    int tick = client.getTickCount() + ticksAhead;
    if (this.pendingPrayers.containsKey(tick) && this.pendingPrayers.get(tick) == Prayer.PROTECT_FROM_MAGIC) {
      return;
    }
    this.pendingPrayers.put(tick, prayer);
  }
  
  private static void initDelays()
  {
    delays = new int[1];
    delays[0] = 5;
  }
  
  @Inject
  public PrayerTracker(Client client)
  {
    this.client = client;
  }
  
  public Prayer getPrayerAt(int ticksAhead, boolean preferMagic)
  {
    int tick = client.getTickCount() + ticksAhead;
    Prayer fallback;
    // preferMagic only picks the default; a prayer scheduled for that tick is returned regardless.
    if (preferMagic) {
      fallback = Prayer.PROTECT_FROM_MAGIC;
    } else {
      fallback = Prayer.PROTECT_ITEM;
    }
    return pendingPrayers.getOrDefault(tick, fallback);
  }
  
  @Subscribe
  public void onAnimationChanged(AnimationChanged event)
  {
    Actor actor = event.getActor();
    if (actor instanceof Player) {
      return;
    }
    AttackType attackType = AttackType.fromNpc((NPC)actor);
    if (attackType == null) {
      return;
    }
    // A known NPC must be playing its attack animation, so its other animation changes schedule
    // nothing.
    if (actor.getAnimation() != attackType.getAnimation()) {
      return;
    }
    schedulePrayer(delays[0], attackType.getPrayer());
  }
}
