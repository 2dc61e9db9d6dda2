package oracle.cabo.ui.beans;

/**
 * The root of a page that may be rendered in parts.
 */
public class PartialRootBean extends MarlinBean
{
  public PartialRootBean()
  {
    super("partialRoot");
  }
}
