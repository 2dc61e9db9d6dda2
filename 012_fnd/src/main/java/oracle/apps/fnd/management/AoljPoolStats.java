/*
 * Publishes the AOL/J JDBC connection pool's settings and live counters as a read-only model
 * MBean. The constructor loads a locale-specific resource bundle and calls init, which declares
 * two operations and a set of attributes with localized descriptions. Each getter reads fresh
 * values on every call, from the DBConnObjPool singleton, from its statistics array indexed by
 * DbcoPoolEventCodes constants, from AoljPoolStatsProxy, or from LeakedConnectionException's
 * static records. registerMBean builds a lazily cached static ObjectName and hands this instance
 * to the OC4J MBean factory. unregisterMBean removes that same name from every MBean server that
 * MBeanServerFactory can find.
 */
package oracle.apps.fnd.management;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.management.Descriptor;
import javax.management.MBeanException;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.modelmbean.DescriptorSupport;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.AoljPoolStatsProxy;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.apps.fnd.security.DbcoPoolEventCodes;
import oracle.apps.fnd.security.LeakedConnectionException;
import oracle.oc4j.admin.jmx.model.DefaultMBeanFactory;
import oracle.oc4j.admin.jmx.model.MBeanFactory;
import oracle.oc4j.admin.jmx.model.ManagementModelMBeanProvider;

public class AoljPoolStats  extends ManagementModelMBeanProvider implements AoljPoolStatsMBean
{
  /**
   * Class handle passed to VersionInfo.recordVersion below, so the version string is recorded
   * against this class when the class is initialized.
   */
  public static final Class SELF = AoljPoolStats.class;
  public static final String _Copyright_2006_Oracle_All_Rights_Reserved_ = null;
  public static final String RCS_ID="$Header: AoljPoolStats.java 120.2 2006/09/29 21:44:16 devuser noship $";
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, SELF);
  /**
   * Base name of the resource bundle that supplies the superclass bundle and every description
   * string that init looks up.
   */
  private static final String _ResourceBundleLocation = "oracle.apps.fnd.management.Messages";
  
  /**
   * Static, so all instances share one ObjectName; it stays null until createObjectName first
   * runs.
   */
  private static ObjectName objName = null;
  private static Logger _logger =  Logger.getLogger("oracle.apps.fnd.management.AoljPoolStats");

  /**
   * Holds the descriptions used by init; a key missing from the bundle makes getString throw
   * MissingResourceException, which escapes the constructor.
   */
  private ResourceBundle labels;
  private Descriptor getAoljJDBCPoolSummaryData;

  /**
   * Each value is an attribute name published to JMX clients, while init looks up that attribute's
   * description under the constant's own identifier as the bundle key.
   */
  private static final String ATTR_MBEAN_VERSION					= "MBeanVersion";
  private static final String ATTR_CREATION_TIME					= "CreationTime";
  private static final String ATTR_FND_JDBC_MAX_CONNECTIONS		 	= "FND_JDBC_MAX_CONNECTIONS";
  private static final String ATTR_FND_JDBC_BUFFER_MIN				= "FND_JDBC_BUFFER_MIN";
  private static final String ATTR_FND_JDBC_BUFFER_MAX				= "FND_JDBC_BUFFER_MAX";
  private static final String ATTR_FND_JDBC_BUFFER_DECAY_INTERVAL	 	= "FND_JDBC_BUFFER_DECAY_INTERVAL";
  private static final String ATTR_FND_JDBC_BUFFER_DECAY_SIZE		= "FND_JDBC_BUFFER_DECAY_SIZE";
  private static final String ATTR_FND_JDBC_USABLE_CHECK			= "FND_JDBC_USABLE_CHECK";
  private static final String ATTR_FND_JDBC_CONTEXT_CHECK		 	= "FND_JDBC_CONTEXT_CHECK";
  private static final String ATTR_FND_JDBC_PLSQL_RESET			= "FND_JDBC_PLSQL_RESET";

  /**
   * Names for the runtime counters, whose getters read slots of the pool's statistics array rather
   * than configuration values.
   */
  private static final String ATTR_AVAILABLE_CONNECTIONS			= "AvailableConnections";
  private static final String ATTR_LOCKED_CONNECTIONS				= "LockedConnections";
  private static final String ATTR_LEAKED_CONNECTION				= "LeakedConnections";
  private static final String ATTR_CONNECTIONS_CURRENTLY_BEING_CREATED		= "ConnectionsCurrentlyBeingCreated";
  private static final String ATTR_POOL_SIZE_COUNTER 			= "PoolSizeCounter";
  private static final String ATTR_CLIENTS_WAITING				= "ClientsWaiting";
  private static final String ATTR_NUMBER_OF_REQUESTS				= "NumOfRequests";
  private static final String ATTR_NUMBER_OF_SUCCESFUL_REQUESTS 		= "NumOfSuccessfulRequests";
  private static final String ATTR_NUMBER_OF_TIMEDOUT_REQUESTS 		= "NumOfTimedOutRequests";

  private static final String ATTR_NUMBER_OF_CREATED_CONNECTIONS 		= "NumOfCreatedConnections";
  private static final String ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD 	= "NumOfConnectionsCreatedByThread";
  private static final String ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD_FAILED = "NumOfConnectionsCreatedByThreadFailed";


  private static final String ATTR_NUMBER_OF_DESTROYED_CONNECTIONS 		= "NumOfDestroyedConnections";
  private static final String ATTR_NUMBER_OF_CONNECTIONS_DESTROYED_BY_THREAD 	= "NumOfConnectionsDestroyedByThread";

  private static final String ATTR_NUMBER_OF_CLOSED_CONNECTIONS			= "NumOfClosedConnections";
  private static final String ATTR_NUMBER_OF_REMOVED_AVAILABLE_CONNECTIONS	= "NumOfRemovedAvailableConnections";
  private static final String ATTR_POOL_AT_MAXIMUM_SIZE			= "PoolAtMaximumSize";
  private static final String ATTR_COUNT_OF_BUFFER_EMPTY			= "CountOfBufferEmpty";
  private static final String ATTR_NUMBER_OF_CONTEXT_MISMATCH		= "NumOfContextMismatch";
  private static final String ATTR_NUMBER_OF_NOT_USABLE_CONNECTIONS	 	= "CountOfNotUsableConnections";
  private static final String ATTR_CLOSED_CONNECTION_STACKS			= "ClosedConnectionStacks";
  private static final String ATTR_LOCKED_CONNECTION_STACKS			= "LockedConnectionStacks";
  private static final String ATTR_LEAKED_CONNECTION_STACKS			= "LeakedConnectionStacks";

  /**
   * Operation names registered in init; the first matches the getLeakedConnectionStacks method
   * name and the second matches getMBeanVersion.
   */
  private static final String GET_LIST_OF_LEAKS = "getLeakedConnectionStacks";						
  private static final String GET_MBEAN_VERSION = "getMBeanVersion";

  /**
   * Uses the JVM default locale to choose which resource bundle variant supplies the labels.
   */
  public AoljPoolStats()
  {
      this(Locale.getDefault());
  }

  /**
   * Fetches the bundle twice, once for the superclass and once for labels, then runs init so the
   * metadata exists before any registerMBean call.
   */
  public AoljPoolStats(final Locale loc)
  {
    super(ResourceBundle.getBundle(_ResourceBundleLocation, loc));
    labels = ResourceBundle.getBundle(_ResourceBundleLocation, loc);
    init();
  }	

  /**
   * Declares the MBean's operations and attributes with the provider superclass; it always returns
   * true, and the only failure path is an exception from a missing bundle key.
   */
  public boolean init()
  {
  	//#############################
    // OPERATIONS
    //#############################
    
    Descriptor getAoljJDBCPoolLeakedConnectionStacks = 
      new DescriptorSupport("name=" + GET_LIST_OF_LEAKS, 
        "descriptorType=operation", "role=operation", 
        "class=oracle.apps.fnd.management.AoljPoolStats"); 	

    Descriptor getAoljJDBCPoolMBeanVersion = 
    new DescriptorSupport("name=" + GET_MBEAN_VERSION, 
                          "descriptorType=operation", "role=operation", 
                          "class=oracle.apps.fnd.management.AoljPoolStats");
    
    // The null signature declares the operation as taking no parameters, and INFO impact marks it
    // as returning data without changing state.
    addModelMBeanOperationInfo(new ModelMBeanOperationInfo(GET_LIST_OF_LEAKS,
      labels.getString("GET_LIST_OF_LEAKS"), 
      null, "String[]", 
      MBeanOperationInfo.INFO, 
      getAoljJDBCPoolLeakedConnectionStacks));    							 										
    
    addModelMBeanOperationInfo(new ModelMBeanOperationInfo(GET_MBEAN_VERSION,
      labels.getString("GET_MBEAN_VERSION"), 
      null, "String", 
      MBeanOperationInfo.INFO, 
      getAoljJDBCPoolMBeanVersion));    							 									

    //#############################
    // ATTRIBUTES
    //#############################

  	addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_MBEAN_VERSION,
  	  "Strings", 
  	  labels.getString("ATTR_MBEAN_VERSION"), 
  	  true, false, false));  	  	

    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_LEAKED_CONNECTION, 
      "Strings", 
      labels.getString("ATTR_LEAKED_CONNECTION"),
      true, false, false));

  // Declared as java.util.Date, matching getCreationTime, which builds a new Date from the pool's
  // millisecond value.
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_CREATION_TIME, 
      "java.util.Date", 
      labels.getString("ATTR_CREATION_TIME"),
      true, false, false));
  
  // The pool configuration settings start here, each read directly from the DBConnObjPool
  // singleton by its getter.
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_FND_JDBC_MAX_CONNECTIONS, 
      "int", 
      labels.getString("ATTR_FND_JDBC_MAX_CONNECTIONS"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_FND_JDBC_BUFFER_MIN, 
      "int", 
      labels.getString("ATTR_FND_JDBC_BUFFER_MIN"),
      true, false, false));
  
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_FND_JDBC_BUFFER_MAX, 
      "int", 
      labels.getString("ATTR_FND_JDBC_BUFFER_MAX"),
      true, false, false));
    
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_FND_JDBC_BUFFER_DECAY_INTERVAL, 
      "int", 
      labels.getString("ATTR_FND_JDBC_BUFFER_DECAY_INTERVAL"),
      true, false, false));
  
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_FND_JDBC_BUFFER_DECAY_SIZE, 
      "int", 
      labels.getString("ATTR_FND_JDBC_BUFFER_DECAY_SIZE"),
      true, false, false));
    
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_FND_JDBC_USABLE_CHECK, 
      "boolean", 
      labels.getString("ATTR_FND_JDBC_USABLE_CHECK"),
      true, false, false));
  
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_FND_JDBC_CONTEXT_CHECK, 
      "boolean", 
      labels.getString("ATTR_FND_JDBC_CONTEXT_CHECK"),
      true, false, false));
  
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_FND_JDBC_PLSQL_RESET,
      "boolean", 
      labels.getString("ATTR_FND_JDBC_PLSQL_RESET"),
      true, false, false));

  // The live pool counters start here; their getters index the array returned by getStatistics.
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_AVAILABLE_CONNECTIONS,
      "int", 
      labels.getString("ATTR_AVAILABLE_CONNECTIONS"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_LOCKED_CONNECTIONS,
      "int", 
      labels.getString("ATTR_LOCKED_CONNECTIONS"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_CONNECTIONS_CURRENTLY_BEING_CREATED,
      "int", 
      labels.getString("ATTR_CONNECTIONS_CURRENTLY_BEING_CREATED"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_POOL_SIZE_COUNTER,
      "int", 
      labels.getString("ATTR_POOL_SIZE_COUNTER"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_CLIENTS_WAITING,
      "int", 
      labels.getString("ATTR_CLIENTS_WAITING"),
      true, false, false));
  
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_REQUESTS,
      "int", 
      labels.getString("ATTR_NUMBER_OF_REQUESTS"),
      true, false, false));
  
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_SUCCESFUL_REQUESTS,
      "int", 
      labels.getString("ATTR_NUMBER_OF_SUCCESFUL_REQUESTS"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_TIMEDOUT_REQUESTS,
      "int", 
      labels.getString("ATTR_NUMBER_OF_TIMEDOUT_REQUESTS"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_CREATED_CONNECTIONS,
      "int", 
      labels.getString("ATTR_NUMBER_OF_CREATED_CONNECTIONS"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD,
      "int", 
      labels.getString("ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD_FAILED,
      "int", 
      labels.getString("ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD_FAILED"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_DESTROYED_CONNECTIONS,
      "int", 
      labels.getString("ATTR_NUMBER_OF_DESTROYED_CONNECTIONS"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_CONNECTIONS_DESTROYED_BY_THREAD,
      "int", 
      labels.getString("ATTR_NUMBER_OF_CONNECTIONS_DESTROYED_BY_THREAD"),
      true, false, false));
  
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_CLOSED_CONNECTIONS,
      "int", 
      labels.getString("ATTR_NUMBER_OF_CLOSED_CONNECTIONS"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_REMOVED_AVAILABLE_CONNECTIONS,
      "int", 
      labels.getString("ATTR_NUMBER_OF_REMOVED_AVAILABLE_CONNECTIONS"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_POOL_AT_MAXIMUM_SIZE,
      "int", 
      labels.getString("ATTR_POOL_AT_MAXIMUM_SIZE"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_COUNT_OF_BUFFER_EMPTY,
      "int", 
      labels.getString("ATTR_COUNT_OF_BUFFER_EMPTY"),
      true, false, false));
  
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_CONTEXT_MISMATCH,
      "int", 
      labels.getString("ATTR_NUMBER_OF_CONTEXT_MISMATCH"),
      true, false, false));
  
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_NOT_USABLE_CONNECTIONS,
      "int", 
      labels.getString("ATTR_NUMBER_OF_NOT_USABLE_CONNECTIONS"),
      true, false, false));

  // The three stack attributes are string arrays, and each element holds one recorded stack trace.
  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_CLOSED_CONNECTION_STACKS,
      "String[]", 
      labels.getString("ATTR_CLOSED_CONNECTION_STACKS"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_LOCKED_CONNECTION_STACKS,
      "String[]", 
      labels.getString("ATTR_LOCKED_CONNECTION_STACKS"),
      true, false, false));

  addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(ATTR_LEAKED_CONNECTION_STACKS,
      "String[]", 
      labels.getString("ATTR_LEAKED_CONNECTION_STACKS"),
      true, false, false));
      
  return true;
}

  /**
   * Builds a new Date on each call from the pool's creation time in milliseconds, so callers can't
   * alter pool state through the returned object.
   */
  public Date getCreationTime()
  {
    return new Date(DBConnObjPool.getInstance().getCreationTime());  
  }
    
  /**
   * Formats epoch milliseconds with long date and long time styles in the JVM default locale; a
   * new formatter is made on every call, so no DateFormat instance, which is not thread-safe, is
   * shared.
   */
  private String getTimestamp(long theDate)
  {
  
    final DateFormat formatter = 
    DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG);
    return formatter.format(new Date(theDate)).toString();
  }
  
  /**
   * Like the other configuration getters, this calls DBConnObjPool.getInstance on each read, so
   * the value always reflects the pool's current setting.
   */
  public int getFND_JDBC_MAX_CONNECTIONS()
  {
    return ((DBConnObjPool.getInstance()).getMaxNumberObjects());
  }

  public int getFND_JDBC_BUFFER_MIN()
  {
    return ((DBConnObjPool.getInstance()).getBufferMin());
  }

  /**
   * Returns the buffer maximum as the String the pool supplies, not as a parsed number.
   */
  public String getFND_JDBC_BUFFER_MAX()
  {
    return ((DBConnObjPool.getInstance()).getBufferMax());
  }

  public int getFND_JDBC_BUFFER_DECAY_INTERVAL()
  {
    return ((DBConnObjPool.getInstance()).getBufferDecayInterval());
  }

  public int getFND_JDBC_BUFFER_DECAY_SIZE()
  {
    return ((DBConnObjPool.getInstance()).getBufferDecaySize());
  }

  public boolean getFND_JDBC_USABLE_CHECK()
  {
    return ((DBConnObjPool.getInstance()).getUsableCheck());
  }

  public boolean getFND_JDBC_CONTEXT_CHECK()
  {
    return ((DBConnObjPool.getInstance()).getContextCheck());
  }

  public boolean getFND_JDBC_PLSQL_RESET()
  {
    return ((DBConnObjPool.getInstance()).getPlsqlReset());
  }

  /**
   * Each counter getter calls getStatistics separately and picks one slot, so two attributes read
   * one after the other may come from different moments in the pool's life.
   */
  public int getAvailableConnections()
  {
	  
	 return ((DBConnObjPool.getInstance())
		     .getStatistics())[DbcoPoolEventCodes.NUMBER_AVAILABLE];   
  }

  public int getLockedConnections()
  {
	return ((DBConnObjPool.getInstance())
	        .getStatistics())[DbcoPoolEventCodes.NUMBER_LOCKED];
  }

  public int getConnectionsCurrentlyBeingCreated()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.BEING_CREATED]; 
  }

  /**
   * Reads the POOL_SIZE slot of the same statistics array.
   */
  public int getPoolSizeCounter()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.POOL_SIZE];
   
  }

  /**
   * Reads the CLIENT_WAITING slot, the number of clients waiting at the moment of the call.
   */
  public int getClientsWaiting()
  {
   return ((DBConnObjPool.getInstance()).getStatistics())[DbcoPoolEventCodes.CLIENT_WAITING];
  }

  public int getNumOfRequests()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.REQUEST];
  }

  public int getNumOfSuccessfulRequests()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.REQUEST_SUCCESSFUL];
  }

  public int getNumOfTimedOutRequests()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.REQUEST_TIMED_OUT];
  }

  /**
   * Reads the CREATE_FAILED slot; init declares no attribute under this getter's name.
   */
  public int getNumOfConnectionCreationFailed()
  {    
    return ( 
             (DBConnObjPool.getInstance())
             .getStatistics())[DbcoPoolEventCodes.CREATE_FAILED];
  }

  public int getNumOfCreatedConnections()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.CREATED];
  }

  /**
   * Reads the CREATED_BY_THREAD slot, kept separate from the total read by
   * getNumOfCreatedConnections.
   */
  public int getNumOfConnectionsCreatedByThread()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.CREATED_BY_THREAD]; 
  }

  /**
   * Reads the CREATE_FAILED_BY_THREAD slot, the failure counterpart of the by-thread creation
   * counter above.
   */
  public int getNumOfConnectionsCreatedByThreadFailed() {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.CREATE_FAILED_BY_THREAD]; 
  }


  public int getNumOfDestroyedConnections()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.DESTROYED];
  }

  /**
   * Reads the DESTROYED_BY_THREAD slot, kept separate from the DESTROYED total above.
   */
  public int getNumOfConnectionsDestroyedByThread()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.DESTROYED_BY_THREAD]; 
  }

  public int getNumOfClosedConnections()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.CLOSED_CONNECTION];
    
  }

  public int getNumOfRemovedAvailableConnections()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.AVAILABLE_REMOVED];  
  }

  /**
   * Published as PoolAtMaximumSize, yet the value comes from the MAXIMUM_LOCKED slot of the
   * statistics array.
   */
  public int getPoolAtMaximumSize()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.MAXIMUM_LOCKED];
  }

  public int getCountOfBufferEmpty()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.BUFFER_EMPTY];  
  }
  
  /**
   * Reads the CONTEXT_MISMATCH slot of the statistics array.
   */
  public int getNumOfContextMismatch()
  { 
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.CONTEXT_MISMATCH];
    
  }
  
  /**
   * Reads the CONNECTION_NOT_USABLE slot of the statistics array.
   */
  public int getCountOfNotUsableConnections()
  {
    return ((DBConnObjPool.getInstance())
            .getStatistics())[DbcoPoolEventCodes.CONNECTION_NOT_USABLE];  
  }

  /**
   * The closed and locked stack lists are built entirely by AoljPoolStatsProxy, while this class
   * formats only the leaked stacks itself.
   */
  public String[] getClosedConnectionStacks()
  {   
    return AoljPoolStatsProxy.getClosedConnectionStacks();    
  }

  public String[] getLockedConnectionStacks()
  {
    return AoljPoolStatsProxy.getLockedConnectionStacks();
  }

  /**
   * Returns exactly what getLeakedConnectionStacks returns, under a second method name.
   */
  public String[] getLeakedConnectionStacksOp()
  {
    return getLeakedConnectionStacks();
  }    

  /**
   * Turns each recorded leaked-connection exception into one string, a dollar sign, the formatted
   * timestamp, a dollar sign and colon, then the stack trace, for example "$<long date
   * text>$:<trace>". With no leaks recorded the result is an empty array, never null.
   */
  public String[] getLeakedConnectionStacks()
  {
    ArrayList<String> tmpArrayList = new ArrayList<String>(); 
    LeakedConnectionException e;

    // The iterator is raw, so each element is cast; any element that is not a
    // LeakedConnectionException would throw ClassCastException.
    for (Iterator i = LeakedConnectionException.iterator(); i.hasNext(); )
    {
      e = (LeakedConnectionException) i.next();
      tmpArrayList.add("$" + getTimestamp(e.getTimestamp()) + "$:" +
                       e.getStackTraceString());
    }

    // Sizing the array to the list and passing it to toArray fills it in place, so the returned
    // array is exactly that array.
    String[] result = new String[tmpArrayList.size()];
    tmpArrayList.toArray(result);
    
    return result;
  }

  /**
   * Returns the count kept by LeakedConnectionException, read separately from the list that the
   * stacks getter walks.
   */
  public long getLeakedConnections()
  {  
    return LeakedConnectionException.getInstanceCount();
  }


  /**
   * Returns the same header literal that is assigned to RCS_ID.
   */
  public String getMBeanVersion()
  {
    return ("$Header: AoljPoolStats.java 120.2 2006/09/29 21:44:16 devuser noship $");
  }

  /**
   * Builds the ObjectName on first use and returns the cached static instance afterward; a
   * malformed name throws MalformedObjectNameException and leaves objName null.
   */
  private ObjectName createObjectName() throws MalformedObjectNameException
  {
    if (objName == null) 
    {
      objName = new ObjectName(getMBeanObjectName());        
    }
    
    return objName;
  }

  /**
   * The string starts with a colon, so the domain is empty and JMX places the name in the MBean
   * server's default domain, with type and name as key properties.
   */
  private String getMBeanObjectName()
  {
      return ":type=FND AOL/J Diagnostics (oracle.apps.fnd.management),name=FND - AOL/J JDBC Pool Status (AoljPoolStats)";
  }
  
  /**
   * The naming step and the registering step have separate handlers; either failure is logged as a
   * warning and rethrown as an MBeanException that wraps the original exception as its cause.
   */
  public void registerMBean() throws MBeanException  
  {
    ObjectName mbeanName;
    
    try {
       mbeanName = createObjectName();
    }
    catch (Exception ex) {
      String msg = "Exception occured registering " + getMBeanObjectName()
                    + ". Exception: " + ex;      
              
      _logger.warning(msg);
      throw new MBeanException(ex, msg);
    }
    
    try {    
      // The OC4J default factory performs the registration, taking this already initialized
      // instance together with the cached name.
      MBeanFactory factory = DefaultMBeanFactory.getInstance();
      factory.registerMBean(mbeanName, this);
    }
    catch (Exception ex) {
      String msg = "Exception occured registering '" + getMBeanObjectName() + "'. Exception: " + ex;      
      _logger.warning(msg);
      throw new MBeanException(ex, msg);
    }  
  }
  
  /**
   * Unregisters the cached name from every server in the JVM, and any exception from a lookup or
   * an unregister stops the loop, is logged, and is rethrown wrapped.
   */
  public void unregisterMBean() throws MBeanException
  {
    try {
       ObjectName mbean = createObjectName();
         
       // A null agent id makes findMBeanServer return all MBean servers created through
       // MBeanServerFactory, not only the one used at registration.
       for (Iterator i = MBeanServerFactory.findMBeanServer(null).iterator(); i.hasNext(); )
       {
         MBeanServer mbeanServer = (MBeanServer) i.next();
         // Checking isRegistered first skips servers that never held this name, so unregisterMBean
         // does not throw InstanceNotFoundException on them.
         if (mbeanServer.isRegistered(mbean))
           mbeanServer.unregisterMBean(mbean);
       }
    }    
    catch (Exception exception) {
        String msg = "Exception occurred unregisterring '" + getMBeanObjectName() + "'.  Exception: " + exception;
        _logger.warning(msg);
        throw new MBeanException(exception, msg);
    }
  }  
  
} // end of class
