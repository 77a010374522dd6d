// Stand-in for the host (RuneLite's API): a player, the local one or another.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
    private boolean moving;

    public Player(String name, WorldPoint location) {
        super("player", name, location);
    }

    public boolean isMoving() {
        return moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }
}
