/*
 * Manages application database connections, one manager per database id kept in a shared map.
 * borrowConnection opens a connection as the guest user, wraps it as a UCPConnection, records the
 * borrowing package and the owner, then runs initializeConnection to set the session or user and
 * responsibility context before handing out its proxy. returnConnection passes UCPConnection
 * objects back to the UCPPool. The trustedRelease methods decide from the recorded borrower or
 * from the call stack whether a release comes from framework code.
 */
package oracle.apps.fnd.ucp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.DebugEventManager;
import oracle.apps.fnd.common.pool.event.PoolListener;
import oracle.apps.fnd.security.AppsConnectionManager;
import oracle.apps.fnd.security.ConnectString;
import oracle.apps.fnd.security.ConnectionManager;
import oracle.apps.fnd.security.GWYConnection;
import oracle.apps.fnd.security.UserPwd;
import oracle.jdbc.OracleConnection;

public class UCPConnectionManager extends AppsConnectionManager {
    public static final String RCS_ID="$Header: UCPConnectionManager.java 120.1.12010000.10 2010/04/16 15:35:29 devuser noship $";
    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, UCPConnectionManager.class);


    /**
     * Database id this manager serves, taken from the context at construction, or NULL_ID.
     */
    String dbID=null;
    /**
     * Map key used when the environment has no DB_ID, so all such contexts share one manager.
     */
    static final String NULL_ID=" NULL DB_ID ";

  
    public static String context_db_id(Context ctx) {
	String ret=ctx.getEnvironmentStore().getEnv(Const.DB_ID);
	if(ret==null) return NULL_ID;
	return ret;
    }


    UCPLogger log = UCPLogger.getLogger();

    public UCPConnectionManager(Context ctx) {
	super(ctx);
	log.entering();
	ClassLoader o=getClass().getClassLoader();
	o.toString();
	dbID=context_db_id(ctx);
	((UCPPool)getPool()).setContext(ctx);
	log.exiting();
    }
    
    /**
     * Managers by database id; guarded by synchronizing on the map itself in getInstance.
     */
    static HashMap<String,UCPConnectionManager> mgrsTable=new HashMap<String,UCPConnectionManager>();
    
    /**
     * One manager per DB id. The lookup under the lock keeps two threads from both creating
     * one. The manager is also put into a ThreadContext, and any failure is logged and rethrown
     * unchecked.
     */
    public static UCPConnectionManager getInstance(Context ctx) {
	try {
	    String id = context_db_id(ctx);
	    UCPConnectionManager cMgr;
	    synchronized (mgrsTable) {
		// Later calls with the same id reuse the first manager and ignore their own context.
		if ((cMgr=mgrsTable.get(id)) == null) {
		    cMgr = new UCPConnectionManager(ctx); 
		    mgrsTable.put(id, cMgr);
		}
	    }
	    ThreadContext tctx = new ThreadContext();
	    tctx.put("ConnectionManager",cMgr);
	    return cMgr;
	} catch (Throwable e) {
	    UCPLogger log=UCPLogger.getLogger();
	    log.log(UCPLogger.UNEXPECTED,e);
	    throw new RuntimeException(e);
	}
    }
    
    /**
     * Returns connObj, or null when it is null, an environment id fails to parse, or
     * appsInitialize fails. On either of the last two failures the connection goes back to the pool first.
     */
    public ConnectionContainer initializeConnection
 	(ConnectionContainer connObj,Hashtable pAttributes)   {
 	   
	if (connObj != null) { 	 
 	    Connection aConn=connObj.getConnection();
       
 	    // A SESSION_ID of "42" calls appsInitialize(42, aConn); "0", "abc" or Integer.MAX_VALUE
 	    // skip it, and the needAppInit check below still runs.
 	    String session = (String)pAttributes.get(Const.SESSION_ID);
 	    if(null != session)  { 
 		int sessionId = -1;
 		try   {    
 		    sessionId = Integer.parseInt(session);
 		   
 			if((sessionId > 0) &&
 			   (sessionId != Integer.MAX_VALUE)){
 			    appsInitialize(sessionId,aConn);
 			}
 		}
 		catch (NumberFormatException e){} // ignore it, we will figure it out in the next step      
 	    }   
 	    //to see if we need to initialize the connection     
 	    if (connObj.needAppInit()) {
 		EnvironmentStore env = getEnvironmentStore();
 		String user=env.getEnv(Const.USER_ID);
 		String resp=env.getEnv(Const.RESP_ID);
 		String respApp=env.getEnv(Const.RESP_APPL_ID);		
 		int userId=-1;
 		int respId=-1;
 		int respApplId=-1;

 		int secGpId = -1;
 		String secGp = env.getEnv(Const.SECURITY_GROUP_ID);
 		
 		try { 
  		    // Missing ids become -1; USER_ID "1001" with no RESP_ID gives userId 1001 and respId
  		    // -1, and secGpId stays -1 when no security group is set.
  		    userId=Integer.parseInt(user==null?"-1":user);
  		    respId=Integer.parseInt(resp==null?"-1":resp);
  		    respApplId=Integer.parseInt(respApp==null?"-1":respApp);
 		    if(secGp != null){  
 		    secGpId=Integer.parseInt(secGp); 
 		    }
 		
 		} catch (NumberFormatException e) { 
 		    // if an id can't be parsed, we will not initialize the connection.
 		    ErrorStack es = getErrorStack();
 		    es.addMessage("FND","SYSTEM-INVALID ARGS");
 		    es.addToken("ROUTINE","AppsConnectionManager.borrowConnection(Hashtable)");
 		    es.addStackTrace(e);
 		    // The connection is returned before the null result, so a failed parse does not leave
 		    // it borrowed.
 		    returnConnection(aConn,(String)pAttributes.get(Const.SESSION_ID));
 		    return null;
 		} 
 		boolean result = false;
		// The concurrent-processing variant is used only when all three Const values are
		// non-negative.
		if(Const.CPID >= 0 && Const.CONC_QUEUE_ID >= 0 && Const.QUEUE_APPL_ID >= 0){
 		result = appsInitialize(userId,respId,respApplId,secGpId, aConn, Const.CPID, Const.CONC_QUEUE_ID, Const.QUEUE_APPL_ID);
		}
		else{
 		result = appsInitialize(userId,respId,respApplId,secGpId,aConn);
		}
 		if (result) {
 		    // Clearing the flag makes a later initializeConnection on the same container skip this
 		    // block.
 		    connObj.setNeedAppInit(false);
 		} else { 
 		    //Something happened that we can't initialize our application, just quit;
 		    returnConnection(aConn,(String)pAttributes.get(Const.SESSION_ID));
 		    connObj=null;
 		}
	    }
	}
 	return connObj;
    }
    
    public String printObject(Object o) {
	if(o==null) return "*NULL*";
	if(o.getClass().isPrimitive())
	    return o.toString();
	// Managers and error stacks print as class@hash instead of their toString output.
	String m=o.getClass().getName()+"@"+o.hashCode();
	if(o instanceof ConnectionManager) return m;
	if(o instanceof ErrorStack) return m;
	return  o.toString();
    }

    public String printMap(Map m) {
	// One tab-indented key:value line per entry, each side formatted by printObject.
	StringBuffer s=new StringBuffer("Attributes:\n");
	for(Iterator e=m.keySet().iterator();e.hasNext();) {
	    Object k=e.next();
	    Object o=m.get(k);
	    s.append("\t"+printObject(k)+":"+printObject(o)+"\n");
	}
	return s.toString();
    }

    Object owner=null;
    
    public ConnectionContainer borrowConnection(Hashtable pAttributes)  throws PoolException  {
	try { 
	ThreadContext ctx=new ThreadContext();

	UCPLogger.trace("borrow session ",pAttributes.get("SESSION_ID"));
	if(log.isEnabled(log.STATEMENT)) {
	    log.log("pAttributes:\n"+printMap(pAttributes));
	}

	if(log.isEnabled(log.STATEMENT)) {	   
	    log.log("tctxs:\n"+printMap(ctx));
	}
	// The environment store goes into the thread context before the connect call below.
	ctx.put("environment.store", getEnvironmentStore());
	GWYConnection   tGwyuidConn = null;
	UCPConnection ucp=null;
	try {
	    tGwyuidConn = new GWYConnection();
	    try {
		// Connects as the guest user and retries once on null; a second null raises PoolException.
		Connection inner=SecuredlocalAppsConnect(this, getGuestUserPwd(),tGwyuidConn);
		if(inner==null) {
		    if(log.isEnabled(log.UNEXPECTED))
			log.log("got null connection, retrying");
		    inner=SecuredlocalAppsConnect(this, getGuestUserPwd(),tGwyuidConn);
		}
		if(inner==null)  {
		    if(log.isEnabled(log.UNEXPECTED))
			log.log("two attemtps failed, retrying");
		    throw  new  PoolException("Got NULL trying to get a new connection ");
		}
		// A plain connection is wrapped, and the cast requires it to be an OracleConnection.
		if (inner instanceof UCPConnection)
		    ucp=(UCPConnection)inner;
		else {
		    ucp=new UCPConnection((OracleConnection)inner);
		}
		// The recorded borrower is what trustedRelease(Connection) checks first.
		ucp.setBorrower(UCPPool.callerPackage());
	    } catch(NullPointerException e) { log.exception(e);} 
	} finally {
	    // The gateway connection is closed on every path, including failures.
	    if(tGwyuidConn!=null)
		try {
		    tGwyuidConn.close();
		} catch (Exception ignore) { }
	}
	// An AppsContext owner gets the connection as a pool listener, and a PoolListener owner is
	// registered on the wrapper; if a NullPointerException left ucp null, setOwner throws and the
	// outer catch turns it into a PoolException.
	Object ct=pAttributes.get("OWNER_OBJECT");
	ucp.setOwner(ct);
	if(ct instanceof AppsContext) {
	    ((AppsContext)ct).addPoolListener(ucp.getConnection());
	} else
	if( ct instanceof DebugEventManager) {
	    log.finest("Brrow DBGMGR "+ct);
	} else {
	    log.finest("Borroconnectio "+ct);
	}

	if( ct instanceof PoolListener) {
	    ucp.addListener(null,(PoolListener)ct);
	}
	// initializeConnection may return null; total is still counted, and null is returned to the
	// caller.
	ConnectionContainer c=initializeConnection(ucp,pAttributes);
	total++;
	if(log.isEnabled(log.STATEMENT)) {
	    log.log("UCPConnectionmanager: Open total:"+total);
	}
	UCPPool.fstat(0);
	// Callers get the proxy rather than the UCPConnection itself.
	if (c instanceof UCPConnection)  
	{
		c=((UCPConnection)c).getProxy();
	}
	return c;
	} catch (Exception e) {
	    // Every failure is rethrown as a PoolException carrying the original message and cause.
	    UCPPool.fstat(0);
	    UCPLogger.trace(e);
	    log.exception(e);
	    throw new  PoolException(e.getMessage(),e);
	}
    }
    
    /**
     * Wraps the gateway connection's SQLException in an unchecked exception.
     */
    Connection getGwyuidConn() {
	try {
	    return new GWYConnection();
	} catch(SQLException e) {
	    throw new RuntimeException(e);
	}
    }

    protected Class getPoolClass() { 
	return UCPPool.class;
    }
    
    /**
     * Hands the connect string to the pool; any exception is ignored.
     */
    protected void initDBCache() {
	try {
	    ((UCPPool)getPool()).setConnectString(getConnectString().toString());
	} catch (Exception e) {}
    }
    /**
     * Static, so the last makeConnectString call sets it for every manager.
     */
    static ConnectString cString=null;
    protected ConnectString makeConnectString(EnvironmentStore pEnv) {
	UCPLogger log=UCPLogger.getLogger();
	// The environment is logged only while no connect string has been built yet.
	if(cString==null) {
	    StringBuffer s=new StringBuffer();
	    s.append("ConnectString envronment\n");
	    Enumeration<String> i=pEnv.getEnvNames();
	    while( i.hasMoreElements() ) {
		String l=i.nextElement();
		String v=pEnv.getEnv(l);
		s.append("\t").append(l).append('=').append(v).append("\n");
	    }
	    s.append("\n\n");
	    if(log.isEnabled(log.STATEMENT)) 
		log.log(s.toString());
	}
	cString=new ConnectString(pEnv);
	// A connect string without ":thin:" is replaced by one built from APPS_JDBC_URL.
	if(cString!=null && cString.toString().indexOf(":thin:")<0) {
	    cString=new ConnectString(pEnv.getEnv(Const.APPS_JDBC_URL));
	}
	if(log.isEnabled(log.STATEMENT)) 
		log.log("connect String "+cString.toString());
	return cString;
    }

    /**
     * Open-connection count, raised per borrow and lowered per returnConnection(Hashtable).
     */
    int total=0;
    Connection dbConnect(UserPwd pUserPwd)
    {
	// The count is raised even though this method always throws.
	total++;
	if(log.isEnabled(log.STATEMENT)) {
	    log.log("UCPConnectionmanager: Open total:"+total);
	}
	throw new IllegalAccessError("removed");
    }
    
    /** No longer supported; always throws. */
    Connection dbConnect(String pUserPwd)
    {
	total++;
	if(log.isEnabled(log.STATEMENT)) {
	    log.log("UCPConnectionmanager: Open total:"+total);
	}
	throw new IllegalAccessError("removed");
    }

    /**
     * Returns the connection to the pool
     */
    public void returnConnection(Hashtable pAttributes) {
	try {
	    total--;
	    if(log.isEnabled(log.STATEMENT)) {
		log.log("UCPConnectionmanager: return total:"+total);
	    }
	    // Only UCPConnection values reach the pool; anything else just lowers the count.
	    Object con=pAttributes.get("CONNECTION");
	    if(con instanceof UCPConnection) {
		UCPPool pool=(UCPPool)getPool();
		pool.returnConnection((UCPConnection) con,pAttributes);
	    }
	} catch (Throwable e) {
	    // Failures are logged and rethrown unchecked, so fstat below is skipped.
	    log.exception(e);
	    throw new RuntimeException(e);
	}
	UCPPool.fstat(0);
    }
    
    public void returnConnection(Connection pConn, String pSessionId) {
	if(log.isEnabled(log.STATEMENT)) {
	    log.log("UCPConnectionmanager: return total:"+total);
	}
	Hashtable t=new Hashtable();
	// The session id is left out when null, because Hashtable rejects null values.
	if(pSessionId!=null)
	    t.put(Const.SESSION_ID,pSessionId);
	t.put(Const.CONNECTION,pConn);
	returnConnection(t);
    }


    public ConnectionManager setClientData(Connection pConn)
    {
	return (super.setClientData(pConn));
    }

    public Object getClientData(Connection pConn, String pName)
    {
	// A UCPConnection answers from its own client data; other connections use the inherited
	// lookup.
	if(pConn instanceof UCPConnection) 
	    return ((UCPConnection) pConn).getClientData(pName);
 	return super.getClientData(pConn, pName);
    }
    
    public static void completeDefaultProperties(Properties p) {
	UCPDefaults.complete(p);
    }
    
    /**
     * "oracle.apps.fnd.framework.X" is trusted; null or "unknow" is not.
     */
    public static boolean trustedClass(String cl) { 
	return (cl!=null) && !"unknow".equals(cl) && cl.startsWith("oracle.apps.fnd.framework");
    }
    public boolean trustedRelease() {
	StackTraceElement s[]=Thread.currentThread().getStackTrace();
	// Frames in java.lang and the fnd common, security and ucp packages are skipped, and only the
	// first other frame decides the answer; an empty stack gives false.
	for(int i=0;i<s.length;i++) {
	    String cl=s[i].getClassName();
	    if(cl.startsWith("java.lang")||cl.startsWith("oracle.apps.fnd.common") || cl.startsWith("oracle.apps.fnd.security") || cl.startsWith("oracle.apps.fnd.ucp")) continue;
	    if(trustedClass(cl)) {
		UCPLogger.trace(" trusted ",cl," for All connections");
		return true;
	    } else
		return false;
	}
	return false;
    }
    public boolean trustedRelease(Connection c) {
	// A trusted borrower recorded at borrow time is enough; otherwise the same stack test as
	// trustedRelease() applies.
	if( (c!=null) && (c instanceof UCPConnection) 
	    && trustedClass(((UCPConnection)c).borrower)) return true;
	StackTraceElement s[]=Thread.currentThread().getStackTrace();
	for(int i=0;i<s.length;i++) {
	    String cl=s[i].getClassName();
	    if(cl.startsWith("java.lang") || cl.startsWith("oracle.apps.fnd.common") || cl.startsWith("oracle.apps.fnd.security") || cl.startsWith("oracle.apps.fnd.ucp")) continue;
	    if(trustedClass(cl)) {
		UCPLogger.trace(" trusted ",cl," for ",c);
		return true;
	    } else
		return false;
	}
	return false;
    }
}
