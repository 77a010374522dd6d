// Stand-in for the host (the client's bank-loadout plug-in): the inventory a loadout asks for.
package net.runelite.client.plugins.squire.inventory;

public class InventorySetup {
    private final int[] ids;

    public InventorySetup(int... ids) {
        this.ids = ids;
    }

    // The item id of each inventory slot, -1 for an empty slot.
    public int[] getIds() {
        return ids;
    }
}
