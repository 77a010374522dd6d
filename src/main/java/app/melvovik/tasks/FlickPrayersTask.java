package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Flicking prayers", priority = 25)
public class FlickPrayersTask extends Task
{
    private final NpcTracker npcTracker;
    private final PrayerTracker prayerTracker;
    private final SquireSaraConfig config;

    @Inject
    public FlickPrayersTask(NpcTracker npcTracker, PrayerTracker prayerTracker, SquireSaraConfig config)
    {
        this.npcTracker = npcTracker;
        this.prayerTracker = prayerTracker;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (!npcTracker.isPlayerInArea())
        {
            return false;
        }

        Prayer currentPrayer = prayerTracker.getPrayerAt(0, npcTracker.isTargetAnimating());
        Prayer nextPrayer = prayerTracker.getPrayerAt(1, npcTracker.isTargetAnimating());
        Prayer[] range = config.rangePrayer().getPrayers();
        List<Prayer> expected = new ArrayList<>(List.of(range));
        expected.add(nextPrayer);

        if (currentPrayer != null && currentPrayer != nextPrayer && Prayers.isEnabled(currentPrayer))
        {
            WidgetPackets.widgetFirstOption(Widgets.get(currentPrayer.getWidgetInfo()));
        }

        if (togglePrayers(expected, false))
        {
            sleep(1);
        }

        togglePrayers(expected, true);
        return true;
    }

    // Clicks each prayer's widget unless it is off and check is false; returns whether such an off prayer was seen
    private boolean togglePrayers(List<Prayer> prayers, boolean check)
    {
        boolean couldEnable = false;

        for (Prayer p : prayers)
        {
            if (p == Prayer.PROTECT_ITEM)
            {
                continue;
            }

            if (!Prayers.isEnabled(p) && !check)
            {
                if (!Prayers.isEnabled(p))
                {
                    couldEnable = true;
                }
                continue;
            }

            Widget prayerWidget = Widgets.get(p.getWidgetInfo());
            if (prayerWidget == null)
            {
                continue;
            }

            WidgetPackets.widgetFirstOption(prayerWidget);
        }

        return couldEnable;
    }
}
