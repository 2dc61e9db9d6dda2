package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Identifies a caller of a cache.  Objects that use the cache pass an
 * instance of this interface to the locking cache operations, so that
 * callers working together in the same transaction can share one user
 * and keep their locking compatible.
 */
public interface User {
    /* Revision Information */
    public final static String RCS_ID =
    "$Header: User.java 120.0 2005/05/07 10:48:02 appldev ship $";

    /**
     * Flag to make sure that our RCS_ID gets recorded.
     */
    public final static boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * An identification string for debugging purposes
     */
    public String toString();
   
}
