package oracle.xdo.servlet;

import java.io.InputStream;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;

import oracle.xdo.servlet.definition.DefinitionParser;
import oracle.xdo.servlet.definition.VersionDispatcher;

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
