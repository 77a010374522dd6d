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
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.LoadoutSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;

class TripTasksTest {
    private static final WorldPoint BANK = new WorldPoint(2946, 3368, 0);
    private static final String GODWARS = "walkTo (2915, 3746, 0)";

    private final Room room = new Room(26, 18);

    private void leaveTheRoom(WorldPoint where) {
        room.client.mapRegions = new int[0];
        room.client.localPlayer.setWorldLocation(where);
    }

    private void pickLoadout(int... ids) {
        BankLoadout loadout = new BankLoadout("Sara", new InventorySetup(ids));
        room.config("bankLoadout", new LoadoutSelection("Sara", List.of(loadout)));
    }

    @Test
    void banksForTheLoadoutThenHeadsBack() {
        leaveTheRoom(BANK);
        Arrays.fill(room.client.inventory, null);
        pickLoadout(385, 385, -1);
        room.client.tileObjects.add(new TileObject(1, "Bank booth", new WorldPoint(2946, 3369, 0), "Bank"));
        room.client.bank.addAll(List.of(new Item(385, "Shark", 1), new Item(385, "Shark", 1)));

        assertTrue(room.tick().containsAll(List.of("open bank", "withdraw loadout Sara")));
        assertEquals("Withdrawing items", room.currentTask());
        assertEquals(2, Arrays.stream(room.client.inventory).filter(i -> i != null && i.getId() == 385).count());

        assertTrue(room.tick().contains(GODWARS));
        assertFalse(room.host.plugin.isActive());
    }

    @Test
    void walksToTheNearestBankWhileTheLoadoutIsIncomplete() {
        leaveTheRoom(new WorldPoint(2900, 3400, 0));
        room.client.give(new Item(385, "Shark", 1));
        pickLoadout(385, 385);
        assertEquals(List.of("walkTo " + BANK), room.tick());
        room.client.localPlayer.setMoving(true);
        assertEquals(List.of(), room.tick());
    }

    @Test
    void banksOnlyWithALoadoutPicked() {
        leaveTheRoom(BANK);
        room.client.tileObjects.add(new TileObject(1, "Bank booth", BANK, "Bank"));
        assertEquals(List.of(), room.ticks(2));
    }

    @Test
    void walksToTheDungeonAndOpensItsEntrance() {
        leaveTheRoom(new WorldPoint(2900, 3700, 0));
        pickLoadout(995);
        room.host.plugin.setActive(false);
        assertEquals(List.of(GODWARS), room.tick());
        assertEquals("Walking to Godwars", room.currentTask());
        room.client.tileObjects.add(new TileObject(26419, "Entrance", new WorldPoint(2916, 3746, 0)));
        assertTrue(actedOn(room.tick(), "object 'Entrance'"));
    }

    @Test
    void staysPutInsideTheDungeon() {
        pickLoadout(995);
        room.host.plugin.setActive(false);
        leaveTheRoom(new WorldPoint(2900, 5300, 2));
        assertEquals(List.of(), room.tick());
        leaveTheRoom(new WorldPoint(2900, 5300, 0));
        room.client.instanced = true;
        assertEquals(List.of(), room.tick());
        room.client.instanced = false;
        room.client.visibleWidgets.add(406 << 16 | 16);
        assertEquals(List.of(), room.tick());
    }

    @Test
    void killCountPrayersAreOnInCombatAndOffOutOfIt() {
        leaveTheRoom(new WorldPoint(2900, 5300, 2));
        room.client.prayers.addAll(List.of(Prayer.PROTECT_ITEM, Prayer.HAWK_EYE));
        room.tick();
        assertEquals(Set.of(), room.client.prayers);

        room.config("rangePrayer", gg.normetro.melvovik.RangePrayer.RIGOUR);
        room.client.localPlayer.setInteracting(new NPC(1, "Spiritual ranger", tile(1, 1)));
        room.ticks(3);
        assertEquals(Set.of(Prayer.PROTECT_FROM_MAGIC, Prayer.RIGOUR), room.client.prayers);
        assertEquals("Handling kc prayers", room.currentTask());
    }

    // The local player outside the room's door, with the kill count shown by the varbit.
    private void atTheDoor(int killCount) {
        room.client.localPlayer.setWorldLocation(tile(27, 40));
        room.client.tileObjects.add(new TileObject(2, Room.RUNTIME_NAME, tile(27, 33)));
        room.client.varbits.put(3972, killCount);
    }

    @Test
    void entersTheRoomWithEnoughKillCount() {
        atTheDoor(39);
        assertEquals(List.of(), room.tick());
        room.client.varbits.put(3972, 40);
        assertTrue(actedOn(room.tick(), "object '" + Room.RUNTIME_NAME + "'"));
        assertEquals("Entering room", room.currentTask());
    }

    @Test
    void hopsWorldsWhenSomeoneIsInTheRoom() {
        atTheDoor(40);
        room.client.players.add(new Player("Other", tile(20, 20)));
        World here = new World(301, true, true);
        room.client.world = here;
        room.client.worlds.addAll(List.of(here, new World(302, false, true), new World(330, true, true)));
        assertEquals(List.of("hop to world 330"), room.tick());
    }
}
