// Stand-in for the host (RuneLite's API): an item in the inventory or the bank.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item {
    private final int id;
    private final String name;
    private final int quantity;
    private final List<String> actions;
    int slot = -1;

    public Item(int id, String name, int quantity, String... actions) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.actions = List.of(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSlot() {
        return slot;
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public boolean hasAction(Predicate<String> filter) {
        return actions.stream().anyMatch(filter);
    }

    public void interact(String action) {
        Static.getClient().act("interact " + action + " on item '" + name + "'");
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().act("interact " + identifier + "," + opcode + "," + param0 + "," + param1
                + " on item '" + name + "'");
    }
}
