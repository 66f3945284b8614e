package mellatix.tango.applets.feedback;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import mellatix.tango.host.BuenaVista;
import mellatix.tango.host.Launcher;

import org.junit.After;
import org.junit.Before;

/**
 * Opens users as the launcher does, a professor first, drives their views on the event thread
 * and closes them all after each test. An exception thrown on the event thread fails the test.
 */
public abstract class Classroom {
    /**
     * Kept in opening order, so closeAll closes the last opened first and the professor last.
     */
    private final Vector<RaiseYourHand> opened = new Vector<>();
    private final Vector<Throwable> thrown = new Vector<>();

    @Before
    public void watchEventThread() {
        // Event-thread exceptions reach this handler, so they are collected and fail the test in
        // closeAll.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
    }

    @After
    public void closeAll() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            close(opened.get(i));
        }
        onEdt(() -> {
            // Disposes windows left open, such as dialogs and popups.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        // Comparing the text shows every collected exception in the failure message.
        assertEquals("exceptions on the event thread", "[]", thrown.toString());
    }

    protected RaiseYourHand open(String user) throws Exception {
        // A one-element array lets the lambda hand back the applet.
        RaiseYourHand[] applet = new RaiseYourHand[1];
        onEdt(() -> applet[0] = Launcher.open(user));
        opened.add(applet[0]);
        return applet[0];
    }

    /** Closes the user's window, as the user does. */
    protected void close(RaiseYourHand applet) throws Exception {
        Window frame = SwingUtilities.getWindowAncestor(applet);
        // Windows already closed, for example by the test itself, are not closed again.
        if (frame.isDisplayable()) {
            // WINDOW_CLOSING runs the frame's own close handling, as the user's close does.
            onEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        }
    }

    /** Runs the action on the event thread, then what it posted there. */
    protected static void onEdt(Runnable action) throws Exception {
        // invokeAndWait returns after the action. The two empty runs wait for events the action
        // posted, and for events those events posted.
        SwingUtilities.invokeAndWait(action);
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
    }

    protected static BuenaVista buenaVista(String user) {
        return (BuenaVista) Launcher.buenaVistas.get(user);
    }

    /** Clicks the component at the point, with the right button where right is true. */
    protected static void click(Component c, int x, int y, int count, boolean right) throws Exception {
        // Right clicks also set META_DOWN_MASK, which AWT pairs with button 3, and they are marked
        // as popup triggers.
        int modifiers = right ? InputEvent.BUTTON3_DOWN_MASK | InputEvent.META_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
        // Only MOUSE_CLICKED is sent, with no press or release, so listeners on those events see
        // nothing.
        onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                modifiers, x, y, count, right, right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1)));
    }

    /** Clicks the middle of the class table's cell count times, with the right button where right is true. */
    protected static void clickCell(ClassPanel panel, int row, int column, int count, boolean right) throws Exception {
        Rectangle cell = panel.studentsTable.getCellRect(row, column, true);
        click(panel.studentsTable, cell.x + cell.width / 2, cell.y + cell.height / 2, count, right);
    }

    /** Returns the first button below the container with the tool tip, or the text. */
    protected static AbstractButton button(Container c, String name) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && (name.equals(((JComponent) child).getToolTipText())
                    || name.equals(((AbstractButton) child).getText()))) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                // A JMenu keeps its items in its popup menu, not among its components.
                AbstractButton b = button(child instanceof JMenu ? ((JMenu) child).getPopupMenu() : (Container) child, name);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Tells whether the view's camera and microphone indicators are both on. */
    protected static boolean indicatorsOn(RaiseYourHand applet) throws Exception {
        JComponent view = applet.professor != null ? applet.professor : applet.student;
        DeviceStatusPanel panel = (DeviceStatusPanel) view.getComponent(0);
        // getImage returns the cached image for a URL, so the icons can be compared by identity.
        Object on = Toolkit.getDefaultToolkit().getImage(new URL(applet.getDocumentBase(), "images/misc/ballOn.gif"));
        // Components 1 and 3 are the camera and microphone buttons; their disabled icons show the
        // state.
        boolean camera = ((ImageIcon) ((AbstractButton) panel.getComponent(1)).getDisabledIcon()).getImage() == on;
        boolean microphone = ((ImageIcon) ((AbstractButton) panel.getComponent(3)).getDisabledIcon()).getImage() == on;
        assertEquals("camera and microphone agree", camera, microphone);
        return camera;
    }

    /** Runs the action and returns what it printed on standard output. */
    protected static String printed(Runnable action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush makes every print reach the buffer. The finally block restores standard output
        // even when the action fails.
        System.setOut(new PrintStream(buffer, true));
        try {
            onEdt(action);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }
}
