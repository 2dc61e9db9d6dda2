/*
 * Wraps a DefinitionParser, forwards every SAX callback to the parser currently in charge, and
 * records the events as an XML string that getContent returns trimmed. startChild asks the current
 * parser which parser should handle the child element, pushes the current one and switches to the
 * child. endElement forwards the end and then pops back to the pushed parser, so every start needs
 * a matching end. While an element named sql is open, its text is recorded inside a CDATA section
 * instead of being escaped.
 */
package oracle.xdo.servlet.definition;

import java.util.ArrayDeque;
import java.util.Deque;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.util.XMLUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RecordableParser implements DefinitionParser
{
  private StringBuilder     builder      = new StringBuilder();
  private boolean           useCDATA     = false;
  /**
   * Holds the outer parsers; the constructor pushes the root parser so that the outermost
   * endElement has an entry to pop.
   */
  private Deque<DefinitionParser> stack = new ArrayDeque<DefinitionParser>();
  private DefinitionParser  parser       = null;
  
  public RecordableParser(DefinitionParser parser)
  {
    if(parser == null)
    {
      throw new NullPointerException("DefinitionParser is null");
    }
    
    stack.push(parser);
    this.parser = parser;
  }

  public void characters(char[] ch, int start, int length, Report r)
      throws SAXException
  {
    // Text outside sql is escaped. Inside sql it is recorded as received, wrapped in CDATA.
    if(useCDATA)
    {
      builder.append(ch, start, length);
    }
    else
    {
      builder.append(XMLUtils.escapeXML(new String(ch, start, length)));
    }
    // The wrapped parser receives the raw characters whether or not they were escaped for the
    // record.
    parser.characters(ch, start, length, r);
  }

  public void endChild(String uri, String localName, String name, Report r)
      throws SAXException
  {
    if(Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log("end child: "+localName, Logger.STATEMENT);
    }
    parser.endChild(uri, localName, name, r);
  }

  public void endElement(String uri, String localName, String name, Report r)
      throws SAXException
  {
    if(Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log("end element: "+localName, Logger.STATEMENT);
    }
    
    // The CDATA section is closed before the end tag is written.
    if(useCDATA)
    {
      builder.append("]]>");
      useCDATA = false;
    }
    
    builder.append("</").append(localName);
    builder.append('>');
    // The current parser sees its end element before control switches back to the outer parser.
    parser.endElement(uri, localName, name, r);
    parser = stack.pop();
  }

  public DefinitionParser startChild(String uri, String localName, String name,
      Attributes attributes, Report r) throws SAXException
  {
    if(Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log("start child: "+localName, Logger.STATEMENT);
    }
    // get inner parser
    DefinitionParser defParser = 
      parser.startChild(uri, localName, name, attributes, r);
    // push outer parser
    stack.push(parser);
    // swap inner parser
    parser = defParser;
    
    // Returning this keeps the wrapper as the handler for the child, so recording continues
    // through its subtree.
    return this;
  }

  public void startElement(String uri, String localName, String name,
      Attributes attributes, Report r) throws SAXException
  {
    if(Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log("start element: "+localName, Logger.STATEMENT);
    }
    // Set from each start tag's local name, in any namespace.
    useCDATA = "sql".equals(localName);
    
    // Tags and attributes are recorded by local name, with escaped attribute values.
    builder.append('<').append(localName);
    if(attributes != null)
    {
      int len = attributes.getLength();
      for(int i=0; i<len; ++i)
      {
        builder.append(' ').append(attributes.getLocalName(i)).append("=\"");
        builder.append(XMLUtils.escapeXML(attributes.getValue(i)));
        builder.append("\"");
      }
    }
    builder.append('>');
    
    if(useCDATA)
    {
      builder.append("<![CDATA[");
    }
        
    parser.startElement(uri, localName, name, attributes, r);
  }

  public String getContent()
  {
    return builder.toString().trim();
  }  
}
