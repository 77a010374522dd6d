// Stand-in for the host (the unethicalite API): finds items lying on the ground.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public final class TileItems {
    private TileItems() {
    }

    public static TileItem getNearest(Predicate<TileItem> filter) {
        return Entities.nearest(Static.getClient().tileItems, filter);
    }

    public static List<TileItem> getAll(Predicate<TileItem> filter) {
        return Entities.all(Static.getClient().tileItems, filter);
    }
}
