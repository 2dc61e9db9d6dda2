/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

/** Hands the transaction that posts its changes to each entity. */
public class TransactionEvent
{
  private final DBTransactionImpl transaction;

  public TransactionEvent(DBTransactionImpl transaction)
  {
    this.transaction = transaction;
  }

  public DBTransactionImpl getDBTransaction()
  {
    return transaction;
  }
}
