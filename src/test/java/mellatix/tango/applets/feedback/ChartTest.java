/*
 * Drives the professor's graph dialog from the outside. showGraph opens the users, sets alice's
 * pace and shows the chart. Each test then either paints the chart into an image and measures its
 * pixels, or logs its drawing calls through DebugGraphics to read the texts it draws. barX and
 * barTop turn the chart's layout into pixel positions, so a paint has to lay the chart out before
 * they are used. Clicks and menu choices run on the event thread through Classroom.
 */
package mellatix.tango.applets.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanretro.itools.javax.swing.GraphStyle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.DebugGraphics;

import org.junit.Test;

/**
 * The professor's feedback chart, its menu and its bar selection.
 */
public class ChartTest extends Classroom {
    /**
     * Set by showGraph for the test that calls it.
     */
    private RaiseYourHand prof;
    private ProfessorsControlPanel controls;
    private GraphDialog dialog;
    private FeedbackChart chart;

    /** Opens the professor, the students and alice last, sets alice's pace to 5.0 and shows the graph. */
    private RaiseYourHand showGraph(String... students) throws Exception {
        prof = open("prof");
        for (String student : students) {
            open(student);
        }
        RaiseYourHand alice = open("alice");
        // A slider value of 10 gives alice 5.0 in the professor's models, against the 2.5 that the
        // other students keep from the default of 5.
        onEdt(() -> alice.student.propertyPanel.paceSlider.setValue(10));
        controls = prof.professor.classPanel.controlPanel;
        dialog = prof.professor.graphDialog;
        chart = dialog.graphic;
        onEdt(controls.graph::doClick);
        assertTrue(dialog.isVisible());
        paint(); // the chart is laid out as on the screen before the user clicks it
        return alice;
    }

    private BufferedImage paint() throws Exception {
        // A TYPE_INT_RGB image has no alpha, so getRGB returns opaque values that compare equal to
        // Color.getRGB in count and barTop.
        BufferedImage image = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
        onEdt(() -> {
            Graphics g = image.getGraphics();
            // White gives a known background that matches none of the colours the tests count or
            // walk through.
            g.setColor(Color.white);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            // paint rather than paintComponent, so the border and children are painted as well, as
            // on the screen.
            chart.paint(g);
        });
        return image;
    }

    private static int count(BufferedImage image, Color color) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // Exact equality, so blended pixels on the edges of shapes are not counted.
                n += image.getRGB(x, y) == color.getRGB() ? 1 : 0;
            }
        }
        return n;
    }

    /** Returns the log of what the chart draws, its texts among it. */
    private String drawn() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The log stream is static in DebugGraphics, so each call of drawn sends the log to a
        // fresh buffer; autoflush keeps the buffer current.
        DebugGraphics.setLogStream(new PrintStream(log, true));
        onEdt(() -> {
            DebugGraphics g = new DebugGraphics(new BufferedImage(chart.getWidth(), chart.getHeight(),
                    BufferedImage.TYPE_INT_RGB).getGraphics());
            // LOG_OPTION writes a line for each graphics call, and each drawString text appears in
            // quotes.
            g.setDebugOptions(DebugGraphics.LOG_OPTION);
            // The texts are measured with the font the chart uses on screen.
            g.setFont(chart.getFont());
            // paintComponent alone, so only the chart's own drawing goes into the log.
            chart.paintComponent(g);
        });
        return log.toString();
    }

    /** Returns the x of the middle of the bar numbered bar, of count bars. */
    private int barX(int bar, int count) {
        Insets border = chart.getGraphBorder();
        int left = border.left + chart.getLabelYInset();
        int width = (chart.getWidth() - left - border.right) / count;
        // For example, with left at 40 and 200 pixels for two bars, each bar is 100 wide and bar 1
        // has its middle at 40 + 100 + 50 = 190.
        return left + bar * width + width / 2;
    }

    /** Returns the top of the bar at x: its column of the graph colour, through the red optimal line. */
    private static int barTop(BufferedImage image, int x, int bottom, Color color) {
        int y = bottom - 1;
        // Red counts as part of the bar because the optimal line crosses it. The walk stops at the
        // first other colour, so a bar filling rows 100 to 179 above a bottom of 180 returns 100.
        while (image.getRGB(x, y) == color.getRGB() || image.getRGB(x, y) == Color.red.getRGB()) {
            y--;
        }
        return y + 1;
    }

    @Test
    public void theGraphShowsABarPerStudentAtItsLevel() throws Exception {
        showGraph("bob");
        // The dialog's title names the property shown, which is pace at first.
        assertEquals("Pace of the Presentation", dialog.getTitle());

        BufferedImage image = paint();

        int top = chart.getGraphBorder().top;
        int bottom = chart.getHeight() - chart.getGraphBorder().bottom;
        // bob, opened before alice, has bar 0, and his 2.5 reaches half the plot's height; two
        // pixels allow for rounding.
        assertEquals((top + bottom) / 2, barTop(image, barX(0, 2), bottom, Color.blue), 2);
        // alice's 5.0 reaches the plot's top.
        assertEquals(top, barTop(image, barX(1, 2), bottom, Color.blue), 2);
    }

    @Test
    public void thePieShowsTheShareOfStudentsAtEachLevel() throws Exception {
        showGraph("bob", "carol");
        // Picking the pie icon in the graph type box turns the chart into a pie.
        onEdt(() -> controls.typeOfGraph.setSelectedItem(controls.pieIcon));

        BufferedImage image = paint();
        // The test expects the 2.5 slice in red and the 5.0 slice in orange; pixel counts stand
        // for the slices' areas.
        double level2 = count(image, Color.red);
        double level5 = count(image, Color.orange);
        // bob and carol at 2.5 against alice at 5.0 give the red slice two thirds of the pie; 0.03
        // leaves room for edge pixels.
        assertEquals(2 / 3.0, level2 / (level2 + level5), 0.03);

        // Every student's clarity is 5.0, from the slider's default of 10, so the pie has a single
        // slice.
        onEdt(() -> controls.property.setSelectedItem("Clarity of Topic"));
        assertEquals("Clarity of Topic", dialog.getTitle());
        image = paint();
        assertEquals(0, count(image, Color.red));
        assertTrue(count(image, Color.orange) > 0);
    }

    @Test
    public void whenTheStudentsLeaveTheDataIsNotAvailable() throws Exception {
        // alice is the only student.
        RaiseYourHand alice = showGraph();
        assertFalse(drawn().contains("DATA NOT AVAILABLE"));

        // Once her window closes, no student is left.
        close(alice);

        // The quotes match the whole logged text of a drawString call.
        assertTrue(drawn().contains("\"DATA NOT AVAILABLE\""));
    }

    @Test
    public void theChartsMenuSwitchesTheChartAndKeepsTheBoxesInStep() throws Exception {
        showGraph();

        // At the right edge, past the bars, so that the click selects none.
        click(chart, chart.getWidth() - 2, 40, 1, true);
        // Classroom.click marks a right click as a popup trigger, and that shows the graph menu.
        GraphPopupMenu menu = dialog.graphMenu;
        assertTrue(menu.isVisible());

        // Each choice is checked both in the chart and in the control panel's boxes, which must
        // follow the menu.
        onEdt(() -> button(menu, "XY Scatter").doClick());
        assertSame(controls.scatterIcon, controls.typeOfGraph.getSelectedItem());
        assertEquals(GraphStyle.SCATTER_STYLE, chart.getStyle());

        onEdt(() -> button(menu, "Lines").doClick());
        assertSame(controls.linesIcon, controls.typeOfGraph.getSelectedItem());
        assertEquals(GraphStyle.LINE_STYLE, chart.getStyle());

        // A property choice changes both the combo box and the dialog title.
        onEdt(() -> button(menu, "Clarity of Topic").doClick());
        assertEquals("Clarity of Topic", controls.property.getSelectedItem());
        assertEquals("Clarity of Topic", dialog.getTitle());

        onEdt(() -> button(menu, "Bars").doClick());
        // The colour is picked after switching back to bars; the paint below shows green bars and
        // no blue left over.
        onEdt(() -> button(menu, "Green").doClick());
        assertSame(controls.barsIcon, controls.typeOfGraph.getSelectedItem());
        BufferedImage image = paint();
        assertTrue(count(image, Color.green) > 0);
        assertEquals(0, count(image, Color.blue));
    }

    @Test
    public void aClickOnABarNamesItsStudentAndASecondClearsIt() throws Exception {
        showGraph("bob");
        int bottom = chart.getHeight() - chart.getGraphBorder().bottom;

        // Ten pixels above the bottom lies inside alice's full-height bar, and a left click
        // selects it.
        click(chart, barX(1, 2), bottom - 10, 1, false);
        // The drawn text has two spaces between the name and the level.
        assertTrue(drawn().contains("\"User: alice  Level: 5\""));
        BufferedImage image = paint();
        // The selected bar turns red, while bob's keeps the graph colour.
        assertEquals(Color.red.getRGB(), image.getRGB(barX(1, 2), bottom - 10));
        assertEquals(Color.blue.getRGB(), image.getRGB(barX(0, 2), bottom - 10));

        // The same click again clears the selection, and the text goes with it.
        click(chart, barX(1, 2), bottom - 10, 1, false);
        assertFalse(drawn().contains("User: "));
    }

    @Test
    public void aSelectedBarWhoseStudentLeavesIsDropped() throws Exception {
        RaiseYourHand alice = showGraph("bob");
        int top = chart.getGraphBorder().top;
        int bottom = chart.getHeight() - chart.getGraphBorder().bottom;
        // Selects alice's bar before she leaves.
        click(chart, barX(1, 2), bottom - 10, 1, false);

        close(alice);

        BufferedImage image = paint();
        // Only bob's bar is left, now spread over the whole plot width and still at half height.
        assertEquals((top + bottom) / 2, barTop(image, barX(0, 1), bottom, Color.blue), 2);
        // The selection went with alice, so no student's name is drawn.
        assertFalse(drawn().contains("User: "));
    }
}
