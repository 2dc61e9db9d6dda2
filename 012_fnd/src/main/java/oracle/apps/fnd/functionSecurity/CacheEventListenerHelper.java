/*
 * Base for cache event listeners that builds a database context from each event before handing it
 * on. handleEvent reads the security group and database IDs from the event's cache partition,
 * opens a WebAppsContext from the matching file under FND_TOP/secure, and passes both to the
 * subclass's handleEvent overload, then releases the context's connection. keys and invalidate
 * forward the event's component key, application name and cache context to CacheManager.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.File;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.apps.jtf.cache.FWKCacheEventListener;
import oracle.apps.jtf.cache.generic.CacheContext;
import oracle.apps.jtf.cache.generic.CacheUserContext;

/**
 *
 * Base class for handling cache events.
 *
 */
abstract class CacheEventListenerHelper extends FWKCacheEventListener {
  public static final String RCS_ID=
   "$Header: CacheEventListenerHelper.java 120.0 2005/05/07 09:31:47 builduser noship $";
  public static final boolean RCS_ID_RECORDED=
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

  /** Handles the event for the given context, database ID and security group ID. */
  protected abstract void handleEvent(FWKCacheEvent pEvent,
                                      WebAppsContext pApps,
                                      String pDatabaseId,
                                      int pSecurityGroupId) throws FrameworkException;

  protected Object[] keys(FWKCacheEvent pEvent) throws FrameworkException { 
    return CacheManager.keys(pEvent.getComponentKey(), 
                             pEvent.getAppName(), 
                             pEvent.getCacheContext());
  }

  protected void invalidate(FWKCacheEvent pEvent, String pKey) throws FrameworkException 
  {
    CacheManager.invalidate(pEvent.getComponentKey(), 
                            pEvent.getAppName(), 
                            pKey, pEvent.getCacheContext());
  }

  @Override
  public void handleEvent(FWKCacheEvent pEvent) throws FrameworkException
  {
    CacheContext cctx = pEvent.getCacheContext();
    CacheUserContext uctx = cctx.getCacheUserContext();

    // Both partition values are cast to String; the database ID names the file under
    // FND_TOP/secure that configures the context.
    String sgid = (String)uctx.getPartitionValue("SECURITY_GROUP_ID");
    String dbid = (String)uctx.getPartitionValue("DB_ID");
    File fdbc = new File(new File(new File(Const.FND_TOP), "secure"), dbid);
    WebAppsContext wctx = new WebAppsContext(fdbc.toString());
    try 
    {
      // A missing or non-numeric security group ID throws NumberFormatException here, yet the
      // finally block still releases the context's JDBC connection.
      int isgid = Integer.parseInt(sgid);
      wctx.setSecurityGroupID(isgid);
      handleEvent(pEvent, wctx, dbid, isgid);
    }
    finally 
    {
      wctx.releaseJDBCConnection();          
    }
  }//handleEvent    
 
}//CacheEventListenerHelper
