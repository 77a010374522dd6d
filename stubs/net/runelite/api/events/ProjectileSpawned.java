// Stand-in for the host (RuneLite's API): posted when a missile is launched.
package net.runelite.api.events;

import net.runelite.api.Projectile;

public class ProjectileSpawned {
    private final Projectile projectile;

    public ProjectileSpawned(Projectile projectile) {
        this.projectile = projectile;
    }

    public Projectile getProjectile() {
        return projectile;
    }
}
