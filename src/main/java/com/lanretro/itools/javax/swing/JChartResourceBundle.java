/*
 * Supplies English display text for a chart component through Java's ListResourceBundle lookup.
 * Callers pass one of the public key constants to the inherited getString or getObject, and the
 * bundle answers from the key and text table returned by getContents. Two entries are plain
 * labels, and the rest are phrases holding a literal %class% token, which this bundle returns
 * unchanged.
 */
package com.lanretro.itools.javax.swing;

import java.util.ListResourceBundle;

public class JChartResourceBundle extends ListResourceBundle {

    /**
     * Each constant's value is its own name without the _KEY suffix, and the table below refers to
     * these constants, so code and table always use the same key string.
     */
    public static final String JCHART_LEGEND_KEY = "JCHART_LEGEND";
    public static final String JCHART_SERIES_KEY = "JCHART_SERIES";
    public static final String JCHART_GET_MODEL_CONNNECTION_KEY = "JCHART_GET_MODEL_CONNNECTION";
    public static final String JCHART_SET_MODEL_CONNNECTION_KEY = "JCHART_SET_MODEL_CONNNECTION";
    public static final String JCHART_GET_LEGEND_CONNNECTION_KEY = "JCHART_GET_LEGEND_CONNNECTION";
    public static final String JCHART_SET_LEGEND_CONNNECTION_KEY = "JCHART_SET_LEGEND_CONNNECTION";
    public static final String JCHART_GET_STYLE_CONNNECTION_KEY = "JCHART_GET_STYLE_CONNNECTION";
    public static final String JCHART_SET_STYLE_CONNNECTION_KEY = "JCHART_SET_STYLE_CONNNECTION";
    public static final String JCHART_GET_GRID_CONNNECTION_KEY = "JCHART_GET_GRID_CONNNECTION";
    public static final String JCHART_SET_GRID_CONNNECTION_KEY = "JCHART_SET_GRID_CONNNECTION";
    public static final String JCHART_GET_TITLE_CONNNECTION_KEY = "JCHART_GET_TITLE_CONNNECTION";
    public static final String JCHART_SET_TITLE_CONNNECTION_KEY = "JCHART_SET_TITLE_CONNNECTION";
    public static final String JCHART_GET_NUMYTICKS_CONNNECTION_KEY = "JCHART_GET_NUMYTICKS_CONNNECTION";
    public static final String JCHART_SET_NUMYTICKS_CONNNECTION_KEY = "JCHART_SET_NUMYTICKS_CONNNECTION";
    /**
     * Number of series has only a get key and phrase here, unlike the other properties, which come
     * in get and set pairs.
     */
    public static final String JCHART_GET_NUMSERIES_CONNNECTION_KEY = "JCHART_GET_NUMSERIES_CONNNECTION";
    public static final String JCHART_GET_YAXISMIN_CONNNECTION_KEY = "JCHART_GET_YAXISMIN_CONNNECTION";
    public static final String JCHART_SET_YAXISMIN_CONNNECTION_KEY = "JCHART_SET_YAXISMIN_CONNNECTION";
    public static final String JCHART_GET_YAXISMAX_CONNNECTION_KEY = "JCHART_GET_YAXISMAX_CONNNECTION";
    public static final String JCHART_SET_YAXISMAX_CONNNECTION_KEY = "JCHART_SET_YAXISMAX_CONNNECTION";

    /**
     * Each row is a key and text pair; row order has no effect on lookup, which is why the y axis
     * rows can list set before get. Asking getString for a key absent from this table throws
     * MissingResourceException unless a parent bundle supplies it.
     */
    private final Object[][] contents = new Object[][] {
        {JCHART_LEGEND_KEY, "Legend"},
        {JCHART_SERIES_KEY, "Series"},
	{JCHART_GET_MODEL_CONNNECTION_KEY, "Get the %class%'s model"},
	{JCHART_SET_MODEL_CONNNECTION_KEY, "Set the %class%'s model"},
	{JCHART_GET_LEGEND_CONNNECTION_KEY, "Get whether the %class%'s legend is visible"},
	{JCHART_SET_LEGEND_CONNNECTION_KEY, "Set whether the %class%'s legend is visible"},
	{JCHART_GET_STYLE_CONNNECTION_KEY, "Get the %class%'s graphing style"},
	{JCHART_SET_STYLE_CONNNECTION_KEY, "Set the %class%'s graphing style"},
	{JCHART_GET_GRID_CONNNECTION_KEY, "Get whether the %class%'s grid is visible"},
	{JCHART_SET_GRID_CONNNECTION_KEY, "Set whether the %class%'s grid is visible"},
	{JCHART_GET_TITLE_CONNNECTION_KEY, "Get the %class%'s title"},
	{JCHART_SET_TITLE_CONNNECTION_KEY, "Set the %class%'s title"},
	{JCHART_GET_NUMYTICKS_CONNNECTION_KEY, "Get the %class%'s number of y axis divisions"},
	{JCHART_SET_NUMYTICKS_CONNNECTION_KEY, "Set the %class%'s number of y axis divisions"},
	{JCHART_GET_NUMSERIES_CONNNECTION_KEY, "Get the %class%'s number of series"},
	{JCHART_SET_YAXISMIN_CONNNECTION_KEY, "Set the %class%'s origin for the y axis"},
	{JCHART_GET_YAXISMIN_CONNNECTION_KEY, "Get the %class%'s origin for the y axis"},
	{JCHART_SET_YAXISMAX_CONNNECTION_KEY, "Set the %class%'s maximum value for the y axis"},
	{JCHART_GET_YAXISMAX_CONNNECTION_KEY, "Get the %class%'s maximum value for the y axis"},
    };

    /**
     * ListResourceBundle calls this to build its lookup, so every row must keep a non-null key and
     * value; the same array field is returned on each call.
     */
    protected Object[][] getContents() {
	return contents;
    }
}
