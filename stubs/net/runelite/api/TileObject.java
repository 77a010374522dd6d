// Stand-in for the host (RuneLite's API): a game object on a tile (a door, a bank booth, an altar).
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable {
    private final int id;
    private final String name;
    private final WorldPoint location;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.actions = List.of(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPlane() {
        return location.getPlane();
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }

    public void interact(String... action) {
        Static.getClient().act("interact " + String.join("/", Arrays.asList(action)) + " on object '" + name + "'");
    }
}
