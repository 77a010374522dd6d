package app.melvovik.tasks;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

// The boss's minions: the attack each one makes and the prayer that protects from it.
public enum AttackType {
    STARLIGHT(2206, 6376, -1, Prayer.PROTECT_FROM_MELEE),
    GROWLER(2207, 7037, 1183, Prayer.PROTECT_FROM_MAGIC),
    BREE(2208, 7026, 1190, Prayer.PROTECT_FROM_MISSILES);

    private final int id;
    private final int animation;
    private final int projectile;
    private final Prayer prayer;

    AttackType(int id, int animation, int projectile, Prayer prayer) {
        this.id = id;
        this.animation = animation;
        this.projectile = projectile;
        this.prayer = prayer;
    }

    public int getId() {
        return id;
    }

    public int getAnimation() {
        return animation;
    }

    public Prayer getPrayer() {
        return prayer;
    }

    public static AttackType fromNpc(NPC npc) {
        for (AttackType type : values()) {
            if (type.id == npc.getId()) {
                return type;
            }
        }
        return null;
    }

    public static AttackType fromProjectile(Projectile projectile) {
        for (AttackType type : values()) {
            if (type.projectile == projectile.getId()) {
                return type;
            }
        }
        return null;
    }
}
