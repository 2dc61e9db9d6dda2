package oracle.apps.fnd.common.logging;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 *  <p><code>AppsODLHandler</code> extends the <code>Handler</code> class
 *  and forwards log messages to ODL through a <code>Logger</code>.
 *
 *  <p>The supplemental attributes are sent to ODL as
 *  Execution Context attributes.
 *
 *  <p>Translates the AppsLogger levels into ODL defined levels.
 **/
class AppsODLHandler extends Handler
  implements DatabaseClass
{
  public final static String RCS_ID="$Header: AppsODLHandler.java 120.2 2006/05/18 16:26:55 jdoe noship $";
  // ODLHandler access variables
  private Class        mODLHandlerClass        = null;
  private Method       mMethSetSupplementalAttributes  = null;
  private Object       mODLHandler             = null;
  private Object       mParentODLHandler       = null;
  private String       mFormatPattern;
  private String       mFileName;
  private Exception    mErrorMessage           = null;
  private Logger       mLogger                 = null;
  private boolean      mOdlFlag                = true;
  private EventManager mEventManager           = null;
  private static Boolean mIsErrorManagerSet    = new Boolean(false);

  public static Exception mAppsODLHandlerException = null;
  public static Exception mSetLoggerException      = null;
  public static Exception mPublishException        = null;

  // ODL Supplemental Attributes
  final static String APPS_COMPONENT_TYPE        = "APPS_COMPONENT_TYPE";
  final static String APPS_COMPONENT_NAME        = "APPS_COMPONENT_NAME";
  final static String APPS_TRANSACTION_TYPE      = "APPS_TRANSACTION_TYPE";
  final static String APPS_COMPONENT_APP         = "APPS_COMPONENT_APP";
  final static String APPS_USER_ID               = "APPS_USER_NAME";
  final static String APPS_RESP_ID               = "APPS_RESP_ID";
  final static String APPS_APP_ID                = "APPS_APP_ID";
  final static String APPS_SESSION_ID            = "APPS_SESSION_ID";
  final static String APPS_THREAD_NAME           = "APPS_THREAD_NAME";
  final static String APPS_SOURCE                = "APPS_SOURCE";
  final static String APPS_LOG_MESSAGE           = "APPS_MESSAGE";
  // Object for non-supplemental apps event manager.
  final static String APPS_EVENT_MANAGER         = "APPS_EVENT_MANAGER";
  final static String APPS_LOG_RECORD            = "APPS_LOG_RECORD";


  /**
   *  Constructor
   **/
  AppsODLHandler(EventManager pEventManager, String pFileName)
  {
    this(pEventManager, pFileName, null);
  } // end Constructor

  /**
   *  Constructor that takes a format pattern.
   **/
  AppsODLHandler(EventManager pEventManager, String pFileName, String pFormatPattern)
  {
    // The handler keeps its own reference to the event manager as well as passing it up.
    super(pEventManager, 11);
    mEventManager = pEventManager;

    //
    // Set odlFlag value
    //
    mOdlFlag = AppsExecutionContext.getExecutionContextFlag();
    // Both the Execution Context flag and the helper's ODL flag must be on before the logger is
    // set up.
    if( mOdlFlag ) {
     mOdlFlag  = AppsODLHandlerHelper.getOdlFlag();
    }
    //
    // Set Logger
    //
    if( mOdlFlag ) {
      setLogger();
    }

    // The exception is raised only so it can be stored in a static field. That field is shared by
    // all instances, so the last failing constructor wins.
    try {
      if( ! mOdlFlag ) {
        throw new Exception("ODL dependancies not met");
      }
    } catch( Exception ex ) {
      mAppsODLHandlerException = ex;
      if( AppsODLHandlerHelper.getIsAppsODLInternalMessagesFlag() ) {
        System.err.println(mAppsODLHandlerException);
      }
    }
  } // end Constructor


  /**
   * sets the class Logger.
   *
   * setUseParentHandlers is set to false to turn the Logger
   * logging off. Logging will be handled by the ODL Handler.
   */
  private void setLogger() {
    try {
      // Every instance gets the same named Logger, so it is also the shared lock in publish.
      mLogger = Logger.getLogger(
        "oracle.apps"
      );
      // Without this, records would also reach the root logger's handlers and be written twice.
      mLogger.setUseParentHandlers(false);
    } catch( Exception ex ) {
      // If the Logger cannot be set up, ODL logging is turned off for this instance.
      mOdlFlag = false;
      mSetLoggerException = ex;
      if( AppsODLHandlerHelper.getIsAppsODLInternalMessagesFlag() ) {
        System.err.println(mSetLoggerException);
      }
    }
  }

  /**
   *  Sets Execution Context Attributes.
   */
  private void setExecutionContextAttributes(
    LogRecord pLogRecord
  ) {
    // The chain stops at the first step that turns the flag off. A missing ECID or an ECID of "-1"
    // means no Execution Context, so no attributes are written and publish logs nothing.
    mOdlFlag  = AppsODLHandlerHelper.getOdlFlag();
    if( mOdlFlag ) {
      String ecidString = null;
      ecidString = pLogRecord.getECID();
      if( ecidString == null ) {
        mOdlFlag = false;
      } else if( ecidString.compareTo("-1") == 0 ) {
        mOdlFlag = false;
      }
    }
    if( mOdlFlag ) {
      // Each setter returns false on failure, and every later attribute is then skipped.
      mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(
        APPS_COMPONENT_TYPE, pLogRecord.getComponentType()
      );
    }
    if( mOdlFlag ) {
      mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(
        APPS_USER_ID, String.valueOf(pLogRecord.getUserName())
      );
    }
    if( mOdlFlag ) {
      mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(
        APPS_RESP_ID, String.valueOf(pLogRecord.getRespId())
      );
    }
    if( mOdlFlag ) {
      mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(
        APPS_APP_ID, String.valueOf(pLogRecord.getAppId())
      );
    }
    if( mOdlFlag ) {
      mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(
        APPS_SESSION_ID, String.valueOf(pLogRecord.getSessionId())
      );
    }
    if( mOdlFlag ) {
      mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(
        APPS_THREAD_NAME, String.valueOf(pLogRecord.getThreadId())
      );
    }
    if( mOdlFlag ) {
      mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(
        APPS_SOURCE, String.valueOf(pLogRecord.getModule())
      );
    }
  }

  /**
   * Publishes a <code>LogRecord</code> which in turn handles it. The
   * <code>LogRecord</code> attributes are set in the Execution Context
   * and its message is logged at the matching ODL level.
   *
   * @param pLogRecord a <code>LogRecord</code> containing all the info
   *  that needs to be logged.
   * @return a <code>boolean</code> indicating whether the record
   *  has been successfully logged.
   */
  public boolean publish(LogRecord pLogRecord) {
    if( mLogger == null ) {
      return false;
    }
    boolean tResult;
    // Keeps another thread from overwriting the Execution Context
    // before this record has been logged.
    synchronized (mLogger) {
      // Clean up from previous message if publishing more than one message.
      cleanExecutionContext(true);
      setExecutionContextAttributes( pLogRecord );
      try {
        if( ! mOdlFlag ) {
          throw new Exception("ODL dependancies not met");
        }
        // Write log message, use default Format
        switch( pLogRecord.getLevel() ) {
        case 1:
          mLogger.log(Level.FINER,String.valueOf(pLogRecord.getMessage()));
          break;
        case 2:
          mLogger.log(Level.FINE,String.valueOf(pLogRecord.getMessage()));
          break;
        case 3:
          mLogger.log(AppsODLHandlerHelper.getNotification(),String.valueOf(pLogRecord.getMessage()));
          break;
        case 4:
          mLogger.log(AppsODLHandlerHelper.getWarning(),String.valueOf(pLogRecord.getMessage()));
          break;
        case 5:
          mLogger.log(AppsODLHandlerHelper.getError(),String.valueOf(pLogRecord.getMessage()));
          break;
        case 6:
          mLogger.log(AppsODLHandlerHelper.getInternalError(),String.valueOf(pLogRecord.getMessage()));
          break;
        default:
          mLogger.log(AppsODLHandlerHelper.getUnknown(),String.valueOf(pLogRecord.getMessage()));
          break;
        }
      } catch( Exception ex ) {
        mOdlFlag = false;
        mPublishException = ex;  
        System.err.println(mPublishException);
      }
      tResult = mOdlFlag;
    }
    // Returns false if the ODL check, the ECID check, any attribute write or the log call failed.
    return( tResult );
  } // end publish()
  
  /**
   * Clean Execution Context Attributes.
   *
   * @param  cleanAll a <code>boolean</code> flag to clean all attributes.
   */
  private void cleanExecutionContext(
    boolean cleanAll
  ) {
    // Removes the attributes left by the previous record so that stale values are not attached to
    // the next one.
    if( cleanAll ) {
      AppsExecutionContext.removeAttribute(APPS_COMPONENT_TYPE);
      AppsExecutionContext.removeAttribute(APPS_USER_ID);
      AppsExecutionContext.removeAttribute(APPS_RESP_ID);
      AppsExecutionContext.removeAttribute(APPS_APP_ID);
      AppsExecutionContext.removeAttribute(APPS_SESSION_ID);
      AppsExecutionContext.removeAttribute(APPS_THREAD_NAME);
      AppsExecutionContext.removeAttribute(APPS_SOURCE);
      AppsExecutionContext.removeAttribute(APPS_LOG_MESSAGE);
    }
  }

  /**
   * Publishes a <code>Vector</code> of records.
   *
   * @param pLogRecords a <code>Vector</code> containing one or more
   *  <code>LogRecord</code>s that need publishing.
   * @return a <code>boolean</code> representing the success/failure
   *  of the operation.
   */
   boolean publish(Vector pLogRecords) {
    if( ( pLogRecords != null ) && ( pLogRecords.size() > 0 ) ) {

      boolean          tSuccess    = true;
      LogRecord        tLogRecord  = null;

      // A record is removed only after it has been published, so one that fails stays at the head
      // for a later call. For example, with three records where the second fails, the first is
      // removed, false is returned and two records remain.
      while( ( tLogRecord = (LogRecord)pLogRecords.firstElement() ) != null ) {
        tSuccess = publish(tLogRecord);

        if( ! tSuccess ) {
          break;
        }
        else {
          // safe-delete the already published message
          synchronized( pLogRecords ) {
            // The vector is locked and its size checked again before removal because other code
            // may share it. The break on zero is needed because firstElement throws on an empty
            // vector instead of returning null.
            if( pLogRecords.size() != 0 ) {
              pLogRecords.removeElementAt(0);
            }
            if( pLogRecords.size() == 0 ) {
              break;
            }
          }
        }
      } // end while

      return tSuccess;
    } // end if

    // A null or empty vector counts as success.
    return true;
  } // end publish(Vector)

  public boolean getODLFlag() {
    // Reflects the outcome of the constructor or of the most recent publish.
    return( mOdlFlag );
  }

  /**
   * Indicates whether a <code>LogRecord</code> would be logged by this
   * <code>Handler</code>.
   *
   * @param pLogRecord a <code>LogRecord</code> to test for loggability.
   * @return a <code>boolean</code> representing whether the received record
   *  would be logged by this <code>Handler</code>.
   */
  boolean isLoggable(LogRecord pLogRecord) {
    // Every record is accepted, and filtering is left to the logger's level.
    return true;
  } // end isLoggable(LogRecord)

  /**
   * Forces any underlying loggers associated with this handler
   *  (if there are any) to flush whatever internally buffered records
   *  they may have accumulated.
   */
  void flush() {
    // nothing to do here - internal logging mechanisms will take care
    // of whatever buffering and flushing they're going to do
  } // end flush()

  /**
   * Forces any underlying i/o logging facilities to be closed
   *  (not applicable for ODL).
   */
  void close() {
    // nothing to do here -not applicable for ODL
  } // end close()

  private String format(LogRecord pLogRecord) {
    String tMessage = null;

    if( mFormatPattern == null ) {
      tMessage = pLogRecord.toString();
    }

    return tMessage;
  } // end format(LogRecord)

} // end class AppsODLHandler
