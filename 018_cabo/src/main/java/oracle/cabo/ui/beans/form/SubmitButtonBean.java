/*
 * Extends ButtonBean with the event, form name and value attributes of a submit button. Both
 * constructors go through the protected ButtonBean constructor, so the node's local name is
 * "submitButton" rather than "button".
 */
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.beans.nav.ButtonBean;

/**
 * A button that submits its form, posting its name and value.
 */
public class SubmitButtonBean extends ButtonBean
{
  public SubmitButtonBean()
  {
    super("submitButton", true);
  }

  public SubmitButtonBean(String text)
  {
    super("submitButton", true);
    setText(text);
  }

  public void setEvent(String value)
  {
    setAttributeValue(EVENT_ATTR, value);
  }

  public void setFormName(String value)
  {
    setAttributeValue(FORM_NAME_ATTR, value);
  }

  public void setValue(String value)
  {
    setAttributeValue(VALUE_ATTR, value);
  }
}
