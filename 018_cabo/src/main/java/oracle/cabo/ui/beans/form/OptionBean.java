/*
 * One option bean with its text (literal or bound), its value and a selected flag. Each longer
 * constructor sets one more of these through the public setters, in the same order as the shorter
 * ones.
 */
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.BoundValue;

/**
 * One option of a choice or list.
 */
public class OptionBean extends MarlinBean
{
  public OptionBean()
  {
    super("option");
  }

  public OptionBean(String text)
  {
    super("option");
    setText(text);
  }

  public OptionBean(String text, String value)
  {
    super("option");
    setText(text);
    setValue(value);
  }

  public OptionBean(String text, String value, boolean selected)
  {
    super("option");
    setText(text);
    setValue(value);
    setSelected(selected);
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  /**
   * Writes the same key as setText, so a binding set here takes the place of literal text.
   */
  public void setTextBinding(BoundValue value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  public void setValue(String value)
  {
    setAttributeValue(VALUE_ATTR, value);
  }

  public void setSelected(boolean value)
  {
    setAttributeValue(SELECTED_ATTR, Boolean.valueOf(value));
  }
}
