/*
 * A DataNotInsertableException subtype that is raised for a PrimaryKey. Each of its three
 * constructors only passes the key, an optional message and an optional cause up to the
 * superclass.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Indicates that a PrimaryKey can't be used to reach its data.
 */

public class PrimaryKeyUnavailableException
    extends
        DataNotInsertableException
{
    public final static String RCS_ID = "$Header: PrimaryKeyUnavailableException.java 120.0 2005/05/07 10:46:53 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public PrimaryKeyUnavailableException
        (PrimaryKey source) {
        super(source);
    }

    public PrimaryKeyUnavailableException
        (PrimaryKey source, String message)
    {
        super(source, message);
    }

    /**
     * The cause comes first, ahead of the source and the message, in the same order as the
     * superclass constructor.
     */
    public PrimaryKeyUnavailableException
        (Throwable cause,
         PrimaryKey source,
         String     message)
    {
        super(cause, source, message);
    }
}
