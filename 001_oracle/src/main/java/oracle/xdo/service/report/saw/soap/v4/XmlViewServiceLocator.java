// Client-side type of the analytics server's SOAP API (version 4), as an Axis client
// generates it: the locator of the XmlViewService port.
package oracle.xdo.service.report.saw.soap.v4;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/** The XmlViewService: makes the client of its port at the address set on it. */
public class XmlViewServiceLocator extends org.apache.axis.client.Service
{
  private String address;

  public void setXmlViewServiceSoapEndpointAddress(String address)
  {
    this.address = address;
  }

  public XmlViewServiceStub getXmlViewServiceSoap() throws ServiceException
  {
    try
    {
      return new XmlViewServiceStub(new URL(address), this);
    }
    catch (MalformedURLException e)
    {
      throw new ServiceException(e);
    }
  }
}
