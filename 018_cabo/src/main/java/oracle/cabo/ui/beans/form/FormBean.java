/*
 * Form bean set up by its name, destination, method and target frame attributes. The convenience
 * constructors call the same setters, so a later setter call changes what a constructor set.
 */
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * An HTML form; its children are the fields it posts.
 */
public class FormBean extends MarlinBean
{
  public FormBean()
  {
    super("form");
  }

  public FormBean(String name)
  {
    super("form");
    setName(name);
  }

  public FormBean(String name, String destination)
  {
    super("form");
    setName(name);
    setDestination(destination);
  }

  public void setName(String value)
  {
    setAttributeValue(NAME_ATTR, value);
  }

  public void setDestination(String value)
  {
    setAttributeValue(DESTINATION_ATTR, value);
  }

  public void setMethod(String value)
  {
    setAttributeValue(METHOD_ATTR, value);
  }

  public void setTargetFrame(String value)
  {
    setAttributeValue(TARGET_FRAME_ATTR, value);
  }
}
