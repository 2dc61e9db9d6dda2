package oracle.apps.fnd.security;

/**
 * The connection stacks of the pool (see PoolStats), for the management beans outside this
 * package.
 */
public class AoljPoolStatsProxy
{
  public static String[] getClosedConnectionStacks()
  {
    return new PoolStats().getClosedConnectionStacks();
  }

  public static String[] getLockedConnectionStacks()
  {
    return new PoolStats().getLockedConnectionStacks();
  }
}
