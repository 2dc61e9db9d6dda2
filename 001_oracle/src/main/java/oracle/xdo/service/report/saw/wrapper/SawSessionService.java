package oracle.xdo.service.report.saw.wrapper;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.List;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.SawConstants;

/**
 * The session service of the analytics server: logon, impersonation and session state.
 */
public interface SawSessionService extends SawService
{
  /** The server's session parameters made of name-value pairs. */
  public Object createSessionParameters(Hashtable<String, String> props);

  public String getCurUser(String sessionID) throws RemoteException;

  public SawSessionEnvironment getSessionEnvironment(String sessionID) throws RemoteException;

  public String impersonate(String name, String password, String impersonateID) throws RemoteException;

  public String impersonateex(String name, String password, String impersonateID, Object sessionparams) throws RemoteException;

  public void keepAlive(String[] sessionID) throws RemoteException;

  public void logoff(String sessionID) throws RemoteException;

  public String logon(String name, String password) throws RemoteException;

  /** Logs on and returns the new session's ID. */
  public String logonex(String name, String password, Object sessionparams) throws RemoteException;

  public SawUserLists getUserLists(String sessionID) throws RemoteException;

  public List<String> getSessionVariables(List<SawConstants.SawSessionVariables> names, String sessionID) throws RemoteException;
}
