// Stand-in for the host (RuneLite's API): a tile of the world map.
package net.runelite.api.coords;

import java.util.List;
import java.util.Objects;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

public class WorldPoint implements Locatable {
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    // Tiles apart along the longer axis; a tile on another plane is out of reach.
    @Override
    public int distanceTo(Locatable other) {
        WorldPoint point = other.getWorldLocation();
        if (point.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(point.x - x), Math.abs(point.y - y));
    }

    public double distanceToHypotenuse(WorldPoint other) {
        return Math.hypot(other.x - x, other.y - y);
    }

    // The copies of a point in the loaded instance; outside an instance, the point itself.
    public static List<WorldPoint> toLocalInstance(Client client, WorldPoint point) {
        return List.of(point);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WorldPoint && ((WorldPoint) o).x == x && ((WorldPoint) o).y == y
                && ((WorldPoint) o).plane == plane;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, plane);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
