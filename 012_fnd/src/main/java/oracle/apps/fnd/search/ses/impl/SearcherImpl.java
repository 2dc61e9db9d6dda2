/*
 * Runs full-text searches against an SES query web service on behalf of an applications user, and
 * keeps the stored searchable-object metadata in step with the groups and attributes that SES
 * reports. A caller registers field filters through addFilter, addFilters or the condition-map
 * overloads, then calls search. Search makes sure the session holds a proxy logged in for the
 * current visibility level and context key, builds the data groups, filters and field lists, calls
 * the service and wraps the result with hit metadata before running post-query plugins. The SOAP
 * URL, session timeout and proxy credentials are static and are loaded once from profiles and the
 * vault. Filters and retrieved fields depend on the search engine references that synchMetaData
 * writes into the metadata.
 */
package oracle.apps.fnd.search.ses.impl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.LangInfo;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.search.HitsMetaData;
import oracle.apps.fnd.search.PostQueryProcessor;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchException;
import oracle.apps.fnd.search.SearchHits;
import oracle.apps.fnd.search.SearchSecurityException;
import oracle.apps.fnd.search.impl.AbstractSearcher;
import oracle.apps.fnd.search.impl.ContextSecurableSearchPlugin;
import oracle.apps.fnd.search.impl.FieldFilter;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.meta.impl.VOReader;
import oracle.apps.fnd.search.ses.admin.SESAdmin;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.jbo.CustomClassNotFoundException;
import oracle.jbo.InvalidDefNameException;
import oracle.jbo.NoDefException;
import oracle.jdbc.OracleCallableStatement;
import oracle.search.query.webservice.client.Attribute;
import oracle.search.query.webservice.client.DataGroup;
import oracle.search.query.webservice.client.Filter;
import oracle.search.query.webservice.client.OracleResultContainer;
import oracle.search.query.webservice.client.OracleSearchResult;
import oracle.search.query.webservice.client.OracleSearchService;
import oracle.search.query.webservice.client.SortAttribute;
import oracle.search.query.webservice.client.Status;

/**
 * Implementation of AppsSearcher for Oracle SES
 *
 */
public class SearcherImpl extends AbstractSearcher {

    /**
     * Besides being recorded at class load, this string is the log source object that the static
     * and private helpers pass to Log.test and Log.write.
     */
    public static final String RCS_ID = "$Header: SearcherImpl.java 120.35.12010000.23 2010/04/22 14:35:37 svedi ship $";
    /**
     * The value is kept in a static final field so the recording call runs once, during static
     * initialization of the class.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.ses.impl");


    /**
     * Empty until getSOAPUrl stores the profile value with the query path appended. The
     * synchronized blocks lock on whatever String this field holds at that moment.
     */
    public static String SOAP_URL = "";
    /**
     * Empty until getProxyCredentials succeeds. Callers treat an empty user name as "credentials
     * not loaded yet" and test it while holding a lock on this field.
     */
    public static String SES_PROXY_USERNAME = "";
    /**
     * Filled together with the user name and only after both vault values were found non-empty. It
     * is passed as is to proxyLogin.
     */
    public static String SES_PROXY_PASSWORD = "";
    //Idle timeout for the user's SES proxy session, read from FND_SEARCH_SESSION_TIMEOUT.
    public static String SESSION_TIMEOUT = "";

    /**
     * A PL/SQL block with one OUT bind. getSOAPUrl registers it as a VARCHAR of up to 1024
     * characters.
     */
    private static String URL_PROFILE_STMT =
        "begin fnd_profile.get('FND_SEARCH_SES_URL', :1); end;";
    /**
     * Same pattern as the URL statement. getLoginTimeout registers the bind as an INTEGER but
     * reads it back as text.
     */
    private static String TIMEOUT_PROFILE_STMT =
        "begin fnd_profile.get('FND_SEARCH_SESSION_TIMEOUT', :1); end;";

    /**
     * Visibility level that makes the proxy login user-plus-context-key specific and makes a
     * change of context key force a new login.
     */
    private static String CONTEXT = "CONTEXT";

    /**
     * Holds the list built by the last successful getDataGroups call. It starts as an empty array
     * rather than null, so the field-retrieval helpers for "All" use whatever this holds. In the
     * "All" branch of search, Java evaluates call arguments left to right, so getDataGroups(ctx)
     * fills this field before getField2Retrieve(ctx) or getFieldNames2Retrieve(ctx) reads it.
     */
    private DataGroup[] datagroups = new DataGroup[0];
    /**
     * Field name to FieldFilter. A later filter with the same name replaces the earlier one.
     * Nothing in this class removes entries, so filters stay in effect for every later search made
     * on the same instance.
     */
    private HashMap filters = new HashMap();
    public static HashMap groupHitsMap = new HashMap();
    public static String prevSearchText = null;
    /**
     * Global profile whose value, when set and non-empty, is appended to SES group names after a
     * colon: a group "Orders" with suffix "S1" is addressed as "Orders:S1". The same suffix is
     * stripped again when SES group names are mapped back.
     */
    private static String NAME_SUFFIX = "FND_SEARCH_NAME_SUFFIX";

    /**
     * Registers a field filter with the specified name, value, data type
     * and operator
     */
    public void addFilter(final String filterName, final String filterValue, final String dataType,
                          final String operator) {
        // Stores a new FieldFilter under filterName, replacing any filter already registered for
        // that field. Only fields with a search engine reference become SES filters in getFilters.
        filters.put(filterName, new FieldFilter(filterName, filterValue, dataType, operator));
    }


    @Override
    public void addFilters(final Map filters) {
        // Entries are merged into the same map as addFilter. getFilters casts keys to String and
        // values to FieldFilter, so the caller's map must hold exactly those types.
        this.filters.putAll(filters);
    }

    /**
     * Decides whether the language argument is sent to SES. The object named "All" (compared
     * ignoring case) always counts as enabled. A single object is enabled only when it declares a
     * language field name. A group is enabled if any descendant is, found by recursion, so a group
     * with no children yields false.
     */
    private boolean isMLSEnabled(SearchableObject so) {
        if (so.getName().equalsIgnoreCase("All")) {
            // search across all groups
            return true;
        } else if (!so.isGroup()) {
            // single VO search
            return (so.getLanguageFieldName() != null);
        } else {
            // a group: enabled if any child is
            Enumeration en = so.children();
            while (en.hasMoreElements()) {
                SearchableObject child = (SearchableObject)en.nextElement();
                if (isMLSEnabled(child)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Turns each condition into a field filter, then delegates to the unsorted search. Each key
     * must name a field of the document of the context's searchable object, and each value is cast
     * to String. The type "VARCHAR2" becomes "string" and gets the operator "contains". Every
     * other type keeps its name and gets "equals", so a NUMBER field with value "42" becomes a
     * NUMBER filter testing equality with "42".
     */
    public SearchHits search(final SearchContext ctx, final String query,
                             final Map conditions) throws SearchException {

        //First put all the filters in ctx into internal filters.

        Iterator itr = conditions.keySet().iterator();
        AbstractDocumentDefinition doc = ctx.getSearchableObject().getDocument();

        while (itr.hasNext()) {
            String key = (String)itr.next();
            FieldDefinition field = doc.getField(key);
            String dataType = field.getDataType();
            // Only the exact upper-case "VARCHAR2" is mapped here. A "CHAR" field therefore gets
            // the operator "equals" and is turned into type "string" later, in getFilters.
            if (dataType.equals("VARCHAR2"))
                dataType = "string";
            String operator;
            if (dataType.equals("string"))
                operator = "contains";
            else
                operator = "equals";
            addFilter(key, (String)conditions.get(key), dataType, operator);
        }
        return search(ctx, query);
    }

    /**
     * Same condition-to-filter conversion as the unsorted overload, but delegates to the sorted
     * search with the given columns and direction.
     */
    public SearchHits search(final SearchContext ctx, final String query, final Map conditions,
                             final String[] sortColumns,
                             final boolean isAsc) throws SearchException {
        //First put all the filters in ctx into internal filters.

        Iterator itr = conditions.keySet().iterator();
        AbstractDocumentDefinition doc = ctx.getSearchableObject().getDocument();

        while (itr.hasNext()) {
            String key = (String)itr.next();
            FieldDefinition field = doc.getField(key);
            String dataType = field.getDataType();
            if (dataType.equals("VARCHAR2"))
                dataType = "string";
            String operator;
            if (dataType.equals("string"))
                operator = "contains";
            else
                operator = "equals";
            // The filters are added to the instance map, so they also apply to any later search on
            // this searcher, not just this call.
            addFilter(key, (String)conditions.get(key), dataType, operator);
        }

        return search(ctx, query, sortColumns, isAsc);
    }


    /**
     * Resolve a search query and return the SES hits.
     *
     */
    public SearchHits search(final SearchContext ctx,
                             final String query) throws SearchException {
        // Flow of the unsorted search: validate the context, make sure the session has a proxy
        // logged in for the right visibility and context key, compute the result offset and
        // locale, call doOracleSearch either for one data group with filters or for all permitted
        // groups without filters, then fill the hit metadata and run post-query plugins.
        AppsContext appsCtx = (AppsContext)ctx.getAppsContext();
        if (appsCtx == null) {
            throw new SearchException("AppsContext is expected in the search context");
        }
        Log log = appsCtx.getLog();
        if (log.test(this, Log.PROCEDURE))
            log.write(this, "Start search(SearchContext)", Log.PROCEDURE);
        SearchableObject searchObj = null;
        try {

            // The session timeout is read from the profile only while the static string is still
            // empty, so one search in the JVM loads it and later ones skip the database call.
            synchronized (SearcherImpl.SESSION_TIMEOUT) {
                if (SESSION_TIMEOUT.length() == 0)
                    getLoginTimeout(((WebAppsContext)ctx.getAppsContext()).getJDBCConnection());
            }
            OracleSearchService proxy = null;
            SESSessionObject sesSession = null;
            // The session must be an SESSessionObject. Any other type fails the cast, and the
            // catch-all below wraps that failure in a SearchException.
            sesSession = (SESSessionObject)ctx.getSession();

            if (sesSession == null) {
                throw new SearchException("Search context has not been bound to a session object yet");
            }

            searchObj = ctx.getSearchableObject();
            if (searchObj == null) {
                throw new SearchException("No searchable object assigned to the context");
            }
            //Check if we are crossing context
            Object ctxKey = "";
            if (searchObj.isGroup() || (searchObj.getName().equalsIgnoreCase("All"))) {
                if (searchObj.getVisibilityLevel().equalsIgnoreCase(CONTEXT)) {
                    ctxKey = getCtxKey(ctx);
                }
            } else {
                Object plugin = searchObj.getSearchPlugin();
                if ((plugin instanceof ContextSecurableSearchPlugin) &&
                    ((ContextSecurableSearchPlugin)plugin).getContextType().equalsIgnoreCase("FULL")) {
                    ctxKey = getCtxKey(ctx);
                }
            }
            if (log.test(this, Log.PROCEDURE))
                log.write(this,
                          "Searchable Object: " + searchObj.getName() + " Visibility: " +
                          searchObj.getVisibilityLevel() + " ctxKey: " + ctxKey,
                          Log.PROCEDURE);
            // A new proxy login happens when the session reports a timeout, when the visibility
            // level differs from the one recorded at the last login, or, for CONTEXT visibility
            // only, when the context key differs. If no previous level was recorded (null),
            // equalsIgnoreCase returns false and a login happens. Otherwise the stored proxy is
            // reused without a network call.
            if (sesSession.isUserSessionTimeOut() ||
                !(searchObj.getVisibilityLevel().equalsIgnoreCase(sesSession.getPrevVisibilityLevel())) ||
                ((searchObj.getVisibilityLevel().equalsIgnoreCase(CONTEXT)) &&
                 !(ctxKey.equals(sesSession.getPrevContextKey())))) {
                //Build the proxy and login
                proxy = new OracleSearchService();

                //Set URL.
                if (searchObj.getIndexLocation() != null) {
                    // An index location on the searchable object overrides the global SES URL for
                    // this proxy.
                    proxy.setSoapURL(searchObj.getIndexLocation());
                } else {
                    synchronized (SearcherImpl.SOAP_URL) {
                        if (SOAP_URL.length() == 0 && log.test(this, Log.STATEMENT)) {
                            log.write(this, "Call getSOAPUrl", Log.STATEMENT);
                        }
                        // getSOAPUrl runs on every login that has no index location, not only when
                        // SOAP_URL is empty. The emptiness test above only gates the log line.
                        getSOAPUrl(((WebAppsContext)ctx.getAppsContext()).getJDBCConnection());
                    }
                    proxy.setSoapURL(SOAP_URL);
                }
                //Set username and password
                synchronized (SearcherImpl.SES_PROXY_USERNAME) {
                    // Credentials are fetched from the vault only while the cached user name is
                    // empty. After the first success every later login reuses the static pair.
                    if (SES_PROXY_USERNAME.length() == 0) {
                        if (log.test(this, Log.STATEMENT)) {
                            log.write(this, "Call getProxyCredentials", Log.STATEMENT);
                        }
                        getProxyCredentials((WebAppsContext)ctx.getAppsContext());
                    }
                }
                //Login Proxy
                String user = "";
                if (searchObj.getVisibilityLevel().equalsIgnoreCase(CONTEXT)) {
                    // For CONTEXT visibility the SES search user carries the context, so user U in
                    // context K logs in as "U#K". This is why a context change forces a new login
                    // above.
                    user = ((WebAppsContext)ctx.getAppsContext()).getUserName() + "#" + ctxKey;
                } else {
                    user = ((WebAppsContext)ctx.getAppsContext()).getUserName();
                }
                if (log.test(this, Log.STATEMENT)) {
                    log.write(this, "Call proxy.proxyLogin with user " + user, Log.STATEMENT);
                }
                // The proxy account logs in on behalf of the search user. Any status text other
                // than "successful" ends the search with a SearchSecurityException.
                Status status = proxy.proxyLogin(SES_PROXY_USERNAME, SES_PROXY_PASSWORD, user);
                if (!status.getStatus().equals("successful")) {
                    if (log.test(this, Log.EXCEPTION)) {
                        log.write(this, "Failed in proxy.proxyLogin", Log.EXCEPTION);
                    }
                    throw new SearchSecurityException("SES Proxy Login failed as proxy user " +
                                                      SES_PROXY_USERNAME + " and search user " +
                                                      ((WebAppsContext)ctx.getAppsContext()).getUserName());
                }

                //Set the proxy in the current Session, with the level and key it logged in for
                sesSession.setUserProxy(proxy);
                // The level and key recorded here are what the next call compares against when it
                // decides whether to log in again.
                sesSession.setPrevVisibilityLevel(searchObj.getVisibilityLevel());
                sesSession.setPrevContextKey(ctxKey);
            } else {
                // The stored proxy is used as is. Nothing here checks that it is non-null, so the
                // session must already hold one whenever the login test above is false.
                proxy = sesSession.getUserProxy();
            }
            //Now get the hits meta data
            HitsMetaData hmd = this.getHitsMetaData();
            // Timing starts after the proxy is ready, so the time reported in the hit metadata
            // excludes any login.
            long timeStart = System.currentTimeMillis();
            SearchableObject so = ctx.getSearchableObject();
            int start = 0;
            // SES offsets are 1-based. Page 3 with a page size of 10 gives (3 - 1) * 10 + 1 = 21,
            // and page 1 gives 1. A page of 0 or less leaves start at 0.
            if (hmd.getPage() > 0) {
                start = (hmd.getPage() - 1) * ctx.getSearchableObject().getPageSize() + 1;
            }

            LangInfo langInfo = appsCtx.getCurrLangInfo();

            String javaLocale = null;
            // Without language info the locale stays null and is passed to SES as null.
            if (langInfo != null) {
                langInfo.getNLSLanguage();
                String nlsTerritory = langInfo.getNLSTerritory();
                String langCode = appsCtx.getCurrLangCode();
                // The ISO language string is derived from the current language code and the NLS
                // territory.
                javaLocale = EbsUtil.getISOLang(langCode, nlsTerritory);

            }

            boolean isMLSEnabled = isMLSEnabled(so);

            // Both lines are written at EXCEPTION level without a Log.test guard, so they are
            // logged on every search.
            log.write(this, "javaLocale: " + javaLocale, Log.EXCEPTION);
            log.write(this, "isMLSEnabled " + isMLSEnabled, Log.EXCEPTION);

            OracleSearchResult results;
            // Any object other than "All" is searched as a single data group, with the registered
            // filters and only the first two characters of the locale as the language. "All"
            // searches every group the user is granted through getDataGroups, without filters and
            // with the full locale as the language.
            if (!(so.toString()).equalsIgnoreCase("All")) {
                DataGroup[] dataGroup = null;
                dataGroup = getDataGroup(ctx);
                // The group is addressed by name, and getDataGroup builds that name from the
                // object's display name and the suffix profile.
                if (dataGroup == null) {
                    throw new SearchException("Group " + ctx.getSearchableObject().getName() +
                                              " doesn't exist in SES");
                }
                results = proxy.doOracleSearch(query, new Integer(start),
                                               new Integer(so.getPageSize()), false,
                                               false,
                                               dataGroup,
                                               javaLocale,
                                               isMLSEnabled ? javaLocale.substring(0, 2) : null,
                                               true,
                                               null,
                                               getFilters(ctx),
                                               getField2Retrieve(ctx));
            } else {
                results = proxy.doOracleSearch(query, new Integer(start),
                                               new Integer(so.getPageSize()), true,
                                               false,
                                               getDataGroups(ctx),
                                               javaLocale,
                                               isMLSEnabled ? javaLocale : null,
                                               true,
                                               null, null,
                                               getField2Retrieve(
                                                   ctx));
            }
            log.write(this,
                      "Estimated hit count = " + results.getEstimatedHitCount() +
                      " Number of hits returned = " + results.getDocsReturned().intValue(),
                      Log.EXCEPTION);

            // The session timestamp is updated only after the service call has returned, so a
            // failed search leaves it unchanged.
            sesSession.updateUserTimestamp();

            hmd.setTimeSpent(System.currentTimeMillis() - timeStart);
            hmd.setSearchableObject(so);
            hmd.setQuery(query);

            // The hit count and alternative keywords from SES are written into the same metadata
            // object that is handed to the hits.
            hmd = updateHitsMetaData(results, hmd);

            SesResultHits hits = new SesResultHits(ctx, results, hmd);

            //Process any plug in
            postQueryProcessGroup(ctx, so, hits);
            return hits;
        } catch (SearchException e) {
            // SearchExceptions, including the login and missing-group cases above, pass through
            // unchanged. Any other Throwable is logged with the object name, the query and the
            // stack trace, then wrapped.
            throw e;
        } catch (Throwable e) {
            if (log.test(this, Log.EXCEPTION)) {
                log.write(this, "Unknown AppSearch Error: ", Log.EXCEPTION);
                if (searchObj != null) {
                    log.write(this, "Searchable Object: " + searchObj.getName(), Log.EXCEPTION);
                } else {
                    log.write(this, "No Searchable Object found in the context!", Log.EXCEPTION);
                }
                log.write(this, "Query: " + query, Log.EXCEPTION);
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                log.write(this, "Error Stack : " + sw.toString(), Log.EXCEPTION);
            }
            throw new SearchException(e);
        } finally {
            if (log.test(this, Log.PROCEDURE))
                log.write(this, "End search(SearchContext)", Log.PROCEDURE);
        }

    }


    /**
     * Resolve a search query and return the SES hits, sorted by the first
     * of the given columns.
     *
     */
    public SearchHits search(final SearchContext ctx, final String query,
                             final String[] sortColumns,
                             final boolean isAsc) throws SearchException {
        // Sorted variant of search. Context checks, proxy login, offset and locale handling match
        // the unsorted method. It calls doOracleOrganizedSearch instead, passes field binding
        // names rather than attribute ids as the fields to retrieve, and sends a one-element sort
        // array.
        AppsContext appsCtx = (AppsContext)ctx.getAppsContext();
        if (appsCtx == null) {
            throw new SearchException("AppsContext is expected in the search context");
        }
        Log log = appsCtx.getLog();
        if (log.test(this, Log.PROCEDURE))
            log.write(this, "Start search(SearchContext,String,String[],boolean)", Log.PROCEDURE);
        SearchableObject searchObj = null;
        try {

            synchronized (SearcherImpl.SESSION_TIMEOUT) {
                if (SESSION_TIMEOUT.length() == 0)
                    getLoginTimeout(((WebAppsContext)ctx.getAppsContext()).getJDBCConnection());
            }
            OracleSearchService proxy;
            SESSessionObject sesSession;
            sesSession = (SESSessionObject)ctx.getSession();

            if (sesSession == null) {
                throw new SearchException("Search context has not been bound to a session object yet");
            }

            searchObj = ctx.getSearchableObject();
            if (searchObj == null) {
                throw new SearchException("No searchable object assigned to the context");
            }
            //Check if we are crossing context
            Object ctxKey = "";
            if (searchObj.isGroup() || (searchObj.getName().equalsIgnoreCase("All"))) {
                if (searchObj.getVisibilityLevel().equalsIgnoreCase(CONTEXT)) {
                    ctxKey = getCtxKey(ctx);
                }
            } else {
                Object plugin = searchObj.getSearchPlugin();
                if ((plugin instanceof ContextSecurableSearchPlugin) &&
                    ((ContextSecurableSearchPlugin)plugin).getContextType().equalsIgnoreCase("FULL")) {
                    ctxKey = getCtxKey(ctx);
                }
            }
            if (log.test(this, Log.PROCEDURE))
                log.write(this,
                          "Searchable Object: " + searchObj.getName() + " Visibility: " +
                          searchObj.getVisibilityLevel() + " ctxKey: " + ctxKey,
                          Log.PROCEDURE);
            // Same re-login rule as the unsorted search: a timeout, a changed visibility level, or
            // a changed context key under CONTEXT visibility all trigger a new proxy login.
            if (sesSession.isUserSessionTimeOut() ||
                !(searchObj.getVisibilityLevel().equalsIgnoreCase(sesSession.getPrevVisibilityLevel())) ||
                ((searchObj.getVisibilityLevel().equalsIgnoreCase(CONTEXT)) &&
                 !(ctxKey.equals(sesSession.getPrevContextKey())))) {
                //Build the proxy and login
                proxy = new OracleSearchService();

                //Set URL.
                if (searchObj.getIndexLocation() != null) {
                    proxy.setSoapURL(searchObj.getIndexLocation());
                } else {
                    synchronized (SearcherImpl.SOAP_URL) {
                        if (SOAP_URL.length() == 0 && log.test(this, Log.STATEMENT)) {
                            log.write(this, "Call getSOAPUrl", Log.STATEMENT);
                        }
                        // As in the unsorted search, the profile is re-read on every login without
                        // an index location, and the emptiness test only gates logging.
                        getSOAPUrl(((WebAppsContext)ctx.getAppsContext()).getJDBCConnection());
                    }
                    proxy.setSoapURL(SOAP_URL);
                }
                //Set username and password
                synchronized (SearcherImpl.SES_PROXY_USERNAME) {
                    if (SES_PROXY_USERNAME.length() == 0) {
                        if (log.test(this, Log.STATEMENT)) {
                            log.write(this, "Call getProxyCredentials", Log.STATEMENT);
                        }
                        getProxyCredentials((WebAppsContext)ctx.getAppsContext());
                    }
                }
                //Login Proxy
                String user = "";
                if (searchObj.getVisibilityLevel().equalsIgnoreCase(CONTEXT)) {
                    user = ((WebAppsContext)ctx.getAppsContext()).getUserName() + "#" + ctxKey;
                } else {
                    user = ((WebAppsContext)ctx.getAppsContext()).getUserName();
                }
                if (log.test(this, Log.STATEMENT)) {
                    log.write(this, "Call proxy.proxyLogin with user " + user, Log.STATEMENT);
                }
                // Proxy login on behalf of the search user. The resulting proxy replaces the one
                // in the session only after a "successful" status.
                Status status = proxy.proxyLogin(SES_PROXY_USERNAME, SES_PROXY_PASSWORD, user);
                if (!status.getStatus().equals("successful")) {
                    if (log.test(this, Log.EXCEPTION)) {
                        log.write(this, "Failed in proxy.proxyLogin", Log.EXCEPTION);
                    }
                    throw new SearchSecurityException("SES Proxy Login failed as proxy user " +
                                                      SES_PROXY_USERNAME + " and search user " +
                                                      ((WebAppsContext)ctx.getAppsContext()).getUserName());
                }

                //Set the proxy in the current Session, with the level and key it logged in for
                sesSession.setUserProxy(proxy);
                sesSession.setPrevVisibilityLevel(searchObj.getVisibilityLevel());
                sesSession.setPrevContextKey(ctxKey);
            } else {
                proxy = sesSession.getUserProxy();
            }
            //Now get the hits meta data
            HitsMetaData hmd = this.getHitsMetaData();
            long timeStart = System.currentTimeMillis();
            SearchableObject so = ctx.getSearchableObject();
            int start = 0;
            // Same 1-based offset as the unsorted search: page 2 with a page size of 25 gives
            // start 26.
            if (hmd.getPage() > 0) {
                start = (hmd.getPage() - 1) * ctx.getSearchableObject().getPageSize() + 1;
            }

            LangInfo langInfo = appsCtx.getCurrLangInfo();

            String javaLocale = null;
            if (langInfo != null) {
                langInfo.getNLSLanguage();
                String nlsTerritory = langInfo.getNLSTerritory();
                String langCode = appsCtx.getCurrLangCode();
                javaLocale = EbsUtil.getISOLang(langCode, nlsTerritory);

            }

            boolean isMLSEnabled = isMLSEnabled(so);

            log.write(this, "javaLocale: " + javaLocale, Log.EXCEPTION);
            log.write(this, "isMLSEnabled " + isMLSEnabled, Log.EXCEPTION);

            OracleResultContainer resultContainer;
            OracleSearchResult results;
            SortAttribute[] sortarray;
            // Only the first sort column is used, and any later entries are ignored. With no
            // columns the array still has length one but holds null.
            sortarray = new SortAttribute[1];
            if ((sortColumns != null) && (sortColumns.length > 0)) {
                sortarray[0] = new SortAttribute(sortColumns[0]);
                sortarray[0].setIsAscending(isAsc);
                log.write(this,
                          "SortColumn = " + sortColumns[0] + " , SortOrder = " + isAsc,
                          Log.PROCEDURE);
            } else {
                sortarray[0] = null;
                log.write(this, "SortColumn = null , SortOrder = null", Log.PROCEDURE);
            }

            // The branches mirror the unsorted search: a single named group with filters and a
            // two-letter language, or every granted group without filters and with the full
            // locale. Here the fields are named by binding through getFieldNames2Retrieve.
            if (!(so.toString()).equalsIgnoreCase("All")) {
                DataGroup[] dataGroup = null;
                dataGroup = getDataGroup(ctx);
                if (dataGroup == null) {
                    throw new SearchException("Group " + ctx.getSearchableObject().getName() +
                                              " doesn't exist in SES");
                }

                // The second argument 100 is passed as given. The page size is still taken from
                // the searchable object.
                resultContainer =
                        proxy.doOracleOrganizedSearch(query, new Integer(100), new Integer(start),
                                                      new Integer(so.getPageSize()), false,
                                                      false,
                                                      dataGroup, javaLocale,
                                                      isMLSEnabled ? javaLocale.substring(0, 2) : null, true, null,
                                                      getFilters(ctx),
                                                      getFieldNames2Retrieve(
                                                          ctx), null, null, sortarray,
                                                      null);
                // Only the plain search result is taken from the container, and the hit metadata
                // and hits are built from it exactly as in the unsorted search.
                results = resultContainer.getSearchResult();
            } else {
                resultContainer =
                        proxy.doOracleOrganizedSearch(query, new Integer(100), new Integer(start),
                                                      new Integer(so.getPageSize()), true,
                                                      false,
                                                      getDataGroups(ctx), javaLocale,
                                                      isMLSEnabled ? javaLocale : null, true, null, null,
                                                      getFieldNames2Retrieve(
                                                          ctx), null, null, sortarray,
                                                      null);
                results = resultContainer.getSearchResult();
            }
            log.write(this,
                      "Estimated hit count = " + results.getEstimatedHitCount() +
                      " Number of hits returned = " + results.getDocsReturned().intValue(),
                      Log.EXCEPTION);

            sesSession.updateUserTimestamp();

            hmd.setTimeSpent(System.currentTimeMillis() - timeStart);
            hmd.setSearchableObject(so);
            hmd.setQuery(query);
            // Hit count and alternative keywords are copied into the metadata object before it is
            // attached to the hits.
            hmd = updateHitsMetaData(results, hmd);

            SesResultHits hits = new SesResultHits(ctx, results, hmd);

            //Process any plug in
            postQueryProcessGroup(ctx, so, hits);
            return hits;
        } catch (SearchException e) {
            // The error handling matches the unsorted search: SearchExceptions pass through, and
            // anything else is logged with its stack and wrapped.
            throw e;
        } catch (Throwable e) {
            if (log.test(this, Log.EXCEPTION)) {
                log.write(this, "Unknown AppSearch Error: ", Log.EXCEPTION);
                if (searchObj != null) {
                    log.write(this, "Searchable Object: " + searchObj.getName(), Log.EXCEPTION);
                } else {
                    log.write(this, "No Searchable Object found in the context!", Log.EXCEPTION);
                }
                log.write(this, "Query: " + query, Log.EXCEPTION);
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                log.write(this, "Error Stack : " + sw.toString(), Log.EXCEPTION);
            }
            throw new SearchException(e);
        } finally {
            if (log.test(this, Log.PROCEDURE))
                log.write(this, "End search(SearchContext,String,String[],boolean)",
                          Log.PROCEDURE);
        }

    }


    /**
     * Synchronizes the local searchable objects with the search engine.
     *
     * For every data group defined in SES the matching searchable object is
     * loaded and its search engine reference, as well as the references of
     * its fields, are updated to the SES group and attribute ids and saved.
     *
     * @param ctx SearchContext
     * @throws Exception In case of errors
     */
    public static void synchMetaData(SearchContext ctx) throws Exception {
        // Static and independent of any registered filters, so it can run without a searcher
        // instance. It needs a WebAppsContext, because the SOAP URL may have to be loaded through
        // its JDBC connection.
        AppsContext appsCtx = (AppsContext)ctx.getAppsContext();
        if (appsCtx == null) {
            throw new SearchException("Context has not be linked to an apps context - synchMetaDAta");
        }

        Log log = appsCtx.getLog();
        if (log.test(RCS_ID, Log.PROCEDURE))
            log.write(RCS_ID, "synchMetaData(SearchContext)", Log.PROCEDURE);
        OracleSearchService proxy = new OracleSearchService();

        // Unlike search, this loads the URL only when it is null or empty, and it always uses the
        // global URL even if objects declare an index location.
        synchronized (SOAP_URL) {
            if (SOAP_URL == null || SOAP_URL.length() == 0) {
                getSOAPUrl(((WebAppsContext)ctx.getAppsContext()).getJDBCConnection());
            }
        }
        proxy.setSoapURL(SOAP_URL);

        // Lists every data group the service reports. Each one is mapped back to a searchable
        // object, and groups that cannot be mapped or loaded are logged and skipped.
        DataGroup[] availableDgs = proxy.getDataGroups(null);
        // Reused one-element array, so each getAttributes call asks about exactly one data group.
        DataGroup[] dgs = new DataGroup[1];
        SearchableObject so = null;
        Attribute[] attrs;
        String groupName;
        String sesSuffix =
            EbsCommonUtil.getGlobalProfileValue(EbsUtil.getSearchContext(), NAME_SUFFIX);
        for (int i = 0; i < availableDgs.length; i++) {
            try {
                groupName = availableDgs[i].getGroupName();
                // Only the last ":" + suffix occurrence is cut: "Orders:S1" with suffix "S1"
                // becomes "Orders", while a name without the suffix is kept whole.
                if (sesSuffix != null && !("").equals(sesSuffix)) {
                    if (groupName.lastIndexOf(":" + sesSuffix) != -1)
                        groupName =
                                groupName.substring(0, groupName.lastIndexOf(":" + sesSuffix));
                }
                // The SES group name is translated to the searchable object name through VOReader
                // before the metadata is loaded.
                String objName = new VOReader().getName(groupName);
                log.write(RCS_ID, "synchMetaData: " + groupName + "  " + objName, Log.EXCEPTION);
                so = MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), objName);

            } catch (NoDefException e) {
                if (log.test(RCS_ID, Log.EXCEPTION)) {
                    log.write(RCS_ID, "Failed to load " + availableDgs[i].getGroupName(),
                              Log.EXCEPTION);
                }
                continue;
            } catch (InvalidDefNameException e) {
                if (log.test(RCS_ID, Log.EXCEPTION)) {
                    log.write(RCS_ID, "Failed to load " + availableDgs[i].getGroupName(),
                              Log.EXCEPTION);
                }
                continue;
            } catch (CustomClassNotFoundException e) {
                if (log.test(RCS_ID, Log.EXCEPTION)) {
                    log.write(RCS_ID, "Failed to load " + availableDgs[i].getGroupName(),
                              Log.EXCEPTION);
                }
                continue;
            } catch (Exception e) {
                if (log.test(RCS_ID, Log.EXCEPTION)) {
                    log.write(RCS_ID, "Failed to load " + availableDgs[i].getGroupName(),
                              Log.EXCEPTION);
                }
                continue;
            }
            if (so != null) {
                String ref;
                ref = availableDgs[i].getGroupID().toString();
                // The group id is stored as the object's search engine reference only when it
                // differs from the stored one.
                if (!ref.equals(so.getSearchEngineReference())) {
                    so.setSearchEngineReference(String.valueOf(availableDgs[i].getGroupID()));
                }
                // Attribute ids are copied only for single objects. Their fields are matched by
                // SES attribute name, and attributes with no name or no matching field are
                // ignored. Only this branch reaches MetaDataManager.save, so a reference changed
                // on a group object is not saved here.
                if (!so.isGroup()) {
                    dgs[0] = availableDgs[i];
                    attrs = proxy.getAttributes(null, dgs, null);
                    String fieldName;
                    FieldDefinitionImpl fd;
                    for (int j = 0; j < attrs.length; j++) {
                        fieldName = attrs[j].getName();
                        if (fieldName != null) {
                            fd =
                                    (FieldDefinitionImpl)so.getDocument().getField(fieldName);
                            if (fd != null) {
                                fd.setSearchEngineReference(String.valueOf(attrs[j].getId()));
                            }
                        }
                    }
                    // The save happens once per object, after all of its field references have
                    // been set.
                    MetaDataManager.save(ctx, so);
                }
            }
        }
        if (log.test(RCS_ID, Log.PROCEDURE))
            log.write(RCS_ID, "synchMetaData(SearchContext)", Log.PROCEDURE);
    }


    /**
     * getFilters
     *
     * This method returns query filters to be applied to a query (if any)
     * The filters are the ones registered with addFilter/addFilters whose
     * fields have a search engine reference.
     *
     * @param ctx AppsSearch context
     * @return Search engine specific filter objects.
     */

    private Filter[] getFilters(SearchContext ctx) throws SearchSecurityException {
        // Builds SES filters from the registered FieldFilters. Fields without a search engine
        // reference are left out, and null is returned when nothing remains, so the service
        // receives no filter array at all.
        List list = new ArrayList();
        SearchableObject so = ctx.getSearchableObject();
        AppsContext appsCtx = (AppsContext)ctx.getAppsContext();
        if (appsCtx == null) {
            throw new RuntimeException("Context has not be linked to an apps context - getFilters");
        }

        Log log = appsCtx.getLog();
        if (log.test(RCS_ID, Log.PROCEDURE))
            log.write(RCS_ID, "getFilters(SearchContext)", Log.PROCEDURE);


        // Each registered name is looked up in the document of the context's searchable object, so
        // filters registered for another object's fields depend on that lookup.
        for (Iterator iter = filters.keySet().iterator(); iter.hasNext();) {
            String name = (String)iter.next();
            FieldDefinitionImpl fdi =
                (FieldDefinitionImpl)so.getDocument().getField(name);

            String ser = fdi.getSearchEngineReference();
            if (ser != null) {
                FieldFilter ff = (FieldFilter)filters.get(name);
                String value = ff.getFieldValue();
                Filter filter = new Filter();

                // The search engine reference must be a decimal number. The one set by
                // synchMetaData is the SES attribute id.
                filter.setAttributeId(Integer.valueOf(ser));
                // Lower-casing lets "VARCHAR2", "varchar2" and "CHAR" all become "string". Other
                // types are passed lower-cased, so "NUMBER" becomes "number".
                String dataType = ff.getDataType().toLowerCase();
                if (dataType.equals("varchar2") || dataType.equals("char"))
                    dataType = "string";
                filter.setAttributeType(dataType);
                filter.setOperator(ff.getOperator());
                filter.setAttributeValue(value);
                list.add(filter);
                if (log.test(RCS_ID, Log.PROCEDURE))
                    log.write(RCS_ID,
                              "Filter Name: " + name + " Value: " + value + " Datatype: " +
                              dataType + " Operator: " + ff.getOperator(), Log.PROCEDURE);
            }
        }

        // Returning null rather than an empty array is what the service receives when no
        // registered filter has a search engine reference.
        if (list.size() == 0)
            return null;
        Filter[] sesFilters = new Filter[list.size()];
        for (int i = 0; i < sesFilters.length; i++)
            sesFilters[i] = (Filter)list.get(i);

        return sesFilters;
    }

    /**
     * Get the SES URL from the FND options
     * @param conn
     * @throws java.sql.SQLException
     */
    private static void getSOAPUrl(Connection conn) throws SQLException {
        OracleCallableStatement cs = null;

        try {
            // The profile is read through a PL/SQL block, and the statement is closed in finally
            // whatever happens.
            cs = (OracleCallableStatement)conn.prepareCall(URL_PROFILE_STMT);
            cs.registerOutParameter(1, Types.VARCHAR, 0, 1024);
            cs.execute();
            // An unset profile throws and leaves SOAP_URL as it was (it is also the lock of its
            // readers).
            String url = cs.getString(1);
            // An unset profile ends with a RuntimeException and leaves SOAP_URL unchanged, so the
            // next caller tries again.
            if (url == null) {
                throw new RuntimeException("FND profile option FND_SEARCH_SES_URL not set.");
            }
            // The profile holds the server base, and the fixed query path is appended: a profile
            // value V becomes V + "/search/query/OracleSearch".
            SOAP_URL = (url +
                        "/search/query/OracleSearch");
        } catch (SQLException e) {
            throw e;
        } finally {
            if (cs != null) {
                cs.close();
            }
        }
    }

    /**
     * Get the timeout interval for the SES proxy logins
     * @param conn
     * @throws java.sql.SQLException
     */
    private static void getLoginTimeout(Connection conn) throws SQLException {
        OracleCallableStatement cs = null;
        try {

            // Runs the timeout profile block on the caller's connection. The connection is not
            // released here.
            cs = (OracleCallableStatement)conn.prepareCall(TIMEOUT_PROFILE_STMT);
            cs.registerOutParameter(1, Types.INTEGER);
            cs.execute();
            // The INTEGER OUT bind is read back as text, and search only tests the string for
            // emptiness.
            SESSION_TIMEOUT = cs.getString(1);
            if (SESSION_TIMEOUT == null) {
                //Default when the profile is not set.
                SESSION_TIMEOUT = "1200";
            }
        } finally {
            try {
                if (cs != null)
                    cs.close();
            } catch (SQLException e) {
                throw e;
            }
        }
    }


    private static void getProxyCredentials(WebAppsContext webCtx) throws SearchSecurityException,
                                                                          SQLException {
        // Both vault values must be non-empty. If the user name is missing, the exception is
        // thrown before the password is read; the static caches stay empty until both are set.
        String username = SESAdmin.getVaultValue("FND_SEARCH_USERNAME", "USERNAME", webCtx);
        if ((username == null) || (username.equals(""))) {
            throw new SearchSecurityException("FND vault option FND_SEARCH_USERNAME not set.");
        }
        String password = SESAdmin.getVaultValue("FND_SEARCH_PASSWORD", "PASSWORD", webCtx);
        if ((password == null) || (password.equals(""))) {
            throw new SearchSecurityException("FND vault option FND_SEARCH_PASSWORD not set.");
        }
        // The password is stored before the user name because readers test the user name for
        // emptiness. By the time it is non-empty the password is already in place.
        SES_PROXY_PASSWORD = password;
        SES_PROXY_USERNAME = username;
    }

    /**
     * GetDataGroup
     *
     * Returns the data group of the searchable object in the context.
     *
     * @param ctx AppsSearch context
     * @return SES data group
     */
    private DataGroup[] getDataGroup(final SearchContext ctx) {
        // Builds the data group for a single searchable object by name only. A missing search
        // engine reference is just logged, so SES must know the group under its display name plus
        // the suffix.
        AppsContext appsCtx = (AppsContext)ctx.getAppsContext();
        Log log = appsCtx.getLog();

        SearchableObject so = ctx.getSearchableObject();
        DataGroup dg = new DataGroup();

        if ((so.getSearchEngineReference() == null) || (so.getSearchEngineReference().length() == 0)) {
            if (log.test(RCS_ID, Log.PROCEDURE))
                log.write(RCS_ID, "getDataGroup: null group returned", Log.PROCEDURE);
        }
        String sesSuffix =
            EbsCommonUtil.getGlobalProfileValue(ctx, NAME_SUFFIX);
        // The SES group name is the VOReader display name of the object name, so "Orders" with
        // display name "Sales Orders" and suffix "S1" becomes "Sales Orders:S1".
        String groupName = new VOReader().getDisplayName(so.getName());
        if (sesSuffix != null && !("").equals(sesSuffix))
            groupName = groupName + ":" + sesSuffix;
        dg.setGroupName(groupName);
        DataGroup[] dataGroups = new DataGroup[]{ dg };
        dataGroups[0] = dg;
        if (log.test(RCS_ID, Log.PROCEDURE)) {
            log.write(RCS_ID,
                      "getDataGroup: Group id returned is " + so.getSearchEngineReference(),
                      Log.PROCEDURE);
            log.write(RCS_ID, "getDataGroup: Group Name is " + so.getName(), Log.PROCEDURE);
            log.write(RCS_ID, "getDataGroup: Group Display Name is " + so.getDisplayName(),
                      Log.PROCEDURE);
            log.write(RCS_ID, "getDataGroup: Group Name set is " + groupName, Log.PROCEDURE);
            log.write(RCS_ID,
                      "getDataGroup: Map is " +
                      new VOReader().getDisplayName(so.getName()) + "  " +
                      so.getName(), Log.PROCEDURE);

        }
        // Always a one-element array, never null.
        return dataGroups;
    }


    /**
     * getDataGroups
     *
     * Returns the data groups that the user is authorized to. The User is determined from the Context
     *
     * @param searchContext SearchContext
     * @return SES data groups array
     * @throws SQLException In case of errors
     */

    private DataGroup[] getDataGroups(final SearchContext searchContext) throws SQLException {
        // Lists the data groups the current user is granted. It looks up the user's originating
        // system through the workflow directory, selects the active SESG menus granted globally,
        // to one of the user's roles or to one of the user's resource groups, and keeps only
        // groups whose searchable object loads.
        AppsContext appsCtx = (AppsContext)searchContext.getAppsContext();
        Log log = appsCtx.getLog();
        if (log.test(this, Log.PROCEDURE))
            log.write(this, "Start getDataGroups(SearchContext)", Log.PROCEDURE);
        ResultSet rs = null;
        String sqlString = new String();
        OracleCallableStatement cStmt = null;

        try {
            Connection conn = appsCtx.getJDBCConnection();
            String role = appsCtx.getUserName();

            String origSys = null;
            String origSysId = null;

            // The originating system and its id identify the user in the role subquery. A null or
            // empty system raises an OAException naming the user.
            String sql = "begin wf_directory.GetRoleOrigSysInfo(:1,:2,:3); end;";
            cStmt = (OracleCallableStatement)conn.prepareCall(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                              ResultSet.CONCUR_READ_ONLY);
            try {
                cStmt.registerOutParameter(2, Types.VARCHAR, 0, 300);
                cStmt.registerOutParameter(3, Types.INTEGER);
                cStmt.setString(1, role);
                cStmt.execute();
                origSys = cStmt.getString(2);
                // JDBC getInt returns 0 for a SQL NULL, so a missing id is bound as "0".
                origSysId = Integer.toString(cStmt.getInt(3));
                if (origSys == null || "".equals(origSys)) {
                    MessageToken[] tkns =
                    { new MessageToken("USER", role) };
                    throw new OAException("FND", "WF_USER_NOT_EXIST", tkns);
                }
            } catch (SQLException sqle) {
                // SQL errors from the directory call become an OAException carrying only the
                // message, and the statement is closed in the inner finally.
                throw new OAException(sqle.getMessage());
            } finally {
                if (cStmt != null)
                    cStmt.close();
            }
            // A grant counts when it has started, has no end date or ends on or after SYSDATE, and
            // is either GLOBAL or keyed to one of the user's workflow roles or to one of the
            // user's resource groups. Binds 1 and 4 are both the user name.
            sqlString = "SELECT m.menu_name as name,\n" +
                        "       m.user_menu_name as display_name \n" +
                        "FROM fnd_menus_vl m, fnd_grants g\n" +
                        "WHERE m.menu_id = g.menu_id\n" +
                        "      AND m.menu_name LIKE 'SESG%'\n" +
                        "      AND g.start_date <= SYSDATE\n" +
                        "      AND NVL(g.end_date, SYSDATE) >= SYSDATE\n" +
                        "      AND (g.grantee_type='GLOBAL' OR\n" +
                        "           g.grantee_key IN\n" +
                        "             (SELECT WUR.role_name\n" +
                        "                FROM WF_USER_ROLES WUR\n" +
                        "                 WHERE WUR.user_name = :1\n" +
                        "                    AND WUR.user_orig_system = :2\n" +
                        "                    AND WUR.user_orig_system_id= :3) OR\n" +
                        "           g.grantee_orig_system_id IN\n" +
                        "             (select jrgv.group_id\n" +
                        "                from jtf_rs_groups_vl jrgv,\n" +
                        "                jtf_rs_resource_extns_vl jrrev,\n" +
                        "                jtf_rs_group_members_vl jrgmv\n" +
                        "                  where jrgmv.resource_id=jrrev.resource_id\n" +
                        "                    and jrgmv.group_id=jrgv.group_id\n" +
                        "                    and jrrev.user_name = :4))";

            cStmt = (OracleCallableStatement)conn.prepareCall(sqlString,
                                                              ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                              ResultSet.CONCUR_UPDATABLE);
            cStmt.setString(1, role);
            cStmt.setString(2, origSys);
            cStmt.setString(3, origSysId);
            cStmt.setString(4, role);

            if (log.test(this, Log.STATEMENT)) {
                log.write(this, "Execute query " + sqlString, Log.STATEMENT);
            }

            rs = cStmt.executeQuery();
            ArrayList dataGroupList = new ArrayList();
            String groupName;
            String groupNameCode;
            // The suffix is read once per call and applied to every group name built in the loop.
            String sesSuffix =
                EbsCommonUtil.getGlobalProfileValue(searchContext, NAME_SUFFIX);
            while (rs.next()) {
                DataGroup dg = new DataGroup();
                // The rs returns menu_name value as name
                groupNameCode = rs.getString(1);
                // The grant rows hold menu names, and getGroupNameforSearch drops their first five
                // characters to get the searchable group name.
                groupName = getGroupNameforSearch(groupNameCode);
                log.write(this,
                          "getDataGroups: Map is " + groupName + "  " + new VOReader().getDisplayName(groupName),
                          Log.STATEMENT);
                // A group whose searchable object fails to load is logged and skipped, so the user
                // never searches a group the metadata layer cannot describe.
                try {
                    MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(),
                                                        groupName);
                } catch (Exception e) {
                    if (log.test(RCS_ID, Log.EXCEPTION)) {
                        log.write(RCS_ID, "Failed to load " + groupName, Log.EXCEPTION);
                    }
                    continue;
                }

                String sesGroupName = new VOReader().getDisplayName(groupName);
                if (sesSuffix != null && !("").equals(sesSuffix))
                    sesGroupName = sesGroupName + ":" + sesSuffix;
                dg.setGroupName(sesGroupName);
                dataGroupList.add(dg);
            }
            // The granted groups are stored in the instance field before being returned, and the
            // field-retrieval helpers read them from there.
            datagroups = new DataGroup[dataGroupList.size()];
            datagroups = (DataGroup[])dataGroupList.toArray(datagroups);
            return datagroups;
        } catch (SQLException e) {
            if (log.test(this, Log.EXCEPTION)) {
                log.write(this, "Failed to execute " + sqlString + e.getMessage(),
                          Log.EXCEPTION);
            }
        } finally {
            if (rs != null)
                rs.close();
            if (cStmt != null)
                cStmt.close();
            // The apps context's JDBC connection is released on every path, after the result set
            // and statement are closed.
            appsCtx.releaseJDBCConnection();
        }
        return datagroups;
    }

    //Drops the five-character menu name prefix to get the searchable group name.
    private String getGroupNameforSearch(String searchableGroup) {
        // Drops the first five characters: "SESG_ORDERS" becomes "ORDERS". An empty name returns
        // null, and a name shorter than five characters throws StringIndexOutOfBoundsException.
        String subMenuCode = null;
        StringBuffer subMenuCode1 = new StringBuffer(searchableGroup);
        if ((subMenuCode1.toString() != null) && (!("".equals(subMenuCode1.toString())))) {
            subMenuCode = subMenuCode1.substring(5);
        }
        return subMenuCode;
    }

    /**
     * getField2Retrieve
     *
     * Returns the fields that should be retrieved for this data group
     *
     * @param so searchable object of the data group
     * @return retrieval fields
     */

    private TreeSet getField2Retrieve(SearchableObject so) {
        // Collects the numeric SES attribute ids to retrieve for one object: fields with a
        // non-empty reference that are keyword or stored, except EBS_ACL_KEY. The TreeSet sorts
        // the ids numerically and drops duplicates. Logging goes through the global search
        // context, not the caller's.
        TreeSet list = new TreeSet();
        AppsContext appsCtx =
            (AppsContext)EbsUtil.getSearchContext().getAppsContext();
        Log log = appsCtx.getLog();
        log.write(RCS_ID, "getField2Retrieve: Object: " + so.getName(), Log.PROCEDURE);
        FieldDefinitionImpl fd;
        for (Iterator iter = so.getDocument().getFields().iterator(); iter.hasNext();) {
            fd = (FieldDefinitionImpl)iter.next();
            String sesid = fd.getSearchEngineReference();
            if (sesid != null && sesid.length() != 0 && !("EBS_ACL_KEY".equals(fd.getName()))) {
                if (fd.isKeyword() || fd.isStored()) {
                    log.write(RCS_ID,
                              "getField2Retrieve: Name: " + fd.getName() + "  " + sesid,
                              Log.PROCEDURE);
                    // The reference is parsed as a decimal Integer, so a non-numeric value throws
                    // NumberFormatException.
                    list.add(new Integer(sesid));
                }
            }
        }
        return list;
    }

    private TreeSet getFieldNames2Retrieve(SearchableObject so) {

        // Same field selection as the id version, but collects field bindings, so the set is
        // sorted lexicographically and bindings shared by several fields appear once.
        TreeSet list = new TreeSet();
        AppsContext appsCtx =
            (AppsContext)EbsUtil.getSearchContext().getAppsContext();
        Log log = appsCtx.getLog();
        log.write(RCS_ID, "getFieldNames2Retrieve: Object: " + so.getName(), Log.PROCEDURE);
        FieldDefinitionImpl fd;
        for (Iterator iter = so.getDocument().getFields().iterator(); iter.hasNext();) {
            fd = (FieldDefinitionImpl)iter.next();
            String sesid = fd.getSearchEngineReference();
            if (sesid != null && sesid.length() != 0 && !("EBS_ACL_KEY".equals(fd.getName()))) {
                if (fd.isKeyword() || fd.isStored()) {

                    log.write(RCS_ID,
                              "getFieldNames2Retrieve: Name: " + fd.getName() + "  " +
                              sesid, Log.PROCEDURE);

                    log.write(RCS_ID,
                              "getFieldNames2Retrieve: Code: " + fd.getBinding() + "  " +
                              sesid, Log.PROCEDURE);

                    list.add(fd.getBinding());
                }
            }
        }
        return list;
    }

    /**
     * For "All" (exact, case-sensitive match of toString) it unions the attribute ids of every
     * group in the instance's data group list. Each SES group name is mapped back by stripping the
     * suffix and applying VOReader.getName. Any other object uses only its own fields.
     */
    private Integer[] getField2Retrieve(SearchContext ctx) {
        TreeSet list = new TreeSet();
        if (ctx.getSearchableObject().toString().equals("All")) {
            AppsContext appsCtx = (AppsContext)ctx.getAppsContext();
            Log log = appsCtx.getLog();
            if (log.test(RCS_ID, Log.PROCEDURE))
                log.write(RCS_ID, "getField2Retrieve(SearchContext)", Log.PROCEDURE);
            SearchableObject searchObj = null;
            try {
                DataGroup[] availableDgs;
                availableDgs = new DataGroup[0];
                // Because the field starts as an empty array and is never set to null here, this
                // branch uses the cached list, which search has filled by that point.
                if (datagroups != null)
                    availableDgs = datagroups;
                else
                    availableDgs = getDataGroups(ctx);
                String groupName;
                String sesSuffix =
                    EbsCommonUtil.getGlobalProfileValue(ctx, NAME_SUFFIX);
                for (int i = 0; i < availableDgs.length; i++) {
                    VOReader voLookUp = new VOReader();
                    try {
                        groupName = availableDgs[i].getGroupName();
                        if (sesSuffix != null && !("").equals(sesSuffix)) {
                            if (groupName.lastIndexOf(":" + sesSuffix) != -1)
                                groupName =
                                        groupName.substring(0, groupName.lastIndexOf(":" + sesSuffix));
                        }
                        // The same reverse mapping as synchMetaData: strip the last ":" + suffix,
                        // then look up the object name.
                        groupName = voLookUp.getName(groupName);
                        searchObj =
                                MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(),
                                                                    groupName);
                    } catch (NoDefException e) {
                        if (log.test(RCS_ID, Log.EXCEPTION)) {
                            log.write(RCS_ID,
                                      "Failed to load " + availableDgs[i].getGroupName(),
                                      Log.EXCEPTION);
                        }
                        continue;
                    } catch (InvalidDefNameException e) {
                        if (log.test(RCS_ID, Log.EXCEPTION)) {
                            log.write(RCS_ID,
                                      "Failed to load " + availableDgs[i].getGroupName(),
                                      Log.EXCEPTION);
                        }
                        continue;
                    } catch (CustomClassNotFoundException e) {
                        if (log.test(RCS_ID, Log.EXCEPTION)) {
                            log.write(RCS_ID,
                                      "Failed to load " + availableDgs[i].getGroupName(),
                                      Log.EXCEPTION);
                        }
                        continue;
                    } catch (Exception e) {
                        if (log.test(RCS_ID, Log.EXCEPTION)) {
                            log.write(RCS_ID,
                                      "Failed to load " + availableDgs[i].getGroupName(),
                                      Log.EXCEPTION);
                        }
                        continue;
                    }
                    // Ids already collected from another group are absorbed by the TreeSet, so
                    // each attribute id appears once in the final array.
                    TreeSet tempList = new TreeSet();
                    tempList = getField2Retrieve(searchObj);
                    Iterator itr = tempList.iterator();
                    while (itr.hasNext()) {
                        list.add(itr.next());

                    }
                }
            } catch (Exception ex) {
                throw new RuntimeException("getField2Retrieve() Datagroup exception: " +
                                           ex.getMessage());
            }
        } else {
            list = getField2Retrieve(ctx.getSearchableObject());
        }

        // toArray fills the presized holder in ascending id order.
        Integer[] holder = new Integer[list.size()];

        return (Integer[])list.toArray(holder);
    }


    /**
     * Name-based counterpart of getField2Retrieve(SearchContext), used by the sorted search. It
     * unions field bindings across all granted groups for "All", or takes the single object's
     * bindings otherwise.
     */
    private String[] getFieldNames2Retrieve(SearchContext ctx) {
        TreeSet list = new TreeSet();
        if (ctx.getSearchableObject().toString().equals("All")) {
            AppsContext appsCtx = (AppsContext)ctx.getAppsContext();
            Log log = appsCtx.getLog();
            if (log.test(RCS_ID, Log.PROCEDURE))
                log.write(RCS_ID, "getFieldNames2Retrieve(SearchContext)", Log.PROCEDURE);
            SearchableObject searchObj = null;
            try {
                DataGroup[] availableDgs;
                availableDgs = new DataGroup[0];
                if (datagroups != null)
                    availableDgs = datagroups;
                else
                    availableDgs = getDataGroups(ctx);
                String groupName;
                String sesSuffix =
                    EbsCommonUtil.getGlobalProfileValue(ctx, NAME_SUFFIX);
                for (int i = 0; i < availableDgs.length; i++) {
                    VOReader voLookUp = new VOReader();
                    try {
                        groupName = availableDgs[i].getGroupName();
                        if (sesSuffix != null && !("").equals(sesSuffix)) {
                            if (groupName.lastIndexOf(":" + sesSuffix) != -1)
                                groupName =
                                        groupName.substring(0, groupName.lastIndexOf(":" + sesSuffix));
                        }
                        // The SES display name, after the suffix is stripped, is turned back into
                        // the searchable object name before loading.
                        groupName = voLookUp.getName(groupName);
                        searchObj =
                                MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(),
                                                                    groupName);
                    } catch (NoDefException e) {
                        if (log.test(RCS_ID, Log.EXCEPTION)) {
                            log.write(RCS_ID,
                                      "Failed to load " + availableDgs[i].getGroupName(),
                                      Log.EXCEPTION);
                        }
                        continue;
                    } catch (InvalidDefNameException e) {
                        if (log.test(RCS_ID, Log.EXCEPTION)) {
                            log.write(RCS_ID,
                                      "Failed to load " + availableDgs[i].getGroupName(),
                                      Log.EXCEPTION);
                        }
                        continue;
                    } catch (CustomClassNotFoundException e) {
                        if (log.test(RCS_ID, Log.EXCEPTION)) {
                            log.write(RCS_ID,
                                      "Failed to load " + availableDgs[i].getGroupName(),
                                      Log.EXCEPTION);
                        }
                        continue;
                    } catch (Exception e) {
                        if (log.test(RCS_ID, Log.EXCEPTION)) {
                            log.write(RCS_ID,
                                      "Failed to load " + availableDgs[i].getGroupName(),
                                      Log.EXCEPTION);
                        }
                        continue;
                    }
                    // Union into the outer TreeSet, which keeps each binding once in sorted order.
                    TreeSet tempList = new TreeSet();
                    tempList = getFieldNames2Retrieve(searchObj);
                    Iterator itr = tempList.iterator();
                    while (itr.hasNext()) {
                        list.add(itr.next());

                    }
                }
            } catch (Exception ex) {
                throw new RuntimeException("getFieldNames2Retrieve() Datagroup exception: " +
                                           ex.getMessage());
            }
        } else {
            list = getFieldNames2Retrieve(ctx.getSearchableObject());
        }

        String[] holder = new String[list.size()];

        return (String[])list.toArray(holder);
    }

    /**
     * updateHitsMetaData
     *
     * Returns the meta data about the hits from the server
     *
     * @param results resultset
     * @param hmd AppsSearch equivalent hits meta data
     * @return update AppsSearch hits meta data
     */
    private HitsMetaData updateHitsMetaData(final OracleSearchResult results,
                                            HitsMetaData hmd) {
        // The estimated count from SES is stored as the hit count, so it can differ from the
        // number of documents actually returned.
        hmd.setHits(results.getEstimatedHitCount());
        hmd.setAltKeywords(results.getAltKeywords());
        return hmd;

    }

    private void postQueryProcess(SearchContext ctx, SearchableObject so,
                                  SesResultHits searhcHits) throws SearchException {
        // Only plugins implementing PostQueryProcessor run. Any Throwable they raise becomes a
        // SearchException naming the plugin class, and the original throwable is not attached.
        Object plugin = so.getSearchPlugin();
        if (plugin instanceof PostQueryProcessor) {
            try {
                ((PostQueryProcessor)plugin).queryPostProcess(ctx, searhcHits);
            } catch (Throwable t) {
                //throw SearchException to the framework
                String errorMsg =
                    "Failed to execute " + plugin.getClass().getName() + ".queryPostProcess";
                throw new SearchException(errorMsg);
            }
        }
    }

    private void postQueryProcessGroup(SearchContext ctx, SearchableObject so,
                                       SesResultHits searchHits

    ) throws SearchException { //Plug in execution on top most SO
        // For a single object its own plugin runs on the whole result. For a group the group's own
        // plugin is not called. Instead each child's slice of the hits is processed, recursing
        // into nested groups, and the changes are merged back.
        if (!(so.isGroup())) {
            postQueryProcess(ctx, so, searchHits);
        } else { //iterate from child
            int count = so.getChildCount();
            for (int i = 0; i < count; i++) {
                Object childSO = so.getChildAt(i);
                if (childSO instanceof SearchableObject) {
                    SearchableObject tempSO = (SearchableObject)childSO;
                    SesResultHits hits =
                        (SesResultHits)searchHits.getSearchHits(tempSO);
                    // Children with no hits, or no slice at all, are skipped, so their plugins
                    // never see an empty result.
                    if ((hits != null) && (hits.getCount() > 0)) {
                        if (tempSO.isGroup())
                            postQueryProcessGroup(ctx, tempSO, hits);
                        else
                            postQueryProcess(ctx, tempSO, hits);
                        // Merging runs after each child is processed, so the parent hits reflect
                        // every child plugin's changes in child order.
                        searchHits.mergeChanges(hits);
                    }
                }
            }
        }
    }

    /**
     * Builds the context key from the responsibility application id, responsibility id and
     * security group id of the web context. Each id is turned into its key through a lookup in the
     * named FND table.
     */
    private Object getCtxKey(final SearchContext sCtx) {
        int applId = -1;
        int respId = -1;
        int secGroupId = 0;

        WebAppsContext wCtx = (WebAppsContext)sCtx.getAppsContext();
        Log log = wCtx.getLog();

        applId = wCtx.getRespApplId();
        respId = wCtx.getRespId();
        secGroupId = wCtx.getSecurityGroupID();

        if (log.test(this, Log.PROCEDURE))
            log.write(this, "getCtxKey Ids: " + applId + "#" + respId + "#" + secGroupId,
                      Log.PROCEDURE);

        String applShortName =
            EbsCommonUtil.getKey(sCtx, "APPLICATION_SHORT_NAME", "FND_APPLICATION",
                                 "APPLICATION_ID", applId);
        String respKey =
            EbsCommonUtil.getKey(sCtx, "RESPONSIBILITY_KEY", "FND_RESPONSIBILITY",
                                 "RESPONSIBILITY_ID", respId);
        String secGroupKey =
            EbsCommonUtil.getKey(sCtx, "SECURITY_GROUP_KEY", "FND_SECURITY_GROUPS",
                                 "SECURITY_GROUP_ID", secGroupId);

        if (log.test(this, Log.PROCEDURE))
            log.write(this,
                      "getCtxKey Values: " + applShortName + "#" + respKey + "#" + secGroupKey,
                      Log.PROCEDURE);
        // The three keys are joined with "#", so equal ids always give the same string and search
        // can compare keys with equals.
        return (applShortName + "#" + respKey + "#" + secGroupKey);
    }
}
