/*
 * Attributes are stored by key through the inherited setAttributeValue and read back by the
 * getters, which convert them with the resolve helpers. The static setters write the same keys on
 * any MutableUINode, not just on beans of this class. Each resolve helper first evaluates a
 * BoundValue with a null rendering context, then maps null to its default.
 */
package oracle.cabo.ui.beans;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.data.BoundValue;

/**
 * Base of the web beans: the attributes that every bean carries (style
 * class, inline style, short description, rendered) and the helpers that
 * turn attribute values into strings, numbers and flags.
 */
public class BaseWebBean extends BaseMutableUINode
{
  public BaseWebBean(String namespaceURI, String localName)
  {
    super(namespaceURI, localName);
  }

  /**
   * Adds a child that is only text.
   */
  public void addIndexedChild(String text)
  {
    // Wraps the text in a TextNode so it can sit among the indexed children.
    addIndexedChild(new TextNode(text));
  }

  public final String getStyleClass()
  {
    return resolveString(getAttributeValue(STYLE_CLASS_ATTR));
  }

  public final void setStyleClass(Object styleClass)
  {
    setAttributeValue(STYLE_CLASS_ATTR, styleClass);
  }

  /**
   * Same key as the instance setter, for nodes that are not beans of this class.
   */
  public static void setStyleClass(MutableUINode bean, Object styleClass)
  {
    bean.setAttributeValue(STYLE_CLASS_ATTR, styleClass);
  }

  public final String getInlineStyle()
  {
    return resolveString(getAttributeValue(INLINE_STYLE_ATTR));
  }

  public final void setInlineStyle(Object style)
  {
    setAttributeValue(INLINE_STYLE_ATTR, style);
  }

  public final String getShortDesc()
  {
    return resolveString(getAttributeValue(SHORT_DESC_ATTR));
  }

  public final void setShortDesc(String shortDesc)
  {
    setAttributeValue(SHORT_DESC_ATTR, shortDesc);
  }

  public static void setInlineStyle(MutableUINode base, Object style)
  {
    base.setAttributeValue(INLINE_STYLE_ATTR, style);
  }

  public static void setDirection(MutableUINode base, String direction)
  {
    base.setAttributeValue(DIRECTION_ATTR, direction);
  }

  /**
   * Any object other than null becomes its toString; null, or a bound value that yields null,
   * stays null.
   */
  public static String resolveString(Object value)
  {
    if (value instanceof BoundValue)
      value = ((BoundValue)value).getValue(null);
    return (value == null) ? null : value.toString();
  }

  public static String resolveString(Object value, String defaultValue)
  {
    String s = resolveString(value);
    return (s == null) ? defaultValue : s;
  }

  public static boolean resolveBoolean(Object value)
  {
    return resolveBoolean(value, false);
  }

  /**
   * A Boolean is used as it is; anything else is true only if its string equals "true" ignoring
   * case, so "TRUE" gives true and "yes" gives false.
   */
  public static boolean resolveBoolean(Object value, boolean defaultValue)
  {
    if (value instanceof BoundValue)
      value = ((BoundValue)value).getValue(null);
    if (value == null)
      return defaultValue;
    if (value instanceof Boolean)
      return ((Boolean)value).booleanValue();
    return "true".equalsIgnoreCase(value.toString());
  }

  public static int resolveInteger(Object value)
  {
    return resolveInteger(value, 0);
  }

  /**
   * A Number is cut by intValue, so 3.9 gives 3; other values are trimmed and parsed, so " 42 "
   * gives 42 and "4x" gives the default.
   */
  public static int resolveInteger(Object value, int defaultValue)
  {
    if (value instanceof BoundValue)
      value = ((BoundValue)value).getValue(null);
    if (value == null)
      return defaultValue;
    if (value instanceof Number)
      return ((Number)value).intValue();
    try
    {
      return Integer.parseInt(value.toString().trim());
    }
    catch (NumberFormatException e)
    {
      return defaultValue;
    }
  }

  /**
   * A Character is used as it is; other values give the first character of their string, so "abc"
   * gives 'a', while null or an empty string gives '\0'.
   */
  public static char resolveCharacter(Object value)
  {
    if (value instanceof BoundValue)
      value = ((BoundValue)value).getValue(null);
    if (value instanceof Character)
      return ((Character)value).charValue();
    if ((value != null) && (value.toString().length() > 0))
      return value.toString().charAt(0);
    return '\0';
  }
}
