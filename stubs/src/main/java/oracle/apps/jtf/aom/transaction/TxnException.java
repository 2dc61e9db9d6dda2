/*
 * Stand-in for the maker's CRM foundation library (transactions), which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.jtf.aom.transaction;

/** An error of a transaction scope. */
public class TxnException extends Exception
{
  public TxnException(String message)
  {
    super(message);
  }
}
