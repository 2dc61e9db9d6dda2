package oracle.xdo.service.report.saw.wrapper;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;
import javax.xml.rpc.ServiceException;
import oracle.xdo.service.report.saw.Constants;

/**
 * The security service of the analytics server: accounts, groups and privileges.
 */
public interface SawSecurityService
{
  public void createService(final String soapEndpoint) throws ServiceException;

  public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException;

  public void setService(Object service);

  public String getUserPreferences(String sessionId) throws RemoteException;

  public List<Integer> getPermissions(List<SawACL> sawAcls, SawAccount sawAccount, String sessionID) throws RemoteException;

  public List<SawAccount> getAccounts(List<SawAccount> sawAccounts, String sessionID) throws RemoteException;

  public String getAccountTenantID(SawAccount account, String sessionID) throws RemoteException;
}
