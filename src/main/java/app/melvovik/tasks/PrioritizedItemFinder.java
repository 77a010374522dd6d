/*
 * Picks the inventory item with the lowest priority number from a name-to-priority map, but only
 * while the player is missing health.
 */
package app.melvovik.tasks;

import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

public class PrioritizedItemFinder
{
    public final HashMap<String, Integer> priorities = new ItemValueTable(this);

    public HashMap<String, Integer> getPriorities()
    {
        // Returns the live map itself, so callers' changes affect later lookups.
        return priorities;
    }

    public Item findPreferredItem()
    {
        // The health check runs for each item. At full health, nothing passes, so the method
        // returns null. For example, with priorities 1 and 3 present, the item mapped to 1 wins.
        var items = Inventory.getAll(item -> priorities.containsKey(item.getName()) && Combat.getMissingHealth() > 0);

        return items.stream()
                .min(Comparator.comparingInt(item -> priorities.get(item.getName())))
                .orElse(null);
    }

}
