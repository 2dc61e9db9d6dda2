// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import javax.xml.bind.annotation.XmlRegistry;

/** Creates the types of this package, as a JAXB object factory does. */
@XmlRegistry
public class ObjectFactory
{
  public NameValuePair createNameValuePair()
  {
    return new NameValuePair();
  }

  public LogonParameter createLogonParameter()
  {
    return new LogonParameter();
  }

  public Account createAccount()
  {
    return new Account();
  }

  /**
   * List properties of new beans stay null until their getter first runs, as
   * ItemInfo.getItemProperties shows.
   */
  public ItemInfo createItemInfo()
  {
    return new ItemInfo();
  }

  public ACL createACL()
  {
    return new ACL();
  }

  public AccessControlToken createAccessControlToken()
  {
    return new AccessControlToken();
  }

  public ReportRef createReportRef()
  {
    return new ReportRef();
  }

  public ErrorInfo createErrorInfo()
  {
    return new ErrorInfo();
  }

  public Variable createVariable()
  {
    return new Variable();
  }

  public UserLists createUserLists()
  {
    return new UserLists();
  }

  public UserListItem createUserListItem()
  {
    return new UserListItem();
  }

  public UpdateACLParams createUpdateACLParams()
  {
    return new UpdateACLParams();
  }

  public UpdateCatalogItemACLParams createUpdateCatalogItemACLParams()
  {
    return new UpdateCatalogItemACLParams();
  }

  public SessionEnvironment createSessionEnvironment()
  {
    return new SessionEnvironment();
  }

  public SAWLocale createSAWLocale()
  {
    return new SAWLocale();
  }

  /**
   * A fresh SAWSessionParameters has a null locale and soapSudoMode false, and it has no logon
   * parameter list until getLogonParams is called.
   */
  public SAWSessionParameters createSAWSessionParameters()
  {
    return new SAWSessionParameters();
  }

  public ReportParams createReportParams()
  {
    return new ReportParams();
  }

  public GetSubItemsFilter createGetSubItemsFilter()
  {
    return new GetSubItemsFilter();
  }

  /**
   * A fresh GetSubItemsParams has a null filter and every int field at 0.
   */
  public GetSubItemsParams createGetSubItemsParams()
  {
    return new GetSubItemsParams();
  }

  public CatalogObject createCatalogObject()
  {
    return new CatalogObject();
  }

  public QueryResults createQueryResults()
  {
    return new QueryResults();
  }

  /**
   * AuthResult is what logonex and impersonateex return. A new one has authCompleted false and a
   * null sessionID.
   */
  public AuthResult createAuthResult()
  {
    return new AuthResult();
  }

  public XMLQueryExecutionOptions createXMLQueryExecutionOptions()
  {
    return new XMLQueryExecutionOptions();
  }
}
