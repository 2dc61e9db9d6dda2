/*
 * Bundles a JDBC connection with its session id, a caller-supplied time, owner, database
 * identifier and flags, plus user, responsibility and NLS settings read from an EnvironmentStore.
 * The two constructors that take a store copy every setting at once through setEnvVars. After
 * that, the NLS getters go back to the store only while their field is null. The setters override
 * a value, or, given null, make the next get reload it. The one-argument constructor sets no
 * store, so the lazy getters must not meet a null field on such objects. Equality follows the
 * wrapped connection.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;

import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Utility class to wrap around connections together with their
 * session and NLS environment settings.
 */
public class DBConnectionObj implements ConnectionContainer
{
  @SuppressWarnings("unused")
  public static final String RCS_ID =
        VersionInfo.recordVersion(
            "$Header: DBConnectionObj.java 120.1 2005/09/28 12:49:55 devuser1 ship $",
            DBConnectionObj.class);

  Connection mConn;
  String     mSessionId;
  long       mTime;
  String     mOwner;
  boolean    mNew;
  boolean    mNeedAltSession;
  boolean    mNeedAppInit;
  String     mDBIdentifier;
  String     mLang;
  String     mUser;
  String     mResp;
  String     mDate;
  String     mDateLang;
  String     mNumericChar;
  EnvironmentStore mEnv;

  /**
   * Starts a wrapper that still needs alter-session and application initialisation. mEnv is
   * assigned before setEnvVars because setEnvVars reads from it.
   */
  DBConnectionObj( Connection c, String sessionId, long t, String sDBIdentifier, EnvironmentStore env)
  {
    mConn     = c;
    mSessionId = sessionId;
    mTime     = t;
    mDBIdentifier = sDBIdentifier;
    mEnv = env;
    setEnvVars();

    mNeedAltSession = true;
    mNeedAppInit = true;
  }

  /**
   * Creates a wrapper with no connection, which setConnection can attach later. Both need flags
   * keep their default false here, unlike in the constructor that takes a connection.
   */
  DBConnectionObj( String sessionId, long t, String sDBIdentifier, EnvironmentStore env)
  {
    mConn     = null;
    mTime     = t;
    mDBIdentifier = sDBIdentifier;
    mSessionId = sessionId;
    mEnv = env;
    setEnvVars();
  }

  DBConnectionObj( Connection c )
  {
    mConn = c;
    mSessionId = null;
  }

  public void status() { }

  /**
   * Wrappers are equal when the other one holds a non-null connection equal to this one's. So
   * wrappers without connections never equal each other, and one with a null mConn is not even
   * equal to itself.
   */
  public boolean equals(Object o)
  {
    if (o instanceof DBConnectionObj)
    {
      DBConnectionObj temp = (DBConnectionObj)o;

      return (temp.getConnection() != null &&
              temp.getConnection().equals(mConn));
    }

    return false;
  }

  public Connection getConnection() { return mConn; }
  public String getLang() 
  { 
    // Unlike setEnvVars, this reload reads only NLS_LANGUAGE and does not fall back to
    // DISPLAY_LANGUAGE, so it can still return null.
    if( mLang == null ) {
      mLang = mEnv.getEnv( Const.NLS_LANGUAGE );
    }
    return mLang; 
  }
  public String getUser() { return mUser; }
  public String getResp() { return mResp; }
  public void setDate( String d )
  {
    mDate = d;
  }
  public String getDate() 
  { 
    // mDate is lazy loaded
    if( mDate == null) {
      mDate = mEnv.getEnv( Const.NLS_DATE_FORMAT );
    }
    
    return mDate; 
  }

  public void setDateLang( String lang )
  {
    mDateLang = lang;
  }
  public String getDateLang() 
  { 
    // mDateLang is lazy loaded
    if( mDateLang == null) {
      mDateLang = mEnv.getEnv( Const.NLS_DATE_LANGUAGE );
    }
    
    return mDateLang; 
  }

  public void setNumericChar( String nc )
  {
    mNumericChar = nc;
  }
  public String getNumericChar() 
  { 
    // mNumericChar is lazy loaded
    if( mNumericChar == null) {
      mNumericChar = mEnv.getEnv( Const.NLS_NUMERIC_CHARACTERS );
    }
    
    return mNumericChar; 
  }

  public void setNeedAltSession( boolean b )
  {
    mNeedAltSession = b;
  }
  public boolean needAltSession() 
  { 
    return mNeedAltSession; 
  }

  public void setNeedAppInit( boolean b )
  {
    mNeedAppInit = b;
  }
  public boolean needAppInit() 
  { 
    return mNeedAppInit; 
  }

  void setEnvVars()
  {
    // A missing NLS language falls back to the display language; the other values are copied as
    // found and may be null.
    mLang = mEnv.getEnv( Const.NLS_LANGUAGE );
    if( mLang == null) {
      mLang = mEnv.getEnv( Const.DISPLAY_LANGUAGE );
    }
    mUser = mEnv.getEnv( Const.USER_ID );
    mResp = mEnv.getEnv( Const.RESP_ID );
    mDate = mEnv.getEnv( Const.NLS_DATE_FORMAT );
    mDateLang = mEnv.getEnv( Const.NLS_DATE_LANGUAGE );
    mNumericChar = mEnv.getEnv( Const.NLS_NUMERIC_CHARACTERS );
  }

  public void setConnection(Connection c) { mConn=c; }

  String getSessionId() { return mSessionId;  }

  void setOwner(String o) { mOwner=o; }

  void setTime(long t) { mTime=t; }
  long getTime() { return mTime; }

  void setDBIdentifier(String sDBIdentifier) { mDBIdentifier = sDBIdentifier; }
  String getDBIdentifier() { return mDBIdentifier; }

  void setNew(boolean b) { mNew=b; }
  boolean isNew() { return mNew; }

  public String toString() 
  { 
    // Calculate how large to make the StringBuffer for the toString() fields.
    final String connString = String.valueOf(mConn);
    // The capacity is only an estimate: a fixed 120, the connection text, 4*30 for the numeric and
    // boolean fields, and the length of each non-null string. With a 40-character connection text
    // and all strings null, it comes to 120+40+120 = 280. StringBuffer grows if this is too small.
    int initialCapacity = 120;
    initialCapacity += connString.length() + 4*30;
    initialCapacity += ((null == mSessionId)?0:mSessionId.length()) +
                       ((null == mOwner)?0:mOwner.length()) +
                       ((null == mDBIdentifier)?0:mDBIdentifier.length()) +
                       ((null == mLang)?0:mLang.length()) +
                       ((null == mUser)?0:mUser.length()) +
                       ((null == mResp)?0:mResp.length()) +
                       ((null == mDate)?0:mDate.length()) +
                       ((null == mDateLang)?0:mDateLang.length()) +
                       ((null == mNumericChar)?0:mNumericChar.length());
                       
    final StringBuffer result = new StringBuffer(initialCapacity);
    result.append("[").append(getClass().getName())
          .append("@").append(Integer.toHexString(hashCode())).append(" {");
    try
    {
      result.append(connString)
      .append(",SessionId=").append(mSessionId)
      .append(",Time=").append(mTime)
      .append(",Owner=").append(mOwner)
      .append(",New=").append(mNew)
      .append(",NeedAltSession=").append(mNeedAltSession)
      .append(",NeedAppInit=").append(mNeedAppInit)
      .append(",DBIdentifier=").append(mDBIdentifier)
      .append(",Lang=").append(mLang)
      .append(",User=").append(mUser)
      .append(",Resp= ").append(mResp)
      .append(",Date=").append(mDate)
      .append(",DateLang=").append(mDateLang)
      .append(",NumericChar=").append(mNumericChar);
    }catch (Exception e) {
      // does nothing
    }finally {
      // The finally closes the brace even when an append fails, keeping whatever fields were
      // already written.
      result.append("}");
    }
    result.append("]");
    return result.toString(); 
  }

}
