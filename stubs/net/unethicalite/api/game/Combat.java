// Stand-in for the host (the unethicalite API): hit points and the special attack.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class Combat {
    private Combat() {
    }

    public static int getCurrentHealth() {
        return Skills.getBoostedLevel(Skill.HITPOINTS);
    }

    public static int getMissingHealth() {
        return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
    }

    public static int getSpecEnergy() {
        return Static.getClient().specEnergy;
    }

    public static boolean isSpecEnabled() {
        return Static.getClient().specOn;
    }

    public static void toggleSpec() {
        Client client = Static.getClient();
        client.act("toggle spec");
        client.specOn = !client.specOn;
    }
}
