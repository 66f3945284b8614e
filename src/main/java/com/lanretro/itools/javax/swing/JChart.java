package com.lanretro.itools.javax.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

/**
 *
 * JChart draws the data of a TableModel as a graph.
 * Each column of the model is a series and each row
 * a point of it; every cell holds a DataElem, whose data
 * is the point's value and whose label names the point.
 * A subclass paints the chart with the draw methods below,
 * once calcLabelInset and calibrateGraph have laid it out.
 * The chart is not opaque: where it paints nothing, its
 * container shows.
 */

public class JChart extends JComponent implements GraphStyle {

    /**
     * Space in pixels between the tick labels and the y axis, and around the legend.
     */
    protected static final int LABEL_GAP = 8;

    /**
     * Loaded once, when the class is loaded; getBundle throws MissingResourceException there if
     * the bundle cannot be found.
     */
    protected static ResourceBundle resources =
        ResourceBundle.getBundle("com.lanretro.itools.javax.swing.JChartResourceBundle");

    protected TableModel model;
    protected int graphStyle = DEFAULT_STYLE;
    protected String title = "";
    /**
     * Height in pixels of the title above the plot.
     */
    protected int titleBorder;
    /**
     * Space in pixels between the component's edges and the plot.
     */
    protected Insets graphBorder = new Insets(0, 0, 0, 0);
    /**
     * Width in pixels of the legend at the right of the plot; 0 while the legend is hidden.
     */
    protected int legendBorder;
    /**
     * Width in pixels of the y axis labels at the left of the plot.
     */
    protected int labelYInset;
    protected boolean showLegend;
    /**
     * The y axis runs from yAxisMin to yAxisMax in numYTicks steps.
     */
    protected double yAxisMin = 0;
    protected double yAxisMax = 5;
    /**
     * numYTicks divides in getTickLabel and calibrateGraph, so it must be positive.
     */
    protected int numYTicks = 5;
    /**
     * Set by calibrateGraph: the value at the x axis, the value of a y step and its
     * height in pixels, and the width in pixels given to each point.
     */
    protected double graphLower;
    protected double gridStepV;
    protected double gridIncrementV;
    protected int gridIncrementH;

    /**
     * setModel
     * @param newModel the data to chart, or null for none
     */

    public void setModel(TableModel newModel) {
        model = newModel;
    }

    public void setStyle(int style) {
        graphStyle = style;
    }

    public int getStyle() {
        return graphStyle;
    }

    public void setShowLegend(boolean show) {
        showLegend = show;
        // Hiding the legend gives its width back to the plot. Showing it leaves legendBorder at 0
        // until drawLegend measures it.
        if (!show) {
            legendBorder = 0;
        }
    }

    public Insets getGraphBorder() {
        return graphBorder;
    }

    /**
     * getNumSeries
     * @return the number of columns of the model, 0 without a model
     */

    public int getNumSeries() {
        // Without a model every series count and series size is 0.
        return model == null ? 0 : model.getColumnCount();
    }

    /**
     * getSeriesSize
     * @return the number of points of the series, 0 where the model has no such column
     */

    public int getSeriesSize(int series) {
        // All series share the model's row count, since a series is a column.
        return series < getNumSeries() ? model.getRowCount() : 0;
    }

    protected DataElem getDataElem(int series, int i) {
        // TableModel takes the row first, so the point index goes first and the series second. A
        // cell that is not a DataElem throws ClassCastException.
        return (DataElem) model.getValueAt(i, series);
    }

    public double getSeriesValue(int series, int i) {
        return getDataElem(series, i).getData();
    }

    public String getDataLabel(int series, int i) {
        return getDataElem(series, i).getLabel();
    }

    /**
     * getSeriesName
     * @return the column's name, or "Series" and its number where the name is blank
     */

    public String getSeriesName(int series) {
        String name = model.getColumnName(series);
        if (name == null || name.trim().length() == 0) {
            // Series are numbered from 1 here, so a blank name on column 0 reads as the resource
            // text followed by " 1".
            name = resources.getString(JChartResourceBundle.JCHART_SERIES_KEY) + " " + (series + 1);
        }
        return name;
    }

    /**
     * getSeriesColor
     * @return the color of the series' first point
     */

    public Color getSeriesColor(int series) {
        // The series needs a row 0. The colors of its other points are not used here.
        return getDataElem(series, 0).getColor();
    }

    public double seriesSum(int series) {
        double sum = 0;
        for (int i = 0; i < getSeriesSize(series); i++) {
            sum += getSeriesValue(series, i);
        }
        return sum;
    }

    /**
     * Returns the label of the y axis tick numbered tick, 0 at the x axis.
     */

    protected String getTickLabel(int tick) {
        // With yAxisMin 0, yAxisMax 5 and 5 ticks, tick 3 gives 3.0, shown as "3". With yAxisMax 1
        // and 4 ticks, tick 1 gives 0.25, shown as "0.25".
        double value = yAxisMin + tick * (yAxisMax - yAxisMin) / numYTicks;
        if (value == Math.floor(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    /**
     * Sets labelYInset from the widest y axis label.
     */

    public void calcLabelInset(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int widest = 0;
        // Both ends are counted, so there are numYTicks + 1 labels, from tick 0 up to tick
        // numYTicks.
        for (int tick = 0; tick <= numYTicks; tick++) {
            widest = Math.max(widest, fm.stringWidth(getTickLabel(tick)));
        }
        // calibrateGraph, drawGrid and drawAxis read labelYInset, so this must run before them.
        labelYInset = widest + LABEL_GAP;
    }

    /**
     * Lays the y axis from yAxisMin to yAxisMax in numYTicks steps over the plot's
     * height, and gives each point an equal share of the plot's width.
     */

    public void calibrateGraph() {
        Dimension d = getSize();
        int points = 0;
        for (int series = 0; series < getNumSeries(); series++) {
            points = Math.max(points, getSeriesSize(series));
        }
        // The x axis sits at yAxisMin, so values below it fall under the axis.
        graphLower = yAxisMin;
        gridStepV = (yAxisMax - yAxisMin) / numYTicks;
        // A 200 pixel high chart with top 20 and bottom 5 gives 175 / 5 = 35 pixels per step.
        gridIncrementV = (double) (d.height - graphBorder.top - graphBorder.bottom) / numYTicks;
        // With 300 pixels of width, borders of 5 and 5, inset 15, no legend and 4 points, each
        // point gets 275 / 4 = 68 pixels; the remainder is dropped. The max keeps an empty model
        // from dividing by zero.
        gridIncrementH = (d.width - graphBorder.left - labelYInset - graphBorder.right - legendBorder)
            / Math.max(points, 1);
    }

    /**
     * Returns the y coordinate of the value on the plot.
     */

    protected int valueToY(double value) {
        // Adding 0.5 before the cast rounds to the nearest pixel for values at or above
        // graphLower. Example: value 5, step 1 and 35 pixels per step give 175, so y = 200 - 5 -
        // 175 = 20, the plot's top.
        int plotV = (int) ((value - graphLower) / gridStepV * gridIncrementV + 0.5);
        return getSize().height - graphBorder.bottom - plotV;
    }

    public void drawTitle(Graphics g) {
        if (title.length() != 0) {
            FontMetrics fm = g.getFontMetrics();
            g.setColor(Color.black);
            // The baseline is set one ascent below the component's own top inset, not graphBorder,
            // so the text's top touches that inset.
            g.drawString(title, (getSize().width - fm.stringWidth(title)) / 2,
                         getInsets().top + fm.getAscent());
        }
    }

    /**
     * Draws a box at the right of the plot with a color swatch and the name of each
     * series, and sets legendBorder to its width.
     */

    public void drawLegend(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        String heading = resources.getString(JChartResourceBundle.JCHART_LEGEND_KEY);
        // Each swatch is a square as tall as the font's ascent.
        int swatch = fm.getAscent();
        int width = fm.stringWidth(heading);
        for (int series = 0; series < getNumSeries(); series++) {
            width = Math.max(width, swatch + LABEL_GAP / 2 + fm.stringWidth(getSeriesName(series)));
        }
        // calibrateGraph and the draw methods read legendBorder, so the legend must be drawn
        // before them to leave room for it in the same paint.
        legendBorder = width + 2 * LABEL_GAP;

        int x = getSize().width - graphBorder.right - legendBorder + LABEL_GAP;
        int y = graphBorder.top + fm.getAscent();
        g.setColor(Color.black);
        g.drawString(heading, x, y);
        for (int series = 0; series < getNumSeries(); series++) {
            y += fm.getHeight();
            g.setColor(getSeriesColor(series));
            // The swatch's bottom lies on the text baseline, so it lines up with the name.
            g.fillRect(x, y - swatch, swatch, swatch);
            g.setColor(Color.black);
            g.drawString(getSeriesName(series), x + swatch + LABEL_GAP / 2, y);
        }
    }

    /**
     * Draws a light line across the plot at each y tick; nothing for a pie.
     */

    public void drawGrid(Graphics g) {
        if (graphStyle == PIE_STYLE) {
            return;
        }
        int left = graphBorder.left + labelYInset;
        int right = getSize().width - graphBorder.right - legendBorder;
        g.setColor(Color.lightGray);
        // Tick 0 is skipped because that line is the x axis, which drawAxis draws.
        for (int tick = 1; tick <= numYTicks; tick++) {
            int y = valueToY(graphLower + tick * gridStepV);
            g.drawLine(left, y, right, y);
        }
    }

    /**
     * Draws the x and y axis lines, and the ticks of the y axis with their labels.
     */

    public void drawAxis(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int left = graphBorder.left + labelYInset;
        int right = getSize().width - graphBorder.right - legendBorder;
        int bottom = getSize().height - graphBorder.bottom;
        g.setColor(Color.black);
        g.drawLine(left, graphBorder.top, left, bottom);
        g.drawLine(left, bottom, right, bottom);
        for (int tick = 0; tick <= numYTicks; tick++) {
            int y = valueToY(graphLower + tick * gridStepV);
            String label = getTickLabel(tick);
            // Draws a 3 pixel tick mark left of the axis.
            g.drawLine(left - 3, y, left, y);
            // The label ends LABEL_GAP / 2 pixels left of the axis and is centred on the tick by
            // half its ascent.
            g.drawString(label, left - LABEL_GAP / 2 - fm.stringWidth(label), y + fm.getAscent() / 2);
        }
    }

    /**
     * Fills the area between each series' line and the x axis with the series' color.
     */

    public void drawAreaGraph(Graphics g) {
        int left = graphBorder.left + labelYInset;
        int bottom = getSize().height - graphBorder.bottom;
        for (int series = 0; series < getNumSeries(); series++) {
            int size = getSeriesSize(series);
            // Two extra corners take the polygon down to the x axis and back to the left edge,
            // closing the area under the line.
            int[] x = new int[size + 2];
            int[] y = new int[size + 2];
            for (int i = 0; i < size; i++) {
                x[i] = left + i * gridIncrementH;
                y[i] = valueToY(getSeriesValue(series, i));
            }
            x[size] = left + (size - 1) * gridIncrementH;
            y[size] = bottom;
            x[size + 1] = left;
            y[size + 1] = bottom;
            g.setColor(getSeriesColor(series));
            g.fillPolygon(x, y, size + 2);
        }
    }

    /**
     * Gives each series a frame of equal width, with room for the slice labels around
     * the pie and for the series' name below it, and draws its pie there.
     */

    public void drawPieGraph(Graphics g) {
        Dimension d = getSize();
        int vLabel = g.getFontMetrics().getHeight();
        int margin = vLabel + LABEL_GAP;
        int count = getNumSeries();
        // Needs at least one series, since the width is divided by count. Unlike calibrateGraph,
        // it leaves out labelYInset because pies have no y axis.
        int width = (d.width - graphBorder.left - graphBorder.right - legendBorder) / count;
        int height = d.height - graphBorder.top - graphBorder.bottom - vLabel;
        // A margin of one label height plus LABEL_GAP is left around the pie. Example: vLabel 15
        // gives margin 23, so a 200 by 150 frame gives a diameter of 150 - 46 = 104.
        int diameter = Math.min(width, height) - 2 * margin;
        for (int series = 0; series < count; series++) {
            // Centres the pie in its column. The frame is vLabel taller than the pie to hold the
            // name.
            Rectangle frame = new Rectangle(graphBorder.left + series * width + (width - diameter) / 2,
                                            graphBorder.top + (height - diameter) / 2,
                                            diameter, diameter + vLabel);
            // In Graphics angles, 90 is twelve o'clock and arcs run counterclockwise.
            drawPieSeries(g, series, frame, 90, vLabel);
        }
    }

    /**
     * Draws the series as a pie in the frame, a slice for each point in its color, from
     * startAngle on, and the series' name in the vLabel pixels below it.
     */

    protected void drawPieSeries(Graphics g, int series, Rectangle frame, int startAngle, int vLabel) {
        double sum = seriesSum(series);
        for (int i = 0; i < getSeriesSize(series); i++) {
            // Values 2, 2 and 1 give 144, 144 and 72 degrees. Rounding each slice can leave a gap:
            // seven equal values give 51 each, 357 in all. A sum of 0 gives NaN, which casts to 0,
            // so nothing is filled.
            int arc = (int) (getSeriesValue(series, i) / sum * 360.0 + 0.5);
            g.setColor(getDataElem(series, i).getColor());
            // The pie's height leaves out the label band, so the pie stays round.
            g.fillArc(frame.x, frame.y, frame.width, frame.height - vLabel, startAngle, arc);
            startAngle += arc;
        }
        g.setColor(Color.black);
        // The name's baseline is the frame's bottom, inside the vLabel band.
        g.drawString(getSeriesName(series), frame.x, frame.y + frame.height);
    }
}
