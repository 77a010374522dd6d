// Stand-in for the host (the unethicalite API): finds game objects on the tiles around.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public final class TileObjects {
    private TileObjects() {
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        return Entities.nearest(Static.getClient().tileObjects, filter);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(object -> Entities.named(names).test(object.getName()));
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(object -> Entities.ofId(ids).test(object.getId()));
    }
}
