/*
 * Builds a node with the local name "separator" and no attributes.
 */
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * A horizontal rule.
 */
public class SeparatorBean extends MarlinBean
{
  public SeparatorBean()
  {
    super("separator");
  }
}
