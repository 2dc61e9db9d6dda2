package oracle.xdo.servlet.monitor;

/**
 * A user logging on or off.
 */
public interface UserSessionEvent extends UserEvent
{
}
