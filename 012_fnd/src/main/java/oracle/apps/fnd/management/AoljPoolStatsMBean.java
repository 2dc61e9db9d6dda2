/*
 * Declares the management view of a JDBC connection pool as a JMX standard MBean. Each get method
 * becomes a read-only attribute named by the text after "get", so getClientsWaiting is seen as
 * ClientsWaiting. registerMBean and unregisterMBean lack that prefix, so they are exposed as
 * operations instead. The attributes mix configured limits, live counts, running totals and
 * captured stack traces.
 */
package oracle.apps.fnd.management;

import javax.management.MBeanException;

import oracle.apps.fnd.common.VersionInfo;

public interface AoljPoolStatsMBean
{
  public static final Class SELF = oracle.apps.fnd.management.AoljPoolStatsMBean.class;
  public static final String _Copyright_2006_Oracle_All_Rights_Reserved_ = null;
  public static final String RCS_ID = "$Header: AoljPoolStatsMBean.java 120.3 2006/09/29 14:58:29 jsmith noship $";
  /**
   * Evaluated when the interface's static fields are initialized, handing the header string and
   * this interface's Class to VersionInfo.recordVersion.
   */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, SELF);

  public java.util.Date getCreationTime();
  public int           getFND_JDBC_MAX_CONNECTIONS();
  public int           getFND_JDBC_BUFFER_MIN();
  /**
   * Returned as a String, unlike the int buffer minimum, so JMX clients see this attribute with a
   * string type.
   */
  public String      getFND_JDBC_BUFFER_MAX();
  public int           getFND_JDBC_BUFFER_DECAY_INTERVAL();
  public int           getFND_JDBC_BUFFER_DECAY_SIZE();
  public boolean     getFND_JDBC_USABLE_CHECK();
  public boolean     getFND_JDBC_CONTEXT_CHECK();
  public boolean     getFND_JDBC_PLSQL_RESET();
  public int           getAvailableConnections();
  public int           getLockedConnections();
  public int           getConnectionsCurrentlyBeingCreated();
  public int           getPoolSizeCounter();
  public int           getClientsWaiting();
  public int           getNumOfRequests();
  public int           getNumOfSuccessfulRequests();
  public int           getNumOfTimedOutRequests();
  public int           getNumOfConnectionCreationFailed();
  public int           getNumOfCreatedConnections();
  public int           getNumOfConnectionsCreatedByThread();
  public int           getNumOfConnectionsCreatedByThreadFailed();
  public int           getNumOfDestroyedConnections();
  public int           getNumOfConnectionsDestroyedByThread();
  public int           getNumOfClosedConnections();
  public int           getNumOfRemovedAvailableConnections();
  public int           getPoolAtMaximumSize();
  public int           getCountOfBufferEmpty();
  public int           getNumOfContextMismatch();
  public int           getCountOfNotUsableConnections();
  public String []   getClosedConnectionStacks();
  public String []   getLockedConnectionStacks();
  public String []   getLeakedConnectionStacks();
  public long        getLeakedConnections();
  public String      getMBeanVersion();
  /**
   * Both can fail with MBeanException, so a caller registering or removing the bean must handle
   * that checked exception.
   */
  public void        unregisterMBean()                 throws MBeanException;
  public void        registerMBean()                   throws MBeanException;

}
