/*
 * Stand-in for the browser's LiveConnect API (netscape.javascript), written for this project:
 * the JDK's module jdk.jsobject no longer has JSObject.getWindow, and no registry serves a
 * browser's. The window of the launcher's page has one method, open, which asks the applet's host
 * to show a document.
 */
package netscape.javascript;

/**
 * Thrown when a JavaScript object cannot be had or called.
 */
public class JSException extends RuntimeException
{
    public JSException(String message)
    {
        super(message);
    }
}
