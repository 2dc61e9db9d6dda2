// Client-side type of the analytics server's SOAP API (version 5), as an Axis client
// generates it: the locator of the SAWSessionService port.
package oracle.xdo.service.report.saw.soap.v5;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/** The SAWSessionService: makes the client of its port at the address set on it. */
public class SAWSessionServiceLocator extends org.apache.axis.client.Service
{
  private String address;

  public void setSAWSessionServiceSoapEndpointAddress(String address)
  {
    this.address = address;
  }

  public SAWSessionServiceStub getSAWSessionServiceSoap() throws ServiceException
  {
    try
    {
      return new SAWSessionServiceStub(new URL(address), this);
    }
    catch (MalformedURLException e)
    {
      throw new ServiceException(e);
    }
  }
}
