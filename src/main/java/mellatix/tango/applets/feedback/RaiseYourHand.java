/*
 * Runs a classroom feedback applet on a TAgent session: init builds either the instructor view
 * with three rating tables or a student view, depending on agent.isMaster(). Students send
 * space-separated UTF-8 text commands (raiseHand, help, updateData) to the master with
 * selectiveSend, and the master answers with commands naming a user. Each received message is
 * handed to ReceiveExec on the Swing event thread, which dispatches on its first token. Floor
 * changes are also forwarded to a joined "Buena Vista" session as a byte message starting with
 * BV_FLOOR. professor and the models exist only on the master and student only elsewhere, so
 * handlers touching them rely on running on that side.
 */
package mellatix.tango.applets.feedback;

import com.lanretro.itools.javax.swing.DataElem;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.StringTokenizer;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

import mellatix.tango.TAgent;
import mellatix.tango.TCrossDataListener;
import mellatix.tango.TDataListener;
import mellatix.tango.TLAgentApplet;
import mellatix.tango.TParticipantsListener;

public class RaiseYourHand extends JApplet implements TParticipantsListener, TDataListener, TCrossDataListener {

    /**
     * Created in init; it stays null when TAgent construction throws, which is why destroy checks
     * it.
     */
    protected TAgent agent;
    /**
     * Set only on the master; null on every other participant.
     */
    protected ProfessorsInterface professor;
    /**
     * Set only when this participant is not the master.
     */
    protected StudentsInterface student;


    //Data structures
    protected DataTableModel paceModel;
    /**
     * Like paceModel and clarityModel, holds one row per student whose DataElem label is the
     * username; all three are created only on the master.
     */
    protected DataTableModel difficultyModel;
    protected DataTableModel clarityModel;

    //Crossposting messages (Buena Vista messages)
    protected byte BV_FLOOR = 70;
    /**
     * These bytes go first in messages crossSent to Buena Vista, and crossReceive reads BV_NEW
     * from the first byte of incoming ones.
     */
    protected byte BV_STATS = 71;
    protected byte BV_NEW = 72;

    /**
     * Student side only: sends "updateData <user> <property> <value>" to the master. The float is
     * written by string concatenation, e.g. 3.5f becomes "3.5", and ReceiveExec parses it back
     * with new Float; a username containing a space would shift the tokens the master reads.
     */
    public void updateData(String _property, float _value) 
    {
        if (!agent.isMaster())
        {
            String participantNames[] = {agent.getMasterName()};
            String message = "updateData " + agent.getUserName() + " " + _property + " " + _value;
            byte[] data = stringToByte(message);
          
            System.out.println("Feedback applet: sending: "+message+" to master: "+agent.getMasterName());
            agent.selectiveSend(participantNames, data);
        }
    }

    /**
     * Master side only: addresses the command to one user through selectiveSend, and that user's
     * ReceiveExec switches its camera and microphone off.
     */
    public void turnOffAudioAndVideo(String _username) 
    {
        if (agent.isMaster()) 
        {

            String participantNames[] = {
                _username
            };
            String message = "turnOffAudioAndVideo " + _username;
            byte[] data = stringToByte(message);
          
            System.out.println("Feedback applet: sending:" + message + " to: " + _username);
            agent.selectiveSend(participantNames, data);
        }
    }

    /**
     * Master side: sends the command with send, which takes no addressee list, then moves the
     * Buena Vista floor to the master itself. Receivers call floorTo with the master name, and
     * only the user named in the message turns its devices off.
     */
    public void getFloorBack(String _username) 
    {
        if (agent.isMaster()) 
        {

            String participantNames[] = {
                _username
            };
            String message = "getFloorBack " + _username;
            byte[] data = stringToByte(message);
          
            System.out.println("Feedback applet: sending:" + message + " to: " + _username);
            agent.send(data);
            floorTo(agent.getUserName());
        }
    }

    public DataTableModel getDifficultyModel() 
    {
        return difficultyModel;
    }

    /**
     * Decodes the whole array as UTF-8, the charset stringToByte encodes with, so text round-trips
     * between the two.
     */
    String byteToString(byte[] b) 
    {
        return new String(b, 0, b.length, Charset.forName("UTF-8"));
    }

    private byte[] stringToByte(String s) 
    {
        return s.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Student side: sends "help <user> <inquiry>" to the master and disables the help button,
     * which stays disabled until a wasHelped reply makes ReceiveExec call helpIsAllowed(true).
     */
    public void help(String _inquiry) 
    {
        if (!agent.isMaster()) 
        {
            String participantNames[] = {agent.getMasterName()};
            String message = "help " + agent.getUserName() + " " + _inquiry;
            byte[] data = stringToByte(message);
          
            System.out.println("Feedback applet: sending: "+message+" to master: "+agent.getMasterName());
            agent.selectiveSend(participantNames, data);
            student.helpIsAllowed(false);
        }
    }

    public void destroy() 
    {
        if (agent != null) 
        {
            agent.exit();
        }
    }

    /**
     * Keeps one row per student: a row whose label matches after trimming is replaced in place,
     * otherwise the element is appended as a new row.
     */
    void setDataIn(DataElem parameter, DataTableModel data) 
    {
        int position = getPositionOfData(parameter.getLabel(), data);
        if (position != -1) 
        {
            // handles user which is already in the table
            data.replaceItemAt(parameter, position, true);
        } 
        else 
        {
// handles a new user
            data.addRow(parameter);
        }
    }

    /**
     * Exact, case-sensitive match against the names of the sessions this agent has joined; returns
     * false when none are joined.
     */
    private boolean hasASession(String app) 
    {
        String sessions[] = agent.getJoinedSessionsNames();
        boolean found = false;
        int i = 0;
        while (!found && i < sessions.length) 
        {
            if (sessions[i].equals(app)) 
            {
                found = true;
            } 
            else 
            {
                i++;
            }
        }
        return found;
    }

    /**
     * Builds [BV_FLOOR, length, name bytes]: the length is written as one byte and writeBytes
     * emits the low 8 bits of each char, so "alice" becomes 7 bytes, the type byte, 5 and five
     * letter bytes. An exception is swallowed and whatever was already written is returned.
     */
    private byte[] prepareFloorData(String name) 
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try 
        {
            dos.write(BV_FLOOR);
            System.out.println("Sending BV_FLOOR length " + (byte) name.length() + " name " + name);
            dos.write((byte) name.length());
            dos.writeBytes(name);
        } 
        catch (Exception e) 
        {
        }
        return baos.toByteArray();
    }

    /**
     * Linear scan of column 0 comparing labels after trimming both sides, so " bob" finds the row
     * labelled "bob". Returns that row index, or -1 when nothing matches or the model is empty.
     */
    private int getPositionOfData(String student, DataTableModel data) 
    {
        boolean found = false;
        int i = 0;
        while (i < data.size() && !found) 
        {
            DataElem item = (DataElem) data.getValueAt(i, 0);
            String username = item.getLabel();
            if (student.trim().equals(username.trim())) 
            {
                found = true;
            } 
            else 
            {
                i++;
            }
        }
        if (!found) 
        {
            i = -1;
        }
        return i;
    }

    /**
     * Acts only on messages whose first byte is BV_NEW; other types are logged and ignored.
     */
    public void crossReceive(String senderSessionName, byte[] data) 
    {
        System.out.println("Feedback: message from " + senderSessionName);
        if (data[0] == BV_NEW) 
        {
            if (agent.isMaster()) 
            {
                //tell the current floor holder to turn its devices off
                String name = professor.whoHasFloorControl();
                //give floor to master
                floorTo(agent.getUserName());

                // The holder was read before floorTo ran, so this names the previous holder rather
                // than the master; each receiver's ReceiveExec switches its own devices off
                // without checking the name.
                String message = "turnOffAudioAndVideo " + name;

                byte[] b = stringToByte(message);
                agent.send(b);
            } 
            else 
            {
                String name = "";
                try 
                {
                    professor.whoHasFloorControl();
                } 
                catch (Exception e) 
                {
                }
                // An empty name falls back to the master name before the floor is set.
                if (name.length() == 0) 
                {
                    name = agent.getMasterName();
                }
                floorTo(name);
            }
        }
    }

    /**
     * Master side: announces the grant with send and moves the Buena Vista floor to that user;
     * receivers also call floorTo, and the named user turns its camera and microphone on.
     */
    public void grantRightToTalk(String _username) 
    {
        if (agent.isMaster()) 
        {

            String participantNames[] = {
                _username
            };
            String message = "grantRightToTalk " + _username;
            byte[] data = stringToByte(message);
          
            System.out.println("Feedback applet: sending:" + message + " to: " + _username);
            agent.send(data);
            floorTo(_username);
        }
    }

    /**
     * Master side: the named student's ReceiveExec re-enables the raise-hand button, which
     * disabled itself when pressed.
     */
    public void putHandDown(String _username) 
    {
        if (agent.isMaster()) 
        {
            String participantNames[] = {
                _username
            };
            String message = "putHandDown " + _username;
            byte[] data = stringToByte(message);
          
            System.out.println("Feedback applet: sending:" + message + " to: " + _username);
            agent.selectiveSend(participantNames, data);
        }
    }

    /**
     * Sends the same single BV_STATS byte as showBVStats, and only when a "Buena Vista" session is
     * joined; otherwise it just logs.
     */
    public void showBVOptions() 
    {
        System.out.println("Feedback applet: HERE BV OPTIONS ARE SUPPOSED TO BE SHOWN");
        if (hasASession("Buena Vista")) 
        {
            byte[] b = {BV_STATS};
            agent.crossSend("Buena Vista", b);
        }
    }

    /**
     * Each of the three models is searched and cleared independently; a model without a row for
     * the participant is left as it is.
     */
    void removeData(String participant) 
    {
        int position = getPositionOfData(participant, paceModel);
        if (position != -1) 
        {
            paceModel.removeRow(position);
        }

        position = getPositionOfData(participant, difficultyModel);
        if (position != -1) 
        {
            difficultyModel.removeRow(position);
        }

        position = getPositionOfData(participant, clarityModel);
        if (position != -1) 
        {
            clarityModel.removeRow(position);
        }
    }

    public void showBVStats() 
    {
        System.out.println("Feedback applet: HERE BV STATISTICS ARE SUPPOSED TO BE SHOWN");
        if (hasASession("Buena Vista")) 
        {
            byte[] b = {BV_STATS};
            agent.crossSend("Buena Vista", b);
        }
    }

    /**
     * Called from both sides; with no joined "Buena Vista" session it only logs.
     */
    void floorTo(String username) 
    {
        System.out.println("Feedback applet: Asking BV to set floor control to " + username);
        if (hasASession("Buena Vista")) 
        {
            agent.crossSend("Buena Vista", prepareFloorData(username));
        }
    }

    /**
     * On failure to create the agent the error goes to the status bar and init returns before any
     * listener or panel exists.
     */
    public void init() 
    {

        try 
        {
            agent = new TAgent(new TLAgentApplet(this));
        } 
        catch (Exception e) 
        {
            showStatus((e.getMessage()));
            System.out.println("Feedback applet: " + e.getMessage());
            return;
        }

        System.out.println("Feedback applet: Starting!!!");
        System.out.println("Feedback version: 1.30");
        agent.addTDataListener(this);
        agent.addTParticipantsListener(this);
        agent.addTCrossDataListener(this);
        getContentPane().setLayout(new BorderLayout());

        // The models are created before ProfessorsInterface, which receives this applet and can
        // reach them through the public getters.
        if (agent.isMaster()) // is the agent a professor/instructor?
        {
            paceModel = new DataTableModel();
            difficultyModel = new DataTableModel();
            clarityModel = new DataTableModel();
            professor = new ProfessorsInterface(this);
            getContentPane().add("Center", professor);
            showStatus("Feedback applet: You are the professor/instructor");
        }
        else // Student
        {
            student = new StudentsInterface(this);
            getContentPane().add("Center", student);
            showStatus("Feedback applet: You are a student");
        }
    }

    /**
     * Only the master tracks participants, and the list change is deferred to the Swing event
     * thread.
     */
    public void participantJoined(String participant) 
    {
        System.out.println("Feedback applet: Participant " + participant + " just joined the session");
        if (agent.isMaster()) 
        {
            Runnable r = new ParticipantJoinedExec(participant);
            SwingUtilities.invokeLater(r);
        }
    }

    public void raiseHand() 
    {
        if (!agent.isMaster()) 
        {
            String participantNames[] = {agent.getMasterName()};
            String message = "raiseHand " + agent.getUserName();
            byte[] data = stringToByte(message);
          
            System.out.println("Feedback applet: sending: "+message+" to master: "+agent.getMasterName());
            agent.selectiveSend(participantNames, data);
        }
    }

    public void wasHelped(String _username) 
    {
        if (agent.isMaster()) 
        {
            String participantNames[] = {_username};
            String message = "wasHelped " + _username;
            byte[] data = stringToByte(message);
          
            System.out.println("Feedback applet: sending:" + message + " to: " + _username);
            agent.selectiveSend(participantNames, data);
        }
    }

    public DataTableModel getPaceModel() 
    {
        return paceModel;
    }

    public DataTableModel getClarityModel() 
    {
        return clarityModel;
    }

    /**
     * Opens tango-help.html from the applet's code base through JavaScript window.open; the fixed
     * target name "apphelp" makes repeated calls reuse one browser window. Any failure, such as no
     * JavaScript bridge, is only printed.
     */
    public void showHelp() 
    {
        try 
        {
            URL u = new URL(getCodeBase(), "tango-help.html");
            JSObject win = JSObject.getWindow(this);
            String features =
                    "width=480,height=640,location=no,menubar=no,"
                    + "toolbar=no,resizable=yes,scrollbars=yes";
            Object[] args = {u.toExternalForm(), "apphelp", features};
            win.call("open", args);
        } 
        catch (Exception e) 
        {
            System.out.println("help exception:" + e);
        }
    }

    /**
     * Moves each network callback onto the Swing event thread, so every panel and model update
     * made by ReceiveExec runs on that thread.
     */
    public void receive(byte[] data) 
    {
        Runnable r = new ReceiveExec(data);
        javax.swing.SwingUtilities.invokeLater(r);
    }

    public void participantLeft(String participant) 
    {
        System.out.println("Feedback applet: Participant " + participant + " just left the session");
        if (agent.isMaster()) 
        {
            Runnable r = new ParticipantLeftExec(participant);
            SwingUtilities.invokeLater(r);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // INNER CLASSES                    
    /////////////////////////////////////////////////////////////////////////  
    public class ReceiveExec implements Runnable {

        /**
         * Raw UTF-8 message bytes as received, decoded once in run.
         */
        private byte[] data;

        public ReceiveExec(byte[] bytes) 
        {
            data = bytes;
        }

        /**
         * Splits the text on whitespace: the first token is the command and later tokens its
         * arguments, each defaulting to the empty string when absent. Empty messages and unknown
         * commands do nothing.
         */
        public void run() 
        {
            StringTokenizer st = new StringTokenizer(byteToString(data));
            if (st.hasMoreTokens()) 
            {
                String command = st.nextToken();
                if (command.equals("raiseHand")) 
                {
                    String username = "";
                    if (st.hasMoreTokens()) 
                    {
                        username = st.nextToken();
                    }
                    // professor is non-null only on the master, where raiseHand and help requests
                    // are shown.
                    professor.raiseHand(username);
                } 
                else if (command.equals("grantRightToTalk")) 
                {
                    String username = "";
                    if (st.hasMoreTokens()) 
                    {
                        username = st.nextToken();
                    }
                    floorTo(username);
                    // Every receiver forwards the new holder to its own Buena Vista session, but
                    // only the participant named here turns its camera and microphone on.
                    if (agent.getUserName().equals(username)) 
                    {
                        student.setAudioAndVideo(true);
                    }
                } 
                else if (command.equals("getFloorBack")) 
                {
                    String username = "";
                    if (st.hasMoreTokens()) 
                    {
                        username = st.nextToken();
                    }
                    floorTo(agent.getMasterName());
                    if (agent.getUserName().equals(username)) 
                    {
                        student.setAudioAndVideo(false);
                    }
                } 
                else if (command.equals("putHandDown")) 
                {
                    String username = "";
                    if (st.hasMoreTokens()) 
                    {
                        username = st.nextToken();
                    }
                    // Re-enables the raise-hand button whichever user the message names.
                    student.questionIsAllowed(true);
                } 
                else if (command.equals("turnOffAudioAndVideo")) 
                {
                    String username = "";
                    if (st.hasMoreTokens()) 
                    {
                        username = st.nextToken();
                    }
                    student.setAudioAndVideo(false);
                } 
                else if (command.equals("help")) 
                {
                    String username = "";
                    String inquiry = "";
                    if (st.hasMoreTokens()) 
                    {
                        username = st.nextToken();
                    }
                    while (st.hasMoreTokens()) 
                    {
                        inquiry = inquiry + " ";
                        inquiry = inquiry + st.nextToken();
                    }
                    professor.help(username, inquiry);
                } 
                else 
                {
                    if (command.equals("wasHelped")) 
                    {
                        String username = "";
                        if (st.hasMoreTokens()) 
                        {
                            username = st.nextToken();
                        }
                        student.helpIsAllowed(true);
                    } 
                    else if (command.equals("updateData")) 
                    {
                        while (professor == null) 
                        {
                        // Do nothing!
                        }
                        String username = "";
                        String property = "";
                        String number = "";
                        if (st.hasMoreTokens()) 
                        {
                            username = st.nextToken();
                        }
                        if (st.hasMoreTokens()) 
                        {
                            property = st.nextToken();
                        }
                        if (st.hasMoreTokens()) 
                        {
                            number = st.nextToken();
                        }
                        // The property picks the model: "updateData ann Clarity 4.0" replaces or
                        // adds ann's row in clarityModel with 4.0. Any other property changes no
                        // model, yet the graph is still redrawn. A missing or non-numeric value
                        // makes new Float throw NumberFormatException, ending run before
                        // makeGraph.
                        if (property.equals("Pace")) 
                        {
                            setDataIn(new DataElem(new Float(number).floatValue(), username), paceModel);
                        } 
                        else if (property.equals("Difficulty")) 
                        {
                            setDataIn(new DataElem(new Float(number).floatValue(), username), difficultyModel);
                        } 
                        else if (property.equals("Clarity")) 
                        {
                            setDataIn(new DataElem(new Float(number).floatValue(), username), clarityModel);
                        }
                        professor.makeGraph();
                    }
                }
            }
        }
    }

    /**
     * Carries a joined participant's name to the event thread, where it is added to the
     * instructor's student list.
     */
    public class ParticipantJoinedExec implements Runnable {

        private String name;

        public ParticipantJoinedExec(String participant) 
        {
            name = participant;
        }

        public void run() 
        {
            while (professor == null) 
            {
            }
            System.out.println("Feedback applet: Particiant joined");
            professor.addStudent(name);
        }
    }

    public class ParticipantLeftExec implements Runnable {

        private String name;

        public ParticipantLeftExec(String participant) 
        {
            name = participant;
        }

        /**
         * Removes the student from the list and from all three rating models, then redraws so the
         * graph no longer counts that student.
         */
        public void run() 
        {
            professor.removeStudent(name);
            removeData(name);
            professor.makeGraph();
        }
    }
}
