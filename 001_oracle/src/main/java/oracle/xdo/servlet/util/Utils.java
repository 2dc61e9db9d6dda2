/*
 * Two static helpers for servlet code: one resolves a web-application path to a file-system path,
 * and the other turns strings like en_US into Locale objects.
 */
package oracle.xdo.servlet.util;

import javax.servlet.ServletContext;

public class Utils
{
    public static String getRealPath(ServletContext context, String path)
    {
      String realPath = null;
      try
      {
        realPath = context.getRealPath(path);
        // When the container gives no real path, the method falls back to the resource URL's path
        // in canonical form. An IOException from either step is printed, and null is returned.
        if (realPath == null)
        {
          java.net.URL resourceURL = context.getResource(path);
          if (resourceURL != null)
          {
            java.io.File file = new java.io.File(resourceURL.getPath());
            realPath = file.getCanonicalPath();
          }
        }
      }
      catch (java.io.IOException ioe)
      {
        ioe.printStackTrace(System.out);
      }
      
      return realPath;
    }

  public static java.util.Locale parseLocaleString(String localeStr)
  {
    //accept only 2 char language code
    if ((localeStr != null) && (localeStr.trim().length() >= 2))
    {
      localeStr = localeStr.trim();
      String country = "", language="", variant="";
      language = localeStr.substring(0, 2);
      int index = localeStr.indexOf("_");
      // Example: en_US_WIN gives language en, country US and variant WIN. en-US has no underscore
      // at index 2 and yields only language en. Null or fewer than two characters returns null.
      if (index == 2 && localeStr.length() >= 5)
      {
        country = localeStr.substring(3,5);
        index = localeStr.indexOf("_",3);
        if (index == 5 && localeStr.length() > 5)
        {
          variant = localeStr.substring(6);
        }
      }
      return new java.util.Locale(language, country, variant);
    }
    return null;
  }
}
