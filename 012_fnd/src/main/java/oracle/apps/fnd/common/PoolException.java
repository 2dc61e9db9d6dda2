/*
 * An AppsException for pool failures whose constructors hand the message and cause straight to the
 * superclass.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * look up the stack trace for reason for exception.
 */
public class PoolException  extends AppsException implements DatabaseClass
{
    public static final String RCS_ID="$Header: PoolException.java 120.2 2006/05/17 16:59:38 cmartin ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    public PoolException()
    {
        super();
    }

    public PoolException(String pMessage)
    {
        super(pMessage);
    }

    public PoolException(String pMessage, Throwable pT)
    {
        super(pMessage,pT);
    }

    /**
     * Gives back getCause(), the cause the superclass recorded.
     */
    public Throwable getWrappedException()
    {
        return getCause();
    }
}
