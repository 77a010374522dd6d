// Stand-in for the host: RuneLite's Client. It holds the whole state of one game world, which every
// stand-in query reads, and the list of the actions the plug-in took, one line each.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Client {
    public int tickCount;
    public int[] mapRegions = {};
    public boolean instanced;
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public Player localPlayer;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<Player> players = new ArrayList<>();
    public final List<TileItem> tileItems = new ArrayList<>();
    public final List<TileObject> tileObjects = new ArrayList<>();
    public final Item[] inventory = new Item[28];
    public boolean bankOpen;
    public final List<Item> bank = new ArrayList<>();
    public final List<World> worlds = new ArrayList<>();
    public World world;
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
    public int runEnergy = 100;
    public boolean runOn;
    public boolean staminaBoosted;
    public int specEnergy = 100;
    public boolean specOn;
    public final Set<Integer> visibleWidgets = new HashSet<>();
    public final List<String> actions = new ArrayList<>();

    public int getTickCount() {
        return tickCount;
    }

    public int[] getMapRegions() {
        return mapRegions;
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    // The plane the local player stands on.
    public int getPlane() {
        return localPlayer.getWorldLocation().getPlane();
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }

    public void act(String action) {
        actions.add(action);
    }

    // Puts the item into the first empty inventory slot; false when the inventory is full.
    public boolean give(Item item) {
        for (int slot = 0; slot < inventory.length; slot++) {
            if (inventory[slot] == null) {
                item.slot = slot;
                inventory[slot] = item;
                return true;
            }
        }
        return false;
    }
}
