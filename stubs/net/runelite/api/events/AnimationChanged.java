// Stand-in for the host (RuneLite's API): posted when a character starts or stops an animation.
package net.runelite.api.events;

import net.runelite.api.Actor;

public class AnimationChanged {
    private final Actor actor;

    public AnimationChanged(Actor actor) {
        this.actor = actor;
    }

    public Actor getActor() {
        return actor;
    }
}
