/*
 * Extends DataAccessException, and PropertyDataIterator's getter and setter declare it, so a
 * handler that catches it there also catches any subclass. Its three constructors only forward the
 * key, an optional message and an optional cause, and the three-argument form puts the cause
 * first.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The most generic exception of the TransientXxxxxException family,
 * for data access that failed for a transient reason.
 */
public class TransientDataAccessException
    extends
        DataAccessException
{
    public final static String RCS_ID = "$Header: TransientDataAccessException.java 120.0 2005/05/07 10:47:01 appldev noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public TransientDataAccessException
        (PrimaryKey source)
    {
        super(source);
    }

    public TransientDataAccessException
        (PrimaryKey source, String message)
    {
        super(source, message);
    }

    public TransientDataAccessException
        (Throwable    cause,
         PrimaryKey source,
         String         message)
    {
        super(cause, source, message);
    }
}
