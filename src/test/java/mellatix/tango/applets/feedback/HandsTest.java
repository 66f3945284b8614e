/*
 * Drives a student's raise-hand, help and help-page buttons and checks what the professor's class
 * panel shows. A student's click puts an icon in that student's row and disables the button. The
 * professor's clicks on that cell move the mark on and, once it is cleared, enable the student's
 * button again. The help page is found as the host's showDocument builds it: a frame titled with
 * the target, holding a JEditorPane in a scroll pane.
 */
package mellatix.tango.applets.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

/**
 * A raised hand, a help request and the help page.
 */
public class HandsTest extends Classroom {

    @Test
    public void aRaisedHandIsAnsweredThenPutDown() throws Exception {
        RaiseYourHand prof = open("prof");
        RaiseYourHand alice = open("alice");
        ClassPanel panel = prof.professor.classPanel;
        AbstractButton hand = button(alice.student, "Raise your hand");

        // Raising the hand disables the button until the professor clears the mark.
        onEdt(hand::doClick);
        assertSame(panel.questionIcon, panel.model.getValueAt(0, ClassPanel.QUESTION_COLUMN));
        assertFalse(hand.isEnabled());

        // The first click on the question cell marks the question as being served; the student
        // still cannot raise the hand.
        clickCell(panel, 0, ClassPanel.QUESTION_COLUMN, 1, false);
        assertSame(panel.beingServedIcon, panel.model.getValueAt(0, ClassPanel.QUESTION_COLUMN));
        assertFalse(hand.isEnabled());

        // The second click clears the mark. The cell must then hold neither icon, whatever value
        // it takes instead.
        clickCell(panel, 0, ClassPanel.QUESTION_COLUMN, 1, false);
        Object cell = panel.model.getValueAt(0, ClassPanel.QUESTION_COLUMN);
        assertTrue(cell != panel.questionIcon && cell != panel.beingServedIcon);
        assertTrue(hand.isEnabled());
    }

    @Test
    public void aHelpRequestShowsItsInquiryAndIsMarkedHelped() throws Exception {
        RaiseYourHand prof = open("prof");
        open("bob");
        RaiseYourHand alice = open("alice");
        ClassPanel panel = prof.professor.classPanel;
        AbstractButton help = button(alice.student, "Help me!");

        // The inquiry is chosen before the click so that the request carries it.
        onEdt(() -> alice.student.controlPanel.inquiry.setSelectedItem("I'm totally lost!"));
        onEdt(help::doClick);
        // Alice joined after bob, so her row is 1.
        assertSame(panel.helpIcon, panel.model.getValueAt(1, ClassPanel.HELP_COLUMN));
        assertFalse(help.isEnabled());

        // This click, with the flag true, shows the message with alice's inquiry and leaves the
        // help icon in place. The click with the flag false below is the one that clears the
        // request.
        clickCell(panel, 1, ClassPanel.HELP_COLUMN, 1, true);
        assertTrue(panel.message.isVisible());
        // The text is compared after trim, so only the inquiry's words count.
        assertEquals("I'm totally lost!", panel.messageItem.getText().trim());
        assertSame(panel.helpIcon, panel.model.getValueAt(1, ClassPanel.HELP_COLUMN));

        clickCell(panel, 1, ClassPanel.HELP_COLUMN, 1, false);
        assertFalse(panel.model.getValueAt(1, ClassPanel.HELP_COLUMN) == panel.helpIcon);
        assertTrue(help.isEnabled());
    }

    @Test
    public void theMarksRendererShowsEachCellsOwnValue() throws Exception {
        RaiseYourHand prof = open("prof");
        open("alice");
        ClassPanel panel = prof.professor.classPanel;
        JTable table = panel.studentsTable;
        // The renderer is used twice for the same column. Rendering the icon first and then a
        // plain string checks that no icon carries over from the earlier call.
        TableCellRenderer renderer = table.getCellRenderer(0, ClassPanel.QUESTION_COLUMN);

        renderer.getTableCellRendererComponent(table, panel.questionIcon, false, false, 0, ClassPanel.QUESTION_COLUMN);
        // The cell is selected, so its background must be the table's selection colour.
        JLabel cell = (JLabel) renderer.getTableCellRendererComponent(table, "alice", true, false, 0, ClassPanel.QUESTION_COLUMN);

        assertEquals("alice", cell.getText());
        assertNull(cell.getIcon());
        assertEquals(table.getSelectionBackground(), cell.getBackground());
    }

    @Test
    public void theQuestionMarkOpensTheHelpPage() throws Exception {
        open("prof");
        RaiseYourHand alice = open("alice");

        // Captures what the click writes to standard output; passing out as the assert message
        // shows it if the check fails.
        String out = printed(() -> button(alice.student, "Help").doClick());

        assertFalse(out, out.contains("help exception"));
        JEditorPane page = null;
        // Only a showing frame titled "apphelp" counts, so help windows that were disposed are
        // skipped. The walk goes from the content pane's scroll pane down to the editor in its
        // viewport.
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JFrame && "apphelp".equals(((JFrame) w).getTitle())) {
                page = (JEditorPane) ((JScrollPane) ((JFrame) w).getContentPane().getComponent(0)).getViewport().getView();
            }
        }
        // The page's address must be the applet's code base plus tango-help.html.
        assertEquals(new URL(alice.getCodeBase(), "tango-help.html").toString(), page.getPage().toString());
        // Polls at most 50 times 100 ms, five seconds in all, for the loaded text to contain the
        // "Help me!" label.
        for (int i = 0; i < 50 && !page.getText().contains("Help me!"); i++) {
            Thread.sleep(100); // the page loads on a thread of its own
        }
        assertTrue(page.getText().contains("Help me!"));
    }
}
