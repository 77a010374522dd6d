// Stand-in for the host (RuneLite's API): a missile in flight.
package net.runelite.api;

public class Projectile {
    private final int id;

    public Projectile(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
