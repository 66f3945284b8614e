package mellatix.tango.applets.feedback;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon filled with one colour inside a black border, such as the colour items of the graph
 * menu show.
 */
public class ColorFillIcon implements Icon {
    protected Color color;
    protected int width;
    protected int height;
    protected int borderWidth;

    public ColorFillIcon(Color color, int width, int height, int borderWidth) {
        this.color = color;
        this.width = width;
        this.height = height;
        this.borderWidth = borderWidth;
    }

    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }

    /**
     * Black fills the whole icon and the colour then covers all but a borderWidth rim. A 16 by 12
     * icon with border 1 gets a 14 by 10 colour area.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(Color.black);
        g.fillRect(x, y, width, height);
        g.setColor(color);
        g.fillRect(x + borderWidth, y + borderWidth, width - 2 * borderWidth, height - 2 * borderWidth);
    }
}
