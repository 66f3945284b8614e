/*
 * Stand-in for the browser's LiveConnect API (netscape.javascript), written for this project:
 * the JDK's module jdk.jsobject no longer has JSObject.getWindow, and no registry serves a
 * browser's. The launcher has no browser window, so there is no window object to get.
 */
package netscape.javascript;

import java.applet.Applet;

/**
 * A JavaScript object of the page that holds an applet.
 */
public abstract class JSObject
{
    /**
     * Calls the object's JavaScript method with the arguments.
     */
    public abstract Object call(String methodName, Object[] args) throws JSException;

    /**
     * Returns the window of the page that holds the applet. Outside a browser there is none.
     */
    public static JSObject getWindow(Applet applet) throws JSException
    {
        throw new JSException("no browser window holds the applet");
    }
}
