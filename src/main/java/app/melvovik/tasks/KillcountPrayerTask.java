package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Handling kc prayers", priority = 10)
public class KillcountPrayerTask extends Task
{
    private final NpcTracker npcTracker;
    private static int[] intConstants;
    private final SquireSaraConfig config;

    @Inject
    public KillcountPrayerTask(NpcTracker npcTracker, SquireSaraConfig config)
    {
        this.npcTracker = npcTracker;
        this.config = config;
    }

    // Clicks enabled prayers (or all when forced); reports whether any needed prayer is still off
    private boolean activatePrayers(List<Prayer> needed, boolean unloading)
    {
        boolean prayersChanged = intConstants[0] != 0;

        for (final Prayer prayer : needed)
        {
            if (isSame(prayer, Prayer.PROTECT_ITEM))
            {
                continue;
            }

            if (isNonZero(Prayers.isEnabled(prayer) ? 1 : 0) || isNonZero(unloading ? 1 : 0))
            {
                Widget prayerWidget = Widgets.get(prayer.getWidgetInfo());

                if (isNull(prayerWidget))
                    continue;

                WidgetPackets.widgetFirstOption(prayerWidget);
            } else if (isZero(Prayers.isEnabled(prayer) ? 1 : 0))
            {
                prayersChanged = intConstants[1] != 0;
            }
        }

        return prayersChanged;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static void initInts()
    {
        intConstants = new int[2];
        intConstants[0] = (" ".length() ^ (0xcf ^ 0x81)) & (0xe7 ^ 0xc1 ^ (0xfe ^ 0x97) ^ -" ".length());
        intConstants[1] = " ".length();
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isNull(Object o)
    {
        return o == null;
    }

    private static boolean isSame(Object a, Object b)
    {
        return a == b;
    }

    @Override
    public boolean run()
    {
        if (isNonZero(npcTracker.isPlayerInArea() ? 1 : 0))
            return intConstants[0] != 0;

        // Not in combat: turn every active prayer off
        if (isNull(Players.getLocal().getInteracting()))
        {
            for (final Prayer prayer : Prayer.values())
            {
                if (isZero(Prayers.isEnabled(prayer) ? 1 : 0))
                    continue;

                Prayers.toggle(prayer);
            }
            return intConstants[0] != 0;
        }

        List<Prayer> needed = new ArrayList<>();

        needed.add(Prayer.PROTECT_FROM_MAGIC);

        needed.addAll(Arrays.asList(config.rangePrayer().getPrayers()));

        if (isNonZero(activatePrayers(needed, intConstants[0] != 0) ? 1 : 0))
            sleep(intConstants[1]);

        activatePrayers(needed, intConstants[1] != 0);

        return intConstants[1] != 0;
    }

    static
    {
        initInts();
    }
}
