/*
 * Gets an application session object for a database connection by calling a static
 * initializeSession method that is found by reflection on the class named in
 * s_atgApplSessionUtilClassName, so that class is needed only at run time. attachEssApplSession
 * passes an existing session ID and then checks the result by calling getSessionID on it.
 * createApplSession passes a Subject instead. createApplSessionContext makes the same
 * Subject-based call, but it first gets an ActionExecutor for the Subject inside a privileged
 * block and runs the call through it using MyExceptionAction. Each step is written to the log with
 * the query key and buffer given to the constructor.
 */
package oracle.xdo.client.dataengine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.util.logging.Level;

import javax.security.auth.Subject;

import oracle.security.jps.internal.api.runtime.ActionExecutor;
import oracle.security.jps.internal.api.runtime.AppSecurityContext;
import oracle.security.jps.internal.api.runtime.SubjectSecurity;

public class ApplSessionConnection {

    private static final String s_atgClassName = "oracle.apps.fnd.applcore.common.bipPrefs.BIPPreferencesWrapperImpl";
    /**
     * Loaded by name in all three initializeSession paths; if the class is missing, the
     * ClassNotFoundException is logged and the method returns null.
     */
    private static final String s_atgApplSessionUtilClassName =
        "oracle.apps.fnd.applcore.common.ApplSessionUtil";
    /**
     * Loaded only by attachEssApplSession, to look up getSessionID for its check.
     */
    private static final String s_atgApplSessionClassName =
        "oracle.apps.fnd.applcore.common.ApplSession";
    /**
     * The query key and log buffer go with every VOServiceImpl.writeToLog call, including the
     * calls from MyExceptionAction, so this class logs into the caller's per-query buffer.
     */
    protected QueryKey m_key;
    protected StringBuffer m_sb;

    public ApplSessionConnection(QueryKey key, StringBuffer logBuffer) {
        m_key = key;
        m_sb = logBuffer;
    }

    /**
     * Returns the object that initializeSession(String, Connection) gives for essApplSessionId. A
     * null result, or any failure while checking it with getSessionID, is thrown as a plain
     * Exception. Reflection errors during the lookup or the call are only logged, and the method
     * then returns null.
     */
    public Object attachEssApplSession(Connection conn, Subject subject,
                                       String essApplSessionId) throws  Exception {
        Class c = null;
        Class cApplSess = null;
        Object applSession = null;

        try {
            VOServiceImpl.writeToLog("Calling ATG API " +
                             s_atgApplSessionUtilClassName +
                             ".initializeSession to attach ess appl session :" +
                             essApplSessionId + " to connection:" + conn,
                                     Level.INFO, m_key, m_sb);
            c = Class.forName(s_atgApplSessionUtilClassName);
            Method initializeSession = null;
            // These parameter types select the (String, Connection) overload; createApplSession
            // picks the (Subject, Connection) overload of the same name.
            Class[] initializeSessionParams = new Class[2];
            initializeSessionParams[0] = Class.forName("java.lang.String");
            initializeSessionParams[1] = Class.forName("java.sql.Connection");
            initializeSession =
                    c.getMethod("initializeSession", initializeSessionParams);

            // The null receiver calls initializeSession as a static method. An exception inside it
            // arrives as InvocationTargetException, lands in the logging catch below, and leaves
            // applSession null.
            applSession =
                    initializeSession.invoke(null, essApplSessionId, conn);
            VOServiceImpl.writeToLog("After calling ATG API applSession object:" +
                             applSession, Level.INFO, m_key, m_sb);
            // This Exception is not one of the outer catch types, so it leaves the method instead
            // of being logged and swallowed.
            if (applSession == null) {
                VOServiceImpl.writeToLog("ApplSession returned from ATG API is null",
                                 Level.SEVERE, m_key, m_sb);
                throw new Exception("ApplSession returned from ATG API is null:API is called with sessionId:" +
                                    essApplSessionId);
            }
            //Here lets call the sessionID and crosscheck once to check whether session is attached or not
            try {
                VOServiceImpl.writeToLog("Calling ATG API " +
                                 s_atgApplSessionClassName +
                                 ".getSessionID to cross check whether ATG attached the session or not ess appl session",
                                         Level.INFO, m_key, m_sb);
                cApplSess = Class.forName(s_atgApplSessionClassName);
                Method getSessionID = null;
                Class[] getSessionIDParams = new Class[0];
                // getSessionID is looked up on the ApplSession class and invoked on the returned
                // object, so this step fails if that object is not an ApplSession.
                getSessionID = cApplSess.getMethod("getSessionID", getSessionIDParams);
                
                    VOServiceImpl.writeToLog("Calling ApplSession.getSessionID() to check the sessionID..",
                                 Level.INFO, m_key, m_sb);
                    // The ID is only logged and not compared with essApplSessionId, so the check
                    // passes whenever the call completes without throwing.
                    String debugSessionId =
                        (String)getSessionID.invoke(applSession);
                    VOServiceImpl.writeToLog("Session ID after calling ATG API is:" +
                                     debugSessionId, Level.INFO, m_key, m_sb);
                
                VOServiceImpl.writeToLog("getFusionDBConnectionWithApplSession:End",
                                         Level.INFO, m_key, m_sb);
              
            } catch (Throwable t) {
                // Catching Throwable lets errors as well as reflection exceptions end the attach;
                // only the message is logged, and the new Exception carries the session ID but not
                // the cause.
                VOServiceImpl.writeToLog(t.getMessage(), Level.SEVERE, m_key, m_sb);
                throw new Exception("ATG API failed to attach applsession... :API is called with sessionId:" +
                                    essApplSessionId);
            }
            
        } catch (ClassNotFoundException e) {
            // These catches log and fall through to the return, and applSession is still null
            // there, because every listed exception happens before it is assigned.
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE, m_key,
                             m_sb);
        } catch (IllegalAccessException e) {
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE, m_key,
                             m_sb);
        } catch (SecurityException e) {
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE, m_key,
                             m_sb);
        } catch (NoSuchMethodException e) {
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE, m_key,
                             m_sb);
        } catch (IllegalArgumentException e) {
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE, m_key,
                             m_sb);
        } catch (InvocationTargetException e) {
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE, m_key,
                             m_sb);
        } 
        return applSession;
    }

    /**
     * Makes the same reflective call as attachEssApplSession but through the (Subject, Connection)
     * overload, with no getSessionID check; a null result is thrown, while reflection failures are
     * logged and give null.
     */
    public Object createApplSession(Connection conn,
                                    javax.security.auth.Subject subject) throws Exception {
        Class c = null;
        Object applSession = null;
        try {
            VOServiceImpl.writeToLog("Calling ATG API " +
                             s_atgApplSessionUtilClassName +
                             ".initializeSession to create new appl session",
                                     Level.INFO, m_key, m_sb);
            c = Class.forName(s_atgApplSessionUtilClassName);
            Method initializeSession = null;
            Class[] initializeSessionParams = new Class[2];
            initializeSessionParams[0] = Class.forName("javax.security.auth.Subject");
            initializeSessionParams[1] = Class.forName("java.sql.Connection");
            initializeSession =
                    c.getMethod("initializeSession", initializeSessionParams);

            applSession =
                    initializeSession.invoke(null, subject, conn);
            VOServiceImpl.writeToLog("After calling ATG API applSession object:" +
                             applSession, Level.INFO, m_key, m_sb);
            if (applSession == null) {
                VOServiceImpl.writeToLog("ApplSession returned from ATG API is null",
                                 Level.SEVERE, m_key, m_sb);
                throw new Exception("ApplSession returned from ATG API is null");
            }
        } catch (ClassNotFoundException e) {
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE, m_key,
                             m_sb);
        } catch (IllegalAccessException e) {
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE, m_key,
                             m_sb);
        } catch (SecurityException e) {
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE, m_key,
                             m_sb);
        } catch (NoSuchMethodException e) {
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE, m_key,
                             m_sb);
        } catch (IllegalArgumentException e) {
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE, m_key,
                             m_sb);
        } catch (InvocationTargetException e) {
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE, m_key,
                             m_sb);
        } 
        return applSession;
    }

    public Object createApplSessionContext(Connection conn,
                                           Subject subject,
                                           String username) {
        String applicationId = AppSecurityContext.getApplicationID();
        Object applSession = null;
        try {
            VOServiceImpl.writeToLog("For Reports running from BIPublisher flow ",
                             Level.INFO, m_key, m_sb);
            VOServiceImpl.writeToLog("CurrentUser is null", Level.INFO, m_key, m_sb);
            ActionExecutor executor = null;
            // The executor lookup runs inside doPrivileged, so it uses this code's own
            // permissions; any exception from SubjectExceptionAction.run comes back wrapped in
            // PrivilegedActionException and is caught below.
            SubjectExceptionAction subjectEA =
                new SubjectExceptionAction(subject, username);
            executor =
                    (ActionExecutor)AccessController.doPrivileged(subjectEA);
            // The executor runs the action rather than it being called directly, so
            // initializeSession runs under whatever context the executor sets up for the Subject.
            MyExceptionAction action =
                new MyExceptionAction(conn, subject);
            // A null executor, which SubjectExceptionAction returns when
            // SubjectSecurity.getInstance() gives null, is only logged, and the method returns
            // null.
            if (executor != null)
                applSession = executor.execute(action);
            else
                VOServiceImpl.writeToLog("ActionExecutor is null", Level.SEVERE, m_key, m_sb);
        } catch (java.security.PrivilegedActionException e) {
            // The caught failure is logged, not rethrown, so callers see only a null return.
            VOServiceImpl.writeToLog(VOUtil.getExceptionString(e),
                                     Level.SEVERE, m_key, m_sb);
        } finally {
            VOServiceImpl.writeToLog("getFusionDBConnection:End", Level.SEVERE, m_key,
                             m_sb);
        }
        return applSession;

    }

    /**
     * Calls the setter from inside doPrivileged, so its permission check sees this class's
     * permissions rather than those of every caller on the stack.
     */
    private static void setApplicationId(final String applicationId) {
        AccessController.doPrivileged(new PrivilegedAction() {
                public Object run() {
                    AppSecurityContext.setApplicationID(applicationId);
                    return null;
                }
            });
    }

    /**
     * Non-static inner class, so initApplSession can log through the enclosing instance's m_key
     * and m_sb.
     */
    class MyExceptionAction implements PrivilegedExceptionAction<Object> {
        Subject mSubject = null;
        Connection mConn = null;

        MyExceptionAction(Connection conn, Subject subject) {
            mSubject = subject;
            mConn = conn;
        }

        /**
         * Makes the same call as createApplSession without throwing: a null result and each caught
         * reflection failure both give null, with a log entry.
         */
        private Object initApplSession() {
            Class c = null;
            Object applSession = null;
            try {
                c = Class.forName(s_atgApplSessionUtilClassName);
                Method initializeSession = null;
                Class[] initializeSessionParams = new Class[2];
                initializeSessionParams[0] =
                        Class.forName("javax.security.auth.Subject");
                initializeSessionParams[1] = Class.forName("java.sql.Connection");
                initializeSession =
                        c.getMethod("initializeSession", initializeSessionParams);

                applSession =
                        initializeSession.invoke(null, mSubject, mConn);
                VOServiceImpl.writeToLog("After calling ATG API applSession object:" +
                                 applSession, Level.INFO, m_key, m_sb);
                if (applSession != null)
                    return applSession;
                else {
                    VOServiceImpl.writeToLog("ApplSession returned from ATG API is null",
                                     Level.SEVERE, m_key, m_sb);
                    return null;
                }
            } catch (ClassNotFoundException e) {
                VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE,
                                 m_key, m_sb);
            } catch (IllegalAccessException e) {
                VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE,
                                 m_key, m_sb);
            } catch (SecurityException e) {
                VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE,
                                 m_key, m_sb);
            } catch (NoSuchMethodException e) {
                VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE,
                                 m_key, m_sb);
            } catch (IllegalArgumentException e) {
                VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE,
                                 m_key, m_sb);
            } catch (InvocationTargetException e) {
                VOServiceImpl.writeToLog(VOUtil.getExceptionString(e), Level.SEVERE,
                                 m_key, m_sb);
            } 
            return applSession;
        }

        /**
         * Called through ActionExecutor.execute in createApplSessionContext; initApplSession
         * catches every checked exception its reflection calls declare, so only unchecked ones can
         * leave here.
         */
        public Object run() throws Exception {

            Object retObj = initApplSession();
            return retObj;
        }
    }
    /**
     * Static nested class, so it cannot reach the per-query log fields and logs through
     * VOConfig.writeToLog instead.
     */
    static class SubjectExceptionAction implements java.security.PrivilegedExceptionAction<Object> {
        private String mUN = null;
        private Subject mSubject = null;

        SubjectExceptionAction(Subject subject, String username) {
            mUN = username;
            mSubject = subject;
        }

        /**
         * Returns the ActionExecutor for mSubject, or null when SubjectSecurity.getInstance()
         * returns null; any exception is logged and rethrown for doPrivileged to wrap.
         */
        public Object run() throws Exception {
            ActionExecutor executor = null;
            try {
                SubjectSecurity subjectSecurity =
                    SubjectSecurity.getInstance();
                if (subjectSecurity != null)
                    executor = subjectSecurity.getActionExecutor(mSubject);
            } catch (Exception e) {
                VOConfig.writeToLog(VOUtil.getExceptionString(e),
                                    Level.SEVERE);
                throw e;
            }
            return executor;
        }

    }

}
