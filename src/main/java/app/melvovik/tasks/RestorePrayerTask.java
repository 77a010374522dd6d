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
    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;

    @Inject
    public RestorePrayerTask(SquireSaraConfig config, NpcTracker npcTracker) {
        this.config = config;
        this.npcTracker = npcTracker;
    }

    @Override
    public boolean run() {

        return false;
    }
}
