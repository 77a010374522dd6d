// Stand-in for the host (RuneLite's client): a panel that draws its children one under another.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent implements LayoutableRenderableEntity {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    /**
     * Starts borderless with no background; RuneLite's panel has a small default border and paints
     * a background.
     */
    private Rectangle border = new Rectangle();

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        int width = 0;
        int height = border.y;
        for (LayoutableRenderableEntity child : children) {
            graphics.translate(border.x, height);
            Dimension size = child.render(graphics);
            graphics.translate(-border.x, -height);
            width = Math.max(width, size.width);
            height += size.height;
        }
        return new Dimension(border.x + width + border.width, height + border.height);
    }
}
