package app.melvovik.tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class HouseRegions {
    // Route points in walking order; each point carries a flag in flagsByPoint
    private final static List<RegionPoint> waypoints;
    private final static RegionPoint homeSpot;
    private final static RegionPoint portalSpot;
    private final static RegionPoint altarSpot;
    private static final HashMap<RegionPoint, Boolean> flagsByPoint;
    public static final int REGION_ID;

    static {
        waypoints = new ArrayList<>();
        flagsByPoint = new HashMap();
        REGION_ID = 11602;
        homeSpot = new RegionPoint(27, 24, 0, REGION_ID);
        portalSpot = new RegionPoint(27, 17, 0, REGION_ID);
        altarSpot = new RegionPoint(27, 21, 0, REGION_ID);
        addWaypoint(26, 18, true);
        addWaypoint(26, 17, false);
        addWaypoint(26, 14, true);
        addWaypoint(26, 13, false);
        addWaypoint(26, 10, true);
        addWaypoint(20, 10, true);
        addWaypoint(19, 10, false);
        addWaypoint(16, 10, true);
        addWaypoint(15, 10, false);
        addWaypoint(11, 14, true);
        addWaypoint(9, 19, true);
        addWaypoint(9, 24, true);
        addWaypoint(11, 26, false);
        addWaypoint(15, 27, true);
        addWaypoint(20, 26, true);
        addWaypoint(21, 26, false);
        addWaypoint(24, 24, true);
    }

    private static void addWaypoint(final int x, final int y, final boolean b) {
        final RegionPoint regionPoint = new RegionPoint(x, y, 0, REGION_ID);
        HouseRegions.waypoints.add(regionPoint);
        HouseRegions.flagsByPoint.put(regionPoint, b);
    }

    public WorldPoint getStartWorldPoint() {
        return toWorldPoint(HouseRegions.waypoints.get(-289 + 276 - 147 + 160));
    }

    public RegionPoint nextWaypoint(final RegionPoint regionPoint) {
        final int index = HouseRegions.waypoints.indexOf(regionPoint);
        if (index == -1) {
            return null;
        }
        return HouseRegions.waypoints.get((index + 1) % HouseRegions.waypoints.size());
    }

    public static boolean isAtHome() {
        return Players.getLocal().getWorldLocation().equals(toWorldPoint(HouseRegions.homeSpot));
    }

    public boolean isAtAltar() {
        return Players.getLocal().getWorldLocation().equals(toWorldPoint(HouseRegions.altarSpot));
    }

    public boolean isAtPortal() {
        return Players.getLocal().getWorldLocation().equals(toWorldPoint(HouseRegions.portalSpot));
    }

    public boolean isFlagged() {
        return isAtHome() || HouseRegions.flagsByPoint.getOrDefault(this.findCurrentWaypoint(), false);
    }

    public RegionPoint findCurrentWaypoint() {
        final WorldPoint worldLocation = Players.getLocal().getWorldLocation();
        final Iterator<RegionPoint> iterator = HouseRegions.waypoints.iterator();
        while (iterator.hasNext()) {
            final RegionPoint regionPoint = iterator.next();
            if (worldLocation.equals(toWorldPoint(regionPoint))) {
                return regionPoint;
            }
        }
        if (worldLocation.equals(toWorldPoint(HouseRegions.homeSpot))) {
            return HouseRegions.homeSpot;
        }
        return null;
    }

    public WorldPoint getHomeWorldPoint() {
        return toWorldPoint(HouseRegions.homeSpot);
    }

    public WorldPoint getPortalWorldPoint() {
        return toWorldPoint(HouseRegions.portalSpot);
    }

    public RegionPoint findNextWaypoint() {
        if (isAtHome()) {
            return HouseRegions.waypoints.get(-713 + 601 + 464 - 352);
        }
        final RegionPoint currentWaypoint = findCurrentWaypoint();
        final int index = HouseRegions.waypoints.indexOf(currentWaypoint);
        if (index == -1) {
            return null;
        }
        return HouseRegions.waypoints.get((index + 1) % HouseRegions.waypoints.size());
    }

    public WorldPoint getNearestWaypointWorld() {
        final RegionPoint fromWorld = RegionPoint.fromWorld(Players.getLocal().getWorldLocation());
        RegionPoint nearest = null;
        double min_DISTANCE = Double.MAX_VALUE;
        for (final RegionPoint regionPoint : HouseRegions.waypoints) {
            final double distanceTo = regionPoint.distanceTo(fromWorld);
            if (distanceTo < min_DISTANCE) {
                min_DISTANCE = distanceTo;
                nearest = regionPoint;
            }
        }
        return toWorldPoint(this.nextWaypoint(nearest));
    }

    // Maps the point into the current instance, taking the copy on the client's plane nearest to the player
    public static WorldPoint toWorldPoint(final RegionPoint regionPoint) {
        final Client client = Static.getClient();
        return WorldPoint.toLocalInstance(client, regionPoint.toWorld())
                .stream()
                .filter(o -> o.getPlane() == client.getPlane())
                .min(Comparator.comparingInt(o -> o.distanceTo(Players.getLocal())))
                .orElse(null);
    }
}
