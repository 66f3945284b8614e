/*
 * Stand-in for the browser's LiveConnect API (netscape.javascript), written for this project:
 * the JDK's module jdk.jsobject no longer has JSObject.getWindow, and no registry serves a
 * browser's. The launcher has no browser window, so there is no window object to get.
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
