package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Recovering from getting stuck on a tile", priority = 10)
public class UnstickTask extends Task
{
    private final NpcTracker npcTracker;
    private final HouseRegions houseRegions;

    @Inject
    public UnstickTask(NpcTracker npcTracker, HouseRegions houseRegions)
    {
        this.npcTracker = npcTracker;
        this.houseRegions = houseRegions;
    }

    @Override
    public boolean run()
    {
        if (!npcTracker.isPlayerInArea())
        {
            return false;
        }

        if (!npcTracker.isTargetAnimating())
        {
            return false;
        }

        if (houseRegions.findCurrentWaypoint() != null || Players.getLocal().isMoving())
        {
            return false;
        }

        WorldPoint near = houseRegions.getNearestWaypointWorld();
        if (near == null)
        {
            return false;
        }

        Movement.walkTo(near);
        return true;
    }
}
