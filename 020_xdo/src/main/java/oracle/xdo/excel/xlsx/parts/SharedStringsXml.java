package oracle.xdo.excel.xlsx.parts;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.generator.util.ZIPWriter;

/**
 * The shared strings part (xl/sharedStrings.xml): each distinct string of
 * the cells once, cells holding its index. A rich text string is kept as
 * the XML of its runs (&lt;r&gt;...&lt;/r&gt;).
 */
public class SharedStringsXml extends XmlPart
{
  private Vector mStrings = new Vector();
  private Vector mRich = new Vector();
  private Hashtable mIndex = new Hashtable();
  private int mCount = 0;

  public SharedStringsXml()
  {
    super("xl/sharedStrings.xml");
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-officedocument.spreadsheetml.sharedStrings+xml";
  }

  /** Adds the string, once, and returns its index. */
  public int addString(String s, boolean isRichText)
  {
    mCount++;
    String key = (isRichText ? "r" : "t") + s;
    Integer id = (Integer)mIndex.get(key);
    if (id != null)
      return id.intValue();
    mStrings.addElement(s);
    mRich.addElement(Boolean.valueOf(isRichText));
    mIndex.put(key, new Integer(mStrings.size() - 1));
    return mStrings.size() - 1;
  }

  public boolean isRichText(int id)
  {
    return ((Boolean)mRich.elementAt(id)).booleanValue();
  }

  /** Returns the string as it was added (the runs' XML for rich text). */
  public String getString(int id)
  {
    return (String)mStrings.elementAt(id);
  }

  /** Returns the text of the string, without the markup of rich text. */
  public String getText(int id)
  {
    String s = getString(id);
    if (!isRichText(id))
      return s;
    s = s.replaceAll("<rPr>.*?</rPr>", "").replaceAll("<[^>]*>", "");
    return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    out.print("<sst xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" count=\"" + mCount
              + "\" uniqueCount=\"" + mStrings.size() + "\">");
    for (int i = 0; i < mStrings.size(); i++)
    {
      if (isRichText(i))
        out.print("<si>" + getString(i) + "</si>");
      else
        out.print("<si><t xml:space=\"preserve\">" + esc(getString(i)) + "</t></si>");
    }
    out.println("</sst>");
  }
}
