// Client-side type of the analytics server's SOAP API (version 5), as an Axis client
// generates it: the locator of the WebCatalogService port.
package oracle.xdo.service.report.saw.soap.v5;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/** The WebCatalogService: makes the client of its port at the address set on it. */
public class WebCatalogServiceLocator extends org.apache.axis.client.Service
{
  private String address;

  public void setWebCatalogServiceSoapEndpointAddress(String address)
  {
    this.address = address;
  }

  public WebCatalogServiceStub getWebCatalogServiceSoap() throws ServiceException
  {
    try
    {
      return new WebCatalogServiceStub(new URL(address), this);
    }
    catch (MalformedURLException e)
    {
      throw new ServiceException(e);
    }
  }
}
