/*
 * Keeps one BIPSSessionsCacheImpl per server ID so that every session handed out belongs to the
 * chosen server. getSession asks the factory to pick a server, while getSessionWithServerHint uses
 * the caller's hint. Both look up the per-server cache in a concurrent map, or create it on first
 * use. shutdown forwards to every cache created so far.
 */
package com.garbeno.analytics.web.jaxwsutils.sessionscache;

import com.garbeno.analytics.utils.AbstractConfig;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;

import oracle.bi.web.jaxwsutils.BIPSSessionsCache;
import oracle.bi.web.jaxwsutils.BIPSSessionsCacheFactory;

class BIPSSessionsCacheWithSessionAffinityImpl extends BIPSSessionsCache {
    private ConcurrentSkipListMap<String, BIPSSessionsCacheImpl> m_serverToSessionsMap =
        new ConcurrentSkipListMap<String, BIPSSessionsCacheImpl>();
    BIPSSessionsCacheFactoryImpl m_cacheFactory;
    AbstractConfig m_config;
    String m_strName;
    BIPSSessionsCacheFactory.SessionFactory m_factory;
    
    BIPSSessionsCacheWithSessionAffinityImpl(BIPSSessionsCacheFactory.SessionFactory factory,
                                             AbstractConfig config, 
                                             BIPSSessionsCacheFactoryImpl cacheFactory, 
                                             String sCacheName) {
        this.m_cacheFactory = cacheFactory;
        this.m_config = config;
        this.m_strName = sCacheName;
        this.m_factory = factory;
    }
    
    @Override
    public SessionHandle getSessionWithServerHint(String sServerHint) throws Exception {
        return getOrCreateCacheForServer(sServerHint).getSession();
    }
    
    @Override
    public SessionHandle getSession() throws Exception {
        String sServerID = m_cacheFactory.pickServer();
        
        return getOrCreateCacheForServer(sServerID).getSession();
    }

    BIPSSessionsCacheImpl getOrCreateCacheForServer(String sServerID) 
            throws Exception {
        String sKey = sServerID;

        // A null server ID uses the key "<default>", and that cache gets no ForceServerID logon
        // parameter.
        if (sKey == null) {
            sKey = "<default>";
        }
        
        BIPSSessionsCacheImpl ret = m_serverToSessionsMap.get(sKey);
        
        if (ret == null) {
            String strName = m_strName;
            
            Map<String, String> params = null;
            
            // Pins logons to the server and extends the name, for example "X" becomes "X. Cache
            // for server s1".
            if (sServerID != null) {
                params = new TreeMap<String, String>();
                params.put("ForceServerID", sServerID);
                strName += ". Cache for server " + sServerID;
            }

            ret = (BIPSSessionsCacheImpl)this.m_cacheFactory.
                    createSimpleBIPSSoapCache(m_factory, params, strName, m_config);
            
            // Two threads can build a cache for the same key; putIfAbsent keeps the first one, and
            // the loser shuts down its own cache, which has no sessions to log off yet.
            BIPSSessionsCacheImpl oldVal = 
                    m_serverToSessionsMap.putIfAbsent(sKey, ret);
            
            if (oldVal != null) {
                ret.shutdown();
                ret = oldVal;
            }
        }
        
        return ret;
    }
    
    @Override
    public void shutdown() {
        for (BIPSSessionsCacheImpl impl : m_serverToSessionsMap.values()) {
            impl.shutdown();
        }
    }
}
