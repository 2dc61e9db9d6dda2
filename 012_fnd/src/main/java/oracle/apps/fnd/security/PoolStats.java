/*
 * Exposes live statistics and settings of the DBConnObjPool singleton as read-only values for
 * management clients. Every getter fetches the pool with DBConnObjPool.getInstance() on each call,
 * so no state is held here and calls can come in any order. Setting values pass straight through
 * to the pool's own getters. Counters are slots of the int array from getStatistics, picked by
 * DbcoPoolEventCodes constants. The three stack methods turn a pool enumeration of DBConnObj
 * entries into a String array.
 */
package oracle.apps.fnd.security;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class PoolStats
    implements PoolStatsMBean
{

    /**
     * The pool's creation time is wrapped in a Date, which reads the long as milliseconds since
     * the epoch.
     */
    public java.util.Date getCreationTime()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return new Date(pool.getCreationTime());
    }

    /**
     * The FND_JDBC_* getters return pool settings, not running counts, and each reads the
     * singleton afresh.
     */
    public int getFND_JDBC_MAX_CONNECTIONS()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getMaxNumberObjects();
    }

    public int getFND_JDBC_BUFFER_MIN()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getBufferMin();
    }

    /**
     * Buffer max comes back as a String while buffer min is an int, so PoolStatsMBean must keep
     * these return types in step.
     */
    public String getFND_JDBC_BUFFER_MAX()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getBufferMax();
    }

    public int getFND_JDBC_BUFFER_DECAY_INTERVAL()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getBufferDecayInterval();
    }

    public int getFND_JDBC_BUFFER_DECAY_SIZE()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getBufferDecaySize();
    }

    public boolean getFND_JDBC_USABLE_CHECK()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getUsableCheck();
    }

    public boolean getFND_JDBC_CONTEXT_CHECK()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getContextCheck();
    }

    public boolean getFND_JDBC_PLSQL_RESET()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getPlsqlReset();
    }

    /**
     * From here on each counter indexes the array from getStatistics with a DbcoPoolEventCodes
     * constant. Every getter makes its own call, so two attributes read one after another do not
     * come from a single snapshot.
     */
    public int getAvailableConnections()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.NUMBER_AVAILABLE];
    }

    public int getLockedConnections()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.NUMBER_LOCKED];
    }

    public int getConnectionsCurrentlyBeingCreated()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.BEING_CREATED];
    }

    public int getPoolSizeCounter()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.POOL_SIZE];
    }

    public int getClientsWaiting()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.CLIENT_WAITING];
    }

    public int getNumOfRequests()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.REQUEST];
    }

    public int getNumOfSuccessfulRequests()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.REQUEST_SUCCESSFUL];
    }

    public int getNumOfTimedOutRequests()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.REQUEST_TIMED_OUT];
    }

    public int getNumOfConnectionCreationFailed()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.CREATE_FAILED];
    }

    public int getNumOfCreatedConnections()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.CREATED];
    }

    public int getNumOfConnectionsCreatedByThread()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.CREATED_BY_THREAD];
    }

    public int getNumOfConnectionsCreatedByThreadFailed()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.CREATE_FAILED_BY_THREAD];
    }

    public int getNumOfDestroyedConnections()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.DESTROYED];
    }

    public int getNumOfConnectionsDestroyedByThread()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.DESTROYED_BY_THREAD];
    }

    public int getNumOfClosedConnections()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.CLOSED_CONNECTION];
    }

    public int getNumOfAbandonedConnections()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.ABANDONED];
    }

    public int getNumOfRemovedAvailableConnections()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.AVAILABLE_REMOVED];
    }

    /**
     * The method name is the attribute name clients see, so its spelling is part of the interface.
     * It reads the MAXIMUM_LOCKED slot.
     */
    public int getPoolAtMaximunSize()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.MAXIMUM_LOCKED];
    }

    public int getCountOfBufferEmpty()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.BUFFER_EMPTY];
    }

    public int getNumOfContextMismatch()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.CONTEXT_MISMATCH];
    }

    public int getCountOfNotUsableConnections()
    {
        DBConnObjPool pool = DBConnObjPool.getInstance();
        return pool.getStatistics()[DbcoPoolEventCodes.CONNECTION_NOT_USABLE];
    }

    /**
     * Builds one string per abandoned connection: the connection's toString, a colon, then the
     * stack trace recorded on the DBConnObj. An empty enumeration gives an empty array.
     */
    public String[] getAbandonedConnectionStacks()
    {
        Vector vector = new Vector();
        String entry = null;
        DBConnObjPool pool = DBConnObjPool.getInstance();
        Enumeration connections = pool.getAbandonedConnections();
        // The for header appends entry after each body run, so the value added is always the one
        // just built for that element.
        for(; connections.hasMoreElements(); vector.addElement(entry))
        {
            DBConnObj connObj = (DBConnObj)connections.nextElement();
            Thread borrowingThread = connObj.getBorrowingThread();
            entry = connObj.getConnection().toString() + ":" + connObj.getStackTrace();
        }

        // The Vector is copied into a typed array so clients receive a String[].
        String stacks[] = new String[vector.size()];
        vector.toArray(stacks);
        return stacks;
    }

    /**
     * Same format as the abandoned listing, taken from the pool's closed connections.
     */
    public String[] getClosedConnectionStacks()
    {
        Vector vector = new Vector();
        String entry = null;
        DBConnObjPool pool = DBConnObjPool.getInstance();
        Enumeration connections = pool.getClosedConnections();
        for(; connections.hasMoreElements(); vector.addElement(entry))
        {
            DBConnObj connObj = (DBConnObj)connections.nextElement();
            Thread borrowingThread = connObj.getBorrowingThread();
            entry = connObj.getConnection().toString() + ":" + connObj.getStackTrace();
        }

        String stacks[] = new String[vector.size()];
        vector.toArray(stacks);
        return stacks;
    }

    /**
     * Lists locked connections in the same format, but tags those whose borrowing thread has
     * ended.
     */
    public String[] getLockedConnectionStacks()
    {
        Vector vector = new Vector();
        String entry = null;
        DBConnObjPool pool = DBConnObjPool.getInstance();
        Enumeration connections = pool.getLockedConnections();
        for(; connections.hasMoreElements(); vector.addElement(entry))
        {
            DBConnObj connObj = (DBConnObj)connections.nextElement();
            Thread borrowingThread = connObj.getBorrowingThread();
            // The plain separator matches the other two listings, so locked entries differ only by
            // the inserted [LEAKED] tag.
            String separator = ":";
            // a connection whose borrowing thread has died was never returned
            if(borrowingThread != null && !borrowingThread.isAlive())
                separator = ":[LEAKED]:";
            // A null borrowing thread does not trigger the tag; only a non-null thread that is no
            // longer alive does.
            entry = connObj.getConnection().toString() + separator + connObj.getStackTrace();
        }

        String stacks[] = new String[vector.size()];
        vector.toArray(stacks);
        return stacks;
    }

    /**
     * Registered with VersionInfo when the class is initialized.
     */
    public static final String RCS_ID = VersionInfo.recordVersion("$Header: PoolStats.java 120.1 2006/08/04 21:41:44 devuser noship $", "oracle.apps.fnd.security");

}
