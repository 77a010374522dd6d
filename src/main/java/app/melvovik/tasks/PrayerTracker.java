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
  private final Map<Integer, Prayer> pendingPrayers = new HashMap<>();
  private static int[] delays;
  
  static
  {
    initDelays();
  }
  
  @Subscribe
  public void onProjectileSpawned(ProjectileSpawned event)
  {
    AttackType attackType = AttackType.fromProjectile(event.getProjectile());
    if (isNull(attackType)) {
      return;
    }
    schedulePrayer(delays[0], attackType.getPrayer());
  }
  
  private static boolean notEqual(int left, int right)
  {
    return left != right;
  }
  
  // A magic prayer already scheduled for that tick is not overwritten
  private void schedulePrayer(int ticksAhead, Prayer prayer)
  {
    int tick = client.getTickCount() + ticksAhead;
    if ((isNonZero(this.pendingPrayers.containsKey(Integer.valueOf(tick)) ? 1 : 0)) && (isSame(this.pendingPrayers.get(Integer.valueOf(tick)), Prayer.PROTECT_FROM_MAGIC))) {
      return;
    }
    this.pendingPrayers.put(Integer.valueOf(client.getTickCount() + ticksAhead), prayer);
    "".length();
  }
  
  private static boolean isSame(Object first, Object second)
  {
    return first == second;
  }
  
  private static void initDelays()
  {
    delays = new int[1];
    delays[0] = 5;
  }
  
  private static boolean isNonZero(int value)
  {
    return value != 0;
  }
  
  @Inject
  public PrayerTracker(Client client)
  {
    this.client = client;
  }
  
  public Prayer getPrayerAt(int ticksAhead, boolean preferMagic)
  {
    Map prayers = pendingPrayers;
    Integer tick = Integer.valueOf(client.getTickCount() + ticksAhead);
    Prayer fallback;
    if (isNonZero(preferMagic ? 1 : 0)) {
      fallback = Prayer.PROTECT_FROM_MAGIC;
      "".length();
      if ("   ".length() <= 0) {
        return null;
      }
    } else {
      fallback = Prayer.PROTECT_ITEM;
    }
    return (Prayer)prayers.getOrDefault(tick, fallback);
  }
  
  private static boolean isNull(Object value)
  {
    return value == null;
  }
  
  @Subscribe
  public void onAnimationChanged(AnimationChanged event)
  {
    Actor actor = event.getActor();
    if (isNonZero(actor instanceof Player ? 1 : 0)) {
      return;
    }
    AttackType attackType = AttackType.fromNpc((NPC)actor);
    if (isNull(attackType)) {
      return;
    }
    if (notEqual(actor.getAnimation(), attackType.getAnimation())) {
      return;
    }
    schedulePrayer(delays[0], attackType.getPrayer());
  }
}
