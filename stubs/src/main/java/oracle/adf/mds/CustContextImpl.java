/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds;

/** The customization layers in force: whether user-level customizations apply. */
public class CustContextImpl implements CustomizationContext
{
  private boolean userCust = true;

  public boolean isUserCustFlag()
  {
    return userCust;
  }

  public void setUserCustFlag(boolean userCust)
  {
    this.userCust = userCust;
  }
}
