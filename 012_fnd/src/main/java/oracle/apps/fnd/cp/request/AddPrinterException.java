package oracle.apps.fnd.cp.request;

/**
 * Thrown to indicate that adding to printer set or setting
 * printer information fails.
 *
 */

public class AddPrinterException extends Exception
{
  public static final String RCS_ID="$Header: AddPrinterException.java 120.0 2005/05/07 06:53:26 appldev ship $";

  /**
   * Carries no detail message; use the String constructor to describe the failure.
   */
  public AddPrinterException()
  {
    super();
  } // AddPrinterException

  /**
   * Constructs a new exception with the specified detailed message.
   * @param pMsg  the detailed message.
   */
  public AddPrinterException(String pMsg)
  {
    super(pMsg);
  } // AddPrinterException(String)
}
