package oracle.apps.fnd.common.pool.event;

import oracle.apps.fnd.common.AppsContext;

/**
 * A pooled object that keeps listeners, each with the context it was added for.
 */
public interface PoolNotifier
{
  public PoolListener addListener(AppsContext pAppsContext, PoolListener pListener);
  public PoolListener removeListener(PoolListener pListener);
  public int notifyListeners(int pReleaseLevel);
  public int listenerCount();
}
