package oracle.xdo.service.report.endeca;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Addresses of the Endeca server's web services.
 */
public class EndecaUtil
{
  private EndecaUtil() { }

  /** The address of a service: the server's uri and the service's path below it. */
  public static URL getURL(String uri, String uriSuffix) throws MalformedURLException
  {
    return new URL(uri + "/" + uriSuffix);
  }
}
