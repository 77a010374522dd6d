// Stand-in for the host (RuneLite's API): a non-player character.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {
    private final int id;

    public NPC(int id, String name, WorldPoint location) {
        super("NPC", name, location);
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
