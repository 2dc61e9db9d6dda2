/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * the base of every notification delivered to a subscriber.
 */
package oracle.eons;

import java.io.Serializable;

public abstract class BaseNotification implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String type;

  protected BaseNotification(String type)
  {
    this.type = type;
  }

  public String getType()
  {
    return type;
  }

  @Override
  public String toString()
  {
    return "notification type=" + type;
  }
}
