package oracle.apps.fnd.util.lock;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p><b><font color="#990000">Disclaimer: This class should not be used by mortal applications. This class is designed for
 * customization by environment developers only.</font></b></p> This class is used to represent a lock in the dependency
 * graph used by the deadlock detection algorithm. It is abstract, so that any class may become a lock simply by
 * subclassing it and invoking certain methods on itself when the below methods occur. It is important that <i>all</i>
 * lockstyle methods are caught and funneled to the below methods (usually by subclassing lockmanager as well),
 * otherwise the deadlock detection algorithm will miss many deadlocks.
 * <p>
 * When implementing a lock class, you must override the getMode() method, which should represent a way to get the
 * current state of your lock. Some implementers like to use an integer constant as the mode. If so, you can use the
 * below-defined UNLOCKED, EXCLUSIVE and SHARED values.
 * <p>
 * Please note that <i>the special Java-lock methods of wait(), notify(), and notifyAll() are un-interactable with
 * user-defined locks and the LockManager subsystem - the Java primitives must be used for thread synchronization in
 * classes that implement the Java notion of lock states, in concert with the lines above.</i>
 * @see LockManager
 */
public abstract class Lock extends Node
{
    /**
    * A Lock class, tying itself to its own private LockManager instance set to the parameter provided.
    */
    public Lock(LockManager manager)
    {
        // Fixed for the life of the lock. Every ownership and wait query goes through this
        // manager, so a lock and all threads using it must report to the same one.
        this.manager = manager;
    }

    /**
     * Queries the LockManager for this class.
     */
    public LockManager getLockManager()
    {
        return manager;
    }

    /**
     * Determines if the lock is locked, i.e. if anything holds on to the lock.
     */
    public synchronized boolean isLocked()
    {
        return getNumberOfHolders() != 0;
    }

    /**
     * A number representing the particular lock mode of the locked resource.
     */
    public abstract int getMode();

    /**
     * Gets the current number of locks held on the resource.
     */
    public final synchronized int getNumberOfHolders()
    {
        // ANY sums the holder counts over every mode taken on this lock.
        return manager.getNumberOfHolders(this,ANY);
    }

    /**
     * Informs the lock that the specified thread is to be cancelled waiting on this lock, in a deadlock. If your waiting
     * is synchronized by invoking this class's wait() and notify() methods, this can be done as follows:
     * <code>interrupt()</code> followed by <code>notifyAll()</code>.
     */
    protected synchronized void informDeadlock(Thread broken)
    {
        // LockManager calls this only after it has removed the wait edge and recorded the break.
        // That way the woken thread's processInterrupt finds the record and throws.
        broken.interrupt();
    }

    /**
     * When your lock receives an interrupt, you must first invoke this method before advancing normal operation,
     * to clear up any remaining interruption issues and inform other objects if this interruption was a deadlock.
     * @throws DeadlockDetectedException Exception, interpreted to mean that a deadlock was detected and the lock must wait
     *                                 again if it desires lock operations.
     */
    protected final void processInterrupt() throws DeadlockDetectedException
    {
        // Clear the flag first so a following wait() is not cut short at once. wasBroken consumes
        // the record, so an interrupt from any other source returns normally. A second call for
        // the same break does not throw.
        Thread.interrupted(); // Clear the thread interruption flag
        if (manager.wasBroken(Thread.currentThread(),this))
            throw new DeadlockDetectedException(this);
    }

    /**
     * State that the current thread has taken ownership of the lock. Invoke this method just after each call to the
     * wait() method.
     */
    protected final synchronized void takeOwnership(int mode)
    {
        // Counted per mode. Each call must be matched by releaseOwnership with the same mode, or
        // the release throws IllegalStateException. Mode is used as an index, so it must be zero
        // or more.
        manager.addLockEdge(Thread.currentThread(),this,mode);
    }

    /**
     * State that the current thread is about to release ownership of the lock. Essentially the antonym of
     * takeOwnership() above, call this method just before any invocation of the Java wait() method.
     */
    protected final synchronized void releaseOwnership(int mode)
    {
        // Throws IllegalStateException when the current thread holds no take of this lock in this
        // mode.
        manager.removeLockEdge(Thread.currentThread(),this,mode);
    }

    /**
     * Informs the lock manager that the current thread is about to wait on this lock, and a blocked
     * edge needs to be taken into account during the deadlock detection algorithm. Invoke this method just
     * before any call to wait().
     */
    protected final void waitOnLock()
    {
      // A thread may wait on a given lock only once at a time. A second call before endWaitOnLock
      // throws IllegalStateException.
      manager.addWaitEdge(Thread.currentThread(),this);
    }

    /**
     * Informs the lock manager that the current thread has left a waiting state on this lock and it should
     * take into account a blocked edge no longer during the deadlock detection algorithm. Invoke this method
     * just after a call to wait(), in the same spot as takeOwnership().
     */
    protected final void endWaitOnLock()
    {
      // After a deadlock break the manager has already removed this edge, and calling this then
      // throws IllegalStateException. That case is reported through processInterrupt instead.
      manager.removeWaitEdge(Thread.currentThread(),this);
    }

    /**
     * Determines if the current thread owns the lock in any mode.
     */
    public final boolean isOwnedByCurrentThread() { return manager.getLockEdgeCount(Thread.currentThread(),this,ANY) != 0; }

    /**
     * Determines if a particular mode of ownership is held on this lock by the current thread.
     */
    public final boolean isOwnedByCurrentThread(int mode) { return manager.getLockEdgeCount(Thread.currentThread(),this,mode) != 0; }

    /**
     * Determines if any thread owns the lock in any mode.
     */
    public final boolean isOwned() { return manager.getNumberOfHolders(this,ANY) != 0; }

    /**
     * Determines if a particular ownership mode is held on this lock.
     */
    public final boolean isOwned(int mode) { return manager.getNumberOfHolders(this,mode) != 0; }

    /**
     * Enumerations elements returned on this call are all ThreadNode objects.
     * @see Node#enumerateOutwardEdges
     */
    final Enumeration enumerateOutwardEdges() { return manager.enumerateWaiters(this); }

    /**
     * Returns an informative string about this Lock object.
     */
    public String toString()
    {
        // Falls back to the identity hash when getName returns null.
        return "Lock"+(getName() == null ? "@"+Integer.toHexString(hashCode()) : " "+getName())+"["+getModeString()+"]";
    }

    /**
     * The name of this lock.
     */
    public String getName() { return null; }

    /**
     * An intuitive String explaining what mode of locking this lock supports (like "shared", "exclusive", etc).
     */
    public String getModeString()
    {
        switch (getMode())
        {
            // A getMode that returns values other than these three shows as "--unknown--".
            case UNLOCKED:  return "UNLOCKED";
            case EXCLUSIVE: return "EXCLUSIVE";
            case SHARED:    return "SHARED";
            default:        return "--unknown--";
        }
    }

    public static final String RCS_ID = "$Header: Lock.java 120.0 2005/05/07 11:20:55 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");

    private LockManager manager;

    /**
     * ANY is never a valid mode or vector index, so ThreadNode.getIndex also uses it as its
     * not-found result.
     */
    static final int ANY = Integer.MIN_VALUE; // This is passed to LockManager to indicate a query about all modes at the same time
    public static final int UNLOCKED = -1;
    /**
     * A held mode is used as an index into LockManager's per-mode holder counts. It must therefore
     * be zero or more, and UNLOCKED must never be passed to takeOwnership.
     */
    public static final int EXCLUSIVE = 0; // just some suggestions for environment developers...
    public static final int SHARED = 1;
}
