// Stand-in for the host (the unethicalite API): the lookups that NPCs, Players, TileItems and TileObjects share.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Locatable;

final class Entities {
    private Entities() {
    }

    static <T extends Locatable> List<T> all(List<T> entities, Predicate<? super T> filter) {
        return entities.stream().filter(filter).collect(Collectors.toList());
    }

    // The one nearest to the local player of those that pass the filter, or null.
    static <T extends Locatable> T nearest(List<T> entities, Predicate<? super T> filter) {
        Locatable local = Players.getLocal();
        return entities.stream().filter(filter).min(Comparator.comparingInt(e -> e.distanceTo(local))).orElse(null);
    }

    static Predicate<String> named(String... names) {
        return name -> Arrays.asList(names).contains(name);
    }

    static Predicate<Integer> ofId(int... ids) {
        return id -> Arrays.stream(ids).anyMatch(i -> i == id);
    }
}
