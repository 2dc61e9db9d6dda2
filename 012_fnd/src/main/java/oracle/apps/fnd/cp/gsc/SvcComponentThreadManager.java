package oracle.apps.fnd.cp.gsc;

import java.sql.Connection;
import java.util.Observable;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class contains methods implementing thread management functionality
 * for the service component processor thread groups. 
 * 
 *
 */
public final class SvcComponentThreadManager extends Observable
{
 public final static String RCS_ID = "$Header: SvcComponentThreadManager.java 120.1.12010000.2 2010/04/22 01:52:10 devuser1 ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc");
  
 
  /**
   * The class name used for fnd logging
   */
  private static final String CLASS_PREFIX = SvcComponentThreadManager.class.getName() + ".";
  
  /**
   * Thread Group Name 
   */
  static final String THREAD_GROUP_NAME_INBOUND = "inboundThreadGroup";
  static final String THREAD_GROUP_NAME_OUTBOUND = "outboundThreadGroup";
  
  /**
   * The component reference
   */
  private SvcComponentInterface mComponent;
  
  /**
   * The logger reference
   */
  private Logger mLogger;
   
  /**
   * The Thread Group on which this component is registered - Inbound
   */
  private ThreadGroup mInThreadGroup; 
  
  /**
   * The current number of processor threads for this component
   */
  private int mInCurrentThreadCount;
  
  /**
   * The target number of processor threads for this component
   */
  private int mInTargetThreadCount;
  
  /**
   * The seed number for identifying this thread 
   */
  private int mInThreadSeq;

  /**
   * The Thread Group on which this component is registered - Outbound
   */
  private ThreadGroup mOutThreadGroup; 
  
  /**
   * The current number of processor threads for this component
   */
  private int mOutCurrentThreadCount;
  
  /**
   * The target number of processor threads for this component
   */
  private int mOutTargetThreadCount;

  /**
   * The seed number for identifying this thread 
   */
  private int mOutThreadSeq;  

  /**
   * This method overrides the default implementation and returns the
   * list of fields to be included in the output of this method call
   *
   * @return  a String containing the fields contained in this object
   */
  public final String toString()
  {
    String DELIMITER = ",";
    
    StringBuffer strBuff =  new StringBuffer()  
                            .append("SvcComponentThreadManager")
                            .append(" ")
                            .append("{")
                            .append("mInThreadGroup=" + mInThreadGroup)
                            .append(DELIMITER)
                            .append("mInCurrentThreadCount=" + mInCurrentThreadCount)
                            .append(DELIMITER)
                            .append("mInTargetThreadCount=" + getInTargetThreadCount())
                            .append(DELIMITER)
                            .append("mInThreadSeq=" + mInThreadSeq) 
                            .append(DELIMITER)
                            .append("mOutThreadGroup=" + mOutThreadGroup)
                            .append(DELIMITER)
                            .append("mOutCurrentThreadCount=" + mOutCurrentThreadCount)
                            .append(DELIMITER)
                            .append("mOutTargetThreadCount=" + getOutTargetThreadCount())
                            .append(DELIMITER)
                            .append("mOutThreadSeq=" + mOutThreadSeq)
                            .append("}");

    return strBuff.toString();
  }
  
  /**
   * Initializes the SvcComponentThreadManager
   * 
   * @param component the reference to the component object
   *
   * @throws ProcessorException  if there is any error during execution
   */
  final void init(SvcComponentInterface component)
                 throws ProcessorException
  {
    final String METHOD_NAME = "init(SvcComponentInterface)";

    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;
    
    String errorMsg = null;

    // initialize all the state variables
    mComponent = component;
    // Set before the first getLogger() call below, since getLogger returns this field and would
    // return null any earlier.
    mLogger = component.getLogger();    
   
    // log method entry and input parameters
    getLogger().write(LOG_PREFIX, "BEGIN", Logger.PROCEDURE);

    if(getLogger().isEnabled(Logger.STATEMENT))
    {
      getLogger().write(LOG_PREFIX, "Component Info ->" + component,
                        Logger.STATEMENT);
    }
    
    // Create Thread Groups
    mInThreadGroup = new ThreadGroup(THREAD_GROUP_NAME_INBOUND);
    //Getting Target count from parms list
    Properties parameters = mComponent.getParameters();
    
    //Parameter - PROCESSOR_IN_THREAD_COUNT = 5 (5 is an example)   
    String str_InThreadCount = "PROCESSOR_IN_THREAD_COUNT";
    // The parameter must be present and numeric. A missing value gives Integer.parseInt(null),
    // which throws NumberFormatException, an unchecked exception that escapes init rather than a
    // ProcessorException.
    setInTargetThreadCount (Integer.parseInt( parameters.getProperty(
                            str_InThreadCount )));
    
    // Both groups and both target counts must exist before increaseThreadGroupSize runs, since it
    // reads them.
    mOutThreadGroup = new ThreadGroup(THREAD_GROUP_NAME_OUTBOUND);
       
    Properties pa_outParameters = mComponent.getParameters();
       
    String str_OutThreadCount = "PROCESSOR_OUT_THREAD_COUNT";
    setOutTargetThreadCount (Integer.parseInt( pa_outParameters.getProperty(
                            str_OutThreadCount )));
       

    if(getLogger().isEnabled(
      Logger.EXCEPTION))
    {
      getLogger().write(LOG_PREFIX, toString(),
                        Logger.EXCEPTION);
    }    
   
    // now increase inbound and Outbound Thread Groups...
    increaseThreadGroupSize(THREAD_GROUP_NAME_INBOUND);
    // Current counts start at zero, so each call starts the full target; e.g. an inbound target of
    // 5 starts five threads numbered 1 to 5.
    increaseThreadGroupSize(THREAD_GROUP_NAME_OUTBOUND);
  }
  
  
  /**
   * This method is invoked when the maximum errors has occured in the different threads.
   * 
   * @param conn is the DB connection used for this thread instance
   * @param pe the ProcessorException object
   */
  final  synchronized void maxErrorCountReached(Connection conn,ProcessorException pe)
  {
    final String METHOD_NAME = "maxErrorCountReached(Connection, ProcessorException)";

    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;
    
    String errorMsg = null;
    
    // log method entry
    if(getLogger().isEnabled(Logger.EXCEPTION))
    {
      getLogger().write(LOG_PREFIX,"BEGIN (" + conn + ", "  
                        + pe + ")",
                        Logger.EXCEPTION);
    }
   
    // Runs while holding this manager's lock, so shouldIStop and the synchronized counters block
    // until the component's stop handling returns.
    mComponent.performStopError(conn,pe);
    
 }
  
  /**
   * This method is used handle the stop..
   */
  final synchronized boolean shouldIStop(int direction)
  {
    final String METHOD_NAME = "shouldIStop()";

    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;
    
    String errorMsg = null;
   
    getLogger().write(LOG_PREFIX, 
      "BEGIN (" + direction + ")",
      Logger.EXCEPTION);
    
    
    // Direction 0 is inbound; any other value is outbound. Each true result removes one thread
    // from the count: with current 5 and target 3, the first two calls return true (5 to 4, then 4
    // to 3) and later calls return false. Being synchronized keeps two threads from both claiming
    // the last surplus slot. A caller that gets true and keeps running leaves the count below the
    // number of threads actually alive.
    int currentThreadCount;
            
    // direction 0 is inbound, anything else is outbound
    if (direction == 0) 
    {
      // check the current and target thread counts
      currentThreadCount = getInCurrentThreadCount();        
      if (currentThreadCount > getInTargetThreadCount())
      {
        // there are more threads running. Need to stop one.
        // decrement the current thread count and return true
        setInCurrentThreadCount(--currentThreadCount);          
        return true;        
      }    
    } 
    else 
    {
      currentThreadCount = getOutCurrentThreadCount();
      if (currentThreadCount > getOutTargetThreadCount())
      {
        // there are more threads running. Need to stop one.
        // decrement the current thread count and return true
        setOutCurrentThreadCount(--currentThreadCount);          
        return true;        
      }
    }

    // current threads are in acceptable range
    return false;
   
  }
    
   /**
   * This method is used to refresh the SvcComponent.
   * 
   */
  final void refreshAll() throws ProcessorException{
    final String METHOD_NAME = "refreshAll()";
   
    String errorMsg = null;
        
    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;

    // log method entry
    getLogger().write(LOG_PREFIX, "BEGIN", Logger.PROCEDURE);

    // get the new inbound thread count
    Properties pa_parameters = mComponent.getParameters();

    // PROCESSOR_IN_THREAD_COUNT = 5 (5 is an example)   
    String str_InThreadCount = "PROCESSOR_IN_THREAD_COUNT";
    // Same parsing rule as init: a missing or non-numeric value throws NumberFormatException
    // before any target is changed.
    int newInTargetThreadCount = (Integer.parseInt( pa_parameters.
                                      getProperty(str_InThreadCount )));

    // get the new outbound thread count
    Properties pa_outParameters = mComponent.getParameters();

    String str_OutThreadCount = "PROCESSOR_OUT_THREAD_COUNT";
    int newOutTargetThreadCount = (Integer.parseInt( pa_outParameters.
                                       getProperty( str_OutThreadCount )));        

    // The old targets are captured before the setters run because the comparisons below decide
    // both which groups grow and which event is sent.
    int origInTargetThreadCount = getInTargetThreadCount();
    int origOutTargetThreadCount = getOutTargetThreadCount();
      
    // set the target thread counts
    if (newInTargetThreadCount != origInTargetThreadCount )
    {
      setInTargetThreadCount(newInTargetThreadCount);
    }        
    if (newOutTargetThreadCount != origOutTargetThreadCount )
    {
      setOutTargetThreadCount(newOutTargetThreadCount);
    }        
   
    // check if target inbound thread count is greater than current inbound thread count
    if (newInTargetThreadCount > origInTargetThreadCount)
    {
      // increase the inbound thread group count
      increaseThreadGroupSize(THREAD_GROUP_NAME_INBOUND);
    }
    
    // check if target outbound thread count is greater than current outbound thread count
    if (newOutTargetThreadCount > origOutTargetThreadCount)
    {
      // increase the outbound thread group count
      increaseThreadGroupSize(THREAD_GROUP_NAME_OUTBOUND);
    }
    
    //Prepare the EventGenerator. 
    setChanged();
    
    //Prepare the configuration data
    Properties controlEventParameters = new Properties();
    // A lower target stops nothing here; the current count stays above target until shouldIStop
    // brings it down. refreshEvent is sent only if neither target fell; e.g. inbound 5 to 7 with
    // outbound 3 to 2 sends checkStopOrRefreshEvent. Processors created above are already
    // registered as observers, so they receive this event too.
    if(newInTargetThreadCount >= origInTargetThreadCount &&
       newOutTargetThreadCount >= origOutTargetThreadCount)
      {
      controlEventParameters.setProperty(
                           "controlEventName", "refreshEvent");
      }
    else
    { 
     controlEventParameters.setProperty("controlEventName", "checkStopOrRefreshEvent");
    }
 
    //trigger the observers
    notifyObservers(controlEventParameters);
  }
    
  /**
   * This method is used to stop the SvcComponent.
   * 
   */
  final void stopAll()  {
    final String METHOD_NAME = "stopAll()";
   
    String errorMsg = null;
        
    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;
    
    // log method entry
    getLogger().write(LOG_PREFIX, "BEGIN", Logger.PROCEDURE);

    //Prepare the EventGenerator. 
    setChanged();
    
    //Prepare the configuration data
    Properties controlEventParameters = new Properties();
    // setChanged above is required: Observable.notifyObservers does nothing unless the changed
    // flag is set, and it clears the flag after notifying. Observers are called in turn on the
    // calling thread.
    controlEventParameters.setProperty("controlEventName", "stopEvent");
    
    //trigger the observers
    notifyObservers(controlEventParameters);
  }
    
  /**
   * This method is used to suspend the SvcComponent.
   * 
   */
  final void suspendAll()  {
    final String METHOD_NAME = "suspendAll()";
   
    String errorMsg = null;
        
    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;
    
    // log method entry
    getLogger().write(LOG_PREFIX, "BEGIN", Logger.PROCEDURE);

    //Prepare the EventGenerator. 
    setChanged();
    
    //Prepare the configuration data
    Properties controlEventParameters = new Properties();
    controlEventParameters.setProperty("controlEventName", "suspendEvent");
    
    //trigger the observers
    notifyObservers(controlEventParameters);
  }
    
  /**
   * This method is used to resume the SvcComponent.
   * 
   */
  final void resumeAll()  {
    final String METHOD_NAME = "resumeAll()";
   
    String errorMsg = null;
        
    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;
    
    // log method entry
    getLogger().write(LOG_PREFIX, "BEGIN", Logger.PROCEDURE);

    //Prepare the EventGenerator. 
    setChanged();
    
    //Prepare the configuration data
    Properties controlEventParameters = new Properties();
    controlEventParameters.setProperty("controlEventName", "resumeEvent");
    
    //trigger the observers
    notifyObservers(controlEventParameters);
  }    
  
  /**
   * This method is used to custom process the SvcComponent.
   * 
   */
  final void customProcessAll(String eventName, Properties eventProperties)  {
    final String METHOD_NAME = "customProcessAll()";
   
    String errorMsg = null;
        
    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;
    
    // log method entry
    getLogger().write(LOG_PREFIX, "BEGIN", Logger.PROCEDURE);

    //Prepare the EventGenerator. 
    setChanged();
    
    //Prepare the configuration data
    Properties  controlEventParameters = new Properties(eventProperties);
    // The caller's properties become defaults of a new object, so getProperty still finds them,
    // the caller's object is not modified, and the controlEventName set here overrides any value
    // of that key. A null eventName throws NullPointerException.
    controlEventParameters.setProperty("controlEventName", eventName);
    
    //trigger the observers
    notifyObservers(controlEventParameters);
  }


  
  /*---------------------------------------------------------------+
   |                    Getter / Setter Methods                    |
   +---------------------------------------------------------------*/
  
  /**
   * Gets the current number of service component processor threads
   *
   * @return  a number representing the current number of service component processor threads
   */
  final synchronized int getInCurrentThreadCount()
  {
    return mInCurrentThreadCount;
  }
  
  /**
   * Sets the current number of service component processor threads
   *
   * @param   a number representing the current number of service component processor threads
   */
  private final synchronized void setInCurrentThreadCount(final int value)
  {
    mInCurrentThreadCount = value;
  }
  
  /**
   * Gets the current number of service component processor threads
   *
   * @return  a number representing the current number of service component processor threads
   */
  final synchronized int getOutCurrentThreadCount()
  {
    return mOutCurrentThreadCount;
  }
  
  /**
   * Sets the current number of service component processor threads
   *
   * @param   a number representing the Outbound current number of service component processor threads
   */
  private final synchronized void setOutCurrentThreadCount(final int value)
  {
    mOutCurrentThreadCount = value;
  }
    
  /**
   * Gets the target number of service component processor threads
   * 
   * @return  a number representing the target number of processor threads
   */
  private final synchronized int getInTargetThreadCount()
  {
    return mInTargetThreadCount;
  }
  
  /**
   * Sets the target number of service component processor threads to be run
   *
   * @param   the target number of service component processor threads in the group
   */
  private final synchronized void setInTargetThreadCount(int value)
  {
    mInTargetThreadCount = value;
  }    
    
  /**
   * Gets the Outbound target number of service component processor threads
   * 
   * @return  a number representing the Outbound target number of processor threads
   */
  private final synchronized int getOutTargetThreadCount()
  {
    return mOutTargetThreadCount;
  }
  
  /**
   * Sets the target number of service component processor threads to be run
   *
   * @param   the Outbound target number of service component processor threads in the group
   */
  private final synchronized void setOutTargetThreadCount(int value)
  {
    mOutTargetThreadCount = value;
  }    
      

  /**
   * Gets the log reference
   *
   * @return  a logger object's reference
   */
  private Logger getLogger()
  {
    return mLogger;
  }
  
  /*---------------------------------------------------------------+
   |                    Convenience Methods                        |
   +---------------------------------------------------------------*/


   
  /**
   * Create service component processor threads.
   * 
   * @param threadGroupName The thread group name for this component
   *
   * @throws ProcessorException if there is any error
   */
  private synchronized void increaseThreadGroupSize(String threadGroupName) 
    throws ProcessorException
  {
    final String METHOD_NAME = "increaseThreadGroupSize(String)";

    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;
    
    String errorMsg = null;
    SvcComponentProcessor processor = null;
    Thread processorThread = null;
    int direction;
    int currentCount, targetCount;
    ThreadGroup threadGroup;
    String tagThreadGrp=null;
        
    // log method entry
    getLogger().write(LOG_PREFIX, 
      "BEGIN (" + threadGroupName + ")",
      Logger.PROCEDURE);
    
    // Any name other than the inbound constant is treated as outbound.
    if (threadGroupName.equals(THREAD_GROUP_NAME_INBOUND))
    {
      currentCount = getInCurrentThreadCount();
      targetCount = getInTargetThreadCount();        
      threadGroup = mInThreadGroup;
      direction = 0;
      tagThreadGrp="InboundThread";
    }
    else
    {
      currentCount = getOutCurrentThreadCount();
      targetCount = getOutTargetThreadCount(); 
      threadGroup = mOutThreadGroup;
      direction = 1;    
      tagThreadGrp="OutboundThread";
    }
    
    // Starts target minus current threads; when current is at or above target, nothing is started
    // and the counts are left as they are.
    if (currentCount < targetCount)
    {

      for (int i = 0; i < (targetCount - currentCount); i++)
      {
        // construct a new processor
        try
        {
          processor = mComponent.createProcessor(direction);
        }
        catch(SvcComponentException ce)
        {
          // exception occured during processor creation
          errorMsg = "Could not construct SvcComponentProcessor for " + threadGroupName + " -> " + ce;
          getLogger().write(LOG_PREFIX, errorMsg, Logger.ERROR);
          // Processors already started in this loop are counted before throwing.
          if (direction == 0)
          {
            setInCurrentThreadCount(currentCount + i);
          }
          else
          {
            setOutCurrentThreadCount(currentCount + i);
          }
          throw new ProcessorException(errorMsg);
        }
        
        // register the processor with the SvcComponentThreadManager
        addObserver(processor);
      
        // construct a new Thread
        processorThread = new Thread(threadGroup, processor);
        
        // name the processor thread   
        int threadSeq = incrementThreadSeq(
                          threadGroupName);
        
        // Names take the form group name plus sequence, e.g. inboundThreadGroup3; the sequence
        // only grows, so a name is not reused after a thread stops. The session tag below casts
        // mComponent to SvcComponent, so any other implementation throws ClassCastException; the
        // tag reads container name, component id and e.g. InboundThread3, joined by colons.
        processorThread.setName(threadGroupName + threadSeq);
        
        //Set the Session TAGS
        processor.getWorkflowContext().tagDBSession("gsm", 
            ((SvcComponent) mComponent).getContainer().getName() + ":" +
             mComponent.getEO().getComponentId() + ":" + tagThreadGrp+threadSeq);
         
       // set as 'daemon' to avoid blocking on JVM
        processorThread.setDaemon(true);
        // The processor gets its thread reference before the thread starts, so it is available
        // from the first moment run executes.
        processor.setThread(processorThread);       
        processorThread.start();
      }
        
      // set the current and target thread counts
      if (threadGroupName.equals(THREAD_GROUP_NAME_INBOUND))
      {
        // The current count becomes the target, covering threads that were already running plus
        // those just started.
        setInCurrentThreadCount(targetCount);
       }
      else
      {
         setOutCurrentThreadCount(targetCount); 
      }
   } 
  } 
  
  /**
   * Increment processor threads sequence and returns the same.
   * this method depends on synchronization performed by the caller.
   * 
   * @param threadGroupName represents the thread group 
   */
  private int incrementThreadSeq(String threadGroupName)
  {
    // Not synchronized itself; its only caller, increaseThreadGroupSize, already holds this
    // object's lock.
    if (threadGroupName.equals(THREAD_GROUP_NAME_INBOUND))
    {
      return ++mInThreadSeq ;
    }
    else
    {
      return ++mOutThreadSeq;
    }
  }
  
  /**
   * Gets the number of service component processor threads currently active
   *
   * @return  the number of service component processor threads currently active
   */
  final synchronized int getActiveInThreadCount() 
  {
    // Returns 0 before init creates the group; ThreadGroup.activeCount is only an estimate.
    if (mInThreadGroup != null)
    {
      return mInThreadGroup.activeCount();
    }
    else
    {
      return 0;
    }
  }

  /**
   * Gets the number of service component processor threads currently active
   *
   * @return  the number of service component processor threads currently active
   */
  final synchronized int getActiveOutThreadCount() 
  {
    if (mOutThreadGroup != null)
    {
      return mOutThreadGroup.activeCount();
    }
    else
    {
      return 0;
    }
  }
  
}
