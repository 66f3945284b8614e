/*
 * Lays out the student view, with device status on top, the property panel in the middle and the
 * action buttons at the bottom, and relays requests from those panels to the RaiseYourHand applet,
 * which owns the network agent.
 */
package mellatix.tango.applets.feedback;

import java.awt.BorderLayout;
import java.awt.Image;
import java.net.URL;

import javax.swing.JPanel;

public class StudentsInterface extends JPanel 
{
    protected RaiseYourHand parent;
    
    protected DeviceStatusPanel devicePanel;
    
    protected PropertyPanel propertyPanel;
    
    protected StudentControlPanel controlPanel;

    
    /**
     * Switches camera and microphone together; ReceiveExec calls it for floor grants, floor
     * returns and turn-off commands.
     */
    public void setAudioAndVideo(boolean on) 
    {
        if (on) 
        {
            devicePanel.setCamaraOn();
            devicePanel.setMicrophoneOn();
        } 
        else 
        {
            devicePanel.setCamaraOff();
            devicePanel.setMicrophoneOff();
        }
    }

    /**
     * Hands a rating to the applet, which sends it to the master only when this participant is not
     * the master.
     */
    public void sendValue(String _property, float _value) 
    {
        parent.updateData(_property, _value);
    }

    public StudentsInterface(RaiseYourHand _p) 
    {
        parent = _p;

        propertyPanel = new PropertyPanel(this);
        controlPanel = new StudentControlPanel(this);
        // DeviceStatusPanel gets the applet itself, while the other two panels get this interface.
        devicePanel = new DeviceStatusPanel(parent);

        this.setLayout(new BorderLayout());
        add("North", devicePanel);
        add("Center", propertyPanel);
        add("South", controlPanel);
    }

    public void questionIsAllowed(boolean allowed) 
    {
        controlPanel.questionIsAllowed(allowed);
    }

    public void helpIsAllowed(boolean allowed) 
    {
        controlPanel.helpIsAllowed(allowed);
    }

    public void help(String _inquiry) 
    {
        parent.help(_inquiry);
    }
    
    public URL getDocumentBase() 
    {
        return parent.getDocumentBase();
    }

    public void showStatus(String _message) 
    {
        parent.showStatus(_message);
    }

    public Image getImage(URL _url, String _name) 
    {
        return parent.getImage(_url, _name);
    }
    
    public void raiseHand() 
    {
        parent.raiseHand();
    }

    public void showHelp() 
    {
        parent.showHelp();
    }
}
