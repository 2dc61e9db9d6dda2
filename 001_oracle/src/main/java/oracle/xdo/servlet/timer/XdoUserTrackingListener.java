/*
 * Keeps a process-wide set of signed-in principals by watching the "_xdo_principal" session
 * attribute, and drives two periodic background tasks. When the web application starts, each task
 * is scheduled on its own daemon timer at a fixed rate; when it stops, the timers are cancelled
 * and the user set is cleared. Session creation and destruction are forwarded to every task, so
 * the tasks can follow sessions alongside this listener's user set. getAllUsers gives other code a
 * snapshot copy of the set.
 */
package oracle.xdo.servlet.timer;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.security.BieeKeepAliveTimerTask;
import oracle.xdo.servlet.security.XDOPrincipal;

public class XdoUserTrackingListener
    implements HttpSessionAttributeListener, HttpSessionListener,
               ServletContextListener {
    /**
     * Static, so getAllUsers works without a listener instance; it is shared by events from every
     * session.
     */
    private static Set<XDOPrincipal> set =
        Collections.synchronizedSet(new HashSet<XDOPrincipal>());
    /**
     * The three arrays are parallel: the task at index i runs on timers[i] every periods[i]
     * milliseconds.
     */
    private static final XdoTimerTask[] timerTasks =
        new XdoTimerTask[]
            { new BieeKeepAliveTimerTask(),
              new MostRecentTimerTask()
          };
    /**
     * Timers created with true run on daemon threads, so they do not keep the JVM alive.
     */
    private final Timer[] timers =
        new Timer[] { new Timer(true),
                      new Timer(true)
                     };
    private static final long[] periods =
        new long[]
            { 60000,          // BieeKeepAliveTimerTask
              60000           // MostRecentTimerTask
                   };

    public static Set<XDOPrincipal> getAllUsers() {
        if (set.size() > 0) {
            // Iterating a synchronized set needs the set's own lock held. Copying under that lock
            // gives callers a set they can iterate without locking. An empty set yields an
            // immutable empty set instead.
            synchronized (set) {
                Set<XDOPrincipal> result = new HashSet<XDOPrincipal>();
                for (Iterator<XDOPrincipal> iter = set.iterator();
                     iter.hasNext(); ) {
                    result.add(iter.next());
                }
                return result;
            }
        }
        return Collections.emptySet();
    }

    public void contextInitialized(ServletContextEvent event) {
        event.getServletContext();

        for (int i = 0; i < timerTasks.length; i++) {
            try {
                // The tasks are static, and a TimerTask can be scheduled only once. The scheduled
                // flag stops a second context start from scheduling them again, which would throw.
                if (!timerTasks[i].isScheduled()) {
                    Timer timer = timers[i];
                    Date startTime = new Date();
                    // First run is immediate, then every 60000 ms; fixed-rate scheduling adds
                    // catch-up runs after delays.
                    timer.scheduleAtFixedRate(timerTasks[i], startTime,
                                              periods[i]);
                    timerTasks[i].setScheduleState(true);
                }
            } catch (Exception e) {
                Logger.log("XdoUserTrackingListener - Initialization error: " +
                           e.getMessage() + " for " + timerTasks[i].getClass(),
                           Logger.EXCEPTION);
                Logger.log(e, Logger.EXCEPTION);
            }
        }
    }

    public void contextDestroyed(ServletContextEvent event) {
        event.getServletContext();

        for (int i = 0; i < timerTasks.length; i++) {
            Timer timer = timers[i];
            if (timer != null) {
                timer.cancel();
            }
        }
        set.clear();
    }

    public void attributeAdded(HttpSessionBindingEvent event) {
        String name = event.getName();
        if ("_xdo_principal".equals(name)) {
            Object value = event.getValue();
            if (value instanceof XDOPrincipal) {
                if (Logger.isEnabled(Logger.STATEMENT)) {
                    Logger.log(this,
                               "adding principal: " + ((XDOPrincipal)value).getName(),
                               Logger.STATEMENT);
                }
                set.add((XDOPrincipal)value);
            }
        }
    }

    public void attributeRemoved(HttpSessionBindingEvent event) {
        String name = event.getName();
        if ("_xdo_principal".equals(name)) {
            Object value = event.getValue();
            if (value instanceof XDOPrincipal) {
                if (Logger.isEnabled(Logger.STATEMENT)) {
                    Logger.log(this,
                               "removing principal: " + ((XDOPrincipal)value).getName(),
                               Logger.STATEMENT);
                }
                set.remove((XDOPrincipal)value);
            }
        }

    }

    public void attributeReplaced(HttpSessionBindingEvent event) {
        String name = event.getName();
        if ("_xdo_principal".equals(name)) {
            Object value = event.getValue();
            if (value instanceof XDOPrincipal) {
                // For a replacement, the event value is the old attribute. So the old principal is
                // removed, and the session's current one is read back and added.
                set.remove((XDOPrincipal)value);
            }

            HttpSession session = event.getSession();
            if (session != null) {
                Object attribute =
                    session.getAttribute("_xdo_principal");
                if (attribute != null && attribute instanceof XDOPrincipal) {
                    set.add((XDOPrincipal)attribute);
                }
            }
        }
    }

    public void sessionCreated(HttpSessionEvent event) {
        HttpSession session = event.getSession();
        if (session != null) {
            for (int i = 0; i < timerTasks.length; i++) {
                timerTasks[i].sessionCreated(session);
            }
        }
    }

    public void sessionDestroyed(HttpSessionEvent event) {
        HttpSession session = event.getSession();
        if (session != null) {
            for (int i = 0; i < timerTasks.length; i++) {
                timerTasks[i].sessionDestroyed(session);
            }

            XDOPrincipal user =
                (XDOPrincipal)session.getAttribute("_xdo_principal");
            if (user != null) {
                // Drops the principal so getAllUsers no longer reports a user whose session has
                // ended.
                set.remove(user);
            }
        }
    }


}
