/*
 * Declares the management view of the connection pool that PoolStats implements: configuration
 * values, event counters and per-connection stack listings. Under the JMX standard MBean naming
 * rule, a class X implementing XMBean exposes each getter here as a read-only attribute. Renaming
 * or retyping a method therefore changes what management clients see.
 */
package oracle.apps.fnd.security;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Only getters are declared, so every attribute is read-only and clients cannot change the pool
 * through this view.
 */
public interface PoolStatsMBean
{

    public abstract Date getCreationTime();

    public abstract int getFND_JDBC_MAX_CONNECTIONS();

    public abstract int getFND_JDBC_BUFFER_MIN();

    public abstract String getFND_JDBC_BUFFER_MAX();

    public abstract int getFND_JDBC_BUFFER_DECAY_INTERVAL();

    public abstract int getFND_JDBC_BUFFER_DECAY_SIZE();

    public abstract boolean getFND_JDBC_USABLE_CHECK();

    public abstract boolean getFND_JDBC_CONTEXT_CHECK();

    public abstract boolean getFND_JDBC_PLSQL_RESET();

    public abstract int getAvailableConnections();

    public abstract int getLockedConnections();

    public abstract int getConnectionsCurrentlyBeingCreated();

    public abstract int getPoolSizeCounter();

    public abstract int getClientsWaiting();

    public abstract int getNumOfRequests();

    public abstract int getNumOfSuccessfulRequests();

    public abstract int getNumOfTimedOutRequests();

    public abstract int getNumOfConnectionCreationFailed();

    public abstract int getNumOfCreatedConnections();

    public abstract int getNumOfConnectionsCreatedByThread();

    public abstract int getNumOfConnectionsCreatedByThreadFailed();

    public abstract int getNumOfDestroyedConnections();

    public abstract int getNumOfConnectionsDestroyedByThread();

    public abstract int getNumOfClosedConnections();

    public abstract int getNumOfAbandonedConnections();

    public abstract int getNumOfRemovedAvailableConnections();

    public abstract int getPoolAtMaximunSize();

    public abstract int getCountOfBufferEmpty();

    public abstract int getNumOfContextMismatch();

    public abstract int getCountOfNotUsableConnections();

    /**
     * Each of the three stack listings returns one string per connection, in the order the pool's
     * enumeration yields them.
     */
    public abstract String[] getAbandonedConnectionStacks();

    public abstract String[] getClosedConnectionStacks();

    public abstract String[] getLockedConnectionStacks();

    public static final String RCS_ID = VersionInfo.recordVersion("$Header: PoolStatsMBean.java 120.0 2006/08/04 21:39:36 devuser noship $", "oracle.apps.fnd.security");

}
