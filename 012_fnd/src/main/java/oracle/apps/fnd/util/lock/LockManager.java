package oracle.apps.fnd.util.lock;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.util.IntegerUtils;

/**
 * <p><b><font color="#990000">Disclaimer: This class should not be used by mortal applications. This class is designed
 * for customization by environment developers only.</font></b></p>
 * LockManager encapsulates a dependency graph (and all generic deadlock detection algorithms) which is used to detect
 * deadlocks in user-constructed locks and the threads that wait upon them. To create a customizable lock, see Lock,
 * which has plenty of good safeguards for deadlock detection and simple lock creation.
 * <p>
 * Since there is no relationship between any two locks (you can't upgrade a lock, for example - you must instead
 * release ownership of the lock and retake it on its less or more-inclusive state), there is only one lock manager motif
 * to this subsystem: a single instance of this LockManager. The Lock class must be explicitly tied to a lock manager
 * (via its constructor), otherwise by it's LockManager reference the lock is pointing to a 'random' LockManager. See
 * below for instructions on how to do this.
 * <p>
 * LockManager differs significantly from most other non-trivial objects in that it does not require subclassing
 * when creating a lock. When implementing correct usage of this class, adhere completely to Lock's requirements
 * (Reference its JavaDoc!), and no extra work needs to happen.
 * @see Lock
 */
public class LockManager
{
    /**
     * Check the object dependency graph for deadlocks that may occur/exist. Unocking a lock involved in a deadlock will
     * help deadlock detection work in real time constantly, but in cases where that's impractical (i.e. reading
     * an object from a FIFO list), this may be invoked. Will throw an InternalError if the rather difficult to
     * recompense deadlock cycles fail to appear correctly. It's important to notice that if a deadlock occurs in this
     * method, the broken waiting threads are interrupted.
     */
    public synchronized void detectDeadlock() // This method must be manually invoked
    {
        // Marks are cleared once per sweep, not per start lock. A node finished from an earlier
        // start is not searched again from a later one.
        _clearMarks();

        Enumeration lockEnumeration = locks.elements();
        while (lockEnumeration.hasMoreElements())
        {
            LockRepresentation rep = (LockRepresentation)(lockEnumeration.nextElement());
            Lock node = rep.getLock();
            // Every lock known to the manager is a start point, so disconnected parts of the graph
            // are covered.
            boolean results = _detectDeadlock(node); // Physically recurse the graph looking for deadlock cycles
            if (results) // This means a deadlock cycle was found, and there was no way of breaking it
                throw new InternalError("Missed a deadlock cycle by starting at a spot where we can not delete an edge");
            // A thread queued on a lock it already owns forms a cycle of length two, which this
            // pass handles separately.
            _detectCloverleaf(node); // Detect cycles in the wait queue like ABAB, rather than ABCA
        }
    }

    private void _detectCloverleaf(Lock lock) // This method treats a wait queue like a deadlock
    {
        // For each thread waiting on the lock...
        int leaves = 0;
        // Counts entries for this lock in the owned lists of its own waiters, across all waiters
        // together. The first such entry is tolerated, and each later one breaks the waiter it
        // belongs to. For example, if T1 and then T2 both hold this lock and wait on it, T1 keeps
        // waiting and T2 is broken.
        Enumeration waiters = lock.enumerateOutwardEdges();
        while (waiters.hasMoreElements())
        {
            ThreadNode waiter = (ThreadNode)(waiters.nextElement());
            Enumeration locks = waiter.enumerateOutwardEdges();
            while (locks.hasMoreElements())
            {
                Lock owned = (Lock)(locks.nextElement());
                if (owned.equals(lock) && (++leaves > 1)) // If there's more than one request per request...
                {
                    // The edge is removed and the break recorded before the interrupt, so the
                    // woken thread's processInterrupt sees it.
                    removeWaitEdge(waiter.getThread(),lock);
                    setBroken(waiter.getThread(),lock);
                    lock.informDeadlock(waiter.getThread()); // Mark this guy as deadlocked on this object
                }
            }
        }
    }

    private synchronized void _clearMarks()
    {
        Enumeration threadEnumeration = threads.elements();
        while (threadEnumeration.hasMoreElements())
        {
            ThreadNode node = (ThreadNode)(threadEnumeration.nextElement());
            node.setMark(Node.UNMARKED);
        }
        Enumeration lockEnumeration = locks.elements();
        while (lockEnumeration.hasMoreElements())
        {
            LockRepresentation rep = (LockRepresentation)(lockEnumeration.nextElement());
            Lock node = rep.getLock();
            node.setMark(Node.UNMARKED);
        }
    }

    /**
     * DISCOVERED marks a node on the current search path, so reaching one again means a cycle.
     * FINISHED marks a fully explored node. Edges run from a lock to its waiting threads and from
     * a thread to the locks it owns.
     */
    private synchronized boolean _detectDeadlock(Node node) // A modified depth first search that returns TRUE if a node whose edges lead recursively down to itself (another node) is reached
    {
        if (node == null) return false;
        if (node.getMark() == Node.DISCOVERED) return true;
        if (node.getMark() == Node.FINISHED) return false;
        node.setMark(Node.DISCOVERED);

        boolean deadlocked = false;
        Enumeration edges = node.enumerateOutwardEdges();
        while (edges.hasMoreElements())
        {
            Node nextNode = (Node)(edges.nextElement());
            boolean thisDeadlocked = _detectDeadlock(nextNode);
            if (thisDeadlocked) // If we have found a recursive deadlock...
            {                   // The borrowed depth-first search algorithm guarantees us that in this case, a cycle has occured and one edge must be removed
                // Only a lock-to-thread edge is a wait edge and can be cut. Thread-to-lock edges
                // are ownership and are never revoked here.
                if (node instanceof Lock) // This is a transition between a lock and a node, we can only break wait edges here
                {
                    ThreadNode threadNode = (ThreadNode)(nextNode);
                    Thread thread = threadNode.getThread();
                    Lock lock = (Lock)(node);
                    // When the thread also owns the lock, its wait edge is left in place.
                    if (getLockEdgeCount(thread,lock,Lock.ANY) == 0) // Only break the edge if the thread doesn't also own the lock
                    {
                        removeWaitEdge(thread,lock);
                        setBroken(thread,lock);
                        lock.informDeadlock(thread); // Mark this guy as deadlocked on this object
                    }
                    // The other children of this lock are still searched, so one lock can break
                    // several waiters in a single sweep.
                    thisDeadlocked = false; // We know we've potentially deleted the edge that began the cycle, so we shouldn't bubble up!
                }
                deadlocked |= thisDeadlocked;
            }
        }

        node.setMark(Node.FINISHED);
        return deadlocked;
    }

    /**
     * Indicates true if the thread was broken from waiting on this synchronized location, and removes
     * this information from internal structures, as it need only be asked once. Returns false if
     * waiter has not been broken waiting on waitedOn. Used so that threads can find out if they were involved in a
     * deadlock in a certain lock.
     */
    protected synchronized boolean wasBroken(Thread waiter,Lock waitedOn)
    {
        // All callers share one key object, which relies on this method holding the manager's
        // monitor. The stored value is never null, so a null result means no break was recorded.
        brokenKey.waiter = waiter;
        brokenKey.waitedOn = waitedOn;
        return broken.remove(brokenKey) != null;
    }

    private static class BrokenKey
    {
        public Thread waiter;
        public Lock waitedOn;
        public BrokenKey(Thread waiter,Lock waitedOn) { this.waiter = waiter; this.waitedOn = waitedOn; }
        /**
         * Both fields must be non-null for hashing and equality.
         */
        public int hashCode() { return waiter.hashCode() ^ waitedOn.hashCode(); }
        public boolean equals(Object o)
        {
            if (o instanceof BrokenKey)
            {
                BrokenKey key = (BrokenKey)o;
                return key.waiter.equals(waiter) && key.waitedOn.equals(waitedOn);
            }
            return false;
        }
    }

    private Hashtable broken = new Hashtable();
    /**
     * Lookup key reused by wasBroken. It is only touched while holding this manager's monitor.
     */
    private BrokenKey brokenKey = new BrokenKey(null,null); // Spare little object to prevent allocating a bunch

    /**
    * Indicates that the thread was broken from waiting on this synchronized location, and adds
    * this information to internal structures, just in case it needs to be asked later.
    */
    protected synchronized void setBroken(Thread waiter,Lock waitedOn)
    {
        // The value is only a non-null marker. Breaking the same pair again replaces the record,
        // and a single wasBroken clears it.
        broken.put(new BrokenKey(waiter,waitedOn),this);
    }

    synchronized void addLockEdge(Thread owner, Lock owned, int mode) // Adds (if this type of request is not already here) or increases the count of an ownership edge for a particular lock-request type
    {
        // Thread nodes are created on first use. Nothing in this class removes entries from
        // threads.
        ThreadNode node = (ThreadNode)(threads.get(owner));
        if (node == null)
        {
            node = new ThreadNode(this,owner);
            threads.put(owner,node);
        }
        // Repeated takes in the same mode add to one entry's weight. For example, two SHARED takes
        // give one entry of weight 2 and a SHARED holder count of 2.
        int index = node.getIndex(owned,mode);
        if (index == Lock.ANY)
        {
            node.ownedLocks.addElement(owned);
            node.modes.addElement(IntegerUtils.getInteger(mode));
            node.ownershipWeight.addElement(IntegerUtils.getInteger(1));
        }
        else
        {
            int weight = ((Integer)(node.ownershipWeight.elementAt(index))).intValue();
            node.ownershipWeight.setElementAt(IntegerUtils.getInteger(weight + 1),index);
        }
        // Now, allocate and increment the person's count for this one lock
        LockRepresentation rep = (LockRepresentation)(locks.get(owned));
        if (rep == null)
        {
            rep = new LockRepresentation(this,owned);
            locks.put(owned,rep);
        }
        int numberOfHoldersPerLevel = 0;
        // Holder counts are indexed by mode. Growing the vector fills the new slots with null,
        // which counts as zero.
        if (mode >= rep.numberOfHoldersPerLevel.size()) rep.numberOfHoldersPerLevel.setSize(mode + 1);
        Integer amount = (Integer)rep.numberOfHoldersPerLevel.elementAt(mode);
        if (amount != null) numberOfHoldersPerLevel = amount.intValue();
        rep.numberOfHoldersPerLevel.setElementAt(IntegerUtils.getInteger(numberOfHoldersPerLevel + 1),mode);
    }

    synchronized void removeLockEdge(Thread owner, Lock owned, int mode) // Removes (if this type of request is the last one here) or decreases the count of an ownership edge for a particular lock-request type
    {
        ThreadNode node = (ThreadNode)(threads.get(owner));
        if (node == null)
            throw new IllegalStateException("Can not remove edge that doesn't exist.");
        int index = node.getIndex(owned,mode);
        if (index == Lock.ANY)
            throw new IllegalStateException("Can not remove edge that doesn't exist.");
        int weight = ((Integer)(node.ownershipWeight.elementAt(index))).intValue();
        // All three parallel vectors lose the same index, so they stay aligned.
        if (weight == 1)
        {
            node.ownershipWeight.removeElementAt(index);
            node.modes.removeElementAt(index);
            node.ownedLocks.removeElementAt(index);
        }
        else
            node.ownershipWeight.setElementAt(IntegerUtils.getInteger(weight - 1),index);
        // Now, decrement the person's count for this one lock
        LockRepresentation rep = (LockRepresentation)(locks.get(owned));
        // The representation exists here because addLockEdge created it and removal needs no
        // holders left.
        int numberOfHoldersPerLevel = 0;
        Integer amount = (Integer)rep.numberOfHoldersPerLevel.elementAt(mode);
        if (amount != null) numberOfHoldersPerLevel = amount.intValue();
        // A count that reaches zero is stored as null. _checkLockForRemoval and getNumberOfHolders
        // read null as zero.
        if (numberOfHoldersPerLevel - 1 > 0)
            rep.numberOfHoldersPerLevel.setElementAt(IntegerUtils.getInteger(numberOfHoldersPerLevel - 1),mode);
        else
            rep.numberOfHoldersPerLevel.setElementAt(null,mode);
        _checkLockForRemoval(rep);
    }

    private synchronized void _checkLockForRemoval(LockRepresentation rep) // Determines if a lock representation still means anything, and if not removes it.
    {
        Lock owned = rep.getLock();
        boolean unheld = true;
        for (int i = 0; i < rep.numberOfHoldersPerLevel.size(); i++)
        {
            Integer holdersAtThisLevel = (Integer)rep.numberOfHoldersPerLevel.elementAt(i);
            if (holdersAtThisLevel != null && holdersAtThisLevel.intValue() != 0)
            {
                unheld = false;
                break;
            }
        }
        // A subclass's getMode must not report UNLOCKED while any holder is still counted, or this
        // throws InternalError.
        if (!unheld && owned.getMode() == Lock.UNLOCKED)
        {
            throw new InternalError("An unlocked lock has a holder: lock "+owned);
        }
        boolean notWaitedOn = rep.waiters.size() == 0;
        // Only called after a release, so a lock whose last waiter leaves stays in the table until
        // a later release finds it unheld.
        if (unheld && notWaitedOn)
            locks.remove(owned);
    }

    synchronized int getLockEdgeCount(Thread owner, Lock owned, int mode) // Returns how many times the LM has been informed a certain lock-refernce type is involved in the specified lock
    {
        ThreadNode node = (ThreadNode)(threads.get(owner));
        if (node == null) return 0;
        // ANY sums the weights of every mode entry this thread holds on the lock.
        if (mode == Lock.ANY)
        {
            int results = 0;
            for (int i = 0; i < node.ownershipWeight.size(); i++)
            {
                Integer integer = (Integer)(node.ownershipWeight.elementAt(i));
                if (node.ownedLocks.elementAt(i).equals(owned))
                {
                    results += integer.intValue();
                }
            }
            return results;
        }
        int index = node.getIndex(owned,mode);
        if (index == Lock.ANY) return 0;
        Integer i = ((Integer)(node.ownershipWeight.elementAt(index)));
        return i.intValue();
    }

    synchronized int getNumberOfHolders(Lock owned,int mode) // Returns how many ownership edges are pointing at this node
    {
        LockRepresentation rep = (LockRepresentation)(locks.get(owned));
        if (rep == null) return 0;
        if (mode == Lock.ANY)
        {
            int results = 0;
            for (int i = 0; i < rep.numberOfHoldersPerLevel.size(); i++)
            {
                Integer amount = (Integer)rep.numberOfHoldersPerLevel.elementAt(i);
                results += (amount != null) ? amount.intValue() : 0;
            }
            return results;
        }
        // A mode at or above the largest mode ever taken on this lock plus one has no holders.
        if (mode >= rep.numberOfHoldersPerLevel.size()) return 0;
        Integer amount = (Integer)rep.numberOfHoldersPerLevel.elementAt(mode);
        return (amount != null) ? amount.intValue() : 0;
    }

    synchronized void addWaitEdge(Thread waiter,Lock waitedOn)
    {
        LockRepresentation rep = (LockRepresentation)(locks.get(waitedOn));
        if (rep == null) // Create the representation if the lock isn't known yet
        {
            rep = new LockRepresentation(this,waitedOn);
            locks.put(waitedOn,rep);
        }
        ThreadNode node = (ThreadNode)(threads.get(waiter));
        if (node == null)
        {
            node = new ThreadNode(this,waiter);
            threads.put(waiter,node);
        }
        if (rep.waiters.contains(node))
            throw new IllegalStateException("May not have a thread wait twice at once.");
        rep.waiters.addElement(node);
    }

    synchronized void removeWaitEdge(Thread waiter,Lock waitedOn)
    {
        LockRepresentation rep = (LockRepresentation)(locks.get(waitedOn));
        if (rep == null)
            throw new IllegalStateException("Can't find wait edge to remove");
        ThreadNode node = (ThreadNode)(threads.get(waiter));
        if (node == null)
            throw new IllegalStateException("Can't find waiting thread to remove");
        // ThreadNode does not override equals, so the match is by the node stored in the threads
        // table.
        if (!rep.waiters.removeElement(node))
            throw new IllegalStateException("May not remove a non-existant thread.");
    }

    /**
     * Determines if the given thread is currently waiting on this particular lock.
     */
    synchronized boolean isLockWaitedOn(Thread waiter,Lock waitedOn)
    {
        LockRepresentation rep = (LockRepresentation)(locks.get(waitedOn));
        if (rep == null) return false;
        // Waiters are stored as ThreadNodes, so the Thread must be mapped through the threads
        // table first.
        ThreadNode node = (waiter == null) ? null : (ThreadNode)(threads.get(waiter)); // Waiters are stored as ThreadNodes
        return node != null && rep.waiters.contains(node);
    }

    /**
     * Determines if the lock is currently being waited on by any thread.
     */
    synchronized boolean isLockWaitedOn(Lock waitedOn)
    {
        LockRepresentation rep = (LockRepresentation)(locks.get(waitedOn));
        if (rep == null) return false;
        return rep.waiters.size() != 0;
    }

    synchronized Enumeration enumerateWaiters(Lock lock)
    {
        LockRepresentation rep = (LockRepresentation)(locks.get(lock));
        if (rep == null) return null;
        return rep.waiters.elements();
    }

    private Hashtable locks = new Hashtable();
    private Hashtable threads = new Hashtable();

    /**
     * Allows for invocation of a complete dump of the current lock state into the given stream.
     */
    public synchronized void dumpState(PrintStream out)
    {
        out.println("LockManager Lock State Dump:");
        // Owners are gathered from the thread side because representations hold only counts. A
        // thread holding a lock in two modes is listed twice.
        Hashtable locksToOwners = new Hashtable();
        Enumeration e = threads.elements();
        while (e.hasMoreElements())
        {
            ThreadNode node = (ThreadNode)(e.nextElement());
            for (int i = 0; i < node.ownedLocks.size(); i++)
            {
                Lock l = (Lock)(node.ownedLocks.elementAt(i));
                Vector v = (Vector)locksToOwners.get(l);
                if (v == null)
                {
                    v = new Vector();
                    locksToOwners.put(l,v);
                }
                v.addElement(node.getThread());
            }
        }

        e = locks.elements();
        if (!e.hasMoreElements())
            out.println("  <No locks present>");
        while (e.hasMoreElements())
        {
            LockRepresentation rep = (LockRepresentation)(e.nextElement());
            Lock lock = rep.getLock();
            out.print("    ");
            out.print(lock);
            out.println(":");
            out.print("      Owners:  ");
            Vector v = (Vector)locksToOwners.get(lock);
            if (v == null)
                out.println("<unowned>");
            else
            {
                for (int i = 0; i < v.size(); i++)
                {
                    if (i != 0) out.print("               ");
                    out.println(v.elementAt(i));
                }
            }
            out.print("      Waiters: ");
            if (rep.waiters.size() == 0) out.println("<no waiters>");
            for (int i = 0; i < rep.waiters.size(); i++)
            {
                if (i != 0) out.print("               ");
                ThreadNode node = (ThreadNode)rep.waiters.elementAt(i);
                out.println(node.getThread());
            }
        }
    }

    public static final String RCS_ID = "$Header: LockManager.java 120.0 2005/05/07 11:20:56 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");
}
