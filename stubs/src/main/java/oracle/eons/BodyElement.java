/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * one named value in a message body segment.
 */
package oracle.eons;

import java.io.Serializable;

public class BodyElement implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String name;
  private final String value;

  BodyElement(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  public String getName()
  {
    return name;
  }

  public String getValue()
  {
    return value;
  }
}
