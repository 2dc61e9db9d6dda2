package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.util.URLEncoder;
import oracle.jdbc.OracleCallableStatement;

/**
 * Builds OBIEE saw.dll URLs. initialize must complete first; makeAccessURL and makeCallbackURL
 * otherwise throw MalformedURLException. The session language and locale are cached across
 * instances, keyed by NLS language and territory.
 */
public class OBIEEAccessor<T> extends AbstractExternalAppAccessor<T> {

    public final static String RCS_ID =
        "$Header: OBIEEAccessor.java 120.1.12010000.4 2010/04/11 07:10:48 devuser2 noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    private static final String OBIEE_URL_PROFILE = "FND_OBIEE_URL";
    // For identifying catalog name of a report
    private static final String OBIEE_REPORT_NAME_PARAM = "ItemName";
    // For identifying obiee function like 'Go'
    private static final String OBIEE_FUNCTION_PARAM =
        "obieeFunction";
    // For identifying using the language supported by OBIEE
    private static final String OBIEE_LANG_PARAM = "lang";
    // For identifying the locale used by the user
    private static final String OBIEE_LOCALE_PARAM = "locale";
    // Default value for obieeFunction param - used mostly for running catalog reports
    private static final String DEFAULT_FUNCTION = "Go";
    // Query to fetch obiee lang/locale information from FND helper which is exposed to the callable stmt
    private static final String LANG_INFO =
        "BEGIN   " + ":1 := FND_OBIEE_I18N.obiee_session_langcode();   " +
        ":2 := FND_OBIEE_I18N.obiee_session_locale(); END; ";

    /**
     * Used for HashMap Sync
     */
    private static final String syncOnThis = "";

    /**
     * Cache of language and locale keyed by NLS language and territory
     */
    private static HashMap<String, String> langMap =
        new HashMap<String, String>();
    /**
     * Both maps are read and written only under syncOnThis, and always updated together for the
     * same key.
     */
    private static HashMap<String, String> localeMap =
        new HashMap<String, String>();

    /**
     * Whether this instance is initialized
     */
    private volatile boolean inited = false;

    /**
     * Logger instance
     */
    private Log logger = null;

    /**
     * Obiee language for the user
     */
    private String sessionLang = null;

    /**
     * Locale for the session
     */
    private String sessionLocale = null;

    /**
     * Params which would make sense to EBS but not for OBIEE - remove these!!
     */
    private enum IgnoreParams {
        /**
         * Each constant holds a request parameter name that differs from the constant name, e.g.
         * RESP is resp_id and LANG3 is lang.
         */
        LANG1("lang_code"), LANG2("language_code"), LANG3("lang"),
        RESP("resp_id"), APPL("resp_app_id"),
        SECGRP("security_group_id"),
        FUNC("function_id"), PARAMS("params"), TXNID("transactionid");
        private String _name = null;
        IgnoreParams(String name) {
            _name = name;
        }
        
        public String getParamName() {
            return _name;
        }
    }

    /**
     * Initializes this instance by setting up the language/locale
     * @param ctx of type <code>WebAppsContext</code>
     * @param externalContext of type <code>T</code>
     */
    public void initialize(WebAppsContext ctx, T externalContext) {
        super.initialize(ctx, externalContext);
        if (ctx == null) {
            throw new NullPointerException("Null context found !!");
        }
        // Instance logger taken from the context
        logger = ctx.getLog();
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "Begin initialize(WebAppsContext, T)",
                         Log.PROCEDURE);
        }
        // First check in the map to see if this map is cached
        String key =
            ctx.getEnvironmentStore().getEnv("NLS_LANGUAGE") + "." + ctx.getEnvironmentStore().getEnv("NLS_TERRITORY");
        String lang = null;
        String locale = null;
        // Lookup and store are separate locked blocks. Two threads missing the same key both run
        // the query, and the later store wins.
        synchronized (syncOnThis) {
            lang = langMap.get(key);
            locale = localeMap.get(key);
        }
        // A null or empty value for either entry is a miss. A null returned by the database is
        // cached but queried again on the next initialize.
        if (lang == null || "".equals(lang) || locale == null ||
            "".equals(locale)) {
            OracleCallableStatement stmt = null;
            Connection conn = ctx.getJDBCConnection();
            if (logger.test(this, Log.STATEMENT)) {
                logger.write(this,
                             "Cache miss. About to execute LANG_INFO sql",
                             Log.STATEMENT);
            }

            try {
                // Both out params are VARCHAR with a maximum length of 80.
                stmt = (OracleCallableStatement)conn.prepareCall(LANG_INFO);
                stmt.registerOutParameter(1, Types.VARCHAR,
                                          0, 80);
                stmt.registerOutParameter(2, Types.VARCHAR,
                                          0, 80);
                stmt.execute();
                sessionLang = stmt.getString(1);
                sessionLocale = stmt.getString(2);
            } catch (Exception e) {
                if (logger.test(this, Log.EXCEPTION)) {
                    logger.write(this,
                                 "Exception while executing LANG_INFO: " +
                                 e.getMessage(), Log.EXCEPTION);
                }
                // We must throw this exception so that the caller knows something is wrong.
                // It is not safe to continue as we would be proceeding with invalid langs
                throw new RuntimeException(e);
            } finally {
                // The statement and connection are released on success and failure alike, and
                // close errors are ignored.
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception e) {
                        // do not do anything
                    }
                    stmt = null;
                }
                ctx.releaseJDBCConnection();
            }
            // Reached only after a successful query. A failure leaves the cache and inited
            // unchanged.
            synchronized (syncOnThis) {
                langMap.put(key, sessionLang);
                localeMap.put(key, sessionLocale);
            }

        } else {
            if (logger.test(this, Log.STATEMENT)) {
                logger.write(this, "Found language and locale in cache",
                             Log.STATEMENT);
            }
            sessionLang = lang;
            sessionLocale = locale;
        }
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this,
                         "Initialization completed successfully. Locale: " +
                         sessionLocale + ", Lanuage: " + sessionLang,
                         Log.STATEMENT);
        }
        // If the control reached this point, we have successfully initialized
        // this plugin
        inited = true;
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "End initialize(WebAppsContext, T)",
                         Log.PROCEDURE);
        }
    }

    /**
     * Formats the parameters passed as part of the URL, in the web catalog
     * name field, on the EBS side to suit OBIEE's needs. Effectively, this
     * method forms the URL which will be directly passed on to OBIEE - that is
     * the action URL
     * @param ctx web application context
     * @param params the map of param name/values of a report. Includes
     * <code> cmdkey </code> and ACF params and OBIEE specific params.
     * @throws MalformedURLException
     * @throws UnsupportedEncodingException
     * @return AccessURL the formatted URL
     */
    public String makeAccessURL(WebAppsContext ctx,
                                Map<String, String> params) throws MalformedURLException,
                                                                 UnsupportedEncodingException {
        // inited is volatile, so a flag set by initialize in another thread is seen here.
        if (!inited) {
            throw new MalformedURLException("This instance of OBIEEAccessor is not initialized !!");
        }
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "Begin accessURL(WebAppsContext, Map)",
                         Log.PROCEDURE);
        }
        if (ctx == null) {
            throw new RuntimeException("Null Context found !!");
        }
        StringBuffer buff = new StringBuffer(1000);
        // First append the base url to the buffer
        buff.append(formatBaseUrl(ctx));
        // Format the other params now
        buff.append(formatParams(params,
                                 ctx)); // This is the crux of the work for this method
        // Now append the ACF
        buff.append(formatAcf(ctx));
        // Now append the language information
        buff.append(formatLang(ctx));
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "Access URL Constructed : " + buff.toString(),
                         Log.STATEMENT);
        }
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "End accessURL(WebAppsContext, Map)",
                         Log.PROCEDURE);
        }
        return buff.toString();
    }

    /**
     * For OBIEE, there is no callback as such
     * @param ctx web application context
     * @param params the request parameters map
     * @throws MalformedURLException
     * @throws UnsupportedEncodingException
     */
    public String makeCallbackURL(WebAppsContext ctx,
                                  Map<String, String> params) throws MalformedURLException,
                                                                    UnsupportedEncodingException {
        // Checked only so callers get the same failure as makeAccessURL; OBIEE has no callback
        // URL.
        if (!inited) {
            throw new MalformedURLException("This instance of OBIEEAccessor is not initialized !!");
        }
        return "";
    }

    /**
     * Authorization check for OBIEE reports
     * @param ctx web application context
     * @return boolean true
     */
    public boolean isAuthorized(WebAppsContext ctx) {
        return true;
    }

    /**
     * Parsed and encodes the url string
     * @param ctx web application context
     * @param url
     * @throws UnsupportedEncodingException
     * @return the encoded Url
     */
    protected String getEncoded(WebAppsContext ctx,
                                String url) throws UnsupportedEncodingException {
        String encodedUrl = null;
        encodedUrl =
                oracle.apps.fnd.util.URLEncoder.encode(url, "UTF-8");
        return encodedUrl;
    }

    /**
     * Formats the base url as specified by the profile "FND_OBIEE_URL" and
     * appends "/analytics/saw.dll?" to the profile value and returns that
     * value. If there is no value for the url, a <code>MalformedURLException</code> is
     * thrown.
     * @param ctx the applications context
     * @throws MalformedURLException
     * @return the full base url
     */
    private String formatBaseUrl(WebAppsContext ctx) throws MalformedURLException {
        String baseUrl = ctx.getProfileStore().getProfile(OBIEE_URL_PROFILE);
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this,
                         "OBIEE Base Url found in getBaseUrl(WebAppsContext) : " +
                         baseUrl, Log.STATEMENT);
        }
        if (baseUrl == null || "".equals(baseUrl)) {
            throw new MalformedURLException("OBIEE server URL is undefined !!");
        } else {
            return (baseUrl + "/analytics/saw.dll?");
        }
    }

    /**
     * Formats the parameters passed for OBIEE. The map holds both OBIEE
     * params and EBS params, so the EBS params are trimmed first
     * @param params a map of OBIEE params and EBS params
     * @throws MalformedURLException
     * @param ctx web application context
     * @throws UnsupportedEncodingException
     * @return the formatted params string
     */
    private String formatParams(Map<String, String> params,
                                WebAppsContext ctx) throws MalformedURLException,
                                                           UnsupportedEncodingException {
        // A null or empty map fails before any EBS params are trimmed.
        if (params == null || params.isEmpty()) {
            throw new MalformedURLException("Null URL Params !!");
        }
        // To store the formatted params
        StringBuffer buff = new StringBuffer(1000);
        // Now remove all unnecessary EBS params
        Map<String, String> tempParams = trimEbsParams(params);
        // reportName is only logged. ItemName stays in tempParams and is emitted with the other
        // params.
        String reportName =
            tempParams.get(OBIEE_REPORT_NAME_PARAM); // this is webcatalog name
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this,
                         "OBIEE Report Name found in formatParams(Map) : " +
                         reportName, Log.STATEMENT);
        }
        // Set the function in obiee from param "obieeFunction" - else use DEFAULT_FUNCTION which is "Go"
        String action = tempParams.get(OBIEE_FUNCTION_PARAM);
        // The function is appended right after '?' with no name and no encoding.
        if (action == null || "".equalsIgnoreCase(action)) {
            action = DEFAULT_FUNCTION;
        }
        buff.append(action);
        // This is to ensure that if this param is present, it should not
        // be added to the params
        tempParams.remove(OBIEE_FUNCTION_PARAM);
        tempParams.remove(OBIEE_FUNCTION_PARAM);
        Iterator<Map.Entry<String, String>> iter =
            tempParams.entrySet().iterator();
        // Keys are written unencoded, in the map's iteration order.
        while (iter.hasNext()) {
            buff.append("&");
            Map.Entry<String, String> aPair = iter.next();
            // The params are passed as is, with no change to the name
            // NOTE: The name *must* be the same as the variables used on the OBIEE side. Else this will not work!!
            buff.append(aPair.getKey()).append("=");
            // The value must be encoded
            buff.append(getEncoded(ctx, getDecoded(ctx, aPair.getValue())));
        }
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "OBIEE Report Params found in formatParams(Map) : " +
                         buff.toString(), Log.STATEMENT);
        }
        return buff.toString();
    }

    /**
     * Formats the ACF used in the OBIEE report
     * @param ctx web application context
     * @return String the formated ACF
     */
    private String formatAcf(WebAppsContext ctx) {
        StringBuffer buff = new StringBuffer(100);
        buff.append("&acf="); // ACF param is always acf for OBIEE
        // ACF order is resp_id, resp_app_id, security_group_id
        // Even if securityGroupId is -1, just supply the value
        buff.append(ctx.getRespId()).append(ctx.getRespApplId()).append(ctx.getSecurityGroupID());
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this,
                         "OBIEE Report ACF found in formatAcf(WebAppsContext) : " +
                         buff.toString(), Log.STATEMENT);
        }
        return buff.toString();
    }

    /**
     * Formats the language params for OBIEE
     * @return params containing the language information
     * @param ctx web application context
     */
    private String formatLang(WebAppsContext ctx) {
        // The defaults en and en-us apply when the database gave no value. Both values are
        // appended unencoded.
        String lang = "en";
        String locale = "en-us";
        if (sessionLang != null && !"".equals(sessionLang)) {
            lang = sessionLang;
        }
        if (sessionLocale != null && !"".equals(sessionLocale)) {
            locale = sessionLocale;
        }
        StringBuffer buff = new StringBuffer(100);
        buff.append("&").append(OBIEE_LANG_PARAM).append("=").append(lang);
        buff.append("&").append(OBIEE_LOCALE_PARAM).append("=").append(locale);
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this,
                         "OBIEE language information in formatLang(WebAppsContext) : " +
                         buff.toString(), Log.STATEMENT);
        }
        return buff.toString();
    }

}
