/*
 * Holds a table column's span and maps width, align and valign to column-width, text-align and
 * vertical-align. It writes nothing in toString; its data is read through getSpan and
 * getAttributes instead.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

public class COL extends FormattingObject
{
  private int mSpan = 1;
  
  public COL(Hashtable attrs, StyleSheetManager ssm) 
  {
    this("col", attrs, ssm);
  }

  public COL(String name, Hashtable attrs, StyleSheetManager ssm) 
  {
    super(name, attrs, ssm);

    if (attrs.containsKey("span")) 
    {
      String attrval = (String)attrs.get("span");
      // A non-numeric span falls back to the default span of 1.
      try
      {
        // Trimming lets " 3 " parse as 3.
        mSpan = new Integer(attrval.trim()).intValue();
      }
      catch (NumberFormatException e)
      {
        mSpan = 1;
      }
    }

    if (attrs.containsKey("width")) 
      setAttribute("column-width", HTML2FOUtil.getLength((String)attrs.get("width")));

    if (attrs.containsKey("align")) 
      setAttribute("text-align", (String)attrs.get("align"));

    if (attrs.containsKey("valign")) 
      setAttribute("vertical-align", (String)attrs.get("valign"));
  }

  public String toString()
  {
    // Columns contribute no markup of their own.
    return "";
  }

  public int getSpan()
  {
    return mSpan;
  }

  public Hashtable getAttributes()
  {
    // Returns a copy, so changes by the caller leave this column's attributes untouched.
    return new Hashtable(mAttrs);
  }
}
