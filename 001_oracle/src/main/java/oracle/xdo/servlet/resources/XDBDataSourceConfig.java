package oracle.xdo.servlet.resources;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;

/**
 * Data sources are kept in /DataSource/datasources.xml under the admin folder. Parsing into this
 * object is done by readDataSource in XDBConfigProvider.
 */
public class XDBDataSourceConfig extends DataSourceConfigImpl
{
  private DataSource m_dataSource;

  public XDBDataSourceConfig(DataSource ds)
  {
    super();
    m_dataSource = ds;
  }


  /**
   * Get the configuration file.
   * The DataSourceConfig class does the reading and writing of the file.
   */
  public InputStream getInputStream() throws ResourceNotFoundException
  {
    return getInputStream("/DataSource/datasources.xml");
  }

  /**
   * Get the input stream for reading the specified configuration file.
   * @param absPath is the file (starting with "/")
   * @return the input stream, or null if it could not be read
   */
  private InputStream getInputStream(String absPath)
  {
    // Returns null on any failure, including no connection. The connection is released before the
    // caller reads the stream.
    Connection conn = null;
    try
    {
      if(m_dataSource != null)
      {
        conn= m_dataSource.getConnection();
      }
      if(conn==null)
      {
        throw new DataException("Can not establish database connection: unable to connect to XDB repository");
      }
      String path = GlobalContext.getAdminFolder()+absPath;
      return XDBUtil.getBlobContent(conn, path);
    } catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      if( m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
    return null;
  }

  /**
   * Get the output stream for writing the data sources configuration file.
   * The content is stored when the stream is closed.
   * @return the output stream
   * @exception ResourceNotFoundException is thrown if no connection can be obtained
   */
  public OutputStream getOutputStream() throws ResourceNotFoundException
  {
    String adminFolder = GlobalContext.getAdminFolder();
    String path = adminFolder+"/DataSource/datasources.xml";
    try
    {
      // The connection passes to the stream, which uses it on close; it is released once the stream is closed.
      final Connection conn = m_dataSource.getConnection();
      return new FilterOutputStream(new XDBOutputStream(conn, path))
      {
        private boolean m_released = false;

        public void write(byte[] b, int off, int len) throws IOException
        {
          out.write(b, off, len);
        }

        public void close() throws IOException
        {
          try
          {
            super.close();
          }
          finally
          {
            if(!m_released)
            {
              m_released = true;
              m_dataSource.releaseConnection(conn);
            }
          }
        }
      };
    } catch (DataException e)
    {
      throw new ResourceNotFoundException(e);
    }
  }

  /**
   * To avoid unnecessary refresh of the data source config object
   * we'll check for the resource lastmodfied date to see if it changed
   */
  public static long lastModified(DataSource dataSource)
  {
    // Returns -1 when the file is absent or on error. readDataSource ignores values of 0 or less.
    String adminFolder = GlobalContext.getAdminFolder();
    String path = adminFolder+"/DataSource/datasources.xml";
    Connection conn = null;
    try
    {
      conn = dataSource.getConnection();
      Resource r = XDBUtil.getBlobResource(conn, path);
      if(r==null)
        return -1;
      return r.lastModified();
    } catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      dataSource.releaseConnection(conn);
    }
    return -1;
  }


  /**
   * Errors also give false, so an unreachable repository looks like a missing file and leads to an
   * empty config.
   */
  public static boolean fileExists(DataSource dataSource)
  {
    String adminFolder = GlobalContext.getAdminFolder();
    String path = adminFolder+"/DataSource/datasources.xml";
    Connection conn = null;
    try
    {
     conn = dataSource.getConnection();
      return XDBUtil.resourceExists(conn, path);
    } catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      dataSource.releaseConnection(conn);
    }
    return false;
  }

}
