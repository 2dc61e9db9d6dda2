/*
 * Translates a request's label properties into labels on a pooled connection and scores how well a
 * connection's labels fit a request. setLabels applies each significant label found in the request
 * and removes the significant labels the request lacks. correct compares the connection's labels
 * with the requested ones, and it records cleanup or init steps in an action list that the caller
 * supplies. cost ranks a candidate connection by DB_ID and SESSION_ID, and UCPProperties narrows
 * any map to the significant keys and adds an ANONYMOUS marker when no usable session id is
 * present. Label changes go through UCPEnabler.
 */
package oracle.apps.fnd.ucp;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class UCPLabelHandler {
    public static final String RCS_ID = "$Header: UCPLabelHandler.java 120.0.12010000.6 2009/12/08 15:25:19 devuser noship $";
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, UCPLabelHandler.class);
    static Properties defaults;
    /**
     * Significant label names: each key maps to the same name. Because of that,
     * Hashtable.contains, which tests values, also matches keys, and the renaming done by get in
     * UCPProperties leaves names unchanged.
     */
    static Hashtable<String,String> significant =  getTranslation();
    
    static Hashtable<String,String> getTranslation(){
        Hashtable<String,String> ret = new Hashtable<String,String>();
        ret.put("SESSION_ID","SESSION_ID");
        ret.put("DB_ID","DB_ID");
        ret.put("OWNER_CONTEXT","OWNER_CONTEXT");
        return ret;
   }
    
   static UCPLogger log = UCPLogger.getLogger();
    /**
     * Applies the <b>significant</b> labels found in the given property set
     * to the connection.
     * 
     * All <b>significant</b> connection labels which are not in the property
     * set are removed from the connection.
     * 
     * @param c -
     *            DB connection
     * @param p -
     *            label set. Nothing is done when null
     * @throws SQLException
     */
    public static void setLabels(Connection c, Properties p)
            throws SQLException {
        UCPProperties props = null;
        if (p == null) {
            return;

        }
        // An existing UCPProperties is used as is. Otherwise only significant keys are copied, and
        // ANONYMOUS=-1 is added when SESSION_ID is missing or is not an integer.
        props = p instanceof UCPProperties ? (UCPProperties) p
                : new UCPProperties(p);
        // all significant labels are candidates for removal

        Vector<String> pending = new Vector<String>(5);

        // Every significant name starts as a removal candidate. Each one found in p with a
        // non-null value is dropped from this list, so whatever is left after the key loop gets
        // removed from the connection.
        for (Enumeration<String> e = significant.elements(); e.hasMoreElements(); ) {
            String s = e.nextElement();
            pending.add(s);
        }

        // now apply what must be applied and remove from pending those which
        // been added
        for (Enumeration keys = p.keys(); keys.hasMoreElements();) {
            String k = (String) keys.nextElement();

            // only significant labels are applied
            if (significant.contains(k)) {
                Object o = p.get(k);
                if (o != null) {
                    if ("SESSION_ID".equals(k)) {
                        // The session is normalized to integer text, so Integer 42 and "42" both
                        // become "42". Unparsable text such as "abc" becomes "-1" and is still
                        // applied.
                        o = Integer.toString(getInt(o));
                    }
                    try {
                        UCPPool.log("Appliyin label k:" + k + " o:" + o);
                        UCPEnabler.applyConnectionLabel(c, k, o.toString());
                        
                    } catch (Exception ex) {
                        log.log(UCPLogger.UNEXPECTED,ex);
                        // Any failure, checked or not, is logged at UNEXPECTED and rethrown as
                        // SQLException. Processing stops there, and labels applied earlier in the
                        // loop stay on the connection.
                        throw UCPEnabler.sqlException("Canot apply label", ex);
                    }

                    UCPPool.log("Add label:" + k + "=" + o + " " + c);
                    pending.remove(k); // remove item from "old label list"
                }
            } // not eligible

        } // next key

        // so the pending really contains only the keys which need to be removed
        Enumeration<String> pendingEnum = pending.elements();
        while (pendingEnum.hasMoreElements()) {
            String k = pendingEnum.nextElement();
            UCPPool.log("Remove label:" + k + " " + c);
            try {
                // Example: if p holds only DB_ID, pending ends as SESSION_ID and OWNER_CONTEXT,
                // and both are removed here.
                UCPEnabler.removeConnectionLabel(c, k);
                
            } catch (Exception ex) {
                log.log(UCPLogger.UNEXPECTED,ex);
                throw UCPEnabler.sqlException("Canot remove label", ex);
            }
        }
    }

    /**
     * Integer values are unboxed and anything else is parsed from toString(). Null or unparsable
     * input yields -1, which callers treat as having no session, so a real -1 cannot be told apart
     * from these cases.
     */
    private static int getInt(Object o) {
        int val = -1;
        if (o == null)
            return -1;
        if (o instanceof Integer)
            return (Integer) o;
        String s = o.toString();

        try {
            val = Integer.parseInt(s);
        } catch (Exception e) {
            val = -1;
        }
        return val;

    }

    /**
     * Instance form used by cost. It reads the raw value with get, so non-String values are
     * converted the same way.
     */
    private int getInt(Properties p, String label) {
        return getInt(p.get(label));
    }

    /**
     * Only keys reported as unmatched are examined. DB_ID is written only when the connection has
     * none. SESSION_ID decides which of connection.cleanup and connection.init remain in actions,
     * a list the caller owns and reads afterwards. Any other key is only logged.
     */
    static void correct(Connection c, Properties prop, Vector<String> actions) throws SQLException {
        // check if labels in DB are the  same as in property set, if not
        // do a correction
        Properties unmatched = UCPEnabler.getUnmatchedConnectionLabels(c, prop);
        Properties current = UCPEnabler.getConnectionLabels(c);
        if (unmatched == null) {
            UCPPool.log("Correct:Null unmatched");
            return;
        }
        // A null current set is tolerated, and every pCon below is then null.
        if (current == null) {
            UCPPool.log("Corrent:Null current");
        }
        for (Enumeration e = unmatched.keys(); e.hasMoreElements(); ) {
            String p = (String) e.nextElement();
            String pCon = current != null ? (String)current.get(p): null;
            String pReq = prop != null ? (String)prop.get(p):null;
            
            
            if ("DB_ID".equals(p)) {
                // A DB_ID that already exists on the connection, even a different one, is left
                // untouched.
                if (pCon == null && pReq != null) {
                    
                    UCPEnabler.applyConnectionLabel(c, p, pReq);
                    
                    UCPPool.log("Set DB_ID:" + pReq);
                } 
               
            } else if ("SESSION_ID".equals(p) ) {
                    int currSession =  getInt(pCon);
                    int reqSession = getInt(pReq);
                    // Example: with the connection on session 7, a request for 7 drops both
                    // actions and rewrites the label, a request for 9 adds cleanup and init, and a
                    // request with no session gives -1, which adds cleanup and removes init.
                    if (currSession != reqSession) {
                        if (reqSession == -1) { //! in this case we need to clean up connection
                            actions.add("connection.cleanup");
                            actions.remove("connection.init"); // no reason to re-init
                        }  else  {
                            // in this case we need to perform full 
                            // init
                            actions.add("connection.cleanup");
                            actions.add("connection.init");
                        }
                    } 
                    else {
                        actions.remove("connection.cleanup");
                        actions.remove("connection.init"); // no reason to re-init
                        UCPPool.log("Same session:"+pReq+" (int):"+reqSession);
                        // The requested text is written unchanged, so "007" stays "007" even
                        // though it compared equal to 7.
                        UCPEnabler.applyConnectionLabel(c, "SESSION_ID", pReq);
                    }           
                    
            }
            else if ( pCon != pReq  ) {
                if (pCon != null && !pCon.equals(pReq)) {
                    UCPPool.log(" set " + p + ": fro=" + pCon + " to:" + pReq);
                } else if (pReq != null && !pReq.equals(pCon)) {
                    UCPPool.log(" set-2 " + p + ": fro=" + pCon + " to:"
                            + pReq);
                }
            }
            else
                UCPPool.log("No changes for "+p+":"+pCon);
            
        } // next key     
    }
    /**
     * Properties holding only significant keys. Its type lets callers skip filtering a second
     * time.
     */
    static  class UCPProperties extends Properties {
        public UCPProperties() {
            
        }
        public UCPProperties(Map ebzProperties) {
            this();
            try {
                if (ebzProperties == null)
                    return;
                for( Iterator<String> e = ebzProperties.keySet().iterator(); e.hasNext() ;) {
                    String k = e.next();
                    if (significant.contains(k)) {
                        put(significant.get(k),ebzProperties.get(k));
                    }
                }
                // mark the set as anonymous when there is no valid session id
                int s = getInt(get("SESSION_ID"));
                if (s == -1) {
                    put("ANONYMOUS","-1");
                }
                else { // make sure no ANONYMOUS label set
                    remove("ANONYMOUS");
                }   
            } catch (Exception e) {
                // Any failure is rethrown unchecked, such as a null value (which Hashtable
                // rejects) or a key that is not a String.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Scores how well the labels in actual suit req: 0 is a perfect fit and Integer.MAX_VALUE
     * means unusable. Both sides are wrapped first so that only significant keys count.
     */
    public int cost(Properties req, Properties actual) {
        if (!(req instanceof UCPProperties))
            return cost( new UCPProperties(req),  actual);
        if (!(actual instanceof UCPProperties))
            return cost( req,new UCPProperties(actual));
        
        String reqDB = req.getProperty("DB_ID");
        String actDB = actual.getProperty("DB_ID");
        // DB_ID must be absent on both sides or equal on both. A DB_ID present on only one side
        // counts as a mismatch.
        if (reqDB != null || actDB != null) {
            if (reqDB == null || actDB == null)
                return Integer.MAX_VALUE;
            if (!(reqDB.equals(actDB)))
                    return Integer.MAX_VALUE;
        }
        int reqSession = getInt(req, "SESSION_ID");
        int curSession = getInt(actual,"SESSION_ID");
        int ret = Integer.MAX_VALUE;
        // Example: no requested session against actual session 5 gives 100, req 5 against actual 5
        // gives 0, and req 5 against 6 or against no session gives 200.
        if (reqSession == -1) {
            if (curSession != -1) {
                ret =  100; // arbitrary cost 
            }
            else
                ret = 0;
        } 
        else{
            if (reqSession == curSession)
                ret =  0;
            else
                ret = 200;
        }
        UCPPool.log("cost cur:"+curSession+" req:"+reqSession+" ret="+ret);
        return ret;
    }
 
    
    /**
     * Only lists the label set and the target object to the log, then returns true. No label is
     * changed.
     */
    public boolean configure(Properties properties, Object object) {
        if (!(properties instanceof UCPProperties))
            return configure(new UCPProperties(properties),object);
        
        StringWriter s = new StringWriter();
        PrintWriter ps = new PrintWriter(s);
        ps.println("configure :"+ object+"\n");
        properties.list(ps);
        UCPPool.log(s.toString());
        return true;
    }

    /**
     * Maps only SESSION_ID to X_SESSION_ID and returns null for any other name. UCPToEbzString
     * performs the reverse mapping.
     */
    static String Ebz2UCPString(String p) {
        if ("SESSION_ID".equals(p))
            return "X_SESSION_ID";
        return null;
    }

    static String UCPToEbzString(String p) {
       if ("X_SESSION_ID".equals(p))
          return  "SESSION_ID";
       return null;
    }
}
