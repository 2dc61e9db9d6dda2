package oracle.xdo.servlet;

/**
 * A parameter of a report as a request has it: its definition's name and
 * type, its default value, and how the viewer asks for it.
 */
public interface Parameter
{
  String getName();

  String getDataType();

  String getDefaultValue();

  boolean isVisible();

  boolean isInput();

  boolean isSelect();

  boolean isDate();

  boolean isHidden();

  int getUIType();
}
