package oracle.xdo.servlet;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import oracle.xdo.servlet.data.DataException;

/**
 * Flash layouts. The Flash rendering engine is not part of this program, so a Flash layout is
 * refused with a DataException, as the FO processor refuses PowerPoint output.
 */
public class FlashCoreProcessor extends CoreProcessor
{
  @Override
  protected void transform(ReportRequest req, InputStream xmlData, ReportContext context,
                           Properties props, LayoutTemplate template, byte outputType,
                           Locale locale, OutputStream out,
                           Map<TransformProperties, Object> transformProperties)
    throws DataException
  {
    throw new DataException("Flash layouts cannot be formatted here: " + template.getFileName());
  }
}
