package oracle.xdo.servlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;

import oracle.xdo.XDOException;
import oracle.xdo.servlet.definition.DefinitionParser;
import oracle.xdo.servlet.definition.VersionDispatcher;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.util.IOUtil;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds a report from its definition (a report or a data model document): the definition's
 * elements are handed to the definition parsers, starting from the one that picks the parser of
 * the definition's version. Each element goes to the parser its parent's parser gives for it
 * (startChild), which then sees the element's start, text and end; its parent's parser is told
 * when it ends (endChild).
 */
public class ReportHelper
{
  public static void configureReport(Report r, InputStream in) throws CreateException
  {
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.newSAXParser().parse(new InputSource(in), new DefinitionHandler(r));
    }
    catch (Exception e)
    {
      throw new CreateException(e);
    }
  }

  public static void configureReport(Report r, Source source) throws CreateException
  {
    try
    {
      TransformerFactory.newInstance().newTransformer()
                        .transform(source, new SAXResult(new DefinitionHandler(r)));
    }
    catch (Exception e)
    {
      throw new CreateException(e);
    }
  }

  /**
   * Whether the request's data is given to the layout in binary form (the _xusebinary attribute
   * the online layout's data cache sets).
   */
  public static boolean isBinaryDataMode(ReportRequest request, ReportContext ctx)
  {
    Object value = request.getAttribute(SystemProperties.ATTR_USE_BINARY_DATA);
    return value != null && "true".equals(value.toString());
  }

  /**
   * Whether the report at the path takes its data the old way, through XSLT: a report that has no
   * data model of the data engine (a 1.x definition) cannot give its data in binary form.
   */
  public static boolean isCompatibilityMode(String reportAbsPath) throws CreateException
  {
    ReportContext ctx = ReportRepository.getReport(reportAbsPath).getReportContext();
    return !(ctx.hasParent() || ctx instanceof ReportModelContextImpl);
  }

  /**
   * The layout.xml of an online layout (an XPT file, a zip) of the report.
   */
  public static InputStream getLayoutXML(String reportAbsPath, String layoutFileName,
                                         Locale locale) throws XDOException
  {
    return getXPTEntry(reportAbsPath, layoutFileName, locale, "layout.xml");
  }

  /**
   * The businessView.xml (field paths and types) of an online layout of the report.
   */
  public static InputStream getBusinessViewXML(String reportAbsPath, String layoutFileName,
                                               Locale locale) throws XDOException
  {
    return getXPTEntry(reportAbsPath, layoutFileName, locale, "businessView.xml");
  }

  private static InputStream getXPTEntry(String reportAbsPath, String layoutFileName,
                                         Locale locale, String entryName) throws XDOException
  {
    oracle.xdo.servlet.resources.catalog.Report report;
    try
    {
      report = ReportRepository.getReport(reportAbsPath).getCatalogObject();
    }
    catch (CreateException e)
    {
      throw new XDOException(e);
    }
    Layout layout = report != null ? report.getLayout(layoutFileName) : null;
    Template template = CatalogServiceUtil.getTemplate(layout, locale);
    if (template == null)
      throw new XDOException("Layout not found: " + layoutFileName + " in " + reportAbsPath);
    ZipInputStream zip = new ZipInputStream(template.getInputStream());
    try
    {
      ZipEntry entry;
      while ((entry = zip.getNextEntry()) != null)
      {
        if (entryName.equals(entry.getName()))
        {
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          IOUtil.readWrite(zip, out);
          return new ByteArrayInputStream(out.toByteArray());
        }
      }
    }
    catch (IOException e)
    {
      throw new XDOException(e);
    }
    finally
    {
      IOUtil.closeInputStream(zip);
    }
    throw new XDOException("No " + entryName + " in layout " + layoutFileName);
  }

  private static class DefinitionHandler extends DefaultHandler
  {
    private final Report m_report;
    private final Stack<DefinitionParser> m_parsers = new Stack<DefinitionParser>();

    DefinitionHandler(Report report)
    {
      m_report = report;
      m_parsers.push(new VersionDispatcher());
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
      throws SAXException
    {
      DefinitionParser child =
        m_parsers.peek().startChild(uri, localName, qName, attributes, m_report);
      if (child == null)
        throw new SAXException("Unexpected element: " + qName);
      m_parsers.push(child);
      child.startElement(uri, localName, qName, attributes, m_report);
    }

    public void characters(char[] ch, int start, int length) throws SAXException
    {
      m_parsers.peek().characters(ch, start, length, m_report);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
      m_parsers.pop().endElement(uri, localName, qName, m_report);
      m_parsers.peek().endChild(uri, localName, qName, m_report);
    }
  }
}
