/*
 * A ReferenceException subtype whose three constructors hand the key, an optional message and an
 * optional cause unchanged to ReferenceException. A cause given here is therefore read back
 * through getThrowable.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Indicates that the object referred to by a PrimaryKey is no longer usable.
 */
public class StaleReferenceException
    extends
        ReferenceException
{
    public final static String RCS_ID = "$Header: StaleReferenceException.java 120.0 2005/05/07 10:47:00 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public StaleReferenceException
        (PrimaryKey source)
    {
        super(source);
    }

    public StaleReferenceException
        (PrimaryKey source, String message)
    {
        super(source, message);
    }

    public StaleReferenceException
        (Throwable    cause,
         PrimaryKey source,
         String         message)
    {
        super(cause, source, message);
    }
}
