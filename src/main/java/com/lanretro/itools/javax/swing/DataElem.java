package com.lanretro.itools.javax.swing;

import java.awt.Color;
import java.util.Vector;

/**
 *
 * DataElem is the basic data element for graphing.
 * This class defines one data point.
 * In order to keep this useful for a number
 * of different plots, we define it only to contain what
 * is needed to plot a single data point including
 * color and text for the label.
 */

public class DataElem {

    protected double data;
    protected String label;
    protected Color color;
    /**
     * Shared palette of 33 colors that constructors without a color argument draw from. It is
     * public and static, so a change here affects every DataElem built later.
     */
    public static Vector graphColors;
    /**
     * Index into graphColors, taken modulo the palette size. It must not be negative, or elementAt
     * throws. For example, a seed of 35 picks entry 35 % 33 = 2.
     */
    protected static int seed = 0;

    static {
	// The capacity of 33 matches the number of colors added below, so filling the Vector never
	// grows it.
	graphColors = new Vector(33);
	graphColors.addElement(new Color(255, 128, 128));
	graphColors.addElement(new Color(255, 255, 128));
	graphColors.addElement(new Color(248, 174,  22));
	graphColors.addElement(new Color(128, 255, 128));
	graphColors.addElement(new Color(128, 255, 255));
	graphColors.addElement(new Color(193,  66,  75));
	graphColors.addElement(new Color(0,   128, 255));
	graphColors.addElement(new Color(255, 200, 228));
	graphColors.addElement(new Color(171, 105, 216));
	graphColors.addElement(new Color(234, 231, 159));
	graphColors.addElement(new Color(251, 201, 106));
	graphColors.addElement(new Color(234, 234,   0));
	graphColors.addElement(new Color( 33, 133, 131));
	graphColors.addElement(new Color(128,   0, 128));
	graphColors.addElement(new Color(184,   3, 252));
	graphColors.addElement(new Color(109, 147, 108));
	graphColors.addElement(new Color(  6, 200, 249));
	graphColors.addElement(new Color(254, 122, 227));
	graphColors.addElement(new Color( 69, 180, 200));
	graphColors.addElement(new Color(214, 216, 120));
	graphColors.addElement(new Color(135, 158, 165));
	graphColors.addElement(new Color(177, 228, 204));
	graphColors.addElement(new Color(209, 202, 197));
	graphColors.addElement(new Color( 55, 157,  57));
	graphColors.addElement(new Color( 70,  47, 166));
	graphColors.addElement(new Color(197, 188,  33));
	graphColors.addElement(new Color( 44,  29, 103));
	graphColors.addElement(new Color( 35, 100, 100));
	graphColors.addElement(new Color(104,  90,  43));
	graphColors.addElement(new Color(117, 146,   1));
	graphColors.addElement(new Color(134, 104,  34));
	graphColors.addElement(new Color(201, 183, 129));
	graphColors.addElement(new Color(159, 167, 120));
    }

    /**
     * DataElem Constructor
     * Constructs a plain basic empty DataElem
     */

    public DataElem() {
       setData(0.0);
       setLabel("");
       // Zero data and an empty label. The color depends on seed at construction time; later
       // changes to seed do not affect it.
       setColor((Color)graphColors.elementAt(seed%graphColors.size()));
    }

 
    /**
     * DataElem Constructor
     * @param dat
     */

    public DataElem(double dat) {
     	setData(dat);
     	setLabel("");
        setColor((Color)graphColors.elementAt(seed%graphColors.size()));
    }

    /**
     * DataElem Constructor
     * @param dat
     * @param lab
     */

    public DataElem(double dat, String lab) {
     	setData(dat);
     	setLabel(lab);
        setColor((Color)graphColors.elementAt(seed%graphColors.size()));
    }

    /**
     * DataElem Constructor
     * @param dat
     * @param lab
     * @param col
     */

    public DataElem(double dat, String lab, Color col) {
     	setData(dat);
     	setLabel(lab);
        // The color is stored as given. A null here is not replaced with a palette color.
        setColor(col);
    }

    /**
     * setColor
     * @param col
     */

    public void setColor(Color col) {
        color = col;
    }

    /**
     * getColor
     * @return
     */

    public Color getColor() {
        return color;
    }


    /**
     * setData
     */

     public void setData(double dat) {
         data = dat;
     }

    /**
     * getData
     * @return
     */

     public double getData() {
         return data;
     }

     /**
      * setLabel
      * @param lab
      */

     public void setLabel(String lab) {
         label = lab;
     }

    /**
     * getLabel
     * @return
     */

     public String getLabel() {
         return label;
     }

}
