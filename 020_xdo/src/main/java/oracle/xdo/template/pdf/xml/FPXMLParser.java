/*
 * Parses an XFDF file into a table from each field's full name to a table holding its value text.
 * parseXML fills that table and getSimpleMergingData returns the same instance, so each parse
 * replaces what the previous one left.
 */
package oracle.xdo.template.pdf.xml;

import java.io.File;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the field values that fill a PDF form from an XFDF file:
 * &lt;xfdf&gt;&lt;fields&gt;&lt;field name="N"&gt;&lt;value&gt;V&lt;/value&gt;&lt;/field&gt;...
 * A field nested in another is named "outer.inner".
 */
public class FPXMLParser
{
  private final Hashtable mData = new Hashtable();

  public FPXMLParser()
  {
  }

  public void parseXML(String fileName) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    f.setExpandEntityReferences(false);
    // Any DOCTYPE makes the parse fail, so no DTD or external entity is read.
    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    // Cleared before parsing, so a failed parse leaves the table empty.
    mData.clear();
    readFields(f.newDocumentBuilder().parse(new File(fileName)).getDocumentElement(), "");
  }

  private void readFields(Element parent, String prefix)
  {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element))
        continue;
      Element e = (Element)n;
      // Matched by local name, so field and fields elements count whatever namespace prefix they
      // carry; other elements and their contents are skipped.
      String tag = e.getLocalName();
      if ("field".equals(tag))
      {
        // A field "b" inside a field "a" is stored as "a.b"; when a field has several value
        // elements, the last one wins.
        String name = prefix + e.getAttribute("name");
        for (Node v = e.getFirstChild(); v != null; v = v.getNextSibling())
          if (v instanceof Element && "value".equals(v.getLocalName()))
          {
            Hashtable pair = new Hashtable();
            pair.put("FieldValue", v.getTextContent());
            mData.put(name, pair);
          }
        readFields(e, name + ".");
      }
      else if ("fields".equals(tag))
        readFields(e, prefix);
    }
  }

  /** The values by field name: each a table holding "FieldValue". */
  public Hashtable getSimpleMergingData()
  {
    return mData;
  }
}
