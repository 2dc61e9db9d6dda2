// Stand-in for the analytics presentation server's session service, which is not served: see
// StandInServer.
package oracle.bi.web.soap.internal;

import java.util.ArrayList;
import java.util.List;

@javax.jws.WebService(serviceName = "SAWSessionService", portName = "SAWSessionServiceSoap", targetNamespace = "urn:oracle.bi.web.soap.internal",
                      endpointInterface = "oracle.bi.web.soap.internal.SAWSessionServiceSoap")
public class SAWSessionServiceSoapImpl extends StandInServer implements SAWSessionServiceSoap
{
  public AuthResult logonex(String name, String password, SAWSessionParameters sessionParams)
  {
    // The session parameters, such as locale, user agent and logon parameters, are ignored here.
    // The real service applies them to the new session.
    return logon(name, password);
  }

  /** Only an administrator may act as another user. */
  public AuthResult impersonateex(String name, String password, String impersonateID, SAWSessionParameters sessionParams)
  {
    AuthResult r = logon(name, password);
    if (!r.isAuthCompleted())
      return r;
    User target = users.get(impersonateID);
    if (!sessions.get(r.getSessionID()).admin || target == null)
    {
      sessions.remove(r.getSessionID());
      AuthResult denied = new AuthResult();
      denied.setAuthCompleted(false);
      return denied;
    }
    sessions.put(r.getSessionID(), target);
    return r;
  }

  public void logoff(String sessionID)
  {
    sessions.remove(sessionID);
  }

  public void keepAlive(List<String> sessionIDs)
  {
    for (String id : sessionIDs)
      user(id);
  }

  public SessionEnvironment getSessionEnvironment(String sessionID)
  {
    User u = user(sessionID);
    SessionEnvironment env = new SessionEnvironment();
    env.setUserName(u.name);
    SAWLocale l = new SAWLocale();
    // The locale, language and time zone are always en-US and UTC here, whatever locale was asked
    // for at logon.
    l.setLanguage("en");
    l.setCountry("US");
    env.setLocale(l);
    env.setLanguage(l);
    env.setTimezoneid("UTC");
    env.setHomeDirectory(item("/users/" + u.name, ItemInfoType.FOLDER));
    env.getSharedDirectories().add(item("/shared/Sample Sales", ItemInfoType.FOLDER));
    return env;
  }

  /** Knows USER, ROLES and session['expireSeconds']; other names give null. */
  public List<String> getSessionVariables(List<String> names, String sessionID)
  {
    User u = user(sessionID);
    List<String> ret = new ArrayList<String>();
    for (String n : names)
    {
      if ("USER".equalsIgnoreCase(n))
        ret.add(u.name);
      else if ("ROLES".equalsIgnoreCase(n))
        ret.add(u.admin ? "BIAdministrator;BIConsumer" : "BIConsumer");
      else if ("session['expireSeconds']".equals(n))
        ret.add("1200");
      else
        ret.add(null);
    }
    return ret;
  }
}
