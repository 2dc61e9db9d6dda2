/*
 * Stand-in for the platform security service's identity management API, which is not served: no identity
 * store is available here (the server's own user store runs instead).
 */
package oracle.security.idm;

public class SearchParameters
{
  private final SimpleSearchFilter m_filter;
  private final int m_identityType;

  public SearchParameters(SimpleSearchFilter filter, int identityType)
  {
    m_filter = filter;
    m_identityType = identityType;
  }

  public SimpleSearchFilter getFilter()
  {
    return m_filter;
  }

  public int getIdentityType()
  {
    return m_identityType;
  }
}
