package oracle.apps.fnd.bes;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.aom.transaction.TxnException;
import oracle.apps.jtf.aom.transaction.TxnRolledBackException;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 *  This class identifies a transaction scope.  It provides the transaction
 *  methods (begin, end, etc.) as well as retrieval of the scope's
 *  shared JDBC connection.
 */
public class TransactionScope
{
  /**
   * All state below is static and keyed by Thread, so every caller in the JVM shares it.
   */
  public static final String RCS_ID=
    "$Header: TransactionScope.java 120.2 2005/11/03 15:31:45 buser noship $";

    /** Thread to database connection. */
  protected static Hashtable threadConnections = new Hashtable();

    /** Thread to Workflow context. */
  protected static Hashtable threadWorkflowContexts = new Hashtable();

    /** Default workflow context. */
  protected static WorkflowContext defaultWorkflowContext = new WorkflowContext(new AppsContext(
    System.getProperty("JTFDBCFILE")));

  /**
   *  Database connection test.
   */
  public static void main(String[] args)
  {
    try
    {
      TransactionScope.getConnection();
    } catch(Exception ex)
    {
      ex.printStackTrace();
      System.exit(1);
    }
  }

  /**
   *  Sets the workflow context for the current thread.
   *
   *  @param context the current workflow context.
   */
  protected static void setThreadWorkflowContext(WorkflowContext context)
  {
    // The size check is on the whole map. Only while no thread at all has a workflow context is
    // this thread's stored connection dropped. After that, the entry stays.
    if(threadWorkflowContexts.size() == 0)
      threadConnections.remove(Thread.currentThread());
    threadWorkflowContexts.put(Thread.currentThread(), context);
  }

    /**
     *  Returns the current workflow context.
     *
     *  @return WorkflowContext the current workflow context.
     */
    public static WorkflowContext getThreadWorkflowContext()
    {
	WorkflowContext workflowContext = (WorkflowContext)threadWorkflowContexts.
	    get(Thread.currentThread());

	// Threads without their own context share the default one.
	if(workflowContext == null)
	    workflowContext = defaultWorkflowContext;

	return(workflowContext);
    }

    /**
     *  Retrieves the JDBC connection associated with this scope.
     *
     *  @return Connection the JDBC connection
     *  @exception FrameworkException if an error occurs while creating the connection
     */
    public static synchronized Connection getConnection() throws TxnException,
							   FrameworkException
    {
	Connection conn;
	Thread currentThread = Thread.currentThread();

	// A connection stored for this thread wins over any workflow context.
	if(threadConnections.get(currentThread) != null)
	    return((Connection)threadConnections.get(currentThread));

	WorkflowContext workflowContext = (WorkflowContext)threadWorkflowContexts.
	    get(currentThread);

	if(workflowContext == null)
	    workflowContext = defaultWorkflowContext;

	// The connection from the context is not stored in threadConnections, so each call asks the
	// context again.
	conn = workflowContext.getJDBCConnection();
	return(conn);
    }

    /**
     *  Does nothing; the connection is not released here.
     */
    public static synchronized void releaseConnection(Connection conn)
    {
    }

    /**
     *  Does nothing; no transaction is started here.
     *
     *  @param caller the object initializing the transaction
     *  @exception TxnException if a transaction error occurs
     */
    public static void begin(Object caller) throws TxnException
    {
    }

    /**
     *  Does nothing; no transaction is ended here.
     *
     *  @param caller the object initializing the transaction
     *  @exception TxnRolledBackException if a transaction rollback occurs
     *  @exception TxnException if a transaction error occurs
     */
    public static void end(Object caller) throws TxnRolledBackException,
						 TxnException
    {
    }

    /**
     *  Does nothing; the transaction is not marked for rollback here.
     */
    public static void setRollbackOnly()
    {
    }
}
