/*
 * Draws classroom feedback charts where each student's answer is a level from 0 to 5 for pace,
 * difficulty or clarity, chosen by setType. A bar chart gives one column per value in series 0,
 * and a pie chart counts how many values fall on each level. paintComponent lays out the plot area
 * and draws the "optimal level" line, and drawDescription adds the range legend. The field
 * selection holds the picked column index, or -1 for none: SelectionHandler sets it from mouse
 * clicks, and paintComponent reads it to colour that column red and print its user label and
 * level.
 */
package mellatix.tango.applets.feedback;

import com.lanretro.itools.javax.swing.JChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Beans;

public class FeedbackChart extends JChart {
    static final int PACE = 0;
    static final int DIFFICULTY = 1;
    static final int CLARITY = 2;
    /**
     * One colour per level 0 to 5, indexed by level in drawPieSeries, so its length must match the
     * number of levels.
     */
    protected Color[] colorTable = new Color[6];
    protected int type;
    /**
     * Index of the selected column in series 0, or -1 when none is selected; written by
     * SelectionHandler and reset by paintComponent.
     */
    protected int selection;

    public void drawDescription(Graphics g) {

        int startXPos = getGraphBorder().left;
        int startYPos = getGraphBorder().top -5;

        //legend describing the level range of this chart type

        g.drawString("Range:",startXPos,startYPos);

        // Any type other than the three constants draws only the "Range:" heading.
        switch (type) {
            case PACE :
                g.drawString("Level 0 (Slow)",startXPos,startYPos+15);
                g.drawString("Level 5 (Fast)",startXPos,startYPos+30);
                break;
            case DIFFICULTY :
                g.drawString("Level 0 (Easy)",startXPos,startYPos+15);
                g.drawString("Level 5 (Difficult)",startXPos,startYPos+30);
            break;
            case CLARITY :
                g.drawString("Level 0 (Unclear)",startXPos,startYPos+15);
                g.drawString("Level 5 (Clear)",startXPos,startYPos+30);
                break;
            default : break;
        }
    }
    public FeedbackChart() {
        this.colorTable[0] = Color.blue;
        this.colorTable[1] = Color.green;
        this.colorTable[2] = Color.red;
        this.colorTable[3] = Color.gray;
        this.colorTable[4] = Color.cyan;
        this.colorTable[5] = Color.orange;
        type = PACE;
        selection=-1;

        // Clicks set or clear selection, and the handler repaints the chart after each click.
        addMouseListener(new SelectionHandler(this));

    }

    /**
    * Override default "pie series" functionality to allow for custom color schemes.
    */
    protected void drawPieSeries(Graphics g, int seriesNum,
        Rectangle frame, int startAngle, int vLabel) {

        seriesSum(seriesNum);
        double err = 0;
        // Counts of values per level, with slot i holding how many series values equal level i.
        double [] dataTable = new double [ 6 ];

        int i;                                           // loop control variable
        if ( getNumSeries() <= 0 ) return;

        drawDescription(g);
        Font oldFont = g.getFont();

        String fnt = oldFont.getName();
        Font newFont = new Font(fnt,oldFont.getStyle(),9);
        g.setFont(newFont);

        // Each value is truncated to int and used as an index, so values must lie in 0..5 or the
        // array access throws.
        for ( i = 0; i < getSeriesSize(seriesNum); ++i ) {
            int data = (int)getSeriesValue( seriesNum, i );
            dataTable[data] += 1;
        }
        for ( i=0; i <= 5; i++) {
            double percent = dataTable[i] / getSeriesSize(seriesNum);
            // Rounds this level's share to whole degrees; for example, 1 of 4 values gives 0.25 *
            // 360 + 0.5 = 90.5, truncated to 90.
            int arc = (int)( percent * 360.0 + 0.5 );
            err += percent * 360.0 - arc;
            // Any non-zero arc is widened by one degree, so the 90 above is drawn as 91, and
            // negative arcs grow by one the other way.
            if ( arc >= 1 ) {
                arc += 1;
                err -= 1.0;
            } else if ( arc <= -1 ) {
                arc -= 1;
                err += 1.0;
            }

            g.setColor( colorTable[ i] );
            g.fillArc(
                frame.x, frame.y,
                frame.width, frame.height - vLabel,
                startAngle, arc
            );
            // Only slices wider than 3 degrees get a label, so thin slices don't get text crowded
            // over them.
            if ( arc > 3 ) {
                g.setColor( Color.black );
                // The label sits at the slice's middle angle, 10 pixels outside the circle's
                // radius; y is subtracted because AWT angles run counterclockwise while screen y
                // grows downward.
                int tic = startAngle + (arc/2);
                double x = Math.cos( tic * (Math.PI/180) )
                    * ((frame.width / 2) + 10 );
                double y = Math.sin( tic * (Math.PI/180) )
                    * ((frame.width / 2) +10  );
                g.drawString( "Level "+i, ((int)x +
                        frame.width/2 + frame.x) - 2,
                    (frame.width/2 + frame.y) -
                    (int)y + 5 );

            }
            // Each slice starts where the previous one ended, so levels go round the circle in
            // order 0 to 5.
            startAngle += arc;
        }
        g.setFont(oldFont);
        g.setColor( Color.black );
        g.drawOval(
            frame.x, frame.y, frame.width, frame.height-vLabel
        );
        FontMetrics fm = g.getFontMetrics();
        // Centres the series name horizontally under the pie, in the restored font.
        g.drawString(
            getSeriesName( seriesNum ),
            ((frame.width - fm.stringWidth(getSeriesName( seriesNum ))) / 2) + frame.x,
            frame.y + frame.height );
    }

    /**
     * Gives SelectionHandler the horizontal offset of the plot area, which it needs to map a click
     * to a column.
     */
    public int getLabelYInset() {
        return labelYInset;

    }

    public void setType(int type) {
        this.type = type;
    }

    public void paintComponent(Graphics g) {
        if (selection >= getSeriesSize(0)) selection = -1; // its student has left
        Dimension d = getSize();

        // With no values in series 0, only the placeholder text is drawn, roughly centred by
        // shifting it 70 pixels left.
        if (getSeriesSize(0) == 0) {
            g.setColor(Color.black);
            g.drawString("DATA NOT AVAILABLE",d.width/2-70,d.height/2);
            return;
        }

        FontMetrics fm = g.getFontMetrics();
        if (title.length() != 0)
            titleBorder = fm.getHeight() + 4;
        else
            titleBorder = 0;

        Insets i = getInsets();

        // The extra 15 pixels keep the plot's top below the selection caption, which is drawn with
        // its baseline at y = 15.
        graphBorder.top = g.getFontMetrics().getHeight()/2 + i.top + titleBorder + 15;
        graphBorder.bottom = 5 + i.bottom;
        graphBorder.left = 5 + i.left;
        graphBorder.right = 5 + i.right;

        Color oldColor = g.getColor();
        g.setColor(getBackground());
        if (graphStyle != PIE_STYLE)
        g.fillRect(graphBorder.left + labelYInset,
            graphBorder.top,
            d.width - graphBorder.left - labelYInset -
            graphBorder.right - legendBorder,
            d.height - graphBorder.bottom - graphBorder.top);
        g.setColor(oldColor);

        calcLabelInset(g);
        if ( showLegend && graphStyle != PIE_STYLE)
            drawLegend(g);

        drawTitle(g);
        calibrateGraph();

        drawGrid(g);

        // Plot data series on graph
        if (graphStyle < PIE_STYLE) {

            int k, j, count, plotV, tickPosH, startPos;
            double data;

            count = getNumSeries();        // Get total number of data series

            for (k=0; k<count; k++) {      // Plot each series on the graph

                tickPosH = graphBorder.left + labelYInset;    // Get h coord to start plotting
                startPos = tickPosH;           // Remember starting point
                g.setColor(getSeriesColor(k)); // Set draw color for this series
                int lastValue=0;

                for (j=0; j<getSeriesSize(k); j++) {
                    data = getSeriesValue(k,j); // Get current data value
                    data -= graphLower;   // make it relative to lower bound
                    // Converts a value into a bar height in pixels; for example, with graphLower
                    // 0, gridStepV 1 and gridIncrementV 20, a level of 3 becomes 60 pixels.
                    plotV = (int)((data/gridStepV)*gridIncrementV+0.5); // Calculate point height

                    if (count > 0)      // Data exists, so draw next segment
                        switch (graphStyle) {
                            case BAR_STYLE:     // column graph
                                // The selected column is drawn red and the others in the graph
                                // colour, the foreground, which overrides the series colour set
                                // above.
                                if (j==selection) {
                                    g.setColor(Color.red); }
                                else  { g.setColor(getForeground()); }
                                // With several series, each column step is split into equal slots,
                                // one per series, with a 2 pixel gap before each bar.
                                g.fillRect ( tickPosH + (k * (gridIncrementH/count)) +2,
                                             d.height - plotV - graphBorder.bottom ,
                                             ((gridIncrementH / count)-2),
                                             plotV);

                                // The caption always reads series 0 at the selected index,
                                // whatever series is being drawn.
                                if(selection != -1) {

                                    String label = getDataLabel(0,selection);
                                    int value = (int)getSeriesValue(0,selection);

                                    g.setColor(Color.red);
                                    g.drawString("User: "+label+
                                        "  Level: "+value,startPos,15);

                                }

                                break;
                            case SCATTER_STYLE:     // plot graph
                                g.fillOval(                      // Draw small circle at data point
                                    tickPosH - 2,
                                    d.height-plotV-graphBorder.bottom,
                                    4,
                                    4);
                            break;
                            case LINE_STYLE:     // line graph
                                // lastValue holds the previous point's height, so each line
                                // segment joins the previous point to this one.
                                if (j > 0) {                // j > 0 means we have a previous point
                                g.drawLine(                 // Draw line from previous point
                                    startPos + (j-1) * gridIncrementH,
                                    d.height-lastValue-graphBorder.bottom+1,
                                    startPos + j * gridIncrementH,
                                    d.height-plotV-graphBorder.bottom+1);
                        }
                        g.fillOval(                 // Draw a bullet point to mark
                            tickPosH - 2,           // the data point of a line graph
                            d.height-plotV-graphBorder.bottom,
                            4,
                            4);
                    break;
                    // An unknown style stops painting here, so no axis, optimal line or
                    // design-time title is drawn.
                    default: return;
                }
                lastValue=plotV; // save last value plotted (for line graph)
                tickPosH += gridIncrementH;       // Update tick position
            }
        }
    }
    else {
        if(graphStyle == AREA_STYLE){
            drawAreaGraph(g);
        }
        else {                        // otherwise a pie graph
            drawPieGraph(g);
        }
    }

    if(graphStyle != PIE_STYLE) {
        drawAxis(g);

        g.setColor(Color.red);
        // For clarity the best level is the top (level 5), so the line runs along the top of the
        // graph; for pace and difficulty the middle is best.
        if ( type == CLARITY)
            g.drawLine(graphBorder.left + labelYInset,graphBorder.top,
                        d.width-5,graphBorder.top);
        else
            g.drawLine(graphBorder.left + labelYInset,(d.height - graphBorder.bottom + 20)/2,
            d.width-5,(d.height - graphBorder.bottom + 20)/2);

        // The label is placed 75 pixels from the right edge and 5 pixels above its line.
        if ( type == CLARITY)
            g.drawString("optimal level",d.width-75,graphBorder.top-5);
        else
            g.drawString("optimal level",d.width-75,
                         (d.height - graphBorder.bottom + 20)/2 -5);
    }

    if (Beans.isDesignTime())
        drawTitle(g);
}

    /**
     * Static handler that gets its chart through the constructor and changes the chart's selection
     * directly.
     */
    static class SelectionHandler extends MouseAdapter {
        final FeedbackChart chart;

        public void mouseClicked(MouseEvent e) {
            int columnNumber = chart.getSeriesSize(0);
            int xpos=e.getX();
            int tickPosH = chart.getGraphBorder().left + chart.getLabelYInset();
            Dimension d = chart.getSize();

            if (columnNumber == 0) return;

            // Splits the plot width, without the left, label and right borders, equally among the
            // columns of series 0.
            int columnWidth =
                (d.width - chart.getGraphBorder().left - chart.getLabelYInset()
                        - chart.getGraphBorder().right) / columnNumber;
            xpos -= tickPosH;

            // Integer division. With 400 pixels of plot and 4 columns each column is 100 wide, so
            // x = 250 selects column 2; a click left of the plot is in no column.
            int tmpSelection = xpos < 0 ? -1 : xpos /columnWidth;

            // Clicking the selected column again clears the selection; a click past the last
            // column leaves it unchanged, and a click left of the plot gives -1, which clears a
            // selection that is already -1.
            if (tmpSelection == chart.selection) {
                chart.selection = -1;
            } else if (tmpSelection >= 0 && tmpSelection < columnNumber) {
                chart.selection = tmpSelection;
            }

            // Repaints even when nothing changed, so paintComponent always redraws from the
            // current selection.
            chart.repaint();
        }
        SelectionHandler(FeedbackChart chart) {
            this.chart = chart;
        }
    }
}
