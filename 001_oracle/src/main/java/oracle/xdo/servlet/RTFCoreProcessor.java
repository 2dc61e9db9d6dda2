/*
 * Turns a layout and XML data into formatted output. It stops early on a canceled request, loads
 * the style layout when master templates apply, and gets an XSL-FO stylesheet either by converting
 * an RTF template or by reading the layout's template as it is. The FO processor then merges that
 * stylesheet with the data, the configuration and the locale, and writes the result to the output
 * stream. The streams opened here are closed in finally, and XDO errors become DataException.
 */
package oracle.xdo.servlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.FOProcessor;
import oracle.xdo.template.RTFProcessor;

/**
 * Formats RTF and XSL-FO layouts: an RTF template is converted to an XSL-FO stylesheet, an XSL-FO
 * layout is that stylesheet already; the FO processor then merges it with the data into the
 * requested output.
 */
public class RTFCoreProcessor extends CoreProcessor
{
  @Override
  protected void transform(ReportRequest req, InputStream xmlData, ReportContext context,
                           Properties props, LayoutTemplate template, byte outputType,
                           Locale locale, OutputStream out,
                           Map<TransformProperties, Object> transformProperties)
    throws DataException
  {
    // The request is read from the transform properties, not from the req argument; a canceled
    // request returns without writing anything to out.
    ReportRequest request = (ReportRequest)transformProperties.get(TransformProperties.ReportRequest);
    if (request != null && request.isCanceled())
    {
      Logger.log("Request is canceled before formatting.", Logger.STATEMENT);
      return;
    }

    Layout layout = template.getCatalogLayout();
    if (layout == null)
      throw new DataException("Layout not found: " + template.getFileName());

    Layout styleLayout = null;
    InputStream[] styles = null;
    InputStream xsl = null;
    try
    {
      // The style layout is loaded only when the template does not disable master templates and
      // the context names a style path; a failed catalog read becomes a DataException.
      if (!template.isMasterTemplateDisabled() && context.getStyleTemplatePath() != null)
      {
        try
        {
          styleLayout = (Layout)GlobalContext.getCatalogService().get(context.getStyleTemplatePath(),
                                                                      Load.Entire);
        }
        catch (IOException e)
        {
          throw new DataException(e);
        }
        if (styleLayout != null)
          styles = getStyleTemplateStreams(styleLayout, locale);
      }

      // Only the type "rtf", in any case, is converted; for any other type the locale's template
      // is used directly as the stylesheet.
      if ("rtf".equalsIgnoreCase(template.getType()))
        xsl = getXSLFOFile(template, locale, props, styleLayout, styles);
      else
      {
        Template t = CatalogServiceUtil.getTemplate(layout, locale);
        if (t == null)
          throw new DataException("Template not found: " + template.getFileName());
        xsl = t.getInputStream();
      }

      FOProcessor processor = new FOProcessor();
      processor.setConfig(props);
      if (locale != null)
        processor.setLocale(locale);
      processor.setTemplate(xsl);
      processor.setData(xmlData);
      processor.setOutput(out);
      processor.setOutputFormat(outputType);
      register(transformProperties, processor);
      processor.generate();
    }
    catch (XDOException e)
    {
      Logger.log(this, e, Logger.EXCEPTION);
      throw new DataException(e);
    }
    finally
    {
      // The stylesheet and style streams are closed even when generation fails; xmlData and out
      // are left open here.
      IOUtil.closeInputStream(xsl);
      if (styles != null)
        for (InputStream s : styles)
          IOUtil.closeInputStream(s);
    }
  }

  /**
   * The template of a style layout for the locale, or its default one; null when it has none.
   */
  protected InputStream[] getStyleTemplateStreams(Layout styleLayout, Locale locale)
  {
    // The template's stream goes in a one-element array; a missing template or stream gives null,
    // which transform skips when closing streams.
    Template t = CatalogServiceUtil.getTemplate(styleLayout, locale);
    InputStream in = t != null ? t.getInputStream() : null;
    return in != null ? new InputStream[] { in } : null;
  }

  /**
   * The XSL-FO stylesheet of an RTF layout for the locale. The RTF converter takes one template,
   * so the style layout's streams are not merged into it.
   */
  protected InputStream getXSLFOFile(LayoutTemplate template, Locale locale, Properties props,
                                     Layout styleLayout, InputStream[] styles)
    throws DataException
  {
    Layout layout = template.getCatalogLayout();
    Template t = CatalogServiceUtil.getTemplate(layout, locale);
    if (t == null)
      throw new DataException("Template not found: " + template.getFileName());
    InputStream rtf = t.getInputStream();
    try
    {
      // The converted stylesheet is held whole in memory and returned as a new stream, so the RTF
      // stream can be closed in finally before the FO processor reads the stylesheet.
      ByteArrayOutputStream xsl = new ByteArrayOutputStream();
      RTFProcessor converter = new RTFProcessor(rtf);
      converter.setOutput(xsl);
      converter.process();
      return new ByteArrayInputStream(xsl.toByteArray());
    }
    catch (XDOException e)
    {
      throw new DataException(e);
    }
    finally
    {
      IOUtil.closeInputStream(rtf);
    }
  }
}
