package oracle.apps.fnd.cp.gsf;

import oracle.apps.fnd.cp.util.CPException;

/**
 * Tells a service controller its next control event and records the state the service reaches.
 */
public interface StateMonitor
{
  public String getDebugLevel();
  public String getInitializationParams();
  public void setNewStatus(CPState state) throws CPException;
  public void setNewStatus(CPState state,String qInfo) throws CPException;
  public CPEvent waitForNextEvent(int timeout) throws CPException;
}
