// Stand-in for the host (the unethicalite API): the spells the plug-in casts.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public final class SpellBook {
    private SpellBook() {
    }

    public enum Standard {
        TELEPORT_TO_HOUSE(40),
        HIGH_LEVEL_ALCHEMY(55),
        BONES_TO_PEACHES(60);

        private final int level;

        Standard(int level) {
            this.level = level;
        }

        // The Magic level is high enough.
        public boolean canCast() {
            return Skills.getBoostedLevel(Skill.MAGIC) >= level;
        }
    }
}
