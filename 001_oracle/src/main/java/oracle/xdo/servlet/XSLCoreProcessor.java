/*
 * Formats a report by running the layout's XSL stylesheet over the XML data and writing the
 * transformer's result straight to the output stream. The stylesheet comes from the catalog
 * template that matches the locale.
 */
package oracle.xdo.servlet;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Formats XSL layouts that write the document themselves (HTML, text, XML): the stylesheet is
 * applied to the data and its result is the output. Properties named "xslt.NAME" are passed to
 * the stylesheet as parameter NAME.
 */
public class XSLCoreProcessor extends CoreProcessor
{
  @Override
  protected void transform(ReportRequest req, InputStream xmlData, ReportContext context,
                           Properties props, LayoutTemplate template, byte outputType,
                           Locale locale, OutputStream out,
                           Map<TransformProperties, Object> transformProperties)
    throws DataException
  {
    Layout layout = template.getCatalogLayout();
    // Both a missing catalog layout and a missing locale template surface as DataException naming
    // the template file.
    if (layout == null)
      throw new DataException("Layout not found: " + template.getFileName());
    Template t = CatalogServiceUtil.getTemplate(layout, locale);
    if (t == null)
      throw new DataException("Template not found: " + template.getFileName());
    InputStream xsl = t.getInputStream();
    try
    {
      Transformer transformer =
        TransformerFactory.newInstance().newTransformer(new StreamSource(xsl));
      if (props != null)
      {
        for (String name : props.stringPropertyNames())
        {
          if (name.startsWith("xslt."))
          {
            String value = props.getProperty(name);
            // A value wrapped in single quotes is unwrapped, so 'ABC' becomes ABC; a lone "'" is
            // kept, since the length must exceed 1.
            if (value.length() > 1 && value.startsWith("'") && value.endsWith("'"))
              value = value.substring(1, value.length() - 1);
            // Strips the five-character prefix, so xslt.title sets the stylesheet parameter title.
            transformer.setParameter(name.substring(5), value);
          }
        }
      }
      transformer.transform(new StreamSource(xmlData), new StreamResult(out));
    }
    catch (TransformerException e)
    {
      // Transformer errors are logged and then rethrown wrapped in DataException, the one checked
      // exception this method declares.
      Logger.log(this, e, Logger.EXCEPTION);
      throw new DataException(e);
    }
    finally
    {
      // The stylesheet stream is closed here whether or not the transform succeeds.
      IOUtil.closeInputStream(xsl);
    }
  }
}
