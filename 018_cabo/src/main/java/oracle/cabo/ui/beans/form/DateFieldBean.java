package oracle.cabo.ui.beans.form;

import java.util.Date;

/**
 * A text field for a date, with a link to the calendar dialog.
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

  public void setValue(Date value)
  {
    setAttributeValue(VALUE_ATTR, value);
  }
}
