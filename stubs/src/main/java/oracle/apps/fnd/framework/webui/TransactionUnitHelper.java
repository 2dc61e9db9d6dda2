/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

/** Marks a unit of work of a flow of pages as begun or ended, in the transaction values. */
public class TransactionUnitHelper
{
  private static String key(String name)
  {
    return "TxnUnit:" + name;
  }

  public static void startTransactionUnit(OAPageContext pageContext, String name)
  {
    pageContext.putTransactionValue(key(name), "Y");
  }

  public static void endTransactionUnit(OAPageContext pageContext, String name)
  {
    pageContext.removeTransactionValue(key(name));
  }

  public static boolean isTransactionUnitInProgress(OAPageContext pageContext, String name, boolean checkAM)
  {
    return "Y".equals(pageContext.getTransactionValue(key(name)));
  }
}
