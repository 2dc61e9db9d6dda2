package oracle.xdo.delivery;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.xdo.common.log.LogUtil;
import oracle.xdo.common.log.Logger;

/**
 * Helpers shared by the delivery channels.
 */
public class DeliveryUtil
{
  private DeliveryUtil()
  {
  }

  /**
   * Logs a message of the given object at the given level (1 statement ...
   * 5 error). The request properties are passed for context and not logged.
   */
  public static void log(Object pSource, String pMessage, int pLevel, Hashtable pProps)
  {
    Logger.log(pSource, pMessage, pLevel);
  }

  public static void log(Object pSource, Throwable pThrowable, int pLevel, Hashtable pProps)
  {
    Logger.log(pSource, pThrowable, pLevel);
  }

  /**
   * Copies pIn to pOut until the end of pIn, without flushing or closing
   * either; returns the number of bytes copied.
   */
  public static int readWrite(InputStream pIn, OutputStream pOut) throws IOException
  {
    byte[] buf = new byte[8192];
    int total = 0;
    int len;
    while ((len = pIn.read(buf)) != -1)
    {
      pOut.write(buf, 0, len);
      total += len;
    }
    return total;
  }

  /**
   * Reads pIn to its end and closes it on a daemon thread, so a process writing to it never
   * blocks on a full pipe.
   */
  public static void drainStream(final InputStream pIn)
  {
    Thread t = new Thread(new Runnable()
    {
      public void run()
      {
        byte[] buf = new byte[4096];
        try
        {
          while(pIn.read(buf) != -1)
          {
          }
        }
        catch(IOException e)
        {
        }
        finally
        {
          try
          {
            pIn.close();
          }
          catch(IOException e)
          {
          }
        }
      }
    });
    t.setDaemon(true);
    t.start();
  }

  public static String getStackTrace(Throwable pThrowable)
  {
    return LogUtil.getStackTrace(pThrowable);
  }

  /**
   * True when every character of pValue is 7-bit ASCII.
   */
  public static boolean isAscii(String pValue)
  {
    if (pValue == null)
      return true;
    for (int i = 0; i < pValue.length(); i++)
    {
      if (pValue.charAt(i) > 0x7f)
        return false;
    }
    return true;
  }

  /**
   * URL-encodes each part of a path in the given character encoding and
   * keeps the '/' between them, e.g. "/Sales Q1/a.xdo" gives
   * "/Sales%20Q1/a.xdo". An unknown encoding leaves the path as it is.
   */
  public static String encodeDirectoryName(String pPath, String pEncoding)
  {
    if (pPath == null)
      return null;
    StringBuffer sb = new StringBuffer();
    int start = 0;
    try
    {
      while (true)
      {
        int slash = pPath.indexOf('/', start);
        String part = slash == -1 ? pPath.substring(start) : pPath.substring(start, slash);
        sb.append(URLEncoder.encode(part, pEncoding).replace("+", "%20"));
        if (slash == -1)
          break;
        sb.append('/');
        start = slash + 1;
      }
    }
    catch (UnsupportedEncodingException e)
    {
      return pPath;
    }
    return sb.toString();
  }

  /**
   * Writes a zip holding the HTML page under pHtmlName and every file of
   * pImageDir beside it; references to the image folder in the page become
   * relative ones. pOut is finished but not closed.
   */
  public static void zipHtmlWithImagesFromDir(String pHtmlName, InputStream pHtml,
                                              OutputStream pOut, File pImageDir)
    throws IOException
  {
    ZipOutputStream zip = new ZipOutputStream(pOut);
    ByteArrayOutputStream page = new ByteArrayOutputStream();
    readWrite(pHtml, page);
    String html = new String(page.toByteArray(), "ISO-8859-1");
    String dir = pImageDir.getAbsolutePath();
    html = html.replace("file:" + dir + File.separator, "").replace(dir + File.separator, "");
    zip.putNextEntry(new ZipEntry(pHtmlName));
    zip.write(html.getBytes("ISO-8859-1"));
    zip.closeEntry();
    File[] files = pImageDir.listFiles();
    for (int i = 0; files != null && i < files.length; i++)
    {
      if (!files[i].isFile())
        continue;
      zip.putNextEntry(new ZipEntry(files[i].getName()));
      InputStream in = new FileInputStream(files[i]);
      try
      {
        readWrite(in, zip);
      }
      finally
      {
        in.close();
      }
      zip.closeEntry();
    }
    zip.finish();
  }
}
