package mellatix.tango.applets.feedback;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Instructor's table with one row per student: floor flag, username, question icon and help icon.
 * Each row also has a tooltips entry holding the student's last help inquiry.
 */
public class ClassPanel extends JPanel
{
    //========================================================================================
    // Class variables held for readability.
    //========================================================================================
    // Constants used to indicate what column contains what data.
    //

    protected static final int FLOOR_COLUMN = 0;
    /**
     * These indexes are both table columns and positions in each row Vector. They must follow the
     * order in which addStudent appends elements.
     */
    protected static final int USERNAME_COLUMN = 1;
    protected static final int QUESTION_COLUMN = 2;
    protected static final int HELP_COLUMN = 3;

    //========================================================================================
    // Instance variables
    //

    /** A reference to the parent window holding this panel. */
    protected ProfessorsInterface parent;

    /** This panel's control panel. */
    protected ProfessorsControlPanel controlPanel;
    JTable studentsTable;
    FeedbackTableModel model;
    private TableRenderer renderer;
    private Vector data = new Vector();
    private Vector columnNames = new Vector();
    /**
     * Kept parallel to the table rows. addStudent and removeStudent add and remove at the same
     * index, and help writes at the student's row.
     */
    Vector tooltips = new Vector();

    private ImageIcon blankIcon;
    /** An icon indicating that the student has asked a question. */
    ImageIcon questionIcon;
    /** An icon indicating that the student has requested help. */
    ImageIcon helpIcon;
    /** An icon indicating that the student with this icon is being
     * helped/answered by the person with the floor.
    */
    ImageIcon beingServedIcon;
    JPopupMenu message = new JPopupMenu();
    JMenuItem messageItem = new JMenuItem();
    int row = 0;


    /** A variable to keep track of the row of the student who
     * currently has the floor (the student with whom
     * A/V is being exchanged), or -1 if no one has it.
    */
    int whoHasFloor = -1;

    public void setNoQuestion(String _username)
    {
	int row = getRowOfStudent(_username);

	if (row != -1)
	{
	    model.setValueAt(blankIcon, row, QUESTION_COLUMN);
	}

    }

    /**
     * getRowOfStudent
     * Obtain the row number corresponding to the given student.
     * @param _username
     * @return The row corresponding to the student, or -1 if not found
     */
    protected int getRowOfStudent(String _username)
    {
	boolean found = false;
	int row = 0;



	// Linear scan by username. With duplicate names the first matching row wins; an empty table
	// gives -1.
	while (!found && row < model.getRowCount())
	{
	    String student = (String)model.getValueAt(row, USERNAME_COLUMN);

	    if (student.equals(_username))
	    {
		found = true;
	    }
	    else
	    {
		row++;
	    }

	}

	if (found)
	{
	    return row;
	}
	else
	{
	    return -1;
	}

  }

    /**
     * Constructor.  Used by the "control panel" side of the applet to
     * allow the instructor to control who is granted/revoked the floor,
     * help requests, etc.
     * @param _p
     */
    public ClassPanel(ProfessorsInterface _p)
    {


 	parent = _p;

	message.add(messageItem);

	blankIcon = new ImageIcon(parent.getImage(parent.getDocumentBase(),
						      "images/misc/blank.gif"));

	questionIcon = new ImageIcon(parent.getImage(parent.getDocumentBase(),
						     "images/20x20/handUp.gif"));

	helpIcon = new ImageIcon(parent.getImage(parent.getDocumentBase(),
						 "images/20x20/help.gif"));

	beingServedIcon = new ImageIcon(parent.getImage(parent.getDocumentBase(),
							"images/20x20/beingServed.gif"));

	columnNames.addElement("Floor");
	columnNames.addElement("Username");
	columnNames.addElement("Question");
	columnNames.addElement("Help!");

	// The model is built over data, the same Vector that the floor and icon methods read rows
	// from.
	model = new FeedbackTableModel(columnNames, data);

	studentsTable = new JTable(model);
	studentsTable.setPreferredScrollableViewportSize(new Dimension(300, 125));

	studentsTable.setShowGrid(false);
	studentsTable.setRowHeight(studentsTable.getRowHeight() + 4);
	studentsTable.setColumnSelectionAllowed(false);
	studentsTable.setRowSelectionAllowed(false);
	TableRenderer renderer = new TableRenderer();
	// One renderer serves only the two icon columns. The floor and username columns keep the
	// table's default renderers.
	studentsTable.getColumnModel().getColumn(QUESTION_COLUMN).setCellRenderer(renderer);
	studentsTable.getColumnModel().getColumn(HELP_COLUMN).setCellRenderer(renderer);

	studentsTable.addMouseListener(new MouseAdapter()
	    {
		public void mouseClicked(MouseEvent e)
		{
		    ImageIcon icon;
		    studentsTable.clearSelection();
		    row =   studentsTable.rowAtPoint(e.getPoint());
		    int column = studentsTable.columnAtPoint(e.getPoint());

		    // The first click of a double click arrives with a count of 1 and runs the column
		    // switch below. The == test against Boolean.FALSE compares references. It holds
		    // because every floor cell written here is Boolean.TRUE or Boolean.FALSE itself.
		    if (e.getClickCount() == 2)
		    {
			// A double click toggles the floor for the clicked student.
			if (model.getValueAt(row, FLOOR_COLUMN) == Boolean.FALSE)
			{
			    parent.grantRightToTalk((String)model.getValueAt(row, USERNAME_COLUMN));
			    giveFloorControl((String)model.getValueAt(row, USERNAME_COLUMN));
			    // whoHasFloor is recorded here because giveFloorControl reads it but does not set
			    // it.
			    whoHasFloor = row;
			}
			else
			{
			    parent.getFloorBack((String)model.getValueAt(row, USERNAME_COLUMN));
			    getFloorControl((String)model.getValueAt(row, USERNAME_COLUMN));
			    whoHasFloor = -1;
			}

		    }
		    else
		    {
			switch (column)
			    {
			    case QUESTION_COLUMN:
				icon = ((ImageIcon)model.getValueAt(row, column));

				// Question cell cycle: a click on a raised hand shows being served, and a click on
				// being served lowers the hand and blanks the cell. Icons are compared by
				// reference, so cells must hold these exact instances.
				if (icon == questionIcon)
				{
				    setBeingAnswered((String)model.getValueAt(row, USERNAME_COLUMN));
				}
				else
				{
				    if (icon == beingServedIcon)
				    {
					parent.putHandDown((String)model.getValueAt(row, USERNAME_COLUMN));
					setNoQuestion((String)model.getValueAt(row, USERNAME_COLUMN));

				    }

				}

				break;

			    case HELP_COLUMN:
				icon = ((ImageIcon)model.getValueAt(row, column));

				if (icon == helpIcon)
				{
				    // A right (meta) click shows the student's inquiry from tooltips in a popup.
				    // Any other click marks the help as given and blanks the cell.
				    if (e.isMetaDown())
				    {
					messageItem.setText((String)tooltips.elementAt(row));
					message.show(studentsTable,e.getX(),e.getY());
				    }
				    else
				    {

					parent.wasHelped((String)model.getValueAt(row, USERNAME_COLUMN));
					setNoHelp((String)model.getValueAt(row, USERNAME_COLUMN));
				    }
				}
			    }
		    }


		}
	    });


	JScrollPane pane = new JScrollPane(studentsTable);
	pane.setViewportView(studentsTable);

	controlPanel = new ProfessorsControlPanel(parent);

	setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
	setLayout(new BorderLayout());

	add("Center", pane);
 	// The layout is set before these adds so that the string constraints reach BorderLayout.
 	add("South", controlPanel);
    }

    /**
     * removeStudent
     * Update the student information to remove a student.
     * @param participant
     */
    public void removeStudent(String participant)
    {
	boolean found = false;

	// Removes only the first matching row, along with the tooltip at the same index, so both lists
	// stay aligned. The floor holder's row moves up with the rows below, or goes with its row. An
	// unknown name changes nothing.
	for (int i = 0; i < model.getRowCount() && !found; i++)
	{
	    String username = (String)model.getValueAt(i, USERNAME_COLUMN);

	    if (username.equals(participant))
	    {
		System.out.println("Feedback applet: " + participant + " removed!!!!!!!");
		model.removeRow(i);
		tooltips.removeElementAt(i);
		if (i == whoHasFloor)
		{
		    whoHasFloor = -1;
		}
		else if (i < whoHasFloor)
		{
		    whoHasFloor--;
		}
		studentsTable.repaint();
		found = true;
	    }
	}

    }

    /**
     * When the student gets the floor, the student who held the floor before
     * loses it and has audio and video turned off. In turn, the student
     * receiving the floor shows the icon of someone being helped/answered.
     * @param _username
     */
    public void setBeingServed(String _username)
    {
	int		row	= getRowOfStudent(_username);

	if (row != -1)
	{
	    Vector	student;

	    // The previous floor holder is cleared and has audio and video turned off before the new
	    // student is marked. whoHasFloor itself is not updated here.
	    if (whoHasFloor != -1)
	    {
		student = (Vector)data.elementAt(whoHasFloor);
		student.setElementAt(Boolean.FALSE, FLOOR_COLUMN);
		parent.turnOffAudioAndVideo((String)student.elementAt(USERNAME_COLUMN));
		System.out.println("HERE: Inside ClassPanel, username: " +
				   student.elementAt(USERNAME_COLUMN));
	    }

	    student	= (Vector)data.elementAt(row);
	    student.setElementAt(Boolean.TRUE, FLOOR_COLUMN);
	    student.setElementAt(beingServedIcon, QUESTION_COLUMN);
	    data.setElementAt(student, row);

	    model.setValueAt(beingServedIcon, row, QUESTION_COLUMN);
	}

    }
    /**
     * help
     * @param _username
     */
    public void help(String _username, String _inquiry)
    {
	int	row	= getRowOfStudent(_username);

	if (row != -1)
	{
 	    Vector student	= (Vector)data.elementAt(row);
 	    student.setElementAt(helpIcon, HELP_COLUMN);
 	    data.setElementAt(student, row);
	    // The inquiry is written at the row index, so tooltips must already have an entry for this
	    // row; addStudent provides one.
	    tooltips.setElementAt(_inquiry, row);


	    model.setValueAt(helpIcon, row, HELP_COLUMN);
	}
    }

    /**
     * setNoHelp
     * @param _username
     */
    public void setNoHelp(String _username)
    {
	int row = getRowOfStudent(_username);

	if (row != -1)
	{
	    Vector student = (Vector)data.elementAt(row);
 	    student.setElementAt(blankIcon, HELP_COLUMN);
 	    data.setElementAt(student, row);

	    model.setValueAt(blankIcon, row, HELP_COLUMN);
	}

    }

    /**
     * setGraphButton
     */
    public void setGraphButton(boolean selected)
    {
	controlPanel.setGraphButton(selected);
    }

    /**
     * Add a new student row to the table.  When an update is received from the
     * server about a new student coming into the class, this should be called.
     */
    public void addStudent(String participant)
    {
	Vector student = new Vector();
	student.addElement(Boolean.FALSE);
	student.addElement(participant);
	student.addElement(blankIcon);
	student.addElement(blankIcon);
	model.addRow(student);
	tooltips.addElement("");
	studentsTable.repaint();
    }

    /**
     * updateGraphTypeControl
     */
    public void updateGraphTypeControl()
    {
	controlPanel.updateGraphTypeControl();
    }

    /**
     * updatePropertyControl
     */
    public void updatePropertyControl()
    {
	controlPanel.updatePropertyControl();
    }



    //========================================================================================
    // Speaker (aka floor aka microphone) control code.
    //


    /**
     * When someone is given the speaking floor, his checkbox
     * in the class panel should be checked.  Note that only one checkbox can be
     * checked at a time.
     * @param _username
     */
    public void giveFloorControl(String _username)
    {
	int row = getRowOfStudent(_username);

	if (row != -1)
	{
	    Vector student;

	    if (whoHasFloor != -1)
	    {
		student = (Vector)data.elementAt(whoHasFloor);
		student.setElementAt(Boolean.FALSE, FLOOR_COLUMN);
		parent.turnOffAudioAndVideo((String)student.elementAt(USERNAME_COLUMN));
	    }

	    student = (Vector)data.elementAt(row);
	    student.setElementAt(Boolean.TRUE, FLOOR_COLUMN);
 	    data.setElementAt(student, row);
	}

    }

    /**
     * When someone else is given the floor (or the floor is "destroyed" with
     * no one receiving it), make sure that the floor control indicator is
     * "off".
     * @param _username
     */
    public void getFloorControl(String _username)
    {
 	int row   = getRowOfStudent(_username);

	if (row != -1)
	{
	    Vector student	= (Vector)data.elementAt(row);
	    student.setElementAt(Boolean.FALSE, FLOOR_COLUMN);
	    data.setElementAt(student, row);
	}

    }

    /**
     * whoHasFloorControl
     * @return The username of the student with the floor, or "" if no one has it
     */
    public String whoHasFloorControl() {
	if (whoHasFloor != -1)
	    {
		// Returns the username at the recorded row, or the empty string when whoHasFloor is -1.
		return (String)model.getValueAt(whoHasFloor, USERNAME_COLUMN);
	    }
	else
	    {
		return "";
	    }
    }

	/**
     * raiseHand
     * @param _username
     */
    public void raiseHand(String _username) {
	int row = getRowOfStudent(_username);

	if (row != -1) {

	    Vector student = (Vector)data.elementAt(row);
	    student.setElementAt(questionIcon, QUESTION_COLUMN);
	    data.setElementAt(student, row);

	    model.setValueAt(questionIcon, row, QUESTION_COLUMN);
	}

    }

    /**
     * setBeingAnswered
     * @param _username
     */
    public void setBeingAnswered(String _username) {
	int row = getRowOfStudent(_username);

	if (row != -1) {
	    // Only the table cell changes here. Unlike raiseHand, the row Vector in data is not
	    // written first.
	    model.setValueAt(beingServedIcon, row, QUESTION_COLUMN);

	 }

    }

  }
