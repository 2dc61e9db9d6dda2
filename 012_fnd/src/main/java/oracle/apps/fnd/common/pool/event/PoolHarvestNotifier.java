package oracle.apps.fnd.common.pool.event;

/**
 * A pooled connection that can be harvested at a release level after a time of no use.
 */
public interface PoolHarvestNotifier extends PoolNotifier
{
  public int getReleaseLevel();
  public void setReleaseLevel(int pLevel);
  public long getLastAccessMillis();
}
