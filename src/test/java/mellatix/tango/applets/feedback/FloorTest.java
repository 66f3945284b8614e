/*
 * Opens several users in one class and drives who holds the floor through the professor's class
 * panel. A double click on a student's row gives that student the floor, and a second one takes it
 * back. Each user's Buena Vista log records the decoded "floor to" message it was cross-sent. The
 * tests also check that the floor follows its holder when rows shift, that the camera menu asks
 * Buena Vista for its statistics, and that a Buena Vista which starts and sends BV_NEW sees the
 * floor back at the professor.
 */
package mellatix.tango.applets.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The floor, the A/V control panel and Buena Vista's BV_NEW.
 */
public class FloorTest extends Classroom {

    /**
     * Sends a click with count 1 and then one with count 2 on the name cell, the way a real double
     * click arrives.
     */
    private static void doubleClickRow(ClassPanel panel, int row) throws Exception {
        clickCell(panel, row, ClassPanel.USERNAME_COLUMN, 1, false);
        clickCell(panel, row, ClassPanel.USERNAME_COLUMN, 2, false);
    }

    /**
     * Returns the newest decoded message in that user's Buena Vista log, such as "floor to alice".
     */
    private static String lastReceived(String user) {
        return buenaVista(user).received.lastElement().toString();
    }

    @Test
    public void aDoubleClickGivesTheFloorAndAnotherTakesItBack() throws Exception {
        RaiseYourHand prof = open("prof");
        open("bob");
        RaiseYourHand alice = open("alice");
        ClassPanel panel = prof.professor.classPanel;

        // The rows hold only students, in the order they joined: bob is row 0 and alice is row 1.
        doubleClickRow(panel, 1);
        assertEquals(Boolean.TRUE, panel.model.getValueAt(1, ClassPanel.FLOOR_COLUMN));
        assertEquals("alice", prof.professor.whoHasFloorControl());
        assertTrue(indicatorsOn(alice));
        assertFalse(indicatorsOn(prof));
        assertEquals("floor to alice", lastReceived("prof"));
        assertEquals("floor to alice", lastReceived("alice"));
        assertEquals("floor to alice", lastReceived("bob"));

        // Double-clicking the holder again takes the floor back. whoHasFloorControl then returns
        // "", while the Buena Vistas hear "floor to prof".
        doubleClickRow(panel, 1);
        assertEquals(Boolean.FALSE, panel.model.getValueAt(1, ClassPanel.FLOOR_COLUMN));
        assertEquals("", prof.professor.whoHasFloorControl());
        assertFalse(indicatorsOn(alice));
        assertTrue(indicatorsOn(prof));
        assertEquals("floor to prof", lastReceived("prof"));
        assertEquals("floor to prof", lastReceived("alice"));
    }

    @Test
    public void theFloorStaysWithItsHolderWhenAStudentAboveLeaves() throws Exception {
        RaiseYourHand prof = open("prof");
        RaiseYourHand alice = open("alice");
        RaiseYourHand bob = open("bob");
        RaiseYourHand carol = open("carol");
        ClassPanel panel = prof.professor.classPanel;
        // Row 2 is carol.
        doubleClickRow(panel, 2);

        // Alice leaving moves carol from row 2 to row 1, yet the floor stays with her.
        close(alice);
        assertEquals("carol", prof.professor.whoHasFloorControl());

        // Row 0 is now bob; giving him the floor clears carol's mark in row 1.
        doubleClickRow(panel, 0);
        assertEquals(Boolean.TRUE, panel.model.getValueAt(0, ClassPanel.FLOOR_COLUMN));
        assertEquals(Boolean.FALSE, panel.model.getValueAt(1, ClassPanel.FLOOR_COLUMN));
        assertFalse(indicatorsOn(carol));

        // When the holder leaves, nobody holds the floor.
        close(bob);
        assertEquals("", prof.professor.whoHasFloorControl());
    }

    @Test
    public void theCamerasMenuAsksBuenaVistaForItsPanel() throws Exception {
        open("prof");
        RaiseYourHand alice = open("alice");
        DeviceStatusPanel devices = alice.student.devicePanel;

        // A click at (3, 3) on the camera opens its popup. Its options item sends BV_STATS, which
        // Buena Vista decodes as "statistics requested".
        click(devices.camara, 3, 3, 1, false);
        assertTrue(devices.camaraMenu.isVisible());
        onEdt(devices.camaraOptions::doClick);

        assertEquals("statistics requested", lastReceived("alice"));
    }

    @Test
    public void buenaVistasNewTakesTheFloorBackToTheMaster() throws Exception {
        RaiseYourHand prof = open("prof");
        RaiseYourHand alice = open("alice");
        open("bob");
        // Alice joined before bob, so she is row 0.
        doubleClickRow(prof.professor.classPanel, 0);
        assertTrue(indicatorsOn(alice));

        // Starting the professor's Buena Vista cross-sends BV_NEW to the user's other sessions.
        // The floor must then come back to the master, and alice's indicators go off.
        onEdt(buenaVista("prof")::start);
        assertEquals("floor to prof", lastReceived("prof"));
        assertFalse(indicatorsOn(alice));

        // A student's BV_NEW must also leave bob's own log ending with "floor to prof".
        onEdt(buenaVista("bob")::start);
        assertEquals("floor to prof", lastReceived("bob"));
    }
}
