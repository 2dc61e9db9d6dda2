/*
 * AppsLog sends log text, messages, exceptions and metrics to two sinks: a per-instance
 * DebugEventManager and the static, per-thread ThreadLogEventManager buffer. Each public write
 * overload drops null input, checks the severity against either sink and maps its caller object or
 * name to a module string. It then goes through writeCanonical, which builds one DebugLogRecord
 * and gives it to each sink that accepts that module and level. Attachment writers first log their
 * message through writeMessageForAttachment, which runs the manager's SQL to get a log sequence
 * that the writer is then built with. Metric calls borrow a connection from the manager and
 * release it in a finally block, and one shared anonymous instance is created lazily under a lock
 * on the class object.
 */
package oracle.apps.fnd.common;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Vector;

import oracle.apps.fnd.common.logging.AppsExecutionContext;
import oracle.apps.fnd.common.logging.AttachmentWriter;
import oracle.apps.fnd.common.logging.BinaryAttachmentWriter;
import oracle.apps.fnd.common.logging.DebugEventManager;
import oracle.apps.fnd.common.logging.DebugLogRecord;
import oracle.apps.fnd.common.logging.EventManagerUtil;
import oracle.apps.fnd.common.logging.LogRecord;
import oracle.apps.fnd.common.logging.ThreadLogEventManager;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;

/**
 * Clones made through clone(Context) share this instance's DebugEventManager, so level, module and
 * mode changes on one are seen by all of them.
 */
public class AppsLog implements Log, AOLCloneable, DatabaseClass
{
  public static final String RCS_ID="$Header: AppsLog.java 120.4.12010000.2 2009/06/17 15:14:37 devuser ship $";

  /**
   * Resolves the class through the loadClass cache; appsLogClass has no initializer, so the
   * reference stored here during static initialization is kept and reused by getAnonymousLog.
   */
  private static final String _self = 
((AppsLog.appsLogClass == null)?(AppsLog.appsLogClass = loadClass("oracle.apps.fnd.common.AppsLog")): AppsLog.appsLogClass).getName();
  /**
   * The header string is recorded under the package name, the class name cut at its last dot:
   * "oracle.apps.fnd.common.AppsLog" gives "oracle.apps.fnd.common".
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                               _self.substring(0,
                                                                                               _self.lastIndexOf(".")));

  /**
   * Mode values for the manager's setMode; of these, setAsyncDBMode passes only ASYNCH.
   */
  public static final int SYNCH                    = 0;
  public static final int ASYNCH                   = 1;
  public static final int ASYNCH_XTIER_SEQUENCED   = 2;
  /** The level of exceptions, as the time zone manager names it. */
  public static final int LEVEL_EXCEPTION          = EXCEPTION;

  /**
   * Carries the level, module filter, output target and session id for every record this instance
   * writes.
   */
  private DebugEventManager mDebugEventManager;
  /**
   * Read once when the class loads: true only when the AFLOG_STRICT system property equals "TRUE",
   * ignoring case; it switches on caller inference in createModule.
   */
  private static final boolean inferModule = "TRUE".equalsIgnoreCase(System.getProperty("AFLOG_STRICT"));
  /**
   * Also serves as the user id source in getUserId; null when built by the no-argument
   * constructor.
   */
  public  AppsContext mAppsContext;                      // AppSContext Object
  private ProfileStore mProfStore;                       // ProfileStore Object
  private static final DateFormat mDateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
  // Time of the last setAsyncDBMode call
  private long mAsyncTime               = 0;
  /**
   * Static, so one setting applies to every instance; createModule looks for this name in the
   * stack trace before falling back to "AppsLog.write".
   */
  private static String mLoggingWrapper = null; // Can be used to change the wrapper class

  /**
   * Volatile so the unlocked first check in getAnonymousLog sees a fully built instance published
   * by another thread.
   */
  private static volatile AppsLog mAnonymousLog;

  /**
   * Leaves context and profile store null, so records written by this instance carry user id -1.
   */
  public AppsLog() {
    this(null);
  }

  /**
   * The manager is built even for a null context, so the write methods can always call it without
   * a null check.
   */
  public AppsLog(AppsContext pAppsContext) {
      if( pAppsContext != null ) {
        mAppsContext     = pAppsContext;
        mProfStore       = mAppsContext.getProfileStore();
      }
      mDebugEventManager = new DebugEventManager(pAppsContext);
  }
  /* Constructor for the logger in connection context */
  protected AppsLog(AppsContext pCtx, AppsLog log)
  {
     // pCtx must not be null, as getProfileStore is called on it; clone only reaches here with a
     // non-null context.
     mAppsContext     = pCtx;
     mProfStore       = pCtx.getProfileStore();
     // Shares the source logger's manager instead of creating one, so both loggers write through
     // the same settings and connections.
     mDebugEventManager = log.mDebugEventManager;
  }

  /**
   * Double-checked lazy creation: the fast path needs no lock once mAnonymousLog has been set.
   */
  public static AppsLog getAnonymousLog()
  {
      if ( null != mAnonymousLog ) {
          return mAnonymousLog;
      }

      // Locks on the class object, loading and caching it first if the static initializer has not
      // yet stored it.
      synchronized (appsLogClass == null ? appsLogClass=loadClass("oracle.apps.fnd.common.AppsLog") : appsLogClass)
      {
          // Checked again under the lock, because another thread may have created the instance
          // while this one waited.
          if ( null != mAnonymousLog ) {
              return mAnonymousLog;
          }

          AppsLog myLog = null;
  
          // If we can get an AppsLog from our static context, use it
          try {
              // Any failure from the static context is swallowed; a fresh context-less logger is
              // built below instead.
              myLog = StaticContext.getAppsLog();
          } catch ( Exception e ) {
              // do nothing, we'll create a new one below
          }
  
          if ( null == myLog ) {
              myLog = new AppsLog();
          }
  
          return mAnonymousLog = myLog; 
      }

  }

  /**
   * A null context keeps the current context and profile store, but null is still passed on to the
   * manager's reInitialize.
   */
  public void reInitialize( AppsContext pAppsContext ) 
  {
      if( pAppsContext != null ) {
        mAppsContext     = pAppsContext;
        mProfStore       = mAppsContext.getProfileStore();
      }
      mDebugEventManager.reInitialize(pAppsContext);
  }

  public synchronized void reInitialize()
  {
      mDebugEventManager.reInitialize();
  }

  public synchronized void setEnabled( boolean pEnabled )
  {
      mDebugEventManager.setEnabled(pEnabled);
  }

  /**
   * Uses STATEMENT as the probe level.
   */
  public boolean isEnabled() 
  {
      return isEnabled(STATEMENT);
  }


  /**
   * Coarse check without a module: true if either the instance manager or the thread buffer
   * accepts this level.
   */
  public final boolean isEnabled( int pSeverity ) 
  {
      return( mDebugEventManager.isLoggable(pSeverity) ||
              ThreadLogEventManager.isLoggable(pSeverity) );
  }

  /**
   * Module-aware form of the check; either sink accepting the pair is enough.
   */
  public final boolean isEnabled(String pModule, 
						 int pSeverity) 
  {
      return( mDebugEventManager.isLoggable(pModule, pSeverity) ||
              ThreadLogEventManager.isLoggable(pModule, pSeverity) );
  }

  public synchronized void setLevel( int pSeverity ) {
      mDebugEventManager.setLevel( pSeverity );
  }

  public synchronized void setLevel( String pSeverity ) {
      mDebugEventManager.setLevel( pSeverity );
  }

    public int getLevel()
    {
	return mDebugEventManager.getLevel();
    }

  public String getLevelString() {
    return EventManagerUtil.stringValue(mDebugEventManager.getLevel());
  }
  

  /**
   * Maps a level constant to its name by comparing it with each constant in turn; any other value
   * gives "UNKNOWN".
   */
  public static String getLevelString( int pSeverity )
  {
      if( pSeverity == STATEMENT )
	  return "STATEMENT";
      if( pSeverity == PROCEDURE )
	  return "PROCEDURE";
      if( pSeverity == EVENT )
	  return "EVENT";
      if( pSeverity == EXCEPTION )
	  return "EXCEPTION";
      if( pSeverity == ERROR )
	  return "ERROR";
      if( pSeverity == UNEXPECTED )
	  return "UNEXPECTED";
      if( pSeverity == OFF )
	  return "OFF";
    
      return "UNKNOWN";
  }

  /**
   * Matching is exact and case-sensitive: null, "statement" or any unrecognized text all give OFF,
   * the same as "OFF".
   */
  public static int getLevelInt(String sLevel)
  {
     if (sLevel == null)
     {
       return OFF;
     }
     else if (sLevel.equals("STATEMENT"))
     {
       return STATEMENT;
     }
     else if (sLevel.equals("PROCEDURE"))
     {
       return PROCEDURE;
     }
     else if (sLevel.equals("EVENT"))
     {
       return EVENT;
     }
     else if (sLevel.equals("EXCEPTION"))
     {
       return EXCEPTION;
     }
     else if (sLevel.equals("ERROR"))
     {
         return ERROR;
     }
     else if (sLevel.equals("UNEXPECTED"))
     {
         return UNEXPECTED;
     }
     else if (sLevel.equals("OFF"))
     {
       return OFF;
     }
     else 
     {
         return OFF;
     }
  }

    public synchronized void setModule(String pModule)
    {
        mDebugEventManager.setModule(pModule);
    }

    /**
     * Stores the start time that resetAsyncDBMode later reports as elapsed milliseconds.
     */
    public boolean setAsyncDBMode()   
    {
	mAsyncTime = System.currentTimeMillis();
	return mDebugEventManager.setMode(ASYNCH);

    }

    /**
     * With EVENT enabled, logs the time since setAsyncDBMode: set at 1000 and reset at 1250 logs
     * "=250"; if setAsyncDBMode was never called, mAsyncTime is 0 and the figure is the current
     * epoch time.
     */
    public boolean resetAsyncDBMode()
    {
	long curTime = System.currentTimeMillis();
	if( isEnabled(EVENT) )
	{
	    write("fnd.common.AppsLog.resetAsyncDBMode", 
		  "Time(resetAsyncDBMode - setAsyncDBMode) ="+(curTime-mAsyncTime), 
		  EVENT);
	}
	return mDebugEventManager.resetMode();
    }

    public String getModule()
    {
        return mDebugEventManager.getModule();
    }

    public String getFilename()
    {
        return mDebugEventManager.getFileName();
    }

  public boolean isLoggingToDatabase()
    {
	return mDebugEventManager.isLoggingToDatabase();
    }

  /**
   * Returns null unless writeMessageForAttachment produced a sequence above zero, for example when
   * the message is null, the level is off or the database call fails.
   */
  public AttachmentWriter getAttachmentWriter( String pModule, Message pMessage, int pSeverity )
      throws SQLException, IOException
  {
      AttachmentWriter attachment = null;
      int log_sequence = writeMessageForAttachment(pModule, pMessage, pSeverity);
      if( log_sequence > 0 )
	  attachment = new AttachmentWriter(log_sequence, mDebugEventManager);

      return attachment;
  }	 

  /** 
   * @param pForFutureUse unused
   */
  public AttachmentWriter getAttachmentWriter( String pModule, Message pMessage, int pSeverity,
                                               String pCharset, String pMimeType, String pEncoding,
                                               String pLang, String pFileExtn, String pDesc,
                                               String pForFutureUse )
      throws SQLException, IOException
  {
      AttachmentWriter attachment = null;
      int log_sequence = writeMessageForAttachment(pModule, pMessage, pSeverity);
      // Same rule as the short form: a writer carrying the content metadata is built only for a
      // positive sequence, otherwise null is returned.
      if( log_sequence > 0 )
          attachment = new AttachmentWriter(log_sequence, mDebugEventManager,
                                            pCharset, pMimeType, pEncoding,
                                            pLang, pFileExtn, pDesc);
  
      return attachment;
  }          

  public BinaryAttachmentWriter  
         getBinaryAttachmentWriter( String pModule, Message pMessage, 
                                    int pSeverity, String pCharset,
                                    String pMimeType, String pEncoding,
                                    String pLang, String pFileExtn,
                                    String pDesc, String pForFutureUse )
      throws SQLException, IOException
  {
      BinaryAttachmentWriter attachment = null;
      int log_sequence = writeMessageForAttachment(pModule, pMessage, pSeverity);
      // Same rule: the binary writer is built only for a positive sequence, otherwise null is
      // returned.
      if( log_sequence > 0 )
	  attachment = new BinaryAttachmentWriter(log_sequence, mDebugEventManager,
						  pCharset, pMimeType, pEncoding,
						  pLang, pFileExtn, pDesc);
      
      return attachment;
      
  }

  /**
   * Logs the message and returns the log sequence assigned by the database,
   * or -1 if none was assigned.
   */
  private int writeMessageForAttachment(String pModule, Message pMessage, int pSeverity) 
  {
      // Built at most once and reused by the thread-buffer branch below.
      LogRecord tLogRecord = null;
      // Stays -1 unless the database call below succeeds.
      int log_sequence = -1;      

      if( pMessage == null )
          return -1;

      // Cheap level-only check first, so the message is not encoded when neither sink wants this
      // level.
      if( mDebugEventManager.isLoggable(pSeverity) ||
          ThreadLogEventManager.isLoggable(pSeverity) )
      {
          String tMessageString = pMessage.getEncodedText();
	  
          // The module is mapped once here, so both sinks receive the same module string.
          pModule = EventManagerUtil.mapClassToModule(pModule);

	  // The manager must accept this module and level and also be writeable; otherwise only the
	  // thread buffer can receive the record.
	  if( mDebugEventManager.isLoggable(pModule, pSeverity) &&
	      mDebugEventManager.isWriteable() )
	  {
              tLogRecord = new DebugLogRecord();
	      tLogRecord.setLevel(pSeverity);
	      tLogRecord.setModule(pModule);
	      tLogRecord.setMessage(tMessageString);
	      tLogRecord.setThreadId(Thread.currentThread().toString());
	      tLogRecord.setMillis(System.currentTimeMillis());
	      tLogRecord.setSessionId(mDebugEventManager.getSessionId());
	      tLogRecord.setUserId(getUserId());
              // Marked encoded because the text comes from Message.getEncodedText.
              tLogRecord.setEncoded(true);

              // ECID and its sequence are copied only when the execution context flag is on;
              // otherwise the record leaves them unset.
              if(AppsExecutionContext.getExecutionContextFlag())    
              {
                  tLogRecord.setECID( AppsExecutionContext.getECID() );
                  tLogRecord.setECIDSequenceNumber(AppsExecutionContext.getECIDSequenceNumber());
              }
              // When the manager is not logging to the database, the record also goes through its
              // usual log call; the sequence can come only from the SQL call below.
              if( !mDebugEventManager.isLoggingToDatabase())
	      {
		  mDebugEventManager.log(tLogRecord);
	      }

	      // Runs only when the manager supplies a connection; with none, log_sequence stays -1 and
	      // no attachment writer is created.
	      Connection tConn = getLogConnection();

	      if(tConn != null)
	      {
		  CallableStatement tStmt = null;

		  try
		  {
		      tStmt = tConn.prepareCall(mDebugEventManager.getSQLString());
                    
		      // The manager binds the record's fields to its own SQL and may return a different
		      // statement object, so the returned one is kept.
		      tStmt = mDebugEventManager.setJDBCWriteParams(tStmt, tLogRecord);

                      tStmt.execute();
                      // Parameter 1 is read after execution as the sequence that the attachment
                      // writers are built with.
                      log_sequence = tStmt.getInt(1);

                  }
                  catch (SQLException sqle)
                  {
                      // A SQL failure is logged at UNEXPECTED through the ordinary write path, and
                      // -1 is returned.
                      write("fnd.common.AppsLog.getAttachmentWriter", 
                            sqle, 
                            UNEXPECTED);
                  }
	    
		  finally
		  {
		      try
		      {
			  if( tStmt != null )
			      tStmt.close();
		      }
		      catch(SQLException sqle)
		      {}
		
		      // The connection is handed back in finally whether the call succeeded or failed, and
		      // after the statement is closed.
		      releaseLogConnection(tConn);
		  }
              }
	  }

	  // The thread buffer applies its own module and level filter, independent of the manager's
	  // decision above.
	  if( ThreadLogEventManager.isLoggable(pModule,pSeverity)  )
	  {
	      // Builds the record here only if the manager branch did not; the fields match those set
	      // above.
	      if( tLogRecord == null)
	      {
                  tLogRecord = new DebugLogRecord();

                  tLogRecord.setLevel(pSeverity);
                  tLogRecord.setModule(pModule);
                  tLogRecord.setMessage(tMessageString);
                  tLogRecord.setThreadId(Thread.currentThread().toString());
                  tLogRecord.setMillis(System.currentTimeMillis());
                  tLogRecord.setSessionId(mDebugEventManager.getSessionId());
                  tLogRecord.setUserId(getUserId());
                  tLogRecord.setEncoded(true);

                  if(AppsExecutionContext.getExecutionContextFlag())    
                  {
                      tLogRecord.setECID( AppsExecutionContext.getECID() );
                      tLogRecord.setECIDSequenceNumber(AppsExecutionContext.getECIDSequenceNumber());
                  }
              }
              ThreadLogEventManager.log( tLogRecord );
          }
      }
      return log_sequence;

  }

  /**
   * pThis is mapped to a module before the level check is repeated in the String overload.
   */
  public void write(Object pThis, String pString, int pSeverity)
  {
      if( (pString == null) )
          return;

      if( (mDebugEventManager.isLoggable(pSeverity)) ||
          (ThreadLogEventManager.isLoggable(pSeverity)) )
          write(EventManagerUtil.mapClassToModule(pThis), pString, pSeverity);


  }

  public void write(Object pThis, String pMethodName, String pLabel, String pMessageString, int pSeverity)
  {
      if( (pMessageString == null) )
        return;

     // The module becomes "module.method.label" through toExtendedClassName before it is written.
     if( (mDebugEventManager.isLoggable(pSeverity)) ||
         (ThreadLogEventManager.isLoggable(pSeverity)) )
        write(toExtendedClassName(EventManagerUtil.mapClassToModule(pThis), pMethodName, pLabel),
              pMessageString, pSeverity);
  }

  /**
   * Central plain-text entry: the other String and Object overloads all end here or in
   * writeCanonical.
   */
  public void write(String pClassName, String pString, int pSeverity)
  {
      if( pString == null )
      {
          return;
      }
  
      if( (mDebugEventManager.isLoggable(pSeverity)) ||
          (ThreadLogEventManager.isLoggable(pSeverity)) )
      {
          // false marks the text as plain, not encoded message text.
          writeCanonical( pClassName, pString, pSeverity, false );
      }
  }

  /**
   * Example: class "a.B", method "run", label "start" is written under module "a.B.run.start".
   */
  public void write(String pClassName, String pMethodName, String pLabel, String pString, int pSeverity)
  {
      if( (pString == null) )
        return;

      if( (mDebugEventManager.isLoggable(pSeverity)) ||
          (ThreadLogEventManager.isLoggable(pSeverity)) )
        write(toExtendedClassName( pClassName, pMethodName, pLabel), pString, pSeverity);
  }

  /**
   * Without a module, the text is logged under "MODULE_UNKNOWN".
   */
  public void write(String pString, int pSeverity)
  {
      if( (pString == null ) )
        return;

      if( (mDebugEventManager.isLoggable(pSeverity)) ||
          (ThreadLogEventManager.isLoggable(pSeverity)) )
        write("MODULE_UNKNOWN", pString, pSeverity);
  }

    /**
     * Maps pThis to a module and passes the exception on to the String-module overload.
     */
    public void write( Object pThis, Throwable pException, int pSeverity)
    {
        if (mDebugEventManager.isLoggable(pSeverity) ||
	    ThreadLogEventManager.isLoggable(pSeverity) )
	    write(EventManagerUtil.mapClassToModule(pThis), pException, pSeverity);
    }

    /**
     * Turns the throwable into stack trace text and logs that text at the given severity.
     */
    public void write( String pModule, Throwable pException, int pSeverity)
    {
        String stackTrace = "";
        
        if( pException == null )
          return;

        if (mDebugEventManager.isLoggable(pSeverity) ||
	    ThreadLogEventManager.isLoggable(pSeverity) )
        {
	    // For SQLException, the traces of the whole chain from getNextException are joined end to
	    // end, so chained database errors are not lost.
	    if (pException instanceof SQLException){
		SQLException sqle = (SQLException) pException;
		while (sqle != null)
		{
		    stackTrace = stackTrace + StackTrace.getStackTrace(sqle);
		    sqle = sqle.getNextException();
		}
	    }
	    else
	    {
		stackTrace = StackTrace.getStackTrace(pException);
	    }
            write( pModule, stackTrace, pSeverity );
        }
    }

    /**
     * Without a severity, the exception is logged at EXCEPTION.
     */
    public void write(String pModule, Throwable pException)
    {
        if( pException == null )
          return;

        if (mDebugEventManager.isLoggable(EXCEPTION) ||
	    ThreadLogEventManager.isLoggable(EXCEPTION) )
        {
	    write(pModule, pException, EXCEPTION);
        }
    }

    /**
     * Prebuilt records go only to the instance manager, never to the thread buffer, and only when
     * their module and level pass.
     */
    public void write(LogRecord pLogRecord)
    {
        if( pLogRecord == null )
          return;

        // only plain log records (type 21) are passed on
        if( (pLogRecord.getType() == LogRecord.TYPE_LOG) && 
	   ( mDebugEventManager.isLoggable(pLogRecord.getModule(), pLogRecord.getLevel())))
            mDebugEventManager.log( pLogRecord );
    }

    public void write(String pModule, Message pMessage, int pSeverity)
    {
      if( pMessage == null )
        return;

      if( mDebugEventManager.isLoggable(pSeverity) ||  
	  ThreadLogEventManager.isLoggable(pSeverity) )
      {
        String tMessageString = pMessage.getEncodedText();
	// The module is mapped here and mapped again inside writeCanonical.
	writeCanonical( EventManagerUtil.mapClassToModule(pModule), tMessageString, pSeverity, true );
      }
  }

  /**
   * Builds at most one record and gives it to the manager and then to the thread buffer, each only
   * if that sink accepts this module and level; pIsEncoded marks whether pString is encoded
   * message text.
   */
  private void writeCanonical( String pModule, String pString, int pSeverity, boolean pIsEncoded )
  {
      LogRecord tLogRecord = null;

      // Mapping is repeated here so that every caller, including ones passing raw class names,
      // gets the same module string.
      pModule = EventManagerUtil.mapClassToModule(pModule);

      // The manager needs both a passing module and level and a writeable state; failing either
      // still leaves the thread-buffer branch below.
      if( mDebugEventManager.isLoggable(pModule, pSeverity) &&
          mDebugEventManager.isWriteable() )
      {
          tLogRecord = new DebugLogRecord();

          tLogRecord.setLevel(pSeverity);
          tLogRecord.setModule(pModule);
          tLogRecord.setMessage(pString);
          tLogRecord.setThreadId(Thread.currentThread().toString());
          tLogRecord.setMillis(System.currentTimeMillis());
          tLogRecord.setSessionId(mDebugEventManager.getSessionId());
          tLogRecord.setUserId(getUserId());
          tLogRecord.setEncoded(pIsEncoded);

          if(AppsExecutionContext.getExecutionContextFlag())    
          {
              tLogRecord.setECID( AppsExecutionContext.getECID() );
              tLogRecord.setECIDSequenceNumber(AppsExecutionContext.getECIDSequenceNumber());
          }

          mDebugEventManager.log( tLogRecord );
      }

      // Checked separately, so a record refused by the manager can still be buffered for this
      // thread.
      if( ThreadLogEventManager.isLoggable(pModule,pSeverity) )
      {
          // The record is reused when the manager branch built it, so both sinks see the same
          // timestamp and fields.
          if( tLogRecord == null )
	  {
              tLogRecord = new DebugLogRecord();

              tLogRecord.setLevel(pSeverity);
              tLogRecord.setModule(pModule);
              tLogRecord.setMessage(pString);
              tLogRecord.setThreadId(Thread.currentThread().toString());
              tLogRecord.setMillis(System.currentTimeMillis());
              tLogRecord.setSessionId(mDebugEventManager.getSessionId());
              tLogRecord.setUserId(getUserId());
              tLogRecord.setEncoded(pIsEncoded);

              if(AppsExecutionContext.getExecutionContextFlag())    
              {
                  tLogRecord.setECID( AppsExecutionContext.getECID() );
                  tLogRecord.setECIDSequenceNumber(AppsExecutionContext.getECIDSequenceNumber());
              }
	  }
	  ThreadLogEventManager.log( tLogRecord );
  }
  }

  /**
   * Like write, but pString is already encoded message text: it is parsed through
   * ErrorStack.parseEncodedMessage first and then logged with the encoded flag set.
   */
  public void writeEncoded(Object pThis, String pString, int pSeverity)
  {
      if( (pString == null) )
          return;

      if( (mDebugEventManager.isLoggable(pSeverity)) ||
          (ThreadLogEventManager.isLoggable(pSeverity)) )
      {
          ErrorStack.parseEncodedMessage(pString);
          writeCanonical( EventManagerUtil.mapClassToModule(pThis), pString, pSeverity, true);
      }

  }

  /**
   * Encoded form with a method and label in the module name; it follows the same order as the
   * short form: parse, then log.
   */
  public void writeEncoded(Object pThis, String pMethodName,
                           String pLabel, String pString, int pSeverity)
  {
      if( (pString == null) )
          return;

      if( (mDebugEventManager.isLoggable(pSeverity)) ||
          (ThreadLogEventManager.isLoggable(pSeverity)) )
      {
  
          ErrorStack.parseEncodedMessage(pString);

	  String lModuleName = toExtendedClassName(EventManagerUtil.mapClassToModule(pThis), 
	                                           pMethodName, pLabel);

          writeCanonical( lModuleName, pString, pSeverity, true);
      }

  }


  /**
   * The message's encoded text is logged with the encoded flag set, under the module mapped from
   * pThis.
   */
  public void write(Object pThis, Message pMessage, int pSeverity)
  {
      if( (pMessage == null) )
          return;

      if( (mDebugEventManager.isLoggable(pSeverity)) ||
          (ThreadLogEventManager.isLoggable(pSeverity)) )
      {
          String tMessageString = pMessage.getEncodedText();
	  writeCanonical( EventManagerUtil.mapClassToModule(pThis), tMessageString, pSeverity, true);
      }
  }

  /**
   * Same as the Message overload above, but the module is extended with the method and label.
   */
  public void write(Object pThis, String pMethodName, String pLabel,
                    Message pMessage, int pSeverity)
  {
      if( (pMessage == null) )
          return;

      if( (mDebugEventManager.isLoggable(pSeverity)) ||
          (ThreadLogEventManager.isLoggable(pSeverity)) )
      {
          String tMessageString = pMessage.getEncodedText();
          String lModuleName = toExtendedClassName(EventManagerUtil.mapClassToModule(pThis),pMethodName, pLabel);
      
	  writeCanonical( lModuleName, tMessageString, pSeverity, true);
      }

  }

    /**
     * Dispatches on the runtime type: a Class is tested by its name, a String is used directly as
     * the module, and any other object is tested by its class; null gives false.
     */
    public boolean test(Object pThis, int pSeverity)
    {
        boolean tEnabled = false;
        
        if( (pThis == null ) )
            return false;
        
        // The level-only check is done first, so the module mapping is skipped when no sink wants
        // this level.
        if( mDebugEventManager.isLoggable(pSeverity) ||
            ThreadLogEventManager.isLoggable(pSeverity) )
        {
            if( pThis instanceof Class )
                tEnabled = test( (Class)pThis, pSeverity );

            else if( pThis instanceof String )
                tEnabled = isEnabled( (String)pThis, pSeverity );

            else
                tEnabled = test( pThis.getClass(), pSeverity );
        }

        return tEnabled;
    }
  
    /**
     * The class name is mapped to a module, and the result is true when either sink accepts that
     * module at this level; null gives false.
     */
    public boolean test(Class pClass, int pSeverity)
    {
        boolean tEnabled = false;
        String sClass;
        
        if( (pClass == null) )
            return tEnabled;
        
        if( mDebugEventManager.isLoggable(pSeverity) ||
            ThreadLogEventManager.isLoggable(pSeverity) )
        {
            sClass = EventManagerUtil.mapClassToModule(pClass.getName());
            
            if( mDebugEventManager.isLoggable(sClass,pSeverity) ||
                ThreadLogEventManager.isLoggable(sClass,pSeverity) )
                tEnabled = true;
        }
      
        return tEnabled;
      }
      
      /**
       * Joins the non-null parts with dots: ("a.B", null, null) gives "a.B", ("a.B", "run", null)
       * gives "a.B.run", ("a.B", null, "x") gives "a.B.x", and all three give "a.B.run.x".
       */
      private String toExtendedClassName( String pClassName, String pMethodName, String pLabel )
      {  
          String tExtendedClassName;
      
          if(pLabel == null) 
          {
              if(pMethodName == null)
                  tExtendedClassName = pClassName;
            else 
                tExtendedClassName = (new StringBuffer(pClassName)).append(".").append(pMethodName).toString();
          }
          else
          {
              if(pMethodName == null)
                  tExtendedClassName = (new StringBuffer(pClassName)).append(".").append(pLabel).toString();
            else
                tExtendedClassName = (new StringBuffer(pClassName)).append(".").append(pMethodName).append(".").append(pLabel).toString();
          }
      
          return tExtendedClassName;
      }

  /**
   * Returns a new logger bound to ctx that shares this one's manager, or null when ctx is null or
   * is already this logger's context.
   */
  public Object clone( Context ctx )
  {
     if( ctx != null && ctx != mAppsContext )
        return new AppsLog( (AppsContext)ctx, this );
     return null;
  }

  public String toString()
  {
    StringBuffer r = new StringBuffer();

    r.append("[")
     .append(RCS_ID)
     .append(" @")
     .append(hashCode())
     .append(" {");

    // Any exception raised while turning the profile store into text is swallowed, so toString
    // still returns the brackets.
    try {
       r.append(mProfStore);
    } catch( Exception e ) {
    }

    r.append("}]");

    return r.toString();
  }

    /**
     * With no language, null is passed through to the manager's lookup.
     */
    public String getMessageText(int log_sequence_id )
    {
	return getMessageText( log_sequence_id, null );
    }

  /**
   * Looks up the text stored for a log sequence, such as the one returned to the attachment
   * writers, through the manager.
   */
  public String getMessageText(int log_sequence_id, String lang)
  {
      return mDebugEventManager.getMessageText( log_sequence_id, lang );
  }

    // Sets the wrapper class name used when inferring the calling module.
  public static void setLoggingWrapper(String pLoggingWrapper)
  {
    // Static: the setting affects caller inference for every instance.
    mLoggingWrapper = pLoggingWrapper;
  }

  /**
   * Returns pModule, or "MODULE_UNKNOWN" for null, unless inference is on and pModule has no dot;
   * in that case the caller is taken from a fresh stack trace and used only if its name contains a
   * dot.
   */
  private String createModule(String pModule) 
  {
    // If module (caller) is not infered then pModule is used.
    // If the caller is infered but the pModule is not
    // a fully qualified class name (contains a "."), then
    // the infered module name is used only if it is a
    // fully quallified class name .
    if(inferModule && 
			((pModule == null) ||  (pModule.indexOf(".") < 0) ))
    {
	String newModule = null;

	// Attempt to figure out caller via exception stack trace.
	Exception ex = new Exception();
	// The stack trace of a newly created exception lists the current call chain, including the
	// frames below the logging call.
	String stackTrace = StackTrace.getStackTrace(ex);
	int begin=-1;

	// Used to get caller of wrapper class - default is from write.
	if((mLoggingWrapper != null) && 
	   (mLoggingWrapper.indexOf(".") >= 0))
	{
	    // lastIndexOf finds the deepest frame of the wrapper, so the next frame found after it is
	    // the wrapper's caller.
	    begin = stackTrace.lastIndexOf(mLoggingWrapper);
	}

	if(begin == -1)
	{
		    // Used when no wrapper is set, the wrapper name has no dot or it is not in the trace.
		    begin = stackTrace.lastIndexOf("AppsLog.write");
	}
	/*
	 * Start here and look for next "at"
	 */
	if(begin != -1)
	{
	    // Example: for the frame line "\tat com.x.Foo.bar(Foo.java:10)", begin lands on "at", and
	    // adding 3 skips "at" and the space, so begin points at the "c".
	    begin = stackTrace.indexOf("at", begin);
	    if(begin > 0)
	    {
		/*
		 * The java method name begins three 
		 * characters after "at".
		 */
		begin = begin + 3;
		
		/*
		 * Find beginning of parameter list
		 */
		int end = stackTrace.indexOf("(", begin);
		// The text between that point and the next "(" is the qualified method name, such as
		// "com.x.Foo.bar".
		if(end > 0)
		{
		    /*
		     * Qualified method name of the caller
		     */
		    newModule = stackTrace.substring(begin, end);
		    
		}
	    }
	}
	/*
	 * Check if caller is qualified.
	 */
	if((newModule != null) && 
	   (newModule.indexOf(".") >= 0))
	{
	    // Kept only when the caller name contains a dot; otherwise the fallback below applies.
	    return newModule;
	}
	else
	{
	    return pModule==null?"MODULE_UNKNOWN":pModule;
	}
    }
    else
    {
	return pModule==null?"MODULE_UNKNOWN":pModule;
    }
  }

    /**
     * Static buffering controls act on ThreadLogEventManager only; no instance state is involved.
     */
    public static boolean startBufferingLog(String pBuffSeverity, String pModuleFilter)
    {
	return ThreadLogEventManager.startThreadLogBuffering(pBuffSeverity, pModuleFilter);
    }
    
    public static boolean isBufferingLogEnabled()
    {
	return ThreadLogEventManager.isLoggingEnabled();
    }

    public static boolean isBufferingLogEnabled(Thread pThread)
    {
	return ThreadLogEventManager.isLoggingEnabled(pThread);
    }
    
    /**
     * The answer comes from ThreadLogEventManager.isLoggable with pSeverity alone.
     */
    public static boolean isBufferingLogEnabled(Thread pThread, int pSeverity)
    {
	return ThreadLogEventManager.isLoggable(pSeverity);
    }

    public static boolean stopBufferingLog()
    {
	return ThreadLogEventManager.stopThreadLogBuffering();
    }

    public static void cleanupBufferedLogs()
    {
	ThreadLogEventManager.cleanUpThreadLogBuffers();
    }

    /**
     * Returns the records buffered by ThreadLogEventManager as a Vector.
     */
    public static Vector getBufferedLogMessages()
    {
	return ThreadLogEventManager.getThreadLogRecords();
    }
  
    public static String getBufferedLogMessagesForJSP()
    {
        return ThreadLogEventManager.getThreadLogMessages();
    }

    /**
     * Returns -1 when there is no context, such as for the anonymous logger built without one.
     */
    private int getUserId()
    {
    int uid = -1;
	if( mAppsContext != null )
	    uid =  mAppsContext.getUserId();
	return uid;
    }

    
    /**
     * The manager owns the connections; every borrowed one must be handed back through
     * releaseLogConnection.
     */
    private Connection getLogConnection() {
	return mDebugEventManager.getLogConnection();
    }

    private void releaseLogConnection( Connection pConn) {
	mDebugEventManager.releaseLogConnection(pConn);
    }

    /**
     * The int is boxed so that metricInternal can choose the numeric bind by its type.
     */
    public void workMetric(String pModule,String pMetricCode, int pMetricValue)
    {
	metricInternal(pModule,pMetricCode,new Integer(pMetricValue));
    }

    public void workMetric(String pModule, String pMetricCode, java.sql.Date pMetricValue)
    {
	metricInternal(pModule,pMetricCode,pMetricValue);
    }

    /**
     * Binds the value to exactly one of parameters 3 to 5, matching its type, and sets the other
     * two to NULL; module, code, JVM id and thread are bound the same way for every type.
     */
    private void metricInternal(String pModule,String pMetricCode, Object pMetricValue)
    {
	Connection tConn =getLogConnection();
	String tSql = null;

	// Without a connection from the manager, no metric is recorded and nothing is reported.
	if(tConn!=null)
	{
	    tSql = "BEGIN FND_LOG_REPOSITORY.METRIC_INTERNAL_WITH_CONTEXT(MODULE=>:1,METRIC_CODE=>:2,METRIC_VALUE_STRING=>:3,METRIC_VALUE_NUMBER=>:4,METRIC_VALUE_DATE=>:5,JVM_ID=>:6,THREAD_ID=>:7);END;";

	    OracleCallableStatement tStmt = null;

	    try
	    {
		// The cast needs the connection to return the vendor driver's OracleCallableStatement from
		// prepareCall.
		tStmt = (OracleCallableStatement) tConn.prepareCall(tSql);

		tStmt.setString(1,pModule);
		tStmt.setString(2,pMetricCode);

		tStmt.setString(6,EventManagerUtil.JVM_ID);
		tStmt.setString(7,Thread.currentThread().toString());

		if(pMetricValue instanceof String)
		{
		    tStmt.setString(3,(String)pMetricValue);
		    tStmt.setNull(4,java.sql.Types.INTEGER);
		    tStmt.setNull(5,java.sql.Types.DATE);
		}
		else if(pMetricValue instanceof Integer)
		{
		    int intValue = ((Integer) pMetricValue).intValue();

		    tStmt.setInt(4,intValue);
		    tStmt.setNull(3,java.sql.Types.VARCHAR);
		    tStmt.setNull(5,java.sql.Types.DATE);
		}
		else if(pMetricValue instanceof java.sql.Date)
		{
		    tStmt.setDate(5,(java.sql.Date)pMetricValue);
		    tStmt.setNull(3,java.sql.Types.VARCHAR);
		    tStmt.setNull(4,java.sql.Types.INTEGER);
		} 
		else
		{
		    // Any other value type stops without execution; the finally block still closes the
		    // statement and releases the connection.
		    return;
		}

		tStmt.execute();
	    }
	    catch(SQLException sqle)
	    {
		// errors are ignored
	    }
	    finally
	    {
		try
		{
		    if(tStmt != null)
			tStmt.close();
		}
		catch(SQLException sqle)
		{}

		// Runs for success, failure and the early return alike, so the connection always goes back
		// to the manager.
		releaseLogConnection(tConn);
	    }
	}
    }
                                                                                                                                     
    /**
     * Runs a parameterless database procedure on a borrowed connection; SQL errors are ignored,
     * and the connection is released in finally.
     */
    public void workMetricsEvent()
    {
	Connection tConn =getLogConnection();
	String tSql = null;

	if(tConn!=null)
	{
	    tSql = "BEGIN FND_LOG_REPOSITORY.METRICS_EVENT_INT_WITH_CONTEXT;END;";

	    CallableStatement tStmt = null;

	    try
	    {
		tStmt = tConn.prepareCall(tSql);

		tStmt.execute();
	    }
	    catch(SQLException sqle)
	    {
		// errors are ignored
	    }
	    finally
	    {
		try
		{
		    if(tStmt != null)
			tStmt.close();
		}
		catch(SQLException sqle)
		{}

		releaseLogConnection(tConn);
	    }
	}
    }

  /**
   * ClassNotFoundException is rethrown as NoClassDefFoundError with the original as its cause, so
   * callers need no checked exception handling.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
  /**
   * Lazily filled cache of this class object, used both for _self and as the lock in
   * getAnonymousLog.
   */
  static Class appsLogClass;
}
