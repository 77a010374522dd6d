package app.melvovik.tasks;

import java.util.List;

import gg.normetro.melvovik.RunMelvovik;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.unethicalite.api.coords.RegionPoint;

// A world for the tests: the plug-in started by the example's host, the local player on a tile of the
// boss room's region, run on, full hit points and one item without actions in the inventory.
class Room {
    // The name that the code's hidden names have at run time (the XOR-coded ones decode to an empty string):
    // the boss, the room's door, the altar and the fallback food carry it here.
    static final String RUNTIME_NAME = "";

    final Client client = new Client();
    final RunMelvovik host;

    Room(int x, int y) {
        client.mapRegions = new int[] {HouseRegions.REGION_ID};
        client.localPlayer = new Player("Squire", tile(x, y));
        client.runOn = true;
        client.levels.put(Skill.HITPOINTS, 99);
        client.give(new Item(995, "Coins", 1000));
        host = new RunMelvovik(client);
        host.start();
    }

    static WorldPoint tile(int x, int y) {
        return new RegionPoint(x, y, 0, HouseRegions.REGION_ID).toWorld();
    }

    NPC spawn(int id, String name, int x, int y) {
        NPC npc = new NPC(id, name, tile(x, y));
        client.npcs.add(npc);
        host.eventBus.post(new NpcSpawned(npc));
        return npc;
    }

    NPC boss(int animation) {
        NPC boss = spawn(2205, RUNTIME_NAME, 27, 20);
        boss.setAnimation(animation);
        return boss;
    }

    void config(String key, Object value) {
        host.configManager.setConfiguration("squiremelvovik", key, value);
    }

    // Runs one tick and returns the actions taken in it.
    List<String> tick() {
        return ticks(1);
    }

    List<String> ticks(int count) {
        int seen = client.actions.size();
        for (int i = 0; i < count; i++) {
            host.tick();
        }
        return List.copyOf(client.actions.subList(seen, client.actions.size()));
    }

    // Whether one of the actions was taken on the named thing, e.g. "NPC 'Bree'".
    static boolean actedOn(List<String> actions, String target) {
        return actions.stream().anyMatch(a -> a.startsWith("interact ") && a.endsWith(" on " + target));
    }

    String currentTask() {
        return host.plugin.getManager().getCurrentTask();
    }

    <T> T get(Class<T> type) {
        return host.injector.getInstance(type);
    }
}
