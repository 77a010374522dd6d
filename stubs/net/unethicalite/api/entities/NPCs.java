// Stand-in for the host (the unethicalite API): finds NPCs in the client's world.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs {
    private NPCs() {
    }

    public static NPC getNearest(Predicate<NPC> filter) {
        return Entities.nearest(Static.getClient().npcs, filter);
    }

    public static NPC getNearest(String... names) {
        return getNearest(npc -> Entities.named(names).test(npc.getName()));
    }

    public static NPC getNearest(int... ids) {
        return getNearest(npc -> Entities.ofId(ids).test(npc.getId()));
    }
}
