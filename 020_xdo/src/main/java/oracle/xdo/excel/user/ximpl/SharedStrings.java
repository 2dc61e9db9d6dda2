/*
 * Reads a shared-strings part with a StAX reader and hands each string item to a SharedStringsXml
 * in document order. Plain text inside an si item is collected as it is. Rich-text runs are kept
 * as raw <r> markup with the item flagged as rich text, and phonetic runs are skipped. Parse
 * errors are logged rather than thrown, and the part is closed in every case.
 */
package oracle.xdo.excel.user.ximpl;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.ooxml.Part;
import oracle.xdo.common.ooxml.StAXUtil;
import oracle.xdo.excel.xlsx.parts.SharedStringsXml;

public class SharedStrings
{
  
  public static void parse(Part sharedStrings, SharedStringsXml ss)
  {
    try
    {
      XMLStreamReader reader = sharedStrings.getXMLStreamReader();
      parseSharedStrings(reader, ss);
    }
    catch (Exception e)
    {
      Logger.log(e);
    }
    finally
    {
      sharedStrings.close();
    }
  }

  /**
   * Parse sharedStrings.xml
   */
  private static void parseSharedStrings(XMLStreamReader reader, SharedStringsXml ss) throws XMLStreamException
  {
    StringBuffer buf = null;
    // name of current element
    String qname = null;
    Boolean mIsRichText = false;
    while (reader.hasNext())
    {
      int eventType = reader.next();

      switch (eventType)
      {
        case XMLStreamConstants.START_ELEMENT:
          qname = reader.getName().getLocalPart();
          if (qname.equals("si"))
          {
            // Each <si> starts a fresh buffer and clears the rich-text flag left by the previous
            // item.
            buf = new StringBuffer();
            mIsRichText = false;
          }
          // For formatted string, we don't decode.
          else if (qname.equals("r"))
          {
            // The run's contents are read as one string and wrapped in <r> tags, so the stored
            // text keeps the run markup. Further runs in the same item are appended the same way.
            String r = StAXUtil.getContentsAsString(reader);
            buf.append("<r>" + r + "</r>");
            mIsRichText = true;
          }
          else if (qname.equals("rPh"))
          {
            // Phonetic reading is not part of the cell text; consume and discard its contents.
            StAXUtil.getContentsAsString(reader);
          }
          break;
          
        case XMLStreamConstants.END_ELEMENT:
          qname = reader.getName().getLocalPart();

          // Each </si> adds the collected text once, together with its rich-text flag.
          if (qname.equals("si"))
          {
            ss.addString(buf.toString(), mIsRichText);
          }
          break;

        case XMLStreamConstants.CHARACTERS:
          // Append text; text before the first <si> is ignored
          String s = reader.getText();
          if (buf != null)
          {
            buf.append(s);
          }
          break;
      }
    }
  }
}
