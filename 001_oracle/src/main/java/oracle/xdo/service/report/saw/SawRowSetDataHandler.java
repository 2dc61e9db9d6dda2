/*
 * Turns SAX events into text appended to one buffer, mOut, which getTransformedData returns once
 * parsing has ended. mSchemaDepth is positive while inside a schema subtree. mInsideRow limits
 * column output to the span of a Row. mText gathers a column's character data until its end tag
 * writes it escaped.
 */
package oracle.xdo.service.report.saw;

import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.servlet.util.XMLUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Rewrites the row set XML of the analytics server (rowset / Row / Column0, Column1, ...) into the
 * data engine's form: ROWSET, one element named by the row tag per row, and one element per
 * column, its name in the requested case (DEUtil.getStringCase). The inline schema of the row set
 * is dropped unless keepSchema is set.
 */
public class SawRowSetDataHandler extends DefaultHandler
{
  private static final String ROW = "Row";
  private static final String SCHEMA = "schema";

  private final String mRowTagName;
  private final boolean mKeepSchema;
  private final int mXmlTagCase;

  /**
   * The buffer is never cleared, so one instance serves one document, and a second parse would
   * append after the first ROWSET.
   */
  private final StringBuffer mOut = new StringBuffer();
  private StringBuffer mText = null;
  private boolean mInsideRow = false;
  /**
   * Count of open elements inside the schema subtree: for <schema><a/></schema> it goes 1, 2, 1,
   * 0.
   */
  private int mSchemaDepth = 0;

  public SawRowSetDataHandler(String rowTagName, boolean keepSchema, int xmlTagCase)
  {
    mRowTagName = rowTagName;
    mKeepSchema = keepSchema;
    mXmlTagCase = xmlTagCase;
  }

  public void startDocument() throws SAXException
  {
    mOut.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ROWSET>");
  }

  public void endDocument() throws SAXException
  {
    mOut.append("</ROWSET>");
  }

  public void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException
  {
    if (mSchemaDepth > 0 || SCHEMA.equals(localName))
    {
      mSchemaDepth++;
      if (mKeepSchema)
      {
        mOut.append('<').append(qName);
        for (int i = 0; i < attributes.getLength(); i++)
          mOut.append(' ').append(attributes.getQName(i)).append("=\"")
              .append(XMLUtils.escapeXML(attributes.getValue(i))).append('"');
        mOut.append('>');
      }
      return;
    }
    // Any start tag drops pending text, so text between a Row tag and its first column is lost.
    mText = null;
    if (ROW.equals(localName))
    {
      mInsideRow = true;
      mOut.append('<').append(mRowTagName).append('>');
    }
    else if (mInsideRow)
    {
      // Elements outside a Row, including the source rowset element, write nothing, because ROWSET
      // replaces it.
      mOut.append('<').append(DEUtil.getStringCase(localName, mXmlTagCase)).append('>');
    }
  }

  public void endElement(String uri, String localName, String qName) throws SAXException
  {
    if (mSchemaDepth > 0)
    {
      mSchemaDepth--;
      if (mKeepSchema)
        mOut.append("</").append(qName).append('>');
      return;
    }
    if (ROW.equals(localName))
    {
      mInsideRow = false;
      mOut.append("</").append(mRowTagName).append('>');
    }
    else if (mInsideRow)
    {
      // A column with no text still yields an empty pair of tags.
      if (mText != null)
        mOut.append(XMLUtils.escapeXML(mText.toString()));
      mOut.append("</").append(DEUtil.getStringCase(localName, mXmlTagCase)).append('>');
    }
    mText = null;
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    // SAX may split one value over several calls, so the chunks are appended.
    if (!mInsideRow || mSchemaDepth > 0)
      return;
    if (mText == null)
      mText = new StringBuffer();
    mText.append(ch, start, length);
  }

  public String getTransformedData()
  {
    return mOut.toString();
  }
}
