/*
 * Opens a professor and students through Classroom and checks each user's view, the professor's
 * class table, and the per-property data models that the students' sliders fill. rows turns either
 * kind of table model into a short string to compare. values records where clicks along a slider
 * land, so its layout can be compared before and after updateUI. In these tests the professor sees
 * the pace and clarity slider values halved: a pace of 5 shows as 2.5.
 */
package mellatix.tango.applets.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanretro.itools.javax.swing.DataElem;

import java.awt.Point;
import java.util.Dictionary;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSliderUI;
import javax.swing.table.TableModel;

import org.junit.Test;

/**
 * The two views, the roster, the feedback values and the sliders' display.
 */
public class ClassTest extends Classroom {

    private static String rows(TableModel model) {
        StringBuilder s = new StringBuilder();
        for (int row = 0; row < model.getRowCount(); row++) {
            // A DataTableModel is read in column 0; any other model is read in the class table's
            // user name column.
            Object cell = model.getValueAt(row, model instanceof DataTableModel ? 0 : ClassPanel.USERNAME_COLUMN);
            // A DataElem prints as label=data, for example alice=2.5; any other cell prints as it
            // is.
            s.append(cell instanceof DataElem ? ((DataElem) cell).getLabel() + "=" + ((DataElem) cell).getData() : cell).append(' ');
        }
        // trim drops the space after the last row, and an empty model gives an empty string.
        return s.toString().trim();
    }

    /** Returns the value that a click at each x of the slider gives. */
    private static String values(PropertySlider slider) {
        StringBuilder s = new StringBuilder();
        for (int x = 0; x < slider.getWidth(); x++) {
            // valueForXPosition maps a pixel to a value through the UI's current track layout, so
            // the string changes if the track is laid out with a different size.
            s.append(((BasicSliderUI) slider.getUI()).valueForXPosition(x)).append(' ');
        }
        return s.toString();
    }

    @Test
    public void theMasterGetsTheProfessorsView() throws Exception {
        // prof, the first user opened, gets the professor's view.
        RaiseYourHand prof = open("prof");

        assertNotNull(prof.professor);
        assertNull(prof.student);
        // The frame is titled with the user's name.
        assertEquals("prof", ((JFrame) SwingUtilities.getWindowAncestor(prof)).getTitle());
        assertTrue(indicatorsOn(prof));
        TableModel table = prof.professor.classPanel.studentsTable.getModel();
        assertEquals("Floor Username Question Help!", table.getColumnName(0) + " " + table.getColumnName(1)
                + " " + table.getColumnName(2) + " " + table.getColumnName(3));
        ProfessorsControlPanel controls = prof.professor.classPanel.controlPanel;
        assertEquals(3, controls.property.getItemCount());
        assertEquals(4, controls.typeOfGraph.getItemCount());
        // button finds these by tool tip or by text anywhere under the panel.
        assertNotNull(button(controls, "Draw Graph"));
        assertNotNull(button(controls, "Help"));
    }

    @Test
    public void aStudentGetsTheStudentsViewAndTheProfessorItsFirstValues() throws Exception {
        RaiseYourHand prof = open("prof");
        RaiseYourHand alice = open("alice");

        assertNull(alice.professor);
        PropertyPanel sliders = alice.student.propertyPanel;
        assertEquals(5, sliders.paceSlider.getValue());
        assertEquals(10, sliders.claritySlider.getValue());
        assertNotNull(button(alice.student, "Raise your hand"));
        assertNotNull(button(alice.student, "Help me!"));
        // The professor has alice's first values before any slider move: 5 halved is 2.5 for pace,
        // and 10 halved is 5.0 for clarity.
        assertEquals("alice=2.5", rows(prof.getPaceModel()));
        assertEquals("alice=2.5", rows(prof.getDifficultyModel()));
        assertEquals("alice=5.0", rows(prof.getClarityModel()));
    }

    @Test
    public void aStudentWhoLeavesLosesTheRowAndTheValues() throws Exception {
        RaiseYourHand prof = open("prof");
        RaiseYourHand alice = open("alice");
        // bob stays, so the models keep rows instead of emptying.
        open("bob");
        assertEquals("alice bob", rows(prof.professor.classPanel.model));

        // Closes alice's window as the user does, and the professor must learn of it.
        close(alice);

        // The class table and each data model lose alice's row, and bob's values stay.
        assertEquals("bob", rows(prof.professor.classPanel.model));
        assertEquals("bob=2.5", rows(prof.getPaceModel()));
        assertEquals("bob=5.0", rows(prof.getClarityModel()));
    }

    @Test
    public void aSliderMoveReplacesTheStudentsValue() throws Exception {
        RaiseYourHand prof = open("prof");
        RaiseYourHand alice = open("alice");
        open("bob");

        onEdt(() -> alice.student.propertyPanel.paceSlider.setValue(8));
        // The second move replaces the first: alice keeps a single row, with 3 halved to 1.5.
        onEdt(() -> alice.student.propertyPanel.paceSlider.setValue(3));

        assertEquals("alice=1.5 bob=2.5", rows(prof.getPaceModel()));
        // The other properties keep her first value.
        assertEquals("alice=2.5 bob=2.5", rows(prof.getDifficultyModel()));
    }

    @Test
    public void aRightClickOnASliderSwitchesItsClues() throws Exception {
        open("prof");
        RaiseYourHand alice = open("alice");
        PropertyPanel panel = alice.student.propertyPanel;
        PropertySlider pace = panel.paceSlider;

        // Classroom.click marks a right click as a popup trigger.
        click(pace, 20, 10, 1, true);
        assertTrue(panel.sliderMenu.isVisible());
        Point at = pace.getLocationOnScreen();
        at.translate(20, 10);
        // The menu opens on screen at the clicked point, 20 and 10 pixels from the slider's
        // corner.
        assertEquals(at, panel.sliderMenu.getLocationOnScreen());
        onEdt(() -> button(panel.sliderMenu, "Graphical clues").doClick());
        Dictionary labels = pace.getLabelTable();
        // Graphical clues gives three labels, and the one at 10 carries the slider's high icon.
        assertEquals(3, labels.size());
        assertEquals(pace.getHighIcon(), ((JLabel) labels.get(10)).getIcon());
        // Records the value at each pixel before the slider is laid out anew.
        String track = values(pace);
        onEdt(pace::updateUI); // lays the slider out anew
        // The expected string comes from the fresh layout and the actual one from the layout
        // before updateUI.
        assertEquals("the slider is laid out for its new labels", values(pace), track);

        onEdt(() -> button(panel.sliderMenu, "Verbal clues").doClick());
        // Verbal clues brings back text labels, padded with spaces as the assertion shows.
        assertEquals("Slow    ", ((JLabel) pace.getLabelTable().get(1)).getText());

        onEdt(() -> button(panel.sliderMenu, "Snap To Ticks").doClick());
        // Snap To Ticks acts on both sliders of the panel, not only the one clicked.
        assertFalse(pace.getSnapToTicks());
        assertFalse(panel.claritySlider.getSnapToTicks());
    }

    @Test
    public void unknownCommandsAndStudentsChangeNothing() throws Exception {
        RaiseYourHand prof = open("prof");
        RaiseYourHand alice = open("alice");
        ClassPanel table = prof.professor.classPanel;

        // Each message goes from alice's agent to prof alone: first an unknown command, then
        // raiseHand and help for a user not in the class.
        onEdt(() -> alice.agent.selectiveSend(new String[] {"prof"}, "shout alice loudly".getBytes()));
        onEdt(() -> alice.agent.selectiveSend(new String[] {"prof"}, "raiseHand nobody".getBytes()));
        onEdt(() -> alice.agent.selectiveSend(new String[] {"prof"}, "help nobody lost".getBytes()));
        // Removing a student who is not there must leave the table as it is.
        onEdt(() -> prof.professor.removeStudent("nobody"));

        // Classroom also fails the test afterwards if any of these threw on the event thread.
        assertEquals("alice", rows(table.model));
        // Identity checks: alice's question and help cells must not hold the table's question and
        // help icons.
        assertFalse(table.model.getValueAt(0, ClassPanel.QUESTION_COLUMN) == table.questionIcon);
        assertFalse(table.model.getValueAt(0, ClassPanel.HELP_COLUMN) == table.helpIcon);
        // An empty name means nobody has the floor.
        assertEquals("", table.whoHasFloorControl());
    }
}
