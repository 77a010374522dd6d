// Stand-in for the host (the unethicalite API): walking and running. A walk moves the local player to the tile.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public final class Movement {
    private Movement() {
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runOn;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.act("toggle run");
        client.runOn = !client.runOn;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().staminaBoosted;
    }

    // A new walk is worth starting: the local player is not moving.
    public static boolean shouldWalk() {
        return !Static.getClient().localPlayer.isMoving();
    }

    public static void walk(WorldPoint point) {
        move("walk", point);
    }

    public static void walkTo(WorldPoint point) {
        move("walkTo", point);
    }

    public static void walkTo(BankLocation bank) {
        walkTo(bank.getWorldPoint());
    }

    private static void move(String how, WorldPoint point) {
        Client client = Static.getClient();
        client.act(how + " " + point);
        client.localPlayer.setWorldLocation(point);
    }
}
