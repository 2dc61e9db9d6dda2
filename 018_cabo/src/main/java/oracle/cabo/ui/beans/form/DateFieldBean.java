package oracle.cabo.ui.beans.form;

import java.util.Date;

import oracle.cabo.ui.validate.ClientValidater;

/**
 * A text field for a date, in the format of its validater, or the locale's short date format.
 */
public class DateFieldBean extends TextInputBean
{
  public DateFieldBean()
  {
    super("dateField", true);
  }

  public DateFieldBean(String name)
  {
    super("dateField", true);
    setName(name);
  }

  public DateFieldBean(String name, Date value)
  {
    super("dateField", true);
    setName(name);
    setValue(value);
  }

  public void setMinValue(Date value)
  {
    setAttributeValue(MIN_VALUE_ATTR, value);
  }

  public void setMaxValue(Date value)
  {
    setAttributeValue(MAX_VALUE_ATTR, value);
  }

  public void setValue(Date value)
  {
    setAttributeValue(VALUE_ATTR, value);
  }

  public void setOnSubmitValidater(ClientValidater validater)
  {
    setAttributeValue(ON_SUBMIT_VALIDATER_ATTR, validater);
  }
}
