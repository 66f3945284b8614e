/*
 * Builds the student's action bar: a raise-hand button, an editable combo of canned help messages,
 * a help button that sends the chosen text and a button that opens the help page. Each button
 * forwards to the StudentsInterface passed in, and the raise-hand and help buttons are re-enabled
 * through questionIsAllowed and helpIsAllowed as replies arrive from the instructor.
 */
package mellatix.tango.applets.feedback;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class StudentControlPanel extends JPanel 
{

    StudentsInterface parent;

    private JButton help;

    JButton raiseYourHand;

    private JButton question;

    JComboBox inquiry;
    
    private boolean handraised = false;

    private ImageIcon handUp;

    private ImageIcon handDown;

    private Vector messages = new Vector();

    /**
     * Fixed canned inquiries; the first entry is a prompt the student can overwrite with their own
     * text in the editable combo.
     */
    private Vector loadMessages() 
    {
        Vector m = new Vector();
        m.addElement("Your message ...");
        m.addElement("I'm totally lost!");
        m.addElement("Technical difficulties!");

        return m;
    }

    public StudentControlPanel(StudentsInterface _p) 
    {
        parent = _p;

        messages = loadMessages();

        inquiry = new JComboBox(messages);
        inquiry.setEditable(true);
        // Guards setSelectedIndex(0), which throws on an empty list.
        if (!messages.isEmpty()) 
        {
            inquiry.setSelectedIndex(0);
        }

        // Icons are loaded from images/20x20 relative to the page's document base, fetched through
        // the parent, which delegates to the applet.
        handUp = new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/20x20/handUp.gif"));
        handDown = new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/20x20/handDown.gif"));

        raiseYourHand = new JButton(handUp);
        raiseYourHand.setMargin(new Insets(0, 0, 0, 0));
        raiseYourHand.setToolTipText("Raise your hand");
        raiseYourHand.grabFocus();
        raiseYourHand.addActionListener(
            new ActionListener() 
            {
                // The button disables itself after sending; it is enabled again only through
                // questionIsAllowed(true), called when a putHandDown command arrives.
                public void actionPerformed(ActionEvent e) 
                {
                    parent.raiseHand();
                    raiseYourHand.setEnabled(false);
                }
            });

        help = new JButton(new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/20x20/help.gif")));
        help.setMargin(new Insets(0, 0, 0, 0));
        help.setToolTipText("Help me!");
        help.addActionListener(
            new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                    // The combo is editable, so the selected item may be typed text rather than a
                    // canned entry; it is sent unchanged.
                    parent.help((String) inquiry.getSelectedItem());
                }
            });

        question = new JButton(new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/20x20/questionMark.gif")));
        question.setMargin(new Insets(0, 0, 0, 0));
        question.setToolTipText("Help");
        question.addActionListener(
            new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                    parent.showHelp();
                }
            });

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());
        buttonPanel.add("West", help);
        buttonPanel.add("Center", question);

        JPanel messagePanel = new JPanel();
        messagePanel.setLayout(new BorderLayout());
        messagePanel.add("West", raiseYourHand);
        messagePanel.add("East", buttonPanel);
        messagePanel.add("Center", inquiry);

        this.setLayout(new BorderLayout());
        this.add("Center", messagePanel);
    }

    public void questionIsAllowed(boolean allowed) 
    {
        raiseYourHand.setEnabled(allowed);
    }

    /**
     * Called with false right after a help request is sent and with true when a wasHelped reply
     * arrives.
     */
    public void helpIsAllowed(boolean allowed) 
    {
        help.setEnabled(allowed);
    }
}
