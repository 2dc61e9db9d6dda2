/*
 * Models one responsibility definition, fetched from a shared cache by responsibility and
 * application ids, either directly or after RespIdCache turns a responsibility key and application
 * short name into those ids. The cache entries are built by the loader methods here. getLoadSql
 * and setLoadBinds prepare the fnd_responsibility query. load reads its row, adds function and
 * menu exclusion rules from fnd_resp_functions and the ENABLE_SECURITY_GROUPS profile, and creates
 * a TL sized for the key's language count. The translated name and description come from
 * fnd_responsibility_tl through getTranslationSql and setTranslationBinds, and clone gives a copy
 * that shares the cached data but selects its own language.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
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
 * Representation of a responsibility. An instance of this class represents
 * the definition of the responsibility. It does not relate a user to a
 * responsibility, nor does it establish an execution context. In other words,
 * it acts as a template for the construtcion of a <code>Context</code>.
 * It is also provides informat that is needed to complete a <code>Context</code>
 * once it is created.
 *
 * @see Context
 */
public class Resp extends CacheLanguageHelper

{
    public static final String RCS_ID = "$Header: Resp.java 120.5.12010000.1 2008/07/25 09:15:12 appldev ship $";
    /**
     * Initialising this constant records the header string with VersionInfo under this package
     * when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

    /**
     * Key for the responsibility info cache. The language count is carried so that load can size
     * the TL, but it takes no part in equals or hashCode.
     */
    public static class CacheKey implements Serializable
    {
        private int hash;

        public CacheKey(final long respID,
			final long respApplID,
			final int  languageCount)
        {
            m_languageCount = languageCount;
            m_respID        = respID;
    	    m_respApplID    = respApplID;
        }

        /**
         * Two keys are equal when the responsibility id and the application id match, whatever
         * their language counts. So a key built with count 0 in stringToKey matches entries stored
         * under any count.
         */
        public boolean equals(final Object anObject)
        {
            boolean res;
            if (this != anObject)
            {
                if (anObject instanceof CacheKey)
                {
                    CacheKey them = (CacheKey) anObject;
                    res = this.m_respID == them.m_respID && this.m_respApplID == them.m_respApplID;
                }
                else
                {
                    res = false;
                }
            }
            else
            {
                res = true;
            }

            return(res);
        }

        /**
         * Computed lazily and kept in hash, with each long's high 32 bits folded into its low
         * bits. A result of exactly zero can't be told apart from "not yet computed", so it is
         * recomputed on every call. Example: ids 1 and 2 give 37*(37*17+1)+2 = 37*630+2 = 23312.
         */
        public int hashCode()
        {
            int h = this.hash;
            if (0 == h)
            {
                h = 17;
                h = 37 * h + (int) (this.m_respID ^ (this.m_respID >>> 32));
                h = 37 * h + (int) (this.m_respApplID ^ (this.m_respApplID >>> 32));
            }

            return(this.hash = h);
        }

        /**
         * Shows the identity hash and revision tag, then the responsibility id, the application id
         * and the language count.
         */
        public String toString()
        {
            String name  = CacheKey.class.getName(),
	           sups  = super.toString(),
	           id    = name + "@" + Integer.toHexString(this.hashCode()),
	           resp  = String.valueOf(this.m_respID),
	           rapl  = String.valueOf(this.m_respApplID),
               langCount  = String.valueOf(this.m_languageCount);

            return("[" + id + " $Revision: 120.5.12010000.1 $ extends " + sups + " {" +
		   resp + "," + rapl + "," + langCount+"}]");
        }

        private long m_respID;
        private long m_respApplID;
        private int  m_languageCount;
    }


    /**
     * Used by load and clone; the arrays and the TL are stored by reference, not copied.
     */
    Resp(long    respID,
	 String  respKey,
	 long    respApplID,
	 String  applShortName,
	 long    menuID,
	 String  version,
	 Date    startDate,
	 Date    endDate,
	 long[]  excludedFunctions,
	 long[]  excludedMenus,
     boolean isEnabledSecurityGroups,
     TL tl)
    {
        super(tl);
        this.m_respID              = respID;
        this.m_respKey             = respKey;
        this.m_respApplID          = respApplID;
        this.m_applShortName       = applShortName;
        this.m_menuID              = menuID;
        this.m_version             = version;
        this.m_startDate           = startDate;
        this.m_endDate             = endDate;
        this.m_excludedFunctions   = excludedFunctions;
        this.m_excludedMenus       = excludedMenus;
        this.m_isEnabledSecurityGroups = isEnabledSecurityGroups;
    }

    public long getRespID()
    {
        return(this.m_respID);
    }

    public String getRespKey()
    {
        return(this.m_respKey);
    }

    public long getRespApplID()
    {
        return(this.m_respApplID);
    }

    public String getApplShortName()
    {
        return(this.m_applShortName);
    }

    public long getMenuID()
    {
        return(this.m_menuID);
    }

    public String getVersion()
    {
        return(this.m_version);
    }

    public Date getStartDate()
    {
        return(this.m_startDate);
    }

    public Date getEndDate()
    {
        return(this.m_endDate);
    }

    /**
     * Reads the first translated column (responsibility_name in getTranslationSql) at the language
     * index currently selected on this instance.
     */
    public String getRespName()
    {
        return getTL().getTL1(getLanguageIndex());
    }

    /**
     * Reads the second translated column (description) at the current language index.
     */
    public String getDescription()
    {
        return getTL().getTL2(getLanguageIndex());
    }

    public SecurityGroup getSecurityGroup()
    {
        return(this.m_secGrp);
    }

    /**
     * Neither the constructor nor load nor clone sets the security group, so getSecurityGroup
     * returns null until this is called.
     */
    void setSecurityGroup(SecurityGroup securityGroup)
    {
        this.m_secGrp = securityGroup;
    }

    boolean isEnabledSecurityGroups()
    {
        return(this.m_isEnabledSecurityGroups);
    }

    /**
     * Both bounds are exclusive, and a null bound is open. Example: with start date 1000 ms and
     * current time 1000 ms, 1000 < 1000 is false, so the responsibility is not yet active;
     * likewise an end date equal to now counts as already ended.
     */
    boolean isActive()
    {
        long time = System.currentTimeMillis();
        return((null == this.m_startDate || this.m_startDate.getTime() < time) &&
	       (null == this.m_endDate   || this.m_endDate.getTime() > time));
    }
    /**
     * The copy reuses this instance's ids, dates, exclusion arrays and TL object, and setLanguage
     * is then called on the copy rather than on this instance.
     */
    Resp clone(String language, int languageIndex, Connection conn)
    {
        Resp resp = new Resp(
            m_respID,
            m_respKey,
            m_respApplID,
            m_applShortName,
            m_menuID,
            m_version,
            m_startDate,
            m_endDate,
            m_excludedFunctions,
            m_excludedMenus,
            m_isEnabledSecurityGroups,
            getTL());
        resp.setLanguage(language, languageIndex, conn);
        return resp;
    }

    /**
     * The column order matches getRespName (TL1) and getDescription (TL2). The languageIndex
     * argument does not change the text.
     */
    protected String getTranslationSql(String language, int languageIndex)
    {
        String sql;
        String tl1 = "responsibility_name", tl2 = "description";

        sql = "select " + tl1  + ", " + tl2 +
	      "  from fnd_responsibility_tl"   +
	      " where responsibility_id = :1" +
	      "   and application_id = :2" +
	      "   and language = :3";
        return(sql);
    }

    /**
     * Output columns are defined first (name up to 100 characters, description up to 240). The
     * index is then reset to 1 because binds are numbered apart from columns: :1 responsibility
     * id, :2 application id, :3 language.
     */
    protected void setTranslationBinds(String language, int languageIndex, OraclePreparedStatement stmt) throws SQLException
    {
        int index = 1;
        stmt.defineColumnType(index++, Types.VARCHAR, 100);
        stmt.defineColumnType(index++, Types.VARCHAR, 240);
        index = 1;
        stmt.setLong(index++, m_respID);
        stmt.setLong(index++, m_respApplID);
        stmt.setString(index++, language);
    }

    /**
     * Linear scan over the function ids that were loaded with rule type F; its cost grows with the
     * number of exclusion rows.
     */
    boolean isFunctionExcluded(long functionID)
    {
        for (int i = 0; i < this.m_excludedFunctions.length; i++)
        {
            if (functionID == this.m_excludedFunctions[i])
	    {
                return(true);
            }
        }

        return(false);
    }

    /**
     * The same linear scan, over the menu ids that were loaded with rule type M.
     */
    boolean isMenuExcluded(long menuID)
    {
        for (int i = 0; i < this.m_excludedMenus.length; i++)
        {
            if (menuID == this.m_excludedMenus[i])
	    {
                return(true);
            }
        }

        return(false);
    }

    /**
     * Looks the definition up in the responsibility info cache and returns whatever the cache
     * yields for the key. conn is not used here.
     */
    static Resp getResp(long        respID,
			long        respApplID,
			int         languageCount,
			Connection  conn,
            AppsContext ctx)
    {
        Resp resp = (Resp) Resp.s_respInfoCache.get(new CacheKey(respID, respApplID, languageCount), ctx);
        return(resp);
    }

    /**
     * pKey is not read. The query binds responsibility id as :1 and application id as :2, and
     * selects six columns in the order that load reads them.
     */
    protected String getLoadSql(
    Object pKey)
    throws
    FrameworkException
    {
        String sql;
        sql = "select resp.responsibility_key, " +
	      "appl.application_short_name, " +
	      "      resp.menu_id, " +
	      "resp.version, " +
	      "resp.start_date, " +
	      "resp.end_date " +
	      " from fnd_responsibility resp, " +
	      "fnd_application appl" +
	      " where resp.responsibility_id = :1" +
	      "   and resp.application_id = :2" +
	      "   and resp.application_id = appl.application_id";
        return(sql);
    }

    /**
     * Only events whose name starts with "oracle.apps.fnd.resp." give a key; all others return
     * DONOTCARE. The key string is ignored: the ids come from the FND_RESPONSIBILITY_ID and
     * FND_RESPONSIBILITY_APPS_ID attributes, and a non-numeric value throws NumberFormatException
     * from Long.parseLong.
     */
    public Object[] stringToKey(
    String       key,
    FWKCacheEvent pEvent
    )
    {
        Context ctx = getContext( pEvent);
        AppsLog log = (AppsLog)ctx.getLog();
        if( pEvent.getEventName().startsWith("oracle.apps.fnd.resp.") )
        {
            long respId = Long.parseLong((String)pEvent.getAttribute("FND_RESPONSIBILITY_ID"));
            long respAppsId  = Long.parseLong((String)pEvent.getAttribute("FND_RESPONSIBILITY_APPS_ID"));

            if(log!= null && log.isEnabled(Log.STATEMENT))
            {
              log.write( ctx, getClassName()+"Method:stringToKey Keys RespID: "+respId+" RespApplID: "+respAppsId, Log.STATEMENT);
            }
            // A language count of 0 does no harm because CacheKey equality ignores it, so this key
            // matches the entry whatever count it was loaded with.
            Object keys[] = { new CacheKey(respId, respAppsId, 0) };
            // checkInvalidationKeyInCache runs only when statement-level logging is enabled.
            if(log!= null && log.isEnabled(Log.STATEMENT))
            {
              checkInvalidationKeyInCache( pEvent, keys);
            }
            return keys;
        }
        else
          return KeyConverterHelper.DONOTCARE;
    }

    /**
     * Any key that is not a CacheKey is rejected with FrameworkException. Column types follow
     * getLoadSql's order: key up to 30 characters, application short name up to 50, menu id
     * numeric, version one character, then the start and end dates.
     */
    public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt) throws SQLException, FrameworkException
    {
        if (!(pKey instanceof CacheKey))
        {
            throw new FrameworkException("Bad key: " + pKey);
        }
        else
        {
            CacheKey key = (CacheKey) pKey;
            pStmt.defineColumnType(1, Types.VARCHAR, 30);
            pStmt.defineColumnType(2, Types.VARCHAR, 50);
            pStmt.defineColumnType(3, Types.NUMERIC);
            pStmt.defineColumnType(4, Types.VARCHAR, 1);
            pStmt.defineColumnType(5, Types.DATE);
            pStmt.defineColumnType(6, Types.DATE);
            pStmt.setLong(1, key.m_respID);
            pStmt.setLong(2, key.m_respApplID);
        }
    }

    /**
     * Columns are read by position in getLoadSql's order; a NULL menu_id reads as 0 through
     * getLong. Exclusion rules are fetched on the connection of the result set's own statement,
     * and the profile is looked up for this application and responsibility.
     */
    protected Object load(Object pKey, ResultSet rs) throws SQLException, FrameworkException
    {
        int index = 1;
        CacheKey key = (CacheKey) pKey;
        String respKey       = rs.getString(index++);
        String applShortName = rs.getString(index++);
        long   menuID        = rs.getLong(index++);
        String version       = rs.getString(index++);
        Date   startDate     = rs.getDate(index++);
        Date   endDate       = rs.getDate(index++);
        long[][] exclusionRules = getExclusionRules(key.m_respID, key.m_respApplID, rs.getStatement().getConnection());
        String enableSecurityGroups =
        getAppsContext().getProfileStore().getSpecificProfile(
        "ENABLE_SECURITY_GROUPS",
        null,
        String.valueOf(key.m_respApplID),
        String.valueOf(key.m_respID));
        // Only exactly "Y" enables security groups; null, "N" and lowercase "y" all give false.
        boolean isEnabledSecurityGroups = "Y".equals(enableSecurityGroups);
        // Index 0 of the exclusion result holds functions and index 1 holds menus, matching the
        // constructor's parameter order. The new TL is sized by the key's language count.
        return new Resp(key.m_respID,
		                        respKey,
		                        key.m_respApplID,
		                        applShortName,
		                        menuID,
		                        version,
		                        startDate,
		                        endDate,
		                        exclusionRules[0],
		                        exclusionRules[1],
                                isEnabledSecurityGroups,
                                new TL(key.m_languageCount));
    }

    /**
     * Two cache lookups: the responsibility id cache first turns the key and short name into an id
     * pair, then that pair is looked up as in the id-based overload. If the first lookup gives
     * null, null is returned.
     */
    static Resp getResp(String      respKey,
			String      applShortName,
			int         languageCount,
			Connection  conn,
            AppsContext ctx)
    {
        Resp resp = null;
        Long[] respIdPair = getRespIdFromRespKey(respKey, applShortName, conn, ctx);
        if (null != respIdPair)
        {
            resp = getResp(respIdPair[0].longValue(), respIdPair[1].longValue(), languageCount, conn, ctx);
        }

        return(resp);
    }

    /**
     * Splits fnd_resp_functions rows by rule type, ignoring case: F rows go to excluded functions,
     * M rows go to excluded menus, and rows of any other type are dropped. Element [0] holds
     * functions and [1] holds menus; each is an empty array rather than null when no rows match.
     */
    static long[][] getExclusionRules(long      respID,
				      long      respApplID,
				      Connection conn)
    {
        String                 sql;
        OraclePreparedStatement stmt         = null;
        ResultSet               rs           = null;
        Vector                  excludedFunctionsVector = new Vector(),
	    excludedMenusVector     = new Vector();
        long[]                  excludedFunctions,
	    excludedMenus,
	    result[];
        long    actionID;
        String  ruleType;
        int     i;
        sql = "select action_id, "      +
	      "rule_type "       +
	      " from fnd_resp_functions"     +
	      " where responsibility_id = :1" +
	      "   and application_id = :2";
        try
        {
            stmt = (OraclePreparedStatement) conn.prepareStatement(sql);
            stmt.defineColumnType(1, Types.NUMERIC);
            stmt.defineColumnType(2, Types.VARCHAR, 1);
            stmt.setLong(1, respID);
            stmt.setLong(2, respApplID);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                actionID = rs.getLong(1);
                ruleType = rs.getString(2);
                if ("F".equalsIgnoreCase(ruleType))
		{
                    excludedFunctionsVector.addElement(new Long(actionID));
                }
                else if ("M".equalsIgnoreCase(ruleType))
		{
                    excludedMenusVector.addElement(new Long(actionID));
                }
            }
        }
        catch (SQLException e)
        {
            // Propagate so that incomplete exclusion rules are never returned or cached.
            throw new RuntimeException(e);
        }
        finally
        {
            // Closes the statement and the result set whether the query succeeds or throws.
            JDBC.close(stmt, rs);
        }

        // Copies the collected Long values into primitive arrays, keeping the query's row order.
        excludedFunctions = new long[excludedFunctionsVector.size()];
        for (i = 0; i < excludedFunctions.length; i++)
        {
            excludedFunctions[i] = ((Long) excludedFunctionsVector.elementAt(i)).longValue();
        }

        excludedMenus = new long[excludedMenusVector.size()];
        for (i = 0; i < excludedMenus.length; i++)
        {
            excludedMenus[i] = ((Long) excludedMenusVector.elementAt(i)).longValue();
        }

        result = new long[][] { excludedFunctions, excludedMenus };
        return(result);
    }

    private static Long[] getRespIdFromRespKey(String      respKey,
					   String      applShortName,
					   Connection  conn,
                       AppsContext ctx)
    {
        // RespIdCache is the key here, and its constructor throws NullPointerException if either
        // string is null. The result is the Long pair built by RespIdCache.load.
        return((Long[]) Resp.s_respIdCache.get(new RespIdCache(respKey, applShortName), ctx));
    }

    public static final String getClassName()
    {
        return(Resp.class.getName());
    }

    /**
     * Prints -1 for an exclusion array that is null, as it is after the public no-arg constructor.
     */
    public String toString()
    {
        String name = Resp.class.getName(),
	       sups = super.toString(),
	       id   = name + "@" + Integer.toHexString(this.hashCode()),
	       resp = String.valueOf(this.m_respID),
	       rkey = String.valueOf(this.m_respKey),
	       rapl = String.valueOf(this.m_respApplID),
	       rsnm = String.valueOf(this.m_applShortName),
	       rmnu = String.valueOf(this.m_menuID),
	       rver = String.valueOf(this.m_version),
	       rstd = String.valueOf(this.m_startDate),
	       redt = String.valueOf(this.m_endDate),
	       rexf = String.valueOf(m_excludedFunctions != null ? this.m_excludedFunctions.length : -1),
	       rexm = String.valueOf(m_excludedMenus != null ? this.m_excludedMenus.length : -1),
           renb = String.valueOf(this.m_isEnabledSecurityGroups),
           rsec = String.valueOf(this.m_secGrp);

        return("[" + id + " $Revision: 120.5.12010000.1 $ extends " + sups + " {" +
	       resp + "," + rkey + "," + rapl + "," + rsnm + "," + rmnu  + "," +
	       rver + "," +
           rstd + "," + redt + "," +
	       rexf + "," + rexm + "," + renb + "," + rsec + "}]");
    }
    private long     m_respID;
    private String   m_respKey;
    private long     m_respApplID;
    private String   m_applShortName;
    private long     m_menuID;
    private String   m_version;
    private Date     m_startDate;
    private Date     m_endDate;
    private long[]   m_excludedFunctions;
    private long[]   m_excludedMenus;
    private boolean  m_isEnabledSecurityGroups;
    /**
     * Only assigned through setSecurityGroup.
     */
    private SecurityGroup   m_secGrp;


    /**
     * Constructs a <code>Resp</code> object populated with default values.
     */
    public Resp() {}

    static private final String RESP_INFO_SQL        =
	"select resp.responsibility_key, " +
	"appl.application_short_name, " +
	"      resp.menu_id, " +
	"resp.version, " +
	"resp.start_date, " +
	"resp.end_date " +
	" from fnd_responsibility resp, " +
	"fnd_application appl" +
	" where resp.responsibility_id = :1" +
	"   and resp.application_id = :2" +
	"   and resp.application_id = appl.application_id";
    static private final String RESP_EXCLUSION_RULES_SQL =
	"select action_id, " +
	"rule_type " +
	" from fnd_resp_functions" +
	" where responsibility_id = :1" +
	"   and application_id = :2";

    static private final String RESP_SET_LANGUAGE_SQL =
	"select responsibility_name, " + "description " + " from fnd_responsibility_tl" +
	" where responsibility_id = :1" + "   and application_id = :2" + "   and language = :3";

    /**
     * Both caches are obtained once, from AolCaches, during class initialisation.
     */
    static private AppsCache s_respInfoCache = AolCaches.RESP_INFO_CACHE.getCache();
    static private AppsCache s_respIdCache   = AolCaches.RESP_ID_CACHE.getCache();
}
