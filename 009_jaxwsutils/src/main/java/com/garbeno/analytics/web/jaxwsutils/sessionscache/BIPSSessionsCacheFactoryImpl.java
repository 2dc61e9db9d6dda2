/*
 * Creates session caches over a session service and keeps their sessions alive in the background.
 * Each plain cache is registered in a global list through a weak reference, so a cache that nobody
 * holds any more is pruned on a later pass. A daemon timer runs doHousekeeping on the configured
 * period. That pass gathers sessions to log off, drops dead handles, and pings due sessions in
 * per-server groups. The service's keepAlive, logoff and getBIPSVariables methods are called
 * through reflection. Per-server state such as the idle timeout is shared by all caches, in a map
 * keyed by the load-balancer key found in the session ID.
 */
package com.garbeno.analytics.web.jaxwsutils.sessionscache;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;
import com.garbeno.analytics.utils.AbstractConfigReader;
import com.garbeno.analytics.utils.ConcurrentDoublyLinkedList;
import com.garbeno.analytics.utils.TextUtils;
import com.garbeno.analytics.web.sawconnect.base.LoadbalancerKeyFinder;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.ws.soap.SOAPFaultException;

import oracle.bi.web.jaxwsutils.BIPSSessionsCache;
import oracle.bi.web.jaxwsutils.BIPSSessionsCacheFactory;

class BIPSSessionsCacheFactoryImpl extends BIPSSessionsCacheFactory
{
  /**
   * These are looked up by name on the session service class in the constructor and invoked
   * reflectively.
   */
  Method m_keepAliveMethod;
  Method m_logoffMethod;
  Method m_getBIPSVariablesMethod;

  public BIPSSessionsCache createBIPSSoapCache(BIPSSessionsCacheFactory.SessionFactory factory, String guid, AbstractConfig config)
    throws Exception
  {
    // A session limit of exactly one yields a plain cache registered in the global list. Any other
    // limit yields an affinity-aware cache, built from the raw config.
    BIPSSessionsCacheImpl.Config bipssCacheConfig = BIPSSessionsCacheImpl.ConfigReader.loadConfig(config);

    BIPSSessionsCache ret = null;
    if (bipssCacheConfig.m_nMaxSessions == 1)
    {
      BIPSSessionsCacheImpl plain = new BIPSSessionsCacheImpl(factory, null, bipssCacheConfig, this, guid, null);
      // The returned iterator sits at the new entry, and next() must be called on it. Only then
      // will remove() on the stored iterator later delete this entry.
      Iterator i = this.m_ListOfSessionCaches.addFirstReturnIterator(new WeakReference(plain));
      i.next();
      plain.m_GlobalListPos = i;
      ret = plain;
    }
    else {
      ret = new BIPSSessionsCacheWithSessionAffinityImpl(factory, config, this, guid);
    }
    return ret;
  }

  /**
   * Unlike createBIPSSoapCache, this always builds the plain cache and passes the factory
   * parameters through; registration works the same way.
   */
  BIPSSessionsCache createSimpleBIPSSoapCache(BIPSSessionsCacheFactory.SessionFactory factory, Map<String, String> factoryParams, String guid, AbstractConfig config)
    throws Exception
  {
    BIPSSessionsCacheImpl ret = new BIPSSessionsCacheImpl(factory, factoryParams, config, this, guid, null);

    Iterator i = this.m_ListOfSessionCaches.addFirstReturnIterator(new WeakReference(ret));

    i.next();
    ret.m_GlobalListPos = i;
    return ret;
  }

  /**
   * Unlinks the cache through the iterator stored at registration, then nulls it, so a second call
   * does nothing.
   */
  final void removeCacheFromTheList(BIPSSessionsCacheImpl cache)
  {
    Iterator i = (Iterator)cache.m_GlobalListPos;
    if (i != null)
    {
      i.remove();
    }

    cache.m_GlobalListPos = null;
  }

  /**
   * Cancels the timer first, so no new housekeeping run starts, then shuts down every cache still
   * reachable and prunes the collected ones.
   */
  public void shutdown()
  {
    if (this.m_timer != null)
    {
      this.m_timer.cancel();
    }

    Iterator iti = this.m_ListOfSessionCaches.iterator();
    while (iti.hasNext())
    {
      WeakReference ref = (WeakReference)iti.next();

      BIPSSessionsCacheImpl cache = (BIPSSessionsCacheImpl)ref.get();
      if (cache == null)
      {
        iti.remove();
      }
      else
      {
        cache.shutdown();
      }
    }
  }

  /**
   * One pass over all registered caches. Logoffs are collected first and sent only at the end,
   * after every ping batch.
   */
  public void doHousekeeping()
  {
    Iterator ii = this.m_ListOfSessionCaches.iterator();

    // Grouping goes by ServerInfo identity, since ServerInfo has no equals. This works because
    // getServerInfoFromSessionID hands out one shared instance per server key.
    Map<ServerInfo, List<BIPSSessionsCacheImpl.SessionInfo>> sessionsServerMap = new HashMap();

    List<String> sessionsToLogoff = new ArrayList();

    this.m_perfLogger.logp(Level.FINE, "BIPSSessionsCacheFactoryImpl", "doHousekeeping", "entering");

    while (ii.hasNext())
    {
      WeakReference ref = (WeakReference)ii.next();

      BIPSSessionsCacheImpl cache = (BIPSSessionsCacheImpl)ref.get();
      if (cache == null)
      {
        ii.remove();
      }
      else
      {
        StringWriter sw = null;
        PrintWriter pw = null;
        // The stats writer exists only when FINEST is enabled, and every use of pw below is
        // guarded by the same check.
        if (this.m_perfLogger.isLoggable(Level.FINEST))
        {
          sw = new StringWriter();
          pw = new PrintWriter(sw);
        }
        // Entries are removed while being collected, so each queued logoff is picked up once.
        Iterator iti = cache.m_SessionsToLogoff.iterator();
        while (iti.hasNext())
        {
          BIPSSessionsCacheImpl.SessionInfo siTolo = (BIPSSessionsCacheImpl.SessionInfo)iti.next();
          sessionsToLogoff.add(siTolo.m_sessionID);
          iti.remove();
        }

        iti = cache.m_Sessions.iterator();
        long curMls = System.currentTimeMillis();

        while (iti.hasNext())
        {
          AtomicReference aref = (AtomicReference)iti.next();

          BIPSSessionsCacheImpl.SessionInfo si = (BIPSSessionsCacheImpl.SessionInfo)aref.get();
          // An unusable session is dropped from the cache, and its logoff is queued only when
          // atomicRemove returns true.
          if (!si.canBeUsed(curMls))
          {
            if (BIPSSessionsCacheImpl.atomicRemove(iti, aref, si, cache.m_sessionsCounter))
            {
              sessionsToLogoff.add(si.m_sessionID);
            }
          }
          else
          {
            // drop handles whose owners have been garbage collected
            Iterator sHI = si.m_sessionHandles.iterator();
            int nNotUsedHandles = 0;
            while (sHI.hasNext())
            {
              WeakReference refH = (WeakReference)sHI.next();

              Object oH = refH.get();
              if (oH == null)
              {
                sHI.remove();
                // Keeps the handle count equal to the number of live handles left in the list.
                si.m_handlesCount.decrementAndGet();
                nNotUsedHandles++;
              }
            }
            if (this.m_perfLogger.isLoggable(Level.FINEST))
            {
              si.dumpStats(pw);
              if (nNotUsedHandles != 0)
              {
                pw.print("; Orphant handles: ");
                pw.print(nNotUsedHandles);
              }
              pw.println();
            }

            // With keep-alive on, a session whose next ping time is at or before now joins its
            // server's batch.
            if ((cache.m_config.m_bKeepAlive) && (si.m_nTimeToNextPingMls <= curMls))
            {
              List<BIPSSessionsCacheImpl.SessionInfo> siInTheGroup = sessionsServerMap.get(si.m_ServerInfo);
              if (siInTheGroup == null)
              {
                siInTheGroup = new ArrayList();
                sessionsServerMap.put(si.m_ServerInfo, siInTheGroup);
              }

              siInTheGroup.add(si);

              // ping in batches of 16 sessions per server
              if (siInTheGroup.size() >= 16)
              {
                // A full batch of 16 is pinged at once. Sessions are marked as pinged only when
                // the call succeeds. After a failure they stay due and are retried on the next
                // pass, and onErrorWhileUsingSession may reset the server's state.
                List curSessIds = new ArrayList(siInTheGroup.size());
                for (BIPSSessionsCacheImpl.SessionInfo g : siInTheGroup)
                {
                  curSessIds.add(g.m_sessionID);
                }

                boolean ex = false;
                try
                {
                  keepAlive(curSessIds);
                }
                catch (Exception e)
                {
                  ex = true;

                  onErrorWhileUsingSession(e, si.m_ServerInfo);
                }

                if (!ex)
                {
                  for (BIPSSessionsCacheImpl.SessionInfo g : siInTheGroup)
                  {
                    g.onJustPinged(curMls);
                  }

                }

                siInTheGroup.clear();

                // The time is refreshed because the remote call takes time; later due checks and
                // ping stamps use the new value.
                curMls = System.currentTimeMillis();
              }
            }
          }
        }
        if (this.m_perfLogger.isLoggable(Level.FINEST))
        {
          // Also dumps the maxed-out sessions, skipping null slots and null values.
          iti = cache.m_MaxedOutSessions.iterator();

          for (; iti.hasNext(); )
          {
            AtomicReference aref = (AtomicReference)iti.next();
            if (aref == null) {
              continue;
            }
            BIPSSessionsCacheImpl.SessionInfo si = (BIPSSessionsCacheImpl.SessionInfo)aref.get();
            if (si == null) continue;
            si.dumpStats(pw);

            pw.println();
          }

          pw.close();
          this.m_perfLogger.logp(Level.FINEST, "BIPSSessionsCacheFactoryImpl", "doHousekeeping", sw.getBuffer().toString());
        }
      }
    }
    // Second phase, run after every cache has been scanned: it pings what is left in each group,
    // including batches smaller than 16. One batch can therefore mix sessions from several caches
    // that share a server.
    long curMls = System.currentTimeMillis();

    for (List<BIPSSessionsCacheImpl.SessionInfo> siInTheGroup : sessionsServerMap.values())
    {
      if ((siInTheGroup == null) || (siInTheGroup.isEmpty()))
      {
        continue;
      }
      List curSessIds = new ArrayList(siInTheGroup.size());
      // Every session in a group shares one ServerInfo, so the first session's copy identifies the
      // server.
      ServerInfo si = siInTheGroup.iterator().next().m_ServerInfo;
      for (BIPSSessionsCacheImpl.SessionInfo g : siInTheGroup)
      {
        curSessIds.add(g.m_sessionID);
      }

      boolean ex = false;
      try
      {
        keepAlive(curSessIds);
      }
      catch (Exception e)
      {
        ex = true;

        onErrorWhileUsingSession(e, si);
      }

      if (!ex)
      {
        for (BIPSSessionsCacheImpl.SessionInfo g : siInTheGroup)
        {
          g.onJustPinged(curMls);
        }

      }

      siInTheGroup.clear();

      curMls = System.currentTimeMillis();
    }

    // Logoffs run last and one at a time; an exception on one session is swallowed, so the
    // remaining ones still run.
    for (String sessId : sessionsToLogoff)
    {
      try
      {
        logoff(sessId);
      }
      catch (Exception e)
      {
      }
    }

    this.m_perfLogger.logp(Level.FINE, "BIPSSessionsCacheFactoryImpl", "doHousekeeping", "exiting");
  }

  /**
   * Returns the shared state for the session's server, creating it on first sight, and loads its
   * idle timeout lazily.
   */
  ServerInfo getServerInfoFromSessionID(String sessionID)
  {
    ServerInfo newObj = null;

    String sbServerID = getServerIDFromSessionID(sessionID);

    newObj = this.m_ServerInfosMap.get(sbServerID);
    if (newObj == null)
    {
      newObj = new ServerInfo();

      // If another thread inserted first, its instance is used and the local one is dropped, so
      // every caller shares one object per key.
      ServerInfo newObjAdded = this.m_ServerInfosMap.putIfAbsent(sbServerID, newObj);
      if (newObjAdded != null)
      {
        newObj = newObjAdded;
      }

    }

    // A timeout of 0 means not yet loaded, or reset after a restart; negative means unknown;
    // positive is usable. Loading runs when the value is 0, or when it is negative and the last
    // failure allowed a retry.
    if ((newObj.sessionsIdleTimeoutMls == 0L) || ((newObj.sessionsIdleTimeoutMls < 0L) && (newObj.retryGettingTimeout)))
    {
      long sessionsIdleTimeoutMls = -1L;

      boolean retryGettingTimeout = false;
      try
      {
        List usedVariables = new ArrayList();
        usedVariables.add("session['expireSeconds']");
        List usedVarValues = getBIPSVariables(usedVariables, sessionID);
        // If the variables method is absent or the reply is null, empty or blank, the timeout
        // stays -1 with no retry, so hasSessionTimeout is false until the value is reset to 0.
        if ((usedVarValues != null) && (!usedVarValues.isEmpty()))
        {
          String sessionExpSec = (String)usedVarValues.get(0);
          if ((sessionExpSec != null) && (sessionExpSec.length() != 0))
          {
            // Example: 1800 seconds gives 1,800,000 ms, which is trimmed to 1,740,000. 45 seconds
            // stays 45,000 ms, since it is not above the one-minute margin.
            sessionsIdleTimeoutMls = Long.parseLong(sessionExpSec) * 1000L;
            // keep a one-minute margin before the server-side expiry
            if (sessionsIdleTimeoutMls > 60000L)
            {
              sessionsIdleTimeoutMls -= 60000L;
            }
          }
        }
      }
      catch (Exception e)
      {
        this.m_logger.log(Level.WARNING, "Failed to obtain idle session timeout value", e);

        // A SOAP fault that isNoSuchMethod recognizes stops further attempts. Any other error, a
        // number parse failure included, requests another try on the next lookup.
        if ((!(e instanceof SOAPFaultException)) || (!this.m_SessionHelpers.isNoSuchMethod((SOAPFaultException)e)))
        {
          retryGettingTimeout = true;
        }

      }

      newObj.sessionsIdleTimeoutMls = sessionsIdleTimeoutMls;
      newObj.retryGettingTimeout = retryGettingTimeout;
    }

    return newObj;
  }

  /**
   * Extracts the load-balancer key embedded in the session ID. When no key is found or reading
   * fails, an empty key is used, so all such sessions share one ServerInfo.
   */
  private String getServerIDFromSessionID(String sessionID)
  {
    StringReader asr = new StringReader(sessionID);
    try
    {
      String serverID = LoadbalancerKeyFinder.findLBKeyInTheInput(asr);
      if (serverID != null)
      {
        return serverID;
      }
      return new String();
    }
    catch (IOException e) {
    }
    return "";
  }

  /**
   * When the error marks the session as invalid, this stamps the restart time and sets the timeout
   * back to 0 so the next lookup reloads it. Other errors change nothing.
   */
  public void onErrorWhileUsingSession(Exception e, ServerInfo si)
  {
    if (this.m_SessionHelpers.isSessionValid(e) == SessionHelpers.SessionValidationStatus.SESSIONINVALID)
    {
      si.lastRestartedMls = System.currentTimeMillis();
      si.sessionsIdleTimeoutMls = 0L;
    }
  }

  SessionHelpers m_SessionHelpers = new SessionHelpers();
  Logger m_logger;
  Logger m_perfLogger;
  Timer m_timer;

  void logoff(String sessId)
    throws Exception
  {
    // Exceptions from the reflective call propagate to the caller; doHousekeeping swallows them.
    this.m_logger.logp(Level.FINE, "BIPSSessionsCacheFactoryImpl", "logoff", "Logging off session: " + sessId);

    this.m_logoffMethod.invoke(this.m_SessionService, new Object[] { sessId });
  }

  void keepAlive(List<String> sessions)
    throws Exception
  {
    // The whole batch goes out in one call; the FINE log lists each session ID on its own line.
    if (this.m_logger.isLoggable(Level.FINE))
    {
      StringBuilder sb = new StringBuilder();
      for (String str : sessions)
      {
        sb.append("\r\n");
        sb.append(str);
      }
      this.m_logger.logp(Level.FINE, "BIPSSessionsCacheFactoryImpl", "keepAlive", "Calling keepAlive for sessions: " + sb);
    }

    this.m_keepAliveMethod.invoke(this.m_SessionService, new Object[] { sessions });
  }

  List<String> getBIPSVariables(List<String> varsNames, String sessionId)
    throws Exception
  {
    // Returns null when the service lacks getBIPSVariables; getServerInfoFromSessionID treats that
    // like an empty reply.
    if (this.m_getBIPSVariablesMethod == null)
    {
      return null;
    }
    return (List)this.m_getBIPSVariablesMethod.invoke(this.m_SessionService, new Object[] { varsNames, sessionId });
  }

  BIPSSessionsCacheFactoryImpl(Object SessionService, AbstractConfig config)
    throws Exception
  {
    this.m_logger = Logger.getLogger("oracle.bi.bipssessionscache");
    this.m_perfLogger = Logger.getLogger("oracle.bi.bipssessionscache.performance");

    // keepAlive and logoff must exist on the service class, or getMethod throws and construction
    // fails; getBIPSVariables is optional.
    this.m_keepAliveMethod = SessionService.getClass().getMethod("keepAlive", new Class[] { List.class });

    this.m_logoffMethod = SessionService.getClass().getMethod("logoff", new Class[] { String.class });

    try
    {
      this.m_getBIPSVariablesMethod = SessionService.getClass().getMethod("getBIPSVariables", new Class[] { List.class, String.class });
    }
    catch (NoSuchMethodException nsme) {
      this.m_getBIPSVariablesMethod = null;
    }

    this.m_SessionService = SessionService;

    try
    {
      // pickServer is reachable only when the service is a dynamic proxy whose invocation handler
      // has a public no-argument pickServer. Any failure here leaves it null.
      if (Proxy.isProxyClass(this.m_SessionService.getClass()))
      {
        this.m_SOAPInterfaceProxy = Proxy.getInvocationHandler(this.m_SessionService);
        this.m_SessionService_pickServer = this.m_SOAPInterfaceProxy.getClass().getMethod("pickServer", new Class[0]);
      }

    }
    catch (Exception ee)
    {
    }

    // A daemon timer does not keep the JVM alive; shutdown cancels it.
    this.m_timer = new Timer("BIPSSessionsCacheFactory timer", true);

    final BIPSSessionsCacheFactoryImpl.Config bipssCacheConfig = BIPSSessionsCacheFactoryImpl.ConfigReader.loadConfig(config);
    // Housekeeping runs on a fixed-delay schedule, first one period after construction. A period
    // of 0 or less disables it.
    if (bipssCacheConfig.m_lHouseKeepingPeriodMls > 0L)
    {
      this.m_timer.schedule(new TimerTask()
      {
        public void run()
        {
          BIPSSessionsCacheFactoryImpl.this.doHousekeeping();
        }
      }
      , bipssCacheConfig.m_lHouseKeepingPeriodMls, bipssCacheConfig.m_lHouseKeepingPeriodMls);
    }
  }

  /**
   * Weak references let caches nobody holds be collected; shutdown and doHousekeeping prune the
   * cleared entries.
   */
  ConcurrentDoublyLinkedList<WeakReference<BIPSSessionsCacheImpl>> m_ListOfSessionCaches = new ConcurrentDoublyLinkedList();

  /**
   * Keyed by load-balancer key; the concurrent map lets getServerInfoFromSessionID insert without
   * a lock.
   */
  ConcurrentSkipListMap<String, ServerInfo> m_ServerInfosMap = new ConcurrentSkipListMap();

  Object m_SessionService;
  Method m_SessionService_pickServer;
  Object m_SOAPInterfaceProxy;

  /**
   * Delegates to the proxy handler's pickServer. Returns null when that method is unavailable or
   * the call throws.
   */
  public String pickServer()
  {
    try
    {
      if (this.m_SessionService_pickServer == null)
      {
        return null;
      }
      return (String)this.m_SessionService_pickServer.invoke(this.m_SOAPInterfaceProxy, new Object[0]);
    }
    catch (Exception ee) {
    }
    return null;
  }

  public static class Config
  {
    /**
     * The default housekeeping period is 15 seconds.
     */
    public long m_lHouseKeepingPeriodMls = 15000L;

    /**
     * A bit mask built by OR-ing PerfReportingLevel masks.
     */
    int nReportingLevel = BIPSSessionsCacheFactoryImpl.Config.PerfReportingLevel.NONE.mask;

    public static enum PerfReportingLevel
    {
      NONE(0), 
      SESSIONS(1), 
      HANDLES(2);

      public int mask;

      private PerfReportingLevel(int i)
      {
        this.mask = i;
      }
    }
  }

  public static class ConfigReader extends AbstractConfigReader
  {
    public static BIPSSessionsCacheFactoryImpl.Config loadConfig(AbstractConfig config) throws AbstractConfigException
    {
      ConfigReader reader = new ConfigReader();
      return reader._loadConfig(config);
    }

    private BIPSSessionsCacheFactoryImpl.Config _loadConfig(AbstractConfig config) throws AbstractConfigException {
      BIPSSessionsCacheFactoryImpl.Config ret = new BIPSSessionsCacheFactoryImpl.Config();

      // The parameter is in seconds, with a default of 15. It is truncated to whole seconds before
      // scaling, so 2.5 gives 2000 ms, and 0.5 gives 0, which disables housekeeping.
      ret.m_lHouseKeepingPeriodMls = ((long)getDoubleParam(config, "oracle.bi.presentation.soap.bipssessionscache.HousekeepingFrequencySec", ret.m_lHouseKeepingPeriodMls / 1000L, false) * 1000L);

      List enumlist = TextUtils.enumListFromString(getStringParam(config, "oracle.bi.presentation.soap.bipssessionscache.ReportingLevel", "NONE", false), BIPSSessionsCacheFactoryImpl.Config.PerfReportingLevel.class);

      // Each listed level's mask is OR-ed in: SESSIONS with HANDLES gives 1 | 2 = 3, and NONE adds
      // nothing.
      for (Iterator it = enumlist.iterator(); it.hasNext(); ) { Object ee = it.next();

        BIPSSessionsCacheFactoryImpl.Config.PerfReportingLevel el = (BIPSSessionsCacheFactoryImpl.Config.PerfReportingLevel)ee;
        ret.nReportingLevel |= el.mask;
      }

      return ret;
    }
  }

  /**
   * Per-server state shared by every cache whose sessions map to the same key. The plain fields
   * are written by getServerInfoFromSessionID and onErrorWhileUsingSession.
   */
  static class ServerInfo
  {
    long lastRestartedMls;
    long sessionsIdleTimeoutMls;
    boolean retryGettingTimeout = false;

    /**
     * True only for a loaded positive timeout; both 0 and -1 read as no timeout.
     */
    public final boolean hasSessionTimeout()
    {
      return this.sessionsIdleTimeoutMls > 0L;
    }
  }
}
