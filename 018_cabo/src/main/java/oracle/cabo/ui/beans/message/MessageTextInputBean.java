/*
 * Extends TextInputBean with message, prompt and auto-complete attributes, boxing the boolean
 * before storing it. It calls the protected TextInputBean constructor so that its node is named
 * "messageTextInput".
 */
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.beans.form.TextInputBean;

/**
 * A text field with a prompt and a message.
 */
public class MessageTextInputBean extends TextInputBean
{
  public MessageTextInputBean()
  {
    super("messageTextInput", true);
  }

  public void setMessage(String value)
  {
    setAttributeValue(MESSAGE_ATTR, value);
  }

  public void setNoAutoComplete(boolean value)
  {
    setAttributeValue(NO_AUTO_COMPLETE_ATTR, Boolean.valueOf(value));
  }

  public void setPrompt(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }
}
