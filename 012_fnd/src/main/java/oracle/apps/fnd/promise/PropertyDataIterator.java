/*
 * Adds a property getter and setter to DataIterator, each keyed by an arbitrary Object, and either
 * may fail as stale or transient.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A DataIterator which provides getter and setter for properties of the
 * iterated objects.
 */

public interface PropertyDataIterator extends DataIterator{
    public final static String RCS_ID = "$Header: PropertyDataIterator.java 120.0 2005/05/07 10:46:57 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public Object getProperty        (Object property) throws
        StaleReferenceException, DataNotReadableException,
        TransientDataAccessException;

    /**
     * Writes fail with DataImmutableException where reads fail with DataNotReadableException; both
     * share the stale and transient cases.
     */
    public void   setProperty        (Object property, Object value)
        throws  StaleReferenceException, DataImmutableException,
        TransientDataAccessException;
}
