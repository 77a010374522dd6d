package app.melvovik.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;

class TrackerTest {
    private final Room room = new Room(26, 18);
    private final NpcTracker npcs = room.get(NpcTracker.class);
    private final PrayerTracker prayers = room.get(PrayerTracker.class);

    @Test
    void npcTrackerFollowsTheSpawnedBoss() {
        NPC boss = room.boss(TrackedNpc.IDLE_ANIMATION);
        assertSame(boss, npcs.getTrackedNpc().getNpc());
        assertFalse(npcs.isTargetAnimating());
        boss.setAnimation(6967);
        assertTrue(npcs.isTargetAnimating());
    }

    @Test
    void roomIsTheRectangleOfTheTrackedRegion() {
        assertTrue(npcs.isPlayerInArea());
        assertTrue(npcs.isPointInArea(Room.tile(5, 9)));
        assertTrue(npcs.isPointInArea(Room.tile(28, 32)));
        assertFalse(npcs.isPointInArea(Room.tile(4, 20)));
        assertFalse(npcs.isPointInArea(Room.tile(20, 33)));
        room.client.mapRegions = new int[] {11603};
        assertFalse(npcs.isInTrackedRegion());
        assertFalse(npcs.isPlayerInArea());
    }

    @Test
    void ticksRemainingCountDownFromTheStart() {
        room.tick();
        room.tick();
        assertEquals(148, npcs.getTicksRemaining());
    }

    @Test
    void killCountNeededFollowsTheVarbits() {
        assertEquals(40, npcs.getVariantIndex());
        int[][] varbitAndCount = {{12865, 35}, {12866, 30}, {12867, 25}, {12868, 15}};
        for (int[] pair : varbitAndCount) {
            room.client.varbits.put(pair[0], 2);
            assertEquals(pair[1], npcs.getVariantIndex());
        }
        room.client.varbits.put(3972, 17);
        assertEquals(17, npcs.getTrackingBit());
    }

    @Test
    void nearbyMinionsAreLivingOrDead() {
        room.spawn(2000, "Goblin", 20, 20);
        assertFalse(npcs.hasNearbyNpc());
        NPC bree = room.spawn(AttackType.BREE.getId(), "Bree", 20, 20);
        assertTrue(npcs.hasNearbyLivingNpc());
        bree.setDead(true);
        assertTrue(npcs.hasNearbyNpc());
        assertFalse(npcs.hasNearbyLivingNpc());
    }

    @Test
    void trackedNpcIsAvailableWhenIdleOrDead() {
        NPC boss = new NPC(2205, "boss", Room.tile(1, 1));
        TrackedNpc tracked = new TrackedNpc(boss);
        boss.setAnimation(TrackedNpc.IDLE_ANIMATION);
        assertTrue(tracked.isAvailable());
        assertFalse(tracked.isAnimating());
        boss.setAnimation(6967);
        assertFalse(tracked.isAvailable());
        assertTrue(tracked.isAnimating());
        boss.setDead(true);
        assertTrue(tracked.isAvailable());
        assertFalse(tracked.isAnimating());
    }

    @Test
    void prayerTrackerSchedulesTheMinionsAttacksFiveTicksAhead() {
        room.host.eventBus.post(new ProjectileSpawned(new Projectile(1190)));
        assertEquals(Prayer.PROTECT_FROM_MISSILES, prayers.getPrayerAt(5, false));
        NPC starlight = room.spawn(AttackType.STARLIGHT.getId(), "Starlight", 20, 20);
        room.client.tickCount++;
        starlight.setAnimation(1);
        room.host.eventBus.post(new AnimationChanged(starlight));
        assertEquals(Prayer.PROTECT_ITEM, prayers.getPrayerAt(5, false));
        starlight.setAnimation(AttackType.STARLIGHT.getAnimation());
        room.host.eventBus.post(new AnimationChanged(starlight));
        assertEquals(Prayer.PROTECT_FROM_MELEE, prayers.getPrayerAt(5, false));
    }

    @Test
    void prayerTrackerKeepsAMagicPrayerAlreadyDue() {
        room.host.eventBus.post(new ProjectileSpawned(new Projectile(1183)));
        room.host.eventBus.post(new ProjectileSpawned(new Projectile(1190)));
        assertEquals(Prayer.PROTECT_FROM_MAGIC, prayers.getPrayerAt(5, false));
        room.client.tickCount++;
        room.host.eventBus.post(new ProjectileSpawned(new Projectile(1190)));
        room.host.eventBus.post(new ProjectileSpawned(new Projectile(1183)));
        assertEquals(Prayer.PROTECT_FROM_MAGIC, prayers.getPrayerAt(5, false));
        room.host.eventBus.post(new ProjectileSpawned(new Projectile(999)));
        assertEquals(Prayer.PROTECT_FROM_MAGIC, prayers.getPrayerAt(5, false));
    }

    @Test
    void prayerTrackerFallsBackWhenNothingIsDue() {
        assertEquals(Prayer.PROTECT_ITEM, prayers.getPrayerAt(1, false));
        assertEquals(Prayer.PROTECT_FROM_MAGIC, prayers.getPrayerAt(1, true));
    }
}
