package mellatix.tango.applets.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * A raised hand, a help request and the help page (jobs 8, 9 and 14).
 */
public class HandsTest extends Classroom {

    @Test
    public void aRaisedHandIsAnsweredThenPutDown() throws Exception {
        RaiseYourHand prof = open("prof");
        RaiseYourHand alice = open("alice");
        ClassPanel panel = prof.professor.classPanel;
        AbstractButton hand = button(alice.student, "Raise your hand");

        onEdt(hand::doClick);
        assertSame(panel.questionIcon, panel.model.getValueAt(0, ClassPanel.QUESTION_COLUMN));
        assertFalse(hand.isEnabled());

        clickCell(panel, 0, ClassPanel.QUESTION_COLUMN, 1, false);
        assertSame(panel.beingServedIcon, panel.model.getValueAt(0, ClassPanel.QUESTION_COLUMN));
        assertFalse(hand.isEnabled());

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

        onEdt(() -> alice.student.controlPanel.inquiry.setSelectedItem("I'm totally lost!"));
        onEdt(help::doClick);
        assertSame(panel.helpIcon, panel.model.getValueAt(1, ClassPanel.HELP_COLUMN));
        assertFalse(help.isEnabled());

        clickCell(panel, 1, ClassPanel.HELP_COLUMN, 1, true);
        assertTrue(panel.message.isVisible());
        assertEquals("I'm totally lost!", panel.messageItem.getText().trim());
        assertSame(panel.helpIcon, panel.model.getValueAt(1, ClassPanel.HELP_COLUMN));

        clickCell(panel, 1, ClassPanel.HELP_COLUMN, 1, false);
        assertFalse(panel.model.getValueAt(1, ClassPanel.HELP_COLUMN) == panel.helpIcon);
        assertTrue(help.isEnabled());
    }

    @Test
    public void theQuestionMarkAsksTheBrowserForTheHelpPage() throws Exception {
        open("prof");
        RaiseYourHand alice = open("alice");

        String out = printed(() -> button(alice.student, "Help").doClick());

        // The launcher has no browser window: showHelp gets as far as asking for it.
        assertTrue(out, out.contains("help exception:netscape.javascript.JSException"));
        try (InputStream page = new URL(alice.getCodeBase(), "tango-help.html").openStream()) {
            assertTrue(new String(page.readAllBytes()).contains("Help me!"));
        }
    }
}
