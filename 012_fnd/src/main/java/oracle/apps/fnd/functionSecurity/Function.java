/*
 * Holds one row of fnd_form_functions plus its translated name and description, and fronts three
 * shared caches: function info keyed by CacheKey, function name to id, and id to ancestor menus. A
 * lookup by name goes through the id cache first and then the info cache. getLoadSql, setLoadBinds
 * and load give the query, its binds and the row mapping for a function-info load.
 * getTranslationSql and setTranslationBinds do the same for the per-language strings. stringToKey
 * turns function events into keys for entries to drop.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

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

public class Function extends CacheLanguageHelper
{
    public static final String RCS_ID = "$Header: Function.java 120.5.12010000.3 2010/04/11 09:05:14 devuser ship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

    public Function()
    {
    }

    /**
     * Each type code is built with new String, so it is a separate object from any equal literal;
     * type checks must use equals, as the constructor does.
     */
    public static final String WWW = new String("WWW");
    public static final String WWK = new String("WWK");
    public static final String FORM = new String("FORM");
    public static final String SERVLET = new String("SERVLET");
    public static final String JAVA = new String("JAVA");
    public static final String JSP = new String("JSP");
    public static final String INTEROPJSP = new String("INTEROPJSP");
    public static final String REST = new String("REST");
    public static final String ADFX = new String("ADFX");
    private static final String FUNCTION_INFO_SQL = "select function_name, context_dependence, maintenance_mode_support,       parameters, type, web_agent_name, web_host_name, web_html_call,       web_icon, form_id   from fnd_form_functions  where function_id = :1";
    private static final String FUNCTION_TRANSLATE_SQL = "select user_function_name, description  from fnd_form_functions_tl where function_id = :1   and language = :2";
    private static AppsCache s_functionInfoCache;
    private static AppsCache s_functionAncestorCache;
    private static AppsCache s_functionIdCache;
    private long m_functionID;
    private String m_functionName;
    private String m_contextDependence;
    private String m_maintenanceModeSupport;
    private String m_parameters;
    private String m_type;
    private String m_webAgentName;
    private String m_webHostName;
    private String m_webHTMLCall;
    private String m_webIcon;
    private long m_formID;
    private boolean m_executable;

    /**
     * Fetches the three cache handles once, at class load; every static lookup below reads through
     * these shared handles.
     */
    static 
    {
        s_functionInfoCache = AolCaches.FUNCTION_INFO_CACHE.getCache();
        s_functionAncestorCache = AolCaches.FUNCTION_ANCESTOR_CACHE.getCache();
        s_functionIdCache = AolCaches.FUNCTION_ID_CACHE.getCache();
    }

    /**
     * The language count rides along only so load can size the translation holder. Because equals
     * and hashCode use only the id, a key with any count finds an entry loaded under another
     * count. That is also why the count-0 key from stringToKey matches every cached entry for that
     * id.
     */
    public static class CacheKey
        implements Serializable
    { 

        private int hash;
        private long m_functionID;
        private int m_languageCount;

        public CacheKey(long functionID, int languageCount)
        {
            m_languageCount = languageCount;
            m_functionID = functionID;
        }

        // Only the function id takes part in key identity; the language count does not.
        public boolean equals(Object anObject)
        {
            if(this == anObject)
                return true;
            if(anObject instanceof CacheKey)
            {
                CacheKey them = (CacheKey)anObject;
                return m_functionID == them.m_functionID;
            } else
            {
                return false;
            }
        }

        /**
         * Same folding as Long.hashCode, memoised in hash, with 0 meaning "not yet computed". Id 5
         * hashes to 5, but id 4294967297 (high word 1, low word 1) folds to 0, so it is recomputed
         * on every call.
         */
        public int hashCode()
        {
            int h = hash;
            if(h == 0)
                hash = h = (int)(m_functionID ^ m_functionID >>> 32);
            return h;
        }

    }

    Function(long functionID, String functionName, String contextDependence, String maintenanceModeSupport, String parameters, 
            String type, String webAgentName, String webHostName, String webHTMLCall, String webIcon, 
            long formID, TL tl)
    {
        super(tl);
        m_functionID = functionID;
        m_functionName = functionName;
        m_contextDependence = contextDependence;
        m_maintenanceModeSupport = maintenanceModeSupport;
        m_parameters = parameters;
        m_type = type;
        m_webAgentName = webAgentName;
        m_webHostName = webHostName;
        m_webHTMLCall = webHTMLCall;
        m_webIcon = webIcon;
        m_formID = formID;
        // Only WWW, WWK, SERVLET, FORM, JSP and INTEROPJSP count as executable. JAVA, REST, ADFX,
        // any other code and a null type all give false, since equals on a constant does not throw
        // for null.
        if(WWW.equals(type) || WWK.equals(type) || SERVLET.equals(type) || FORM.equals(type) || JSP.equals(type) || INTEROPJSP.equals(type))
            m_executable = true;
        else
            m_executable = false;
    }

    public long getFunctionID()
    {
        return m_functionID;
    }

    public String getFunctionName()
    {
        return m_functionName;
    }

    public String getContextDependence()
    {
        return m_contextDependence;
    }

    public String getMaintenanceModeSupport()
    {
        return m_maintenanceModeSupport;
    }

    public String getParameters()
    {
        return m_parameters;
    }

    public String getType()
    {
        return m_type;
    }

    public String getWebAgentName()
    {
        return m_webAgentName;
    }

    public String getWebHostName()
    {
        return m_webHostName;
    }

    public String getWebHTMLCall()
    {
        return m_webHTMLCall;
    }

    public String getWebIcon()
    {
        return m_webIcon;
    }

    public long getFormID()
    {
        return m_formID;
    }

    /**
     * Reads slot 1 of the translation holder (user_function_name) at the current language index;
     * getDescription reads slot 2 (description).
     */
    public String getUserFunctionName()
    {
        return getTL().getTL1(getLanguageIndex());
    }

    public String getDescription()
    {
        return getTL().getTL2(getLanguageIndex());
    }

    boolean isExecutable()
    {
        return m_executable;
    }

    /**
     * Builds a copy with the same column values and the same TL object, then sets language, index
     * and connection on the copy only, so this instance keeps its language.
     */
    Function clone(String language, int languageIndex, Connection conn)
    {
        Function function = new Function(m_functionID, m_functionName, m_contextDependence, m_maintenanceModeSupport, m_parameters, m_type, m_webAgentName, m_webHostName, m_webHTMLCall, m_webIcon, m_formID, getTL());
        function.setLanguage(language, languageIndex, conn);
        return function;
    }

    /**
     * Same text as FUNCTION_TRANSLATE_SQL; the language is bound as :2 by setTranslationBinds,
     * never spliced into the text.
     */
    protected String getTranslationSql(String language, int languageIndex)
    {
        return "select user_function_name, description  from fnd_form_functions_tl where function_id = :1   and language = :2";
    }

    /**
     * Defines both result columns as VARCHAR (java.sql.Types code 12) with maximum lengths 80 and
     * 240, matching user_function_name and description, then binds the id and language code.
     */
    protected void setTranslationBinds(String language, int languageIndex, OraclePreparedStatement stmt)
        throws SQLException
    {
        stmt.defineColumnType(1, 12, 80);
        stmt.defineColumnType(2, 12, 240);
        stmt.setLong(1, m_functionID);
        stmt.setString(2, language);
    }

    /**
     * Wraps the id in a CacheKey and returns what the info cache holds or builds for it.
     */
    static Function getFunction(long functionID, int languageCount, Connection conn, AppsContext ctx)
    {
        return (Function)s_functionInfoCache.get(new CacheKey(functionID, languageCount), ctx);
    }

    protected String getLoadSql(Object pKey)
        throws FrameworkException
    {
        return "select function_name, context_dependence, maintenance_mode_support,       parameters, type, web_agent_name, web_host_name, web_html_call,       web_icon, form_id   from fnd_form_functions  where function_id = :1";
    }

    /**
     * Any key other than a CacheKey is refused with FrameworkException before the statement is
     * touched. The ten defines follow the select-list order: nine VARCHAR columns capped at the
     * given lengths, and form_id as NUMERIC (code 2). Only :1, the function id, is bound.
     */
    public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt)
        throws SQLException, FrameworkException
    {
        if(!(pKey instanceof CacheKey))
        {
            throw new FrameworkException("Bad key: " + pKey);
        } else
        {
            CacheKey key = (CacheKey)pKey;
            pStmt.defineColumnType(1, 12, 30);
            pStmt.defineColumnType(2, 12, 8);
            pStmt.defineColumnType(3, 12, 8);
            pStmt.defineColumnType(4, 12, 2000);
            pStmt.defineColumnType(5, 12, 30);
            pStmt.defineColumnType(6, 12, 80);
            pStmt.defineColumnType(7, 12, 80);
            pStmt.defineColumnType(8, 12, 240);
            pStmt.defineColumnType(9, 12, 30);
            pStmt.defineColumnType(10, 2);
            pStmt.setLong(1, key.m_functionID);
            return;
        }
    }

    /**
     * Reads the row the result set is already on, without calling next. Columns 1 to 10 map to
     * constructor arguments in select-list order, and the new TL is sized by the key's language
     * count.
     */
    protected Object load(Object pKey, ResultSet rs)
        throws SQLException, FrameworkException
    {
        CacheKey key = (CacheKey)pKey;
        return new Function(key.m_functionID, rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5), rs.getString(6), rs.getString(7), rs.getString(8), rs.getString(9), rs.getLong(10), new TL(key.m_languageCount));
    }

    /**
     * Only events whose name starts with oracle.apps.fnd.function. are handled. Their
     * FND_FUNCTION_ID attribute must be decimal text, since Long.parseLong throws
     * NumberFormatException on null or other text. Every other event yields DONOTCARE.
     */
    public Object[] stringToKey(String eventKey, FWKCacheEvent pEvent)
    {
        Context ctx = getContext(pEvent);
        AppsLog log =  (AppsLog)ctx.getLog();
        if(pEvent.getEventName().startsWith("oracle.apps.fnd.function."))
        {
            long funcId = Long.parseLong((String)pEvent.getAttribute("FND_FUNCTION_ID"));
            if(log != null && log.isEnabled(Log.STATEMENT))
                log.write(ctx, getClassName() + "Method:stringToKey Key funcId: " + funcId, Log.STATEMENT);
            Object keys[] = {
	new CacheKey(funcId, 0)
            };
            // The extra cache check runs only when statement-level logging is enabled.
            if(log != null && log.isEnabled(Log.STATEMENT))
                checkInvalidationKeyInCache(pEvent, keys);
            return keys;
        } else
        {
            return KeyConverterHelper.DONOTCARE;
        }
    }

    /**
     * Resolves the name to an id through the id cache, then loads by id; returns null when no id
     * comes back for the name.
     */
    static Function getFunction(String functionName, int languageCount, Connection conn, AppsContext ctx)
    {
        Function function = null;
        Long functionID = getFunctionIdFromFunctionName(functionName, conn, ctx);
        if(functionID != null)
            function = getFunction(functionID.longValue(), languageCount, conn, ctx);
        return function;
    }

    private static Long getFunctionIdFromFunctionName(String functionName, Connection conn, AppsContext ctx)
    {
        return (Long)s_functionIdCache.get(functionName, ctx);
    }

    /**
     * The key is a Long, the key type FunctionAncestorCache binds. Each row has the shape that
     * class's load builds: a Long menu id and a Boolean grant flag.
     */
    static Object[][] getAncestorArray(long functionID, Connection conn, AppsContext ctx)
    {
        return (Object[][])s_functionAncestorCache.get(new Long(functionID), ctx);
    }

    public static final String getClassName()
    {
        return Function.class.getName();
    }

    /**
     * Every field goes through String.valueOf, so null columns print as "null", in the form
     * [class@hexhash $Revision... extends super {id,name,...,executable}]. The summed length only
     * sets the StringBuffer's starting capacity; 50 is a rough allowance for the fixed text, and
     * the buffer grows if the result is longer.
     */
    public String toString()
    {
        String className = Function.class.getName();
        String superString = super.toString();
        String function_id = String.valueOf(m_functionID);
        String function_name = String.valueOf(m_functionName);
        String context_dependence = String.valueOf(m_contextDependence);
        String maintenance_mode_support = String.valueOf(m_maintenanceModeSupport);
        String parameters = String.valueOf(m_parameters);
        String type = String.valueOf(m_type);
        String web_agent_name = String.valueOf(m_webAgentName);
        String web_host_name = String.valueOf(m_webHostName);
        String web_html_call = String.valueOf(m_webHTMLCall);
        String web_icon = String.valueOf(m_webIcon);
        String form_id = String.valueOf(m_formID);
        String executable = String.valueOf(m_executable);
        int length = 50 + className.length() + superString.length() + function_id.length() + function_name.length() + context_dependence.length() + maintenance_mode_support.length() + parameters.length() + type.length() + web_agent_name.length() + web_host_name.length() + web_html_call.length() + web_icon.length() + form_id.length() + executable.length();
        return (new StringBuffer(length)).append("[").append(className).append("@").append(Integer.toHexString(hashCode())).append(" $Revision: 120.5.12010000.3 $").append(" extends ").append(superString).append(" {").append(function_id).append(",").append(function_name).append(",").append(context_dependence).append(",").append(maintenance_mode_support).append(",").append(parameters).append(",").append(type).append(",").append(web_agent_name).append(",").append(web_host_name).append(",").append(web_html_call).append(",").append(web_icon).append(",").append(form_id).append(",").append(executable).append("}]").toString();
    }

}
