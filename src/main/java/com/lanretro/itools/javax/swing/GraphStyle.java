/*
 * Declares integer codes for chart drawing styles and a setter and getter for the current one;
 * LINE_STYLE shares code 0 with DEFAULT_STYLE.
 */
package com.lanretro.itools.javax.swing;

public interface GraphStyle {

    public static final int DEFAULT_STYLE = 0;
    public static final int LINE_STYLE = DEFAULT_STYLE;
    public static final int BAR_STYLE = 1;
    public static final int SCATTER_STYLE = 2;
    public static final int PIE_STYLE = 3;
    public static final int AREA_STYLE = 4;

    public void setStyle(int style);
    public int getStyle();

}
