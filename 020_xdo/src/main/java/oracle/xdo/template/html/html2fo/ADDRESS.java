/*
 * Treats an HTML address element as a plain block named "address".
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

public class ADDRESS extends Block
{
  public ADDRESS(Hashtable attrs, StyleSheetManager ssm) 
  {
    super("address", attrs, ssm);
  }
}
