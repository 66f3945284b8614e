/*
 * Stand-in for the collaboration host's agent API (mellatix.tango), written for this
 * project: the host is a browser plug-in that no registry serves.
 */
package mellatix.tango;

/**
 * Hears the data that the same user's participant in another session cross-sends.
 */
public interface TCrossDataListener
{
    public void crossReceive(String senderSessionName, byte[] data);
}
