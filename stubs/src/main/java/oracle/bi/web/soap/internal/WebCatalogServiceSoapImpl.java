// Stand-in for the analytics presentation server's catalog service, which is not served: see
// StandInServer. Paths ending in "/" or naming a known folder are folders; others objects. Objects
// are read from the catalog of StandInSoapServer, which holds those written to it.
package oracle.bi.web.soap.internal;

@javax.jws.WebService(serviceName = "WebCatalogService", portName = "WebCatalogServiceSoap", targetNamespace = "urn:oracle.bi.web.soap.internal",
                      endpointInterface = "oracle.bi.web.soap.internal.WebCatalogServiceSoap")
public class WebCatalogServiceSoapImpl extends StandInServer implements WebCatalogServiceSoap
{
  public ItemInfo getItemInfo(String path, boolean resolveLinks, String sessionID)
  {
    user(sessionID);
    boolean folder = path.endsWith("/") || path.equals("/shared") || path.equals("/users")
                     || path.startsWith("/users/") && path.indexOf('/', 7) < 0;
    return item(path, folder ? ItemInfoType.FOLDER : ItemInfoType.OBJECT);
  }

  public String readObjectXML(String path, String sessionID)
  {
    user(sessionID);
    String xml;
    synchronized (StandInSoapServer.catalog)
    {
      xml = StandInSoapServer.catalog.get(path);
    }
    if (xml == null)
      throw new IllegalArgumentException("Path not found: " + path);
    return xml;
  }
}
