/*
 * Generic block object rendered as fo:block, wrapping its attributes, the before-content text,
 * each child's toString output and the after-content text in that order. A display of "none"
 * renders nothing at all.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

public class Block extends FormattingObject
{
  public Block(String name) 
  {
    super(name);
  }

  public Block(String name, Hashtable attrs, StyleSheetManager ssm) 
  {
    super(name, attrs, ssm);
  }

  public String toString()
  {
    if ("none".equals(getAttribute("display"))) return new String();
    
    StringBuffer buf = new StringBuffer();
    buf.append("<fo:block");
    buf.append(getAttributesString());
    buf.append(">");
    buf.append(getBeforeContentString());
    for (int i=0; i<mContents.size(); i++)
      buf.append(mContents.elementAt(i).toString());
    buf.append(getAfterContentString());
    buf.append("</fo:block>");
    return buf.toString();
  }
}
