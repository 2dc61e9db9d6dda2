/*
 * Declares security lookups, each a remote call made under the given session: user preferences,
 * the permissions an account has on a list of ACLs, account details, and an account's tenant ID.
 */
package oracle.xdo.service.report.saw.wrapper;

import java.rmi.RemoteException;
import java.util.List;

/**
 * The security service of the analytics server: accounts, groups and privileges.
 */
public interface SawSecurityService extends SawService
{
  public String getUserPreferences(String sessionId) throws RemoteException;

  public List<Integer> getPermissions(List<SawACL> sawAcls, SawAccount sawAccount, String sessionID) throws RemoteException;

  public List<SawAccount> getAccounts(List<SawAccount> sawAccounts, String sessionID) throws RemoteException;

  public String getAccountTenantID(SawAccount account, String sessionID) throws RemoteException;
}
