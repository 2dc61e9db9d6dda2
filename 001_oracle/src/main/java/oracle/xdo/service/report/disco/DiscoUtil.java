package oracle.xdo.service.report.disco;

import java.util.Hashtable;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.datasource.plugin.disco.DiscoConnection;

public class DiscoUtil {
  // key -> worksheet path, value -> guid
  protected static Hashtable sGUIDCache = null;

  // key -> worksheet path, value -> workkbook key
  protected static Hashtable sWorkbookKeys = new Hashtable();

  //key-> path , value Boolean: if path is folder
  protected static Hashtable sIsFolderLookup = new Hashtable();

  protected static DiscoUtil s_discoUtilService = null;

  /**
   * One pool serves every connection; callers re-init it before each checkout.
   */
  protected static DiscoServicePool s_servicePool = new DiscoServicePool();

  public static String getDiscoServerEndpoint(String serverName,
      String port,
      String protocol,
      String urlSuffix)
  {
    if (protocol == null || protocol.equals(""))
    protocol = "http";
    if (port == null || port.equals(""))
      port = "80";
    if (urlSuffix == null || urlSuffix.equals(""))
      urlSuffix = "discoverer/wsi";
    return protocol + "://" + serverName + ":" + port + "/" + urlSuffix;
  }

  public static String getDiscoServerEndpoint(DiscoConnection dc)
  {
    String serverName = dc.getDiscoServer();
    String port = dc.getDiscoPort();
    String protocol = dc.getDiscoProtocol();
    String urlSuffix = dc.getDiscoURLSuffix();


    if (protocol == null || protocol.equals(""))
    protocol = "http";
    if (port == null || port.equals(""))
      port = "80";
    if (urlSuffix == null || urlSuffix.equals(""))
      urlSuffix = "discoverer/wsi";
    return protocol + "://" + serverName + ":" + port + "/" + urlSuffix;
  }

  /**
   * Paths look like "<conn key>/<path>". "conn/a/b" gives "/a", "conn/a" gives "/", and both
   * "conn/" and "abc" give null.
   */
  public static String getParentPath(String aPath)
  {
    int indexOfFirstSlash = aPath.indexOf("/");
    int indexOfLastSlash = aPath.lastIndexOf("/");

    if (indexOfFirstSlash == -1 || indexOfLastSlash == -1) {
      // The path doesn't have the form of /<conn key>/<path>
      return null;
    }
    if (indexOfFirstSlash == indexOfLastSlash &&
        indexOfFirstSlash == aPath.length()-1) {
      // This is the root path!!!
      return null;
    }
    if( indexOfFirstSlash==indexOfLastSlash )
    {
      //we are at the very beginning
      return "/" ;
    }
    String sub = aPath.substring(indexOfFirstSlash, indexOfLastSlash);
    return sub;
  }

  /**
   * "conn/a/b" gives "/a/b", "conn/" gives "/", and a path without a slash is returned unchanged.
   */
  public static String removeConnectionKeyFromPath(String somePath)
  {
    int indexOfFirstSlash = somePath.indexOf("/");

    if (indexOfFirstSlash == -1)
      return somePath;
    else if (indexOfFirstSlash == somePath.length()-1)
      return "/";
    else
      return somePath.substring(indexOfFirstSlash);
  }

  /**
   * "conn/a/b" gives "b"; a trailing slash gives "".
   */
  public static String getItemNameFromPath (String worksheetPath)
  {
    int indexOfSlash = worksheetPath.lastIndexOf("/");
    if (indexOfSlash == -1)
      return worksheetPath;
    return worksheetPath.substring(indexOfSlash+1);
  }

  /**
   * "conn/a/b" gives "a/b"; with no slash, indexOf is -1, so the whole string is returned.
   */
  public static String getWorksheetOnlyPath(String absPath)
  {
    int indexOfSlash = absPath.indexOf("/");
    return absPath.substring(indexOfSlash+1);
  }

  /**
   * Re-inits the shared pool, then checks out an instance; any failure is wrapped in an
   * XDOException.
   */
  public static DiscoService getPooledDiscoService(String version, String soapEndpoint,
     String username, String password)
     throws XDOException
  {
    try {
      synchronized (s_servicePool) {
        s_servicePool.init(version, soapEndpoint, username, password);
        return (DiscoService) s_servicePool.getObjectFromPool();
      }
    }
    catch (Exception e) {
      throw new XDOException(e);
    }
  }

  public static DiscoService getPooledDiscoService(DiscoConnection dc)
    throws XDOException{

    try {

      synchronized (s_servicePool) {
        s_servicePool.init(dc.getVersion(), getDiscoServerEndpoint(dc), dc.getAdminUsername(), dc.getAdminPassoword());
        return (DiscoService) s_servicePool.getObjectFromPool();
      }
    }
    catch (Exception e) {
    throw new XDOException(e);
    }

  }

  public static void releaseFromPool(DiscoService service)
  {
    s_servicePool.release(service);
  }

  public static void releasePooledServices()
  {
    s_servicePool.releaseAllServices();
  }

}
