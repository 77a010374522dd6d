// Stand-in for the host (the client's bank-loadout plug-in): the setting that picks one of the loadouts.
package net.runelite.client.plugins.squire;

import java.util.List;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public class LoadoutSelection {
    private final String selected;
    private final List<BankLoadout> loadouts;

    public LoadoutSelection(String selected, List<BankLoadout> loadouts) {
        this.selected = selected;
        this.loadouts = loadouts;
    }

    // The picked loadout's name, or null.
    public String getSelected() {
        return selected;
    }

    // The picked loadout, when one of that type is asked for; else null.
    public Object selected(Class<?> type) {
        if (type != BankLoadout.class) {
            return null;
        }
        return loadouts.stream().filter(l -> l.getName().equals(selected)).findFirst().orElse(null);
    }
}
