/*
 * Pools plain database connections keyed by the USER_PWD string. A GenericConn opens its
 * connection through the CONNECTION_MANAGER attribute and counts as initializable only for a
 * request with an equal USER_PWD. Each borrowed entry is remembered under its Connection, so a
 * caller gives it back by passing that Connection as the CONNECTION attribute to returnObject.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.Poolable;

/**
 * The pool of plain database connections of a ConnectionManager: each connection is opened with
 * the user and password given in the USER_PWD attribute and is taken back by its connection.
 */
public class GenericConnPool extends Pool
{
  private static final GenericConnPool sInstance = new GenericConnPool();

  /**
   * Borrowed entries, keyed by their Connection: filled by borrowObject and emptied by
   * returnObject.
   */
  private Hashtable mBorrowed = new Hashtable();

  public static GenericConnPool getInstance()
  {
    return sInstance;
  }

  public Class getPoolableClass()
  {
    return GenericConn.class;
  }

  public Poolable borrowObject(Hashtable pAttributes)
  {
    Poolable p = super.borrowObject(pAttributes);
    // A Hashtable takes no null key, so an entry whose connect gave no connection is not
    // remembered and cannot be given back through returnObject(Hashtable).
    if( p instanceof GenericConn && ((GenericConn)p).getConnection() != null )
    {
      mBorrowed.put(((GenericConn)p).getConnection(), p);
    }
    return p;
  }

  public void returnObject(Hashtable pAttributes)
  {
    Object conn = pAttributes.get(Const.CONNECTION);
    // A connection not borrowed from this pool, or one given back a second time, finds no entry
    // and is ignored.
    Poolable p = conn == null ? null : (Poolable)mBorrowed.remove(conn);
    if( p != null )
    {
      returnObject(p);
    }
  }

  /**
   * One pooled connection, for one user.
   */
  public static class GenericConn implements Poolable, ConnectionContainer
  {
    private Connection mConn;
    private String mUserPwd;
    private Thread mBorrower;
    private boolean mNeedAppInit;

    public GenericConn(Hashtable pAttributes)
    {
      ConnectionManager cm = (ConnectionManager)pAttributes.get(Const.CONNECTION_MANAGER);
      mUserPwd = (String)pAttributes.get(Const.USER_PWD);
      // Without a manager or USER_PWD, no connection is opened and mConn stays null, so isUsable
      // reports false.
      if( cm != null && mUserPwd != null )
      {
        mConn = cm.dbConnect(mUserPwd);
      }
    }

    public boolean initialize(Hashtable pAttributes)
    {
      return initializable(pAttributes);
    }

    /** A plain database connection: no applications session to initialise unless set. */
    public boolean needAppInit()
    {
      return mNeedAppInit;
    }

    public void setNeedAppInit(boolean pNeedAppInit)
    {
      mNeedAppInit = pNeedAppInit;
    }

    public boolean initializable(Hashtable pAttributes)
    {
      return mUserPwd != null && mUserPwd.equals(pAttributes.get(Const.USER_PWD));
    }

    public int initializationCost(Hashtable pAttributes)
    {
      // Returns 0 when the user/password matches and -1 otherwise, which marks this entry as unfit
      // for that request.
      return initializable(pAttributes) ? 0 : -1;
    }

    public boolean isUsable()
    {
      try
      {
        return mConn != null && !mConn.isClosed();
      }
      catch( java.sql.SQLException e )
      {
        return false;
      }
    }

    public boolean isReusable()
    {
      return isUsable();
    }

    public void dispose()
    {
      oracle.apps.fnd.util.JDBC.close(mConn);
      // Nulling the field after closing makes isUsable and isReusable false for a disposed entry.
      mConn = null;
    }

    public Object primaryKey()
    {
      return mUserPwd;
    }

    public Object primaryKey(Hashtable pAttributes)
    {
      return pAttributes.get(Const.USER_PWD);
    }

    public void setBorrowingThread(Thread pThread)
    {
      mBorrower = pThread;
    }

    public Thread getBorrowingThread()
    {
      return mBorrower;
    }

    public Connection getConnection()
    {
      return mConn;
    }

    public void setConnection(Connection pConn)
    {
      mConn = pConn;
    }
  }
}
