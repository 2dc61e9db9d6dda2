/*
 * Builds a link node whose text, destination, flags, client action, name, click script and target
 * frame are stored as attributes through setAttributeValue. The text and the destination can each
 * be given either as a plain string or as a binding. The Binding setters wrap the select string in
 * a DataBoundValue and store it under the same key as the plain setter.
 */
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.action.ClientAction;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.DataBoundValue;

/**
 * A link to its destination.
 */
public class LinkBean extends MarlinBean
{
  public LinkBean()
  {
    super("link");
  }

  public LinkBean(String text)
  {
    super("link");
    setText(text);
  }

  public LinkBean(String text, String destination)
  {
    super("link");
    setText(text);
    setDestination(destination);
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  public void setDestination(String value)
  {
    setAttributeValue(DESTINATION_ATTR, value);
  }

  public void setSelected(boolean value)
  {
    setAttributeValue(SELECTED_ATTR, Boolean.valueOf(value));
  }

  public void setPrimaryClientAction(ClientAction value)
  {
    setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, value);
  }

  /**
   * Shares DESTINATION_ATTR with setDestination, so a destination from the two-argument
   * constructor and this binding are alternatives for one attribute.
   */
  public void setDestinationBinding(String select)
  {
    setAttributeValue(DESTINATION_ATTR, new DataBoundValue(select));
  }

  public void setDisabled(boolean value)
  {
    setAttributeValue(DISABLED_ATTR, Boolean.valueOf(value));
  }

  public void setName(String value)
  {
    setAttributeValue(NAME_ATTR, value);
  }

  public void setOnClick(String value)
  {
    setAttributeValue(ON_CLICK_ATTR, value);
  }

  public void setTargetFrame(String value)
  {
    setAttributeValue(TARGET_FRAME_ATTR, value);
  }

  public void setTextBinding(String select)
  {
    setAttributeValue(TEXT_ATTR, new DataBoundValue(select));
  }
}
