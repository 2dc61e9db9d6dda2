package oracle.apps.fnd.cache;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.apps.jtf.cache.generic.CacheContext;
import oracle.jdbc.OraclePreparedStatement;

/**
 ** Key-to-value loader that loads a cache value with a SQL query.
 **
 ** Subclasses supply the SQL through {@link #getLoadSql}, set its binds in
 ** {@link #setLoadBinds} and build the value from the first result row in
 ** {@link #load(Object, ResultSet)}.
 **
 ** @rep:scope public
**/
public abstract class GenericCacheLoader extends oracle.apps.jtf.cache.CacheLoader
{
  public static final String RCS_ID = "$Header: GenericCacheLoader.java 120.6 2007/02/05 05:13:24 mbrown ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(GenericCacheLoader.class);

  protected GenericCacheLoader ()
  {
  }
  /**
   * Each call returns a new loader whose SQL is always null. Every load through it therefore
   * yields null.
   */
  public static final GenericCacheLoader getInstance()
  {
    return new GenericCacheLoader () {
      protected String getLoadSql (Object pKey) throws FrameworkException {
        return null;
    }
    protected void setLoadBinds (Object pKey, OraclePreparedStatement pStmt) throws SQLException, FrameworkException {
    }
    protected Object load (Object pKey, ResultSet pRs) throws SQLException, FrameworkException {
        return null;
    }

    };
  }

  private AppsContext mCtx;

 /**
   * Returns the AppsContext object used to call the loader.
   */
  protected final AppsContext getAppsContext() {
    return mCtx;
  }

  /**
   * Without a context nothing can be read. This is also the fallback when the connection path
   * returns null.
   */
  public Object load (Object pKey) throws FrameworkException
  {
    // Given only a cache key, we have no context, so no data can be loaded.
    return null;
  }

  public Object load(Object pKey, CacheContext pCtx) throws FrameworkException
  {
    // Set mCtx here so subclasses can use it.
    // After we loaded the data, we null out mCtx in the finally clause.
    mCtx = ((AppsCacheContext)pCtx).getAppsContext();
    return load(pKey, mCtx);
  }

  public final Object load (Object pKey, AppsContext pCtx) throws FrameworkException
  {
    // Keeps an mCtx set by the caller, or takes pCtx when called directly. The finally clause
    // clears it either way. mCtx is a single field per loader, so getAppsContext is meaningful
    // only during a load call.
    if (null==mCtx)
      mCtx = pCtx;
    Object result = null;
    // A missing connection fails with NullPointerException before any SQL runs.
    Connection conn = pCtx.getJDBCConnection();
    if (null==conn)
      throw new NullPointerException("null Connection");
    try
    {
      result = load(pKey,conn);
    }
    finally
    {
      if (mCtx!=null)
        mCtx = null;
    }
  // A null result means no SQL was given, and it falls through to load(pKey). A query that finds
  // no row returns FND_UNDEFINED_VALUE instead, so the two cases stay distinct.
  if (null==result)
  {
    result = load(pKey);
  }
    return result;
  }

  protected Object load (Object pKey, Connection pConn) throws FrameworkException
  {
    return load (getLoadSql(pKey), pKey, pConn);        
  }

  protected final Object load (String pSql, Object pKey, Connection pConn) throws FrameworkException
  {
    // Null SQL means the key cannot be loaded, so no statement is prepared.
    if(null == pSql)
        return null;
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;    
    try
      {
        stmt = (OraclePreparedStatement)pConn.prepareStatement(pSql);
    
        // Binds must be set before executeQuery.
        setLoadBinds(pKey,stmt);
      
    rs = stmt.executeQuery();
        // Only the first row is loaded; no row yields the undefined value.
        if (rs.next())
            return load (pKey,rs);
        else    
            return Const.FND_UNDEFINED_VALUE;
      }
    catch(SQLException e)    
    {
      // SQLException is rethrown as FrameworkException with no message of its own.
      throw new FrameworkException(e, null);
    }    
    finally
      {
        // Runs after the return in the try as well, so the statement and result set are always
        // closed.
        JDBC.close(stmt,rs);
      }        
  }
  /**
   ** Get the primary key value SQL to load the cache value for
   ** the specified key. If no cache value can be loaded because
   ** the key is simply not legal or found (i.e. does not exist), then
   ** this method must return <code>null</code>.
   ** The SQL returned by this method is then parsed using
   ** {@link OraclePreparedStatement} and the bind parameters set
   ** using {@link #setLoadBinds} and results returned using {@link #load}.
   **
   ** @param pKey Key value used to load the cache value
   **
   ** @return SQL used to lookup the cached value, which <em>can be</em> <code>null</code>
   **
   ** @rep:scope protected
  **/
  protected abstract String getLoadSql (Object pKey) throws FrameworkException  ;

  /**
   ** Get the primary key bind values and set it on the statement to
   ** load the cache value for the specified key.
   **
   ** @param pKey Key value used to load the cache value
   ** @param pStmt Statement on which to set the key value
   **
   ** @rep:scope protected
  **/
  protected abstract void setLoadBinds (Object pKey, OraclePreparedStatement pStmt) throws SQLException, FrameworkException;

  /**
   * Load a cache value for using the primary key and the current result set row.
   * Any columns of interest and loaded from the result set.
   * @param pKey Key value used to load the cache value
   * @param pRs Result set already positioned on its first row.
   *
   * @return cache value found
   *
   * @rep:scope protected
  */
  protected abstract Object load (Object pKey, ResultSet pRs) throws SQLException, FrameworkException
  ;

  public String toString()
    {
        final String        clas=GenericCacheLoader.class.getName();
        final String        sups=super.toString();

        // The 50 allows for the brackets, "@", the hash, the revision text and "extends"; it only
        // sizes the buffer.
        final int           len = ( 50                 // rough fudge 
                                    + (clas.length())  // class name string length
                                    + (sups.length())  // super class
                                  );
  
        StringBuffer        s = new StringBuffer(len);

        s.append("[") // open string
         .append(clas)// class name string
         .append("@") // part of string
         .append(Integer.toHexString(hashCode()))   // identity hash code in hexadecimal
         .append(" ") // part of string
         .append("$Revision: 120.6 $") // revision control information
         .append(" ")      
         .append("extends")
         .append(" ")      
         .append(sups)      // complete constant string from super class
         .append("]");      // close string
  
        return s.toString();
    }       
}
