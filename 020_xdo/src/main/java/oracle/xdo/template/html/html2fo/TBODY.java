package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

/**
 * A tbody row group, also made for rows written directly in a table.
 */
public class TBODY extends TableGroup
{
  public TBODY(Hashtable attrs, StyleSheetManager ssm)
  {
    super("tbody", attrs, ssm);
  }
}
