/*
 * Stand-in for the application server's application lifecycle listener, which is not served:
 * the base class whose methods the host calls before and after the application starts and stops.
 * Each does nothing until a subclass overrides it.
 */
package weblogic.application;

public abstract class ApplicationLifecycleListener
{
  public void preStart(ApplicationLifecycleEvent evt)
  {
  }

  public void postStart(ApplicationLifecycleEvent evt)
  {
  }

  public void preStop(ApplicationLifecycleEvent evt)
  {
  }

  public void postStop(ApplicationLifecycleEvent evt)
  {
  }
}
