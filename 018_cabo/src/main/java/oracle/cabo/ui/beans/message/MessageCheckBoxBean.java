/*
 * Extends CheckBoxBean with a prompt and the ID of the labeled node, passing the local name
 * "messageCheckBox" to CheckBoxBean's protected constructor.
 */
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.beans.form.CheckBoxBean;

/**
 * A check box with a prompt.
 */
public class MessageCheckBoxBean extends CheckBoxBean
{
  public MessageCheckBoxBean()
  {
    super("messageCheckBox", true);
  }

  public void setLabeledNodeID(String value)
  {
    setAttributeValue(LABELED_NODE_ID_ATTR, value);
  }

  public void setPrompt(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }
}
