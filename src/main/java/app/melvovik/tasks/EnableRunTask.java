package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Enabling run", priority = 10)
public class EnableRunTask
        extends Task {
    private final SquireSaraConfig config;
    private final NpcTracker npcTracker;

    @Inject
    public EnableRunTask(SquireSaraConfig config, NpcTracker npcTracker) {
        this.config = config;
        this.npcTracker = npcTracker;
    }

    @Override
    public boolean run() {
        if (Movement.isRunEnabled()) return false;
        if (!this.config.turnOffRun()) {
            Movement.toggleRun();
            return true;
        }
        if (!this.npcTracker.isTargetAnimating() && this.npcTracker.getTicksRemaining() > 10) {
            return false;
        }
        Movement.toggleRun();
        return true;
    }
}
