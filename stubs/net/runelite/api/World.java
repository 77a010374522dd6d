// Stand-in for the host (RuneLite's API): a game world to play on.
package net.runelite.api;

public class World {
    private final int id;
    private final boolean members;
    private final boolean normal;

    public World(int id, boolean members, boolean normal) {
        this.id = id;
        this.members = members;
        this.normal = normal;
    }

    public int getId() {
        return id;
    }

    public boolean isMembers() {
        return members;
    }

    public boolean isNormal() {
        return normal;
    }
}
