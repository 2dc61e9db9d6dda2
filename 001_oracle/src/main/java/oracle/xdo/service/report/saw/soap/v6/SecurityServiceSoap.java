// Client-side port of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: the operations this program calls.
package oracle.xdo.service.report.saw.soap.v6;

import java.util.List;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Ports come from SecurityService.getSecurityServiceSoap, and every method here takes the
 * sessionID of a logged-on session as its last argument; a SOAP fault in the reply surfaces as an
 * exception from the JAX-WS call.
 */
@WebService(name = "SecurityServiceSoap", targetNamespace = "urn:oracle.xdo.service.report.saw.soap.v6")
@XmlSeeAlso(ObjectFactory.class)
public interface SecurityServiceSoap
{
  @WebMethod
  @WebResult(name = "return")
  String getUserPreferences(@WebParam(name = "sessionID") String sessionID);

  /**
   * The reply's repeated permissionMask elements become the returned list, so its length is set by
   * the server and not checked here against the size of acls.
   */
  @WebMethod
  @WebResult(name = "permissionMask")
  List<Integer> getPermissions(@WebParam(name = "acls") List<ACL> acls, @WebParam(name = "account") Account account,
                               @WebParam(name = "sessionID") String sessionID);

  @WebMethod
  @WebResult(name = "account")
  List<Account> getAccounts(@WebParam(name = "accounts") List<Account> accounts,
                            @WebParam(name = "sessionID") String sessionID);

  /**
   * expandGroups is a boxed Boolean, unlike the primitive flags of the other ports, so a caller
   * can pass null as well as true or false.
   */
  @WebMethod
  @WebResult(name = "group")
  List<Account> getGroups(@WebParam(name = "member") List<Account> member,
                          @WebParam(name = "expandGroups") Boolean expandGroups,
                          @WebParam(name = "sessionID") String sessionID);

  /**
   * Unlike the list operations above, this one sends a single account and reads back a single
   * tenantID string.
   */
  @WebMethod
  @WebResult(name = "tenantID")
  String getAccountTenantID(@WebParam(name = "account") Account account, @WebParam(name = "sessionID") String sessionID);
}
