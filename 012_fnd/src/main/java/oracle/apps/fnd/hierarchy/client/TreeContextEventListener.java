package oracle.apps.fnd.hierarchy.client;

import java.util.EventListener;

/**
 * Hears the context changes of a TreeContextPanel (id 2004).
 */
public interface TreeContextEventListener extends EventListener
{
  void contextChanged(TreeContextEvent evt);
}
