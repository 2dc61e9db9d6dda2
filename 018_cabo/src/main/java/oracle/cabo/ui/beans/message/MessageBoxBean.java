package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * A box with a message of a type: error, warning, information or confirmation.
 */
public class MessageBoxBean extends MarlinBean
{
  public MessageBoxBean()
  {
    super("messageBox");
  }

  public void setMessage(String value)
  {
    setAttributeValue(MESSAGE_ATTR, value);
  }

  public void setMessageType(String value)
  {
    setAttributeValue(MESSAGE_TYPE_ATTR, value);
  }
}
