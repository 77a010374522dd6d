/*
 * A blocking task that walks the player back to the home world point once the tracked target is
 * gone and idle. It does this only when little time remains or nothing is left to fight or loot.
 */
package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

/**
 * Task to walk back to the starting tile if the current target is no longer available.
 */
@TaskDesc(name = "Returning back to starting tile", blocking = true)
public class ReturnToStartTileTask extends Task {
    private final NpcTracker npcTracker;
    private final HouseRegions houseRegions;
    private final LootValuer lootValuer;

    @Inject
    public ReturnToStartTileTask(NpcTracker npcTracker, HouseRegions houseRegions, LootValuer lootValuer) {
        this.npcTracker = npcTracker;
        this.houseRegions = houseRegions;
        this.lootValuer = lootValuer;
    }

    @Override
    public boolean run() {
        if (!npcTracker.isPlayerInArea()) {
            return false;
        }

        TrackedNpc currentTarget = npcTracker.getTrackedNpc();
        if (currentTarget != null && currentTarget.isAvailable()) {
            return false;
        }

        if (npcTracker.isTargetAnimating()) {
            return false;
        }

        // Staying put needs both more than 10 ticks left and a reason to stay. At 10 ticks or
        // fewer, the task walks home even if loot remains.
        if (npcTracker.getTicksRemaining() > 10
                && (npcTracker.hasNearbyLivingNpc() || lootValuer.getMostValuableTileItem().isPresent())) {
            return false;
        }

        WorldPoint target = houseRegions.getHomeWorldPoint();
        // The task returns true even when no walk is issued, such as when the player already
        // stands on the home tile.
        if (Movement.shouldWalk() && !target.equals(Players.getLocal().getWorldLocation())) {
            Movement.walk(target);
        }

        return true;
    }

}
