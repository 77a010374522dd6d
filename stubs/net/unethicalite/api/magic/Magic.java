// Stand-in for the host (the unethicalite API): casts a spell.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public final class Magic {
    private Magic() {
    }

    public static void cast(SpellBook.Standard spell) {
        Static.getClient().act("cast " + spell.name());
    }
}
