// Stand-in for the host (the unethicalite API): the bank window.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

public final class Bank {
    private Bank() {
    }

    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    // Opens the bank when an object with the action "Bank" is within reach; answers whether it did.
    public static boolean open() {
        Client client = Static.getClient();
        if (TileObjects.getNearest(o -> o.hasAction("Bank") && Reachable.isInteractable(o)) == null) {
            return false;
        }
        client.act("open bank");
        client.bankOpen = true;
        return true;
    }
}
