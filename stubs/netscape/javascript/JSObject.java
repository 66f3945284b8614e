/*
 * Stand-in for the browser's LiveConnect API (netscape.javascript), written for this project:
 * the JDK's module jdk.jsobject no longer has JSObject.getWindow, and no registry serves a
 * browser's. The window of the launcher's page has one method, open, which asks the applet's host
 * to show a document.
 */
package netscape.javascript;

import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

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
     * Returns the window of the page that holds the applet. Its call("open", {address, name,
     * features}) shows the document at that address in the window of that name, through the
     * applet's context; any other call throws JSException.
     */
    public static JSObject getWindow(final Applet applet) throws JSException
    {
        return new JSObject()
        {
            public Object call(String methodName, Object[] args) throws JSException
            {
                // Only open can be called here, and it returns null; in a browser, open returns
                // the opened window.
                if (!methodName.equals("open"))
                {
                    throw new JSException("the window has no method " + methodName);
                }
                try
                {
                    applet.getAppletContext().showDocument(new URL((String) args[0]), (String) args[1]);
                }
                catch (MalformedURLException e)
                {
                    throw new JSException(e.toString());
                }
                return null;
            }
        };
    }
}
