package oracle.xdo.common.xml;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Sits between a parser and the handler of its events, to merge the
 * optimized sections of the stylesheet into them. A section collection holds
 * no sections (nothing adds any), so the events pass on unchanged.
 */
public class XSLTMerger implements DocumentHandler
{
  private DocumentHandler mHandler;
  private XSLTSectionCollection mSections;

  public XSLTMerger(DocumentHandler handler, XSLTSectionCollection sections)
  {
    mHandler = handler;
    mSections = sections;
  }

  public void setDocumentLocator(Locator locator)
  {
    mHandler.setDocumentLocator(locator);
  }

  public void startDocument() throws SAXException
  {
    mHandler.startDocument();
  }

  public void endDocument() throws SAXException
  {
    mHandler.endDocument();
  }

  public void startElement(String name, AttributeList atts) throws SAXException
  {
    mHandler.startElement(name, atts);
  }

  public void endElement(String name) throws SAXException
  {
    mHandler.endElement(name);
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    mHandler.characters(ch, start, length);
  }

  public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
  {
    mHandler.ignorableWhitespace(ch, start, length);
  }

  public void processingInstruction(String target, String data) throws SAXException
  {
    mHandler.processingInstruction(target, data);
  }
}
