// Stand-in for the host (the unethicalite API): the prayers that are on.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public final class Prayers {
    private Prayers() {
    }

    public static boolean isEnabled(Prayer prayer) {
        return Static.getClient().prayers.contains(prayer);
    }

    public static void toggle(Prayer prayer) {
        Client client = Static.getClient();
        client.act("toggle prayer " + prayer.name());
        if (!client.prayers.remove(prayer)) {
            client.prayers.add(prayer);
        }
    }
}
