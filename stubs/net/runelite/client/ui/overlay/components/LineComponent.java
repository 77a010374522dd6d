// Stand-in for the host (RuneLite's client): a panel line with a left and a right text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity {
    private static final int GAP = 8;

    private final String left;
    private final String right;

    private LineComponent(String left, String right) {
        this.left = left == null ? "" : left;
        this.right = right == null ? "" : right;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        FontMetrics metrics = graphics.getFontMetrics();
        int leftWidth = metrics.stringWidth(left);
        // Always white, right text 8 px after the left; RuneLite's line takes colours and
        // right-aligns the right text in the panel.
        graphics.setColor(Color.WHITE);
        graphics.drawString(left, 0, metrics.getAscent());
        graphics.drawString(right, leftWidth + GAP, metrics.getAscent());
        return new Dimension(leftWidth + GAP + metrics.stringWidth(right), metrics.getHeight());
    }

    public static class Builder {
        private String left;
        private String right;

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
