/*
 * Stand-in for the maker's CRM foundation library (transactions), which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.jtf.aom.transaction;

/** A transaction scope that ended rolled back. */
public class TxnRolledBackException extends TxnException
{
  public TxnRolledBackException(String message)
  {
    super(message);
  }
}
