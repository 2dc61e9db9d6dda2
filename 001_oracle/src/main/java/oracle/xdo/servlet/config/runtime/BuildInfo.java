/*
 * Reads the build number and date from the web application's manifest once and caches them as a
 * servlet context attribute. The synchronized lookup keeps concurrent first calls from both
 * reading it.
 */
package oracle.xdo.servlet.config.runtime;

import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.servlet.ServletContext;

import oracle.xdo.common.log.Logger;

/**
 * The build of the running web application, from its META-INF/MANIFEST.MF
 * (Implementation-Version and Build-Date); read once per application.
 */
public class BuildInfo
{
  private static final String ATTR = "oracle.xdo.servlet.config.runtime.BuildInfo";

  private final String m_buildNumber;
  private final String m_buildDate;

  private BuildInfo(String buildNumber, String buildDate)
  {
    m_buildNumber = buildNumber;
    m_buildDate = buildDate;
  }

  public static synchronized BuildInfo getBuildInfo(ServletContext ctx)
  {
    Object o = ctx.getAttribute(ATTR);
    if (o instanceof BuildInfo)
      return (BuildInfo)o;
    String number = null;
    String date = null;
    // A missing manifest leaves both values null; that result is still cached, so the lookup is
    // not retried.
    InputStream in = ctx.getResourceAsStream("/META-INF/MANIFEST.MF");
    if (in != null)
    {
      try
      {
        Attributes attrs = new Manifest(in).getMainAttributes();
        number = attrs.getValue("Implementation-Version");
        date = attrs.getValue("Build-Date");
      }
      catch (Exception e)
      {
        // A manifest that cannot be read is logged and treated like a missing one.
        Logger.log(e, Logger.EXCEPTION);
      }
      finally
      {
        try
        {
          in.close();
        }
        catch (Exception e)
        {
          Logger.log(e, Logger.ERROR);
        }
      }
    }
    BuildInfo info = new BuildInfo(number, date);
    // Later calls find this object under ATTR and return it without reading the manifest again.
    ctx.setAttribute(ATTR, info);
    return info;
  }

  /**
   * The build number, or null when the application does not say.
   */
  public String getBuildNumber()
  {
    return m_buildNumber;
  }

  public String getBuildDate()
  {
    // Null when the manifest has no Build-Date attribute or could not be read.
    return m_buildDate;
  }
}
