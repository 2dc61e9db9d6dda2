// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side port of one web service, with the operations this program calls. The stand-in server
// answers them over SOAP (StandInSoapServer).
package oracle.bi.web.soap.internal;

import java.util.List;

@javax.jws.WebService(targetNamespace = "urn:oracle.bi.web.soap.internal")
public interface SAWSessionServiceSoap
{
  AuthResult logonex(String name, String password, SAWSessionParameters sessionParams);

  AuthResult impersonateex(String name, String password, String impersonateID, SAWSessionParameters sessionParams);

  void logoff(String sessionID);

  void keepAlive(List<String> sessionIDs);

  SessionEnvironment getSessionEnvironment(String sessionID);

  List<String> getSessionVariables(List<String> names, String sessionID);

}
