/*
 * Column group that accepts only COL children, handing its own attributes to each before storing
 * it. Any other content is dropped, and getContent returns a copy of the stored list.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;
import java.util.Vector;

public class COLGROUP extends COL
{
  private int mSpan = 1;
  
  public COLGROUP(Hashtable attrs, StyleSheetManager ssm) 
  {
    super("colgroup", attrs, ssm);
  }

  /* only COL children are kept; they inherit the group's attributes */
  public void addContent(Object content)
  {
    if (content instanceof COL)
    {
      ((COL)content).setAttributes(mAttrs, false);
      super.addContent(content);
    }
  }

  public Vector getContent() 
  {
    return new Vector(mContents);
  }
}
