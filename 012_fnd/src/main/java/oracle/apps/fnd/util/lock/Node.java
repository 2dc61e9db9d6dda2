package oracle.apps.fnd.util.lock;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p><b><font color="#990000">Disclaimer: This class should not be used by mortal applications. This class is designed
 * for customization by environment developers only.</font></b></p>
 * This is the superclass for LockManager ThreadNode and Lock objects. Both subclasses of this class keep references to
 * whatever threads or locks they are currently associated with in collections and require implementations of
 * enumerateOutwardEdges(), and use this class's getMark() / setMark() methods to change the different marks as defined
 * by the classic depth-first search algorithm.
 * <p>
 * See LockManager and Lock (as it must be subclassed when creating your lock) for more details on how a graph-based
 * deadlock detection algorithm is constructed.
 */
abstract class Node
{
    /**
     * Marks mean something only during detectDeadlock, which clears them first. All readers and
     * writers run while holding the manager's monitor.
     */
    void setMark(int mark) { _mark = mark; }

    int getMark() { return _mark; }

    /**
     * Returns an enumeration of all edges this node points out to.
     */
    abstract Enumeration enumerateOutwardEdges();

    /**
     * New nodes start UNMARKED, so a node created between sweeps is treated as unvisited.
     */
    private int _mark = UNMARKED;

    public static final String RCS_ID = "$Header: Node.java 120.0 2005/05/07 11:21:02 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");

    /**
     * The three depth-first states: unvisited, on the current path, and fully explored.
     */
    static final int UNMARKED = 0;
    static final int DISCOVERED = 1;
    static final int FINISHED = 2;
}
