package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

/**
 * An inline element (span, b, i, font and the like), written as fo:inline.
 */
public class Inline extends FormattingObject
{
  public Inline(String name, Hashtable attrs, StyleSheetManager ssm)
  {
    super(name, attrs, ssm);
  }

  public String toString()
  {
    if ("none".equals(getAttribute("display")))
      return "";
    StringBuffer buf = new StringBuffer();
    buf.append("<fo:inline");
    buf.append(getAttributesString());
    buf.append(">");
    buf.append(getBeforeContentString());
    // preserved line feeds become empty blocks, at which XSL-FO breaks the line
    boolean preserve = "preserve".equals(getAttribute("linefeed-treatment"));
    for (int i = 0; i < mContents.size(); i++)
    {
      Object c = mContents.elementAt(i);
      buf.append((preserve && c instanceof String) ? ((String)c).replace("\n", "<fo:block/>") : c.toString());
    }
    buf.append(getAfterContentString());
    buf.append("</fo:inline>");
    return buf.toString();
  }
}
