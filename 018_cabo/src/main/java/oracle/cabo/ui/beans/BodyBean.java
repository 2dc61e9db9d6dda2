package oracle.cabo.ui.beans;

/**
 * The body of a page.
 */
public class BodyBean extends MarlinBean
{
  public BodyBean()
  {
    super("body");
  }

  public void setOnLoad(String value)
  {
    setAttributeValue(ON_LOAD_ATTR, value);
  }
}
