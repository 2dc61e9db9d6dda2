package oracle.apps.fnd.cp.gsf;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsm.GenCartComm;
import oracle.apps.fnd.cp.gsm.GenCartGetMessageException;
import oracle.apps.fnd.cp.gsm.GenCartSetStatusException;
import oracle.apps.fnd.cp.util.CPContextFactory;
import oracle.apps.fnd.cp.util.CPDatabaseContext;
import oracle.apps.fnd.cp.util.CPException;

/**
 * GSMStateMonitor is an implementation of StateMonitor based on the
 * the generic cartridge libraries which provides communication support
 * for the ServiceController.
 */
public class GSMStateMonitor
implements StateMonitor
{
  private ServiceController _controller;
  private CPDatabaseContext _ctx;
  private GenCartComm       _gencomm;

  public static final String RCS_ID = "$Header: GSMStateMonitor.java 120.0 2005/05/07 07:03:42 appldev noship $";
  public static final boolean RCS_ID_RECORDED  = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsf");

  /**
   * Constructor
   */
  public GSMStateMonitor(ServiceController controller)
    throws CPException
  {
    _controller = controller;
    // Connects and builds the communication object at once, so construction fails with CPException
    // when that fails.
    init();
  }


/**
 * Instantiates the generic cartridge genericcomm class and gets a JDBC connection.
 */
  private void init() 
    throws CPException
  {
    // get connection
    _ctx = CPContextFactory.makeContext();

    // int genericcomm class
    try {
      // Calls back into the controller, so its cpid must already be set. The long is narrowed to
      // int here.
      _gencomm = new GenCartComm( (int)_controller.getCpid(), _ctx.getJDBCConnection() );
      _gencomm.setBlockingFlag("N");
    }
    catch (Exception e) {
      throw new CPException(e);
    }
  }


/**
 * Waits for a new event; returns null if there is none,
 * otherwise returns the CPEvent.
 */
  public CPEvent waitForNextEvent(int timeout)
    throws CPException
  {
    String qEvent;

    // call get_queue_message
    _gencomm.setWaitTimeout(timeout);
    try {
      // Returns the raw message text. CPEvent.getEvent() maps null or unknown text to null.
      qEvent = _gencomm.getQueueMessage();
    }
    catch (GenCartGetMessageException ex) {
      // Wrapped as CPException. GSMServiceController's loop stops the service on this exception.
      throw new CPException(ex);
    }

    // found event, return it
    return CPEvent.getEvent(qEvent);
  }


/** 
 * Sets a new state for gen cartridges.
 */
  public void setNewStatus(CPState state)
    throws CPException
  {
    try {
      // The status written is the state's statemsg text.
      _gencomm.setQueueStatus( state.statemsg );
    }
    catch (GenCartSetStatusException ex) {
      throw new CPException(ex);
    }
  }

  public void  setNewStatus(CPState state, String qInfo) 
    throws CPException
  {
    try {
      // qInfo carries the controller's extra text, such as the live thread count or
      // "Deactivating".
      _gencomm.setQueueStatus( state.statemsg, qInfo );
    }
    catch (GenCartSetStatusException ex) {
      throw new CPException(ex);
    }
  }

/**
 *fetch and return initialization params
 */
  public String getInitializationParams() 
  {
    String s = _gencomm.getParams();
    // Never returns null. An empty string has no tokens, so parseParameters() returns false.
    if ( s == null ) return "";
    return s;
  }

  public String getDebugLevel() 
  {
    String s = _gencomm.getDebugLevel(); 
    // "N" makes GSMServiceController choose log level 5.
    if ( s == null ) return "N";  //default to "N" if undefined;
    return s;
  }
}
