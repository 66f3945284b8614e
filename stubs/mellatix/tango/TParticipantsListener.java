/*
 * Stand-in for the collaboration host's agent API (mellatix.tango), written for this
 * project: the host is a browser plug-in that no registry serves.
 */
package mellatix.tango;

/**
 * Hears the participants who join and leave its session.
 */
public interface TParticipantsListener
{
    public void participantJoined(String participant);

    public void participantLeft(String participant);
}
