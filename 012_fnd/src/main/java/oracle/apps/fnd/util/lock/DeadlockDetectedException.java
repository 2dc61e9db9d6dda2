package oracle.apps.fnd.util.lock;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataNotLockableException;

/**
 * A lock-invoked exception indicating that a deadlock was detected on a particular
 * lock.
 */
public class DeadlockDetectedException extends DataNotLockableException
{
    /**
     * Constructs the exception with a specified detail message
     * and the lock that was the broken wait point as a parameter.
     * @param brokenLock The deadlocked lock to be broken.
     * @param message Explanation of the failure.
     */
    public DeadlockDetectedException(Lock brokenLock, String message)
    {
        super(null,message);
        // The lock whose wait was broken. processInterrupt passes the lock the thread was waiting
        // on.
        _lock = brokenLock;
    }

    /**
     * Constructs the exception with the lock that was the broken
     * wait point as a parameter.
     * @param brokenLock The deadlocked lock to be broken.
     */
    public DeadlockDetectedException(Lock brokenLock)
    {
        super(null);
        _lock = brokenLock;
    }

    /**
     * Returns the deadlock-broken lock wait point.
     * @return The lock broken waiting on.
     */
    public Lock getBrokenLock()
    {
        return _lock;
    }

    /**
     * Returns a more detailed output, containing the exception class name and
     * the specific deadlocked lock.
     * @return A more detailed output for debugging and dump purposes.
     */
    public String toString()
    {
        // The lock part comes from Lock.toString, which shows its name or identity hash and its
        // mode.
        return DeadlockDetectedException.class.getName() + ", broke wait on: " + _lock;
    }

    /**
     * Set only in the constructors and may be null if the caller passed null.
     */
    private Lock _lock;

    public static final String RCS_ID = "$Header: DeadlockDetectedException.java 120.0 2005/05/07 11:20:54 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");
}
