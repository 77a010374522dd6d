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
    private final NpcTracker state;

    @Inject
    public EnableRunTask(SquireSaraConfig config, NpcTracker state) {
        this.config = config;
        this.state = state;
    }

    @Override
    public boolean run() {
        if (Movement.isRunEnabled()) return false;
        if (!this.config.turnOffRun()) {
            Movement.toggleRun();
            return true;
        }
        if (!this.state.isTargetAnimating() && this.state.getTicksRemaining() > 10) {
            return false;
        }
        Movement.toggleRun();
        return true;
    }
}
