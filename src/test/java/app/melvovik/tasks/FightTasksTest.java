package app.melvovik.tasks;

import static app.melvovik.tasks.Room.actedOn;
import static app.melvovik.tasks.Room.tile;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;

class FightTasksTest {
    private static final String BOSS = "NPC '" + Room.RUNTIME_NAME + "'";

    private final Room room = new Room(26, 18);

    @Test
    void attacksTheBossFromAFlaggedTile() {
        room.boss(6967);
        assertTrue(actedOn(room.tick(), BOSS));
        assertEquals("Attacking Zilyana", room.currentTask());
        assertFalse(actedOn(room.ticks(3), BOSS));
        room.client.localPlayer.setInteracting(room.client.npcs.get(0));
        assertFalse(actedOn(room.ticks(5), BOSS));
    }

    @Test
    void walksToTheNextTileWhileFighting() {
        NPC boss = room.boss(6967);
        room.client.localPlayer.setInteracting(boss);
        assertTrue(room.tick().contains("walkTo " + tile(26, 17)));
        assertEquals("Moving to next tile", room.currentTask());
        assertEquals(tile(26, 17), room.client.localPlayer.getWorldLocation());
    }

    @Test
    void waitsOnAFlaggedTileUntilFighting() {
        room.boss(6967);
        assertFalse(room.ticks(5).stream().anyMatch(a -> a.startsWith("walk")));
    }

    @Test
    void walksHomeFirstAfterComingBackToTheRoom() {
        NPC boss = room.boss(6967);
        room.client.localPlayer.setInteracting(boss);
        room.client.mapRegions = new int[0];
        room.tick();
        room.client.mapRegions = new int[] {HouseRegions.REGION_ID};
        assertTrue(room.ticks(2).contains("walkTo " + tile(27, 24)));
    }

    @Test
    void flicksThePrayersDueOnEachTick() {
        NPC starlight = room.spawn(AttackType.STARLIGHT.getId(), "Starlight", 20, 20);
        room.client.tickCount = 95;
        starlight.setAnimation(AttackType.STARLIGHT.getAnimation());
        room.host.eventBus.post(new AnimationChanged(starlight));
        room.client.tickCount = 96;
        room.host.eventBus.post(new ProjectileSpawned(new Projectile(1183)));
        room.client.tickCount = 99;
        room.client.prayers.addAll(List.of(Prayer.PROTECT_FROM_MELEE, Prayer.EAGLE_EYE));

        List<String> actions = room.tick();
        assertEquals(Set.of(Prayer.EAGLE_EYE, Prayer.PROTECT_FROM_MAGIC), room.client.prayers);
        assertEquals(2, actions.stream().filter(a -> a.equals(click(Prayer.EAGLE_EYE))).count());
        assertTrue(actions.contains(click(Prayer.PROTECT_FROM_MELEE)));
    }

    private static String click(Prayer prayer) {
        return "click widget " + prayer.getWidgetInfo().getId();
    }

    @Test
    void killsTheMinionsInTurnWhileTheBossIsIdle() {
        room.boss(TrackedNpc.IDLE_ANIMATION);
        room.spawn(AttackType.BREE.getId(), "Bree", 20, 20);
        NPC growler = room.spawn(AttackType.GROWLER.getId(), "Growler", 21, 20);
        NPC starlight = room.spawn(AttackType.STARLIGHT.getId(), "Starlight", 22, 20);
        assertTrue(actedOn(room.ticks(2), "NPC 'Starlight'"));
        assertEquals("Killing minions", room.currentTask());
        starlight.setDead(true);
        assertTrue(actedOn(room.ticks(3), "NPC 'Growler'"));
        growler.setDead(true);
        assertTrue(actedOn(room.ticks(3), "NPC 'Bree'"));
        room.client.localPlayer.setInteracting(growler);
        assertFalse(actedOn(room.ticks(3), "NPC 'Bree'"));
    }

    @Test
    void alchingPeachesAndTheBowWaitWhileAMinionLives() {
        room.config("useBlowpipe", true);
        room.config("alch", true);
        room.client.boostedLevels.put(Skill.HITPOINTS, 80);
        room.client.tickCount = 10;
        room.spawn(AttackType.BREE.getId(), "Bree", 20, 20);
        assertFalse(room.get(EquipBowfaTask.class).run());
        assertFalse(room.get(ConsumePeaches.class).run());
        assertFalse(room.get(HighAlchemy.class).run());
    }

    @Test
    void turnsTheSpecialAttackOnWithTheBlowpipeWhenHurt() {
        room.config("useBlowpipe", true);
        room.client.boostedLevels.put(Skill.HITPOINTS, 80);
        room.spawn(AttackType.BREE.getId(), "Bree", 20, 20);
        List<String> actions = room.ticks(2);
        assertTrue(actions.contains("toggle spec"));
        assertTrue(actedOn(actions, "NPC 'Bree'"));
        assertTrue(room.client.specOn);
    }

    @Test
    void walksBackToTheRouteWhenStuckOffIt() {
        room.boss(6967);
        room.client.localPlayer.setWorldLocation(tile(25, 17));
        room.client.localPlayer.setMoving(true);
        assertFalse(room.ticks(2).stream().anyMatch(a -> a.startsWith("walk")));
        room.client.localPlayer.setMoving(false);
        assertTrue(room.ticks(2).contains("walkTo " + tile(26, 14)));
    }

    @Test
    void turnsRunBackOnBeforeTheBossReturns() {
        room.config("turnOffRun", true);
        room.client.runOn = false;
        assertFalse(room.ticks(3).contains("toggle run"));
        room.client.tickCount = 140;
        assertTrue(room.tick().contains("toggle run"));
        assertEquals("Enabling run", room.currentTask());
    }

    @Test
    void eatsAtTheSetHitPointsAndThenWaits() {
        Item food = new Item(1, Room.RUNTIME_NAME, 1);
        room.client.give(food);
        room.client.boostedLevels.put(Skill.HITPOINTS, 60);
        assertTrue(actedOn(room.ticks(4), "item '" + food.getName() + "'"));
        assertEquals("Eating food", room.currentTask());
        assertFalse(actedOn(room.ticks(3), "item '" + food.getName() + "'"));
        assertTrue(actedOn(room.tick(), "item '" + food.getName() + "'"));
        room.client.boostedLevels.put(Skill.HITPOINTS, 61);
        assertFalse(actedOn(room.ticks(5), "item '" + food.getName() + "'"));
    }

    @Test
    void eatsOnlyOffTheRouteWhileTheBossAttacks() {
        Item food = new Item(1, Room.RUNTIME_NAME, 1);
        room.client.give(food);
        room.client.boostedLevels.put(Skill.HITPOINTS, 30);
        room.boss(6967);
        assertFalse(actedOn(room.ticks(5), "item '" + food.getName() + "'"));
    }

    @Test
    void teleportsOutWithNothingLeftToEat() {
        Arrays.fill(room.client.inventory, null);
        room.host.plugin.setActive(false);
        room.client.runOn = false;
        assertEquals(List.of("cast TELEPORT_TO_HOUSE"), room.tick());
        assertEquals("Teleporting out", room.currentTask());
        assertTrue(room.host.plugin.isActive());
    }

    @Test
    void teleportsWithTheAltarWhenSet() {
        Arrays.fill(room.client.inventory, null);
        room.config("altarTeleport", true);
        room.client.tileObjects.add(new TileObject(1, Room.RUNTIME_NAME, tile(27, 21)));
        assertTrue(actedOn(room.tick(), "object '" + Room.RUNTIME_NAME + "'"));
        room.client.tileObjects.clear();
        assertEquals(List.of("cast TELEPORT_TO_HOUSE"), room.tick());
    }

    @Test
    void staysOutsideTheRoomWithoutTeleporting() {
        Arrays.fill(room.client.inventory, null);
        room.host.plugin.setActive(false);
        room.client.mapRegions = new int[0];
        assertFalse(room.tick().contains("cast TELEPORT_TO_HOUSE"));
        assertTrue(room.host.plugin.isActive());
    }
}
