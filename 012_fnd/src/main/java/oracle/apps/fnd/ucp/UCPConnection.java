package oracle.apps.fnd.ucp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.pool.event.PoolListener;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleConnectionWrapper;

/**
 * A connection of the pool (UCPPool) as the applications get it: it hands every call on to the
 * pool's connection, and keeps what the pool and the connection manager track about it (its
 * physical label, who borrowed it, its owner, labels, whether the applications session still has
 * to be initialised, and the listeners of its owner).
 */
public class UCPConnection extends OracleConnectionWrapper
  implements ConnectionContainer, Poolable, PoolListener
{
  OracleConnection mConnection;
  String physicalId;
  String borrower;
  private Properties mProperties;
  private Object mContext;
  private Object mOwner;
  private boolean mNeedAppInit = true;
  private Thread mBorrowingThread;
  private final List<PoolListener> mListeners = new ArrayList<PoolListener>();

  public UCPConnection(OracleConnection conn)
  {
    super(conn);
    mConnection = conn;
    physicalId = conn == null ? "NULL" : conn.getClass().getName() + "@" + System.identityHashCode(conn);
  }

  /** The pool's connection under this one. */
  public OracleConnection physicalConnectionWithin()
  {
    return mConnection;
  }

  /** The properties one per line, the password hidden. */
  static String toString(Hashtable p)
  {
    StringBuffer s = new StringBuffer();
    if (p == null)
      return "";
    for (Enumeration e = p.keys(); e.hasMoreElements(); )
    {
      Object k = e.nextElement();
      s.append('\t').append(k).append('=').append("password".equals(k) ? "*******" : p.get(k)).append('\n');
    }
    return s.toString();
  }

  /** The labels and properties that the connection was asked for. */
  void setProperties(Properties p)
  {
    mProperties = p;
  }

  void setContext(Object ctx)
  {
    mContext = ctx;
  }

  void setOwner(Object owner)
  {
    mOwner = owner;
  }

  /** The package of the class that borrowed the connection. */
  void setBorrower(String borrower)
  {
    this.borrower = borrower;
  }

  /** The connection that callers use: this one. */
  UCPConnection getProxy()
  {
    return this;
  }

  void addListener(Object key, PoolListener listener)
  {
    mListeners.add(listener);
  }

  /** Gives the pool's connection back; the properties are those of the return. */
  void close(Hashtable props) throws SQLException
  {
    mListeners.clear();
    mConnection.close();
  }

  public void close() throws SQLException
  {
    close((Hashtable)null);
  }

  Poolable getPoolable()
  {
    return this;
  }

  // ConnectionContainer

  public UCPConnection getConnection()
  {
    return this;
  }

  public void setConnection(java.sql.Connection conn)
  {
    mConnection = (OracleConnection)conn;
  }

  public boolean needAppInit()
  {
    return mNeedAppInit;
  }

  public void setNeedAppInit(boolean b)
  {
    mNeedAppInit = b;
  }

  // Poolable

  public boolean initialize(Hashtable pAttributes)
  {
    return true;
  }

  public boolean initializable(Hashtable pAttributes)
  {
    return true;
  }

  public int initializationCost(Hashtable pAttributes)
  {
    return 0;
  }

  public boolean isUsable()
  {
    try
    {
      return !isClosed();
    }
    catch (SQLException e)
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
    try
    {
      close();
    }
    catch (SQLException e)
    {
      // already gone
    }
  }

  public Object primaryKey()
  {
    return physicalId;
  }

  public Object primaryKey(Hashtable pAttributes)
  {
    return physicalId;
  }

  public void setBorrowingThread(Thread pBorrowingThread)
  {
    mBorrowingThread = pBorrowingThread;
  }

  public Thread getBorrowingThread()
  {
    return mBorrowingThread;
  }
}
