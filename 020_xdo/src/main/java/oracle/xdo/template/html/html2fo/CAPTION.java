package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

public class CAPTION extends FormattingObject
{
  public CAPTION(Hashtable attrs, StyleSheetManager ssm) 
  {
    super("caption", attrs, ssm);
    if (attrs.containsKey("align")) 
      setAttribute("caption-side", (String)attrs.get("align"));
  }

  public String toString()
  {
    if ("none".equals(getAttribute("display"))) return new String();
    
    String align = getAttribute("caption-side");
    // A missing side, "top" or "left" keeps the caption with what follows; any other value, such
    // as "bottom", keeps it with what precedes.
    if (align == null || "top".equals(align) || "left".equals(align))
         setAttribute("keep-with-next", "always");
    else setAttribute("keep-with-previous", "always");
    // Removed once translated into a keep property, so it is not written out with the other
    // attributes.
    removeAttribute("caption-side");

    StringBuffer buf = new StringBuffer();
    buf.append("<fo:block");
    buf.append(getAttributesString());
    buf.append(">");
    for (int i=0; i<mContents.size(); i++)
      buf.append(mContents.elementAt(i).toString());
    buf.append("</fo:block>");
    return buf.toString();
  }
}
