/*
 * Extends ChoiceBean with a prompt attribute under the local name "messageChoice". Its own
 * protected constructor passes a subclass's local name and flag straight to ChoiceBean's.
 */
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.beans.form.ChoiceBean;

/**
 * A choice with a prompt and a message.
 */
public class MessageChoiceBean extends ChoiceBean
{
  public MessageChoiceBean()
  {
    super("messageChoice", true);
  }

  public MessageChoiceBean(String name)
  {
    super("messageChoice", true);
    setName(name);
  }

  protected MessageChoiceBean(String localName, boolean unused)
  {
    super(localName, unused);
  }

  public void setPrompt(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }
}
