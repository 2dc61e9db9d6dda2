/*
 * Builds a button node from text, destination, client action, click script, disabled flag and
 * name, each stored as an attribute through setAttributeValue. The public constructors name the
 * node "button" and then apply their arguments in order.
 */
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.action.ClientAction;
import oracle.cabo.ui.beans.MarlinBean;

/**
 * A button that goes to its destination or runs its action.
 */
public class ButtonBean extends MarlinBean
{
  public ButtonBean()
  {
    super("button");
  }

  public ButtonBean(String text)
  {
    super("button");
    setText(text);
  }

  public ButtonBean(String text, String destination)
  {
    super("button");
    setText(text);
    setDestination(destination);
  }

  /**
   * Lets subclasses such as SubmitButtonBean pick their own local name. The boolean is not read;
   * it keeps this signature apart from ButtonBean(String text).
   */
  protected ButtonBean(String localName, boolean unused)
  {
    super(localName);
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  public void setDestination(String value)
  {
    setAttributeValue(DESTINATION_ATTR, value);
  }

  public void setPrimaryClientAction(ClientAction value)
  {
    setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, value);
  }

  public void setOnClick(String value)
  {
    setAttributeValue(ON_CLICK_ATTR, value);
  }

  public void setDisabled(boolean value)
  {
    setAttributeValue(DISABLED_ATTR, Boolean.valueOf(value));
  }

  public void setName(String value)
  {
    setAttributeValue(NAME_ATTR, value);
  }
}
