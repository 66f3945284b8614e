/*
 * Checks the layout that calibrateGraph works out for a 300 by 200 chart with one series of four
 * points on the default y axis of 0 to 5 in five ticks.
 */
package com.lanretro.itools.javax.swing;

import static org.junit.Assert.assertEquals;

import java.awt.Insets;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/**
 * How JChart lays out its plot.
 */
public class JChartTest {

    @Test
    public void calibrateGraphLaysTheAxisFromZeroToFiveOverThePlot() {
        JChart chart = new JChart();
        assertEquals("no model, no points", 0, chart.getSeriesSize(0));
        chart.setModel(new DefaultTableModel(new Object[][] {
            {new DataElem(1)}, {new DataElem(2)}, {new DataElem(3)}, {new DataElem(5)}}, new Object[] {" "}));
        chart.setSize(300, 200);
        chart.graphBorder = new Insets(20, 5, 5, 5);
        chart.labelYInset = 15;

        chart.calibrateGraph();

        assertEquals(0, chart.graphLower, 0);
        assertEquals(1, chart.gridStepV, 0);
        assertEquals((200 - 20 - 5) / 5.0, chart.gridIncrementV, 1e-9);
        // legendBorder stays 0 because no legend is drawn, so 275 pixels go to four points, 68
        // each after integer division.
        assertEquals((300 - 5 - 15 - 5) / 4, chart.gridIncrementH);
        // Five steps of 35 pixels make 175, and 200 less the bottom border of 5 less 175 is 20.
        assertEquals("a value of 5 reaches the plot's top", 20, chart.valueToY(5));
        assertEquals(0, chart.getSeriesSize(1));
    }
}
