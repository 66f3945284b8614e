package mellatix.tango.applets.feedback;

import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JSlider;

public class PropertySlider extends JSlider {
	
	/**
	 * Each label mode fills a new table, so that setLabelTable sees a change and lays the slider
	 * out again.
	 */
	private Hashtable labels = new Hashtable();
	
	private ImageIcon lowIcon = new ImageIcon();
	private ImageIcon mediumIcon = new ImageIcon();
	private ImageIcon highIcon = new ImageIcon();

	private String lowMeaning = "";
	private String highMeaning = "";
	
	public void setMediumIcon(ImageIcon _mi) {
    mediumIcon = _mi;
  }
	
	/**
	 * Widened to public so PropertyPanel can push the initial values out.
	 */
	public void fireStateChanged() {
		super.fireStateChanged();
	}
	
	/** Sets the labels of the tick marks to be numeric values
   */
	private void setToNumeric() {
		labels = new Hashtable();
		
		// Keys are raw slider positions and labels are half of them, matching getFloatValue:
		// position 6 shows "3".
		labels.put(new Integer(0), new JLabel("0"));
		labels.put(new Integer(2), new JLabel("1"));
		labels.put(new Integer(4), new JLabel("2"));
		labels.put(new Integer(6), new JLabel("3"));
		labels.put(new Integer(8), new JLabel("4"));
		labels.put(new Integer(10), new JLabel("5"));

		setLabelTable(labels);
	}

	/** Sets the labels of the tick marks to be strings that describe the
   * tick mark in meaningful terms.
   */
  public void setToMeaningful() {
		labels = new Hashtable();
		
		// The meanings sit at 1 and 9, one step in from each end.
		labels.put(new Integer(1),new JLabel(lowMeaning));
		labels.put(new Integer(9),new JLabel(highMeaning));

		setLabelTable(labels);
  }

	public PropertySlider(String _lm, String _hm) {
		super(JSlider.HORIZONTAL, 0, 10, 5);

		lowMeaning = _lm;
		highMeaning = _hm;

		putClientProperty("JSlider.isFilled", Boolean.TRUE);
		setMajorTickSpacing(2);
		setMinorTickSpacing(1);
		setPaintLabels(true);
		setSnapToTicks(true);
		
		// Only the meaningful labels stay in effect, since setToMeaningful clears the numeric
		// ones.
		setToNumeric();
		setToMeaningful();
	}

	/**
	 * Takes effect only when setToMeaningful next runs.
	 */
	public void setHighMeaning(String _hm) {
		highMeaning = _hm;
	}

	public void setLowMeaning(String _lm) {
		lowMeaning = _lm;
	}

	public ImageIcon getHighIcon() {
    return highIcon;
  }
  
	public void setHighIcon(ImageIcon _hi) {
    highIcon = _hi;
  }
  
	public float getFloatValue() {
		// Raw range 0 to 10 maps to 0.0 to 5.0 in steps of 0.5; for example 7 gives 3.5.
		return getValue() / 2.0f;
	}
	
	public void setToPictographical() {	
		labels = new Hashtable();
	
		labels.put(new Integer(0), new JLabel(lowIcon));
		labels.put(new Integer(5), new JLabel(mediumIcon));
		labels.put(new Integer(10), new JLabel(highIcon));
		
		setLabelTable(labels);
	}
	
  public ImageIcon getLowIcon() {
    return lowIcon;
  }
  
  public void setLowIcon(ImageIcon _li) {
    lowIcon = _li;
  }
    
  public ImageIcon getMediumIcon() {
    return mediumIcon;
  }
}
