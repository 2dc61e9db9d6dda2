package oracle.apps.fnd.search.impl;

import java.sql.Connection;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.security.HTTPData;
import oracle.apps.fnd.security.SessionKey;

/**
 * Search context backed by a WebAppsContext, either given directly or created lazily from a DBC
 * file name.
 */
public class SearchContextImpl extends AbastractSearchContext {
  public static final String RCS_ID =
    "$Header: SearchContextImpl.java 120.5.12010000.3 2009/04/14 12:42:41 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,("oracle.apps.fnd.search.impl"));
  private WebAppsContext appsCtx;
  private String dbcFileName = null;
  private Log _log = null;

  public SearchContextImpl(WebAppsContext webCtx) {
    super(webCtx);
    appsCtx = webCtx;
  }

  public SearchContextImpl(String dbcFileName) {
    super(null);
    this.dbcFileName = dbcFileName;
  }

  /**
   * Created on first use and again after release(). For a context built from a WebAppsContext,
   * dbcFileName is null.
   */
  public Object getAppsContext() {
    if (appsCtx == null) {
      appsCtx = new WebAppsContext(dbcFileName);
    }
    return appsCtx;
  }

  public Connection getConnection() {
    return ((WebAppsContext)getAppsContext()).getJDBCConnection();
  }

  /**
   * Cached until releaseLogger() clears it; the next call then builds a new one.
   */
  public Log getLogger() {
    if (_log == null) {
      _log = new EbsLogImpl((WebAppsContext)getAppsContext());
    }
    return _log;
  }
    
 public void releaseLogger() {
    _log = null;
  }

  public void releaseConnection(Connection connection) {
    // the given connection is ignored; the apps context releases
    // its own JDBC connection
    releaseConnection();
  }

  /**
   * Only a context made here from the DBC file gives its connection back: the session's context
   * that a page hands in keeps its connection, which holds the session's user.
   */
  public void releaseConnection() {
    if (dbcFileName != null)
      ((WebAppsContext)getAppsContext()).releaseJDBCConnection();
  }

  /**
   * Always the JVM default locale.
   */
  public Locale getCurrentLocale() {
    return Locale.getDefault();
  }

  public void setCurrentLocale(Locale locale) {
    // not supported, the default locale is always used
  }

  /**
   * Only a WebAppsContext is accepted. Its user, responsibility and security group then overwrite
   * the security context, with the ids stored as Integer.
   */
  public synchronized void setAppsContext(Object ctx) {
    if(ctx instanceof WebAppsContext) {
      appsCtx = (WebAppsContext)ctx;
      // now synchronize the security context with the apps context
      getSecurityContext().setUserId(appsCtx.getUserId());
      getSecurityContext().setUserName(appsCtx.getUserName());
      getSecurityContext().setContextInfo("RESP_ID",
                                          new Integer(appsCtx.getRespId()));
      getSecurityContext().setContextInfo("RESP_APPL_ID",
                                          new Integer(appsCtx.getRespApplId()));
      getSecurityContext().setContextInfo("SECURITY_GROUP_ID",
                               new Integer(appsCtx.getSecurityGroupID()));
    } else {
      throw new IllegalArgumentException("Expecting an instance of WebAppsContext");
    }
  }

  //Warning! setSecurityContext will overwrite the security info present in
  //the appsCtx, while setAppsContext() overwrites the security context
  //with the info of the apps context.

  public synchronized void setSecurityContext(SearchContext.SecurityContext pSecCtx) {
    // Null gives a new default SecurityContext.
    SearchContext.SecurityContext secCtx =
      (pSecCtx == null ? new SearchContext.SecurityContext() : pSecCtx);
    super.setSecurityContext(secCtx);
    // align the correct ctx
    WebAppsContext ctx = null;
    if (getAppsContext() instanceof WebAppsContext) {
      ctx = (WebAppsContext)getAppsContext();
    }
    if (ctx != null) {
      // Defaults are -1 for user, responsibility and application, and 0 for security group when
      // absent. An unparsable security group gives -1 instead.
      int userId = -1;
      int respId = -1;
      int respApplId = -1;
      int secGrpId = 0;
      // A user id of -1 means unset, so it is resolved from the name. A blank name leaves it at
      // -1.
      if (secCtx.getUserId() == -1) {
        // then username is expected to be correctly set
        if (secCtx.getUserName() != null && !"".equals(secCtx.getUserName())) {
          userId = ctx.getUserIdFromName(secCtx.getUserName());
          secCtx.setUserId(userId);
        }
      } else {
        userId = secCtx.getUserId();
        // ensure username is correct
        if (secCtx.getUserName() == null || "".equals(secCtx.getUserName()) ||
            "ANONYMOUS".equals(secCtx.getUserName())
        ) {
          // get the username from ctx and set
          secCtx.setUserName(ctx.getUserName());
        }
      }
      try {
        // Context info may be a String or another value, such as the Integer stored by
        // setAppsContext(); its string form is parsed.
        String resp = contextInfoString(secCtx.getContextInfo("RESP_ID"));
        if (resp != null && !"".equals(resp)) {
          respId = Integer.parseInt(resp);
        }
      } catch (Exception e) {
        respId = -1;
      }
      try {
        String respAppl = contextInfoString(secCtx.getContextInfo("RESP_APPL_ID"));
        if (respAppl != null && !"".equals(respAppl)) {
          respApplId = Integer.parseInt(respAppl);
        }
      } catch (Exception e) {
        respApplId = -1;
      }
      try {
        String secGrp = contextInfoString(secCtx.getContextInfo("SECURITY_GROUP_ID"));
        if (secGrp != null && !"".equals(secGrp)) {
          secGrpId = Integer.parseInt(secGrp);
        }
      } catch (Exception e) {
        secGrpId = -1;
      }
      // The connection is taken only for this call and released right after it.
      ctx.setSecurityContext(userId, respId, respApplId, secGrpId,
                             ctx.getJDBCConnection());
      ctx.releaseJDBCConnection();
    }
  }

  private static String contextInfoString(Object info) {
    return (info == null ? null : info.toString());
  }

  /**
   * Frees the apps context. A later getAppsContext() creates a new one from dbcFileName.
   */
  public synchronized void release() {
    if (appsCtx != null) {
      appsCtx.free();
      appsCtx = null;
    }
  }

  /**
   * Get SearchableObject metadata for a given object
   * @param  name 
   * @return SearchableObject
   */
  public SearchableObject getSearchableObject(String name) {
    // The lookup uses the context from EbsUtil.getSearchContext(), not this instance.
    return MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), 
                                                            name);
  }

  /**
   * Utility method to encrypt given string
   * @param stringToEncrypt - null gives null
   * @return encryptedValue, null on failure
   */
  public String encrypt(String stringToEncrypt) {
    // Encryption failures are logged at level 5 and yield null.
    if (stringToEncrypt == null) {
      return null;
    }
    String encryptedValue = null;
    try {
      encryptedValue = HTTPData.encrypt(getEncryptionKey(), stringToEncrypt);
    } catch (Exception e) {
      encryptedValue = null;
      Log log = getLogger();
      if (log.test(this, Log.ERROR)) {
        log.write(this, "Failed to encrypt value", Log.ERROR);
      }
    }
    return encryptedValue;
  }

  /**
   * May return null; this is only logged, not thrown.
   */
  private SessionKey getEncryptionKey() {
    WebAppsContext wctx = (WebAppsContext)getAppsContext();
    SessionKey key = wctx.getSessionEncKey();
    if (key == null) {
      Log log = getLogger();
      if (log.test(this, Log.ERROR)) {
        log.write(this, "Failed to get session key", Log.ERROR);
      }
    }
    return key;
  }

  public ConfigManager getConfigManager() {
    try {
        // Loaded by name through the thread context class loader, with a new instance on every
        // call. A failure is rethrown with only its message.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        ConfigManager configManager = 
            (ConfigManager)loader.loadClass("oracle.apps.fnd.search.impl.EbsConfigImpl").newInstance();
        return configManager;
    } catch (Exception e) {
        throw new RuntimeException(e.getMessage());
    }
  }
  public String getTargetNameSpace() {
    // The database id is the namespace, used as the first cache key part for stored objects.
    WebAppsContext wctx = (WebAppsContext)getAppsContext();
    String targetNameSpace = wctx.getDatabaseId();
    return targetNameSpace;
  }
}
