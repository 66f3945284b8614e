/*
 * Stand-in for the collaboration host's agent API (mellatix.tango), written for this
 * project: the host is a browser plug-in that no registry serves.
 */
package mellatix.tango;

import java.applet.Applet;

/**
 * The link between an applet and its agent. The user's name and the session's name are the
 * applet's parameters "user" and "session", which the host's page gives.
 */
public class TLAgentApplet
{
    private Applet applet;

    public TLAgentApplet(Applet _applet)
    {
        applet = _applet;
    }

    String getUserName()
    {
        return applet.getParameter("user");
    }

    String getSessionName()
    {
        return applet.getParameter("session");
    }
}
