package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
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
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;
import oracle.apps.fnd.common.Log;

/**
 * This class represents a Grant of access to a menu for a combination of
 * user, responsibility, application, organization and security group
 * as defined by the context fields. The grant is loaded from the
 * fnd_grants table. It specifies the specific context under which all
 * of the access to functions and menus are determined.
 * <p>A cache of the grants is maintained per grantee type and key.
 *
 * @see Function
 * @see Menu
 */
public class Grant extends KeyConverterHelper
{
    // Start standard RCS header
    public static final String RCS_ID =
      "$Header: Grant.java 120.8 2006/10/05 06:44:27 devuser ship $";

    // Record module version:
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");
    // End standard RCS header

    private static AppsCache s_grantCache = AolCaches.GRANT_CACHE.getCache();

    /**
     * m_granteeType - the grantee for this list of grants (e.g. user, responsibility, role, etc.)
     * m_granteeKey - identifying key for the level of the grantee hierarchy
     * m_menuID - menu ID for the top level of the security tree
     * m_ctxRespID - context responsibility ID for the list of grants
     * m_ctxRespApplID - context responsibility application ID for the list of grants
     * m_ctxOrgID - context organization ID for the list of grants
     * m_ctxSecGrpID - context security group ID for the list of grants
     */
    private String m_granteeType;
    private String m_granteeKey;
    private long m_menuID;
    private long m_ctxRespID;
    private long m_ctxRespApplID;
    private long m_ctxOrgID;
    private long m_ctxSecGrpID;

   /**
    * No-arg constructor.
    */
   public Grant()
   {
   }

    /**
     * Construct a grant with the grantee type and key. This is
     * needed to construct the key for clearing the cache.
     *
     * @param granteeType grantee type as defined in fnd_grants (USER, GLOBAL, RESP, etc.)
     * @param granteeKey identifying key for the level of the grantee hierarchy
     */
    Grant(String granteeType, String granteeKey)
    {
        // Only type and key are set here; the menu and context fields keep 0. That is enough for
        // invalidation, since the cache key uses type and key alone.
        m_granteeType = granteeType;
        m_granteeKey = granteeKey;
    }

    /**
     * Create the grant object with specific context parameters
     * @param granteeType grantee type as defined in fnd_grants (USER, GLOBAL, RESP, etc.)
     * @param granteeKey identifying key for the level of the grantee hierarchy
     * @param menuID menu for the grants specified by the context
     *               parameters
     * @param ctxRespID application responsibility ID defining the context
     * @param ctxRespApplID responsibility application ID defining the context
     * @param ctxOrgID organization ID defining the context
     * @param ctxSecGrpID security group ID defining the context
     */
    Grant(String granteeType, String granteeKey, long menuID, long ctxRespID, long ctxRespApplID, long ctxOrgID, long ctxSecGrpID)
    {
        this(granteeType, granteeKey);

        m_menuID = menuID;

        m_ctxRespID = ctxRespID;
        m_ctxRespApplID = ctxRespApplID;
        m_ctxOrgID = ctxOrgID;
        m_ctxSecGrpID = ctxSecGrpID;
    }

  /**
   *
   * This method covert the invalidation key string saved in cache to a Key Object
   * which represents an entry in the cache
   *
   * @param eventKey the key object in the invalidation which is the evnet key
   *                converted to string
   * @param pEvent FWKCacheEvent object which represents the event payload which
   *        attributes set to the key
   *
   * @return Object[].Array of Grant.CacheKey object represents the entry in te cache
   *
   */
  public Object[] stringToKey(String eventKey, FWKCacheEvent pEvent)
  {
    Context ctx = getContext(pEvent);
    AppsLog log = (AppsLog)ctx.getLog();
    String eventName = pEvent.getEventName();
    // Only grant events map to a cache key; any other event returns DONOTCARE and leaves this
    // cache alone.
    if (eventName.startsWith("oracle.apps.fnd.grant."))
    {
      // get the grantee type and key

      String granteeType = (String)pEvent.getAttribute("FND_GRANTEE_TYPE");
      String granteeKey = (String)pEvent.getAttribute("FND_GRANTEE_KEY");

      if (log != null && log.isEnabled(Log.STATEMENT))
      {
        log.write(ctx,  this.getClassName()+ "Method:stringToKey Key GranteeType: " + granteeType +
                        "GranteeKey: " + granteeKey, Log.STATEMENT);
      }

      // create the key for the grantee whose grants are to be cleared
      Object keys[] = new Object[1];
      // One key per event: the cached value is the whole grant array of a grantee, so all of that
      // grantee's grants are dropped together.
      keys[0] = new Grant.CacheKey(granteeType, granteeKey);

      // The cache check runs only while level-1 logging is on and is skipped entirely otherwise.
      if (log != null && log.isEnabled(Log.STATEMENT)) {
         checkInvalidationKeyInCache(pEvent, keys);
       }

      return keys;
    }
    else
    {
      return DONOTCARE;
    }
  }

    /*
     * implementation of super-class method to return the query that
     * loads the top-level menu grants of the given grantee.
     * GLOBAL grantees are not restricted by grantee key.
     *
     * @param pKey Key Object represents the entry in the cache
     *
     * @exception FrameworkException if the key is not a Grant.CacheKey
     *
     */

    protected String getLoadSql(Object pKey)
         throws FrameworkException
    {
     // Only grants that are active right now are loaded: started before sysdate, and either no end
     // date or one still ahead. distinct folds rows with the same menu and context into one grant.
     final String GRANT_GLOBAL_SQL =
      "select distinct menu_id," +
      "ctx_resp_id, ctx_resp_appl_id," +
      "       ctx_org_id, ctx_secgrp_id " +
      " from fnd_grants" +
      " where grantee_type = :1" +
      "   and instance_type = 'GLOBAL'" +
      "   and object_id = -1" +
      "   and start_date < sysdate" +
      "   and ((end_date is null)" +
      "    or " +
      " (end_date > sysdate))";

    // Same filter as the GLOBAL text plus grantee_key, so this text has a second bind :2 that
    // setLoadBinds fills only for non-GLOBAL types.
    final String GRANT_NON_GLOBAL_SQL =
      "select distinct menu_id," +
      "ctx_resp_id, ctx_resp_appl_id," +
      "       ctx_org_id, ctx_secgrp_id " +
      " from fnd_grants" +
      " where grantee_type = :1" +
      "   and instance_type = 'GLOBAL'" +
      "   and object_id = -1" +
      "   and start_date < sysdate" +
      "   and ((end_date is null)" +
      "    or " +
      " (end_date > sysdate))"+
      " and grantee_key = :2";

       if (!(pKey instanceof Grant.CacheKey))
        {
            throw new FrameworkException("Bad key: " + pKey);
        }
        CacheKey key = (Grant.CacheKey)pKey;
        String granteeType = key.getGranteeType();

        String sql = null;

        // This test must stay in step with the one in setLoadBinds: the GLOBAL text has one bind,
        // the other has two.
        if ("GLOBAL".equals(granteeType))
        {
            sql = GRANT_GLOBAL_SQL;
        }
        else
        {
            sql = GRANT_NON_GLOBAL_SQL;
        }

        return sql;

    }


    /**
     * implementation of super-class method to set the binds to the oracle prepared statement
     * @param pKey Key Object represents the entry in the cache
     * @param pStmt an instance of oracleprepared statement
     * @exception SQLException if the operation on ResultSet fails
     * @exception FrameworkException a higher level exception
     */
    public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt)
        throws SQLException, FrameworkException
    {
        CacheKey key = (CacheKey)pKey;

        // One NUMERIC definition per selected column, in select order: menu, responsibility,
        // responsibility application, organization, security group.
        pStmt.defineColumnType(1, Types.NUMERIC);
        pStmt.defineColumnType(2, Types.NUMERIC);
        pStmt.defineColumnType(3, Types.NUMERIC);
        pStmt.defineColumnType(4, Types.NUMERIC);
        pStmt.defineColumnType(5, Types.NUMERIC);

        String granteeType = key.getGranteeType();
        pStmt.setString(1, granteeType);

        // Only the non-GLOBAL text has :2; GLOBAL grants are loaded for the type alone.
        if (!"GLOBAL".equals(granteeType))
        {
         pStmt.setString(2, key.getGranteeKey());
        }

    }

    /**
     * implementation of super-class method to load the grants
     * organized as top-level menu grants of the given grantee.
     *
     * @param pKey Key Object represents the entry in the cache
     * @param rs a result set
     * @exception SQLException if the operation on ResultSet fails
     * @exception FrameworkException a higher level exception
     */


    protected Object load(Object pKey, ResultSet rs)
         throws SQLException, FrameworkException
    {
        CacheKey key = (CacheKey) pKey;
        String granteeType = key.getGranteeType();
        String granteeKey = key.getGranteeKey();
        Vector grantVector = new Vector();
        // do-while reads the current row before advancing, so the result set must already sit on
        // the first row; the returned array always holds at least one grant.
        do {
            // getLong gives 0 for a NULL column, so an unset menu or context ID is stored as 0.
            long menuID = rs.getLong(1);
            long ctxRespID = rs.getLong(2);
            long ctxRespApplID = rs.getLong(3);
            long ctxOrgID = rs.getLong(4);
            long ctxSecGrpID = rs.getLong(5);
            Grant grant = new Grant(granteeType,
                                                granteeKey,
                                                menuID, ctxRespID, ctxRespApplID,
                                                ctxOrgID, ctxSecGrpID);
            grantVector.addElement(grant);
        } while (rs.next());
        // Copied into a typed array because getGrantArray casts the cached value to Grant[].
        Grant[] grantArray = new Grant[grantVector.size()];
        grantVector.copyInto(grantArray);
        return grantArray;
    }

    /**
     * Clear the cache entry for the grantee of this grant.
     * @param pCtx current application context
     * @return true is cache was successfully invalidated
     */
    public boolean invalidateGrantCache(AppsContext pCtx)
    {
        // Any Grant of the same grantee builds an equal key, so it clears the same entry whatever
        // its menu or context.
        return invalidateCache(pCtx, s_grantCache, new CacheKey(m_granteeType, m_granteeKey));
    }

    /**
     * Method to clear the cache entry for the given grantee.
     * This method is to be used by other java classes that need
     * to clean the cache without referencing the Grant instance.
     * @param pGranteeType grantee type
     * @param pGranteeKey grantee key
     * @param pCtx current application context
     * @return true if cache was successfully invalidated
     */
    public static boolean invalidateGrantCache(String pGranteeType, String pGranteeKey, AppsContext pCtx)
    {
        // A throwaway instance, used only to reach the instance method.
        Grant lgrant = new Grant(pGranteeType, pGranteeKey) ;
        return lgrant.invalidateGrantCache(pCtx);
    }

    /**
     * Provide access to the menu if for this grant.
     * @return the menu ID
     */
    long getMenuID()
    {
        return m_menuID;
    }

    /**
     * Provide access to the responsibility for this grant.
     * @return the context responsibility
     */
    long getCtxRespID()
    {
        return m_ctxRespID;
    }

    /**
     * Provide access to the responsibility application
     * for this grant.
     * @return the context responsibility application ID
     */
    long getCtxRespApplID()
    {
        return m_ctxRespApplID;
    }

    /**
     * Provide access to the organization
     * for this grant.
     * @return the context organization ID
     */
    long getCtxOrgID()
    {
        return m_ctxOrgID;
    }

    /**
     * Provide access to the security group
     * for this grant.
     * @return the context security group ID
     */
    long getCtxSecGrpID()
    {
        return m_ctxSecGrpID;
    }

    /**
     * Find the array of grants for a given grantee type and key.
     * The grants implement the first level access to the menus by
     * specifying the menu with the access context defined for
     * the grantee.
     * <p>The list of grants is obtained through the grant cache by
     * specifying the type and key of the grantee.
     *
     * @param granteeType level of hierarchy for this grantee
     * @param granteeKey identifier within the hierarchy level for this grantee
     * @param conn database connection (not used)
     * @param ctx application context used to lock cache entry
     * @return array of access records for this given grantee type and key
     */
    static Grant[] getGrantArray(String granteeType, String granteeKey, Connection conn, AppsContext ctx)
    {
        CacheKey key = new CacheKey(granteeType, granteeKey);
        // conn is not used here.
        return (Grant[])s_grantCache.get(key, ctx);
    }

    /**
     * Special public key object that identifies a grantee in the grant cache.
     */
    public static class CacheKey implements Serializable
    {
        private int hash;

        private String m_granteeType2;

        private String m_granteeKey2 ;

        /**
         * Create a cache key for a specific grantee.
         * @param granteeType type of grantee
         * @param granteeKey identifier within this grantee type
         */
        public CacheKey(String granteeType, String granteeKey)
        {
            m_granteeType2 = granteeType;
            m_granteeKey2 = granteeKey;
        }

        /**
         * Retrieve the grantee type
         * @return grantee type
         */
        String getGranteeType()
        {
            return m_granteeType2;
        }

        /**
         * Retrieve the grantee key
         * @return grantee key
         */
        String getGranteeKey()
        {
            return m_granteeKey2;
        }

        public boolean equals(Object anObject)
        {
            if (this == anObject)
            {
                return true;
            }
            if (anObject instanceof CacheKey)
            {
                CacheKey them = (CacheKey)anObject;
                // Both fields take part in equality, and both feed hashCode below; keep the two
                // methods in step.
                return (m_granteeType2.equals(them.m_granteeType2)) &&
                        (m_granteeKey2.equals(them.m_granteeKey2));
            }
            return false;
        }

        public int hashCode()
        {
            // The hash is computed once and kept; a result of 0 is recomputed on each call. With
            // both fields null: 37*17 = 629, then 37*629 = 23273.
            int h = hash;
            if (h == 0)
            {
                h = 17;
                h = 37*h + (m_granteeType2 == null? 0: m_granteeType2.hashCode());
                h = 37*h + (m_granteeKey2 == null? 0: m_granteeKey2.hashCode());
            }
            hash = h;
            return h;
        }
    }

  public String toString() {
    final String classname = Grant.class.getName();
    final String supersToString = super.toString();
    //force all fields to String, to protect against any nulls
      final String var_m_granteeType = String.valueOf(m_granteeType);
      final String var_m_granteeKey = String.valueOf(m_granteeKey);
      final String var_m_menuID = String.valueOf(m_menuID);
      final String var_m_ctxRespID = String.valueOf(m_ctxRespID);
      final String var_m_ctxRespApplID = String.valueOf(m_ctxRespApplID);
      final String var_m_ctxOrgID = String.valueOf(m_ctxOrgID);
      final String var_m_ctxSecGrpID = String.valueOf(m_ctxSecGrpID);
      // Initial capacity only: 150 covers the fixed text and separators, and the buffer still
      // grows past it.
      final int longEnough =
      150 +
      classname.length() +
      supersToString.length() +
      var_m_granteeType.length() +
      var_m_granteeKey.length() +
      var_m_menuID.length() +
      var_m_ctxRespID.length() +
      var_m_ctxRespApplID.length() +
      var_m_ctxOrgID.length() +
      var_m_ctxSecGrpID.length();
    StringBuffer sb = new StringBuffer(longEnough);
    sb.append("[").append(classname).append("@");
    sb.append(Integer.toHexString(hashCode()));
    sb.append(" $Revision: 120.8 $");
    sb.append(" extends ");
    sb.append(supersToString);
    sb.append(" {");
    sb.append(var_m_granteeType);
    sb.append(",");
    sb.append(var_m_granteeKey);
    sb.append(",");
    sb.append(var_m_menuID);
    sb.append(",");
    sb.append(var_m_ctxRespID);
    sb.append(",");
    sb.append(var_m_ctxRespApplID);
    sb.append(",");
    sb.append(var_m_ctxOrgID);
    sb.append(",");
    sb.append(var_m_ctxSecGrpID);
    sb.append("}]");
    return sb.toString();
  }


}
