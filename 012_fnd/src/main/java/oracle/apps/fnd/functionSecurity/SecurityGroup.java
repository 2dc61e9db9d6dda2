/*
 * Represents one security group, identified by id and key, and hands out instances through two
 * caches. getSecurityGroup by id looks up a CacheKey in the info cache, and the by-key overload
 * first resolves the key to an id through the id cache. getLoadSql, setLoadBinds and load supply
 * the query, bind and row conversion that build an entry holding the key and an empty TL. The
 * translated name and description are read from that TL, filled through the translation SQL and
 * binds. stringToKey turns security group events into keys for invalidation.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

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

public class SecurityGroup extends CacheLanguageHelper {
    public static final String RCS_ID = "$Header: SecurityGroup.java 120.5.12010000.1 2008/07/25 09:15:19 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.functionSecurity");

    /**
     * Reads only the key column; name and description are fetched per language through
     * SECURITY_GROUP_TRANSLATE_SQL instead.
     */
    private final static String SECURITY_GROUP_INFO_SQL =
  "select security_group_key " +
  "  from fnd_security_groups " +
  " where security_group_id = :1";
    // to retrieve non-base translations
    private static String SECURITY_GROUP_TRANSLATE_SQL =
  "select security_group_name, description " +
  "  from fnd_security_groups_tl " +
  " where security_group_id = :1 " +
  "   and language = :2";

    private static AppsCache s_securityGroupInfoCache =
        AolCaches.SECURITY_GROUP_INFO_CACHE.getCache(); 
    private static AppsCache s_securityGroupIdCache =
        AolCaches.SECURITY_GROUP_ID_CACHE.getCache();

    private long m_securityGroupID;
    private String m_securityGroupKey;
    // from TL entity
    private String m_securityGroupName;
    private String m_description;
        
    public SecurityGroup() {
    }

    /**
     * Identifies a cache entry by security group id. The language count travels with the key so
     * load can size the TL, but equals and hashCode ignore it, so keys for one id with different
     * counts find the same entry.
     */
    static public class CacheKey implements Serializable { 
        private int           hash;   // Default to 0
        private long          m_securityGroupID;
        private int           m_languageCount;
       
        CacheKey(long securityGroupID, int languageCount) { 
            m_languageCount = languageCount;
            m_securityGroupID = securityGroupID;
        } 

        
        public boolean equals(Object anObject) {             
            if (this == anObject) { 
                return true;  
            }
            
            if (anObject instanceof CacheKey) {
                CacheKey them = (CacheKey)anObject;
                return (m_securityGroupID == them.m_securityGroupID); 
            }
            return false;
        } 
  
        /**
         * Computes the hash lazily by folding the id's high 32 bits into its low 32 bits and keeps
         * it in hash; for id 5 that is 5 ^ 0 = 5. A result of 0 is not remembered and is
         * recomputed on each call.
         */
        public int hashCode() { 
            int h = hash;
            if (h == 0) {
                h = (int)(m_securityGroupID ^ (m_securityGroupID >>> 32));
                hash = h;
            }
            return h;
        }
    }

    SecurityGroup(long securityGroupID, String securityGroupKey, TL tl) {
        super(tl);
        m_securityGroupID = securityGroupID;
        m_securityGroupKey = securityGroupKey;
    }
    
    public long getSecurityGroupID() {
        return m_securityGroupID;
    }
    
    public String getSecurityGroupKey() {
        return m_securityGroupKey;
    }


    /**
     * The name is the first TL string for this object's language index and the description the
     * second; both are null when the index falls outside the TL.
     */
    public String getSecurityGroupName() {
        return getTL().getTL1(getLanguageIndex());
    }

    public String getDescription() {
        return getTL().getTL2(getLanguageIndex());
    }

    /**
     * Copies id and key and passes this instance's own TL object to the copy, not a new one, then
     * sets the copy's language, so the copy reads translations from the same store.
     */
    SecurityGroup clone(String language, int languageIndex, Connection conn) {
        SecurityGroup securityGroup = new SecurityGroup(m_securityGroupID, m_securityGroupKey, getTL());
        securityGroup.setLanguage(language, languageIndex, conn);
        return securityGroup;
    }
    
    protected String getTranslationSql(String language, int languageIndex) {
        return SECURITY_GROUP_TRANSLATE_SQL;
    }
    
    /**
     * Column sizes follow the fetch: name up to 80 and description up to 240 characters; :1 is
     * bound to the id and :2 to the language code.
     */
    protected void setTranslationBinds(String language, int languageIndex, OraclePreparedStatement stmt) throws SQLException {
        stmt.defineColumnType(1, Types.VARCHAR, 80);
        stmt.defineColumnType(2, Types.VARCHAR, 240);
        stmt.setLong(1, m_securityGroupID);
        stmt.setString(2, language);
    }

    
    static SecurityGroup getSecurityGroup(long securityGroupID, int languageIndex, Connection conn, AppsContext ctx) {
        // A new CacheKey carrying the language index is built on each call, and only its id
        // decides which cached entry matches.
        return (SecurityGroup)s_securityGroupInfoCache.get(new CacheKey(securityGroupID, languageIndex), ctx);
    }
    
    static SecurityGroup getSecurityGroup(String securityGroupKey, int languageIndex, Connection conn, AppsContext ctx) {
        // Two cached lookups, key to id and then id to object; an unknown key yields null without
        // touching the info cache.
        Long securityGroupID = getSecurityGroupIdFromSecurityGroupKey(securityGroupKey, conn, ctx);
        if (securityGroupID != null) 
            return getSecurityGroup(securityGroupID.longValue(), languageIndex, conn, ctx);
        else 
            return null;
    }
    

    
/**
 * Returns the SQL that loads the security group key.
*/
    protected String getLoadSql(Object pKey) throws FrameworkException
    {
        return SECURITY_GROUP_INFO_SQL;
    }

/**
 * Sets the bind variables appropriately in the PreparedStatement. 
 * The key paramater is the same as passed in getObject().
 * @param pKey the key object
 * @param pStmt statement to set binds on
*/
    public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt) throws SQLException, FrameworkException
    {
        // Any key other than a CacheKey is rejected before binding.
        if (!(pKey instanceof CacheKey)) {
            /*
             * Build the message to be thrown.
             */            
            throw new FrameworkException("Bad key: " + pKey);
        }
        CacheKey key = (CacheKey)pKey;
        // Defines the single selected column, the key, as text of up to 30 characters and binds :1
        // to the id.
        pStmt.defineColumnType(1,Types.VARCHAR, 30);
        pStmt.setLong(1, key.m_securityGroupID);
    }

    /**
     * Returns an array of Objects containing corresponding cache keys based on
     * passed string representation of the cache key.
     * 
     * @param eventKey String representation of cache key contained in event.
     * @param pEvent Event object received. 
     * @see oracle.apps.jtf.cache.CacheEntryClass#stringToKey(String,FWKCacheEvent)
     */
    public Object[] stringToKey(String eventKey, FWKCacheEvent pEvent) {
        Context ctx = getContext(pEvent);
        AppsLog log = (AppsLog)ctx.getLog();
        // only security group events carry a key to invalidate
        if (pEvent.getEventName().startsWith("oracle.apps.fnd.secgrp.")) {
            // The id comes from the event's FND_SECURITY_GROUP_ID attribute; a missing or
            // non-numeric value makes Long.parseLong throw NumberFormatException.
            long secGrpId = Long.parseLong((String)pEvent.getAttribute("FND_SECURITY_GROUP_ID"));
            if (log != null && log.isEnabled(Log.STATEMENT)) {
                log.write(ctx, getClassName()+ "Method:stringToKey Key secGrpId: " + secGrpId, 
                          Log.STATEMENT);
            }
            // A language count of 0 is enough, because CacheKey equality looks only at the id.
            Object[] keys = new Object[] { new CacheKey(secGrpId, 0) };
            if (log != null && log.isEnabled(Log.STATEMENT)) {
                // The key check runs only when statement logging is on.
                checkInvalidationKeyInCache(pEvent, keys);
            }
            return keys;
        } else { 
            // Events outside the security group prefix return DONOTCARE instead of keys.
            return KeyConverterHelper.DONOTCARE;  
        }// else
    } // stringToKey

    protected Object load(Object pKey, ResultSet rs) throws SQLException, FrameworkException
    {
        CacheKey key = (CacheKey)pKey;
        // The row's first column is the key; the TL starts empty, with as many slots as the key's
        // language count.
        return new SecurityGroup(key.m_securityGroupID, rs.getString(1), 
                                new TL(key.m_languageCount));
    }
    
    private static Long getSecurityGroupIdFromSecurityGroupKey(String securityGroupKey, Connection conn, AppsContext ctx) {
        return (Long)s_securityGroupIdCache.get(securityGroupKey, ctx);
    }

    public String toString() {
        final String name = SecurityGroup.class.getName();
        final String sups = super.toString();
        String sgid = String.valueOf(m_securityGroupID);
        String skey = String.valueOf(m_securityGroupKey);
        String snam = String.valueOf(m_securityGroupName);
        String desc = String.valueOf(m_description);
        // Pre-sizes the buffer from the lengths of the parts plus room for the fixed text.
        final int len = name.length() + sups.length() + sgid.length() + skey.length() + snam.length() + desc.length() + 12 + 38;
        return new StringBuffer(len)
            .append("[")
            .append(name)
            .append("@")
            .append(Integer.toHexString(hashCode()))
            .append(" $Revision: 120.5.12010000.1 $ extends ")
            .append(sups)
            .append(" {")
            .append(sgid).append(",")
            .append(skey).append(",")
            .append(snam).append(",")
            .append(desc)
            .append("}]")
            .toString();
    }
/**
 * Class name used as a prefix in log messages.
 * @return the class name
 */
public static final String getClassName()
{
  return SecurityGroup.class.getName();
}

}
