/*
 * Setters shared by the choice and list beans, whose options are OptionBean indexed children. The
 * selection can be given by index, by a literal value or by a bound value; index and value are
 * kept under separate keys. The constructor is protected, so only a subclass supplies the local
 * name.
 */
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.action.ClientAction;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.DataBoundValue;

/**
 * Base of the beans that offer a choice among OptionBean children.
 */
public class OptionContainerBean extends MarlinBean
{
  protected OptionContainerBean(String localName)
  {
    super(localName);
  }

  public void setName(String value)
  {
    setAttributeValue(NAME_ATTR, value);
  }

  public void setOnChange(String value)
  {
    setAttributeValue(ON_CHANGE_ATTR, value);
  }

  public void setDisabled(boolean value)
  {
    setAttributeValue(DISABLED_ATTR, Boolean.valueOf(value));
  }

  public void setReadOnly(boolean value)
  {
    setAttributeValue(READ_ONLY_ATTR, Boolean.valueOf(value));
  }

  public void setRequired(String value)
  {
    setAttributeValue(REQUIRED_ATTR, value);
  }

  /**
   * Stored as an Integer under its own key; setting it leaves any selected value in place.
   */
  public void setSelectedIndex(int value)
  {
    setAttributeValue(SELECTED_INDEX_ATTR, Integer.valueOf(value));
  }

  public void setSelectedValue(String value)
  {
    setAttributeValue(SELECTED_VALUE_ATTR, value);
  }

  /**
   * Writes the same key as setSelectedValue, so the later call wins.
   */
  public void setSelectedValueBinding(String select)
  {
    setAttributeValue(SELECTED_VALUE_ATTR, new DataBoundValue(select));
  }

  public void setPrimaryClientAction(ClientAction value)
  {
    setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, value);
  }

  /**
   * The two string overloads wrap their arguments in a new OptionBean, while the third adds the
   * caller's own bean as it is.
   */
  public void addOption(String text)
  {
    addIndexedChild(new OptionBean(text));
  }

  public void addOption(String text, String value)
  {
    addIndexedChild(new OptionBean(text, value));
  }

  public void addOption(OptionBean option)
  {
    addIndexedChild(option);
  }
}
