// Stand-in for the host (the unethicalite API): banks the walker knows, each by a tile in front of it.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation {
    FALADOR_WEST_BANK(new WorldPoint(2946, 3368, 0)),
    CASTLE_WARS_BANK(new WorldPoint(2443, 3083, 0));

    private final WorldPoint worldPoint;

    BankLocation(WorldPoint worldPoint) {
        this.worldPoint = worldPoint;
    }

    public WorldPoint getWorldPoint() {
        return worldPoint;
    }

    // The bank nearest to the local player.
    public static BankLocation getNearestCommon() {
        WorldPoint here = Players.getLocal().getWorldLocation();
        return Arrays.stream(values()).min(Comparator.comparingDouble(b -> b.worldPoint.distanceToHypotenuse(here)))
                .orElseThrow();
    }
}
