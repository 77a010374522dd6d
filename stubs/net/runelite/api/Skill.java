// Stand-in for the host (RuneLite's API): the skills the plug-in reads.
package net.runelite.api;

public enum Skill {
    HITPOINTS,
    RANGED,
    MAGIC
}
