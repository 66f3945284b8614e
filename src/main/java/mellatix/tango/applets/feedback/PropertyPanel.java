/*
 * Builds the student's three feedback sliders for pace, difficulty and clarity, each in its own
 * titled, etched panel, stacked in a three-row grid. Each slider's change listener sends its value
 * to parent.sendValue under a fixed key. The value is scaled by getFloatValue from the slider's
 * 0–10 range to 0–5. One mouse adapter, shared by all three sliders, opens the same
 * SliderPopupMenu. The label mode and snap setting are pushed to all three sliders by the setters.
 */
package mellatix.tango.applets.feedback;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A panel to display the property sliders and manage the property 
 * sliders' displays.
 */
public class PropertyPanel extends JPanel {
	/**
	 * Used from the first lines of the constructor for images, the document base and sendValue, so
	 * it must be non-null when the panel is built.
	 */
	StudentsInterface parent;
	/**
	 * Only a record of the label style for getMode; the two setters change it to "Meaningful" or
	 * "Pictographical".
	 */
	private String mode;
	private boolean snapToTick = true;
	private boolean paintLabels = true;

	/**
	 * Each slider runs 0–10 and starts at 5; the padded strings become its labels at ticks 1 and 9
	 * in meaningful mode.
	 */
	PropertySlider paceSlider = new PropertySlider("Slow    ", "       Fast"); 
	PropertySlider difficultySlider = new PropertySlider("Easy   ", "  Difficult"); 
	PropertySlider claritySlider = new PropertySlider("Unclear ", "      Clear");

	SliderPopupMenu sliderMenu;

  	/**
  	 * Gives every slider a fresh label table with its low and high words, then repaints this
  	 * panel.
  	 */
  	public void setToMeaningful() {
		mode = "Meaningful";
		paceSlider.setToMeaningful();
		difficultySlider.setToMeaningful();
		claritySlider.setToMeaningful();
		repaint();
	}
  	
	/**
	 * Constructor method that takes one parameter which is the StudentsInterface
   * for the student using the applet.
	 */
  	public PropertyPanel(StudentsInterface _p) {
		parent = _p;
		mode = "Verbal clues"; // Default
		sliderMenu = new SliderPopupMenu(this);
		
		// A right-click (meta down) on any slider opens the popup menu at the click point on that
		// slider.
		MouseAdapter mouseAdapter = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A meta-down click counts as the popup trigger; the menu appears at the click
				// point on whichever slider got the click.
				if (e.isMetaDown()) {
					sliderMenu.show(e.getComponent(), e.getPoint().x, e.getPoint().y);
				}
			}
		};
		
		// Icon files are resolved against the applet's document base; the sliders show them only
		// after setToPictographical.
		paceSlider.setLowIcon(new ImageIcon(parent.getImage(parent.getDocumentBase(),"images/16x16/paceLow.gif")));
		paceSlider.setMediumIcon(new ImageIcon(parent.getImage(parent.getDocumentBase(),"images/16x16/paceMedium.gif")));
		paceSlider.setHighIcon(new ImageIcon(parent.getImage(parent.getDocumentBase(),"images/16x16/paceHigh.gif")));
		paceSlider.addChangeListener(new ChangeListener() {
			public void stateChanged (ChangeEvent e) {
				parent.sendValue("Pace",paceSlider.getFloatValue());
			}
		});
		paceSlider.addMouseListener(mouseAdapter);
		
		difficultySlider.setLowIcon(new ImageIcon(parent.getImage(parent.getDocumentBase(),"images/16x16/difficultyLow.gif")));
		difficultySlider.setMediumIcon(new ImageIcon(parent.getImage(parent.getDocumentBase(),"images/16x16/difficultyMedium.gif")));
		difficultySlider.setHighIcon(new ImageIcon(parent.getImage(parent.getDocumentBase(),"images/16x16/difficultyHigh.gif")));
		difficultySlider.addChangeListener(new ChangeListener() {
			public void stateChanged (ChangeEvent e) {
				parent.sendValue("Difficulty",difficultySlider.getFloatValue());
			}
		});
		difficultySlider.addMouseListener(mouseAdapter);
		
		claritySlider.setLowIcon(new ImageIcon(parent.getImage(parent.getDocumentBase(),"images/16x16/clarityLow.gif")));
		claritySlider.setMediumIcon(new ImageIcon(parent.getImage(parent.getDocumentBase(),"images/16x16/clarityMedium.gif")));
		claritySlider.setHighIcon(new ImageIcon(parent.getImage(parent.getDocumentBase(),"images/16x16/clarityHigh.gif")));
		// Clarity starts at its maximum, 10, which is sent as 5.0; pace and difficulty stay at 5,
		// which is sent as 2.5.
		claritySlider.setValue(claritySlider.getMaximum());
		claritySlider.addChangeListener(new ChangeListener() {
			public void stateChanged (ChangeEvent e) {
				parent.sendValue("Clarity",claritySlider.getFloatValue());
			}
		});
		claritySlider.addMouseListener(mouseAdapter);
		
		JPanel pacePanel = new JPanel();
		pacePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Pace of the Presentation"));
		pacePanel.setLayout(new BorderLayout());
		pacePanel.add("Center",paceSlider);
		
		JPanel difficultyPanel = new JPanel();
		difficultyPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Level of Difficulty"));
		difficultyPanel.setLayout(new BorderLayout());
		difficultyPanel.add("Center",difficultySlider);
		
		JPanel clarityPanel = new JPanel();
		clarityPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Clarity of Topic"));
		clarityPanel.setLayout(new BorderLayout());
		clarityPanel.add("Center",claritySlider);
		
		// Panels added in this order fill the rows from top to bottom.
		setLayout(new GridLayout(3,1));
		add(pacePanel);
		add(difficultyPanel);
		add(clarityPanel);
		
		// send the initial slider values so the parent starts off
		// with known values.
		paceSlider.fireStateChanged();
		difficultySlider.fireStateChanged();
		claritySlider.fireStateChanged();
  	}
	
  	public String getMode() {
		return mode;
  	}

  	/**
  	 * Swaps every slider's labels for its icons at 0, 5 and 10.
  	 */
  	public void setToPictographical() {
		mode = "Pictographical";
		paceSlider.setToPictographical();
		difficultySlider.setToPictographical();
		claritySlider.setToPictographical();
		repaint();
	}
	/**
	 * Method that returns this object's private field paintLabels.
	 */
  	public boolean getPaintLabels() {
		return paintLabels;
  	}

	/**
	 * Method that sets this object's private field snapToTick
   * and applies it to all sliders.
	 */
  	public void setSnapToTick(boolean _stt) {
		// Stores the flag and applies it to each slider, so later reads of getSnapToTick match the
		// sliders.
		snapToTick = _stt;

		paceSlider.setSnapToTicks(snapToTick);
		difficultySlider.setSnapToTicks(snapToTick);
		claritySlider.setSnapToTicks(snapToTick);
  	}

	/**
	 * Method that retrieves this object's private field snapToTick
	 */
  	public boolean getSnapToTick() {
		return snapToTick;
  	}

}
