/*
 * Stand-in for the Buena Vista audio/video program, written for this project: the real one
 * runs beside the applet in the collaboration host, which no registry serves. It takes no
 * audio or video; it prints what the applet cross-sends it, decoded.
 */
package mellatix.tango.host;

import java.applet.Applet;
import java.util.Vector;

import mellatix.tango.TAgent;
import mellatix.tango.TCrossDataListener;
import mellatix.tango.TLAgentApplet;

/**
 * A user's Buena Vista: it joins the session "Buena Vista" for that user, announces itself
 * to the user's other sessions with BV_NEW when it starts, and prints each message that it is
 * cross-sent: BV_FLOOR (a length byte, then the name of the new floor holder) and BV_STATS (a
 * request for its statistics).
 */
public class BuenaVista extends Applet implements TCrossDataListener
{
    public static final String SESSION = "Buena Vista";

    static final byte BV_FLOOR = 70;
    static final byte BV_STATS = 71;
    static final byte BV_NEW = 72;

    private TAgent agent;

    /** The messages that it was cross-sent, decoded, in the order they came. */
    public Vector received = new Vector();

    public void init()
    {
        agent = new TAgent(new TLAgentApplet(this));
        agent.addTCrossDataListener(this);
    }

    /**
     * Sends BV_NEW to each other session of its user.
     */
    public void start()
    {
        String[] sessions = agent.getJoinedSessionsNames();
        for (int i = 0; i < sessions.length; i++)
        {
            if (!sessions[i].equals(SESSION))
            {
                agent.crossSend(sessions[i], new byte[] {BV_NEW});
            }
        }
    }

    public void destroy()
    {
        agent.exit();
    }

    public void crossReceive(String senderSessionName, byte[] data)
    {
        String message;
        if (data[0] == BV_FLOOR)
        {
            message = "floor to " + new String(data, 2, data[1]);
        }
        else if (data[0] == BV_STATS)
        {
            message = "statistics requested";
        }
        else
        {
            message = "unknown message " + data[0];
        }
        received.addElement(message);
        System.out.println("Buena Vista of " + agent.getUserName() + ": " + message
                + " (from " + senderSessionName + ")");
    }
}
