/*
 * Holds the fields of one log message with plain getters and setters for handlers to read when
 * they write it. Because clone is Object's, it gives a shallow copy, so a record can be kept or
 * changed apart from the one it came from.
 */
package oracle.apps.fnd.common.logging;

/**
 * One message to log: its level, module, text (plain or an encoded message), when and by which
 * session, user and thread it was written, and the execution context it belongs to.
 */
public class LogRecord implements Cloneable
{
  /** The type of a plain log record. */
  public static final int TYPE_LOG = 21;

  long mMillis;
  int mLevel;
  String mModule;
  String mMessage;
  boolean mEncoded;
  /**
   * Session, user, application and responsibility ids start at -1, so an id that was never set can
   * be told apart from id 0.
   */
  int mSessionId = -1;
  int mUserId = -1;
  String mThreadId;
  int mAppId = -1;
  int mRespId = -1;
  String mUserName;
  String mComponentType;
  String mComponentName;
  String mECID;
  int mECIDSequenceNumber;

  /**
   * Every plain record reports TYPE_LOG (21); a subclass can override this to report its own type.
   */
  public int getType() { return TYPE_LOG; }

  public long getMillis() { return mMillis; }
  public void setMillis(long pMillis) { mMillis = pMillis; }
  public int getLevel() { return mLevel; }
  public void setLevel(int pLevel) { mLevel = pLevel; }
  public String getModule() { return mModule; }
  public void setModule(String pModule) { mModule = pModule; }
  public String getMessage() { return mMessage; }
  public void setMessage(String pMessage) { mMessage = pMessage; }
  public boolean getEncoded() { return mEncoded; }
  public void setEncoded(boolean pEncoded) { mEncoded = pEncoded; }
  public int getSessionId() { return mSessionId; }
  public void setSessionId(int pSessionId) { mSessionId = pSessionId; }
  public int getUserId() { return mUserId; }
  public void setUserId(int pUserId) { mUserId = pUserId; }
  public String getThreadId() { return mThreadId; }
  public void setThreadId(String pThreadId) { mThreadId = pThreadId; }
  public int getAppId() { return mAppId; }
  public void setAppId(int pAppId) { mAppId = pAppId; }
  public int getRespId() { return mRespId; }
  public void setRespId(int pRespId) { mRespId = pRespId; }
  public String getUserName() { return mUserName; }
  public void setUserName(String pUserName) { mUserName = pUserName; }
  public String getComponentType() { return mComponentType; }
  public void setComponentType(String pComponentType) { mComponentType = pComponentType; }
  public String getComponentName() { return mComponentName; }
  public void setComponentName(String pComponentName) { mComponentName = pComponentName; }
  public String getECID() { return mECID; }
  public void setECID(String pECID) { mECID = pECID; }
  public int getECIDSequenceNumber() { return mECIDSequenceNumber; }
  public void setECIDSequenceNumber(int pNumber) { mECIDSequenceNumber = pNumber; }

  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch( CloneNotSupportedException e )
    {
      // Object.clone throws this only for classes that do not implement Cloneable, and this class
      // and its subclasses do. It is rethrown as an unchecked error, so callers need not declare
      // it.
      throw new InternalError(e.toString());
    }
  }

  public String toString()
  {
    // Gives one line of the form "[timestamp] LEVEL module: message", ending in the platform line
    // separator. Level 5 prints as ERROR and an unknown level as OFF, while a null module or
    // message prints as "null".
    return "[" + new java.sql.Timestamp(mMillis) + "] " + EventManagerUtil.stringValue(mLevel) + " "
           + mModule + ": " + mMessage + System.getProperty("line.separator");
  }
}
