package oracle.xdo.dataengine.datasource.webservice;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.xml.sax.InputSource;

/**
 * Reading a WSDL that is fetched over an authorized HTTP connection.
 */
public class WSUtil
{
  /**
   * The URL to fetch a protected WSDL from: an absolute http or https URL, the credentials going
   * in the request's Authorization header; any other URL is refused.
   */
  public static String createSecuredWsdl(String wsdlURL, String encodedUsrPwd) throws MalformedURLException
  {
    URL url = new URL(wsdlURL);
    if (!"http".equalsIgnoreCase(url.getProtocol()) && !"https".equalsIgnoreCase(url.getProtocol()))
      throw new MalformedURLException("Not an HTTP URL: " + wsdlURL);
    return url.toExternalForm();
  }

  /** Reads the WSDL from the stream; its imports resolve against baseURI. */
  public static Definition readWSDL(InputStream in, String baseURI) throws WSDLException
  {
    WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
    reader.setFeature("javax.wsdl.verbose", false);
    return reader.readWSDL(baseURI, new InputSource(in));
  }
}
