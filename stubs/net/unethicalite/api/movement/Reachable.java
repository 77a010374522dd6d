// Stand-in for the host (the unethicalite API): whether the local player can reach a thing.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

public final class Reachable {
    private Reachable() {
    }

    // Within reach: on the local player's plane.
    public static boolean isInteractable(Locatable target) {
        return target.getWorldLocation().getPlane() == Players.getLocal().getWorldLocation().getPlane();
    }
}
