package app.melvovik.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;

class HouseRegionsTest {
    private final Room room = new Room(26, 18);
    private final HouseRegions regions = new HouseRegions();

    private static RegionPoint point(int x, int y) {
        return new RegionPoint(x, y, 0, HouseRegions.REGION_ID);
    }

    private void stand(int x, int y) {
        room.client.localPlayer.setWorldLocation(Room.tile(x, y));
    }

    @Test
    void waypointsFollowInOrderAndWrapAround() {
        assertEquals(Room.tile(26, 18), regions.getStartWorldPoint());
        assertEquals(point(26, 17), regions.nextWaypoint(point(26, 18)));
        assertEquals(point(26, 18), regions.nextWaypoint(point(24, 24)));
        assertNull(regions.nextWaypoint(point(1, 1)));
        assertEquals(point(26, 17), regions.findNextWaypoint());
        stand(24, 24);
        assertEquals(point(26, 18), regions.findNextWaypoint());
        stand(1, 1);
        assertNull(regions.findCurrentWaypoint());
        assertNull(regions.findNextWaypoint());
    }

    @Test
    void flagsMarkTheTilesToWaitOn() {
        assertTrue(regions.isFlagged());
        stand(26, 17);
        assertFalse(regions.isFlagged());
        stand(25, 17);
        assertFalse(regions.isFlagged());
    }

    @Test
    void homeIsFlaggedAndLeadsToTheFirstWaypoint() {
        stand(27, 24);
        assertTrue(HouseRegions.isAtHome());
        assertTrue(regions.isFlagged());
        assertEquals(point(27, 24), regions.findCurrentWaypoint());
        assertEquals(point(26, 18), regions.findNextWaypoint());
        assertEquals(Room.tile(27, 24), regions.getHomeWorldPoint());
        stand(27, 17);
        assertTrue(regions.isAtPortal());
        stand(27, 21);
        assertTrue(regions.isAtAltar());
    }

    @Test
    void offTheRouteTheWaypointAfterTheNearestIsTheWayBack() {
        stand(25, 17);
        assertEquals(Room.tile(26, 14), regions.getNearestWaypointWorld());
    }

    @Test
    void pointsOnAnotherPlaneHaveNoTile() {
        room.client.localPlayer.setWorldLocation(new WorldPoint(2906, 5266, 1));
        assertNull(HouseRegions.toWorldPoint(point(26, 18)));
    }

    @Test
    void tickTimerWaitsFourTicksAfterEachMark() {
        TickTimer timer = new TickTimer();
        room.client.tickCount = 10;
        timer.markFirst();
        assertTrue(timer.isWaitElapsed());
        assertFalse(timer.hasElapsedSinceMark());
        room.client.tickCount = 13;
        assertFalse(timer.isWaitElapsed());
        room.client.tickCount = 14;
        assertTrue(timer.isWaitElapsed());
        assertTrue(timer.hasElapsedSinceMark());
        timer.markSecond();
        room.client.tickCount = 17;
        assertFalse(timer.isWaitElapsed());
        assertFalse(timer.hasElapsedSinceMark());
        room.client.tickCount = 18;
        assertTrue(timer.isWaitElapsed());
    }
}
