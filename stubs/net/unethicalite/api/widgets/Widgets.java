// Stand-in for the host (the unethicalite API): finds interface parts and tells whether they are shown.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public final class Widgets {
    private Widgets() {
    }

    public static Widget get(int group, int child) {
        return new Widget(group << 16 | child);
    }

    public static Widget get(WidgetInfo info) {
        return new Widget(info.getId());
    }

    public static boolean isVisible(Widget widget) {
        return widget != null && Static.getClient().visibleWidgets.contains(widget.getId());
    }
}
