/*
 * Carries the context, connection and release level of one harvest to a listener through plain
 * getters.
 */
package oracle.apps.fnd.common.pool.event;

import java.sql.Connection;
import java.util.EventObject;

import oracle.apps.fnd.common.AppsContext;

/**
 * A pooled connection is being harvested at a release level; the listener's context is named.
 */
public class PoolHarvestEvent extends EventObject
{
  private AppsContext mAppsContext;
  private Connection mConnection;
  private int mReleaseLevel;

  public PoolHarvestEvent(AppsContext pAppsContext, Connection pConnection, int pReleaseLevel)
  {
    // EventObject throws on a null source, so with no connection the source becomes an empty
    // string, while getConnection still returns null.
    super(pConnection == null ? (Object)"" : pConnection);
    mAppsContext = pAppsContext;
    mConnection = pConnection;
    mReleaseLevel = pReleaseLevel;
  }

  public AppsContext getAppsContext()
  {
    return mAppsContext;
  }

  public Connection getConnection()
  {
    return mConnection;
  }

  public int getReleaseLevel()
  {
    return mReleaseLevel;
  }
}
