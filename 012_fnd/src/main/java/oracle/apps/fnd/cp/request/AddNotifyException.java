package oracle.apps.fnd.cp.request;

/**
 * Thrown when the adding to a notification set or setting notification
 * information fails.
 *
 */

public class AddNotifyException extends Exception
{
  public static final String RCS_ID="$Header: AddNotifyException.java 120.0 2005/05/07 06:53:24 appldev ship $";

  /**
   * Carries no detail message; use the String constructor to describe the failure.
   */
  public AddNotifyException()
  {
    super();
  } // AddNotifyException

  /**
   * Constructs a new exception with the specified detailed message.
   * @param pMsg  the detailed message
   */
  public AddNotifyException(String pMsg)
  {
    super(pMsg);
  } // AddNotifyException(String)
}
