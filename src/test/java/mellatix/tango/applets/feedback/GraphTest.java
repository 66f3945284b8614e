/*
 * Paints Graph into a 200x150 image and measures it by counting the pixels of one colour, over the
 * whole image or in one column. In a pie, the red share must match alice's share of the values. A
 * bar's height must follow a scale of five units. Flags ORed into the type, such as BORDERS or
 * LABELS, must not change the kind of chart that is drawn.
 */
package mellatix.tango.applets.feedback;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The public chart panel Graph.
 */
public class GraphTest {

    private static BufferedImage paint(Graph graph) {
        BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        graph.paint(g);
        g.dispose();
        return image;
    }

    /**
     * A negative x counts every column; any other x counts only that column. For example, x = 160
     * scans i from 160 up to 160 alone.
     */
    private static int count(BufferedImage image, Color color, int x) {
        int n = 0;
        for (int i = x < 0 ? 0 : x; i < (x < 0 ? image.getWidth() : x + 1); i++) {
            for (int y = 0; y < image.getHeight(); y++) {
                n += image.getRGB(i, y) == color.getRGB() ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void itDrawsAPieOfTheValuesAndBarsOnAScaleOfFive() {
        Graph graph = new Graph(200, 150, Color.black, Color.white, Graph.PIE, new Font("Dialog", Font.PLAIN, 10));
        graph.setProperty("Clarity of Topic");
        graph.setData(Color.red, 1, "alice");
        graph.setData(Color.blue, 3, "bob");

        BufferedImage pie = paint(graph);
        double red = count(pie, Color.red, -1);
        double blue = count(pie, Color.blue, -1);
        // Alice's 1 out of a total of 4 is 0.25 of the pie, checked within 0.02.
        assertEquals(0.25, red / (red + blue), 0.02);

        // Column 160 falls inside bob's bar, the second one.
        graph.setGraphType(Graph.BAR);
        // 110 pixels of plot for 5 units: bob's bar, the second, is 3 * 22 pixels high.
        assertEquals(66, count(paint(graph), Color.blue, 160));
    }

    @Test
    public void flagsInTheTypeKeepItsChartKind() {
        Font font = new Font("Dialog", Font.PLAIN, 10);
        Graph graph = new Graph(200, 150, Color.black, Color.white, Graph.BAR | Graph.BORDERS, font);
        graph.setProperty("Clarity of Topic");
        graph.setData(Color.blue, 3, "bob");
        // One bar from x 86 to 188, 66 pixels high, its top edge the black border.
        BufferedImage bar = paint(graph);
        // Of the 66 rows of bar, the top one is border, which leaves 65 blue.
        assertEquals(65, count(bar, Color.blue, 137));
        // The plot's baseline is at y 130, so row 64 is the bar's top edge.
        assertEquals(Color.black.getRGB(), bar.getRGB(137, 130 - 66));

        // PIE | LABELS must still draw a pie with the same 1 : 3 split.
        graph = new Graph(200, 150, Color.black, Color.white, Graph.PIE | Graph.LABELS, font);
        graph.setData(Color.red, 1, "alice");
        graph.setData(Color.blue, 3, "bob");
        BufferedImage pie = paint(graph);
        double red = count(pie, Color.red, -1);
        assertEquals(0.25, red / (red + count(pie, Color.blue, -1)), 0.02);
    }
}
