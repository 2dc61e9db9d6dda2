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
 * JAX-WS builds a proxy for this interface through SAWSessionService.getSAWSessionServiceSoap.
 * Element names in requests and results come from the WebParam and WebResult names, not from the
 * Java parameter names.
 */
@WebService(name = "SAWSessionServiceSoap", targetNamespace = "urn:oracle.xdo.service.report.saw.soap.v6")
@XmlSeeAlso(ObjectFactory.class)
public interface SAWSessionServiceSoap
{
  /**
   * Returns the sessionID result element as a string; logoff and the other session operations take
   * a parameter of that same element name.
   */
  @WebMethod
  @WebResult(name = "sessionID")
  String logon(@WebParam(name = "name") String name, @WebParam(name = "password") String password);

  /**
   * Sends session parameters such as a locale and logon parameters along with the name and
   * password. Returns an AuthResult that carries a sessionID and the authCompleted flag.
   */
  @WebMethod
  @WebResult(name = "authResult")
  AuthResult logonex(@WebParam(name = "name") String name, @WebParam(name = "password") String password,
                     @WebParam(name = "sessionparams") SAWSessionParameters sessionparams);

  @WebMethod
  void logoff(@WebParam(name = "sessionID") String sessionID);

  /**
   * Here sessionID is a list, so one call sends the element once per ID, and an empty list sends
   * none.
   */
  @WebMethod
  void keepAlive(@WebParam(name = "sessionID") List<String> sessionID);

  @WebMethod
  @WebResult(name = "return")
  String getCurUser(@WebParam(name = "sessionID") String sessionID);

  /**
   * Works like logon but takes a third argument, impersonateID. impersonateex adds session
   * parameters and returns an AuthResult, as logonex does.
   */
  @WebMethod
  @WebResult(name = "sessionID")
  String impersonate(@WebParam(name = "name") String name, @WebParam(name = "password") String password,
                     @WebParam(name = "impersonateID") String impersonateID);

  @WebMethod
  @WebResult(name = "authResult")
  AuthResult impersonateex(@WebParam(name = "name") String name, @WebParam(name = "password") String password,
                           @WebParam(name = "impersonateID") String impersonateID,
                           @WebParam(name = "sessionparams") SAWSessionParameters sessionparams);

  @WebMethod
  @WebResult(name = "sessionEnvironment")
  SessionEnvironment getSessionEnvironment(@WebParam(name = "sessionID") String sessionID);

  @WebMethod
  @WebResult(name = "userLists")
  UserLists getUserLists(@WebParam(name = "sessionID") String sessionID);

  /**
   * Both the names argument and the result are string lists; the result comes back as
   * sessionVariables elements.
   */
  @WebMethod
  @WebResult(name = "sessionVariables")
  List<String> getSessionVariables(@WebParam(name = "names") List<String> names,
                                   @WebParam(name = "sessionID") String sessionID);
}
