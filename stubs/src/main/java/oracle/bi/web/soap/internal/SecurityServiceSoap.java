// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side port of one web service, with the operations this program calls. The in-process
// stand-in server (StandInServer) answers them.
package oracle.bi.web.soap.internal;

import java.util.List;

public interface SecurityServiceSoap
{
  List<Privilege> getGlobalPrivileges(String sessionID);

  List<Boolean> getPrivilegesStatus(List<String> privileges, String sessionID);

  ACL getGlobalPrivilegeACL(String privilegeName, String sessionID);

  List<Integer> getPermissions(List<ACL> acls, String account, String sessionID);

}
