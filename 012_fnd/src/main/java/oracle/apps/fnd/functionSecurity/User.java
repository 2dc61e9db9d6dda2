/*
 * Represents one application user as a fnd_user row plus that user's responsibility assignments
 * and workflow role names, handed out through two shared static caches. A lookup by name goes
 * through s_userIdCache to get a Long id, then through s_userInfoCache to get the User. A User for
 * the cache is built from getLoadSql, setLoadBinds and load: load reads the name and description,
 * then fetches responsibilities through UserResp and role names through the private role query,
 * all on the result set's own connection. stringToKey turns incoming business events into the user
 * id key whose cached entry they affect, and invalidateUserCache drops this user's entry directly.
 */
package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.cache.AolCaches;
import oracle.apps.fnd.cache.AppsCache;
import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;
import oracle.apps.fnd.common.Log;

/**
 * An object representation of a fnd_user row that includes
 * all of the user's aol responsibilities.
 * 
 * If you instantiate/load this object through the static
 * User.getUser(...) method it will always return cached data.
 */
public class User extends KeyConverterHelper
{
    // Standard CVS header for version tracking.
    public static final String RCS_ID =
        "$Header: User.java 120.7 2006/09/05 13:08:19 jdoe ship $";
    /**
     * Evaluated once at class initialization, registering RCS_ID with VersionInfo under this
     * package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");   

    // ======================================================================
    // STATIC VARIABLES
    // ======================================================================
    // SQL queries used to refresh cached data.
    private static final String USER_INFO_SQL =
        "select user_name, description" +
        "  from fnd_user" +
        " where user_id = :1";
    /**
     * Returns each distinct role held either under the user's own name or under the one workflow
     * role (rownum < 2) whose HZ_PARTY orig_system_id equals the user's person_party_id; both
     * binds take the same user name, and rows whose role_name equals their own user_name are
     * dropped.
     */
    private static final String USER_ROLE_SQL =
        "select distinct role_name" +
        "  from wf_user_roles" +
        " where (user_name = :1" +
        " or (user_name = (select name" +
        "  from wf_local_roles wlr, fnd_user fusr" +
        " where fusr.person_party_id = wlr.orig_system_id" +
        "   and wlr.orig_system = 'HZ_PARTY'" +
        "   and fusr.user_name = :2" +
        "   and rownum < 2)))" +
        " and role_name <> user_name";

    // Basic data structures used to cache the user's. 
    private static AppsCache s_userInfoCache = AolCaches.USER_INFO_CACHE.getCache();
    /**
     * Keyed by user name and yielding a Long user id; s_userInfoCache above is keyed by that Long
     * and yields a User, so a lookup by name takes two cache lookups.
     */
    private static AppsCache s_userIdCache   = AolCaches.USER_ID_CACHE.getCache();

    // ======================================================================
    // INSTANCE VARIABLES
    // ======================================================================
    private long m_userID;
    private String m_userName;
    private String m_description;
    /**
     * Set only through initialize; the getUserRespArray accessors read this field from the cached
     * User with the same id, not from the instance they are called on.
     */
    private UserResp[] m_userRespArray;
    /**
     * When built by load this is never null: a user with no matching roles gets a zero-length
     * array.
     */
    private String[] m_roleNameArray;

    // ======================================================================
    // CONSTRUCTORS
    // ======================================================================
    public User() {}

    // ======================================================================
    // PROTECTED CONSTRUCTORS
    // ======================================================================
    User(long userID, String userName, String description,
                               UserResp[] userRespArray,
                               String[] roleNameArray)
    {
        // All five fields are assigned together here; the public no-argument constructor leaves
        // them at their defaults (id 0, null name, description and arrays).
        initialize(userID, userName, description, userRespArray, roleNameArray);
    }

    // ======================================================================
    // PRIVATE METHODS
    // ======================================================================
    private User initialize(long userID, String userName, String description,
                                     UserResp[] userRespArray,
                                     String[] roleNameArray)
    {
        m_userID = userID;
        m_userName = userName;
        m_description = description;
        m_userRespArray = userRespArray;
        m_roleNameArray = roleNameArray;
        return this;
    }

    // ======================================================================
    // PUBLIC METHODS
    // ======================================================================
    public long getUserID()
    {
        return m_userID;
    }
    
    public String getUserName()
    {
        return m_userName;
    }
    
    public String getDescription()
    {
        return m_description;
    }
    
    /**
     * Goes through s_userInfoCache by this user's id, so even a User made with the no-argument
     * constructor returns the cached responsibilities for its id.
     */
    UserResp[] getUserRespArray()
    {
        Long userId = new Long(getUserID());
        return ((User)s_userInfoCache.get(userId)).m_userRespArray;
    }

    /**
     * Same lookup as above but passes ctx to the cache get call.
     */
    UserResp[] getUserRespArray(AppsContext ctx)
    {
        Long userId = new Long(getUserID());
        return ((User)s_userInfoCache.get(userId, ctx)).m_userRespArray;
    }

    String[] getRoleNameArray()
    {
        return m_roleNameArray;
    }
    
    /**
     * Always served from s_userInfoCache keyed by the boxed id; conn is not passed on.
     */
    static User getUser(long userID, Connection conn, AppsContext ctx)
    {
        return ((User)s_userInfoCache.get(new Long(userID), ctx));
    }

    // ======================================================================
    // CACHE LOADING
    // ======================================================================
    
    public Object[] stringToKey(String eventKey, FWKCacheEvent pEvent)
    {
        // The context and log come from the event; every branch below logs and checks for
        // invalidations only when STATEMENT level is enabled.
        Context ctx  = getContext(pEvent);
        AppsLog log =  (AppsLog)ctx.getLog();

        // Workflow user-role events carry the user id in USER_ORIG_SYSTEM_ID, possibly with a
        // domain suffix.
        if (pEvent.getEventName().startsWith("oracle.apps.fnd.wf.ds.userRole."))
        {
          String userId = (String)pEvent.getAttribute("USER_ORIG_SYSTEM_ID");
          int index = -1;

          // The Domain scoped wf role names have format userid.domainname hence we need to extract the
          // userid before proceeding.         
          index = userId.indexOf('.');
          // For "1234.sales" indexOf gives 4 and substring(0,4) yields "1234"; a value without a
          // '.' is kept as is.
          if ( index != -1 )
            userId = userId.substring(0,index);
          
          // Log the event handling. 
          if(log != null && log.isEnabled(Log.STATEMENT)){
            log.write( ctx,getClassName() + " Method:stringToKey Keys UserID : " + userId, Log.STATEMENT);
          } 
          // new Long parses the text, so a non-numeric id throws NumberFormatException instead of
          // producing a key.
          Object[] cacheKey = new Object[]{new Long(userId)};
                    
          // Log the detected invalidations
          if(log != null && log.isEnabled(Log.STATEMENT)){
            // Called only for its logging, so it runs just when STATEMENT logging is on and does
            // not change the key returned.
            checkInvalidationKeyInCache(pEvent, cacheKey);
          }
          return cacheKey;
        }
        else if (pEvent.getEventName().startsWith("oracle.apps.fnd.user.role."))
        {
            // FND user-role events already carry the plain numeric user id in FND_USER_ID, so no
            // suffix stripping is done here.
            String userId = (String)pEvent.getAttribute("FND_USER_ID");

            // Log the event handling. 
            if(log != null && log.isEnabled(Log.STATEMENT)){
              log.write( ctx, getClassName() + " Method:stringToKey Keys UserID : " + userId, Log.STATEMENT);
            } 
            Object[] cacheKey = new Object[]{new Long(userId)};
                    
            // Log the detected invalidations
            if(log != null && log.isEnabled(Log.STATEMENT)){
              checkInvalidationKeyInCache(pEvent, cacheKey);
            }
            return cacheKey;
        }
        else if (pEvent.getEventName().equals("oracle.apps.fnd.wf.ds.user.nameChanged"))
        {
          String arr[] = stringToKeyHelper(eventKey);
          
          // Only a two-part key is handled; for any other length this branch falls through to
          // DONOTCARE.
          if(arr.length==2)
          {
            // The user id is the text of the second part up to the first '|': "1234|x" yields
            // "1234".
            String fndUserId = arr[1].substring(0, arr[1].indexOf("|"));
            // Log the event handling. 
            if(log != null && log.isEnabled(Log.STATEMENT)){
              log.write( ctx,getClassName() + " Method:stringToKey Keys UserID : " + fndUserId, Log.STATEMENT);
            } 
            Object[] cacheKey = new Object[]{new Long(fndUserId)};
                    
            // Log the detected invalidations
            if(log != null && log.isEnabled(Log.STATEMENT)){
              checkInvalidationKeyInCache(pEvent, cacheKey);
            }
            return cacheKey;
          }
        }
        // Reached for every event name not matched above, and for a name-change key that did not
        // split into two parts.
        return DONOTCARE;
    }
    
    // Query used to load a user row.
    protected String getLoadSql(Object pKey) throws FrameworkException
    {
        return USER_INFO_SQL;
    }

    // Define the result columns and bind the user id.
    public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt) 
         throws SQLException, FrameworkException
    {
        // The key must be a Long, as produced by stringToKey and getUser; column 1 (user_name) is
        // defined as VARCHAR up to 100 and column 2 (description) up to 240, before binding the id
        // to :1.
        long key = ((Long)pKey).longValue();
        // bind out vars
        pStmt.defineColumnType(1, Types.VARCHAR, 100);
        pStmt.defineColumnType(2, Types.VARCHAR, 240);
        // bind in vars  
        pStmt.setLong(1, key);
    } 
    
    // Construct new User object from query results.
    protected Object load(Object pKey, ResultSet rs) 
         throws SQLException, FrameworkException
    {
        // constant values
        long key                             = ((Long)pKey).longValue();
        // query results
        String userName                      = rs.getString(1);
        String description                   = rs.getString(2);
        // The dependent queries reuse the connection that ran the user query, so all three reads
        // share one session.
        Connection conn                      = rs.getStatement().getConnection();
        // dependent objects        
        UserResp[] userRespArray             = UserResp.getUserRespArray(key, conn, null);
        // Needs userName from the row just read, since the role query is keyed by name rather than
        // id.
        String[] roleNameArray               = getRoleNameArray(userName, conn);

        // return the user with all data items loaded.
        return new User(key, userName, description, userRespArray, roleNameArray);
    }

    // ======================================================================
    // CACHE INVALIDATION
    // ======================================================================
    public boolean invalidateUserCache(AppsContext pCtx)
    {
        // Invalidation uses the same Long-of-id key that getUser and the accessors look up.
        return invalidateCache (pCtx, s_userInfoCache,
                                new Long(getUserID()));
    }
    
    // ======================================================================
    // PRIVATE HELPER METHODS
    // ======================================================================
    private static String[] getRoleNameArray(String userName, Connection conn)
                                throws SQLException
    {
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        // Collects names in fetch order; the array is sized only after the loop, once the row
        // count is known.
        Vector roleVector = new Vector();

        try 
        {
            stmt = (OraclePreparedStatement)conn.prepareStatement(USER_ROLE_SQL);
            // bind outs
            stmt.defineColumnType(1, Types.VARCHAR, 320);
            // binds in 
            stmt.setString(1, userName);
            // Both placeholders take the user name: :1 matches roles held directly, :2 finds the
            // party-linked workflow role name.
            stmt.setString(2, userName);

            // execute and step w/ rs
            rs = stmt.executeQuery();
            
            while (rs.next())
            {
                String roleName = rs.getString(1);
                // Null role names are skipped, so the array never holds a null element.
                if (roleName != null){ roleVector.addElement(roleName); }
            }
        } 
        finally 
        {
            // Runs whether the query succeeds or throws; a SQLException from prepare or execute
            // still propagates to load after cleanup.
            JDBC.close(stmt, rs);
        }

        // load the roleName's into the array
        String[] roleNameArray = new String[roleVector.size()];
        roleVector.copyInto(roleNameArray);
        return roleNameArray;
    }

    static User getUser(String userName, Connection conn, AppsContext ctx)
    {
        User user = null;
        // Returns null when the name cache yields no id; otherwise the id is passed to the
        // id-based getUser.
        Long userID = getUserIdFromUserName(userName, conn, ctx);
        if(userID != null)
        {
            user = getUser(userID.longValue(), conn, ctx);
        }
        return user;
    }

    private static Long getUserIdFromUserName(String userName, Connection conn, AppsContext ctx)
    {
        return (Long)s_userIdCache.get(userName, ctx);
    }
    
    // ======================================================================
    // MISCELLANEOUS SUPPORT METHODS
    // ====================================================================== 
    public static final String getClassName() {
        return User.class.getName();
    }

    public String toString() {
        String name = User.class.getName();
        String sups = super.toString();
        String usid = String.valueOf(m_userID);
        String usnm = String.valueOf(m_userName);
        String desc = String.valueOf(m_description);
        String uray = String.valueOf(m_userRespArray);
        String role = String.valueOf(m_roleNameArray);
        String uinc = String.valueOf(s_userInfoCache);
        String uidc = String.valueOf(s_userIdCache);
          
        // The 50 covers the fixed text appended below: brackets, '@', the revision and "extends"
        // text, braces and six commas come to 40, plus up to 8 hex digits of the hash code.
        int len = name.length() + 50 + sups.length() + usid.length() +
                  usnm.length() + desc.length() + uray.length() +
                  role.length() + uinc.length() + uidc.length();
          
        StringBuffer sb = new StringBuffer(len);
        sb.append("[").append(name).append("@").append(Integer.toHexString(hashCode()));
        sb.append(" $Revision: 120.7 $ extends ").append(sups);
        // Both caches are printed first, then the instance fields in declaration order.
        sb.append(" {")
          .append(uinc).append(",")
          .append(uidc).append(",")
          .append(usid).append(",")
          .append(usnm).append(",")
          .append(desc).append(",")
          .append(uray).append(",")
          .append(role).append("}]");
          return sb.toString();
    }

    static final char CANONICAL_DECIMAL_SEPARATOR = '.';
}
