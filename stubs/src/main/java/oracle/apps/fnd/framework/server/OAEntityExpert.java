/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

/** Validation and look-up helper that an entity shares with others of its kind. */
public class OAEntityExpert
{
  private OADBTransaction transaction;

  public OAEntityExpert()
  {
  }

  void setOADBTransaction(OADBTransaction transaction)
  {
    this.transaction = transaction;
  }

  public OADBTransaction getOADBTransaction()
  {
    return transaction;
  }
}
