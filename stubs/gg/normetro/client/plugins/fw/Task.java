// Stand-in for the host (the client's task framework): one job that the task manager runs every tick.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    TaskManager manager;

    // Acts when the job is due; answers whether it did.
    public abstract boolean run();

    // The task manager skips the next ticks.
    protected void sleep(int ticks) {
        manager.sleep(ticks);
    }
}
