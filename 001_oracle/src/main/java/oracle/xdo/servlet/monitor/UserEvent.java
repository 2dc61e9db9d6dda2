package oracle.xdo.servlet.monitor;

/**
 * An event that belongs to a user.
 */
public interface UserEvent extends XDOEvent
{
  public String getUserName();
}
