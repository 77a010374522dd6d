// Stand-in for the host (the unethicalite API): the local player and the other players in the world.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players {
    private Players() {
    }

    public static Player getLocal() {
        return Static.getClient().localPlayer;
    }

    public static List<Player> getAll(Predicate<Player> filter) {
        return Entities.all(Static.getClient().players, filter);
    }
}
