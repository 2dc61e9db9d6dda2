package oracle.cabo.style;

import java.util.Iterator;

/**
 * A set of style properties, such as "color: red".
 */
public abstract class Style
{
  public abstract String getProperty(String name);

  public abstract Iterator getPropertyNames();

  /**
   * Returns the properties in the form of an inline style attribute.
   */
  public String toInlineString()
  {
    StringBuilder out = new StringBuilder();
    Iterator names = getPropertyNames();
    while (names.hasNext())
    {
      String name = (String)names.next();
      if (out.length() > 0)
        out.append(';');
      out.append(name).append(':').append(getProperty(name));
    }
    return out.toString();
  }

  @Override
  public String toString()
  {
    return toInlineString();
  }
}
