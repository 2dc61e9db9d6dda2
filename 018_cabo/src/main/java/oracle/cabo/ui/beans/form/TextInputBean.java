/*
 * Builds a text input node whose setters store each field property (size, name, text, state,
 * length, scripts, validaters) as an attribute through setAttributeValue, boxing int and boolean
 * values first. The public constructors fix the local name "textInput". The protected one lets
 * subclasses supply their own name, as MessageTextInputBean does with "messageTextInput".
 */
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.validate.ClientValidater;

/**
 * A text field; with more than one row, a text area.
 */
public class TextInputBean extends MarlinBean
{
  public TextInputBean()
  {
    super("textInput");
  }

  public TextInputBean(String name)
  {
    super("textInput");
    setName(name);
  }

  public TextInputBean(String name, String text, int columns, int rows)
  {
    super("textInput");
    setName(name);
    setText(text);
    setColumns(columns);
    setRows(rows);
  }

  /**
   * Only the local name reaches MarlinBean, and the boolean is not read. The boolean keeps this
   * signature apart from the public one-string constructor, which takes its string as the field
   * name.
   */
  protected TextInputBean(String localName, boolean unused)
  {
    super(localName);
  }

  public void setColumns(int value)
  {
    setAttributeValue(COLUMNS_ATTR, Integer.valueOf(value));
  }

  public void setRows(int value)
  {
    setAttributeValue(ROWS_ATTR, Integer.valueOf(value));
  }

  public void setName(String value)
  {
    setAttributeValue(NAME_ATTR, value);
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  public void setTextBinding(String select)
  {
    // Stores a DataBoundValue built from the select string under the same TEXT_ATTR key that
    // setText uses, so the two are alternative ways to give the text.
    setAttributeValue(TEXT_ATTR, new DataBoundValue(select));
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

  public void setSecret(boolean value)
  {
    setAttributeValue(SECRET_ATTR, Boolean.valueOf(value));
  }

  public void setMaximumLength(int value)
  {
    setAttributeValue(MAXIMUM_LENGTH_ATTR, Integer.valueOf(value));
  }

  public void setOnBlur(String value)
  {
    setAttributeValue(ON_BLUR_ATTR, value);
  }

  public void setOnChange(String value)
  {
    setAttributeValue(ON_CHANGE_ATTR, value);
  }

  public void setOnSubmitValidater(ClientValidater validater)
  {
    setAttributeValue(ON_SUBMIT_VALIDATER_ATTR, validater);
  }

  public void setOnBlurValidater(ClientValidater validater)
  {
    setAttributeValue(ON_BLUR_VALIDATER_ATTR, validater);
  }
}
