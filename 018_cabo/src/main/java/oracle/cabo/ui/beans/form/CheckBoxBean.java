/*
 * Check box built up by attribute setters; the public constructors differ only in whether they
 * also set the name and the text. The boolean flags are stored as Boolean objects.
 */
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * A check box; it posts its value when checked.
 */
public class CheckBoxBean extends MarlinBean
{
  public CheckBoxBean()
  {
    super("checkBox");
  }

  public CheckBoxBean(String name)
  {
    super("checkBox");
    setName(name);
  }

  public CheckBoxBean(String name, String text)
  {
    super("checkBox");
    setName(name);
    setText(text);
  }

  /**
   * Lets a subclass render under its own local name without setting a name attribute; the boolean
   * argument is not read and only tells this constructor apart from the one that takes a name.
   */
  protected CheckBoxBean(String localName, boolean unused)
  {
    super(localName);
  }

  public void setName(String value)
  {
    setAttributeValue(NAME_ATTR, value);
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  public void setValue(String value)
  {
    setAttributeValue(VALUE_ATTR, value);
  }

  public void setChecked(boolean value)
  {
    setAttributeValue(CHECKED_ATTR, Boolean.valueOf(value));
  }

  public void setOnClick(String value)
  {
    setAttributeValue(ON_CLICK_ATTR, value);
  }

  public void setDisabled(boolean value)
  {
    setAttributeValue(DISABLED_ATTR, Boolean.valueOf(value));
  }

  public void setReadOnly(boolean value)
  {
    setAttributeValue(READ_ONLY_ATTR, Boolean.valueOf(value));
  }
}
