package oracle.xdo.servlet.util.pdfmapping;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import oracle.xdo.common.log.Logger;

/**
 * The field mappings of a PDF form template: a properties file beside the
 * template, with the same name ending in ".map" instead of ".pdf", whose
 * entries map a form field name to the data element that fills it.
 */
public class PDFMapUtils
{
  private PDFMapUtils()
  {
  }

  /**
   * The mappings of the template at the path, or null when it has none or
   * they cannot be read.
   */
  public static Properties getFieldMappings(String templateAbsPath)
  {
    if (templateAbsPath == null || !templateAbsPath.endsWith(".pdf"))
      return null;
    File map = new File(templateAbsPath.substring(0, templateAbsPath.length() - 4) + ".map");
    if (!map.isFile())
      return null;
    InputStream in = null;
    try
    {
      in = new FileInputStream(map);
      Properties p = new Properties();
      p.load(in);
      return p;
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
    finally
    {
      try
      {
        if (in != null)
          in.close();
      }
      catch (Exception e)
      {
        Logger.log(e, Logger.EXCEPTION);
      }
    }
  }
}
