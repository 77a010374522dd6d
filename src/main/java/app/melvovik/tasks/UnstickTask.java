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
    private final NpcTracker botContext;
    private final HouseRegions taskState;

    @Inject
    public UnstickTask(NpcTracker botContext, HouseRegions taskState)
    {
        this.botContext = botContext;
        this.taskState = taskState;
    }

    @Override
    public boolean run()
    {
        if (!botContext.isPlayerInArea())
        {
            return false;
        }

        if (!botContext.isTargetAnimating())
        {
            return false;
        }

        if (taskState.findCurrentWaypoint() != null || Players.getLocal().isMoving())
        {
            return false;
        }

        WorldPoint near = taskState.getNearestWaypointWorld();
        if (near == null)
        {
            return false;
        }

        Movement.walkTo(near);
        return true;
    }
}
