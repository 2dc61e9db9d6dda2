package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

/**
 * A list item: a block that starts with its mark, a bullet in an
 * unordered list or its number in an ordered one.
 */
public class LI extends Block
{
  public LI(Hashtable attrs, StyleSheetManager ssm, String mark)
  {
    super("li", attrs, ssm);
    setBeforeContent(mark + " ");
  }
}
