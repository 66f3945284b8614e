package mellatix.tango.applets.feedback;

import com.lanretro.itools.javax.swing.GraphStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JPanel;

/**
 * The professor's view of the RaiseYourHand applet: a device status
 * panel above the class panel, plus a graph dialog.
 **/
public class ProfessorsInterface extends JPanel {
	protected RaiseYourHand parent;
	protected ClassPanel classPanel;
	/**
	 * Closing this dialog's window resets the class panel's graph button to off, so the button
	 * tracks the dialog.
	 */
	protected GraphDialog graphDialog;

	private DeviceStatusPanel deviceStatusPanel;
	private String property;
	/**
	 * "Bars", "Pie" and "XY Scatter" are recognised by getGraphTypeInt; any other value maps to
	 * 0, the line style.
	 */
	private String graphType;
  private Color graphColor;

	/**
	 * Method that returns the property as a String.
	 */
  	public String getProperty() {
		return property;
  	}
	
	/** Method that sets the property.
	 */
  	public void setProperty(String _p) {
		property = _p;
  	}
	
	/** 
	 * Method that sends a message to turn off a certain student's
   * audio and video.
	 */
	public void turnOffAudioAndVideo(String _username) {
		parent.turnOffAudioAndVideo(_username);
	}

	/** 
	 *  Method that takes the floor back from a certain student and
   * turns the local audio and video back on.
	 */
	public void getFloorBack(String _username) {
		parent.getFloorBack(_username);
		// Taking the floor back reverses grantRightToTalk, which turned the local indicators off.
		setAudioAndVideo(true);      //turn on audio and video
	}
	
	 /** Method that turns both the audio and video on or off
    */
	public void setAudioAndVideo (boolean on) {
		if (on) {
			deviceStatusPanel.setCamaraOn();
			deviceStatusPanel.setMicrophoneOn();
		} else {
			deviceStatusPanel.setCamaraOff();
			deviceStatusPanel.setMicrophoneOff();
		}
	}
	
	/**
	 * Constructor method that the parent RaiseYourHand uses to create
   * a ProfessorsInterface.  The RaiseYourHand that constructs this object
   * must be passed in as an argument.
	 */
  	public ProfessorsInterface(RaiseYourHand _p) {
		parent = _p;
		// The three property names used here must match getType and getModel exactly, or getModel
		// returns null and getType falls back to 0.
		property = "Pace of the Presentation";  //default
		graphType = "Bars";	//default
    graphColor = Color.blue;  //default
		classPanel = new ClassPanel(this);
		// The status panel is given the RaiseYourHand, not this interface, so it talks to the
		// applet directly.
		deviceStatusPanel = new DeviceStatusPanel(parent);

		graphDialog = new GraphDialog(this);
		// Must run after classPanel is assigned: the listener reads classPanel when the window
		// closes.
		graphDialog.addWindowListener(
							new WindowAdapter() {
					   			public void windowClosing(WindowEvent e) {
									classPanel.setGraphButton(false);
					   			}
							}
		);

		// Indicators start on, the same state getFloorBack restores.
		deviceStatusPanel.setCamaraOn();
		deviceStatusPanel.setMicrophoneOn();

		setLayout(new BorderLayout());
		add("North", deviceStatusPanel);
		add("Center", classPanel);
  	}
	
	/** Method for taking a username and removing it from the ProfessorsInterface
   */
	public void removeStudent(String participant) {
		classPanel.removeStudent(participant);
	}

	/** Returns a number that corresponds to a particular type of graph
   * 0 = lines, error or none
   * 1 = bars
   * 2 = XY scatter
   * 3 = pie
   */
	public int getGraphTypeInt() {
		// With graphType null this throws a NullPointerException.
		int type = GraphStyle.DEFAULT_STYLE; //error or none

		if ( graphType.equals("Bars") ) {
			type = GraphStyle.BAR_STYLE;
		} else if ( graphType.equals("XY Scatter") ) {
			type = GraphStyle.SCATTER_STYLE;
		} else if ( graphType.equals("Pie") ) {
			type = GraphStyle.PIE_STYLE;
		}
		
		return type;
	}
	
	/** Tells the ClassPanel to show the inquiry for the user specified.
   */
	public void help(String _username, String _inquiry) {
		classPanel.help(_username,_inquiry);
	}

	/** Returns the type of graph
   *  @return String
   */
	public String getGraphType() {
		return graphType;
	}

	/**  Sets the type of graph.
   * @param _t type of graph
   */
	public void setGraphType(String _t) {
		graphType = _t;
	}

	/** Returns the document base for the document in which the applet
   * is embedded.
   * @return URL 
   */
	public URL getDocumentBase() {
    return parent.getDocumentBase();
  }

	/** Takes a student username represented as a String and calls the
   * ClassPanel to add the person to the list of students.
   */
	public void addStudent(String participant) {

		classPanel.addStudent(participant);
	}

	/**
	 * Method that updates the graphType menu with the current graphType.
	 */
	public void updateGraphTypeControl() {
		classPanel.updateGraphTypeControl();
	}
	
	 /** 
	 * Show status information in the status area.
   * Delivered into the hands of the containing applet. 
	 */
	public void showStatus(String _message) {
    parent.showStatus(_message);
	}

	/** Updates the value of the Property Menu.  Should be called
   * when the value changes
   */
	public void updatePropertyControl() {
		classPanel.updatePropertyControl();
	}

	/** Returns an Image for the provided parameters.  By default this
   * method calls the method provided in class Applet.
   * @param _url base URL of the image
   * @param _name name of image
   */
	public Image getImage(URL _url, String _name) {
    return parent.getImage(_url,_name);
  }

	/**
	 * Method that returns an integer value representing the property.
	 * The value returned here is used by various objects in the parent
   * applet.
	 * 0 == Pace of the Presentation.
	 * 1 == Level of Difficulty
	 * 2 == Clarity of Topic
	 */
	public int getType() {
		// Any unrecognised property, "Pace of the Presentation" included, gives 0. A null property
		// throws a NullPointerException.
		int type = FeedbackChart.PACE;  // Default
		
		if ( property.equals("Level of Difficulty") ) {
			type = FeedbackChart.DIFFICULTY;
		} else if (property.equals("Clarity of Topic")) {
			type = FeedbackChart.CLARITY;
		}
						
		return type;
	}

	/**
	 * Method that returns the user name of the person with whom the
   * professor is currently talking.
	 */
	public String whoHasFloorControl() {
		return classPanel.whoHasFloorControl();
	}

	/**
	 * Method that tells the graphing dialog to make the graph.
	 */
	public void makeGraph() {
		graphDialog.makeGraph();
	}

	/**
	 * Method that grants the right to talk to the person specified
   * by the username argument.
	 */
	public void grantRightToTalk(String _username) {
		// The parent is told first, then the local indicators are turned off while the student
		// holds the floor.
		parent.grantRightToTalk(_username);
		
		// Turn off the local audio and video indicators.
		setAudioAndVideo(false);
	}

	/**
	 * Method that sends a message to make sure that the student's hand
   * is not raised.
	 */
	public void putHandDown(String _username) {
		parent.putHandDown(_username);
	}

	/**
	 * Method that passes a raised hand for the given username on to
   * the class panel.
	 */
	public void raiseHand(String _username) {
		classPanel.raiseHand(_username);
	}

	/**
	 * Method that tells the parent that the given student was helped.
	 */
	public void wasHelped(String _username) {
		parent.wasHelped(_username);
	}

	/**
	 * Method that returns a reference to the current graph's model
   * (DataTableModel)
	 */
  public DataTableModel getModel() {
    // Stays null when property matches none of the three names; callers must handle that.
    DataTableModel model = null;

    if( property.equals("Pace of the Presentation") ) {
        model = parent.getPaceModel();
    }

    else {
        if( property.equals("Level of Difficulty") ) {
            model = parent.getDifficultyModel();
        }

        else {
            if( property.equals("Clarity of Topic") ) {
                model = parent.getClarityModel();
            }
        }
    }


    return model;
  }

	/**
	 * Method that returns a reference to the graph's colors. 
	 */
  public Color getGraphColor() {
		return graphColor;
  }

	/**
	 * Method that sets the color for the graph of this property
   * for this student or professor.
	 */
  public void setGraphColor(Color _c) {
		graphColor = _c;
  }

	/** 
	 * Method that is used to launch help.
	 */
	public void showHelp() {
		parent.showHelp();
	}

	/**
	 * Sets the visibility of the GraphDialog
	 */
	public void setGraphVisible(boolean _isVisible) {
		graphDialog.setVisible(_isVisible);
	}

}
