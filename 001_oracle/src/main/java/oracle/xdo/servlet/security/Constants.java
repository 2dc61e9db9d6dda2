package oracle.xdo.servlet.security;

/**
 * Constants of the security layer.
 */
public final class Constants
{
  /**
   * Who an access control entry is for.
   */
  public enum AccessControlType
  {
    ROLE,
    USER,
    GROUP,
    UNKNOWN,
    INVALID
  }

  private Constants()
  {
  }
}
