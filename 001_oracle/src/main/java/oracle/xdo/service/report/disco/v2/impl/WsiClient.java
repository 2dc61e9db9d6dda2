/*
 * Creates the service with its default WSDL location and obtains a port once, discarding the
 * returned proxy.
 */
package oracle.xdo.service.report.disco.v2.impl;

import javax.xml.ws.WebServiceRef;

public class WsiClient {
  @WebServiceRef()
  private static Wsi_Service wsi_Service;

  public static void main(String[] args) {
    wsi_Service = new Wsi_Service();
    wsi_Service.getWsi();
  }
}
