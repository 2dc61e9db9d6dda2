package oracle.apps.fnd.i18n.util;

/**
 * A restricted method was called by a class that may not call it.
 */
public class RestrictedAccessException extends RuntimeException
{
  public RestrictedAccessException()
  {
    super("Restricted access");
  }
}
