package oracle.xdo.service.report.endeca;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.xdo.common.log.Logger;

/**
 * Addresses of the Endeca server's web services.
 */
public class EndecaUtil
{
  private EndecaUtil() { }

  /**
   * The service description (WSDL) address of a service: the server's uri and the service's path
   * below it, with or without "?WSDL". Null when the address is malformed.
   */
  public static URL getURL(String uri, String uriSuffix)
  {
    if(uri.endsWith("/"))
      uri = uri.substring(0, uri.length() - 1);
    if(uriSuffix.toUpperCase().endsWith("?WSDL"))
      uriSuffix = uriSuffix.substring(0, uriSuffix.length() - 5);
    try
    {
      return new URL(uri + "/" + uriSuffix + "?WSDL");
    }
    catch(MalformedURLException e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
  }
}
