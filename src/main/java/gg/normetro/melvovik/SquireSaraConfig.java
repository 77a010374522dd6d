package gg.normetro.melvovik;

import java.util.List;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Range;
import net.runelite.client.plugins.squire.LoadoutSelection;

@ConfigGroup("squiremelvovik")
public interface SquireSaraConfig extends Config {
    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout",
            description = "The loadout to take from the bank before each trip", position = 0)
    default LoadoutSelection bankLoadout() {
        return new LoadoutSelection(null, List.of());
    }

    @Range(min = 1, max = 99)
    @ConfigItem(keyName = "eatFoodAt", name = "Eat food at",
            description = "Eat when hit points fall to this or below", position = 1)
    default int eatFoodAt() {
        return 60;
    }

    @ConfigItem(keyName = "turnOffRun", name = "Turn off run",
            description = "Walk while looting and turn run on again before the boss attacks", position = 2)
    default boolean turnOffRun() {
        return false;
    }

    @ConfigItem(keyName = "useBlowpipe", name = "Use blowpipe",
            description = "Use the blowpipe and its special attack on the minions", position = 3)
    default boolean useBlowpipe() {
        return false;
    }

    @ConfigItem(keyName = "alch", name = "High alch",
            description = "Pick up the alchable drops and cast High Level Alchemy on them", position = 4)
    default boolean alch() {
        return false;
    }

    @ConfigItem(keyName = "kcSpirituals", name = "Kill spirituals for kc",
            description = "Count the spiritual minions too when getting kill count", position = 5)
    default boolean kcSpirituals() {
        return false;
    }

    @ConfigItem(keyName = "altarTeleport", name = "Altar teleport",
            description = "Teleport out with the altar in the room instead of an item", position = 6)
    default boolean altarTeleport() {
        return false;
    }

    @ConfigItem(keyName = "rangePrayer", name = "Range prayer",
            description = "The ranged prayer to keep on in the fight", position = 7)
    default RangePrayer rangePrayer() {
        return RangePrayer.EAGLE_EYE;
    }
}
