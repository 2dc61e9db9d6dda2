package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * Keeps web contexts between requests, by their encrypted session id, so a later request of the
 * same session can take its context again.
 */
public class WebAppsContextStore
{
  private static final WebAppsContextStore sInstance = new WebAppsContextStore();

  private Hashtable mContexts = new Hashtable();

  public static WebAppsContextStore getInstance()
  {
    return sInstance;
  }

  /**
   * Keeps a context for its session. When harvestable, its connection is let go at the release
   * level until it is taken again.
   */
  public boolean checkIn(String pEncryptedSessionId, WebAppsContext pCtx, boolean pHarvestable,
                         int pReleaseLevel)
  {
    if( pEncryptedSessionId == null || pCtx == null )
    {
      return false;
    }
    if( pHarvestable )
    {
      pCtx.releaseJDBCConnection();
    }
    mContexts.put(pEncryptedSessionId, pCtx);
    return true;
  }

  /**
   * Takes the context kept for a session out of the store, or null.
   */
  public WebAppsContext checkOut(String pEncryptedSessionId)
  {
    return pEncryptedSessionId == null ? null : (WebAppsContext)mContexts.remove(pEncryptedSessionId);
  }
}
