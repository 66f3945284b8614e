/*
 * Stand-in for the collaboration host's web page, written for this project: the host is a
 * browser with the mellatix.tango agent, which no registry serves. It does the host's part
 * for the applet and no more.
 */
package mellatix.tango.host;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import mellatix.tango.applets.feedback.RaiseYourHand;

/**
 * Starts a RaiseYourHand for each user named, the first the professor, each in a frame named
 * after its user and beside a Buena Vista of that user. Closing a frame stops and destroys that
 * user's applet and Buena Vista.
 */
public class Launcher
{
    /** The session that the applets join. */
    public static final String SESSION = "Feedback";

    /** Each user's Buena Vista, by user name. */
    public static Hashtable buenaVistas = new Hashtable();

    public static void main(String[] args) throws Exception
    {
        for (int i = 0; i < args.length; i++)
        {
            final String user = args[i];
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    open(user);
                }
            });
        }
    }

    /**
     * Starts the user's applet and Buena Vista and shows the applet's frame; call it on the
     * event dispatch thread.
     */
    public static RaiseYourHand open(String user)
    {
        final RaiseYourHand applet = new RaiseYourHand();
        final BuenaVista buenaVista = new BuenaVista();
        applet.setStub(new Host(user, SESSION));
        buenaVista.setStub(new Host(user, BuenaVista.SESSION));
        applet.init();
        applet.start();
        buenaVista.init();
        buenaVista.start();
        buenaVistas.put(user, buenaVista);

        final JFrame frame = new JFrame(user);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(applet);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                applet.stop();
                applet.destroy();
                buenaVista.stop();
                buenaVista.destroy();
            }
        });
        frame.pack();
        frame.setLocationByPlatform(true);
        frame.setVisible(true);
        return applet;
    }

    /**
     * The host's side of one applet: its parameters "user" and "session", and a code base and
     * document base that hold images/ and tango-help.html.
     */
    static class Host implements AppletStub, AppletContext
    {
        private String user;
        private String session;

        Host(String _user, String _session)
        {
            user = _user;
            session = _session;
        }

        public boolean isActive()
        {
            return true;
        }

        public URL getDocumentBase()
        {
            try
            {
                return new URL(Launcher.class.getResource("/tango-help.html"), ".");
            }
            catch (MalformedURLException e)
            {
                throw new RuntimeException(e);
            }
        }

        public URL getCodeBase()
        {
            return getDocumentBase();
        }

        public String getParameter(String name)
        {
            if (name.equals("user"))
            {
                return user;
            }
            return name.equals("session") ? session : null;
        }

        public AppletContext getAppletContext()
        {
            return this;
        }

        /**
         * Ignores the size, where a browser resizes the applet.
         */
        public void appletResize(int width, int height)
        {
        }

        /**
         * Gives null, unlike a browser's context, which returns a clip for the URL.
         */
        public AudioClip getAudioClip(URL url)
        {
            return null;
        }

        public Image getImage(URL url)
        {
            return Toolkit.getDefaultToolkit().getImage(url);
        }

        public Applet getApplet(String name)
        {
            return null;
        }

        /**
         * Empty, though a browser lists the page's applets, this one among them.
         */
        public Enumeration getApplets()
        {
            return new Vector().elements();
        }

        public void showDocument(URL url)
        {
        }

        /**
         * Shows the document as a browser window would, in a frame titled with the target name.
         */
        public void showDocument(URL url, String target)
        {
            try
            {
                JEditorPane page = new JEditorPane(url);
                page.setEditable(false);
                JFrame window = new JFrame(target);
                window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                window.getContentPane().add(new JScrollPane(page));
                window.setSize(480, 640);
                window.setVisible(true);
            }
            catch (IOException e)
            {
                showStatus("cannot show " + url + ": " + e);
            }
        }

        public void showStatus(String status)
        {
            System.out.println(user + ": " + status);
        }

        /**
         * Keeps nothing, so getStream gives null for every key, unlike a browser, which returns
         * the stream last set.
         */
        public void setStream(String key, InputStream stream)
        {
        }

        public InputStream getStream(String key)
        {
            return null;
        }

        public Iterator getStreamKeys()
        {
            return new Vector().iterator();
        }
    }
}
