package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

@TaskDesc(
		name = "Restoring Prayer at Altar",
		priority = 30
)
public class RestorePrayerTask extends Task {
    private final NpcTracker playerState;
    private final SquireSaraConfig config;

    @Inject
    public RestorePrayerTask(SquireSaraConfig config, NpcTracker playerState) {
        this.config = config;
        this.playerState = playerState;
    }

    @Override
    public boolean run() {

        return false;
    }
}
