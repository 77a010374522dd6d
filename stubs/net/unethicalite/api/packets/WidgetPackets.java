// Stand-in for the host (the unethicalite API): clicks an interface part. A prayer's widget flips that prayer.
package net.unethicalite.api.packets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public final class WidgetPackets {
    private WidgetPackets() {
    }

    public static void widgetFirstOption(Widget widget) {
        Client client = Static.getClient();
        client.act("click widget " + widget.getId());
        for (Prayer prayer : Prayer.values()) {
            if (prayer.getWidgetInfo().getId() == widget.getId() && !client.prayers.remove(prayer)) {
                client.prayers.add(prayer);
            }
        }
    }
}
