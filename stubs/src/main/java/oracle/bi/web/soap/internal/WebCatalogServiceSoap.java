// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side port of one web service, with the operations this program calls. The in-process
// stand-in server (StandInServer) answers them.
package oracle.bi.web.soap.internal;

import java.util.List;

public interface WebCatalogServiceSoap
{
  ItemInfo getItemInfo(String path, boolean resolveLinks, String sessionID);

  /** The XML of a catalog object. */
  String readObjectXML(String path, String sessionID);

}
