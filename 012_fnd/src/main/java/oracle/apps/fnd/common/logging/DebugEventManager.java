package oracle.apps.fnd.common.logging;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.AppsLogHelper;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;

/**
  * A debug logging subsystem for Java.
  * By default, debug messages are not logged.
  *
  * Initialization of logging:
  *<br>
  * 1. During construction read from System properties the values
  * of AFLOG_ENABLED, AFLOG_LEVEL, AFLOG_MODULE,AFLOG_FILENAME .
  *<br>
  * 2. If the configuration is not complete after reading the System
  * properties then user profiles are used for the missing values.
  *<br>
  * 3. If System property does not specify AFLOG_ENABLED value and user profile
  * does not have it specified then default value of AFLOG_ENABLED is 'Y'.
  *<br>
  * 4. If System property does not specify AFLOG_LEVEL value and user profile
  * does not have it specified then default value of AFLOG_LEVEL is '6'.
  *<br>
  * 5. If System property does not specify AFLOG_MODULE value and user profile
  * does not have it specified then default value of AFLOG_MODULE is '%'.
  *<br>
  * 6. If System property does not specify AFLOG_FILENAME value and user profile
  * does not have it specified then default value of AFLOG_FILENAME is
  * 'aferror.log'.
  *<br>
  * 7. Based on whether the destination details are specified, handlers are
  * registered.
  *<br>
  *<br>
  *logging levels: <br>
  * 1.OFF: 0                                      <br>          
  * 2.STATEMENT : 1                               <br>
  * 3.PROCEDURE : 2                               <br>
  * 4.EVENT : 3                                   <br>
  * 5.UNEXPECTED : 6  (default)                   <br>
  * 6.EXCEPTION : 4                               <br>
  * 7.ERROR : 5                                   <br>
  *<br>
  * The environment variables that control this subsystem are:
  *<br>
  * 1.AFLOG_ENABLED :This value should be either TRUE or FALSE. <br>
  *<br>
  * 2.AFLOG_LEVEL : This value should be one of the logging levels present in
  * the above list, either as its number or as its name. For example if you
  * want to set logging level to ERROR then value of AFLOG_LEVEL should be 5.
  * Messages at this level or above are taken into consideration for
  * logging. <br>
  *<br> 
  * 3.AFLOG_MODULE : The module filter. The module names used in the filter
  * can contain the wildcard character %. <br>
  *<br>
  * 4.AFLOG_FILENAME: if you would like your messages to be placed in a file 
  * other than the default aferror.log, you can alter this variable. <br>
  *<br>                   
  * 5.AFLOG_ECHO: if you set this to <code>true</code> then whenever you message 
  * will be displayed on the console                                         <br>
  *<br>
  * 6. AFLOG_SHAREDCONNECTION : This flag controls whether a shared connection or
  * a dedicated connection will be used to log debug statements to the database.
  * The default value of this flag is FALSE (if this flag is not set). If this
  * flag is set to TRUE then DebugEventManager uses a shared connection to log
  * debug statements to the database.
  *<br>
  **/
public class DebugEventManager extends EventManager implements DatabaseClass 
{
  
  public static final String RCS_ID="$Header: DebugEventManager.java 120.9 2008/01/07 17:13:22 devuser noship $";

  /**
   * Filled lazily by the _self initializer below and reused afterwards, so the class is looked up
   * by name only once.
   */
  static Class debugEventManagerClass;     

  //Constant: the name of this class used when printing an error message.
  private static final String _self=
      ((debugEventManagerClass==null)?
         (debugEventManagerClass=classForName("oracle.apps.fnd.common.logging.DebugEventManager"))
          :debugEventManagerClass).getName();

  /**
   * Records the version header under the package name, for example
   * "oracle.apps.fnd.common.logging" for this class; _self must be initialized first, which its
   * earlier declaration ensures.
   */
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, DebugEventManager._self.substring(0, DebugEventManager._self.lastIndexOf(".")));
  /**
   * Constructor: you need to have AppsContext to operate context objects.
   *
   * @param pAppsContext The AppsContext associated with this EventManager.
   */
  public DebugEventManager(AppsContext pAppsContext)
  {
    super(pAppsContext);
    init();
  }
 
  /**
   * @return true If it is okay to perform write operation 
   */ 
  public boolean isWriteable(){
    // The per-thread writing flag drops records raised while this manager is itself busy (reading
    // context, profiles or connections), which would otherwise recurse back into logging. With
    // internal messages enabled the guard is bypassed.
    if (EventManagerUtil.LogInternalMsgs){
      return true;
    } else if (Boolean.TRUE.equals(mWriting.get(Thread.currentThread()))){
      return false;
    } else {
      return true;
    }
  }
 
  /**
   * @return true if a write operation is in progress
   */
  public boolean isWriting(){
    return Boolean.TRUE.equals(mWriting.get(Thread.currentThread()));
  }

  /**
   * @param pWriting new writing state for the current thread
   * @return true if no write operation was in progress before the call.  
   */
  public boolean ifNotWritingSet(boolean pWriting){
    // Returns whether the thread was idle before the call. The flag is a plain on/off entry, not a
    // count, so a nested set(false) clears it for the outer caller too.
    boolean writing;
    Thread t = Thread.currentThread();
    writing = !Boolean.TRUE.equals(mWriting.get(t));
    if (pWriting){
      mWriting.put(t, Boolean.TRUE);
    } else {
      mWriting.remove(t);
    }
    return writing;
  }

  /**
   * Get the current logging level from DebugEventManager.
   */
  public int getLevel()
  {
    return mLevel;
  }
   
  /**
   * @return true if logging is enabled.
   */
  public boolean isLoggingEnabled()
  {
    if (!mConfigured){
      return EventManagerUtil.LogInternalMsgs;
    } else {  
      return mEnabled;
    }
  }
  
  /**
   * Get the module(s) that should be logged, represented by 
   * a String with wildcards.
   *
   * Example: "fnd.%"
   */
  public String getModule()
  {
    return mModule;
  }
  
  /**
   * Get the filename that the logging is being written to.
   */
  public String getFileName()
  {
    return mFileName;
  }  
  /**
   * Indicate whether debug messages are being written to the database.
   *
   * @return <code>true</code> if debug messages are being written to the
   *   database; otherwise <code>false</code>.
   */
  public boolean isLoggingToDatabase()
  {
    if (mDestHandler == null){
      return false;
    } else {
      // 10: JDBC handler
      return (mDestHandler.getType() == 10);      
    }
  }
  
  /**
   * SQL string related to this class
   */
  public String getSQLString()
  {
    return SQL_DEBUG_LOG;
  }

  /**
   * @return true if configured
   */
  private boolean isConfigured() {
    // Complete means the enabled flag is decided and, when enabled, level, module and file name
    // are all set. A disabled manager needs nothing else. -1 and null mean "not yet set".
    return (mEnabledConfigured && (!mEnabled || (mLevel != -1 && mModule!=null && mFileName != null)));
  }

  /** 
   * Set the logging level (level should be one of OFF STATEMENT PROCEDURE EVENT
   * EXCEPTION ERROR UNEXPECTED or the int values 0 to 6 respectively).
   * the method also calls the sets enabled flag accordingly
   *
   * @param pLevel value to use as logging level
   */
  public synchronized void setLevel(int pLevel)
  {
    // Values outside 0..6 are ignored and leave the level unchanged. Level 0 (OFF) also disables
    // logging.
    if((pLevel == 6 || pLevel == 5 
	|| pLevel == 4  || pLevel == 3 
	|| pLevel == 2  || pLevel == 1 
	|| pLevel == 0) ){
      mLevel = pLevel;
      setEnabled(getLevel() != 0);
    }
  }

  /** 
   * Set the logging level 
   * level should be one of OFF STATEMENT PROCEDURE EVENT
   * EXCEPTION ERROR UNEXPECTED (default).
   *
   * @param pLevel value to use for setting the logging level
   */
  public synchronized void setLevel(String pLevel)
  {
    // A null name selects DEFAULT_LEVEL (6). An unrecognized name leaves the current level
    // untouched.
    if (pLevel == null)
      setLevel(DEFAULT_LEVEL);
    else if (pLevel.equalsIgnoreCase("OFF"))
      setLevel(0);
    else if (pLevel.equalsIgnoreCase("STATEMENT"))
      setLevel(1);
    else if (pLevel.equalsIgnoreCase("PROCEDURE"))
      setLevel(2);
    else if (pLevel.equalsIgnoreCase("EVENT"))
      setLevel(3);
    else if (pLevel.equalsIgnoreCase("UNEXPECTED"))
      setLevel(6);
    else if (pLevel.equalsIgnoreCase("EXCEPTION"))
      setLevel(4);
    else if (pLevel.equalsIgnoreCase("ERROR"))
      setLevel(5);
    setEnabled(getLevel() != 0);
  }


 /**
  * sets enabled flag to the given flag.
  *
  * @param pEnabled boolean value to set
  */
  public synchronized void setEnabled(boolean pEnabled)
  {
      // Disabling always succeeds. Enabling needs the AFLOG_ENABLED outcome (mEnabledInstance) to
      // be true and a non-zero level, so setLevel cannot switch on logging that configuration
      // turned off.
      if (!pEnabled || mEnabledInstance && getLevel() != 0){
	  mEnabled = pEnabled;
      }
  }

  /** 
   * Set the module name that this logging should be applied to.
   *
   * @param pModule The module name.
   */
  public synchronized void setModule(String pModule)
  {
    setModule(pModule, false);
  }
  
  /** 
   * Set the module name that this logging should be applied to.
   *
   * @param pModule The module name.
   * @param setInDatabase whether this value has to be saved in the
   *   user profile as well.
   */
  private synchronized void setModule(String pModule, boolean setInDatabase)
  {
    if (pModule == null)
      mModule = DEFAULT_MODULE;
    else
      mModule = pModule;  
    setModuleFilters(mModule);
    if(setInDatabase)
    	setModuleInDatabase(mModule);
  }

  /**
   * Refresh the parsed elements of the specified module.
   *
   * @param pModule The module specification.
   */
  private void setModuleFilters(String pModule)
  {
    mModuleFilters = EventManagerUtil.parseModule(pModule);
  }
  
  private void setModuleInDatabase(String pModule)
  {
    try {
      if(!mAppsContext.getProfileStore().
        saveSpecificProfile("AFLOG_MODULE",pModule,"USER",
                  Integer.toString(mAppsContext.getUserId()),null))
      {
      } 
    } catch(NullPointerException npe) {
    // the context or its profile store may be missing
    }
  }
  /** 
   * Set the log file name that this logging should be applied to.
   *
   * @param pValue The filename value
   */
  private synchronized void setFileName(String pValue)
  {
    if (null != pValue) {
      // A null value is ignored, so an unset file name stays null; configureUsingDatabaseValues
      // relies on this to detect database logging.
      mFileName = pValue.intern();
    }
  }

  /** 
   * Sets the flag that indicates whether messages are to be displayed on 
   * the console/stdout.
   *
   * @param pEcho The boolean flag to indicate whether messages are to be 
   * displayed on the console/stdout
   */
  private void setEchoed(String pEcho)
  {
    mEchoed = "TRUE".equalsIgnoreCase(pEcho);
  }

  /**
   * set log record values to callable statement.
   * @param pCallableStatement statement to fill.
   * @param pLogRecord log-record to set in callable statement.
   * @return the prepared statement.
   */
  public CallableStatement 
      setJDBCWriteParams( CallableStatement pCallableStatement,
                          LogRecord pLogRecord)
          throws SQLException
  {
    
     // Parameter indexes 1 to 12 match the placeholders of SQL_DEBUG_LOG in order.
     pCallableStatement.registerOutParameter(1, java.sql.Types.INTEGER);
     pCallableStatement.setInt(2, pLogRecord.mLevel);
     pCallableStatement.setString(3, pLogRecord.mModule); 

     // Messages are cut to their first 4000 characters before binding.
     if (pLogRecord.mMessage.length() > 4000) {
       pCallableStatement.setString(4, pLogRecord.mMessage.substring(0, 4000));
     }
     else { 
       pCallableStatement.setString(4, pLogRecord.mMessage); 
     }

     // Integer.MIN_VALUE marks an unknown session and is written as SQL NULL.
     if (pLogRecord.mSessionId != Integer.MIN_VALUE)
        pCallableStatement.setInt(5, pLogRecord.mSessionId); 
     else
        pCallableStatement.setNull(5,java.sql.Types.INTEGER); 

     pCallableStatement.setInt(6, pLogRecord.mUserId); 
     pCallableStatement.setString(7, EventManagerUtil.NODE);
     pCallableStatement.setString(8, EventManagerUtil.NODE_IP_ADDRESS);
     pCallableStatement.setString(9, EventManagerUtil.JVM_ID);
     pCallableStatement.setString(10, pLogRecord.mThreadId);
      
     if(pLogRecord.mEncoded)
       pCallableStatement.setString(11, "Y");
     else 
       pCallableStatement.setString(11, "N");

     // Levels 4 and above (EXCEPTION, ERROR, UNEXPECTED) carry a call stack. It starts at the
     // first AppsLog.write frame and keeps every frame below it, so the logging internals above
     // write are left out. Without a write frame the stack is just "\n".
     if(pLogRecord.getLevel() >= 4)
     {
       Exception e = new Exception();
       StackTraceElement[] stackTraceElement = e.getStackTrace();
       StringBuffer callStack = new StringBuffer("\n");
       boolean printStackTrace = false;

       //Form the call stack
       for(int i=0; i <stackTraceElement.length; i++)
       {
         //Discard the frames for call stack collection code
         //We discard the stack frames above oracle.apps.fnd.common.AppsLog.write
         if((stackTraceElement[i].getClassName()).compareTo("oracle.apps.fnd.common.AppsLog") == 0
            && (stackTraceElement[i].getMethodName()).compareTo("write") == 0
            || printStackTrace){
           callStack.append(stackTraceElement[i].toString() + '\n');
           printStackTrace=true;
         }  
       }
       pCallableStatement.setString(12, callStack.toString());
     } 
     else
       pCallableStatement.setString(12, null);

     return pCallableStatement;
  }

  /**
   * Determine whether this log item would be logged with the current debug
   * level filter.
   *
   * @param pLevel The value to be checked.
   *
   * @return <code>true</code> if this would currently be logged;
   *   otherwise <code>false</code>.
   */
  public boolean isLoggable(int pLevel)
  {
    // The ODL check comes first, so a level ODL accepts is loggable even when this manager is
    // disabled or unconfigured.
    if(AppsODLEventManager.isLoggable(pLevel)){
      return true;
    }
    // Before configuration completes, records are accepted only when internal messages are on, so
    // they can be buffered.
    if (!mConfigured){
      return EventManagerUtil.LogInternalMsgs;
    } else {
      return (mEnabled && mLevel != -1 && pLevel >= mLevel);
    }
  }

  
  
  /**
   * Determine whether this log item would be logged with the current debug
   * module and level filters. This method is used when a location is specified
   * in the method call.
   *
   * @param pModule The module name to check.
   * @param pLevel The level to be checked.
   *
   * @return true if this would currently be logged; otherwise false.
   */
  public boolean isLoggable(String pModule, int pLevel)
  {
    if(AppsODLEventManager.isLoggable(pLevel)){
      return true;
    }
    if (!mConfigured){
      return EventManagerUtil.LogInternalMsgs;
    } else if (pModule != null && mEnabled && mLevel != -1 && pLevel >= mLevel)
    {
      // A record passes when its mapped module matches any one of the parsed filters, with % as
      // the wildcard. A null module never passes.
      pModule = EventManagerUtil.mapClassToModule(pModule);
      for (int i = 0; i < mModuleFilters.length; i++)
      {
        if (EventManagerUtil.wildcardFilterMatch(pModule, mModuleFilters[i], 
                                                 "%"))
          return true;
      }
      return false;
    }
    else
      return false;
  }
  /**
   * Log an item using the specified module and level.
   *
   * @param pLogRecord The item to log. 
   */
  public void log(LogRecord pLogRecord)
  {
    if (pLogRecord == null)
      return;
      
    if(mAppsContext!=null)
    {
      synchronized(mAppsContext)
      {
        String userName = "ANONYMOUS";
        // Context getters called below may log themselves; the flag makes such nested records be
        // dropped instead of re-entering log().
        boolean wasIdle = ifNotWritingSet(true);
        try {
        userName = mAppsContext.getUserName();
        if(userName == null)
          userName="ANONYMOUS";
        pLogRecord.setUserName(userName);
	int respId = mAppsContext.getRespId();
      	pLogRecord.setRespId(respId);
      	int appId = mAppsContext.getRespApplId();
        pLogRecord.setAppId(appId);
        String componentName = AppsODLEventManager.getComponentName();
        pLogRecord.setComponentName(componentName);
        // "-1" marks the absence of a component; any other name is tagged as a WebServices
        // component.
        if(componentName.compareTo("-1") != 0){
          pLogRecord.setComponentType("WebServices");
        } else {
          pLogRecord.setComponentType("-1");
        }        
        } finally {
        // A flag set here must be cleared before internalLog, because internalLog's isWriteable
        // check would otherwise reject this very record.
          if (wasIdle)
            ifNotWritingSet(false);
        }
        internalLog(pLogRecord);
      } 
    }
    else
    {
      pLogRecord.setUserName("ANONYMOUS");
      pLogRecord.setRespId(-1);
      pLogRecord.setAppId(-1);
      String componentName = AppsODLEventManager.getComponentName();
      pLogRecord.setComponentName(componentName);
      if(componentName.compareTo("-1") != 0){
        pLogRecord.setComponentType("WebServices");
      } else {
        pLogRecord.setComponentType("-1");
      }      
      internalLog(pLogRecord);
    }
  }

  private synchronized void internalLog(LogRecord pLogRecord)
  {      
    if (!isWriteable()){
      return;
    }    
    // While unconfigured, records wait in the buffer. Record 501 (size > MAX_REINIT_SIZE) triggers
    // the overflow fallback instead of growing the buffer without limit.
    if (!mConfigured && EventManagerUtil.LogInternalMsgs){
      mBufferQueue.addElement(pLogRecord);
      if (mBufferQueue.size() > MAX_REINIT_SIZE) 
	handleBufferOverflow();
      return;
    }
            
    // Check to see if the log record is to be sent to the console
    if (mConsoleHandler != null)
    {
      mConsoleHandler.publish(pLogRecord);
    }
    // check to see where the log record is to be sent to
    if (mDestHandler != null)
    {
      mDestHandler.publish(pLogRecord);
    } 
    // Check to see if the log record is to be sent to the ODL handler
    // Check the ODL flag also.  
    synchronized(mAppsODLHandlerLock){
      // The ODL handler may be swapped by other code, so it is read and used under its own lock;
      // its ODL flag is checked per record.
      if(mAppsODLHandler!=null 
            && AppsODLEventManager.isLoggable(pLogRecord.getLevel()))
      {
        boolean isODLLogging = 
          ((AppsODLHandler)mAppsODLHandler).getODLFlag();
        if(isODLLogging)
          mAppsODLHandler.publish(pLogRecord);    
      }
    }
 
  }

  private synchronized void flush(boolean pfilterLogRecords){
    
    if (!mConfigured){
      return;
    }
       
    if (pfilterLogRecords){
      if ( mBufferQueue.size() <= 0){
        return;
      }
      
      // Drains the whole buffer, keeping only the records that pass the filters in force now. The
      // size check above keeps firstElement from running on an empty Vector.
      Vector tempBufferQueue = new Vector();
      LogRecord tLogRecord = null;
      while ((tLogRecord = (LogRecord) mBufferQueue.firstElement()) != null)
      {
        if (isLoggable(tLogRecord.mModule, tLogRecord.mLevel))
          tempBufferQueue.addElement(tLogRecord);
        mBufferQueue.removeElementAt(0);
        if (mBufferQueue.size() == 0)
          break;
      }
      // Check to see if the log record is to be sent to the console
      if (mConsoleHandler != null)
      {
	// The console handler gets its own copy, so it and the destination handler never share one
	// Vector.
	mConsoleHandler.publish((Vector)tempBufferQueue.clone());
      }
      if (mDestHandler != null) {
	mDestHandler.publish(tempBufferQueue);
      }
    } else {
      // Unfiltered mode hands the whole buffer to the destination only; the console is skipped.
      if (mDestHandler != null){
	mDestHandler.publish(mBufferQueue); 
      }	
    }
  }
  
  void flush(){
    flush(false);
  }

  /**
   * @return default handler; if mDefaultHandler is null then 
   * create the instance first.  
   */
  private Handler getDefaultHandler(){
    if (mDefaultHandler == null){
      mDefaultHandler = new FileHandler(this, DEFAULT_FILE_NAME);
    }
    return mDefaultHandler;
  }
  
  /**
   * called when the size of the internal buffer exceeds a threashold.
   * @state change mDestHandler to default handler.
   */
  private synchronized void handleBufferOverflow(){
    mDestHandler = getDefaultHandler();
    // mConfigured must be true before flush(true), which returns at once while unconfigured.
    mConfigured = true;
    
    LogRecord tLogRecord = new DebugLogRecord();
    tLogRecord.setLevel(6);
    tLogRecord.setModule("fnd.common.logging.DebugEventManager.handleBufferOverflow");
    tLogRecord.setMessage("Internal Buffer limit exceeded. Logging switched"+
			  " to default file. AFLOG_INTERNAL_MESSAGES="
			  +EventManagerUtil.LogInternalMsgs+
			  " Please report to Oracle Support. "+
			  StackTrace.getStackTrace(new Exception()));

    tLogRecord.setThreadId(Thread.currentThread().toString());
    tLogRecord.setMillis(System.currentTimeMillis());
    tLogRecord.setSessionId(-1);
    tLogRecord.setUserId(-1);
    tLogRecord.setEncoded(false);
    
    // Put at the head so the overflow notice is published before the buffered records, subject to
    // the same filters.
    mBufferQueue.insertElementAt(tLogRecord, 0);
    flush(true); 
  }
  
  
  /**
   * called when JDBC/file handler encounters an error during logging.
   * @state mConfigured flag is false.
   *        if mDestHandler is JDBCHandler change it to default handler.
   *        if mDestHandler is ConsoleHandler then check for mConsoleHandler.
   */
  private synchronized void handleError(){  
    synchronized (mBufferQueue) {
      // mConfigured is false while the destination changes. Only JDBC and console destinations are
      // replaced; any other handler type stays as it is.
      mConfigured = false;
      // 10: JDBC handler, 11: console handler
      if (mDestHandler.getType() ==  10){
	mDestHandler = getDefaultHandler();
      } else if (mDestHandler.getType() ==  11  
		 && mConsoleHandler != null){
      
	// A separate console handler already echoes every record, so dropping the console destination
	// avoids printing each record twice.
	mDestHandler = null;
      } else if (mDestHandler.getType() ==  11  
		 && mConsoleHandler == null){
      
	mDestHandler = new ConsoleHandler(this);
      }     
      mConfigured = true;
    }
  }
  
  /**
   * Initializes logging subsystem.
   */
  public void init()
  {
    // read AFLOG_SHAREDCONNECTION from System properties
    // before the other settings are read.
    try { 
      // A SecurityException from reading the property falls back to a dedicated connection.
      setSharedConnection(System.getProperty("AFLOG_SHAREDCONNECTION", 
                                              "FALSE"));
    }
    catch (SecurityException se)
    {
      setSharedConnection("FALSE");
    }
    configureLogging();
    if (!mEnabled)
      return;
    // While handlers are created, records go to the buffer (when internal messages are on) instead
    // of half-built handlers. A disabled manager skips this and registers no handlers.
    mConfigured = false;
    registerHandlers();
    mConfigured = true;
  }
 
  /** 
   * Set the flag that indicates whether or not a shared connection is to be
   * used to log the debug statements to the database.
   *
   * @param pSharedConnection The boolean flag to indicate whether or not a
   *   shared connection is to be used.
   */
  private void setSharedConnection(String pSharedConnection)
  {
    mSharedConnection = "TRUE".equalsIgnoreCase(pSharedConnection);
  }

  /**
   * Reset logging settings. This is used when the AppsContext tied to the
   * DebugEventManager changes.
   *
   * @param pAppsContext The AppsContext.
   */
  public void reInitialize(AppsContext pAppsContext)
  {
      if (pAppsContext != null)
      {
	  // Locks are taken context first, then this object, the same order log() uses through
	  // internalLog.
	  synchronized (pAppsContext)
	  {
              synchronized (this)
	      {
		  mAppsContext = pAppsContext;
		  mAppsLog = (AppsLog)mAppsContext.getLog();
		  mProfileStore = mAppsContext.getProfileStore();
	      }
	  }
      }
      reInitialize();
  }

  /**
   * Reset logging settings.
   */
  public void reInitialize()
  {
    if (mAppsContext != null)
    {
      synchronized (mAppsContext)
      {
	internalReinit();
      }
    }
    else
      internalReinit();  
  }

  /**
   * Reset logging settings.
   */
  private synchronized void internalReinit()
  {
    // Buffered records go out through the old handlers before those handlers are discarded below.
    flush(false);

    mConfigured = false;
    mConsoleHandler = null;
    mDestHandler = null;

    // Every setting returns to its unset value so the system property, profile and default chain
    // fills each one afresh.
    mLevel = -1;
    mEnabled = false;
    mModule = null;
    mFileName = null;
    mEnabledConfigured = false;
    mEnabledInstance = false;
    mLoggingToDatabase = false;
    mModuleFilters = null;
    
    // reinit
    configureLogging();
    if (!mEnabled) return;
    registerHandlers();
    mConfigured = true;
    // Replays records buffered during reconfiguration through the new handlers, filtered by the
    // new level and module.
    flush(true); 
  }
 
  /**
   * Configure logging.
   * First look for system properies then user profiles then default values.
   */
  private void configureLogging()
  {
    try{
      // Profile and property reads can log; the writing flag drops those records, and finally
      // clears the flag even if configuration throws.
      ifNotWritingSet(true);
      configureUsingSystemPropertyValues();
      if(!isConfigured()){
        configureUsingDatabaseValues();
      }
      if(!isConfigured()){
        configureUsingDefaultValues();
      }
      // A disabled manager never flushes, so buffered records are discarded here.
      if(!mEnabled) {
        mBufferQueue.removeAllElements();
      }
      mConfigured = true;
    } finally{
      ifNotWritingSet(false);
    }     
  }
  
  /**
   * Configure using system property values.
   */
  private synchronized void configureUsingSystemPropertyValues(){
        
    // figure out first AFLOG_ENABLED value.
    if (!mEnabledConfigured){
      String tEnabled = null;
      
      try {
	tEnabled = System.getProperty("AFLOG_ENABLED");
      }
      catch (SecurityException se)
      {
      }
      if (tEnabled != null) {
        // Only "FALSE" disables; "TRUE", "Y" and any other value, including "N", enable. Once set,
        // profiles and defaults no longer change it.
        if ("TRUE".equalsIgnoreCase(tEnabled) 
            || "Y".equalsIgnoreCase(tEnabled))
          mEnabled = true;
        else if ("FALSE".equalsIgnoreCase(tEnabled))
          mEnabled = false;
        else
          mEnabled = true;
        mEnabledConfigured = true;
        mEnabledInstance = mEnabled;
      }
    }
    
    //get value of AFLOG_ECHO
    try { 
      setEchoed(System.getProperty("AFLOG_ECHO", "FALSE"));
    }
    catch (SecurityException se)
    {
      setEchoed("FALSE");
    }

    if(!mEnabledConfigured || mEnabled){
    
      if (mLevel == -1) {
        String tLevel = null;
        try {
          tLevel = System.getProperty("AFLOG_LEVEL");
        }
        catch (SecurityException se)
        {
        }
        if (tLevel != null) {
          boolean isInt = false;
          // A single character is tried as a number, for example "5" for ERROR. A digit outside
          // 0..6 is ignored and the level stays unset for the later stages.
          if (tLevel.length() == 1) {
            try {
              setLevel(Integer.parseInt(tLevel));
              isInt = true;
            } catch (NumberFormatException nfe) {
            }
          }
        
          // Longer or non-numeric values, such as "ERROR" or "10", are read as names. The level is
          // first set to 6, so an unknown name ends at 6.
          if (!isInt) {
            // default to something we understand
            setLevel(6);
            setLevel(tLevel);
          }
        }
      }
    
      if (mModule == null) {
        String tModule=null;
        try {
          tModule = System.getProperty("AFLOG_MODULE");
        }
        catch (SecurityException se)
        {
        }
        if (tModule != null) { 
          setModule(tModule);
        }
      }
    
      if (mFileName == null) {
        String tFilename = null;
        try {
          tFilename = System.getProperty("AFLOG_FILENAME");      
        } catch (SecurityException se)   {
        }
        if (tFilename != null) {
          setFileName(tFilename);
        }
      }
    }
  }

  /**
   * Configure using database values.
   */
  private void configureUsingDatabaseValues() {
    if ((mProfileStore == null) || (mAppsContext == null)) return;
    // Locks are taken context, then profile store, then this object, the same order setMode uses.
    synchronized (mAppsContext) 
    {
      synchronized (mProfileStore) 
      {
        synchronized (this) 
        {
  	  // figure out first AFLOG_ENABLED value.
	  if(!mEnabledConfigured){
            // Only the exact profile value "Y" enables. A missing profile counts as disabled and
            // is final, so the defaults stage will not enable logging.
            mEnabled = "Y".equals(mProfileStore.getProfile("AFLOG_ENABLED"));
            mEnabledConfigured = true;
            mEnabledInstance = mEnabled;
          }          
          
          if(mEnabled){
      
            if (mLevel == -1) {
              String tLevelAsString = mProfileStore.getProfile("AFLOG_LEVEL");
              if (tLevelAsString != null) {
        	int tLevelAsInt = -1;
      	        try {
      	          // A non-numeric profile level falls back to DEFAULT_LEVEL; a numeric one outside
      	          // 0..6 is ignored by setLevel.
      	          tLevelAsInt = Integer.parseInt(tLevelAsString);
      	        } catch (NumberFormatException nfe) {
      	          tLevelAsInt = DEFAULT_LEVEL;
      	        }
      	        setLevel(tLevelAsInt);
              }
            }
        
            if (mModule == null) {
              String tModule = mProfileStore.getProfile("AFLOG_MODULE");
              if (tModule != null) { 
                setModule(tModule);
              }
            }
          
            if (mFileName == null)   
            {
              // without a file name the messages go to the database
              setFileName(mProfileStore.getProfile("AFLOG_FILENAME"));
              if (mFileName == null) {
        	mLoggingToDatabase = true;
              }
            }
          }		
        }
      }
    }
  }
  
  /**
   * Configure using default values.
   */
  private synchronized void configureUsingDefaultValues(){
      
      // Reached only for values the properties and profiles left unset. An undecided enabled flag
      // defaults to on.
      if(!mEnabledConfigured){
        mEnabled = true;
        mEnabledInstance = true;
        mEnabledConfigured = true;
      }
      
      if(mEnabled){
        
        if (mLevel == -1) {
          setLevel(DEFAULT_LEVEL);
        }
        
        if (mModule == null) {
          setModule(DEFAULT_MODULE);
        }

        if (mFileName == null) {
          setFileName(DEFAULT_FILE_NAME);
        }
      }      
  }

  /**
   * Creates handlers required for processing destinations.
   */
  private synchronized void registerHandlers(){
    // The database destination replaces the file destination, never both. The file name is null
    // only when mLoggingToDatabase is true.
    mConsoleHandler = null;
    mDestHandler = null;
    
    if (mEchoed){
      mConsoleHandler = new ConsoleHandler(this);
    }

    if (mLoggingToDatabase){
      mDestHandler = new JDBCHandler(this);
    } else { 
      mDestHandler = new FileHandler(this, mFileName);
    }
    
    // The ODL handler is kept only when the class-level property flag is set and the handler
    // reports ODL logging on.
    if(mOdlConfigPropertyFlag)
    {
      mAppsODLHandler = new AppsODLHandler(this,null);    
      boolean isODLLogging = ((AppsODLHandler)mAppsODLHandler).getODLFlag();
      if(!isODLLogging)
        mAppsODLHandler = null;
    }
    
  }
  /** 
   * Get a specific string to a message. 
   *
   * @param pLogSequenceId the value for the message sequence id
   * @param pLanguage The language value
   */
  public String getMessageText(int pLogSequenceId, String pLanguage)
  {
  	if(mAppsContext!=null)
  	{
  		synchronized(mAppsContext)
  		{
  			return internalGetMessageText(pLogSequenceId,pLanguage);
  		}
  	}
  	else
  	{
  		return internalGetMessageText(pLogSequenceId,pLanguage);
  	}
  }
  
  private synchronized String internalGetMessageText(int pLogSequenceId, String pLanguage)
  {
    java.sql.Connection tConn = getLogConnection();
    String msg = "";
    if (tConn != null) {    
      OracleCallableStatement tStmt = null;
      try
	{
	  tStmt = (OracleCallableStatement)tConn.prepareCall(SQL_MESSAGE_TEXT);

	  // The returned text is registered for at most 4000 characters.
	  tStmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
	  tStmt.setInt(2, pLogSequenceId);
	  // An empty or null language is passed as SQL NULL.
	  if (pLanguage != null && !pLanguage.equals(""))
	    tStmt.setString(3, pLanguage);
	  else
	    tStmt.setNull(3, java.sql.Types.VARCHAR);
	  tStmt.execute();
	  msg = tStmt.getString(1);
	}
      catch (java.sql.SQLException sqle)
	{
	  // only a problem here if we cannot return the message
	}
      finally
	{
	  try
	    {
	      if (tStmt != null)
		tStmt.close();
	    }
	  catch (java.sql.SQLException sqle)
	    {
	      // somewhat of a problem here, but we still return the message
	    }
	  releaseLogConnection(tConn);
	}
    }
    // Returns "" when no connection is available or the call fails. The connection is always
    // released in the finally block.
    return msg;
  }

  /** 
   * This method resets the internal message buffer when a handler
   * fails. 
   *
   * @param msgs Vector that contains the internal message buffer   
   * @param e Exception that represents the reason for the failure   
   */
  public void handlerException(Vector msgs, Exception e)
  {
    // The failure record goes first, then the records from the failed publish, then whatever was
    // already buffered. The combined vector becomes the new buffer.
    if(msgs == null)
      msgs = new Vector();
    LogRecord tLogRecord = new DebugLogRecord();
    tLogRecord.setLevel(6);
    tLogRecord.setModule("fnd.common.logging.DebugEventManager.handlerException");
    tLogRecord.setMessage(StackTrace.getStackTrace(e));
    tLogRecord.setThreadId(Thread.currentThread().toString());
    tLogRecord.setMillis(System.currentTimeMillis());
    tLogRecord.setSessionId(-1);
    tLogRecord.setUserId(-1);
    tLogRecord.setEncoded(false);
    msgs.insertElementAt(tLogRecord, 0);
    synchronized (mBufferQueue) {
      int size = mBufferQueue.size();
      for (int i=0; i<size; i++)
	msgs.addElement(mBufferQueue.elementAt(i));
      mBufferQueue = msgs; 
    }
    if(mAppsContext!=null)
    {
    	synchronized(mAppsContext)
    	{
    		synchronized(this)
    		{
  		        // Switches to a fallback destination and then republishes the whole buffer through
  		        // it.
  		        handleError();
  		        if (mDestHandler != null)
  			  mDestHandler.publish(mBufferQueue);
    		}
    	}
    }
    else
    {
    	synchronized(this)
    	{
    		handleError(); 
		    if (mDestHandler != null)
		      mDestHandler.publish(mBufferQueue);
    	}
    }
  }

  /** 
   * This method sets the buffer mode and buffer size as specified
   * in the user profiles. If the mode changes, the destination
   * handler is flushed.
   */
  public boolean setMode(int pNotUsed)
  {
    // Without a profile store there is nothing to read, so the mode is left unchanged.
    if (mProfileStore == null) return false;
    if(mAppsContext!=null && mProfileStore!=null)
    {
    synchronized(mAppsContext) { 
    synchronized (mProfileStore) 
    {
      return internalSetMode(pNotUsed);
    }
    }
    }
    else return internalSetMode(pNotUsed);
  }
 
  /**
   * Unparsable mode or size profiles are ignored. The destination is flushed only when the mode
   * actually changes. Once reached, this always returns true.
   */
  private synchronized boolean internalSetMode(int pNotUsed){
        String tModeAsString = mProfileStore.getProfile("AFLOG_BUFFER_MODE");
	String tSizeAsString = mProfileStore.getProfile("AFLOG_BUFFER_SIZE");
	int prevMode = mMode;
	if (tModeAsString != null)
	{
	  try {
	    int tModeAsInt = Integer.parseInt(tModeAsString);
	    mMode = tModeAsInt;
	  } catch (Exception e) {}
	}
	if (tSizeAsString != null)
	{
	  try {
	    int tSizeAsInt = Integer.parseInt(tSizeAsString);
	    setQSize(tSizeAsInt);
	  } catch (Exception e) {}
	}
	if (prevMode != mMode)
	{
	  if(mDestHandler != null) mDestHandler.flush();
	}
	return true;
  }
  
  /**
   * Get a connection from the AppsContext object associated with this
   * EventManager. This method is used by log routines that have to use
   * JDBC for various DB calls.
   *
   * @return the database connection
   */
  public java.sql.Connection getLogConnection()
  {
    try {
	// Acquiring a connection can log; the writing flag drops those records instead of recursing.
	ifNotWritingSet(true);      
        return getLogConnection(getDBIdentifier(), getSessionId());
    } finally {
      ifNotWritingSet(false);
    }
  }

  /**
   * Get an extra connection from the AppsContext object associated with this
   * EventManager. 
   * @return the database connection
   */
  java.sql.Connection getExtraLogConnection()
  {
    try {
	ifNotWritingSet(true);      
        return AppsLogHelper.getExtraConnection(this, mAppsContext);
    } finally {
      ifNotWritingSet(false);
    }
  }

  /**
   * Release the specified connection back to the AppsContext.
   *
   * @param pConn The connection to be released.
   */
  public void releaseLogConnection(java.sql.Connection pConn)
  {
    try {
	ifNotWritingSet(true);
        releaseLogConnection(pConn, getSessionId());
    } finally {
      ifNotWritingSet(false);
    }
  }

  /**
   * Release the specified connection(that was acquired through
   * getExtraLogConnection) back to the AppsContext. 
   *
   * @param pConn The connection to be released.
   */
  void releaseExtraLogConnection(java.sql.Connection pConn)
  {
    try {
        ifNotWritingSet(true);
        AppsLogHelper.releaseConnection(mAppsContext, pConn);
    } finally {
      ifNotWritingSet(false);
    }
  }


  /**
   * Indicates whether the DebugEventManager is using a shared connection to
   * log the debug statements to the database.
   *
   * @return <code>true</code> if the DebugEventManager is using a shared
   *   connection; <code>false</code> otherwise.
   */
  private boolean isSharedConnection()
  {
    return mSharedConnection;
  }

  /**
   * Get a connection from the AppsContext object associated with this
   * Debug EventManager if a shared connection is to be used. 
   *
   * @param pDBIdentifier The dbIdentifier of the database to which the
   *   connection needs to be made.
   * @return the database connection
   */
  private Connection getSharedLogConnection(String pDBIdentifier)
  {
    // Shared connections are cached per database identifier in a static table, so all instances
    // reuse them. A closed or failing cached connection is replaced with a new guest connection.
    Connection tConn = (Connection)mLogConnection.get(pDBIdentifier);
    try {
      if ((tConn == null) || tConn.isClosed())
      {
        // just need another connection for the dbId, we don't care which thread
        // gets it, so now lookup using another sentinel Id
        tConn = (Connection)mLogConnection.get("pDBIdentifier");
	if ((tConn == null) || tConn.isClosed())
        {
          // definitely need a new one
          tConn = mAppsContext.getSessionManager().makeGuestConnection();
          if (tConn != null) mLogConnection.put(pDBIdentifier, tConn);
        }
      }
    }
    catch (SQLException sqle1)
    {
      // close the broken connection and make a new one
      try {
        tConn.close();
      } catch (SQLException sqle2) {}

      tConn = mAppsContext.getSessionManager().makeGuestConnection();
      if (tConn != null) {
        mLogConnection.put(pDBIdentifier, tConn);
      }
    }
 
    return tConn;
  }

  /**
   * Get a connection from the AppsContext object associated with this
   * EventManager. This method determines whether the shared connection
   * or a dedicated connection is to be used and returns the same accordingly.
   *
   * @param pDBIdentifier The dbIdentifier of the database to which the
   *   connection needs to be made.
   * @return the database connection
   */
  private Connection getLogConnection(String pDBIdentifier, int pSessionId)
  {
    if(isSharedConnection())
      return getSharedLogConnection(pDBIdentifier);
    else if(mAppsContext != null){
      Connection tConn = AppsLogHelper.getConnection(this, mAppsContext);
      return tConn;
    } else {
      return null;
    }
  }


  /**
   * Releases the connection. If the connection is a shared connection then
   * take no action, as the same connection can be reused. Otherwise the
   * connection is released back to the AppsContext.
   *
   * @param pConn The connection to be released.
   * @param pSessionId Session ID
   */
  private void releaseLogConnection(Connection pConn, 
      					    int pSessionId)
  {
    // Shared connections stay in the cache for reuse, so releasing one does nothing.
    if(!isSharedConnection()){
      if(mAppsContext!=null)
        AppsLogHelper.releaseConnection(mAppsContext, pConn);
    }
  }

  /**
   * Get Database Id. It is used to return a cached connection for the 
   * same DatabseId.
   *
   * @return the dbIdentifier for DebugEventManager
   */
  private String getDBIdentifier()
  {
    if(mAppsContext == null) return null;
    return mAppsContext.getSessionManager().getDBIdentifier();
  }  

  /**
   * Get the SessionId
   * @return the SessionId for the user initiating the logging statement
   */
  public int getSessionId()
  {
    return AppsLogHelper.getSessionId(mAppsContext);
  }  
  
  
  // debug level filters
  private int mLevel = -1;
  private boolean mEnabled;
  
  // debug module filters
  // Look for a default in System properties
  private String mModule;

  // If System properties do not have a specified default value for the module
  // Then a global default of % is used
  private static final int DEFAULT_LEVEL = 6;
  private static final boolean DEFAULT_ENABLED = true;

  private static final String DEFAULT_MODULE = "%";

  // filename to log to
  private String mFileName;
  private static final String DEFAULT_FILE_NAME = "aferror.log";

  
  
  // wheter debug messages need to be echoed on the screen 
  private boolean mEchoed;


  // This is set to true by default in configureUsingDefaultValues.
  // In all other configure methods it takes the enabled value read from
  // AFLOG_ENABLED in system properties or user profiles.
  private boolean mEnabledInstance;

  // Whether the enabled flag has already been determined.
  private boolean mEnabledConfigured;

  private boolean mLoggingToDatabase;

  // logging expressions for modules
  private String[] mModuleFilters;
  
  // Handler that handles console logging
  private ConsoleHandler mConsoleHandler;
  
  // Fallback file handler used when the destination fails
  private Handler mDefaultHandler = null;
  //maximum number of buffered records before overflow handling.
  private static final int MAX_REINIT_SIZE = 500;

  //internal method codes.
  public static final int SYNCH = 0;
  public static final int ASYNCH = 1;
  public static final int ASYNCH_XTIER_SEQUENCED = 2;

  // Flag to indicate whether to use a shared or dedicated connection to log
  // the debug statements to the database
  private boolean mSharedConnection;

  // For shared log connection
  private static Hashtable mLogConnection = new Hashtable();  
  
  // String representing the SQL statement to write to DB
  private static final String SQL_DEBUG_LOG = 
   "BEGIN :1 := FND_LOG_REPOSITORY.STR_UNCHKED_INT_WITH_CONTEXT"
      + "(LOG_LEVEL=>:2,"
      + "MODULE=>:3,"
      + "MESSAGE_TEXT=>:4,"
      + "SESSION_ID=>:5,"
      + "USER_ID=>:6,"
      + "NODE=>:7,"
      + "NODE_IP_ADDRESS=>:8,"
      + "JVM_ID=>:9,"
      + "THREAD_ID=>:10,"
      + "ENCODED=>:11,"
      + "CALL_STACK=>:12); END;";

  // String representing the SQL statement to get the message text 
  private static final String SQL_MESSAGE_TEXT = 
    "BEGIN :1 := FND_LOG.GET_TEXT(:2,:3);END;";

  /**
   * Keyed by Thread. Entries exist only while a thread is writing, because ifNotWritingSet(false)
   * removes them.
   */
  private Hashtable mWriting = new Hashtable();
  Handler mAppsODLHandler = null; 
  Object  mAppsODLHandlerLock = new Object();
  /**
   * Read once when the class loads; later changes to the ODL property do not affect
   * registerHandlers.
   */
  private static boolean mOdlConfigPropertyFlag = false;
  
  // Read the ODL configuration flag once when the class is loaded.
  static{
    mOdlConfigPropertyFlag = AppsODLEventManager.getODLConfigPropertyFlag();
  }

  /**
   * A ClassNotFoundException surfaces as NoClassDefFoundError with the original as its cause;
   * every other Throwable is rethrown unchanged.
   */
  static Class classForName(String className) {
    try {
      try { return Class.forName(className); }
      catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError().initCause(cnfe); }
    }catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


 /**
  * The unchecked cast to T erases the checked type, so classForName can rethrow any Throwable
  * without declaring it.
  */
 @SuppressWarnings("unchecked")
 private static < T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T{
   throw (T)e;
 }

  
  
}
