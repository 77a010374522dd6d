// Stand-in for the host (RuneLite's client): a part of a panel that draws itself.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    // Draws at the origin and returns the size it used.
    Dimension render(Graphics2D graphics);
}
