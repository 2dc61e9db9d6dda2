/*
 * Hidden field bean whose value is a literal string or, through setValueBinding, a data-bound
 * value stored under the same key.
 */
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.DataBoundValue;

/**
 * A hidden form field.
 */
public class FormValueBean extends MarlinBean
{
  public FormValueBean()
  {
    super("formValue");
  }

  public FormValueBean(String name)
  {
    super("formValue");
    setName(name);
  }

  public FormValueBean(String name, String value)
  {
    super("formValue");
    setName(name);
    setValue(value);
  }

  public void setName(String value)
  {
    setAttributeValue(NAME_ATTR, value);
  }

  public void setValue(String value)
  {
    setAttributeValue(VALUE_ATTR, value);
  }

  /**
   * Wraps the select string in a DataBoundValue; because setValue writes the same key, the later
   * of the two calls decides the value.
   */
  public void setValueBinding(String select)
  {
    setAttributeValue(VALUE_ATTR, new DataBoundValue(select));
  }
}
