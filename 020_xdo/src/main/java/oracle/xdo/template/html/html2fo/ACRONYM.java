/*
 * Maps an HTML acronym element to an inline object, storing any title attribute in mTitle.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

public class ACRONYM extends Inline
{
  private String  mTitle = null;
  
  public ACRONYM(Hashtable attrs, StyleSheetManager ssm) 
  {
    super("acronym", attrs, ssm);
    
    if (attrs.containsKey("title"))
    {
      mTitle = (String)attrs.get("title");
    }
  }
}
