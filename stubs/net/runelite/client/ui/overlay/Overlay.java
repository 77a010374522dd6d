// Stand-in for the host (RuneLite's client): something drawn over the game view.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay {
    public abstract Dimension render(Graphics2D graphics);

    // The stand-in draws every overlay at the top left.
    public void setPosition(OverlayPosition position) {
    }
}
