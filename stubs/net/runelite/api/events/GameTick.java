// Stand-in for the host (RuneLite's API): posted once every game tick.
package net.runelite.api.events;

public class GameTick {
}
