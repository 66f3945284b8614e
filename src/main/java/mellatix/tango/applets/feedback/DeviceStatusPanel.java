package mellatix.tango.applets.feedback;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
* This class is the panel with the audio and video status indicators
*
* @see RaiseYourHand
*/
public class DeviceStatusPanel extends JPanel {
    RaiseYourHand parent;
    JButton camara;
    /**
     * Status indicators are disabled buttons, so only their disabled icons are ever shown.
     */
    private JButton camaraStatus;
    private JButton microphone;
    private JButton microphoneStatus;
    private ImageIcon off;
    private ImageIcon on;
    JPopupMenu camaraMenu = new JPopupMenu();
    JMenuItem camaraOptions = new JMenuItem("AV Control Panel");

    /** This method sets the camara Icon to "On" */
    public void setCamaraOn() {
        // The status button is always disabled, so changing the normal icon would have no visible
        // effect.
        camaraStatus.setDisabledIcon(on);
    }

    /** This method sets the camara Icon to "Off" */
    public void setCamaraOff() {
        camaraStatus.setDisabledIcon(off);
    }

    /** This method sets the microphone icon to "on" */
    public void setMicrophoneOn() {
        microphoneStatus.setDisabledIcon(on);
    }

    /** This method sets the microphone icon to "off" */
    public void setMicrophoneOff() {
        microphoneStatus.setDisabledIcon(off);
    }
    /** Constructor for the panel */

    public DeviceStatusPanel(RaiseYourHand _p) {

        parent = _p;

        //Action of the menu that is shown when the camara is clicked
        AbstractAction menuAction = new AbstractAction() {
            // Shared by the menu items; any source other than camaraOptions opens the stats view
            // instead of the options.
            public void actionPerformed(ActionEvent e) {
                JMenuItem mi = (JMenuItem)e.getSource();
                if (mi == camaraOptions)
                    parent.showBVOptions();
                else
                    parent.showBVStats();
            }
        };
        // Only camaraOptions is added to the menu, so the stats branch runs only if another item
        // uses this action.
        camaraOptions.addActionListener(menuAction);
        camaraMenu.add(camaraOptions);

        //images for the indicators
        on = new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/misc/ballOn.gif"));
        off = new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/misc/ballOff.gif"));


        camaraStatus = new JButton(off);    //disabled icon of the camara status button
        camaraStatus.setDisabledIcon(off);
        camaraStatus.setFocusPainted(false);
        camaraStatus.setBorderPainted(false);
        // Disabled so clicks do nothing and the disabled icon shows the on or off state.
        camaraStatus.setEnabled(false);
        camaraStatus.setMargin(new Insets(0,0,0,0));

        microphoneStatus = new JButton(off);
        microphoneStatus.setDisabledIcon(off);
        microphoneStatus.setFocusPainted(false);
        microphoneStatus.setBorderPainted(false);
        microphoneStatus.setEnabled(false);
        microphoneStatus.setMargin(new Insets(0,0,0,0));

        //normal and disabled icons for the camara button
        camara = new JButton(new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/16x16/camara.gif")));
        camara.setDisabledIcon(new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/16x16/camara.gif")));
        // Clicks are handled with a mouse listener rather than an action listener. This is what
        // lets the menu open at the click point.
        camara.addMouseListener(new MouseAdapter() {       //enables showing the camara menu
            public void mouseClicked(MouseEvent e) {
                camaraMenu.show(camara, e.getX(), e.getY());
            }
        });

        camara.setFocusPainted(false);
        camara.setBorderPainted(false);
        // The camera starts disabled; the mouse listener is still registered and still receives
        // clicks.
        camara.setEnabled(false);
        camara.setMargin(new Insets(0,0,0,0));

        //normal and disbled icons for the microphone button
        microphone = new JButton(new ImageIcon(parent.getImage(parent.getDocumentBase(),"images/16x16/microphone.gif")));
        microphone.setDisabledIcon(new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/16x16/microphone.gif")));
        microphone.setFocusPainted(false);
        microphone.setBorderPainted(false);
        microphone.setEnabled(false);
        microphone.setMargin(new Insets(0,0,0,0));


        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        // Both gaps are 0 so the icons sit right next to each other.
        layout.setHgap(0);                                          //position devices with no space in between
        layout.setVgap(0);
        setLayout(layout);
        add(camara);
        add(camaraStatus);
        add(microphone);
        add(microphoneStatus);
    }
}
