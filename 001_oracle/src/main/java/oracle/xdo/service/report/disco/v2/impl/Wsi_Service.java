/*
 * JAX-WS service class that resolves a WSDL file next to this class when the class loads and
 * returns Wsi proxies bound to the single port named wsi.
 */
package oracle.xdo.service.report.disco.v2.impl;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

import oracle.xdo.common.log.Logger;

@WebServiceClient(name = "wsi", targetNamespace = "http://ws.applications.discoverer.oracle/", wsdlLocation = "http://127.0.0.1:7101/discoverer/wsi?wsdl")
public class Wsi_Service extends Service {

  private final static URL WSI_WSDL_LOCATION;

  static {
    URL url = null;
    try {
      URL baseUrl;
      // Resolves this class's package directory. The trailing slash is forced because appending to
      // a path such as .../impl would otherwise give .../impldiscoverer.wsdl instead of a file
      // inside that directory.
      baseUrl = Wsi_Service.class.getResource(".");
      if (!baseUrl.getPath().endsWith("/"))
        baseUrl = new URL(baseUrl,baseUrl.getPath()+"/");
      url = new URL(baseUrl + "discoverer.wsdl");
    } catch (MalformedURLException e) {
      // On a malformed URL the error is logged and the location stays null, and the default
      // constructor then passes that null on.
      Logger.log("Failed to create wsdlLocationURL using " + "http://127.0.0.1:7101/discoverer/wsi?wsdl", Logger.EXCEPTION);
    }
    WSI_WSDL_LOCATION = url;
  }

  public Wsi_Service() {
    super(WSI_WSDL_LOCATION, new QName("http://ws.applications.discoverer.oracle/", "wsi"));
  }

  public Wsi_Service(URL wsdlLocation, QName serviceName) {
    super(wsdlLocation, serviceName);
  }

  /**
   * 
   * @return
   *     returns Wsi
   */
  @WebEndpoint(name = "wsi")
  public Wsi getWsi() {
    // The port QName must match the port in the WSDL; the returned proxy implements Wsi.
    return super.getPort(new QName("http://ws.applications.discoverer.oracle/", "wsi"), Wsi.class);
  }

  /**
   * 
   * @param features
   *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
   * @return
   *     returns Wsi
   */
  @WebEndpoint(name = "wsi")
  public Wsi getWsi(WebServiceFeature... features) {
    return super.getPort(new QName("http://ws.applications.discoverer.oracle/", "wsi"), Wsi.class, features);
  }

}
