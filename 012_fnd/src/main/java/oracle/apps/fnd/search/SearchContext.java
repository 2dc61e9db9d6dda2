/*
 * Declares the per-request context that search components receive. It carries an attribute bag
 * keyed by Object, an output stream and writer, an application context and a bound session, and a
 * SecurityContext describing the user. It also supplies database connections and a logger, each
 * with a matching release method, plus the current locale and the ConfigManager. Implementations
 * decide storage and lifetime; the only concrete code here is SecurityContext, a mutable holder of
 * user and role identity plus free-form extra information.
 */
package oracle.apps.fnd.search;

import java.io.OutputStream;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * Defines the interface to the Application context
 * or user context from where this instance was spawned.
 */
public interface SearchContext {
    public static final String RCS_ID =
        "$Header: SearchContext.java 120.10.12010000.3 2009/04/14 14:10:22 builduser ship $";
    /**
     * Constants to be used in the getAttribute method of SearchContext
     */
    public static final String REQUEST = "oracle.apps.fnd.http.request";
    public static final String RESPONSE = "oracle.apps.fnd.http.response";
  
    public static final String FORM_NAME = "oracle.apps.ajax.form.name";
    public static final String FILTER_KEY =
        "oracle.apps.fnd.search.filter";
    public static final String USER_KEY =
        "oracle.apps.fnd.search.username";
    public static final String CAT_KEY =
        "oracle.apps.fnd.search.category";
    public static final String QUERY_KEY =
        "oracle.apps.fnd.search.query";
    public static final String FIELD_NAME =
        "oracle.apps.fnd.search.fieldName";
    public static final String FIELD_VALUE =
        "oracle.apps.fnd.search.fieldValue";
    public static final String EVENT_TYPE =
        "oracle.apps.fnd.search.eventType";
    public static final String EVENT_NAME =
        "oracle.apps.fnd.search.eventName";
    public static final String SEARCH_EVENT =
        "oracle.apps.fnd.search.searchEvent";
    public static final String FIELD_EVENT =
        "oracle.apps.fnd.search.fieldEvent";
    public static final String ENTITY_EVENT =
        "oracle.apps.fnd.search.entityEvent";
    public static final String LIST_EVENT =
        "oracle.apps.fnd.search.listEvent";
    public static final String FORM_EVENT =
        "oracle.apps.fnd.search.formEvent";
    public static final String CONTEXT = "oracle.apps.fnd.search.externalContext";
    public static final String KEYS = "oracle.apps.fnd.search.keys";
    public static final String SECURITY_KEY =
        "oracle.apps.fnd.search.securityKey";
    /**
     * DEFAULT_SEARCH_FIELD and ACL_KEY are short plain names rather than dotted keys, so they
     * never equal any of the namespaced attribute keys above.
     */
    public static final String DEFAULT_SEARCH_FIELD = "details";
    public static final String ACL_KEY = "EBS_ACL_KEY";

    /**
     * Keys are typed Object, so the String constants above or any other object can be used; what
     * an absent key returns is left to the implementation.
     */
    public abstract Object getAttribute(Object paramObject);

    public abstract void setAttribute(Object paramObject1,
                                      Object paramObject2);

    public abstract OutputStream getOutputStream();

    public abstract void setOutputStream(OutputStream paramOutputStream);

    public abstract Writer getWriter();

    public abstract void setWriter(Writer paramWriter);

    public abstract Object getAppsContext();

    public abstract void setAppsContext(Object paramObject);

    /**
     * The session is untyped both ways, so callers of getSession must cast to whatever type the
     * implementation bound here.
     */
    public abstract void bindSession(Object paramObject);

    public abstract Object getSession();

    public abstract SearchContext.SecurityContext getSecurityContext();

    public abstract void setSecurityContext(SearchContext.SecurityContext paramSecurityContext);

    public abstract void addErrorMessage(String paramString, int paramInt);

    /**
     * Overloaded: this form takes a String, while the no-argument form pairs with
     * setSearchableObject below.
     */
    public abstract SearchableObject getSearchableObject(String paramString);

    public abstract SearchableObject getSearchableObject();

    public abstract void setSearchableObject(SearchableObject paramSearchableObject);

    public abstract void release();

    public abstract String encrypt(String paramString);

    /**
     * Declared to throw SQLException, with releaseConnection as its matching release call;
     * getLogger pairs the same way with releaseLogger.
     */
    public abstract Connection getConnection() throws SQLException;

    public abstract void releaseConnection(Connection paramConnection);

    public abstract Log getLogger();

    public abstract void releaseLogger();

    public abstract void setCurrentLocale(Locale paramLocale);

    public abstract Locale getCurrentLocale();

    public abstract ConfigManager getConfigManager();

    /**
     * Returns the target namespace of this Context. A target namespace identifies
     * a specific namespace of schema instances. Connectors can explicitly set
     * the target namespace in the SearchContext. If this is ever NULL, then the engine
     * may choose to assign a namespace to the context.
     */
    public abstract String getTargetNameSpace();

    /**
     * A class declared inside an interface is implicitly public and static, so it can be created
     * with new SearchContext.SecurityContext() without any SearchContext instance.
     */
    public class SecurityContext {
        /**
         * A fresh SecurityContext reports ids of -1, user ANONYMOUS and role GUEST until the
         * setters run.
         */
        private int userId = -1;
        private int roleId = -1;
        private String userName = "ANONYMOUS";
        private String roleName = "GUEST";
        private Map map = new HashMap();

        public SecurityContext() {
        }

        public int getUserId() {
            return this.userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return this.userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getRoleId() {
            return this.roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public String getRoleName() {
            return this.roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        /**
         * Additional info associated with the user.
         */
        public Object getContextInfo(String addnInfoKey) {
            // Returns null for a key never set; HashMap also accepts a null key, so a null
            // addnInfoKey is allowed.
            return map.get(addnInfoKey);
        }

        /**
         * Additional info associated with the user.
         */
        public void setContextInfo(String addnInfoKey, Object addnInfo) {
            // A second call with the same key replaces the earlier value.
            map.put(addnInfoKey, addnInfo);
        }
    }
}
