/*
 * Stand-in for the application server's application lifecycle event, which is not served: the
 * event the host hands to an ApplicationLifecycleListener when the application starts or stops.
 */
package weblogic.application;

import java.util.EventObject;

public class ApplicationLifecycleEvent extends EventObject
{
  public ApplicationLifecycleEvent(Object source)
  {
    super(source);
  }
}
