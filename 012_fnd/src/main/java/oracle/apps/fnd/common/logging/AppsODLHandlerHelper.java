/*
 * Reflectively looks up the ODL logging classes once, when the class is loaded, and caches the ODL
 * levels that AppsODLHandler maps record levels 3 to 6 and any other level onto. The static block
 * first reads a system property that decides whether internal failures are printed to standard
 * error. It then calls setODLFlag and, if that succeeded, reads the level constants. Any failure
 * clears the shared flag and stores the exception in a public static field, and the level getters
 * then return null or partly filled values.
 */
package oracle.apps.fnd.common.logging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.logging.Level;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 *  <p><code>AppsODLHandlerHelper</code> is a helper class used by the
 *  <code>AppsODLHandler</code> class.
 *
 *  <p>Looks up the ODL defined levels that the AppsLogger levels
 *  are translated into.
 **/
abstract class AppsODLHandlerHelper
  implements DatabaseClass
{
  public final static String RCS_ID="$Header: AppsODLHandlerHelper.java 120.3 2006/05/25 17:55:06 asmith noship $";
  // ODLHandler access variables
  private static Class  mODLHandlerClass     = null;
  private static Method mMethGetLevel        = null;
  private static Object mODLHandler          = null;
  private static Class  mODLLevelClass       = null;
  private static Field  mFieldNotification   = null;
  private static Field  mFieldWarning        = null;
  private static Field  mFieldError          = null;
  private static Field  mFieldInternalError  = null;
  private static Class  mMessageTypeClass    = null;
  private static Field  mFieldUnknown        = null;
  private static boolean mOdlFlag = true;

  public static Exception mSetODLFlagException = null;
  public static Exception mODLLevelException   = null;

  /**
   * Only the value "true", in any letter case, turns internal messages on; a missing property or
   * any other value leaves them off.
   */
  private static final String APPS_ODL_INTERNAL_MESSAGES_PROPERTY = "AFLOG_APPS_ODL_INTERNAL_MESSAGES";

  private static boolean mIsAppsODLInternalMessagesFlag = false;

  /**
   * Looks up the ODL levels. Sets ODL Log Flag.
   */
  static {
    String appsODLInternalMessageProperty =
                      System.getProperty( APPS_ODL_INTERNAL_MESSAGES_PROPERTY );
    if( appsODLInternalMessageProperty != null &&
            appsODLInternalMessageProperty.compareToIgnoreCase("true") == 0 ) {
      mIsAppsODLInternalMessagesFlag = true;
    }
    // Must run before the field reads below, because it fills the Class, Field and Method
    // references they use.
    setODLFlag();
    mNotification  = null;
    mWarning       = null;
    mError         = null;
    mInternalError = null;
    mUnknown       = null;
    if( mOdlFlag ) {
      try {
        // These are static fields, so Field.get ignores its argument; passing the class object is
        // harmless.
        mNotification  = (Level)mFieldNotification.get(mODLLevelClass);
        mWarning       = (Level)mFieldWarning.get(mODLLevelClass);
        mError         = (Level)mFieldError.get(mODLLevelClass);
        mInternalError = (Level)mFieldInternalError.get(mODLLevelClass);
        // The unknown level is not a constant; ODLLevel.getLevel is called with
        // MessageType.UNKNOWN and the int 0.
        Object messageType = mFieldUnknown.get(mMessageTypeClass);
        Object getLevelArguments[] = {messageType, new Integer(0)};
        mUnknown = (Level)mMethGetLevel.invoke(mODLLevelClass,
          getLevelArguments);
      } catch( Exception ex ) {
        // An exception part way through leaves the earlier levels set and the later ones null. For
        // example, a failure in getLevel keeps mNotification through mInternalError but leaves
        // mUnknown null.
        mOdlFlag = false;
        mODLLevelException = ex;
        if( mIsAppsODLInternalMessagesFlag ) {
          System.err.println(mODLLevelException);
        }
      }
    }
  }

  /**
   *  Loads the ODL classes; turns the ODL flag off if they are missing.
   */
  private static void setODLFlag() {
    // The lookups run in order, so the first missing class, field or method stops the rest and
    // leaves their references null.
    try {
      mODLHandlerClass = Class.forName(
        "oracle.core.ojdl.logging.ODLHandler"
      );
      mMessageTypeClass = Class.forName(
        "oracle.core.ojdl.MessageType"
      );
      mFieldUnknown = mMessageTypeClass.getField("UNKNOWN");
      mODLLevelClass = Class.forName(
        "oracle.core.ojdl.logging.ODLLevel"
      );
      Class getLevelClassParams[] = { mMessageTypeClass, Integer.TYPE };
      mMethGetLevel = mODLLevelClass.getMethod(
        "getLevel", getLevelClassParams
      );
      mFieldNotification  = mODLLevelClass.getField("NOTIFICATION");
      mFieldWarning       = mODLLevelClass.getField("WARNING");
      mFieldError         = mODLLevelClass.getField("ERROR");
      mFieldInternalError = mODLLevelClass.getField("INTERNAL_ERROR");
    } catch( Exception ex ) {
      mOdlFlag = false;
      mSetODLFlagException = ex;  
      if( mIsAppsODLInternalMessagesFlag ) {
        System.err.println(mSetODLFlagException);
      }
    }
  }

  /**
   *  Returns whether ODL is available.
   *
   */
  public static boolean getOdlFlag() {
    return( mOdlFlag );
  }

  /**
   * These declarations have no initializers, so the values assigned in the static block above are
   * not reset when these lines are reached.
   */
  private static Level mNotification;
  private static Level mWarning;
  private static Level mError;
  private static Level mInternalError;
  private static Level mUnknown;

  // Return ODL Notification
  public static Level getNotification() {
    return( mNotification );
  }

  // Return ODL Warning
  public static Level getWarning() {
    return( mWarning );
  }

  // Return ODL Error
  public static Level getError() {
    return( mError );
  }

  // Return ODL Internal Error
  public static Level getInternalError() {
    return( mInternalError );
  }

  // Return ODL UNKNOWN
  public static Level getUnknown() {
    return( mUnknown );
  }

  static boolean getIsAppsODLInternalMessagesFlag() {
    return( mIsAppsODLInternalMessagesFlag );
  }
}
