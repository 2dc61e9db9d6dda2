package oracle.apps.fnd.util.lock;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p><b><font color="#990000">Disclaimer: This class should not be used by mortal applications. This class is designed
 * for customization by environment developers only.</font></b></p>
 * Nodes used in the LockManager deadlock detection algorithm represent threads currently waiting, and maintain the
 * current set of 'owned' (meaning ownership has not yet been relinquished) locks by that particular thread.
 * @see LockManager
 */
class ThreadNode extends Node
{
    ThreadNode(LockManager manager, Thread thread)
    {
        this.manager = manager;
        this.thread = thread;
    }

    LockManager getLockManager() { return manager; }

    Thread getThread() { return thread; }

    /* The below structures are necessary to maintain each transactable Lock owned by a single thread */
    Vector ownedLocks = new Vector();
    /**
     * This and its neighbours are parallel lists. Index i means the thread holds ownedLocks[i] in
     * modes[i], ownershipWeight[i] times. They must be added to and removed from together.
     */
    Vector modes = new Vector();
    Vector ownershipWeight = new Vector();

    /**
     * Matches a lock by equals and needs an exact mode. ANY as the mode never matches a stored
     * entry.
     */
    int getIndex(Lock lock, int mode) // Gets the particular ownership index of a lock if it's here, otherwise Lock.ANY
    {
        for (int i = 0; i < ownedLocks.size(); i++)
        {
            Lock l = (Lock)(ownedLocks.elementAt(i));
            Integer integer = (Integer)(modes.elementAt(i));
            if (l.equals(lock) && integer.intValue() == mode)
                return i;
        }
        return Lock.ANY; // ANY is never a valid index, so it serves as the not-found value.
    }

    /**
     * One element per lock and mode entry, so a lock held in two modes appears twice.
     */
    Enumeration enumerateOutwardEdges()
    {
        return ownedLocks.elements();
    }

    private LockManager manager;
    private Thread thread;

    public static final String RCS_ID = "$Header: ThreadNode.java 120.0 2005/05/07 11:21:04 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");
}
