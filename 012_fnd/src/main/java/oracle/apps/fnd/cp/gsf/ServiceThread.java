package oracle.apps.fnd.cp.gsf;

import java.util.Properties;

/**
 * A worker thread of a service, run and controlled by its thread manager.
 */
public interface ServiceThread extends Runnable
{
  public void refresh(Properties props);
  public boolean requestResume();
  public boolean requestStop();
  public boolean requestSuspend();
  public void setThreadManager(ServiceThreadManager manager);

  /* The thread the service runs in (a ServiceThread is a Thread). */
  public void start();
  public boolean isAlive();
  public void stop();
}
