// Stand-in for the host (the unethicalite API): a tile given by its place inside a 64 x 64 map region.
package net.unethicalite.api.coords;

import java.util.Objects;

import net.runelite.api.coords.WorldPoint;

public class RegionPoint {
    private final int x;
    private final int y;
    private final int plane;
    private final int regionId;

    public RegionPoint(int x, int y, int plane, int regionId) {
        this.x = x;
        this.y = y;
        this.plane = plane;
        this.regionId = regionId;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    // A region's id is its column (world x / 64) shifted by 8 bits, or'd with its row (world y / 64).
    public static RegionPoint fromWorld(WorldPoint point) {
        return new RegionPoint(point.getX() & 63, point.getY() & 63, point.getPlane(),
                (point.getX() >> 6) << 8 | point.getY() >> 6);
    }

    public WorldPoint toWorld() {
        return new WorldPoint((regionId >> 8 << 6) + x, ((regionId & 255) << 6) + y, plane);
    }

    public double distanceTo(RegionPoint other) {
        return toWorld().distanceToHypotenuse(other.toWorld());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RegionPoint)) {
            return false;
        }
        RegionPoint p = (RegionPoint) o;
        return p.x == x && p.y == y && p.plane == plane && p.regionId == regionId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, plane, regionId);
    }
}
