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
    private boolean activatePrayers(List<Prayer> needed, boolean force)
    {
        boolean anyOff = intConstants[0] != 0;

        for (final Prayer prayer : needed)
        {
            if (prayer == Prayer.PROTECT_ITEM)
            {
                continue;
            }

            if (Prayers.isEnabled(prayer) || force)
            {
                Widget prayerWidget = Widgets.get(prayer.getWidgetInfo());

                if (prayerWidget == null)
                    continue;

                WidgetPackets.widgetFirstOption(prayerWidget);
            } else if (!Prayers.isEnabled(prayer))
            {
                anyOff = intConstants[1] != 0;
            }
        }

        return anyOff;
    }

    private static void initInts()
    {
        intConstants = new int[2];
        intConstants[0] = (" ".length() ^ (0xcf ^ 0x81)) & (0xe7 ^ 0xc1 ^ (0xfe ^ 0x97) ^ -" ".length());
        intConstants[1] = " ".length();
    }

    @Override
    public boolean run()
    {
        if (npcTracker.isPlayerInArea())
            return intConstants[0] != 0;

        // Not in combat: turn every active prayer off
        if (Players.getLocal().getInteracting() == null)
        {
            for (final Prayer prayer : Prayer.values())
            {
                if (!Prayers.isEnabled(prayer))
                    continue;

                Prayers.toggle(prayer);
            }
            return intConstants[0] != 0;
        }

        List<Prayer> needed = new ArrayList<>();

        needed.add(Prayer.PROTECT_FROM_MAGIC);

        needed.addAll(Arrays.asList(config.rangePrayer().getPrayers()));

        if (activatePrayers(needed, intConstants[0] != 0))
            sleep(intConstants[1]);

        activatePrayers(needed, intConstants[1] != 0);

        return intConstants[1] != 0;
    }

    static
    {
        initInts();
    }
}
