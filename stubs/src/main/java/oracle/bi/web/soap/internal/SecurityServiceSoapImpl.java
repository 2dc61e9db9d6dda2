// Stand-in for the analytics presentation server's security service, which is not served: see
// StandInServer.
package oracle.bi.web.soap.internal;

import java.util.ArrayList;
import java.util.List;

@javax.jws.WebService(serviceName = "SecurityService", portName = "SecurityServiceSoap", targetNamespace = "urn:oracle.bi.web.soap.internal",
                      endpointInterface = "oracle.bi.web.soap.internal.SecurityServiceSoap")
public class SecurityServiceSoapImpl extends StandInServer implements SecurityServiceSoap
{
  public List<Privilege> getGlobalPrivileges(String sessionID)
  {
    user(sessionID);
    List<Privilege> ret = new ArrayList<Privilege>();
    for (String p : privileges)
    {
      Privilege priv = new Privilege();
      priv.setName(p);
      priv.setDescription(p);
      ret.add(priv);
    }
    return ret;
  }

  public List<Boolean> getPrivilegesStatus(List<String> names, String sessionID)
  {
    User u = user(sessionID);
    List<Boolean> ret = new ArrayList<Boolean>();
    for (String n : names)
      ret.add(hasPrivilege(u, n));
    return ret;
  }

  /** The ACL of a privilege lists the accounts that hold it. */
  public ACL getGlobalPrivilegeACL(String privilegeName, String sessionID)
  {
    user(sessionID);
    ACL acl = new ACL();
    acl.setName(privilegeName);
    for (User u : users.values())
      if (hasPrivilege(u, privilegeName))
        acl.getAccounts().add(u.name);
    return acl;
  }

  /** 1 where the account (the session's user when null) is in the ACL, else 0. */
  public List<Integer> getPermissions(List<ACL> acls, String account, String sessionID)
  {
    String name = account != null ? account : user(sessionID).name;
    List<Integer> ret = new ArrayList<Integer>();
    for (ACL acl : acls)
      ret.add(acl != null && acl.getAccounts().contains(name) ? 1 : 0);
    return ret;
  }
}
