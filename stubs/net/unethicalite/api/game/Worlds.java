// Stand-in for the host (the unethicalite API): the game worlds and hopping between them.
package net.unethicalite.api.game;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.World;
import net.unethicalite.client.Static;

public final class Worlds {
    private static final Random RANDOM = new Random();

    private Worlds() {
    }

    // One of the other worlds that pass the filter, or null.
    public static World getRandom(Predicate<World> filter) {
        Client client = Static.getClient();
        List<World> worlds = client.worlds.stream().filter(w -> w != client.world).filter(filter)
                .collect(Collectors.toList());
        return worlds.isEmpty() ? null : worlds.get(RANDOM.nextInt(worlds.size()));
    }

    public static void hopTo(World world) {
        Client client = Static.getClient();
        client.act("hop to world " + world.getId());
        client.world = world;
    }
}
