package oracle.cabo.ui.beans.form;

/**
 * A text field whose value may be picked from a list of values.
 */
public class LovFieldBean extends TextInputBean
{
  public LovFieldBean()
  {
    super("lovField", true);
  }

  public void setOnClick(String value)
  {
    setAttributeValue(ON_CLICK_ATTR, value);
  }
}
