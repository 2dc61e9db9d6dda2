package oracle.apps.fnd.tcf.net;

import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 * The client's link to the server side's dispatcher: over a socket, or through a servlet by URL
 * or HTTP.
 */
public interface ServerConnection
{
  /** Opens the link to the service on the host and port; true when it is open. */
  boolean connect(String pHost, String pPort, String pServiceName, ClientDispatcher pClientDisp);

  boolean isConnected();

  /** Sends the queued asynchronous messages; the server's answer comes back in pAsynchOut. */
  void receive(String pAsynchIn, StringRef pAsynchOut);

  /** Sends a synchronous call and waits for its answer in pSynchOut. */
  void receiveSynch(String pSynchIn, StringRef pSynchOut);

  void disconnect(ClientDispatcher pClientDisp);
}
