// Stand-in for the host (the client's task framework): runs a plug-in's tasks on each game tick, by priority.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import gg.normetro.client.util.Log;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;
    private int sleepTicks;

    // Highest priority first; tasks of one priority keep the order they were added in.
    public void add(Task task) {
        task.manager = this;
        tasks.add(task);
        tasks.sort(Comparator.comparingInt(t -> -describe(t).priority()));
    }

    public void clear() {
        tasks.clear();
        currentTask = null;
        sleepTicks = 0;
    }

    // The name of the task that acted last.
    public String getCurrentTask() {
        return currentTask;
    }

    void sleep(int ticks) {
        sleepTicks = Math.max(sleepTicks, ticks);
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        for (Task task : tasks) {
            TaskDesc desc = describe(task);
            try {
                if (!task.run()) {
                    continue;
                }
            } catch (RuntimeException | LinkageError e) {
                Log.info("Task '" + desc.name() + "' failed: " + e);
                continue;
            }
            currentTask = desc.name();
            if (desc.blocking()) {
                return;
            }
        }
    }

    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
