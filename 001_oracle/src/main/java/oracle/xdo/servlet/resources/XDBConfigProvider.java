/*
 * Serves the server's configuration files and admin-space resources from an XDB repository reached
 * through a DataSource. Each path is resolved under the admin folder from GlobalContext, or under
 * a sibling Tools folder for tool resources. Most operations take a connection, call XDBUtil and
 * release the connection in finally, logging failures and returning null or false. The data
 * sources configuration is cached and is parsed again only when the stored file's last-modified
 * time changes. Locks are ".lock" resources that XDBLockImpl deletes, and writes to configuration
 * files go through XDBOutputStream, which stores its content on close.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;

import oracle.xdo.common.log.Logger;
import oracle.xdo.parser.v2.SAXParser;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.config.DataConnHandler;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.util.IOUtil;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * XDBConfigProvider reads configuration files from XDB and provides access
 * methods.
 */
public class XDBConfigProvider implements ConfigProvider
{
  /**
   * Last-modified time of datasources.xml that m_dataSourceConfig was parsed from; -1 means
   * nothing parsed yet, or the last parse failed, so the next check parses again.
   */
  protected long m_dataSourceTimestamp = -1;
  /**
   * Time in ms of the last readDataSource call made by getDataSourceConfig; starting at -1 makes
   * the first call read, since current minus -1 exceeds 30000.
   */
  protected long m_dataSourceLastRead = -1;

  /**
   * Supplies connections for every repository call; when it is null, the methods that check it
   * throw DataException internally and return null or false.
   */
  private DataSource m_dataSource;

  /**
   * Stays null until the first getDataSourceConfig call runs readDataSource.
   */
  protected XDBDataSourceConfig m_dataSourceConfig;
  protected XDBCUPSConfig m_cupsConfig;
  protected XDBPKIConfig m_pkiConfig;


  /**
   * The CUPS and PKI configs are built eagerly and share this DataSource, while the data sources
   * config is read lazily.
   */
  public XDBConfigProvider(DataSource ds)
  {
    m_dataSource = ds;
    m_cupsConfig = new XDBCUPSConfig(m_dataSource);
    m_pkiConfig = new XDBPKIConfig(m_dataSource);
  }

  public InputStream getDeliveryConfig() throws ResourceNotFoundException
  {
    return getInputStream("/Delivery/xdodelivery.cfg");
  }

  /**
   * Return the data sources configuration.
   */
  public DataSourceConfig getDataSourceConfig()
  {
    return getDataSourceConfig(false);
  }

  /**
   * Return the data sources configuration, re-reading it if refresh is
   * requested or the last read is more than 30 seconds old.
   */
  public DataSourceConfig getDataSourceConfig(boolean refresh)
  {
    long current = System.currentTimeMillis();

    // Example: with the last read at 1000 ms, a call at 25000 sees 24000, which is not above
    // 30000, and returns the cache; a call at 32000 sees 31000 and reads again. The read time is
    // updated even when readDataSource finds the file unchanged and keeps the old config.
    if (refresh || (current - m_dataSourceLastRead) > 30000) {
      readDataSource();
      m_dataSourceLastRead = current;
    }

    return m_dataSourceConfig;
  }

  public CUPSConfig getCUPSConfig()
  {
    return m_cupsConfig;
  }

  public PKIConfig getPKIConfig()
  {
    return m_pkiConfig;
  }

  public Resource getResource(String absPath)
  {
    // A null path returns null without touching the repository.
    if (absPath == null)
      return null;
    absPath = absPath.trim();
    Connection conn = null;
    try
    {
      if( m_dataSource != null)
      {
        conn = m_dataSource.getConnection();
      }
      // A missing data source or a null connection ends here; the DataException goes to the catch
      // below, which logs it and falls through to return null.
      if(conn==null)
      {
        throw new DataException("Can not establish database connection: unable to connect to XDB repository");
      }
      // The path is appended as given, so the caller must supply the leading "/"; unlike
      // writeResource, this method adds none.
      String path = GlobalContext.getAdminFolder() + absPath;
      XDBBlobResource res = XDBUtil.getBlobResource(conn, path);
      // The resource gets the DataSource so it can open its own connection later, because this one
      // is released in finally.
      if (res != null)
        res.setDataSource(m_dataSource);
      return res;
    } catch (Exception e) {
      Logger.log(this, e, Logger.EXCEPTION);
    }
    finally
    {
      // Runs on the return inside try as well, so the connection is released on every path.
      if(m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
    return null;
  }


  public Resource getToolResource(String absPath)
  {
    if (absPath == null)
      return null;
    absPath = absPath.trim();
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
      String adminFolder = GlobalContext.getAdminFolder();
      // Keeps the admin folder path up to its last "Admin" and appends "/Tools" to form the tools
      // root.
      String toolFolder = adminFolder.substring(0, adminFolder.lastIndexOf("Admin"))+"/Tools";
      String path = toolFolder + absPath;
      XDBBlobResource res = XDBUtil.getBlobResource(conn, path);
      if (res != null)
        res.setDataSource(m_dataSource);
      return res;
    } catch (Exception e) {
      Logger.log(this, e, Logger.EXCEPTION);
    }
    finally
    {
      if(m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
    return null;
  }

  public boolean deleteResource(String absPath)
  {
    if (absPath == null)
      return false;

    absPath = absPath.trim();
    // An empty path or "/" is refused, so this method never deletes the admin folder itself.
    if(absPath.length()==0 || absPath.equals("/")){
        return false;
    }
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


      String rootPath = GlobalContext.getAdminFolder();
      String path = rootPath + absPath;
      // A resource that is already absent counts as deleted and returns true.
      if(!XDBUtil.resourceExists(conn, path))
      {
        return true;
      }

      return XDBUtil.deleteResource(conn, path);
    } catch (Exception e) {
      Logger.log(this, e, Logger.EXCEPTION);
    }
    finally
    {
      if(m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
    return false;
  }



  public boolean writeResource(String absPath, InputStream content)
  {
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
      // Nothing is written unless the repository root exists; otherwise the method returns false
      // without creating folders.
      String rep = GlobalContext.getResourceRootPath();
      if(!XDBUtil.resourceExists(conn, rep))
      {
        return false;
      }

      String rootPath = GlobalContext.getAdminFolder();

      // A relative path such as "a/b.xml" becomes "/a/b.xml" before it is joined to the admin
      // folder.
      if (absPath!=null && !absPath.startsWith("/"))
        absPath = "/"+absPath;

      String path = rootPath+absPath;

      // An existing resource is replaced by delete and then create; the delete result is ignored
      // and only createResource decides the return value.
      if(XDBUtil.resourceExists(conn, path))
      {
        XDBUtil.deleteResource(conn, path);
        return XDBUtil.createResource(conn, path, content);
      } else
      {
        // The parent is everything before the last "/", e.g. admin folder "/root/Admin" plus
        // "/Reports/x.xml" gives "/root/Admin/Reports", which createFolders must create; an empty
        // parent skips folder creation.
        String parentPath = path.substring(0,path.lastIndexOf("/"));
        // not OK if it can not create folders as needed
        if(parentPath.length()==0 ||
           (parentPath.length()!=0 && XDBUtil.createFolders(conn, parentPath)))
        {
          return XDBUtil.createResource(conn, path, content);
        } else
          return false;
      }

    } catch (Exception e) {
      Logger.log(this, e, Logger.EXCEPTION);
    }
    finally
    {
      if(m_dataSource!=null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
    return false;
  }

  /**
   * Returns true whenever updateResourceName does not throw; only DataException and IOException
   * are caught and logged.
   */
  public boolean renameResource(String absPath,
                                                String newName)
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

      String rootPath = GlobalContext.getAdminFolder();

      String path = rootPath+absPath;

      XDBUtil.updateResourceName(conn, path, newName);
      return true;
    } catch (DataException e)
    {
      Logger.log(this, e, Logger.EXCEPTION);
    } catch (IOException e)
    {
      Logger.log(this, e, Logger.EXCEPTION);
    }
    finally
    {
      if(m_dataSource!=null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
    return false;
  }


  public FileLock getLock(String absPath)
  {
    // A null or blank path yields no lock.
    if(absPath == null || absPath.trim().length()<1)
      return null;
    absPath = absPath.trim();

    if (absPath!=null && !absPath.startsWith("/"))
      absPath = "/"+absPath;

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

      String rep = GlobalContext.getResourceRootPath();
      if(!XDBUtil.resourceExists(conn, rep))
      {
        return null;
      }

      // The lock is the target path plus ".lock" under the admin folder, e.g.
      // "/Security/security.xml" gives adminFolder + "/Security/security.xml.lock".
      String path = GlobalContext.getAdminFolder() + absPath + ".lock";

      // create the folder path
      int lastSlash = path.lastIndexOf("/");
      // "/" is kept as the parent only when the last slash is at index 0.
      String parentFolder = "/";
      if(lastSlash>0)
      {
        parentFolder = path.substring(0,lastSlash);
      }
      // The parent folder must exist or be created, else no lock is returned.
      if(!XDBUtil.resourceExists(conn, parentFolder) &&
         !XDBUtil.createFolders(conn, parentFolder))
        return null;

      // Up to 10 attempts with 200 ms sleeps between them, so a caller waits about 2 seconds
      // before giving up.
      for(int n=0;n<10;n++)
      {
        boolean exists = XDBUtil.resourceExists(conn, path);
        if(exists)
        {
          Resource r = XDBUtil.getBlobResource(conn, path);
          // A lock file older than 60 seconds is treated as stale and deleted so the create below
          // can succeed; if the delete fails, it is logged and the attempt goes ahead.
          if ((System.currentTimeMillis()-r.lastModified())>60000)
          {
            // last lock file was too old - get rid of it.
            if(!XDBUtil.deleteResource(conn, path))
            {
               Logger.log(this,
                "Failed to delete outdated lock " + r.getAbsolutePath(), Logger.ERROR);
            }
          }
        }

        // Creating the lock file is the acquisition step: success means this caller holds the
        // lock. XDBLockImpl receives the normalised relative path, so release rebuilds the same
        // ".lock" path.
        if(XDBUtil.createResource(conn, path,
                    new ByteArrayInputStream("lock".getBytes("UTF-8"))))
        {
          return new XDBLockImpl(absPath, m_dataSource);
        } else
        {
          if(Logger.isEnabled(Logger.STATEMENT))
          {
            Logger.log(this, "Lock already exists for "+absPath, Logger.STATEMENT);
          }
        }
  
        // successive sleeps of 200ms each with a maximum of 2 seconds
        try
        {
          // An interrupt is swallowed and the next attempt proceeds.
          Thread.sleep(200);
        }
        catch (InterruptedException ie)
        {
        }
      }
    }
    catch(Exception e)
    {
      Logger.log(this, e, Logger.EXCEPTION);
    }
    finally
    {
      if( m_dataSource!=null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
    // Reached after all 10 attempts fail or after an exception.
    Logger.log(this,
             "Server failed to obtain lock for "+absPath, Logger.ERROR);
    return null;
  }

  public InputStream getPrincipalConfig() throws ResourceNotFoundException
  {
    return getInputStream("/Security/principals.xml");
  }

  public InputStream getPolicyConfig() throws ResourceNotFoundException
  {
    return getInputStream("/Security/security.xml");
  }

  public OutputStream getDeliveryConfigOutputStream() throws ResourceNotFoundException
  {
    return getOutputStream("/Delivery/xdodelivery.cfg");
  }

  public OutputStream getPrincipalConfigOutputStream() throws ResourceNotFoundException
  {
    return getOutputStream("/Security/principals.xml");
  }

  public OutputStream getPolicyConfigOutputStream() throws ResourceNotFoundException
  {
    return getOutputStream("/Security/security.xml");
  }

  public InputStream getConfigInputStream(String absPath) throws ResourceNotFoundException
  {
    // Adds the leading "/" so relative names resolve under the admin folder.
    if (absPath != null && !absPath.startsWith("/"))
      absPath = "/"+absPath;
    return getInputStream(absPath);
  }

  public OutputStream getConfigOutputStream(String absPath) throws ResourceNotFoundException
  {
    if (absPath != null && !absPath.startsWith("/"))
      absPath = "/"+absPath;
    return getOutputStream(absPath);
  }


  /**
   * The connection is handed to XDBOutputStream, which uses it when the stream is closed; no
   * XDBUtil call happens here.
   */
  private OutputStream getOutputStream(String absPath) throws ResourceNotFoundException
  {
    String adminFolder = GlobalContext.getAdminFolder();
    String path = adminFolder+absPath;
    try
    {
      Connection conn;
      conn= m_dataSource.getConnection();
      return new XDBOutputStream(conn, path);
    } catch (DataException e)
    {
      throw new ResourceNotFoundException(e);
    }
  }

  /**
   * Get the input stream for reading the specified configuration file.
   * @param absPath is the file (starting with "/")
   * @return the input stream if the file exists, or null if the
   *         repository can not be reached
   * @exception ResourceNotFoundException is thrown if the file is not found
   */
  private InputStream getInputStream(String absPath) throws ResourceNotFoundException
  {
    // A missing file throws ResourceNotFoundException, which is not a DataException and so reaches
    // the caller after finally releases the connection; a connection failure is only logged and
    // gives null.
    Connection conn = null;
    InputStream in = null;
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
      if(!XDBUtil.resourceExists(conn, path))
      {
        throw new ResourceNotFoundException(path);
      }
      in = XDBUtil.getBlobContent(conn, path);
    }
    catch (DataException e)
    {
      Logger.log(this, e, Logger.EXCEPTION);
    }
    finally
    {
      if(m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }

    return in;
  }

  /**
   * A missing file yields an empty config and leaves the timestamp unchanged. An existing file is
   * parsed only when its last-modified time is positive and differs from m_dataSourceTimestamp; -1
   * from lastModified keeps the current config.
   */
  protected void readDataSource()
  {
    if(!XDBDataSourceConfig.fileExists(m_dataSource))
    {
      XDBDataSourceConfig config = new XDBDataSourceConfig(m_dataSource);
      m_dataSourceConfig = config;
    }
    else
    {
      long lastModified = XDBDataSourceConfig.lastModified(m_dataSource);

      if (lastModified > 0 && lastModified != m_dataSourceTimestamp)
      {
        // data sources modified, read them in
        if (Logger.isEnabled(Logger.STATEMENT))
        {
          Logger.log(this, "Data sources changed, updating ...", Logger.STATEMENT);
        }
  
        InputStream inputStream = null;
        try
        {
          // The file is parsed into a fresh config object, and the field keeps the previous config
          // until parsing succeeds.
          XDBDataSourceConfig config = new XDBDataSourceConfig(m_dataSource);
          inputStream = config.getInputStream();
          DataConnHandler handler = new DataConnHandler(config);
      
          XMLReader parser = new SAXParser();
          parser.setContentHandler(handler);
          parser.setErrorHandler(handler);
          // Namespace processing is turned on and xmlns attributes are reported to
          // DataConnHandler.
          parser.setFeature(
            "http://xml.org/sax/features/namespaces", true);
          parser.setFeature(
            "http://xml.org/sax/features/namespace-prefixes", true);
          parser.parse(new InputSource(inputStream));
          
          // set new data source config
          m_dataSourceConfig = config;
          m_dataSourceTimestamp = lastModified;
          if (Logger.isEnabled(Logger.STATEMENT))
          {
            Logger.log("Data sources updated.", Logger.STATEMENT);
          }
        }
        catch (Exception e)
        {
          Logger.log(this, e, Logger.EXCEPTION);
          // On failure an empty config replaces the old one, and the -1 timestamp makes the next
          // read parse the file even if it has not changed.
          m_dataSourceConfig = new XDBDataSourceConfig(m_dataSource);
          // Force a re-read on the next refresh
          m_dataSourceTimestamp = -1; 
        }
        finally
        {
          // Runs after success or failure; inputStream may still be null here.
          IOUtil.closeInputStream(inputStream);
        }
      }
    }
  }

  public InputStream getAuditEventConfig() throws ResourceNotFoundException {
    return getInputStream("/Audit/component_events.xml");
  }

    /**
     * This method will work only if XDB is present
     * @return InputStream
     */
    public InputStream getBIEEUserPrefSchema() throws ResourceNotFoundException {
        return getInputStream("/Security/biee/userpreferences.xsd");
    }

    /**
     * Gets list of resources at relative path inside this server 's admin space.
     *
     * @param absPath parent resource folder's absolute path
     * @return list of Resource
     */
    public Resource[] getChildren(String absPath) {
        // A null path gives null, while a failure further on gives an empty array, so callers see
        // different values for the two cases.
        if (absPath == null)
            return null;
        absPath = absPath.trim();
        Connection conn = null;
        try {
            if (m_dataSource != null) {
                conn = m_dataSource.getConnection();
            }
            if (conn == null) {
                throw new DataException("Can not establish database connection: unable to connect to XDB repository");
            }
            String path = GlobalContext.getAdminFolder() + (absPath.startsWith("/") ? absPath : "/" + absPath);
            LOBResource[] resources = XDBUtil.getNoContainerResourcesInFolder(conn, path);
            if (resources != null && resources.length > 0) {
                int len = resources.length;
                // Each non-null entry gets the DataSource so it can load its content after this
                // connection is released.
                for (int i = 0; i < len; i++) {
                    if (resources[i] != null) {
                        resources[i].setDataSource(m_dataSource);
                    }
                }
            }
            return resources;
        } catch (Exception e) {
            Logger.log(this, e, Logger.EXCEPTION);
        } finally {
            if (m_dataSource != null) {
                m_dataSource.releaseConnection(conn);
            }
        }
        return new Resource[0];
    }

    public InputStream getBIEESchema( String xsdFileName ) throws ResourceNotFoundException {

        // A null or empty file name is rejected before any repository access.
        if (xsdFileName == null || "".equals(xsdFileName)) {
            throw new ResourceNotFoundException("xsd file name is empty");
        }

        return getInputStream("/Security/biee/" + xsdFileName);
    }
    
}
