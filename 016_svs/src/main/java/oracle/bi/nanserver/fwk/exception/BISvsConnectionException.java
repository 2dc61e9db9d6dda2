/*
 * Marks a service failure as a connection failure. Each constructor passes its message, code and
 * code message (or code-and-message array), and its cause where one is given, unchanged to
 * BISvsException, which stores them.
 */
package oracle.bi.nanserver.fwk.exception;

/** The presentation server cannot be reached, or the session is gone. */
public class BISvsConnectionException extends BISvsException
{
    public BISvsConnectionException(String message, String[] codeAndMessage)
    {
        super(message, codeAndMessage, null);
    }

    public BISvsConnectionException(String message, String code, String codeMessage)
    {
        super(message, code, codeMessage);
    }

    public BISvsConnectionException(String message, String[] codeAndMessage, Throwable cause)
    {
        super(message, codeAndMessage, cause);
    }
}
