// Stand-in for the host (the client's task framework): a plug-in made of tasks. On start it creates its
// tasks with its own injector and hands them to its task manager, which runs them on each game tick.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    private final TaskManager manager = new TaskManager();
    private final List<Task> registered = new ArrayList<>();
    private boolean paintDisabled;

    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    public TaskManager getManager() {
        return manager;
    }

    public boolean isPaintDisabled() {
        return paintDisabled;
    }

    public void setPaintDisabled(boolean paintDisabled) {
        this.paintDisabled = paintDisabled;
    }

    // A task that cannot be created is logged, and the plug-in starts without it.
    @Override
    public void startUp() {
        for (Class<?> type : tasks()) {
            TaskDesc desc = type.getAnnotation(TaskDesc.class);
            Task task;
            try {
                task = (Task) injector.getInstance(type);
            } catch (RuntimeException | LinkageError e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                Log.info("Task '" + desc.name() + "' could not be created: " + cause);
                continue;
            }
            manager.add(task);
            if (desc.register()) {
                eventBus.register(task);
                registered.add(task);
            }
        }
        onStart();
        eventBus.register(manager);
    }

    @Override
    public void shutDown() {
        onStop();
        eventBus.unregister(manager);
        registered.forEach(eventBus::unregister);
        registered.clear();
        manager.clear();
    }
}
