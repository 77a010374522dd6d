// Stand-in for the host (RuneLite's API): a part of the game's interface, known by its id.
package net.runelite.api.widgets;

public class Widget {
    private final int id;

    public Widget(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
