/*
 * Stand-in for the collaboration host's agent API (mellatix.tango), written for this
 * project: the host is a browser plug-in that no registry serves. It carries the data
 * between the participants that run in this one JVM.
 */
package mellatix.tango;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A participant's agent. Made for an applet, it joins the applet's user to the applet's
 * session; the first participant of a session is its master. It sends data to the other
 * participants of its session, and cross-sends it to the same user's participants in other
 * sessions.
 */
public class TAgent
{
    /** The participants (TAgents) of each session, by session name, in the order they joined. */
    private static Hashtable sessions = new Hashtable();

    private String userName;
    private String sessionName;
    private Vector dataListeners = new Vector();
    private Vector participantsListeners = new Vector();
    private Vector crossDataListeners = new Vector();

    public TAgent(TLAgentApplet _applet)
    {
        userName = _applet.getUserName();
        sessionName = _applet.getSessionName();
        synchronized (sessions)
        {
            Vector participants = (Vector) sessions.get(sessionName);
            if (participants == null)
            {
                participants = new Vector();
                sessions.put(sessionName, participants);
            }
            participants.addElement(this);
        }
        tellOthers(true);
    }

    /**
     * Tells the other participants of this session that this user joined or left: this agent
     * has no listeners yet when it joins, and is no longer a participant when it leaves.
     */
    private void tellOthers(boolean joined)
    {
        for (Enumeration e = participants(sessionName).elements(); e.hasMoreElements();)
        {
            TAgent other = (TAgent) e.nextElement();
            for (Enumeration l = other.participantsListeners.elements(); l.hasMoreElements();)
            {
                TParticipantsListener listener = (TParticipantsListener) l.nextElement();
                if (joined)
                {
                    listener.participantJoined(userName);
                }
                else
                {
                    listener.participantLeft(userName);
                }
            }
        }
    }

    /**
     * Returns a copy of the named session's participants, empty for a session that nobody
     * joined.
     */
    private static Vector participants(String session)
    {
        synchronized (sessions)
        {
            Vector participants = (Vector) sessions.get(session);
            return participants == null ? new Vector() : (Vector) participants.clone();
        }
    }

    public void addTDataListener(TDataListener l)
    {
        dataListeners.addElement(l);
    }

    public void addTParticipantsListener(TParticipantsListener l)
    {
        participantsListeners.addElement(l);
    }

    public void addTCrossDataListener(TCrossDataListener l)
    {
        crossDataListeners.addElement(l);
    }

    public String getUserName()
    {
        return userName;
    }

    public String getMasterName()
    {
        return ((TAgent) participants(sessionName).firstElement()).userName;
    }

    public boolean isMaster()
    {
        return userName.equals(getMasterName());
    }

    /**
     * Sends the data to every other participant of this session.
     */
    public void send(byte[] data)
    {
        selectiveSend(null, data);
    }

    /**
     * Sends the data to the other participants of this session who are named; null names
     * them all.
     */
    public void selectiveSend(String[] names, byte[] data)
    {
        for (Enumeration e = participants(sessionName).elements(); e.hasMoreElements();)
        {
            TAgent other = (TAgent) e.nextElement();
            if (other != this && (names == null || Arrays.asList(names).contains(other.userName)))
            {
                for (Enumeration l = other.dataListeners.elements(); l.hasMoreElements();)
                {
                    ((TDataListener) l.nextElement()).receive(data);
                }
            }
        }
    }

    /**
     * Returns the names of the sessions that this user has joined, this one among them.
     */
    public String[] getJoinedSessionsNames()
    {
        Vector names = new Vector();
        synchronized (sessions)
        {
            for (Enumeration e = sessions.keys(); e.hasMoreElements();)
            {
                String session = (String) e.nextElement();
                if (participantOf(userName, session) != null)
                {
                    names.addElement(session);
                }
            }
        }
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    private static TAgent participantOf(String user, String session)
    {
        for (Enumeration e = participants(session).elements(); e.hasMoreElements();)
        {
            TAgent agent = (TAgent) e.nextElement();
            if (agent.userName.equals(user))
            {
                return agent;
            }
        }
        return null;
    }

    /**
     * Sends the data to this user's participant in the named session, with this session's
     * name.
     */
    public void crossSend(String session, byte[] data)
    {
        TAgent other = participantOf(userName, session);
        if (other != null)
        {
            for (Enumeration l = other.crossDataListeners.elements(); l.hasMoreElements();)
            {
                ((TCrossDataListener) l.nextElement()).crossReceive(sessionName, data);
            }
        }
    }

    /**
     * Leaves the session; the participants who stay hear it.
     */
    public void exit()
    {
        synchronized (sessions)
        {
            ((Vector) sessions.get(sessionName)).removeElement(this);
        }
        tellOthers(false);
    }
}
