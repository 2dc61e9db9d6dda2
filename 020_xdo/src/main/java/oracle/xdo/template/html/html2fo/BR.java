/*
 * Renders a line break as an inline holding a newline, kept by linefeed-treatment preserve.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

public class BR extends Inline
{
  public BR(Hashtable attrs, StyleSheetManager ssm) 
  {
    super("br", attrs, ssm);
    setAttribute("linefeed-treatment", "preserve");
    addContent("\n");
  }
}
