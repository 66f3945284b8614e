/*
 * Stand-in for the collaboration host's agent API (mellatix.tango), written for this
 * project: the host is a browser plug-in that no registry serves.
 */
package mellatix.tango;

/**
 * Hears the data that the other participants of its session send.
 */
public interface TDataListener
{
    public void receive(byte[] data);
}
