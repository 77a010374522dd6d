// Stand-in for the host (RuneLite's API): a character in the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Actor implements Locatable {
    private final String kind;
    private final String name;
    private WorldPoint location;
    private int animation = -1;
    private Actor interacting;
    private boolean dead;

    protected Actor(String kind, String name, WorldPoint location) {
        this.kind = kind;
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public void setWorldLocation(WorldPoint location) {
        this.location = location;
    }

    public int getAnimation() {
        return animation;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public Actor getInteracting() {
        return interacting;
    }

    public void setInteracting(Actor interacting) {
        this.interacting = interacting;
    }

    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public void interact(String action) {
        Static.getClient().act("interact " + action + " on " + kind + " '" + name + "'");
    }
}
