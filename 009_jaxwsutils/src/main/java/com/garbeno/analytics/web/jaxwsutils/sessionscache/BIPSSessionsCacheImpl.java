/*
 * Pools logged-on server session IDs so callers borrow them as handles instead of logging on for
 * every request. getSession scans the shared list of usable sessions and moves expired ones to a
 * logoff queue. It counts a handle against a session; a session that reaches the concurrency limit
 * moves to a separate maxed-out list, and closing a handle releases the count and pushes the
 * session back. When no session is free, createSession logs on a new one, bounded by a session
 * counter and a semaphore on simultaneous logons, and getSession retries every 100 ms until the
 * wait timeout. shutdown sets the session limit to zero so later creations fail, then logs off
 * every listed session.
 */
package com.garbeno.analytics.web.jaxwsutils.sessionscache;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;
import com.garbeno.analytics.utils.AbstractConfigReader;
import com.garbeno.analytics.utils.ConcurrentDoublyLinkedList;

import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import oracle.bi.web.jaxwsutils.BIPSSessionsCache;
import oracle.bi.web.jaxwsutils.BIPSSessionsCacheFactory;

class BIPSSessionsCacheImpl extends BIPSSessionsCache {
    public static class ConfigReader extends AbstractConfigReader {
        
        public static Config loadConfig(AbstractConfig conf)
                throws AbstractConfigException {
            // Each load uses a fresh reader, and the static method only delegates to it.
            return new ConfigReader()._loadConfig(conf);
        }
        
        private Config _loadConfig(AbstractConfig conf)
                throws AbstractConfigException {
            // Starts from the Config defaults, and each get call receives the current field value
            // as its fallback.
            Config config = new Config();

            config.m_nMaxConcurrentUsage = getIntParam(conf,
                    "oracle.bi.presentation.soap.bipssessionscache.MaxConcurrentUsage",
                    config.m_nMaxConcurrentUsage, false);
            config.m_nMaxSessions = getIntParam(conf,
                    "oracle.bi.presentation.soap.bipssessionscache.MaxSessions",
                    config.m_nMaxSessions, false);
            config.m_bKeepAlive = getBooleanParam(conf,
                    "oracle.bi.presentation.soap.bipssessionscache.KeepAlive",
                    config.m_bKeepAlive, false);
            // Minutes are read as a double and scaled to milliseconds, so the 3600000 ms default
            // is offered as 60 minutes and a setting of 1.5 becomes 90000 ms; the int cast drops
            // any fraction of a millisecond.
            config.m_nMaxSessionLifetimeMls = (int)(1000*60*getDoubleParam(
                    conf,
                    "oracle.bi.presentation.soap.bipssessionscache.MaxSessionLifetimeMin",
                    config.m_nMaxSessionLifetimeMls/1000/60, false));
            config.m_nSessionIdleLifetimeMls =(int)(1000*60*getDoubleParam(
                    conf,
                    "oracle.bi.presentation.soap.bipssessionscache.IdleSessionLifetimeMin",
                    config.m_nSessionIdleLifetimeMls/1000/60, false));
            // Seconds are scaled to milliseconds; the 60000 ms default is offered as 60 seconds.
            config.m_nWaitForSessionTimeoutMls = (int)(1000*getDoubleParam(
                    conf,
                    "oracle.bi.presentation.soap.bipssessionscache.WaitForSessionTimeoutSec",
                    config.m_nWaitForSessionTimeoutMls/1000, false));
            config.m_nmaxSimultaniousSessionCreations = getIntParam(
                    conf,
                    "oracle.bi.presentation.soap.bipssessionscache.MaxSimultaneousLogons",
                    config.m_nmaxSimultaniousSessionCreations, false);

            return config;
        }
    }

    public static class Config {
        /**
         * With 1, the first handle already reaches the limit in getSession, so every handed-out
         * session moves to the maxed-out list and is held by one caller until its handle is
         * closed.
         */
        public int m_nMaxConcurrentUsage = 1; // 1 -- OFF
        /**
         * Volatile because shutdown writes 0 while other threads read it in createSession.
         */
        public volatile int m_nMaxSessions = 4096;
        public boolean m_bKeepAlive = false;
        public int m_nMaxSessionLifetimeMls = 1000 * 60 * 60;
        public int m_nSessionIdleLifetimeMls = 1000 * 60 * 10;
        public int m_nWaitForSessionTimeoutMls = 1000 * 60;
        public int m_nmaxSimultaniousSessionCreations = 16;
    }

    /**
     * One logged-on session: its ID, handle count, idle deadline, ping time and its current place
     * in the maxed-out list.
     */
    class SessionInfo {
        /**
         * Closing a handle unlinks its weak reference from the session's handle list and then
         * releases one count through onHandleClosed.
         */
        class SessionHandle implements oracle.bi.web.jaxwsutils.BIPSSessionsCache.SessionHandle {
            @Override
            public String getSessionID() {
                return m_sessionID;
            }

            @Override
            public void close() {
                close(null);
            }

            @Override
            public void close(Exception exceptionToHandle) {
                // The iterator is set by createHandle; the check skips the unlink for a handle
                // that has none.
                if (m_placeInSessionHandles != null) {
                    m_placeInSessionHandles.remove();
                }
                onHandleClosed(exceptionToHandle);
            }
            
            Iterator<WeakReference<SessionHandle>> m_placeInSessionHandles;
        }
        
        SessionInfo(BIPSSessionsCacheFactoryImpl.ServerInfo sinf, String sessionID) {
            m_sessionID = sessionID;
            m_ServerInfo = sinf;
            
            m_nCreatedMls = System.currentTimeMillis();
            // Uses the server's own idle timeout when it reports one, else the config value; the
            // first ping is due after half of that, for example 5 minutes after creation with the
            // 10-minute default.
            m_nSessionIdleLifetimeMls =
                m_ServerInfo.hasSessionTimeout() ? 
                    m_ServerInfo.sessionsIdleTimeoutMls :
                    m_config.m_nSessionIdleLifetimeMls;
            m_nTimeToNextPingMls = m_nCreatedMls + m_nSessionIdleLifetimeMls/2;
        }
        
        /**
         * Usable only if the session was created after the server's last recorded restart and its
         * must-be-used-before deadline is still ahead of nNow.
         */
        public boolean canBeUsed(long nNow) {
            if (m_nCreatedMls > m_ServerInfo.lastRestartedMls 
                  && m_nMustBeUsedBeforeMls > nNow) 
                return true; 
            
            return false;
        }
        
        /**
         * Reports any error to the factory first, then releases one count. Once the count is below
         * the limit, getAndSet(null) lets exactly one closing thread take the maxed-out iterator,
         * unlink the entry and push the session back onto m_Sessions.
         */
        public void onHandleClosed(Exception exception) {
            if (exception != null)
                m_cacheFactory.onErrorWhileUsingSession(exception, m_ServerInfo);
            
            int nHandlesCount = m_handlesCount.decrementAndGet();
            
            if (nHandlesCount < m_config.m_nMaxConcurrentUsage) {
                Iterator<AtomicReference<SessionInfo>> iter = 
                  m_placeInMaxedOutSessions.getAndSet(null);
                
                if (iter != null) {
                    iter.remove();
                    // re-add session instance to session only if they were
                    // removed from it
                    m_Sessions.push(new AtomicReference<BIPSSessionsCacheImpl.SessionInfo>(
                               this));
                }
            }
        }
        
        public SessionHandle createHandle(long currentTimeMls) {
            SessionHandle ret = new SessionHandle();
            // The weak reference goes to the list head, and the returned iterator is kept so close
            // can unlink that element; next() steps onto the new element so a later remove()
            // deletes it.
            Iterator<WeakReference<SessionHandle>> itHandle = 
                m_sessionHandles.addFirstReturnIterator(
                        new WeakReference<SessionHandle>(ret));
            ret.m_placeInSessionHandles = itHandle;
            itHandle.next();
            
            // Each handout extends the idle deadline, for example to now plus 600000 ms with the
            // default.
            m_nMustBeUsedBeforeMls = currentTimeMls + m_nSessionIdleLifetimeMls;
            
            onJustPinged(currentTimeMls);
            
            return ret;
        }
        
        public void onJustPinged(long nNowMls) {
            m_nTimeToNextPingMls = nNowMls + m_nSessionIdleLifetimeMls/2;
        }
    
        public void dumpStats(PrintWriter out) {
            out.print("Created: "); out.print(m_nCreatedMls); out.print("; ");
            out.print("Must be used before: "); out.print(m_nMustBeUsedBeforeMls); out.print("; ");
            out.print("Time to next ping: "); out.print(m_nTimeToNextPingMls); out.print("; ");
            out.print("Handles count: "); out.print(m_handlesCount); out.print("; ");
            out.print("Id: "); out.print(m_sessionID); out.print("; ");
            out.print("Cache: "); out.print(m_strName);
        }
        
        /**
         * Replaced in the constructor by the server's or the config's idle lifetime.
         */
        long m_nSessionIdleLifetimeMls = 1000 * 60 * 10;
    
        /**
         * Outstanding handles plus reservations that getSession makes before checking the limit.
         */
        AtomicInteger m_handlesCount = new AtomicInteger();
        
        SessionHandle m_modelHandle;
        
        BIPSSessionsCacheFactoryImpl.ServerInfo m_ServerInfo;
        
        long m_nCreatedMls;
        final String m_sessionID;
        volatile long m_nTimeToNextPingMls;
        volatile long m_nMustBeUsedBeforeMls;
        
        /**
         * Non-null only while the session sits in m_MaxedOutSessions; the thread that swaps it to
         * null owns the move out of that list.
         */
        AtomicReference<Iterator<AtomicReference<SessionInfo>>> m_placeInMaxedOutSessions =
            new AtomicReference<Iterator<AtomicReference<SessionInfo>>>();
        
        /**
         * Weak references to the handles created for this session.
         */
        ConcurrentDoublyLinkedList<WeakReference<SessionHandle>> m_sessionHandles = 
            new ConcurrentDoublyLinkedList<WeakReference<SessionHandle>>();
    }
    
    /**
     * Sessions that getSession found unusable are queued here for logoff.
     */
    ConcurrentDoublyLinkedList<SessionInfo> m_SessionsToLogoff = 
        new ConcurrentDoublyLinkedList<SessionInfo>();
    
    /**
     * Each session is wrapped in an AtomicReference so concurrent scanners claim its removal by
     * compare-and-set to null; readers skip null wrappers and null values.
     */
    ConcurrentDoublyLinkedList<AtomicReference<SessionInfo>> m_Sessions = 
        new ConcurrentDoublyLinkedList<AtomicReference<SessionInfo>>();
    
    /**
     * Sessions whose handle count reached m_nMaxConcurrentUsage; they stay out of m_Sessions until
     * a handle closes.
     */
    ConcurrentDoublyLinkedList<AtomicReference<SessionInfo>> m_MaxedOutSessions = 
        new ConcurrentDoublyLinkedList<AtomicReference<SessionInfo>>();
    
    BIPSSessionsCacheFactory.SessionFactory m_factory;
    BIPSSessionsCacheFactoryImpl m_cacheFactory;
    BIPSSessionsCacheFactory.SessionFactory m_sessionFactory;
    Map<String, String> m_additionalLogonParams;
    
    BIPSSessionsCacheImpl(BIPSSessionsCacheFactory.SessionFactory factory, 
                          Map<String, String> addParams, 
                          AbstractConfig config, 
                          BIPSSessionsCacheFactoryImpl factoryObject,
                          String strName, Object listPosition) 
    throws AbstractConfigException {
        this(factory, addParams, ConfigReader.loadConfig(config), 
            factoryObject, strName, listPosition);
    }
    
    BIPSSessionsCacheImpl(BIPSSessionsCacheFactory.SessionFactory sessionFactory, 
                          Map<String, String> addParams, 
                          Config config, 
                          BIPSSessionsCacheFactoryImpl factoryObject,
                          String strName, Object listPosition) 
      throws AbstractConfigException {
            this.m_sessionFactory = sessionFactory;
            this.m_additionalLogonParams = addParams;
            this.m_cacheFactory = factoryObject;
            this.m_GlobalListPos = listPosition;
            this.m_strName = strName;
            this.m_config = config;

            // Caps concurrent logons through the session factory, 16 by default.
            m_SemaporeForSessionCreation = new Semaphore(m_config.m_nmaxSimultaniousSessionCreations);
    }
    
    public SessionInfo createSession(boolean bRethrowException) throws Exception {
        // A zero limit marks a cache that is shutting down.
        if (m_config.m_nMaxSessions == 0)
            throw new Exception("Cannot create BIPS session. BIPS Sessions Cache " +
                "is shutting down.");
            
        // Reserves a slot before logging on and undoes it when over the limit: with a limit of
        // 4096 and 4096 live sessions, the increment gives 4097, is undone, and the call either
        // throws or returns null.
        int nCurrentCount = m_sessionsCounter.incrementAndGet();
        
        if (nCurrentCount > m_config.m_nMaxSessions) {
            m_sessionsCounter.decrementAndGet();
            
            if (bRethrowException) {
                throw new Exception(
                    "Cannot create BIPS session. Maximum session limit is reached.");
            }
            
            return null;
        }
        
        String sessionID;
        
        // Acquired outside the try so that finally releases only a permit this thread actually
        // holds.
        m_SemaporeForSessionCreation.acquire();
        
        try {
            sessionID = m_sessionFactory.createSession(m_additionalLogonParams);
            BIPSSessionsCacheFactoryImpl.ServerInfo sinf =  
                m_cacheFactory.getServerInfoFromSessionID(sessionID);
                        
            return new SessionInfo(sinf, sessionID);
        }
        catch (Exception e) {
            // Gives back the reserved slot so the counter only tracks sessions that logged on.
            m_sessionsCounter.decrementAndGet();
            throw e;
        } finally {
            m_SemaporeForSessionCreation.release();
        }
    }
    
    /**
     * Only the thread whose compare-and-set from expectedObject to null succeeds unlinks the
     * element, so concurrent scanners never remove the same entry twice; the losers later read
     * null and skip it.
     */
    public static <T> boolean atomicRemove2(
            Iterator<AtomicReference<T>> iterInCurrentColl,
            AtomicReference<T> reference, T expectedObject) {
        
        if (reference.compareAndSet(expectedObject, null)) {
            iterInCurrentColl.remove();
            return true;
        }
        
        return false;
    }
    
    /**
     * Same as atomicRemove2, and also decrements the given counter when the removal wins.
     */
    public static <T> boolean atomicRemove(
            Iterator<AtomicReference<T>> iterInCurrentColl,
            AtomicReference<T> reference, T expectedObject,
            AtomicInteger obj) {
        
        if (atomicRemove2(iterInCurrentColl, reference, expectedObject)) {
            obj.decrementAndGet();
            return true;
        }
        
        return false;
    }
    
    @Override
    public oracle.bi.web.jaxwsutils.BIPSSessionsCache.SessionHandle 
               getSession() 
               throws Exception {
        SessionHandle retSession = null;
        
        long currentTimeMls;
        
        // One pass per 100 ms of timeout, at least one: 60000 ms gives 600 passes, each ending in
        // a 100 ms sleep, and any timeout under 200 ms gives a single pass.
        int nLoops = Math.max(1, m_config.m_nWaitForSessionTimeoutMls / 100);
    
        for (int iWaitingLoop = 0; iWaitingLoop < nLoops; ++iWaitingLoop) {
            currentTimeMls = System.currentTimeMillis();
            
            Iterator<AtomicReference<SessionInfo>> iter = m_Sessions.iterator();
            
            while (iter.hasNext()) {
                AtomicReference<SessionInfo> current = iter.next();
                
                if (current == null) {
                    continue;
                }
                
                SessionInfo currentSessInfo = current.get();
    
                if (currentSessInfo == null) {
                    continue;
                }
                
                // Expired or pre-restart sessions leave the usable list, free their counter slot
                // and are queued for logoff.
                if (currentSessInfo.canBeUsed(currentTimeMls) == false) {
                    // atomically remove current from m_Sessions.
                    atomicRemove(iter, current, currentSessInfo,
                                 m_sessionsCounter);
                    // Logoff session.
                    m_SessionsToLogoff.add(currentSessInfo);
    
                    continue;
                }
    
                // The count is reserved before the limit check. With a limit of 3, callers that
                // reach 1 and 2 get handles at once, and the caller that reaches 3 moves the
                // session to the maxed-out list and then takes the last handle.
                int handlesCount = currentSessInfo.m_handlesCount.incrementAndGet();
                
                if (handlesCount < m_config.m_nMaxConcurrentUsage) {
                    retSession = currentSessInfo.createHandle(currentTimeMls);
                    break;
                }
                else {
                    if (atomicRemove2(iter, current, currentSessInfo)) {
                        // Atomically add it to max out sessions
                        Iterator<AtomicReference<SessionInfo>> maxedOutIter = 
                                m_MaxedOutSessions.addFirstReturnIterator(
                                        new AtomicReference<SessionInfo>(
                                                currentSessInfo));
                        
                        maxedOutIter.next();
                        
                        currentSessInfo.m_placeInMaxedOutSessions.set(maxedOutIter);
        
                        // A caller that overshot the limit undoes its reservation through
                        // onHandleClosed, which may push the session back, and keeps scanning.
                        if (handlesCount > m_config.m_nMaxConcurrentUsage) {
                            currentSessInfo.onHandleClosed(null);
                            
                            continue;
                        }
                        else {
                            retSession = currentSessInfo.createHandle(currentTimeMls);
                            
                            break;
                        }
                    }
                }
            } // end of while
    
            if (retSession != null) {
                break;
            }
    
            // Create a new session
            SessionInfo sessInfo = createSession(iWaitingLoop >= (nLoops - 1));
            
            if (sessInfo != null) {
                // The new session gets its first count and handle before it is published with
                // addLast, so other threads count against it from the start.
                sessInfo.m_handlesCount.incrementAndGet();
    
                retSession = sessInfo.createHandle(currentTimeMls);
    
                // Atomically add new session to list of all sessions
                
                m_Sessions.addLast(new AtomicReference<SessionInfo>(sessInfo));
                
                break;
            }
            else {
                // wait for some time
                Thread.sleep(100);
            }
        }
        
        return retSession;
    }

    @Override
    public void shutdown() {
        // Zeroing the limit makes createSession refuse new logons from here on.
        m_config.m_nMaxSessions = 0;
        m_config.m_nMaxSessionLifetimeMls = 0;
        
        List<String> toClose = new ArrayList<String>();
        Iterator<AtomicReference<SessionInfo>> maxedIter = m_MaxedOutSessions.iterator();
        
        while (maxedIter.hasNext()) {
            AtomicReference<SessionInfo> maxedCurrent = maxedIter.next();
            SessionInfo maxedSessInfo = (maxedCurrent == null) ? null : maxedCurrent.get();
            
            if (maxedSessInfo == null) {
                continue;
            }
            
            Iterator<AtomicReference<SessionInfo>> place =
                maxedSessInfo.m_placeInMaxedOutSessions.getAndSet(null);
            
            // Claiming the iterator through getAndSet ensures that a session racing back to
            // m_Sessions is closed from only one list.
            if (place != null) {
                place.remove();
                m_sessionsCounter.decrementAndGet();
                toClose.add(maxedSessInfo.m_sessionID);
            }
        }
        
        Iterator<AtomicReference<SessionInfo>> iter = m_Sessions.iterator();
        
        while (iter.hasNext()) {
            AtomicReference<SessionInfo> current = iter.next();

            SessionInfo currentSessInfo = current.get();
            
            // The compare-and-set claim means a session is logged off only by the thread that won
            // its removal.
            if  (atomicRemove(iter, current, currentSessInfo,
                     m_sessionsCounter)) {
                toClose.add(currentSessInfo.m_sessionID);
            }
        }
        
        // Logoffs run after both scans, and a failing logoff does not stop the rest.
        for (String s : toClose) {
            try {
                m_cacheFactory.logoff(s);
            }
            catch(Exception e) {
            }                        
        }
    }
    
    Object m_GlobalListPos = null;
    Semaphore m_SemaporeForSessionCreation;
    
    /**
     * Sessions reserved or live in either list, checked against m_nMaxSessions.
     */
    AtomicInteger m_sessionsCounter = new AtomicInteger();
    
    final Config m_config;
    final String m_strName;
}
