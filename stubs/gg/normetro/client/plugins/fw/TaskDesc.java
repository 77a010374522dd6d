// Stand-in for the host (the client's task framework): how the task manager runs a task.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    String name();

    // Tasks with a higher priority run first in a tick.
    int priority() default 0;

    // A blocking task that acted ends the tick's pass.
    boolean blocking() default false;

    // The task is registered on the EventBus for its @Subscribe methods.
    boolean register() default false;
}
