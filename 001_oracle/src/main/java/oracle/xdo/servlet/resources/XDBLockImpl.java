/*
 * Represents a lock taken by XDBConfigProvider.getLock, which created a ".lock" resource for the
 * locked path under the admin folder. Release deletes that resource on a fresh connection, so a
 * later getLock call can create it again. Failures are only logged; the lock file then remains
 * until getLock removes it once it is over 60 seconds old.
 */
package oracle.xdo.servlet.resources;

import java.sql.Connection;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;

public class XDBLockImpl extends FileLock
{
  protected String m_absPath;

  /** DataSource */
  private DataSource m_dataSource;

  public XDBLockImpl(String absPath, DataSource ds)
  { 
    m_absPath = absPath;
    m_dataSource = ds;
  }

  /**
   * Get the path of the file being locked
   */
  public String getFilePath()
  {
    return m_absPath;
  }

  /**
   * Unlock the lock obtained. The lock must be explicitly obtained by
   * calling getLock
   * @see ConfigProvider#getLock
   */   
  public void release()
  {
    // Rebuilds the same path that getLock created: admin folder plus the stored path, which
    // already starts with "/", plus ".lock".
    String path = GlobalContext.getAdminFolder()+m_absPath + ".lock";
    Connection conn = null;
    try
    {
      if( m_dataSource != null)
      {
        conn = m_dataSource.getConnection();
      }
      if(conn==null)
      {
        throw new DataException("Can not establish database connection: unable to connect to XDB repository");
      }

      XDBUtil.deleteResource(conn, path);
    } catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      if(m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }
}
