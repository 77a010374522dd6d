// Stand-in for the host (RuneLite's API): the interface parts the plug-in names.
package net.runelite.api.widgets;

public enum WidgetInfo {
    INVENTORY(149, 0),
    PRAYER_PROTECT_ITEM(541, 12),
    PRAYER_PROTECT_FROM_MAGIC(541, 20),
    PRAYER_PROTECT_FROM_MISSILES(541, 21),
    PRAYER_PROTECT_FROM_MELEE(541, 22),
    PRAYER_SHARP_EYE(541, 9),
    PRAYER_HAWK_EYE(541, 18),
    PRAYER_EAGLE_EYE(541, 26),
    PRAYER_RIGOUR(541, 33);

    private final int id;

    WidgetInfo(int group, int child) {
        this.id = group << 16 | child;
    }

    public int getId() {
        return id;
    }
}
