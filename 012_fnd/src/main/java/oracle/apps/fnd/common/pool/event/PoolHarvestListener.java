package oracle.apps.fnd.common.pool.event;

/**
 * Told when the pool harvests a connection that a context holds, so the context can let it go.
 */
public interface PoolHarvestListener extends PoolListener
{
  public void releaseConnection(PoolHarvestEvent pEvent);
}
