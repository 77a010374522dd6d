// Stand-in for the host (the client's bank-loadout plug-in): takes a loadout's items out of the open bank.
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public final class BankLoadouts {
    private BankLoadouts() {
    }

    // Moves each of the loadout's items from the open bank to the inventory; answers whether all of them came.
    public static Boolean withdrawWithRetries(BankLoadout loadout, int tries) {
        Client client = Static.getClient();
        client.act("withdraw loadout " + loadout.getName());
        if (!client.bankOpen) {
            return false;
        }
        boolean all = true;
        for (int id : loadout.getInventorySetup().getIds()) {
            Item item = client.bank.stream().filter(i -> i.getId() == id).findFirst().orElse(null);
            if (id != -1 && (item == null || !client.give(item) || !client.bank.remove(item))) {
                all = false;
            }
        }
        return all;
    }
}
