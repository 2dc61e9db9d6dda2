package oracle.xdo.service.report.disco;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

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
   * One pool for each version, endpoint and admin account, so an idle instance is only handed to
   * a caller of the same server and account; key -> Arrays.asList of the four settings.
   */
  protected static Hashtable s_servicePools = new Hashtable();

  // key -> checked-out instance, value -> the pool it came from and goes back to
  protected static Hashtable s_poolOfService = new Hashtable();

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
   * Checks out an instance from the pool of these settings, made on first use; any failure is
   * wrapped in an XDOException.
   */
  public static DiscoService getPooledDiscoService(String version, String soapEndpoint,
     String username, String password)
     throws XDOException
  {
    try {
      return checkout(version, soapEndpoint, username, password);
    }
    catch (Exception e) {
      throw new XDOException(e);
    }
  }

  public static DiscoService getPooledDiscoService(DiscoConnection dc)
    throws XDOException{

    try {

      return checkout(dc.getVersion(), getDiscoServerEndpoint(dc), dc.getAdminUsername(), dc.getAdminPassoword());
    }
    catch (Exception e) {
    throw new XDOException(e);
    }

  }

  private static DiscoService checkout(String version, String soapEndpoint,
     String username, String password)
  {
    synchronized (s_servicePools) {
      List key = Arrays.asList(version, soapEndpoint, username, password);
      DiscoServicePool pool = (DiscoServicePool) s_servicePools.get(key);
      if (pool == null) {
        pool = new DiscoServicePool();
        pool.init(version, soapEndpoint, username, password);
        s_servicePools.put(key, pool);
      }
      DiscoService service = (DiscoService) pool.getObjectFromPool();
      if (service != null)
        s_poolOfService.put(service, pool);
      return service;
    }
  }

  /**
   * Puts the instance back into the pool it came from; one that no pool handed out is dropped.
   */
  public static void releaseFromPool(DiscoService service)
  {
    synchronized (s_servicePools) {
      DiscoServicePool pool = service == null ? null : (DiscoServicePool) s_poolOfService.remove(service);
      if (pool != null)
        pool.release(service);
    }
  }

  public static void releasePooledServices()
  {
    synchronized (s_servicePools) {
      Iterator it = s_servicePools.values().iterator();
      while (it.hasNext())
        ((DiscoServicePool) it.next()).releaseAllServices();
    }
  }

}
