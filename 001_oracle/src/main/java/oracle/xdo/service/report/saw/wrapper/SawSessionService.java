package oracle.xdo.service.report.saw.wrapper;

import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * The session service of the analytics server.
 */
public interface SawSessionService
{
  /** The server's session parameters made of name-value pairs. */
  public Object createSessionParameters(Hashtable<String, String> props);

  /** Logs on and returns the new session's ID. */
  public String logonex(String name, String password, Object sessionparams)
    throws RemoteException;
}
