/*
 * Turns a cache event's string key into the Object[] keys used for cache loading and invalidation,
 * and gives subclasses helpers for logging and for removing entries. The public stringToKey and
 * queryKeys put the whole key in a one-element array; subclasses can override them using the
 * protected substring and tokenizing helpers. The Context is read from the event's "wfcontext"
 * attribute, which is cast to WorkflowContext. getContext swallows failures and returns null,
 * while the two-argument queryKeys lets them reach the caller.
 */
package oracle.apps.fnd.cache;

import java.sql.SQLException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.apps.jtf.cache.generic.CacheContext;
import oracle.apps.fnd.common.Log;

public abstract class KeyConverterHelper extends GenericCacheLoader {
    public KeyConverterHelper ()  {
        super();
    }

    public static final String RCS_ID = "$Header: KeyConverterHelper.java 120.4 2006/09/05 12:52:49 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

    /**
     * Shared zero-length key array for subclasses; having no elements, it cannot be changed.
     */
    protected static final Object[] DONOTCARE = new Object[0];

    /**
     * Method to convert the Key as String into an Object[] which is
     * compatible with the Primary Key used in CacheLoading mechanism.
     *
     */
    public Object[] stringToKey (String eventKey, FWKCacheEvent pEvent) {
        // The key is wrapped unchanged and the event is ignored, so "APP:42" becomes {"APP:42"}.
        Object[] keys = new Object[1];
        keys[0] = eventKey;
        return keys;
    }

    /**
     * Method to convert query base objects if needed
     *
     */
    public Object[] queryKeys (String eventKey, FWKCacheEvent pEvent, Context pCtx) throws SQLException {
        // The default ignores both the event and the context.
        return new Object[] {eventKey};
    }

    protected final Object[] queryKeys (String eventKey, FWKCacheEvent pEvent) throws SQLException {
        // A failing cast or context lookup throws to the caller here, unlike
        // getContext(FWKCacheEvent), before the overridable three-argument version runs.
        WorkflowContext wfx = (WorkflowContext) pEvent.getAttribute("wfcontext");
        Context ctx = wfx.getContext();
        return queryKeys (eventKey, pEvent, ctx);
    }

    protected final Object[] stringToKey (String eventKey, int begin) {
        // The end defaults to the key length, so ("APP:42", 4) yields {"42"}.
        return stringToKey(eventKey,begin,eventKey.length());
    }

    protected final Object[] stringToKey (String eventKey, int begin, int end) {
        // The runtime array type is String[], so storing a non-String element in the result would
        // throw ArrayStoreException.
        Object[] ret = new String[1];
        try {
            ret[0] = eventKey.substring(begin,end);
        } catch (Exception e) {
            // Out-of-range indices, such as begin past the end or begin greater than end, fall
            // back to the whole key; a null key gives {null}.
            ret[0] = eventKey;
        }
        return ret;
    }

    protected final String[] stringToKeyHelper(String eventKey) {
        // The default delimiter is a colon.
        return stringToKeyHelper(eventKey, ":");
    }

    protected final String[] stringToKeyHelper(String eventKey, String delim) {
        // Each character of delim counts as a delimiter and empty tokens are skipped, so "A::B"
        // gives {"A","B"} and "" gives an empty array.
        java.util.StringTokenizer st = new java.util.StringTokenizer(eventKey, delim);
        // countTokens is called before any token is consumed, so the array size matches the loop.
        String[] ret = new String[st.countTokens()];
        for(int i=0;i < ret.length;i++) {
            ret[i] = st.nextToken();
        }
        return ret;
    }

    /**
     * Method to get the Context carried by the event's workflow context
     *
     */
    protected Context getContext (FWKCacheEvent pEvent) {
        // Any failure is swallowed: a missing or wrong attribute yields null, but if only the
        // logging fails, the context already found is still returned.
        Context ctx = null;
        try {
            WorkflowContext wfx = (WorkflowContext) pEvent.getAttribute("wfcontext");
            ctx = wfx.getContext();

            AppsLog log = (AppsLog) ctx.getLog();
            if (log != null && log.isEnabled(Log.STATEMENT)) {
                log.write(ctx, "Method:getContext EventName: " + pEvent.getEventName(), Log.STATEMENT);
            }
        } catch (Exception e) {
        }
        return ctx;
    }

    /**
     * ctx must be non-null; the message is written only when the log exists and is enabled at
     * pSeverity.
     */
    public void writeLog(Context ctx, String pMsg, int pSeverity) {
        AppsLog log = (AppsLog) ctx.getLog();
        if (log != null && log.isEnabled(pSeverity)) {
            log.write(ctx, pMsg, pSeverity);
        }
    }

    /**
     * Returns false when no context is found or statement logging is off, since CacheManager is
     * consulted only inside the logging branch.
     */
    protected boolean checkInvalidationKeyInCache( FWKCacheEvent pEvent, Object [] key ){
      //checks against the actualcacheEntry.
      boolean matchfound = false;
      Context ctx = getContext (pEvent);
      if ( ctx == null ) return false;

      AppsLog log = (AppsLog)ctx.getLog();
      if ( log != null && log.isEnabled(Log.STATEMENT) ) {
        log.write(ctx, getClassName() + " Method:checkInvalidationKeyInCache Begin Event Data collection", Log.STATEMENT);
        CacheContext cctx = null;
        String componentKey = pEvent.getComponentKey();
        String appName = pEvent.getAppName();
        cctx = pEvent.getCacheContext();
        log.write(ctx, getClassName() + " Method:checkInvalidationKeyInCache After Event Data collection : componentKey: " + componentKey +
                                "AppName: " +  appName, Log.STATEMENT);
        if(key!=null){
            for(int l=0;l<key.length;l++){
                try{
                    log.write(ctx, getClassName() + " Method:checkInvalidationKeyInCache " + " CacheComponent: " + componentKey + " AppName: " + appName + " Keys" + l + " : " + key[l].toString(), Log.STATEMENT);
                    // Each iteration overwrites matchfound, so the last successful check decides:
                    // for {a, b}, with a present and b absent, the result is false. A null element
                    // throws in the log call before isPresent, and that element is skipped.
                    matchfound = CacheManager.isPresent(componentKey, appName , key[l], cctx) ;
                    log.write(ctx, getClassName() +" CacheManager.isPresent : "+ ((matchfound)?"TRUE":"FALSE"), Log.STATEMENT);
                }catch(Exception fe){
                    log.write(ctx, "Error in call to CacheManager.isPresent", Log.EXCEPTION);
                }
            }
        }
      }
      return matchfound;
    }

    /**
     * Static, so it always names this base class, even when called for a subclass.
     */
    public static String getClassName() {
        return KeyConverterHelper.class.getName();
    }
    /*
     * invalidates the cached values
     */
    public boolean invalidateCache(AppsContext pCtx, AppsCache pCache, Object key) {
       // Returns true only when remove hands back a non-null previous value.
       Object obj = pCache.remove(key,pCtx);
       if(obj==null)
            return false;
       else
            return true;
    }
    public String toString() {
        String name = KeyConverterHelper.class.getName();
        String sups = super.toString ();
        // The extra 50 characters leave room for the brackets, the hex hash code and the revision
        // text.
        int len = 50 + name.length() + sups.length();
        StringBuffer buff = new StringBuffer(len);
        buff.append ("[");
        buff.append (name);
        buff.append ("@");
        buff.append (Integer.toHexString (hashCode ()));
        buff.append (" $Revision: 120.4 $ extends ");
        buff.append (sups);
        buff.append ("]");
        return buff.toString();
    }

} // class KeyConverterHelper
