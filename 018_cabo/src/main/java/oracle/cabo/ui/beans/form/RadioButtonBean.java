/*
 * Builds a radio button node by storing its name, label text, click script, selected flag and
 * value as attributes through setAttributeValue. Each constructor first passes the local name
 * "radioButton" to MarlinBean, then calls the setters for the arguments it takes; setSelected
 * boxes its flag first.
 */
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * A radio button of the group of its name.
 */
public class RadioButtonBean extends MarlinBean
{
  public RadioButtonBean()
  {
    super("radioButton");
  }

  public RadioButtonBean(String name)
  {
    super("radioButton");
    setName(name);
  }

  public RadioButtonBean(String name, String text)
  {
    super("radioButton");
    setName(name);
    setText(text);
  }

  public void setName(String value)
  {
    setAttributeValue(NAME_ATTR, value);
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  public void setOnClick(String value)
  {
    setAttributeValue(ON_CLICK_ATTR, value);
  }

  public void setSelected(boolean value)
  {
    setAttributeValue(SELECTED_ATTR, Boolean.valueOf(value));
  }

  public void setValue(String value)
  {
    setAttributeValue(VALUE_ATTR, value);
  }
}
