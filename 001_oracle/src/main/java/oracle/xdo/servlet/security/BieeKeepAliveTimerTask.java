/*
 * Keeps alive the BI EE sessions of tracked users and logs them off on shutdown. Each run reads
 * the SAW_SESSION_ID property of every user in XdoUserTrackingListener's set and sends all ids
 * found in one keepAlive call on the shared session service. shutdown walks the same set and logs
 * each session off one by one, and cancel stops the task before calling it. Both do nothing until
 * setService has supplied a service.
 */
package oracle.xdo.servlet.security;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpSession;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.servlet.timer.XdoTimerTask;
import oracle.xdo.servlet.timer.XdoUserTrackingListener;

/**
 *  BI EE specific implementation for TimerTask.
 *  This class is responsible for maintaining the keep alive BI EE sessions
 */
public final class BieeKeepAliveTimerTask extends XdoTimerTask {
    
    /**
     * Static, so one service is shared by all instances and by the static shutdown; null disables
     * both run and shutdown.
     */
    private static SawSessionService sessionService = null;
    
    public static void setService(SawSessionService service) {
        sessionService = service;
    }

    /**
     * Calling shutdown after cancelling means stopping the task also ends every tracked BI EE
     * session; returns true whatever super.cancel reported.
     */
    public boolean cancel() {

        // Cancel this session timer task
        super.cancel();
        shutdown();
        
        return true;
    }
    
    /**
     * Static, so it can be called without a task instance.
     */
    public static void shutdown() {
        final Set<XDOPrincipal> set = XdoUserTrackingListener.getAllUsers();
        if (sessionService != null && set.size() > 0) {
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log("BieeKeepAliveTimerTask - shutting down...",
                           Logger.STATEMENT);
            }

            // Each logoff has its own try, so a RemoteException for one user is logged and the
            // loop moves on to the next.
            for (XDOPrincipal user : set) {
                if (user != null) {
                    final String sessionId =
                        user.getProperty("SAW_SESSION_ID");

                    // Users without a BI EE session id are skipped.
                    if (sessionId != null) {
                        try {
                            if (Logger.isEnabled(Logger.STATEMENT)) {
                                Logger.log("BieeKeepAliveTimerTask - logoff user: " +
                                           user.getName(), Logger.STATEMENT);
                            }
                            sessionService.logoff(sessionId);
                        } catch (RemoteException e) {
                            Logger.log("BieeKeepAliveTimerTask - Unable to logoff for user: " +
                                       user.getName(), Logger.EXCEPTION);
                            Logger.log(e, Logger.EXCEPTION);
                        }
                    }

                }
            }


        }
        
    }


    //Implementation of run() method
    public void run() {
        try {
            //Keep alive using BI EE session service
            // First get all the active BI EE sessions
            final Set<XDOPrincipal> set = XdoUserTrackingListener.getAllUsers();
            if (sessionService != null && set.size() > 0) {
                if (sessionService != null && set.size() > 0) {

                    final List<String> ids = new ArrayList<String>(set.size() + 1);

                    // Null users and users with no session id add nothing, so ids can end up empty
                    // even when the set is not.
                    for (Iterator<XDOPrincipal> iter = set.iterator();
                         iter.hasNext(); ) {
                        final XDOPrincipal user = iter.next();

                        if (user != null) {
                            final String sessionId =
                                user.getProperty("SAW_SESSION_ID");

                            if (sessionId != null) {
                                ids.add(sessionId);
                            }

                        }
                    }

                    // This second pass only builds the log line, listing the names of users that
                    // have a session id, each followed by a comma and a space, including the last.
                    if (Logger.isEnabled(Logger.STATEMENT) ) {
                        final StringBuilder builder =
                            new StringBuilder("Keep alive for ");
                        
                        for (Iterator<XDOPrincipal> iter =
                             set.iterator(); iter.hasNext(); ) {
                            final XDOPrincipal user = iter.next();

                            if (user != null) {
                                final String sessionId =
                                    user.getProperty("SAW_SESSION_ID");

                                if (sessionId != null) {
                                    builder.append(user.getName()).append(", ");

                                }
                            }
                        }

                        Logger.log(this, builder.toString(), Logger.STATEMENT);
                    }

                    // Skips the remote call when no session id was found.
                    if (ids.size() > 0) {
                        try {
                            // One batched call covers every session; a RemoteException is logged
                            // rather than thrown.
                            sessionService.keepAlive(ids.toArray(new String[ids.size()]));
                        } catch (RemoteException e) {
                            Logger.log(this, (Throwable)e, Logger.EXCEPTION);
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Catching every exception keeps failures from escaping run.
            Logger.log(this, e, Logger.EXCEPTION);
        }

    }

    /**
     * Session events need no handling here, since each run reads the current user set.
     */
    @Override
    public void sessionCreated(HttpSession session) {
    }

    @Override
    public void sessionDestroyed(HttpSession session) {
    }
    
}
