/*
 * Carries a service failure together with a message code and the code message clients show, and
 * offers static helpers that log a failure at SEVERE and then throw it. The throwException
 * overloads funnel into the four-argument one, which builds a new BISvsException, logs it under
 * the given message and throws it. A BISvsException passed to the Throwable-and-Logger form is
 * instead logged and rethrown as it is.
 */
package oracle.bi.nanserver.fwk.exception;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A failure of a service, with the message code and code message that clients show.
 */
public class BISvsException extends Exception
{
    private String code;
    private String codeMessage;

    public BISvsException(String message)
    {
        super(message);
    }

    public BISvsException(Throwable cause)
    {
        // With a null cause the message is null as well.
        super(cause == null ? null : cause.getMessage(), cause);
        if (cause instanceof BISvsException)
        {
            // A BISvsException cause hands over its code and code message, so the wrapper shows
            // the same code to clients.
            code = ((BISvsException)cause).code;
            codeMessage = ((BISvsException)cause).codeMessage;
        }
    }

    public BISvsException(String message, String code, String codeMessage)
    {
        super(message);
        this.code = code;
        this.codeMessage = codeMessage;
    }

    public BISvsException(String message, String[] codeAndMessage, Throwable cause)
    {
        super(message, cause);
        if (codeAndMessage != null)
        {
            // Index 0 is the code and index 1 the code message. An array of one element sets only
            // the code; an empty array, like a null one, leaves both null.
            code = codeAndMessage.length > 0 ? codeAndMessage[0] : null;
            codeMessage = codeAndMessage.length > 1 ? codeAndMessage[1] : null;
        }
    }

    public String getCode()
    {
        return code;
    }

    public boolean hasCode()
    {
        return code != null;
    }

    public String getCodeMessage()
    {
        return codeMessage;
    }

    /** Logs the failure and throws it as a BISvsException; one already is thrown as it is. */
    public static void throwException(Throwable e, Logger logger) throws BISvsException
    {
        if (e instanceof BISvsException)
        {
            // It is logged under its own message and rethrown unchanged, so its code and stack
            // trace stay those of the original throw.
            logException(e, e.getMessage(), logger);
            throw (BISvsException)e;
        }
        // Any other failure, or null, becomes a new BISvsException with that failure as cause and
        // no code.
        throwException(e == null ? null : e.getMessage(), null, e, logger);
    }

    public static void throwException(String message, Logger logger) throws BISvsException
    {
        throwException(message, null, null, logger);
    }

    public static void throwException(String message, String[] codeAndMessage, Logger logger) throws BISvsException
    {
        throwException(message, codeAndMessage, null, logger);
    }

    /** The code and message go with the cause's message; a BISvsException cause keeps its own code. */
    public static void throwException(Throwable e, String[] codeAndMessage, Logger logger) throws BISvsException
    {
        // A BISvsException that already has a code goes to the two-argument form, which logs and
        // rethrows it. The wrapping below runs only for other causes and for a BISvsException
        // without a code, which then gets codeAndMessage in a new wrapper.
        if (e instanceof BISvsException && ((BISvsException)e).code != null)
            throwException(e, logger);
        throwException(e == null ? null : e.getMessage(), codeAndMessage, e, logger);
    }

    public static void throwException(String message, String[] codeAndMessage, Throwable e, Logger logger)
        throws BISvsException
    {
        // Each overload that does not rethrow ends here, so each failure thrown through these
        // helpers is logged once before it leaves.
        BISvsException ex = new BISvsException(message, codeAndMessage, e);
        logException(ex, message, logger);
        throw ex;
    }

    public static void logException(Throwable e, String message, Logger logger)
    {
        // With a null logger nothing is logged, but the throwException callers still throw.
        if (logger != null)
            logger.log(Level.SEVERE, message, e);
    }
}
