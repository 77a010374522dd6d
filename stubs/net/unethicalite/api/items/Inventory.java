// Stand-in for the host (the unethicalite API): reads the 28 slots of the client's inventory.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory {
    private Inventory() {
    }

    public static List<Item> getAll(Predicate<Item> filter) {
        return Arrays.stream(Static.getClient().inventory).filter(Objects::nonNull).filter(filter)
                .collect(Collectors.toList());
    }

    public static Item getFirst(Predicate<Item> filter) {
        return getAll(filter).stream().findFirst().orElse(null);
    }

    public static Item getFirst(String... names) {
        return getFirst(byName(names));
    }

    public static Item getFirst(int... ids) {
        return getFirst(byId(ids));
    }

    public static boolean contains(Predicate<Item> filter) {
        return getFirst(filter) != null;
    }

    public static boolean contains(String... names) {
        return contains(byName(names));
    }

    public static boolean contains(int... ids) {
        return contains(byId(ids));
    }

    // The slots that hold one of the ids.
    public static int getCount(int... ids) {
        return getCount(false, ids);
    }

    // With stacks, the quantities added up instead of the slots.
    public static int getCount(boolean stacks, int... ids) {
        return getAll(byId(ids)).stream().mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
    }

    public static boolean isFull() {
        return Arrays.stream(Static.getClient().inventory).noneMatch(Objects::isNull);
    }

    private static Predicate<Item> byName(String... names) {
        return item -> Arrays.asList(names).contains(item.getName());
    }

    private static Predicate<Item> byId(int... ids) {
        return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
    }
}
