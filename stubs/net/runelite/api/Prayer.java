// Stand-in for the host (RuneLite's API): the prayers the plug-in uses, each with its widget.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer {
    PROTECT_ITEM,
    PROTECT_FROM_MAGIC,
    PROTECT_FROM_MISSILES,
    PROTECT_FROM_MELEE,
    SHARP_EYE,
    HAWK_EYE,
    EAGLE_EYE,
    RIGOUR;

    public WidgetInfo getWidgetInfo() {
        return WidgetInfo.valueOf("PRAYER_" + name());
    }
}
