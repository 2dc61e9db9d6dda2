package oracle.xdo.template.fo.xml2xsd;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * File name and XML name helpers of the XSL optimizer.
 */
public class Utils
{
  private Utils()
  {
  }

  /**
   * "{namespace}local", or the local name alone when there is no namespace.
   */
  public static String getQualifiedName(String nsUri, String localName)
  {
    if (nsUri == null || nsUri.length() == 0)
      return localName;
    return "{" + nsUri + "}" + localName;
  }

  /**
   * The URL of a file name; a name that is a URL already is taken as one.
   * Null if neither works.
   */
  public static URL fileNameToURL(String fileName)
  {
    try
    {
      if (fileName.indexOf(":/") > 1)
        return new URL(fileName);
    }
    catch (MalformedURLException e)
    {
      // not a URL: a file name
    }
    try
    {
      return new File(fileName).getAbsoluteFile().toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  /**
   * The file name without its extension; with stripDir, without its
   * directory too.
   */
  public static String getBasename(String fileName, boolean stripDir)
  {
    int sep = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf(File.separatorChar));
    int dot = fileName.lastIndexOf('.');
    String base = (dot > sep) ? fileName.substring(0, dot) : fileName;
    return stripDir ? base.substring(sep + 1) : base;
  }
}
