/*
 * Wraps a pooled data source, created and configured by reflection, behind the common Pool API.
 * One shared singleton holds the data source, the connection properties, the URL and a static
 * fallback connection. The data source is built lazily by getPds on the first borrow, from
 * extended settings plus the caller's properties; a label callback is then registered and the
 * static connection opened. Every borrow method funnels into getConnection, which gets a
 * connection through getInternalConnection, applies label corrections, wraps it in a UCPConnection
 * and counts it. returnConnection closes it unless it is the static one. When a trace stream
 * exists, static registries record each checked-in connection by label and compare their size with
 * the data source's borrowed count.
 */
package oracle.apps.fnd.ucp;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.ConnectionManager;
import oracle.apps.fnd.security.Utils;
import oracle.jdbc.OracleConnection;

/**
 * Most instance methods forward to, or read fields of, the static singleton, so calls made on any
 * other instance end up using the singleton's state.
 */
public class UCPPool extends Pool {
    /**
     * Version header handed to VersionInfo.recordVersion when the class loads; RCS_ID_RECORDED
     * keeps that call's result.
     */
    public static final String RCS_ID =
        "$Header: UCPPool.java 120.0.12010000.11 2010/04/07 20:05:22 devuser noship $";
    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, UCPPool.class);
    static final boolean reuseFlag = false;
    /**
     * The pooled data source, held as Object and driven only through reflective UCPEnabler calls;
     * once getPds sets it, later calls return it unchanged.
     */
    Object pds;
    /**
     * Connect string stored on the singleton by setConnectString and given to the data source as
     * INITIAL_URL.
     */
    String url;
    static UCPLogger log = new UCPLogger();
    /**
     * Last non-null user (index 0) and password (index 1) resolved by getInternalConnection,
     * reused when a later call finds neither an argument nor a stored property.
     */
    static String[] last = new String[2];
    Context creationThreadContext;
    static Object lockObj = new Object();
    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built instance.
     */
    static volatile UCPPool singleton = null;

    /**
     * Fixed when the class loads: with no logger trace stream, labels, registries, leak counts and
     * history recording are all skipped.
     */
    public static final boolean keepHistory =
        UCPLogger.traceStream != null;
    /**
     * Both tables are keyed by connection label and are filled by history.add: the stack trace of
     * the latest add and the connection object itself.
     */
    public static Hashtable lastSeen = new Hashtable();
    public static Hashtable lastSeenConn = new Hashtable();
    /**
     * Records connections by label rather than by object. Wrappers are unwrapped to the inner
     * connection; null and non-Connection values return true without storing anything. lastSeen
     * and lastSeenConn are refreshed on every add, but each label enters the vector only once.
     */
    public static Vector history = new Vector() {
        public boolean add(Object o) {
            if (!keepHistory)
                return false; //Do not keep history

            if (o instanceof UCPConnection) {
                o = ((UCPConnection)o).mConnection;
            }
            // Keeps unwrapping while the object is still a UCPConnection, so nested wrappers
            // resolve to the innermost connection.
            while (o != null && o instanceof Connection &&
                   o instanceof UCPConnection)
                o = ((UCPConnection)o).mConnection;
            if (o == null)
                return true;
            if (!(o instanceof Connection))
                return true;
            String s = getLabel(o);
            lastSeen.put(s, Thread.currentThread().getStackTrace());
            lastSeenConn.put(s, o);
            // Example: adding two wrappers around the same physical connection refreshes lastSeen
            // twice but leaves a single label entry in the vector.
            if (!contains(s))
                return super.add(s);
            else
                return true;
        }
    };

    private UCPPool() {
    }

    private void startPoolThread() {
    }

    public void run() {
    }

    public UCPPool(Hashtable t) {
        this();
        ClassLoader f = this.getClass().getClassLoader();
        f.toString();
    }

    /**
     * Opens a connection through getInternalConnection with no credentials, so the stored or
     * last-used ones apply. It unwraps that connection to its physical connection and stores a new
     * wrapper as the singleton's static connection, then prepares and closes two statements on it.
     * An SQLException is logged and swallowed, so callers must check staticConnection themselves.
     */
    void setupStaticConneciton() {
        try {
            UCPConnection ucp =
                new UCPConnection(getInternalConnection(null, null, null));

            OracleConnection c = ucp.physicalConnectionWithin();
            singleton.staticConnection = new UCPConnection(c);
            CallableStatement s =
                staticConnection.prepareCall("BEGIN null; END;");
            s.close();
            PreparedStatement s1 =
                staticConnection.prepareStatement("select 1 from dual");
            s1.close();
        } catch (SQLException e) {
            log.log(UCPLogger.UNEXPECTED, e);
            return;

        }
    }

    // Copy of the given properties with the password hidden, for logging
    static Properties maskPassword(Hashtable props) {
        // A null input gives null. Only the exact key password is masked, and the caller's table
        // is left as it was because only the copy is edited.
        if (props == null)
            return null;
        Properties copy = new Properties();
        copy.putAll(props);
        if (copy.containsKey("password"))
            copy.setProperty("password", "*******");
        return copy;
    }

    /**
     * Builds the pooled data source once, on the singleton; calls on other instances are
     * forwarded. Steps: copy the extended settings, merge optional override properties, create the
     * data source by factory or by class name, apply INITIAL and POOLEDDATASOURCE settings, the
     * connection properties and the connection factory properties, register the label callback,
     * then open the static connection.
     */
    synchronized Object getPds(Properties props) throws SQLException {
        if (this != singleton)
            return singleton.getPds(props);

        if (log.isEnabled(log.PROCEDURE))
            log.log(log.PROCEDURE, "Initializing");
        if (log.isEnabled(log.STATEMENT))
            log.log(log.STATEMENT, "Initializing", maskPassword(props));

        // An existing data source is returned even when props is null, so only the first
        // successful initialization needs properties.
        if (pds != null)
            return pds;
        // Stored on the singleton before the null check; getConnection later reads default user
        // and password from these properties.
        connectionProperties = props;
        if (connectionProperties == null)
            throw new SQLException("Cannot initialize pool without connection properties. Wrong caller");
        try {


            final Properties pdsProps = new Properties();
            // Settings are copied into a fresh Properties, so the removal and INITIAL_ keys added
            // below go into the copy rather than into the table extendedSettings returned.
            pdsProps.putAll(ConnectionManager.extendedSettings());
            if (log.isEnabled(log.STATEMENT)) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                pdsProps.list(pw);
                log.log(log.STATEMENT, sw.toString());
            }

            /* Pick up potential ConnectionProperties */
            try {
                // An optional string entry, parsed into properties and merged with the caller's
                // ones by Utils.merge; the merge result replaces connectionProperties. The entry
                // is taken out of pdsProps before pdsProps is handed to Utils.apply.
                Object conProps =
                    pdsProps.get("POOLEDDATASOURCE_CONNECTIONPROPERTIES");
                if (conProps != null) {
                    if (log.isEnabled(log.STATEMENT))
                        log.log(log.STATEMENT, "conProps", conProps);
                    pdsProps.remove("POOLEDDATASOURCE_CONNECTIONPROPERTIES");
                    Properties override =
                        Utils.stringToProperties((String)conProps);
                    Properties p = Utils.merge(connectionProperties, override);
                    connectionProperties = p;
                }
            } catch (Exception e) {
                /* Properties that cannot be read do not override; the error is logged */
                log.log(log.UNEXPECTED, e);
            }


            // First route: call the static getPoolDataSource of the class named by
            // POOL_POOLEDDATASOURCEFACTORY_CLASS.
            if (pds == null) {
                if (log.isEnabled(log.STATEMENT))
                    log.log(log.STATEMENT, "Pool PooledDatasourceClass",
                            pdsProps.getProperty("POOL_POOLEDDATASOURCEFACTORY_CLASS"));
                pds =
                        UCPEnabler.invokeStatic(pdsProps.getProperty("POOL_POOLEDDATASOURCEFACTORY_CLASS"),
                                                "getPoolDataSource", null);


                if (pds != null)
                    log("PDS created");
                else
                    log("Cannot create pds using getPooledDataSource for :" +
                        pdsProps.getProperty("POOL_POOLEDDATASOURCEFACTORY_CLASS"));
            }
            // Fallback route: instantiate the class named by POOL_POOLEDDATASOURCE_CLASS directly
            // when the factory gave nothing.
            if (pds == null) {
                pds =
                        UCPEnabler.instantiate(pdsProps.getProperty("POOL_POOLEDDATASOURCE_CLASS"));
            }
            // Only the exact value STATEMENT raises both oracle.ucp loggers to FINEST; any other
            // value leaves their levels alone.
            if ("STATEMENT".equals(pdsProps.get("UCP_LOG_LEVEL"))) {
                UCPLogger.getLogger("oracle.ucp").setLevel(Level.FINEST);
                UCPLogger.getLogger("oracle.ucp.jdbc.PoolDataSource").setLevel(Level.FINEST);
            }

            // Neither route produced a data source. pds stays null, so a later call retries
            // creation from the start.
            if (pds == null) {
                log.exception("ERROR: PDS=null");
                throw new SQLException("Cannot instantiate Pooled DataSource");
            }


            Properties p2 = new Properties();
            // Each of these values must be non-null, because Properties rejects null values with a
            // NullPointerException, which the outer catch turns into an SQLException. In
            // particular, setConnectString must run before the first getPds.
            pdsProps.put("INITIAL_URL", url);
            pdsProps.put("INITIAL_USER", connectionProperties.get("user"));
            pdsProps.put("INITIAL_PASSWORD",
                         connectionProperties.get("password"));

            Utils.apply("INITIAL", pds, pdsProps);
            Utils.apply("POOLEDDATASOURCE", pds, pdsProps);

            UCPEnabler.invoke(pds, "setConnectionProperties", new Object[] { connectionProperties });


            // Setter methods store each value under its property name, with booleans as the
            // strings TRUE or FALSE. getall is declared only on this anonymous subclass, so it
            // cannot be called through the Properties type and is reached by UCPEnabler.invoke; it
            // returns a plain Properties copy.
            Properties cProps = new Properties() {
                    public void setconnectionCacheName(String b) {
                        put("connectionCacheName", b);
                    }

                    public void setConnectionCachingEnabled(boolean b) {
                        put("connectionCachingEnabled", b ? "TRUE" : "FALSE");
                    }

                    public void setdataSourceName(String b) {
                        put("dataSourceName", b);
                    }

                    public void setdescription(String b) {
                        put("description", b);
                    }

                    public void setexplicitCachingEnabled(boolean b) {
                        put("explicitCachingEnabled", b ? "TRUE" : "FALSE");
                    }

                    public Properties getall() {
                        Properties p = new Properties();
                        p.putAll(this);
                        return p;
                    }
                };
            // Any failure while filling or passing the connection factory settings is logged and
            // ignored, and the data source is still returned without them.
            try {
                Utils.apply("POOL_CONNECTIONFACTORY", cProps, pdsProps);
                Properties p =
                    (Properties)UCPEnabler.invoke(cProps, "getall", null);
                UCPEnabler.invoke(pds, "setConnectionFactoryProperties",
                                  new Object[] { p });
            } catch (Throwable e) {
                UCPLogger.getLogger().log(e);
            }

            // Registered before setupStaticConneciton, so the callback is already on the data
            // source when the static connection is taken from it.
            UCPLabelHandler cb = new UCPLabelHandler();
            UCPEnabler.registerConnectionLabelingCallback(pds, cb);

            if (this == singleton)
                setupStaticConneciton();
            return pds;

        } catch (Throwable e) {
            log.log(log.UNEXPECTED, e);
            throw new SQLException(e.toString());
        }
    }

    /**
     * Fills this instance's pds from the singleton, building it on first use. This locks this
     * instance and then, inside getPds, the singleton.
     */
    synchronized void initPds(Properties props) throws SQLException {
        if (pds == null)
            pds = singleton.getPds(props);
    }

    public Class getPoolableClass() {
        return UCPPool.class;
    }

    /**
     * Double-checked lazy creation: the second check under the class lock stops two racing threads
     * from both creating an instance.
     */
    public static UCPPool getInstance() {
        if (singleton != null)
            return singleton;
        synchronized (UCPPool.class) {
            if (singleton == null)
                singleton = new UCPPool();
        }
        return singleton;
    }

    /**
     * Incremented for each connection getConnection hands out and decremented by returnConnection.
     * xTotal counts getConnection requests and is only ever incremented.
     */
    protected int total = 0;
    static int xTotal = 0;
    static ClassLoader cl = null;


    /**
     * Returns the Vector stored in ctx under label, creating and storing an empty one first, so
     * callers never get null.
     */
    private Vector<UCPConnection> getCollection(ThreadContext ctx, String label) {
        // Get a given collection
        Object o = ctx.get(label);

        if (o == null) {
            o = new Vector<UCPConnection>();
            ctx.put(label, o);
        }
        return (Vector)o;
    }

    /**
     * Removes and returns the first element of the label's vector, or null when the vector is
     * empty.
     */
    private UCPConnection pollCollection(ThreadContext ctx, String label) {
        // Remove a connection from the label.
        Vector<UCPConnection> v = getCollection(ctx, label);
        if (v.isEmpty())
            return null;
        UCPConnection c = v.firstElement();
        v.remove(c);
        return c;
    }


    /**
     * Requires ucp to be non-null and already present under label; both failures raise
     * NullPointerException, the second naming the label.
     */
    private void removeCollection(ThreadContext ctx, String label,
                                  UCPConnection ucp) {
        if (ucp == null)
            throw new NullPointerException("Invalid NULL Connection");
        Vector v = (Vector)getCollection(ctx, label);
        if (!v.contains(ucp))
            throw new NullPointerException("Connection does not belong to " +
                                           label);
        v.remove(ucp);
    }


    /**
     * Appends without checking for duplicates, so adding the same connection twice stores it
     * twice.
     */
    private void addCollection(ThreadContext ctx, String label,
                               UCPConnection ucp) {
        Vector<UCPConnection> v = (Vector)getCollection(ctx, label);
        v.add(ucp);
    }

    /**
     * Gets a connection from the singleton's data source. A thread without a context class loader
     * gets the static connection instead, both up front and when the lookup fails. Only callers
     * whose frame passes the package check below reach the data source; others get
     * IllegalAccessError.
     */
    protected static OracleConnection getInternalConnection(String u,
                                                            String pwd,
                                                            UCPLabelHandler.UCPProperties p) throws SQLException {
        Connection conn = null;
        try {
            ClassLoader thr = null;
            if ((thr = Thread.currentThread().getContextClassLoader()) ==
                null) {
                return singleton.staticConnection;
            }

            // Credentials fall back from argument to stored property to the last pair used.
            // Example: with u null and a stored user, that user is taken and saved in last[0];
            // with both null, last[0] from an earlier call is used.
            u =
u == null ? (singleton.connectionProperties.get("user") ==
                                null ? null :
                                (String)singleton.connectionProperties.get("user")) :
u;
            pwd =
pwd == null ? (singleton.connectionProperties.get("password") ==
                                    null ? null :
                                    (String)singleton.connectionProperties.get("password")) :
pwd;
            u = u == null ? last[0] : (last[0] = u);
            pwd = pwd == null ? last[1] : (last[1] = pwd);


            // Frame 0 is normally getStackTrace, 1 this method and 2 its direct caller, so frame 3
            // is the caller's caller: for borrowConnection calling getConnection calling this
            // method, frame 3 is borrowConnection. Adding or removing a call level changes which
            // frame is checked.
            StackTraceElement caller =
                Thread.currentThread().getStackTrace()[3];

            if (Thread.currentThread().getContextClassLoader() == null)
                log("Null Context");
            if (!caller.getClassName().startsWith("oracle.apps.fnd.ucp."))
                throw new IllegalAccessError(" from " + caller.toString());

            if (p != null) {
                conn = UCPEnabler.getConnection(singleton.pds, u, pwd);
            } else {
                conn = UCPEnabler.getConnection(singleton.pds, u, pwd);
            }
        }
        catch (Exception e) {
            // IllegalAccessError is an Error, not an Exception, so it passes this catch unchanged.
            // Other failures are logged with the full cause chain and rethrown as
            // UCPEnabler.sqlException builds them.
            Thread t = Thread.currentThread();
            if (t.getContextClassLoader() == null) {
                return singleton.staticConnection;
            }

            if (log.isEnabled(log.UNEXPECTED))
                log.log(log.UNEXPECTED, printFull(e));
            throw UCPEnabler.sqlException(e);
        }

        return (OracleConnection)conn;
    }


    // A method traversing the exceptions tree

    static String printFull(Throwable e) {
        try {
            Throwable c = e.getCause();
            String s1 = e.getMessage();
            if (s1 == null || s1.length() == 0)
                s1 = e.toString();
            if (s1 == null || s1.length() == 0)
                s1 = "<NO MESSAGE>";

            StringBuffer s = new StringBuffer();
            if (c != null) {
                s.append(printFull(c)).append('\n');
            }

            s.append(s1).append('\n');
            for (StackTraceElement t : e.getStackTrace()) {
                s.append("  ").append(t.toString()).append("\n");
            }
            s.append("----\n");
            return s.toString();
        } catch (Exception e1) {
            return "Unexpected exception - cannot printFull";
        }
    }

    /**
     * Fallback connection on the singleton, handed to threads without a context class loader;
     * returnConnection never closes it.
     */
    UCPConnection staticConnection = null;

    UCPConnection getStatic() {
        return
this == singleton ? staticConnection : singleton.getStatic();
    }

    Connection getInternalStatic() {
        return singleton.staticConnection;
    }

    /**
     * Keeps the first connection it is given. Once a static connection exists, any later one
     * passed in is closed with null properties instead of stored; a null argument does nothing.
     */
    synchronized void setStatic(OracleConnection conn) throws SQLException {
        if (conn == null)
            return;
        if (staticConnection != null) {
            conn.close((Properties)null);
        } else
            staticConnection = new UCPConnection(conn);
    }

    /**
     * Main borrow path. It makes sure the data source and static connection exist, resolves user
     * and password from connectionProperties, and gets a connection using the request attributes
     * as label properties. It then applies UCPLabelHandler.correct, wraps the result and tags it
     * with those properties and an owner. Any Throwable is logged and rethrown via
     * ConnectionManager.sqlException.
     */
    UCPConnection getConnection(String usr, String pwd,
                                       Hashtable p) throws SQLException {
        try {
            // connectionProperties must already be set, as borrowConnection(Hashtable) does on
            // first use; otherwise getPds throws.
            if (pds == null)
                initPds(connectionProperties);
            usr =
usr == null ? (connectionProperties.get("user") == null ? null :
                                     (String)connectionProperties.get("user")) :
usr;
            pwd =
pwd == null ? (connectionProperties.get("password") == null ? null :
                                     (String)connectionProperties.get("password")) :
pwd;
            if (usr == null || pwd == null) {
                int x = 1;
            }

            // A missing static connection is opened here, except on threads without a context
            // class loader, which only log.
            if (singleton.staticConnection == null ||
                singleton.staticConnection.mConnection == null) {
                if (Thread.currentThread().getContextClassLoader() == null) {
                    log("Cannot get a connection with a a ContextClassLoader");
                } else {
                    singleton.setupStaticConneciton();
                }
            }

            // A null attribute table becomes an empty one, so the lookups below need no null
            // checks.
            if (p == null) {
                p = new Hashtable();
            };
            ThreadContext ctx = new ThreadContext();
        // The owner comes from the OWNER_OBJECT attribute, else from current.context in the thread
        // context.
        Object owner =
            p != null ? (p.get("OWNER_OBJECT")) : null;
            if (owner == null)
                owner = ctx.get("current.context");
            String[] creds = null;

            UCPConnection ucp = null;
            Connection c = null;
            if (ucp == null) {
                c = null;
                // The same UCPProperties object is passed to getInternalConnection, corrected
                // against the connection and stored on the wrapper.
                Properties prop = new UCPLabelHandler.UCPProperties(p);
                try {
                    xTotal++;
                    log("Xtotal " + xTotal);

                    log(" UCPPool Request " + p.get("SESSION_ID") + "\n" +
                        UCPConnection.toString(p));
                    c =
    getInternalConnection(usr, pwd, (UCPLabelHandler.UCPProperties)prop);
                    UCPLogger.trace("Got InternalConnectio ", c, " ",
                                    ((OracleConnection)c).physicalConnectionWithin());
                    log(" UCPPool Got " + p.get("SESSION_ID") + "\n" +
                        UCPConnection.toString(p));

                    // Pending actions from UCPLabelHandler.correct are written back under
                    // connection.pending.actions, so the next request reading that key sees them.
                    Object o = ctx.get("connection.pending.actions");
                    Vector actions = (o == null) ? new Vector() : (Vector)o;
                    UCPLabelHandler.correct(c, prop, actions);


                    log(" UCPPool Return " + p.get("SESSION_ID") + "\n" +
                        UCPConnection.toString(p));
                    ctx.put("connection.pending.actions", actions);

                } catch (Exception e) {
                    // A thread without a context class loader gets the static connection.
                    // Otherwise, a connection already obtained is still returned, wrapped if
                    // needed, and only a failure before that point raises RuntimeException.
                    if (Thread.currentThread().getContextClassLoader() ==
                        null) {
                        return getStatic();
                    }

                    log.log(log.UNEXPECTED, e);
                    if (c == null)
                        throw new RuntimeException(e);
                    else
                        return c instanceof UCPConnection ? (UCPConnection)c :
                               new UCPConnection((OracleConnection)c);
                }

                if (c == null) {
                    log("Null connection");
                }
                // getInternalConnection can return the static connection, which is already a
                // UCPConnection; only a bare connection gets a new wrapper.
                if (c instanceof UCPConnection) {
                    ucp = (UCPConnection)c;
                } else {
                    c = new UCPConnection((OracleConnection)c);
                    ucp = (UCPConnection)c;
                }
                ucp.setProperties(prop);
                ucp.setContext(owner);
            }

            log("UCP:getConnection " + ucp);

            total++;
            log("UCP:Total:" + total);

            log("PDS:" + report(pds));
            return ucp;
        } catch (Throwable t) {
            log("getConnection Failed", t);
            throw ConnectionManager.sqlException("getConnection failed", t);

        }
    }


    /**
     * Always stores the URL on the singleton, where getPds reads it.
     */
    protected void setConnectString(String s) throws SQLException {
        if (this != singleton)
            singleton.setConnectString(s);
        else
            url = s;
    }

    /**
     * Only the first context is kept; later calls are ignored.
     */
    protected synchronized void setContext(Context pctx) {
        if (creationThreadContext != null)
            return;
        creationThreadContext = pctx;
    }


    /**
     * Same path as borrowConnection, but returns the connection's Poolable view; SQLExceptions
     * become PoolException with the same message and cause.
     */
    public Poolable borrowObject(Hashtable pAttributes) throws PoolException {
        try {
            return (getConnection(null, null, pAttributes)).getPoolable();
        } catch (SQLException e) {
            throw new PoolException(e.getMessage(), e);
        }
    }

    /**
     * Set once, from the first borrow's attributes or by getPds; connectionPropertiesLock guards
     * the double-checked first assignment in borrowConnection.
     */
    Properties connectionProperties = null;
    Object connectionPropertiesLock = new Object();

    /**
     * On the first call, the attribute table is copied into connectionProperties, so that
     * request's user and password become the pool-wide defaults; later calls leave it untouched.
     */
    public Connection borrowConnection(Hashtable pAttributes) throws PoolException {
        try {
            if (connectionProperties == null) {
                synchronized (connectionPropertiesLock) {
                    if (connectionProperties == null) {
                        Properties t = new Properties();
                        t.putAll(pAttributes);
                        connectionProperties = t;
                        log("Connection Properties initialized :" +
                            maskPassword(connectionProperties));
                    }
                }
            }
            Connection c = getConnection(null, null, pAttributes);
            if (c instanceof UCPConnection) {
                // The borrower is recorded as the class name callerPackage finds outside the
                // framework packages.
                String s = callerPackage();
                if (s == null) {
                    s = "**NULL**";
                }
                ((UCPConnection)c).setBorrower(s);
            } else
                UCPLogger.trace(" *Borrowing a non UCPConnection**",
                                c.getClass().getName(), "@", c.hashCode());
            Properties p = ((OracleConnection)c).getProperties();
            p.setProperty("password",
                          "*******"); // never trace password in clear
            log("Actual connection properties:" + p);
            return c;
        } catch (SQLException e) {
            UCPLogger.getLogger().log(UCPLogger.UNEXPECTED, e);
            throw new PoolException(e.getMessage(), e);
        }
    }

    /**
     * Credentials given here override the stored ones; a null one falls back exactly as in
     * getConnection.
     */
    public Connection borrowConnection(String user, String pwd,
                                       Hashtable pAttributes) throws PoolException {
        try {
            return getConnection(user, pwd, pAttributes);
        } catch (SQLException e) {
            throw new PoolException(e.getMessage(), e);
        }
    }


    /**
     * Decrements total first. It then closes the connection with the given properties unless it is
     * already closed or is the static connection, which stays open for the next fallback. An
     * SQLException from the close is logged and rethrown unchecked.
     */
    void returnConnection(UCPConnection conn, Hashtable conProps) {
        total--;
        try {
            log("UCP:Closing Connection " + conn.hashCode() +
                " isClosed:" + (conn.isClosed() ? "Yes" : "No") +
                " class:" + conn.getClass().toString());
            if (conn != null && !conn.isClosed()
                && conn != staticConnection)
                conn.close(conProps);
            else {
                Object o = conn;
            }
            if (conn == staticConnection) {
                log("PDS refused close of static connection");
            }

            log("PDS:" + report(pds));
        } catch (SQLException e) {
            log.exception(e);
            throw new RuntimeException(e);
        }
    }


    void returnConnection(UCPConnection conn) {
        returnConnection(conn, null);
    }

    void finalizeContext() {
    }

    /**
     * Example: a data source of class x.y.Z gives "PoolDataSource Z@" plus its identity hash and
     * the UCPEnabler statistics. On SQLException the exception text is returned.
     */
    private String report(Object pds) {
        try {
            StringBuffer s = new StringBuffer();
            String[] parts = pds.getClass().getName().split("\\.");
            s.append("PoolDataSource ").append(parts[parts.length - 1]).append('@').append(pds.hashCode()).append(' ');
            s.append(UCPEnabler.statistics(pds));
            return s.toString();
        } catch (SQLException e) {
            log.log(UCPLogger.UNEXPECTED, e);
            return e.toString();
        }
    }

    static Vector disabled = null;

    /**
     * Decides whether a stack frame counts as framework code. Frames listed in disabled, by class
     * or by class.method, are excluded first; otherwise a class name containing .UCP or one of
     * three fnd package names counts. Example: UCPConnectionManager.borrowConnection gives false,
     * although its class name contains .UCP.
     */
    public static boolean enabled(StackTraceElement e) {
        if (disabled == null) {
            disabled = new Vector();
            disabled.add("oracle.apps.fnd.ucp.UCPConnectionManager.borrowConnection");
            disabled.add("oracle.apps.fnd.ucp.UCPConnectionManager.makeConnectString");
        }
        if (disabled.contains(e.getClassName()))
            return false;
        if (disabled.contains(e.getClassName() + "." + e.getMethodName()))
            return false;
        if (e.getClassName().indexOf(".UCP") >= 0)
            return true;
        if (e.getClassName().indexOf("oracle.apps.fnd.security") >= 0)
            return true;
        if (e.getClassName().indexOf("oracle.apps.fnd.ucp") >= 0)
            return true;
        if (e.getClassName().indexOf("oracle.apps.fnd.common") >= 0)
            return true;
        return false;
    }

    static Object done = new Object();
    static Object status = new Object();

    public static void log(String msg) {
        log.log(msg);
    }

    /**
     * Reopens the pool's static connection when it is missing or closed, holding the pool's lock
     * during setup. Because setup swallows errors, the returned value may still be null or closed.
     */
    private static OracleConnection getStaticConnection(UCPPool pool) throws SQLException {
        if (pool.staticConnection == null || pool.staticConnection.isClosed())
            synchronized (pool) {
                pool.setupStaticConneciton();
            };
        return pool.staticConnection;

    }

    /**
     * Registry of checked-in connections keyed by label, holding the stack trace at check-in;
     * every put and remove is traced.
     */
    public static Hashtable reg = new Hashtable() {
            public Object put(Object k, Object o) {
                UCPLogger.trace("reg put:", k, " o:", o.getClass().getName(),
                                "@", o.hashCode());
                return super.put(k, o);
            }

            public Object remove(Object k) {
                UCPLogger.trace("reg remove:", k);
                return super.remove(k);
            }

        };

    /**
     * Maps the same labels to the connection objects; non-UCPConnection values are stored too,
     * with an extra trace line.
     */
    public static Hashtable regUCP = new Hashtable() {
            public Object put(Object k, Object o) {
                UCPLogger.trace("regUCP put:", k, " o:", o.getClass().getName(),
                                "@", o.hashCode());
                if (o instanceof UCPConnection)
                    return super.put(k, o);
                else {
                    UCPLogger.trace("   Not UCPConnection ");
                    return super.put(k, o);
                }
            }

            public Object remove(Object k) {
                UCPLogger.trace("regUCP remove:", k);
                return super.remove(k);
            }

        };

    /**
     * Running count of check-ins minus checkouts that matched a registered label.
     */
    static int regn = 0;
    static final String defLabel = ".";

    /**
     * Names a connection for the registries. With tracing off, every object gets defLabel.
     * Otherwise a UCPConnection gives its physicalId and an OracleConnection the text of its
     * physical connection (or class@hash). Anything else gives its toString, falling back to the
     * last class-name segment and hash; null gives NULL and any other failure ERR.
     */
    static String getLabel(Object o) {
        if (!keepHistory)
            return defLabel;
        try {
            String lbl = "";
            if (o == null)
                return "NULL";
            if (o instanceof UCPConnection) {
                return ((UCPConnection)o).physicalId;
            } else if (o instanceof OracleConnection) {
                try {
                    return
((OracleConnection)o).physicalConnectionWithin().toString();
                } catch (Exception e) {
                    return o.getClass().getName() + "@" + o.hashCode();
                }

            } else
                try {
                    lbl = o.toString();
                    return lbl;
                } catch (Exception e) {
                    String[] c = o.getClass().getName().split("\\.");
                    lbl = c[c.length - 1] + '@' + o.hashCode();
                }
            return lbl;
        } catch (Throwable e) {
            log.exception(e);

        }
        return "ERR";
    }

    /**
     * Records a connection in the registry of borrowed connections.
     */
    static void checkin(Object o) {
        if (!keepHistory)
            return; //Nothing to keep

        try {
            String label = getLabel(o);
            // A UCPConnection with no borrower yet is tagged with the calling class; other objects
            // are only traced.
            if (o instanceof UCPConnection
) {
                UCPConnection ucp = (UCPConnection)o;
                if (ucp.borrower == null)
                    ucp.setBorrower(callerPackage());
            }else {
                UCPLogger.trace("*** checking in a non UCPConnection  ",
                                label);
            }
            // The static connection, labelled STATIC, is never registered. A repeated label keeps
            // its first stack trace in reg, while regUCP always takes the newest object.
            if ("STATIC".equals(label)) {
                log.fine("do not checkin static connection");
            } else {
                if (reg.containsKey(label))
                    log.finest("checkin: WAS ALREADY THERE ", label);
                else {
                    regn++;
                    log.finest("checkin: " + regn + " " + label);
                    reg.put(label, Thread.currentThread().getStackTrace());
                }
                regUCP.put(label, o);
            }
        } catch (Throwable e) {
            log.exception(e);
        }

    }


    /**
     * Acts only when reg holds the label: it lowers regn and drops the label from reg, regUCP and
     * history, so a second checkout of the same connection changes nothing.
     */
    static void checkout(Object conn, int delta) {
        if (!keepHistory)
            return;
        String connLabel = getLabel(conn);
        if ("STATIC".equals(connLabel)) {
            log.finest("do not checkout static connection");
        } else if (reg.containsKey(connLabel)) {
            regn--;
            log.finest("checkout: " + regn + " " + connLabel);
            reg.remove(connLabel);
            regUCP.remove(connLabel);
            history.remove(connLabel);
        }
    }


    /**
     * Synchronized on the class, so checkouts through this overload run one at a time.
     */
    static synchronized void checkout(Object conn) {
        if (!keepHistory)
            return;

        checkout(conn, 0);
    }

    /**
     * Absolute difference between the data source's borrowed count, read by reflection, and the
     * registry size. Example: 5 borrowed and 3 registered gives 2, as does 3 and 5. If reflection
     * fails, borrowed stays 0 and the result is the registry size.
     */
    static int leakCount(int delta) {
        if (!keepHistory)
            return 0;
        Method br = null;
        int available = 0;
        int borrowed = 0;
        try {
            br =
singleton.pds.getClass().getMethod("getBorrowedConnectionsCount", (Class[])null);
            Integer i = (Integer)br.invoke(singleton.pds, (Object[])null);
            borrowed = i;
        } catch (Exception e) {
            log.exception(e);
        }
        int rsize = reg.size();
        int j = borrowed - rsize;
        if (j < 0)
            j = -j;
        return j;
    }

    public static int counter = 0;

    /**
     * Returns and traces a line UCP[n]:available|borrowed|registered, with n the number of calls
     * so far; for example, the seventh call might give UCP[7]:4|2|2. Counts that cannot be read
     * show as 0, and with tracing off it returns defLabel.
     */
    public static String fstat(int delta) {
        if (!keepHistory)
            return defLabel;

        Method av = null;
        Method br = null;
        int available = 0;
        int borrowed = 0;
        try {
            av =
singleton.pds.getClass().getMethod("getAvailableConnectionsCount", (Class[])null);
            br =
singleton.pds.getClass().getMethod("getBorrowedConnectionsCount", (Class[])null);
            Integer i = (Integer)av.invoke(singleton.pds, (Object[])null);
            available = i;
            i = (Integer)br.invoke(singleton.pds, (Object[])null);
            borrowed = i;
        } catch (Exception e) {
            log.exception(e);
        }
        int j = leakCount(delta);
        int rsize = reg.size();

        String s;
        counter++;
        s = "UCP[" + counter + "]:" + available + "|" + borrowed + "|" + rsize;
        UCPLogger.trace(s);
        return s;
    }

    /**
     * True whenever the borrowed count and the registry size differ at all; a gap of two or more
     * also writes a marker line. Example: 4 and 4 gives false, while 6 and 4 gives true with the
     * marker.
     */
    static boolean isLeaked() {
        if (!keepHistory)
            return false;
        Method br = null;
        int b = 0;
        try {
            br =
singleton.pds.getClass().getMethod("getBorrowedConnectionsCount", (Class[])null);
            Integer i = (Integer)br.invoke(singleton.pds, (Object[])null);
            b = i;
        } catch (Exception e) {
            log.exception(e);
        }
        int j = b - reg.size();
        if (j != 0) {
            if (j > 1 || j < -1)
                UCPLogger.trace("************");
            return true;
        }
        return false;
    }

    /**
     * Walks the stack from the top, skipping java.lang (which covers the getStackTrace frame) and
     * three fnd framework packages. It returns the first class name with no $ after its first
     * character, so nested and anonymous classes are passed over. If none qualifies, it returns
     * the fixed string unknow.
     */
    public static String callerPackage() {
        StackTraceElement[] s = Thread.currentThread().getStackTrace();
        for (int i = 0; i < s.length; i++) {
            String n = s[i].getClassName();
            if (n.startsWith("java.lang."))
                continue;
            if (n.startsWith("oracle.apps.fnd.common"))
                continue;
            if (n.startsWith("oracle.apps.fnd.security"))
                continue;
            if (n.startsWith("oracle.apps.fnd.ucp"))
                continue;
            if (n.indexOf("$") <= 0) {
                return n;
            }
        }
        return "unknow";
    }

}
