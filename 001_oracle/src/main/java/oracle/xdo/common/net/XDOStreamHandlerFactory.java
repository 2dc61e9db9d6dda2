package oracle.xdo.common.net;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

import oracle.xdo.common.log.Logger;

/**
 * Makes the "xdo" URL protocol known (xdo:///folder/name.rtf names a
 * resource of the catalog); its connections are the server's
 * ResourceURLConnection.
 */
public class XDOStreamHandlerFactory implements URLStreamHandlerFactory
{
  private static final String CONNECTION_CLASS =
    "oracle.xdo.servlet.resources.xdoxsl.ResourceURLConnection";

  private static boolean s_registered = false;

  public URLStreamHandler createURLStreamHandler(String protocol)
  {
    if (!"xdo".equals(protocol))
      return null;
    return new URLStreamHandler()
    {
      protected URLConnection openConnection(URL u) throws IOException
      {
        try
        {
          Constructor<?> c = Class.forName(CONNECTION_CLASS).getDeclaredConstructor(URL.class);
          c.setAccessible(true);
          return (URLConnection) c.newInstance(u);
        }
        catch (Exception e)
        {
          throw new IOException("Cannot open " + u, e);
        }
      }
    };
  }

  /** Registers the protocols once for the whole Java runtime. */
  public static synchronized void registerNewProtocols()
  {
    if (s_registered)
      return;
    try
    {
      URL.setURLStreamHandlerFactory(new XDOStreamHandlerFactory());
      s_registered = true;
    }
    catch (Error e)
    {
      // another factory is set already: the protocols stay unknown
      Logger.log(e, Logger.EXCEPTION);
    }
  }
}
