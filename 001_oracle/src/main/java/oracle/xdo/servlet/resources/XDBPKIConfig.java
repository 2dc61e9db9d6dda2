package oracle.xdo.servlet.resources;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;

/**
 * PKI settings are kept in /Security/pkiconfig.xml under the admin folder.
 */
public class XDBPKIConfig extends PKIConfig
{
  private DataSource m_dataSource;

  public XDBPKIConfig(DataSource ds)
  {
    super();
    m_dataSource = ds;
  }

  /**
   * Get the configuration file.
   * The PKIConfig class does the reading and writing of the file.
   */   
  public InputStream getInputStream() throws ResourceNotFoundException
  {
    Connection conn = null;
    try
    {
      if(m_dataSource != null)
      {
        conn = m_dataSource.getConnection();
      }
      if(conn==null)
      {
        throw new DataException("Can not establish database connection: unable to connect to XDB repository");
      }
      String path = GlobalContext.getAdminFolder()+"/Security/pkiconfig.xml";
      // A missing file gives null; a failure while reading raises ResourceNotFoundException.
      if(!XDBUtil.resourceExists(conn, path))
      {
        // No such file, just return null;
        return null;
      }
      return XDBUtil.getBlobContent(conn, path);
    } catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      throw new ResourceNotFoundException(e);
    }
    finally
    {
      if(m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }

  /**
   * Set the configuration file.
   * The PKIConfig class does the reading and writing of the file.
   */   
  public OutputStream getOutputStream() throws ResourceNotFoundException
  {
    String adminFolder = GlobalContext.getAdminFolder();
    String path = adminFolder+"/Security/pkiconfig.xml";
    try
    {
      // The connection passes to the stream, which writes on close; it is not released here.
      Connection conn = m_dataSource.getConnection();
      return new XDBOutputStream(conn, path);
    } catch (DataException e)
    {
      throw new ResourceNotFoundException(e);
    }
  }


}
