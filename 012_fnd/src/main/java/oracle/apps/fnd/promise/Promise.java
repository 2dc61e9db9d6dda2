package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An interface close to the concept of "Promise": getData() returns the
 * promised raw data object.
 */

public interface Promise {
    public final static String RCS_ID = "$Header: Promise.java 120.0 2005/05/07 10:46:54 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    /**
     * Failures arrive as ReferenceException or a subclass such as StaleReferenceException.
     */
    public Object getData() throws ReferenceException;
    public Promise copyPromise();
    public void dispose();
}
