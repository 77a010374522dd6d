package gg.normetro.melvovik;

import com.google.inject.Inject;
import com.google.inject.Provides;

import app.melvovik.tasks.CastBonesToPeaches;
import app.melvovik.tasks.ConsumePeaches;
import app.melvovik.tasks.HighAlchemy;
import app.melvovik.tasks.LootItemsTask;
import app.melvovik.tasks.KillMinionsTask;
import app.melvovik.tasks.ReturnToStartTileTask;
import app.melvovik.tasks.DrinkRangingPotionTask;
import app.melvovik.tasks.EquipBowfaTask;
import app.melvovik.tasks.PrayerTracker;
import app.melvovik.tasks.NpcTracker;
import app.melvovik.tasks.EnableRunTask;
import app.melvovik.tasks.TeleportOutTask;
import app.melvovik.tasks.WalkToGodwarsTask;
import app.melvovik.tasks.WithdrawItemsTask;
import app.melvovik.tasks.DrinkStaminaTask;
import app.melvovik.tasks.EatFoodTask;
import app.melvovik.tasks.AttackZilyanaTask;
import app.melvovik.tasks.FlickPrayersTask;
import app.melvovik.tasks.UnstickTask;
import app.melvovik.tasks.WalkToNextTile;
import app.melvovik.tasks.EnteringRoomTask;
import app.melvovik.tasks.KillcountTask;
import app.melvovik.tasks.KillcountPrayerTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.melvovik.overlay.SaraInfoBox;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(name = "Squire Melvovik", enabledByDefault = false)
public class SquireMelvovik extends SquirePlugin {
    private boolean active = true;

    @Inject
    private SaraInfoBox infoBox;

    @Inject
    private EventBus eventBus;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private PrayerTracker prayerTracker;

    @Inject
    private NpcTracker npcTracker;

    @Provides
    SquireSaraConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireSaraConfig.class);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[] {
                ReturnToStartTileTask.class,
                EnableRunTask.class,
                EquipBowfaTask.class,
                DrinkRangingPotionTask.class,
                WalkToNextTile.class,
                AttackZilyanaTask.class,
                FlickPrayersTask.class,
                KillMinionsTask.class,
                EatFoodTask.class,
                DrinkStaminaTask.class,
                KillcountTask.class,
                KillcountPrayerTask.class,
                CastBonesToPeaches.class,
                ConsumePeaches.class,
                HighAlchemy.class,
                LootItemsTask.class,
                TeleportOutTask.class,
                UnstickTask.class,
                WithdrawItemsTask.class,
                WalkToGodwarsTask.class,
                EnteringRoomTask.class,
        };
    }

    @Override
    protected void onStart() {
        overlayManager.add(infoBox);
        eventBus.register(npcTracker);
        eventBus.register(prayerTracker);
        active = true;
    }

    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(npcTracker);
        eventBus.unregister(prayerTracker);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
