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
    private final NpcTracker context;
    private final HouseRegions startTile;
    private final LootValuer itemSource;

    @Inject
    public ReturnToStartTileTask(NpcTracker tracker, HouseRegions startTile, LootValuer itemSource) {
        this.context = tracker;
        this.startTile = startTile;
        this.itemSource = itemSource;
    }

    @Override
    public boolean run() {
        if (!context.isPlayerInArea()) {
            return false;
        }

        TrackedNpc currentTarget = context.getTrackedNpc();
        if (currentTarget != null && currentTarget.isAvailable()) {
            return false;
        }

        if (context.isTargetAnimating()) {
            return false;
        }

        if (context.getTicksRemaining() > 10
                && (context.hasNearbyLivingNpc() || itemSource.getMostValuableTileItem().isPresent())) {
            return false;
        }

        WorldPoint target = startTile.getHomeWorldPoint();
        if (Movement.shouldWalk() && !target.equals(Players.getLocal().getWorldLocation())) {
            Movement.walk(target);
        }

        return true;
    }

}
