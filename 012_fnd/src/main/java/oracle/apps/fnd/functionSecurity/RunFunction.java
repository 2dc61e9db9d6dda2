/*
 * Turns one servlet request that names a function, a responsibility, a security group, an org and
 * launch parameters into a URL that launches that function, once it has checked that the signed-on
 * user may run it in that context. A caller constructs RunFunction with the request, response and
 * writer, then calls init. init builds the WebAppsContext, checks the session, opens the JDBC
 * connection and calls createURL. The caller then reads getURL or getErrorURL, isForwardable and
 * getResponse, and finally calls close to free the context. createURL resolves ids, validates the
 * user, function, responsibility, org and security group, tests grants, updates the session and
 * then picks a URL builder by function type. The static getRunFunctionURL and getRunFunctionLink
 * build RF.jsp links from objects the caller already holds.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpUtils;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.Version;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.util.AppletLauncher;
import oracle.apps.fnd.util.URLEncoder;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.apps.fnd.common.Log;

/**
 * Each instance serves one request. Its fields are filled by init and createURL and read back
 * through the getters. The static fields are probed or cached once per class load and are shared
 * by every request.
 */
public class RunFunction
{
  public static final String RCS_ID="$Header: RunFunction.java 120.19.12010000.10 2010/05/10 10:47:39 builder ship $";
  /**
   * The call runs once when the class is loaded and registers the header string with VersionInfo
   * under this package; only its boolean result is stored.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.functionSecurity");

  /**
   * Request attribute key under which the MAC branches of createURL store the incoming request URL
   * together with its query string.
   */
  private static final String APPS_INCOMING_URL = new String("APPS_INCOMING_URL");

  // URL parameter names.
  private static final String DBC_PARAMETER = "dbc";
  /**
   * function_id, resp_id, resp_appl_id and security_group_id may hold either a numeric id or, when
   * not numeric, a name or key that getIdOfNamedParameter resolves.
   */
  private static final String FUNCTION_ID_PARAMETER = "function_id";
  private static final String RESP_ID_PARAMETER = "resp_id";
  private static final String RESP_APPL_ID_PARAMETER = "resp_appl_id";
  private static final String SECURITY_GROUP_ID_PARAMETER = "security_group_id";
  private static final String ORG_ID_PARAMETER = "org_id";
  /**
   * params carries launch parameters encrypted against the database id; params2, below, carries
   * them unencrypted. createURL reads params first and falls back to params2.
   */
  private static final String PARAMS_PARAMETER = "params";
  private static final String PARAMS2_PARAMETER = "params2";
  /**
   * Only getRunFunctionURL writes this name into the URLs it builds; createURL takes the language
   * from the context instead.
   */
  private static final String LANG_PARAMETER = "lang_code";

  // These profiles are cached as static for performance
  private static Boolean s_isMacEnabled = null;
  /**
   * Both flags stay null until the first isMacEnabled call and are never reset afterwards, so a
   * later change to the two profiles is not seen by this class.
   */
  private static Boolean s_isMacLiteEnabled = null;

  /**
   * Replaced by the REST wrapper in wrapResponse when the function is of REST type, so later
   * output and getResponse use the wrapper.
   */
  private HttpServletRequest m_request;
  private HttpServletResponse m_response;
  /**
   * Reassigned together with m_response in wrapResponse, so println writes through the wrapped
   * response.
   */
  private PrintWriter m_out;
  /**
   * Stays null until createURL has found the function; getFunction exposes it.
   */
  private Function m_function;
  /**
   * Created in init from m_ctx; createURL and the id lookups in getIdOfNamedParameter depend on
   * it, so init must run first.
   */
  private FunctionSecurity m_fs;
  /**
   * Created in init and released only by close; all profile, environment, log and message lookups
   * go through it.
   */
  private WebAppsContext m_ctx;
  /**
   * Taken from the context after session validation and passed to updateSession as the session to
   * update.
   */
  private long m_sessionID;
  private Connection m_conn;
  /**
   * Set only after the JDBC connection and encoding steps of init, so failures before that point
   * are not added to the error stack.
   */
  private ErrorStack m_es;
  /**
   * Filled only by setErrorURL, and only when the request is not in formsLink mode.
   */
  private String m_errorURL;
  private String m_url;
  /**
   * Set to true only in the JSP, INTEROPJSP, REST and ADFX branches of createURL; every other type
   * leaves it false.
   */
  private boolean m_isForwardable = false;

  /** Reflection method object for setting client encoding character set 
   * for the request. Declared here to avoid runtime overhead. 
   */
  private static Method s_setReqCharEncoding = null;
  /**
   * Used by init when the context reports a null or empty client encoding.
   */
  private static final String DEFAULT_ENCODING = "ISO-8859-1";
  /**
   * These two stay -1 when the framework constants class is absent or its fields do not parse as
   * integers. -1 satisfies the phase <= 5 and major version < 10 checks in createURL.
   */
  private static int s_fwkPhase = -1;
  private static int s_fwkMajorVersion = -1;
  /**
   * Set true only once the REST response class is found and its first public constructor is taken.
   */
  private static boolean restServicesSupported = false;
  /**
   * Invoked in wrapResponse with (response, request) in that order; it is the first entry of
   * getConstructors.
   */
  private static Constructor restResponseConstructor = null;

  /**
   * Probes three optional classes by reflection at class load. A failure in any of the first two
   * probes is caught and leaves that probe's default in place without stopping the others.
   */
  static 
  {
    try
    {
      Class oawbc = Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
      // Each constant is read as a static String field, through get(null), and then parsed. If the
      // phase parses but the major version fails, the phase keeps its value and the major version
      // stays -1.
      s_fwkPhase = Integer.parseInt((String)oawbc.getDeclaredField("OA_PHASE").get(null));
      s_fwkMajorVersion = Integer.parseInt((String)oawbc.getDeclaredField("OA_MAJOR_VERSION").get(null));
    }
    catch (Exception ignore) {}

    try
    {
      Class ojspClass = Class.forName( "oracle.jsp.util.PublicUtil" );
      
      Class[] argTypes = new Class[] { 
                                       HttpServletRequest.class, 
                                       String.class
                                     };

      // The method is looked up as taking (HttpServletRequest, String). init invokes it with a
      // null target, so only a static method of that signature works.
      s_setReqCharEncoding = ojspClass.getMethod(
                                                  "setReqCharacterEncoding",
                                                  argTypes
                                                );
    } 
    catch (Exception e) {}

    // The REST response wrapper is only available when the REST gateway
    // classes are on the classpath.
    try
    {
      // When the class is missing, restServicesSupported stays false and wrapResponse does
      // nothing.
      Class restResponseClass = Class
          .forName("oracle.apps.fnd.services.rest.RestHttpServletResponse");
      Constructor[] ct = restResponseClass.getConstructors();
      restResponseConstructor = ct[0];
      restServicesSupported = true;
    }
    catch (ClassNotFoundException ce)
    {
      restServicesSupported = false;
    }    
  }

  /////////////////////////////////////////////////////////////////////////////
  static private final String UPDATE_SESSION_SQL =
    "begin " +
      "fnd_session_management.updateSessionContext(" +
        "p_function_id=>:1," + 
        "p_application_id=>:2," + 
        "p_responsibility_id=>:3," + 
        "p_security_group_id=>:4," +
        "p_session_id=>:5," + 
        "p_transaction_id=>:6); " +
    "end;";

  /////////////////////////////////////////////////////////////////////////////
  static private final String WINDOW_OPEN = "javascript:void window.open('";
  /**
   * The URL is placed between WINDOW_OPEN and these arguments, so it sits inside a single-quoted
   * JavaScript string and opens in the window named function_window.
   */
  static private final String WINDOW_OPEN_ARGS =
    "','function_window','status=yes,resizable=yes,scrollbars=yes,menubar=no,toolbar=no')";

  public RunFunction(HttpServletRequest request,
                     HttpServletResponse response,
                     PrintWriter out)
  {
    // Only the three references are stored here; nothing else is usable until init succeeds.
    m_request = request;
    m_response = response;
    m_out = out;
  }

  /////////////////////////////////////////////////////////////////////////////
  public boolean init()
  {
    // init returns true only when createURL produced a non-null URL. False covers a ticket
    // redirect, a failed session check, a missing connection, a null URL (with either m_errorURL
    // set or a page already written) and any exception.
    try
    {
      m_ctx = WebRequestUtil.createWebAppsContext(m_request, m_response);
      if (m_ctx != null)
      {
        if (Version.major.intValue() >= 12)
        {
          // From major version 12 the ticket may be exchanged for a cookie. If that sends a
          // redirect, init stops with no URL and no error so the redirect response is left alone.
          boolean redirected = WebRequestUtil.convertTicketToCookie(m_request, m_response, m_ctx);
          if (redirected)
          {
            return false;
          }
        }
        
        m_fs = new FunctionSecurity(m_ctx);

        // Validate the function
        long functionID = getParameterID(FUNCTION_ID_PARAMETER);
        
        // The function is looked up before the session check because validateContext and
        // wrapResponse both take it. A missing function_id gives id -1, and the lookup result may
        // be null.
        Function func = m_fs.getFunction(functionID);
        
        wrapResponse(func);

        String status = WebRequestUtil.validateContext(m_request, m_response, m_ctx, func);
        // Statuses are compared by reference against the Const values. Only VALID, EXPIRED_PUBLIC
        // and INVALID_PUBLIC let the request go on; any other status prints a line and ends init.
        if (status != Const.VALID && status != Const.EXPIRED_PUBLIC && status != Const.INVALID_PUBLIC)
        {
          println("Unable to authenticate session.");
          return false;
        }

        m_sessionID = m_ctx.getSessionIdAsInt();

        m_conn = m_ctx.getJDBCConnection();
        if (m_conn == null)
        {
          printMessage("Unable to get JDBC connection. Please verify DBC file.");
          return false;
        }

        // Set client encoding in response object.
        WebRequestUtil.setClientEncoding(m_response, m_ctx);
        // The request encoding is set through the method found in the static block, using the
        // client encoding or ISO-8859-1. Any failure is ignored and the request keeps its current
        // encoding.
        if (s_setReqCharEncoding != null)
        {
          try 
          {
            String encoding = m_ctx.getClientEncoding();

            if( (encoding == null) || ("".equals(encoding)) )
            {
              encoding = DEFAULT_ENCODING;
            }

            Object[] args = new Object[] { m_request, encoding };
            s_setReqCharEncoding.invoke(null, args);

          } catch (Exception ignore) {} //Can't do much here!
        }


        m_es = m_ctx.getErrorStack();

        // Create the URL
        m_url = createURL();
        // The URL is logged before the null check, so a failed build is logged as "createURL
        // returned null".
        if (isLoggingEnabled(Log.STATEMENT))
            logWrite("createURL returned "+m_url, Log.STATEMENT);
        if (m_url == null)
        {
          return false;
        }

        return true;
      }
      else
      {
        printMessage("Unable to create context.");
        return false;
      }
    }
    catch (Exception e)
    {
      // Exceptions from createURL, including a decryption failure, end here. They are also added
      // to the error stack only when m_es was already set.
      String msg = "Unable to generate forwarding URL.";
      printMessage(msg);
      printMessage("Exception:  " + e.toString());

      if (m_es != null)
      {
        m_es.addMessage("FND","AOLJ_JAVA_EXCEPTION");
        m_es.addToken("MESSAGE",msg);
        m_es.addStackTrace(e);
        if (isLoggingEnabled(Log.EXCEPTION))
            logWrite("Exception "+e+" raised when creating RunFunction URL - "+m_es.getAllMessages(), Log.EXCEPTION);
      }

      return false;
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  public Function getFunction()
  {
    // Null until createURL has validated the function, and null when it failed earlier.
    return m_function; 
  }

  /////////////////////////////////////////////////////////////////////////////
  // Get the function URL or function javascript
  public String getURL()
  {
    // Null when init returned false; otherwise it holds the URL chosen by createURL for the
    // function's type.
    return m_url;
  }
  
  /////////////////////////////////////////////////////////////////////////////
  // Get the error page URL
  public String getErrorURL()
  {
    // Null unless a validation step failed outside formsLink mode.
    return m_errorURL;
  }
  
  /////////////////////////////////////////////////////////////////////////////
  public void close()
  {
    // Frees the context, which holds the JDBC connection. Exceptions are swallowed, and a context
    // that was never created is skipped.
    try
    {
      // Free the context preventing connection leaks
      if (m_ctx != null)
        m_ctx.freeWebAppsContext();
    }
    catch (Exception e) {}
  }

  /////////////////////////////////////////////////////////////////////////////
  static String getRunFunctionLink( String text,
                                    String target,
                                    Function function,
                                    Resp resp,
                                    SecurityGroup securityGroup,
                                    String parameters,
                                    Connection conn,
                                    AppsContext ctx,
                                    long orgID,
                                    String langCode,
                                    String overrideAgent,
                                    boolean encryptParams)
  {
    // Returns null when the function or the security group is missing; the responsibility may be
    // null.
    if (function != null && securityGroup != null)
    {
      // Use mouse over to show the function name in the status bar.
      String userFuncName = replaceQuotes(function.getUserFunctionName());
      
      // The fixed text around the name is exactly 43 characters: 28 before it and 15 after it,
      // which is where 21 + 22 comes from.
      StringBuffer mouseOverText = new StringBuffer(21 + 22 + (userFuncName.length()));
      mouseOverText.append("onMouseOver=\"window.status='").
        append(userFuncName).append("'; return true\"");

      // urlOnly is false here, so a WWK function yields a javascript window.open call, and that
      // call becomes the href.
      String url =
        getRunFunctionURL(function, resp, securityGroup, parameters, conn, ctx, orgID, langCode, overrideAgent, false,encryptParams);
      StringBuffer link;

      int linkLen = mouseOverText.length() + url.length() + text.length();
 
      // FORM functions are wrapped in a call to launchForm, which the page showing the link must
      // define. The other function types get a plain href with a target.
      if (Function.FORM.equals(function.getType()))
      {
        // Call the launchForm JavaScript method and include a status mouse over
        linkLen += 41;
        link = new StringBuffer(linkLen);
        link.append("<a href=\"javascript:launchForm('")
          .append(url)
          .append("')\" ")
          .append(mouseOverText.toString())
          .append(">")
          .append(text)
          .append("</a>");
      }
      else
      {
        // If no target is required, don't use up space for it
        linkLen +=
            ((target == null) ? 0 : target.length()) + 24;
  
        link = new StringBuffer(linkLen);
        link.append("<a href=\"")
          .append(url)
          .append("\" target=")
          .append(target)
          .append(" ")
          .append(mouseOverText.toString())
          .append(">")
          .append(text)
          .append("</a>");
      }

      return link.toString();
    }

    return null;
  }
  
  /////////////////////////////////////////////////////////////////////////////
  static String getRunFunctionURL(Function function,
                                  Resp resp,
                                  SecurityGroup securityGroup,
                                  String parameters,
                                  Connection conn,
                                  AppsContext ctx,
                                  long orgID,
                                  String langCode,
                                  String overrideAgent,
                                  boolean urlOnly,
                                  boolean encryptParams)
  {
    // Returns null when the function or the security group is missing. Without a responsibility,
    // -1 is used for both the responsibility and application ids.
    if (function != null && securityGroup != null)
    {
      long respID = -1;
      long respApplID = -1;
      long secGrpID = securityGroup.getSecurityGroupID();
      String respName = null;
  
      if (resp != null)
      {
        respID = resp.getRespID();
        respApplID = resp.getRespApplID();
        respName = resp.getRespName();
      }
  
      String respIDStr = String.valueOf(respID);
      String applIDStr = String.valueOf(respApplID);
      String funcIDStr = String.valueOf(function.getFunctionID());
      String secGrpIDStr = String.valueOf(secGrpID);
  
      String webHTMLCall = function.getWebHTMLCall();
      // If WEB_HTML_CALL is a javascript call then test rights and generate the full
      //  function javascript return.
      if (webHTMLCall != null && webHTMLCall.startsWith("javascript"))
      {
        // A WEB_HTML_CALL that starts with javascript is returned as the call itself, with its
        // tokens substituted, after the access checks. It does not become an RF.jsp URL, and a
        // failed check returns an error page URL rather than null.
        FunctionSecurity fs = new FunctionSecurity(ctx);
  
        // Test function
        User user = fs.getUser(ctx.getUserId());

        String enableSecurityGroups =
                ctx.getProfileStore().getSpecificProfile("ENABLE_SECURITY_GROUPS", null,
                            String.valueOf(respApplID), String.valueOf(respID));

        // The security group takes part in the isRespAvailable check only when
        // ENABLE_SECURITY_GROUPS is Y for this responsibility. Otherwise any assignment of the
        // responsibility matches.
        boolean isEnabledSecurityGroups = "Y".equals(enableSecurityGroups);

        // Determining security group, profile specific
        SecurityGroup sgParam = null;
        if ( isEnabledSecurityGroups )
        {
          sgParam = securityGroup;
        }


        UserResp[] userRespArray = user.getUserRespArray();
        // A null responsibility always passes this check, because isRespAvailable returns true for
        // it.
        if (!isRespAvailable(userRespArray, resp, sgParam, ctx, fs))
        {
          Message msg = new Message("FND","FND_RESP_NOT_AVAILABLE");
          msg.setToken("RESPNAME",respName,false);

          String errText = msg.getMessageText(ctx.getResourceStore());
          
          // The error URL is built with -1 ids, so the JSP agent comes from the profile without
          // responsibility values. The failure below passes the responsibility's ids instead.
          return generateErrorURL(errText,ctx,-1,-1);
        }
        
        String functionCtxDep = function.getContextDependence();
        // A function marked RESP fails without a responsibility, before testFunction is called.
        if ( (resp == null && "RESP".equals(functionCtxDep))
            ||
            !fs.testFunction(function, user, resp, securityGroup))
        {
          String errText;
          
          if (respName != null)
          {
            Message msg = new Message("FND","FND_FUNC_RESP_NOT_AUTH");
            msg.setToken("FUNCNAME",function.getUserFunctionName(),false);
            msg.setToken("RESPNAME",respName,false);

            errText = msg.getMessageText(ctx.getResourceStore());
          }
          else
          {
            Message msg = new Message("FND","FND_FUNC_NOT_AUTH");
            msg.setToken("FUNCNAME",function.getUserFunctionName(),false);

            errText = msg.getMessageText(ctx.getResourceStore());
          }
          
          return generateErrorURL(errText,ctx,respApplID,respID);
        }
  
        String url;

        // Release 11 changes double quotes to single quotes, then fills [RESPONSIBILITY_ID] and
        // /[PLSQL_AGENT]. The agent already ends with a slash, so the leading slash of the token
        // is consumed. With no agent profile, replace leaves the token in place.
        if ( Version.major.intValue() == 11 )
        {
            // Release 11 token substitution of WEB_HTML_CALL
            url = replace(webHTMLCall, "\"", "'" );
            url = replace(url, "[RESPONSIBILITY_ID]", respIDStr );
            url = replace(url, "/[PLSQL_AGENT]", getPlsqlAgent(ctx,respID,respApplID) );
        }
        else
        {
            // Substitute the RF context token
            String rfContextParam = RunFunctionUtil.createRFContextParam(function, resp, securityGroup, ctx);
            // The [RFCTX] token is replaced only when a context parameter could be created;
            // otherwise the call is returned unchanged, token included.
            if ( rfContextParam != null )
            {
                url = replace(webHTMLCall, "[RFCTX]", rfContextParam);
            }
            else
            {
                url = webHTMLCall;
            }
        }

        return url;
      }
  
      // Used only as the key when parameters are encrypted below.
      String dbID = getDatabaseID(ctx, conn, respID, respApplID);

      // Build the URL.
      
      String jspAgent;

      // If overrideAgent is provided then use it.
      if (overrideAgent != null)
      {
        // Ensure that overrideAgent ends with "/" as getRunFunctionURL assumes
        //  so.
        if (overrideAgent.endsWith("/"))
          jspAgent = overrideAgent;
        else
          jspAgent = overrideAgent + "/";
      }
      else
      {
        // The JSP agent keeps only the scheme, host and port of the servlet agent, plus /OA_HTML/.
        // An override agent is used as given but made to end with a slash, because RF.jsp is
        // appended directly.
        jspAgent = getJspAgent(ctx,respID,respApplID);
      }
      
      String urlParameters = null;
      String transactionID = null;
  
      if (parameters != null && parameters.length() > 0)
      {
        // Splits off any transactionid so it travels as its own plain parameter. For example
        // "a=1&transactionid=42" gives id "42" and remaining parameters "a=1".
        String[] parsedParameters = parseTransactionID(parameters);
        String reducedParameters = parsedParameters[1];
        transactionID = parsedParameters[0];

        // encrypt the parameters if they are provided
        if (reducedParameters != null && reducedParameters.length() > 0)
        {
          try
          {
            // Encrypted parameters go out as params and plain ones, URL-encoded with
            // ICX_CLIENT_IANA_ENCODING, go out as params2. If either step throws, urlParameters
            // stays null and the URL carries no parameters, with the exception only logged.
            if ( encryptParams )
            {
                urlParameters = RunFunctionUtil.encryptParam
                                        (dbID,reducedParameters);
            }
            else
            {
                // encode the non encrypted parameters
                String encoding = ctx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
                urlParameters = URLEncoder.encode(reducedParameters, encoding);
            }
          }
          catch (Exception e)
          {
            AppsLog log = ctx.getAppsLog();
  
            if (( log != null ) && (log.isEnabled(Log.EXCEPTION)))
            {
                String mesg = "Exception "+e+" raised encrypting "+reducedParameters+", dbid "+dbID;
                log.write(ctx, mesg, Log.EXCEPTION);
            }
          }
        }
      }
  
      StringBuffer urlBuf;
      String url;
      
      // Only an initial capacity; the 90 allows for the fixed parameter names, and the
      // StringBuffer grows if needed.
      int urlLen =
          jspAgent.length() +
          funcIDStr.length() +
          respIDStr.length() +
          applIDStr.length() +
          secGrpIDStr.length() + 90;

      if (transactionID != null && transactionID.length() > 0)
      {
        urlLen += "transactionid".length() + transactionID.length() + 2;
      }
      
      if (urlParameters != null )
      {
        urlLen += urlParameters.length() + 9;
      }  

      urlBuf = new StringBuffer(urlLen);
      urlBuf.append(jspAgent).
           append("RF.jsp?function_id=").append(function.getFunctionID()).
        append("&resp_id=").append(respIDStr).
        append("&resp_appl_id=").append(applIDStr).
        append("&security_group_id=").append(securityGroup.getSecurityGroupID());

      if (transactionID != null && transactionID.length() > 0)
      {
        // The transaction id is URL-encoded, unlike the numeric ids before it.
        urlBuf.append("&").append("transactionid").append("=").append(URLEncoder.encode(transactionID));
      }
      
      // The language defaults to the context's current language and is left out only when both are
      // null. An org id of -1 is left out too.
      if (langCode == null)
        langCode = ctx.getCurrLangCode();
      if (langCode != null)
        urlBuf.append("&").append(LANG_PARAMETER).append("=").append(langCode);
      if (orgID != -1)
        urlBuf.append("&").append(ORG_ID_PARAMETER).append("=").append(orgID);

      if (urlParameters != null)
      {
        if ( encryptParams )
        {
            urlBuf.append("&").append(PARAMS_PARAMETER).append("=");
        }
        else
        {
            urlBuf.append("&").append(PARAMS2_PARAMETER).append("=");
        }

        urlBuf.append(urlParameters);
      }

      url = new String(urlBuf);
      
      // MAC signing is applied only for a WebAppsContext, since generateSecureURL takes that type.
      if ( ( ctx instanceof WebAppsContext ) &&
           isMacEnabled(ctx) )
      {
        url = URLTools.generateSecureURL(url, (WebAppsContext)ctx);
      }
      
      // With urlOnly false, a WWK function is returned as javascript:void window.open('url', ...)
      // instead of the bare URL.
      if (!urlOnly && Function.WWK.equals(function.getType()))
      {
        // open function with a javascript call
        StringBuffer javascriptBuf = 
          new StringBuffer((WINDOW_OPEN.length() + 
                            url.length() +
                            WINDOW_OPEN_ARGS.length()));
        javascriptBuf.append(WINDOW_OPEN).append(url).append(WINDOW_OPEN_ARGS);
        
        return javascriptBuf.toString();
      }
      
      return url;
    }
        
    return null;
  }

  // Read from the APPS_WEB_AGENT profile only
  private static String getPlsqlAgent( AppsContext ctx, 
                                       long respID,
                                       long respApplID)
  {
    String plsqlAgent = 
      ctx.getProfileStore().getSpecificProfile("APPS_WEB_AGENT",
                                               null,
                                               String.valueOf(respApplID),
                                               String.valueOf(respID));

    if ( plsqlAgent == null)
    {
      return null;
    }

    if (!plsqlAgent.toLowerCase().startsWith("http"))
      plsqlAgent = "http://" + plsqlAgent;

    if (!plsqlAgent.endsWith("/"))
      plsqlAgent = plsqlAgent + "/";

    return plsqlAgent;
  }
  
  // Framework agent as configured in the profile option APPS_FRAMEWORK_AGENT,
  // pointed at /OA_HTML/.
  private static String getFrameworkAgent( AppsContext ctx, 
                                       long respID,
                                       long respApplID)
  {
    // Normalised like the other agents before the path is cut off, so a slash always follows the
    // host.
    String frameworkAgent = 
      ctx.getProfileStore().getSpecificProfile("APPS_FRAMEWORK_AGENT",
                                               null,
                                               String.valueOf(respApplID),
                                               String.valueOf(respID));

    if ( frameworkAgent == null)
    {
      return null;
    }
      
    if (!frameworkAgent.toLowerCase().startsWith("http"))
      frameworkAgent = "http://" + frameworkAgent;
    
    if (!frameworkAgent.endsWith("/"))
      frameworkAgent = frameworkAgent + "/";
    
    // Keep only the protocol, host and port and append /OA_HTML/
    int doubleSlashIndex = frameworkAgent.indexOf("//");
    int singleSlashIndex = 
      frameworkAgent.indexOf("/", doubleSlashIndex + 2);
    
    return frameworkAgent.substring(0, singleSlashIndex) + "/OA_HTML/";
  }

  // Servlet agent host with the /OA_HTML/ path.
  private static String getJspAgent(AppsContext ctx, 
                                    long respID,
                                    long respApplID)
  {
    // Null when APPS_SERVLET_AGENT is not set, and callers receive that null.
    String servletAgent = getServletAgent(ctx, respID, respApplID);
    if (servletAgent == null)
    {
      return null;
    }
    
    // Always return /OA_HTML/ whatever the servlet agent path is
    int doubleSlashIndex = servletAgent.indexOf("//");
    int singleSlashIndex = 
      servletAgent.indexOf("/", doubleSlashIndex + 2);

    return servletAgent.substring(0, singleSlashIndex) + "/OA_HTML/";
  }

  // Read from the APPS_SERVLET_AGENT profile only
  private static String getServletAgent( AppsContext ctx, 
                                       long respID,
                                       long respApplID)
  {
    // Unlike getJspAgent, the full servlet path is kept, because the SERVLET branch of createURL
    // appends the web call directly to it.
    String servletAgent = 
      ctx.getProfileStore().getSpecificProfile("APPS_SERVLET_AGENT",
                                               null,
                                               String.valueOf(respApplID),
                                               String.valueOf(respID));
    if ( servletAgent == null)
    {
      return null;
    }

    if (!servletAgent.toLowerCase().startsWith("http"))
      servletAgent = "http://" + servletAgent;
    
    if (!servletAgent.endsWith("/"))
      servletAgent = servletAgent + "/";

    return servletAgent;
  }

  /**
   * Last fallback of getDatabaseID. It returns the first row's value, or null when there is no row
   * or a SQLException occurs, and it closes the result set and statement in every case.
   */
  private static String queryDBID(Connection conn)
  {
    String dbID = null;
    String sql =
      "select fnd_web_config.database_id from dual";
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;

    try
    {
      stmt = (OraclePreparedStatement)conn.prepareStatement(sql);
     
      // Column 1 is declared as a VARCHAR of up to 255 characters before execution, which the
      // Oracle statement type allows.
      stmt.defineColumnType(1,java.sql.Types.VARCHAR,255);
      rs=stmt.executeQuery();
     
      if (rs.next())
      {
        dbID = rs.getString(1);
      }
    }
    catch (SQLException e)
    {
      // ignored, the database id stays null
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.close();
        if (stmt != null)
          stmt.close();
      }
      catch (Exception e1)
      {
      }
    }

    return dbID;
  }

  private static String replaceQuotes(String s)
  {
    // Steps run in order: ' becomes \', then " becomes &quot;, then a doubled backslash becomes
    // one. So "it's" becomes "it\'s", and "a\'b" first becomes "a\\'b" and then returns to "a\'b".
    return
      replace(replace(replace(s, "'", "\\'"), "\"", "&quot;"),
              "\\\\", "\\");
  }

  private static String replace(String origString,
                                String fromString,
                                String toString)
  {
    // Null arguments return the original string unchanged. Matches are found left to right without
    // overlap, and inserted text is not scanned again; for example "a[X]b[X]" with "[X]" and "1"
    // gives "a1b1".
    if (origString == null || fromString == null || toString == null)
      return origString;
    StringBuffer sb = new StringBuffer();
    int i = 0;
    while (i < origString.length())
    {
      if (origString.substring(i, origString.length()).startsWith(fromString))
      {
        sb.append(toString);
        i += fromString.length();
      }
      else
      {
        sb.append(origString.charAt(i));
        i++;
      }
    }
    return sb.toString();
  }

  private long getIdOfNamedParameter( String paramName, String paramStr )
  {
    // Only function_id, security_group_id, resp_id and resp_appl_id have lookups. Any other name,
    // or a lookup that finds nothing, yields -1.
    if( paramName.equals(FUNCTION_ID_PARAMETER) )
    {
      Function fun = m_fs.getFunction(paramStr);
      if (fun != null)
      {
        return fun.getFunctionID();
      }
    }
    else if( paramName.equals(SECURITY_GROUP_ID_PARAMETER) )
    {
      SecurityGroup securityGroup = m_fs.getSecurityGroup(paramStr);
      if (securityGroup != null)
      {
        return securityGroup.getSecurityGroupID();
      }
    }
    else if ( paramName.equals(RESP_APPL_ID_PARAMETER)
              ||
              paramName.equals(RESP_ID_PARAMETER) )
    {
      // The parameters are not numbers so look them up as resp key and
      //  application short name
      String respKey = getParameter(RESP_ID_PARAMETER);
      // A responsibility is found by key and application short name together, so both request
      // values are read whichever of the two ids was asked for.
      String applShortName = getParameter(RESP_APPL_ID_PARAMETER);
      
      Resp resp = m_fs.getResp(respKey, applShortName);
  
      if (resp != null)
      {
        if ( paramName.equals(RESP_APPL_ID_PARAMETER) )
        {
          return resp.getRespApplID();
        }
        else
        {
          return resp.getRespID();
        }
      }
    }

    return -1;
  }

  /**
   * A numeric value is used as the id; for example "1234" gives 1234 with no lookup. Any other
   * value goes to getIdOfNamedParameter, and a missing parameter gives -1.
   */
  private long getParameterID(String paramName)
  {
    String paramStr = getParameter(paramName);
    long retId = -1;

    if (paramStr == null)
    {
      return -1;
    }
    else
    {
      // Check if the string is a number and use it as is or try to convert it
      //  into a key.
      try
      {
        retId = Long.parseLong(paramStr);
        return retId;
      }
      catch (NumberFormatException nfe)
      {
        return getIdOfNamedParameter(paramName, paramStr);
      }
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  private String createURL() throws Exception
  {
    // Missing ids come back as -1. m_fs must already exist, so this only runs after the setup in
    // init.
    long functionID = getParameterID(FUNCTION_ID_PARAMETER);
    long securityGroupID = getParameterID(SECURITY_GROUP_ID_PARAMETER);
    long respID = getParameterID(RESP_ID_PARAMETER);
    long respApplID = getParameterID(RESP_APPL_ID_PARAMETER);
    long orgID = getParameterID(ORG_ID_PARAMETER);
    
    ProfileStore profStore = m_ctx.getProfileStore();
    boolean usingFormsLink = false;

    // Validate the user
    User user = m_fs.getUser(m_ctx.getUserId());
    // An unknown user stops the launch with a VALUE_INVALID error naming the user id.
    if (null == user)
    {
      String errText = getInvalidMessageText("USER_ID=" + m_ctx.getUserId());
      setErrorURL(errText, m_ctx, -1, -1);
      
      return null;
    }

    // Guest users are shown the login page instead of an error when the security context or grant
    // check fails.
    boolean isGuestUser = Guest.isGuest(user.getUserName());

    // Validate the function
    Function function = m_fs.getFunction(functionID);
    
    if (null == function)
    {
      String errText = getInvalidMessageText("FUNCTION_ID=" + functionID);
      setErrorURL(errText, m_ctx, -1, -1);
      
      return null;
    }
    
    m_function = function;
    
    // If the function is NONE context dependent then test the function first
    //  before validating the responsibility
    String functionCtxDep = m_function.getContextDependence();
    boolean grantedFunctionNoCtx = false;
    
    // A NONE function is tested with no responsibility and no security group. If that grant holds,
    // later context failures fall back to a null context instead of ending the launch.
    if ("NONE".equals(functionCtxDep))
    {
      if (isLoggingEnabled(Log.STATEMENT))
        logWrite("Testing context dependence NONE function "+functionID +" for grants to user "+user.getUserName(), Log.STATEMENT);
      if (m_fs.testFunction(function, user, null, null))
        grantedFunctionNoCtx = true;
    }
    
    // Responsibility is valid if it is given or defaulted from the context
    // and the resp_appl_id and organization belong to the resp with the
    // specified resp_id and organization.
    
    Resp resp = null;
    boolean isRespMissing = false;
    // If either id is missing, both come from the session and isRespMissing stays true, even when
    // the session supplies a responsibility.
    if (respID == -1 || respApplID == -1)
    {
      isRespMissing = true;
      // Default the responsibility from the session context
      respID = m_ctx.getRespId();
      respApplID = m_ctx.getRespApplId();
    }

    
    // When the session has no responsibility either, resp stays null and the launch goes on
    // without one.
    if (respID != -1 && respApplID != -1)
    {
      resp = m_fs.getResp(respID, respApplID);
      if (null == resp)
      {
        String errText = getInvalidMessageText("RESP_ID=" + respID +
                                               "/RESP_APPL_ID=" + respApplID);
        setErrorURL(errText, m_ctx, -1, -1);
        
        return null;
      }
      
      // If there is an org specified validate its belonging to the responsibility
      if (orgID != -1 && !validateOrg(profStore, respApplID, respID, orgID))
      {
        // If the responsibility was not named on the command line then validation
        //  should not take place.
        if (!isRespMissing)
        {
          // Reached only for a responsibility named in the request whose ORG_ID profile differs
          // from the requested org.
          String errText = getInvalidMessageText("RESP_ID=" + respID +
                                                 "/RESP_APPL_ID=" + respApplID +
                                                 "/ORG_ID=" + orgID);
          setErrorURL(errText, m_ctx, respID, respApplID);
          
          return null;
        }
        else
        {
          // A responsibility taken from the session whose org does not match is dropped rather
          // than reported, and the launch continues without one.
          resp = null;
          respID = -1;
          respApplID = -1;
        }
      }
    }
      
    // Validate the security group if security groups are enabled.
    String enableSecurityGroups = profStore.getSpecificProfile("ENABLE_SECURITY_GROUPS", null,
                                                             String.valueOf(respApplID), String.valueOf(respID));
    SecurityGroup securityGroup = null;
    // The security group is checked only when ENABLE_SECURITY_GROUPS is Y for the responsibility,
    // or at -1 ids when there is none. Otherwise the group id is forced to 0.
    if ("Y".equals(enableSecurityGroups))
    {
      securityGroup = m_fs.getSecurityGroup(securityGroupID);
      if (null == securityGroup)
      {
        String errText = getInvalidMessageText("SECURITY_GROUP_ID=" +
                                               securityGroupID);
        setErrorURL(errText, m_ctx, respID, respApplID);
        
        return null;
      }
    }
      
    else
    {
      securityGroup = null;
      securityGroupID = 0;
    }
    
    // Validate security context.
    UserResp[] userRespArray = user.getUserRespArray();
    boolean isValidSecurityContext =
      isRespAvailable(userRespArray, resp, securityGroup, m_ctx, m_fs);
      
    if (!isValidSecurityContext)
    {
      // The launch fails only when the function was not granted without context and the
      // responsibility was named. Otherwise it falls back to a null context.
      if (!grantedFunctionNoCtx && !isRespMissing)
      {
        if (isGuestUser)
        {
          if (isLoggingEnabled(Log.EVENT))
              logWrite("Not a valid security context for guest user, displaying login page", Log.EVENT);
          displayConvertGuestLogin();
        }
        else
        {
          if (isLoggingEnabled(Log.ERROR))
              logWrite("Not a valid security context for user "+user.getUserName(), Log.ERROR);
          // Display error
          Message msg = new Message("FND","FND_RESP_NOT_AVAILABLE");
          // resp is non-null here, because isRespAvailable returns true for a null responsibility.
          String respName = resp.getRespName();
          
          // Include the security group name when there is one
          if ( securityGroup != null )
          {
            String sgName = securityGroup.getSecurityGroupName();
            msg.setToken("RESPNAME", respName + "," + sgName, false);
          }
          else
          {
            msg.setToken("RESPNAME",respName,false);
          }
          String errText = msg.getMessageText(m_ctx.getResourceStore());
          
          setErrorURL(errText, m_ctx, -1,-1);
        }
      
        return null;
      }
      else
      {
        // The requested responsibility is not a valid security context but
        //  the function has been granted to the user without a responsibility
        //  or the responsibility was not named so switch to null context
        resp = null;
        respID = -1;
        respApplID = -1;
        
        isRespMissing = true;
        isValidSecurityContext = true;
      }
    }
      
    // Get the parameters
    String parameters = getParameter(PARAMS_PARAMETER);
    
    // Encrypted params are decrypted, and a failure propagates to init. Otherwise params2 is used
    // as given, and with neither the parameters are an empty string.
    if (parameters != null)
    {
        // Decrypt the parameters
        parameters =
            decryptParameters(parameters, respID, respApplID);
    }
    else
    {
        // maybe they are not encrypted
        parameters = getParameter(PARAMS2_PARAMETER);
        if ( parameters == null )
        {
            // could still be null
            parameters = "";
        }
    }
    
    // Kept before the function's own parameters are appended, so the responsibility links below
    // carry only what the request supplied.
    String origParameters = parameters;

    boolean isValidFunction;
    
    // A grant without context decides the result. Otherwise a RESP function needs a
    // responsibility, and everything else goes through testFunction.
    if (grantedFunctionNoCtx)
    {
      isValidFunction = true;
    }
    else if (resp == null && "RESP".equals(functionCtxDep))
    {
      // Resp context dependence is violated with null responsibility
      if (isLoggingEnabled(Log.STATEMENT))
        logWrite("No resp specified for function "+functionID +" with RESP context dependence", Log.STATEMENT);
      isValidFunction = false;
    }
    else
    {
      if (isLoggingEnabled(Log.STATEMENT))
        logWrite("Testing function "+functionID+" for user "+user.getUserName()+" in resp "+respApplID+"/"+respID+", security group "+securityGroupID, Log.STATEMENT);
      // Now test to see if the function can be run
      isValidFunction = m_fs.testFunction(function, user, resp, securityGroup);
    }
      
    if (!isValidFunction)
    {
      if (isGuestUser)
      {
        // Guest users get the login page.
        if (isLoggingEnabled(Log.EVENT))
            logWrite("testFunction failed for guest user", Log.EVENT);
        displayConvertGuestLogin();
        
        return null;
      }
      else
      {
        if (isLoggingEnabled(Log.EVENT))
            logWrite("testFunction failed", Log.EVENT);
      }
      
      // When isRespMissing is false the responsibility was named and found, so resp is non-null
      // for the message.
      if (!isRespMissing)
      {
        // If the responsibility was named then display the error.
        Message msg = new Message("FND","FND_FUNC_RESP_NOT_AUTH");
        msg.setToken("FUNCNAME",function.getUserFunctionName(),false);
        msg.setToken("RESPNAME",resp.getRespName(),false);

        String errText = msg.getMessageText(m_ctx.getResourceStore());
        
        setErrorURL(errText, m_ctx, respID, respApplID);
        
        return null;
      }
      else
      {
        // When the responsibility was missing provide a list of the responsibilities
        //  through which the function is available.
        StringBuffer respLinks = new StringBuffer();
        int respLinksCount = 0;

        for (int i = 0; i < userRespArray.length; i++)
        {
          UserResp userResp = userRespArray[i];

          if (userResp.isActive())
          {
            long userRespID = userResp.getRespID();
            long userRespApplID = userResp.getRespApplID();

            Resp currentResp = m_fs.getResp(userRespID, userRespApplID);

            // Check the responsibility for active status and org id
            if (currentResp.isActive() && (orgID == -1 || validateOrg(profStore, userRespApplID, userRespID, orgID)))
            {
              SecurityGroup currentSecurityGroup = m_fs.getSecurityGroup(userResp.getSecurityGroupID());
              
              if (m_fs.testFunction(function, user, currentResp, currentSecurityGroup))
              {
                // With exactly one granting responsibility, the launch continues with it and no
                // prompt, since the default has already been taken.
                if (++respLinksCount == 1)
                {
                  // The first responsibility is taken as the default if only one
                  resp = currentResp;
                  respID = resp.getRespID();
                  respApplID = resp.getRespApplID();
                  securityGroup = currentSecurityGroup;
                  securityGroupID = userResp.getSecurityGroupID();
                }
                
                // Determining security group, profile specific
                enableSecurityGroups =
                    profStore.getSpecificProfile("ENABLE_SECURITY_GROUPS", null,
                          String.valueOf(userRespApplID), String.valueOf(userRespID));
                boolean isEnabledSecurityGroups = "Y".equals(enableSecurityGroups);

                // Link text shows "responsibility - security group" when security groups are
                // enabled for that responsibility. The link parameters are the request parameters
                // followed by any extra request parameters, each starting with &.
                if (isEnabledSecurityGroups==true)
                  respLinks.append(m_fs.getRunFunctionLink(currentResp.getRespName()+
                                                           " - "+currentSecurityGroup.getSecurityGroupName(),
                                                           null,
                                                           function,
                                                           currentResp,
                                                           currentSecurityGroup,
                                                           origParameters+getPassedParameters())).append("<br>").append("\n");
                else
                  respLinks.append(m_fs.getRunFunctionLink(currentResp.getRespName(),
                                                           null,
                                                           function,
                                                           currentResp,
                                                           currentSecurityGroup,
                                                           origParameters+getPassedParameters())).append("<br>").append("\n");
              }
            }
            
          }
        }
        
        // No granting responsibility gives FND_FUNC_NOT_AUTH. At this point the ids may still be
        // the -1 values or the session defaults.
        if (respLinksCount == 0)
        {
          // No responsibility grants the function
          Message msg = new Message("FND","FND_FUNC_NOT_AUTH");
          msg.setToken("FUNCNAME",function.getUserFunctionName(),false);

          String errText = msg.getMessageText(m_ctx.getResourceStore());
          
          setErrorURL(errText, m_ctx, respID, respApplID);
          
          return null;
        }
        else if (respLinksCount > 1)
        {
          // In formsLink mode the first responsibility is used without a prompt, and the session
          // update below is skipped.
          String useFormsLink = m_request.getParameter("formsLink");
          if ( "yes".equalsIgnoreCase(useFormsLink) )
          {
            // launching functions of type form, and user has access to more than one responsibility for the function
            // just pick the first and continue, no prompting
            usingFormsLink = true;
          }
          else
          {
              // More than one responsibility provide the function so have the
              //  user select the responsibility.
              Message chooseRespMessage = new Message("FND","CHOOSE_RESPONSIBILITY");
              String chooseRespString = chooseRespMessage.getMessageText(m_ctx.getResourceStore());

              // The chooser page is written straight to the response, each line followed by <br>.
              // The null return makes init return false with no error URL.
              println("<title>" + chooseRespString + "</title>");
        
              println("<img alt=\"\" src=\"/OA_MEDIA/FNDLOGOS.gif\">");
              println("<hr>");
        
              println("<h2>" + chooseRespString + "</h2>");
              println(respLinks.toString());

              return null;
          }
        }
      }
    }

    if (isLoggingEnabled(Log.STATEMENT))
        logWrite("testFunction "+functionID+" succeeded", Log.STATEMENT);

    String functionType = function.getType();
    // A function with no type but a form id above 0 is treated as FORM.
    if (functionType == null && function.getFormID() > 0)
    {
      functionType = Function.FORM;
    }

    String functionParameters;
    
    // Function types other than these are launched through the ICX run
    // function URL.  For non form types the function's own parameters are
    // appended to the given parameters.
    if (Function.SERVLET.equals(functionType)
        || Function.JSP.equals(functionType)
        || Function.INTEROPJSP.equals(functionType)
        || Function.FORM.equals(functionType)
        || Function.REST.equals(functionType)
        || Function.ADFX.equals(functionType))
    {
      // For every type except FORM, the function's own parameters follow the request's. For
      // example "a=1" and "b=2" give "a=1&b=2".
      functionParameters = function.getParameters();
      if (functionParameters != null && !Function.FORM.equals(functionType))
      {
        if (parameters.length() > 0)
        {
          parameters = parameters + "&" + functionParameters;
        }
        else
        {
          parameters = functionParameters;
        }
      }
      
      String functionName = function.getFunctionName();
      String webHTMLCall = function.getWebHTMLCall();


      // An empty call keeps the replace and indexOf steps below free of nulls.
      if (webHTMLCall == null)
        webHTMLCall = "";

      long transactionID = -1;
      String encryptedTransactionID = "";
      // Holds String.valueOf of the transaction id, or stays empty when verifyTransaction returns
      // -1 or throws IOException, so the URL then carries "transactionid=" with no value.
      try
      {
        // verifyTransaction does everything needed to verify or create a transaction and set one up
        transactionID = WebRequestUtil.verifyTransaction(m_request, m_response, m_ctx);
        if (transactionID != -1)
          encryptedTransactionID = String.valueOf(transactionID);
      }
      catch (IOException e)
      {
        // no op if there is an IO exception, leave as empty string
      }


      String languageCode = m_ctx.getCurrLangCode();

      try
      {
        if (!usingFormsLink)
        {
          // In forms mode the session keeps its responsibility; otherwise
          // the session context is updated to the launched function.
          if ( isRespMissing && ( respID == -1 ) && ( respApplID == -1 ) )
          {
            // Getting context from session cookie so pick up security context.
            respID = m_ctx.getRespId();
            respApplID = m_ctx.getRespApplId();
          }
          // Without a resolved responsibility, the session's own ids are written back, so the
          // session keeps its responsibility while the function and transaction change.
          updateSession( functionID, respID, respApplID, securityGroupID,
                        m_sessionID, transactionID);
        }
      }
      catch (SQLException e)
      {
        // A failed session update ends the launch with a printed message and error stack entries,
        // and no error URL is set.
        printMessage("FND_SESSION_MANAGEMENT.UPDATESESSIONCONTEXT SQLException:  " +
                     e.toString());
        m_es.addMessage("FND","SQL_PLSQL_ERROR");
        m_es.addToken("ERRNO",e.getErrorCode());
        m_es.addToken("REASON",e.toString());
        m_es.addToken("ROUTINE","RunFunction.createURL()");
        m_es.addStackTrace(e);
        
        return null;
      }

      // [MENU_ID] tokens are removed, and every apps.jsp in the call is rewritten to OA.jsp.
      webHTMLCall = replace(webHTMLCall, 
                            "[MENU_ID]",
                            "");
      
      webHTMLCall = replace(webHTMLCall, "apps.jsp", "OA.jsp");

    if (Function.SERVLET.equals(functionType))
    {
      String servletAgent = getServletAgent(m_ctx,respID,respApplID);
      if (servletAgent == null)
      {
        // The message shows the environment value of APPS_SERVLET_AGENT, not the profile value
        // that was read.
        String errText = getInvalidMessageText("APPS_SERVLET_AGENT=" +
                                               m_ctx.getEnvStore().getEnv("APPS_SERVLET_AGENT"));
        setErrorURL(errText, m_ctx,respID, respApplID);

        return null;
      }
      // The call to the servlet is made without any processing.
      int buflen = servletAgent.length() +
                   webHTMLCall.length() +
                   parameters.length() + 1;  // 1 accounts for the ? or &
      
      StringBuffer servletURL = new StringBuffer(buflen);

      servletURL.append(servletAgent).append(webHTMLCall);
      if (parameters.length() > 0)
      {
        if (webHTMLCall.indexOf("?") == -1)
        {
          servletURL.append("?");
        }
        else
        {
          servletURL.append("&");
        }
        servletURL.append(parameters);
      }
    
      return servletURL.toString();
    }

    if (Function.JSP.equals(functionType)
        || Function.INTEROPJSP.equals(functionType))
    {
      // The call for this type of JSP must be adjusted according to where it is
      //  to be hosted.
      String dbcParam = "";
      
      // A call that is a plain something.jsp with no path before it is
      // forwardable.
      int jspIndex = webHTMLCall.indexOf(".jsp");
      // The call counts as forwardable when .jsp appears with no slash before it. "OA.jsp?page=/x"
      // qualifies because its first slash comes after .jsp; "jsp/fnd/x.jsp" does not.
      int slashIndex = webHTMLCall.indexOf("/");
      if (jspIndex != -1 &&
          (slashIndex == -1 || slashIndex > jspIndex))
      {
        m_isForwardable = true;
      }
      String jspAgent = getJspAgent(m_ctx,respID,respApplID);
      String agent;
      String agentErrorMessage;
      // Calls that are not to OA.jsp use the JSP agent; OA.jsp uses the framework agent.
      if (webHTMLCall.indexOf("OA.jsp") == -1)
      {
        agent = jspAgent;
        agentErrorMessage = getInvalidMessageText("APPS_SERVLET_AGENT=" +
                                                  m_ctx.getEnvStore().getEnv("APPS_SERVLET_AGENT"));
        
      }
      else
      {
          String fwkAgent = getFrameworkAgent(m_ctx,respID,respApplID);
        agent = fwkAgent;
        agentErrorMessage = getInvalidMessageText("APPS_FRAMEWORK_AGENT=" +
                                                   m_ctx.getEnvStore().getEnv("APPS_FRAMEWORK_AGENT"));

        // Release 11 with an old framework, or with the framework probe failed (-1 passes both
        // checks), needs a dbc parameter and cannot be forwarded.
        if (  (  Version.major.intValue() == 11 ) &&
              (  getFrameworkPhase() <= 5       ) &&
              (  getFrameworkMajorVersion() < 10)
           )
        {
          String dbID = getDatabaseID(m_ctx, m_conn, respID, respApplID);
          dbcParam = "dbc=" + dbID + "&";
          
          m_isForwardable = false;
        }
        
        // Not forwardable when the JSP agent is not on the framework agent.
        if (fwkAgent != null && !jspAgent.startsWith(fwkAgent))
        {
          // Forwarding stays possible only when the JSP agent begins with the framework agent's
          // scheme, host and port.
          m_isForwardable = false;
        }
        
      }
      
      // A missing agent profile ends the launch with the error message prepared for the branch
      // taken.
      if (agent == null)
      {
        setErrorURL(agentErrorMessage, m_ctx, respID,respApplID);

        return null;
      }

      /* Append the transaction id, language code and function parameters. */
      String rfContextParam = null;

      // The RF context parameter exists only after release 11.
      if ( Version.major.intValue() > 11 )
      {
        rfContextParam = RunFunctionUtil.createRFContextParam(function, resp, securityGroup,m_ctx);        
      }

      
      // The 18 covers the separator after the call (1), "=" (1), "&language_code=" (15) and the &
      // before the parameters (1).
      int buflen = agent.length() +
                   webHTMLCall.length() +
                   dbcParam.length() +
                   parameters.length() +
                   "transactionid".length() +
                   encryptedTransactionID.length() +
                   languageCode.length() + 18;
      
      if ( (rfContextParam != null) && (!isForwardable()) )
      {
        buflen += rfContextParam.length() + 1;        
      }
      
      StringBuffer jspURL = new StringBuffer(buflen);

      jspURL.append(agent);
      if (webHTMLCall.indexOf("?") == -1)
      {
        jspURL.append(webHTMLCall).append("?");
      }
      else
      {
        jspURL.append(webHTMLCall).append("&");
      }
      jspURL.append(dbcParam);
      jspURL.append("transactionid")
            .append("=")
            .append(encryptedTransactionID)
            .append("&language_code=")
            .append(languageCode);

      if (parameters.length() > 0)
      {
        jspURL.append("&").append(parameters);
      }

      // Pass the RF context as a request attribute when forwarding,
      // otherwise as a URL parameter.
      if ( rfContextParam != null )
      {
          // A forwarded request gets the RF context as a request attribute, so it never appears in
          // the URL.
          if ( isForwardable() == true )
          {
              URLTools.setRequestAttribute(m_request, RunFunctionUtil.RF_CONTEXT, rfContextParam);
          }
          else
          {
              jspURL.append("&").append(rfContextParam);
          }
      }

      String url = jspURL.toString();

      // The MAC check runs only when one of the two validation profiles is other than NONE.
      if ( isMacEnabled(m_ctx) )
      {
          // Without launch parameters only the MAC check flag is set,
          // otherwise the incoming URL is verified.  The outgoing URL is
          // signed when either succeeds.
          boolean status = !(checkForRFParams());

          // With no launch parameters, only the MAC check flag is set and the URL is signed. With
          // parameters, the incoming URL must verify first, and if it does not, the outgoing URL
          // is returned unsigned.
          if ( status )
          {
            URLTools.setURLMACCheck(m_request, true);
          }
          else
          {
            status = URLTools.verifySecureURL(m_request, m_ctx);
            
          }

          // The incoming URL with its query string is stored whether or not verification passed.
          URLTools.setRequestAttribute(m_request, APPS_INCOMING_URL, HttpUtils.getRequestURL(m_request)
                                                              + "?" 
                                                              + m_request.getQueryString()); 

          if ( status )
          {
            url = URLTools.generateSecureURL(url, m_ctx);
          }
      }

      return url;
    }

    if ( Function.REST.equals(functionType)
            ||
        Function.ADFX.equals(functionType)
       )
    {
      String dbcParam = "";
      
      // REST and ADFX start out forwardable, and always use the framework agent, unlike the JSP
      // branch.
      m_isForwardable = true;

      String jspAgent = getJspAgent(m_ctx,respID,respApplID);
    
      String fwkAgent = getFrameworkAgent(m_ctx,respID,respApplID);
      String agent = fwkAgent;
      String agentErrorMessage = getInvalidMessageText("APPS_FRAMEWORK_AGENT=" +
                                         m_ctx.getEnvStore().getEnv("APPS_FRAMEWORK_AGENT"));
      
      if (  (  Version.major.intValue() == 11 ) &&
            (  getFrameworkPhase() <= 5       ) &&
            (  getFrameworkMajorVersion() < 10)
         )
      {
        // not forwardable in this case
        String dbID = getDatabaseID(m_ctx, m_conn, respID, respApplID);
        dbcParam = "dbc=" + dbID + "&";
        m_isForwardable = false;
      }
      
      // Not forwardable when the JSP agent is not on the framework agent.
      if (fwkAgent != null && !jspAgent.startsWith(fwkAgent))
      {
        m_isForwardable = false;
      }
      
      
      if (agent == null)
      {
        setErrorURL(agentErrorMessage, m_ctx, respID,respApplID);

        return null;
      }

      /* Append the transaction id, language code and function parameters. */
      String rfContextParam = null;
      if ( Version.major.intValue() > 11 )
      {
        rfContextParam = RunFunctionUtil.createRFContextParam(function, resp, securityGroup,m_ctx);        
      }

      
      int buflen = agent.length() +
                   webHTMLCall.length() +
                   dbcParam.length() +
                   parameters.length() +
                   "transactionid".length() +
                   encryptedTransactionID.length() +
                   languageCode.length() + 18;
      
      if ( (rfContextParam != null) && (!isForwardable()) )
      {
        buflen += rfContextParam.length() + 1;        
      }
      
      StringBuffer jspURL = new StringBuffer(buflen);

      jspURL.append(agent);
      if (webHTMLCall.indexOf("?") == -1)
      {
        jspURL.append(webHTMLCall).append("?");
      }
      else
      {
        jspURL.append(webHTMLCall).append("&");
      }
      jspURL.append(dbcParam);
      jspURL.append("transactionid")
            .append("=")
            .append(encryptedTransactionID)
            .append("&language_code=")
            .append(languageCode);

      if (parameters.length() > 0)
      {
        jspURL.append("&").append(parameters);
      }

      // Pass the RF context and the context as request attributes when
      // forwarding, otherwise the RF context as a URL parameter.
      if ( rfContextParam != null )
      {
        if ( isForwardable() == true )
        {
            URLTools.setRequestAttribute(m_request, RunFunctionUtil.RF_CONTEXT, rfContextParam);
            // When forwarding, the target also gets this same WebAppsContext object on the
            // request, and ADFX targets additionally get the function type.
            URLTools.setRequestAttribute(m_request, Const.REST_APPS_CTX, m_ctx);

            if(Function.ADFX.equals(functionType))
              URLTools.setRequestAttribute(m_request, Const.GWY_APP_TYPE_PARAM, functionType);
        }
        else
        {
            jspURL.append("&").append(rfContextParam);
        }
      }

      String url = jspURL.toString();

      if ( isMacEnabled(m_ctx) )
      {
          // Without launch parameters only the MAC check flag is set,
          // otherwise the incoming URL is verified.  The outgoing URL is
          // signed when either succeeds.
          boolean status = !(checkForRFParams()); 

          if ( status )
          {
            URLTools.setURLMACCheck(m_request, true);
          }
          else
          {
            status = URLTools.verifySecureURL(m_request, m_ctx);
          }
          // Same MAC handling as the JSP branch: the incoming URL is stored either way, and the
          // result is signed only when status is true.
          URLTools.setRequestAttribute(m_request, APPS_INCOMING_URL, HttpUtils.getRequestURL(m_request)
                                                              + "?" 
                                                              + m_request.getQueryString()); 

          if ( status )
          {
            url = URLTools.generateSecureURL(url, m_ctx);
          }
      }

      return url;

    }
    
    
    // Both FORM paths read the security group key, so a group left null because security groups
    // are disabled is looked up here using id 0.
    if (Function.FORM.equals(functionType))
    {
      // Get the security group
      if (securityGroup == null)
        securityGroup = m_fs.getSecurityGroup(securityGroupID);

      // Release 11 launches forms through the PL/SQL agent.
      if (  Version.major.intValue() ==  11 )
      {
        // Release 11 launches forms through the PL/SQL agent's fnd_icx_launch.launch with
        // URL-encoded keys.
        String plsqlAgent = getPlsqlAgent(m_ctx,respID,respApplID);
        if (plsqlAgent == null)
        {
          String errText = getInvalidMessageText("APPS_WEB_AGENT=" +
                                                 m_ctx.getEnvStore().getEnv("APPS_WEB_AGENT"));
          setErrorURL(errText, m_ctx, respID, respApplID);

          return null;
        }
        
        // The responsibility is left out when launched through the forms link
        String encodedApplShortName = "";
        String encodedRespKey       = "";
        // The responsibility key and application are left empty when there is no responsibility or
        // in formsLink mode, so the session's responsibility applies.
        if (resp != null && ! usingFormsLink )
        {
          encodedApplShortName = URLEncoder.encode(resp.getApplShortName());
          encodedRespKey       = URLEncoder.encode(resp.getRespKey());
        }
        String encodedSecGrp   = URLEncoder.encode(securityGroup.getSecurityGroupKey());
        String encodedFuncName = URLEncoder.encode(functionName);
        String encodedParams   = URLEncoder.encode(parameters);

        // 79 is the capacity allowance for the fixed text around the six encoded values.
        int buflen = plsqlAgent.length() +
                     encodedApplShortName.length() +
                     encodedRespKey.length() +
                     encodedSecGrp.length() +
                     encodedFuncName.length() +
                     encodedParams.length() + 79;
        
        StringBuffer formsURL = new StringBuffer(buflen);
              
        formsURL.append(plsqlAgent)
                .append("fnd_icx_launch.launch?")
                .append("resp_app=").append(encodedApplShortName)
                .append("&resp_key=").append(encodedRespKey)
                .append("&secgrp_key=").append(encodedSecGrp)
                .append("&start_func=").append(encodedFuncName)
                .append("&other_params=").append(encodedParams);
      
        return formsURL.toString();
      }
      else
      {
        // Later releases launch forms through the applet launcher.
        String respAppEnc = "";
        String respKeyEnc = "";

        // Every value below is encoded with the context's client encoding.
        String encoding = m_ctx.getClientEncoding();


        if ((resp != null) && !(usingFormsLink))
        {
            respAppEnc =
                URLEncoder.encode(
                            resp.getApplShortName(),
                            encoding);
            respKeyEnc =
                URLEncoder.encode(
                    resp.getRespKey(),
                    encoding);
        }   // if ((resp != null) && !(usingFormsLink))

        String secGrpEnc = URLEncoder.encode(securityGroup.getSecurityGroupKey(),
                                             encoding);

        String funcNameEnc = URLEncoder.encode(functionName, encoding);

        // Escape all embedded double quotes.
        parameters = replace(parameters, "\"", "~#034;");

        // Double quotes in the parameters are replaced by ~#034; before encoding, and the result
        // becomes the other_params value.
        String paramsEnc = URLEncoder.encode(parameters, encoding);

        String databaseID = m_ctx.getDatabaseId();

        String jspAgent = getJspAgent(m_ctx,respID,respApplID);

        String jspAgentEnc = URLEncoder.encode(jspAgent, encoding);

        int bufLen = 125 + respAppEnc.length() + respKeyEnc.length()
                         + secGrpEnc.length() + funcNameEnc.length()
                         + paramsEnc.length() + jspAgentEnc.length()
                         + databaseID.length();

        // The launcher arguments are gpN/gvN name and value pairs, numbered 2 to 7 and then 13,
        // with the database id appended unencoded.
        StringBuffer userArgsBuf = new StringBuffer(bufLen);

        // The database is identified by its ID.
        userArgsBuf.append("&gp2=resp_app&gv2=").append(respAppEnc)
            .append("&gp3=resp&gv3=").append(respKeyEnc)
            .append("&gp4=sec_group&gv4=").append(secGrpEnc)
            .append("&gp5=function&gv5=").append(funcNameEnc)
            .append("&gp6=other_params&gv6=").append(paramsEnc)
            .append("&gp7=jsp_agent&gv7=").append(jspAgentEnc)
            .append("&gp13=dbc&gv13=").append(databaseID);

        // call the forms launcher and get the return URL for launching forms
        String formsURL =
            AppletLauncher.getLaunchURL(m_ctx,
                   "oracle/apps/fnd/formsClient/FormsLauncher.class",
                   "/OA_JAVA/oracle/apps/fnd/jar/fndforms.jar,"
                       + "/OA_JAVA/oracle/apps/fnd/jar/fndformsi18n.jar,"
                           + "/OA_JAVA/oracle/apps/fnd/jar/fndewt.jar,"
                               + "/OA_JAVA/oracle/apps/fnd/jar/fndswing.jar,"
                                   + "/OA_JAVA/oracle/apps/fnd/jar/fndbalishare.jar,"
                                       + "/OA_JAVA/oracle/apps/fnd/jar/fndaol.jar,"
                                           + "/OA_JAVA/oracle/apps/fnd/jar/fndctx.jar,"
                                               + "/OA_JAVA/oracle/apps/fnd/jar/fndlist.jar",
                   userArgsBuf.toString(), null, null);

        // The URL produced by AppletLauncher.getLaunchURL for FormsLauncher and the listed jars is
        // returned as the launch URL.
        return formsURL;
      }
    }
    
    return null;
    }

    // Every other function type gets the encrypted ICX run function URL, built from the ids as
    // finally resolved.
    return getIcxRunFunctionURL(functionID, respID, respApplID, securityGroupID, parameters);
  }

  
  private static boolean isRespAvailable(UserResp[] userRespArray,
                                         Resp resp,
                                         SecurityGroup securityGroup,
                                         AppsContext ctx,
                                         FunctionSecurity fs)
  {
    // Without a responsibility the context is valid, so callers treat a null resp as signed on to
    // nothing.
    if (resp == null)
    {
      // If not signed on to a responsibility then having no responsibility is
      //  a valid context.
      return true;
    }

    long respID = resp.getRespID();
    long respApplID = resp.getRespApplID();
    long securityGroupID = 0;

    if (securityGroup != null)
      securityGroupID = securityGroup.getSecurityGroupID();

    for (int i=0; i < userRespArray.length; i++)
    {
      UserResp userResp = userRespArray[i];

      // A match needs the same responsibility and application ids, an active assignment, and a
      // trust level that checkRespTrustLevel accepts.
      if (userResp.getRespID() == respID &&
          userResp.getRespApplID() == respApplID &&
          userResp.isActive() && 
          fs.checkRespTrustLevel(respID, respApplID))
      {
        if (securityGroup == null)
        {
          // Without a security group any matching responsibility is valid.
          return true;
        }
        else
        {
          // For example, a user holding responsibility 50/20 in groups 0 and 3 passes for group 3
          // and fails for group 5.
          if (userResp.getSecurityGroupID() == securityGroupID)
          {
            return true;
          }
        }
      }
    }

    return false;
  }

  private boolean validateOrg(ProfileStore profStore, long respApplID, long respID, long orgID)
  {
    // The ORG_ID profile is read at responsibility level and compared as text. A profile of "204"
    // matches org 204, and an unset profile accepts any org.
    String respOrg = profStore.getSpecificProfile("ORG_ID", null, String.valueOf(respApplID), String.valueOf(respID));

    // Without an org profile the org is valid
    if (respOrg == null)
    {
      return true;
    }

    return respOrg.equals(String.valueOf(orgID));
  }
  
  public static int getFrameworkPhase()
  {
    // -1 when the static probe could not read the framework phase.
    return s_fwkPhase;
  }

  public static int getFrameworkMajorVersion()
  {
    return s_fwkMajorVersion;
  }

  public boolean isForwardable()
  {
    // Meaningful only after init; see m_isForwardable for when it becomes true.
    return m_isForwardable;
  }

  private void println(String s) 
  { 
    // Each line gets <br> appended and is flushed at once, so it reaches the client even if later
    // steps fail.
    m_out.println(s + "<br>"); 
    m_out.flush(); 
  }
  
  private void printMessage(String s)
  {
    try
    {
      // Exceptions from printing are swallowed, so reporting an error never raises a new one.
      WebRequestUtil.printMessage(m_request,m_response, m_ctx, s);
    }
    catch (Exception e) {}
  }
  
  private String getParameter(String name)
  {
    // Returns the first value of the parameter, or null when it is absent.
    return m_request.getParameter(name);
  }

  private String getIcxRunFunctionURL( long functionID, long respID,
                            long respApplID, long securityGroupID,
                            String parameters )
  {
      // The PL/SQL block joins application, responsibility, security group and function ids with
      // asterisks, encrypts them and the parameters, and returns an OracleSSWA.Execute query that
      // is appended to the PL/SQL agent.
      String webAgent = getPlsqlAgent(m_ctx,respID,respApplID);
  
      String sql =
          "begin :1 := " +
              "'OracleSSWA.Execute?E='||wfa_html.conv_special_url_chars(icx_call.encrypt(:2||'*'||:3||'*'||:4||'*'||:5||'**] '))||'&P='||wfa_html.conv_special_url_chars(icx_call.encrypt(:6)); " +
          "end;";
      String url = null;
      OracleCallableStatement stmt = null;
      try
      {
          stmt = (OracleCallableStatement)m_conn.prepareCall(sql);
          // The out parameter is a VARCHAR of up to 2000 characters.
          stmt.registerOutParameter(1,java.sql.Types.VARCHAR,0,2000);
          stmt.setLong(2, respApplID);
          stmt.setLong(3, respID);
          stmt.setLong(4, securityGroupID);
          stmt.setLong(5, functionID);
          stmt.setString(6, parameters);
          stmt.execute();

          url = webAgent + stmt.getString(1);
          } 
      catch (SQLException e)
      {
          // A SQLException leaves the URL null, so init returns false without an error URL.
          printMessage("SQLException:  " + 
          e.toString());
          m_es.addMessage("FND","SQL_PLSQL_ERROR");
          m_es.addToken("ERRNO",e.getErrorCode());
          m_es.addToken("REASON",e.toString());
          m_es.addToken("ROUTINE","RunFunction.getIcxRunFunctionURL()");
          m_es.addStackTrace(e);
      }
      finally
      {
          try 
          {
              if (stmt != null)
                  stmt.close();
          } 
          catch (SQLException e) {}
      }
      return url;
  }

  private void updateSession(long functionID, long respID, long respApplID,
                             long securityGroupID, long sessionID,
                             long transactionID)
    throws SQLException
  {
    OracleCallableStatement stmt = null;
  
    try
    {
      // The bind order follows UPDATE_SESSION_SQL. A transaction id of -1 is sent as SQL NULL.
      stmt = (OracleCallableStatement)m_conn.prepareCall(UPDATE_SESSION_SQL);
      stmt.setLong(1, functionID);
      stmt.setLong(2, respApplID);
      stmt.setLong(3, respID);
      stmt.setLong(4, securityGroupID);
      stmt.setLong(5, sessionID);
      if (transactionID == -1)
      {
        stmt.setNull(6, java.sql.Types.NUMERIC);
      }
      else
      {
        stmt.setLong(6, transactionID);
      }
        
      stmt.execute();
    }
    catch (SQLException e)
    {
      // The exception is rethrown after the statement is closed, so the cache reset and setResp
      // below run only after a successful database update.
      throw e;
    }
    finally
    {
      try 
      {
        if (stmt != null)
          stmt.close(); 
      } 
      catch (SQLException e) {}
    }
    
    // The context's function id cache is cleared and the session manager is given the new
    // responsibility, with the ids cast to int.
    m_ctx.resetFunctionIdCache();
    m_ctx.getSessionManager().setResp((int)respApplID, (int)respID, (int)securityGroupID);
  }

  private String getInvalidMessageText(String value)
  {
    // Wraps the given "NAME=value" text in the VALUE_INVALID message.
    Message msg = new Message("FND","VALUE_INVALID");
    msg.setToken("VALUE",value,false);
    
    return msg.getMessageText(m_ctx.getResourceStore());
  }
  
  private void setErrorURL(String msgText, AppsContext ctx, long respID, long respApplID)
  {
    // In formsLink mode the error is printed at once and m_errorURL stays null, since no separate
    // error page is loaded.
    if (! "yes".equalsIgnoreCase(m_request.getParameter("formsLink")) )
    {
      m_errorURL = generateErrorURL(msgText, ctx, respApplID, respID);
    }
    else
    {
      // Display the error since the launch is in forms link mode.
      printMessage(msgText);
    }
  }
  
  private static String generateErrorURL( String msgText,
                                          AppsContext ctx,
                                          long respApplID,
                                          long respID)
  {
    String errorURL;
    // The error page lives under the JSP agent. The text is encoded with the client encoding, or
    // with Const.DEFAULT_CHARSET_ENCODING when that is empty or the context is not a
    // WebAppsContext.
    String jspAgent = getJspAgent(ctx,respID,respApplID);

    String _encoding = null;
    if( ctx instanceof WebAppsContext )
    {
           _encoding = ((WebAppsContext)ctx).getClientEncoding();
           if( (_encoding == null) || ("".equals(_encoding)) )
         {
             _encoding = Const.DEFAULT_CHARSET_ENCODING;
         }
     }
     else
     {
           _encoding  = Const.DEFAULT_CHARSET_ENCODING;
     }

     errorURL = jspAgent + "jsp/fnd/fnderror.jsp?text="
                   + URLEncoder.encode(msgText, _encoding);

     return errorURL;
  }

  private boolean checkForRFParams()
  {
      // Returns true when params, params2 or any parameter outside the reserved list was passed.
      // createURL uses this to choose between setting the MAC flag and verifying the incoming URL.
      String param = getParameter("params");

      if ( param == null )
      {
          param = getParameter("params2");
      }

      // Launch parameters are present if params, params2 or any other
      // request parameters were passed
      if ( (param == null) && (getPassedParameters().length() == 0) )
      {
          return false;
      }
      
      return true;
  }

  private String getPassedParameters()
  {
    // Each value of each non-reserved parameter becomes "&name=value", unencoded. For example
    // "?function_id=5&a=1&a=2&b=x" gives "&a=1&a=2&b=x", in the order getParameterNames returns.
    StringBuffer passedParameters = new StringBuffer();
    Enumeration parameterNames = m_request.getParameterNames();
    
    while (parameterNames.hasMoreElements())
    {
      String parameterName = (String) parameterNames.nextElement();

      // Skip the parameters that RunFunction itself handles.
      if (parameterName.equals("dbc") ||
          parameterName.equals("function_id") ||
          parameterName.equals("resp_id") || 
          parameterName.equals("resp_appl_id") ||
          parameterName.equals("security_group_id") ||
          parameterName.equals("params") ||
          parameterName.equals("params2") ||
          parameterName.equals("lang_code") ||
          parameterName.equals("org_id") ||
          parameterName.equals(Const.MAC_PARAMETER) )
      {
        continue;
      }

      String[] parameterValues = m_request.getParameterValues(parameterName);
      if (parameterValues != null)
      {
        for (int i = 0; i < parameterValues.length; i ++)
        {
          passedParameters.append("&").
                          append(parameterName).
                          append("=").
                          append(parameterValues[i]);                      
        }
      }
    }
    return passedParameters.toString();
  }
  
  static boolean isMacEnabled(AppsContext ctx)
  {
    // Each profile is read once, through the context of the first call, and the result is cached
    // for all later calls.
    if (s_isMacEnabled == null)
    {
      boolean isMacEnabled;
      
      // If FND_VALIDATION_LEVEL is set to other than NONE then MAC is enabled
      String securityLevel = ctx.getProfileStore().getProfile("FND_VALIDATION_LEVEL");
      isMacEnabled = (securityLevel != null && !securityLevel.equalsIgnoreCase("NONE"));
      // cache the value
      s_isMacEnabled = new Boolean(isMacEnabled);
    }

    if (s_isMacLiteEnabled == null)
    {
      boolean isMacLiteEnabled;
      
      // If FND_FUNCTION_VALIDATION_LEVEL is set to other than NONE then MAC is enabled
      String securityLevel = ctx.getProfileStore().getProfile("FND_FUNCTION_VALIDATION_LEVEL");
      isMacLiteEnabled = (securityLevel != null && !securityLevel.equalsIgnoreCase("NONE"));

      // cache the value
      s_isMacLiteEnabled = new Boolean(isMacLiteEnabled);
    }

    // True when either FND_VALIDATION_LEVEL or FND_FUNCTION_VALIDATION_LEVEL is set to any value
    // other than NONE.
    return (s_isMacEnabled.booleanValue() || s_isMacLiteEnabled.booleanValue());
  }
  
  private static String[] parseTransactionID(String params)
  {
    String transactionString = "&transactionid=";
    // Returns {transaction id, remaining parameters}. "a=1&transactionid=42&b=2" gives {"42",
    // "a=1&b=2"}; "transactionid=42&b=2" gives {"42", "&b=2"}, keeping the leading &; with no
    // match the result is {null, params}.
    int transIndex = params.indexOf(transactionString);
    
    if (transIndex == -1)
    {
      // See if it just happens to be as the first parameter.
      transactionString = "transactionid=";
      
      if (params.startsWith(transactionString))
      {
        int ampIndex = params.indexOf("&");
        
        if (ampIndex == -1)
        {
          // If no & then just the transaction_id is given as the parameters
          return new String[]{params.substring(transactionString.length()), ""};
        }
        else
        {
          // Extract the target substring and put the remainder after it.
          return new String[]
            {params.substring(transactionString.length(), ampIndex),
             params.substring(ampIndex)};
        }
      }
    }
    else
    {
      String substring1 = params.substring(0, transIndex);
      // +15 for &transactionid=
      String substring2 = params.substring(transIndex + 15);
      int ampIndex = substring2.indexOf("&");
      
      if (ampIndex == -1)
      {
        // String2 should just be the transaction string
        return new String[]{substring2, substring1};
      }
      else
      {
        return new String[]{substring2.substring(0, ampIndex), substring1 + substring2.substring(ampIndex)};
      }
    }
    
    // This is the default response for no transaction ID
    return new String[]{null, params};
  }

  private boolean isLoggingEnabled( int logLevel )
  {
    // False when there is no context yet or the context has no log, so calls before init's context
    // creation log nothing.
    boolean enabled = false;
    if(m_ctx != null)
    {
      AppsLog log = m_ctx.getAppsLog();
      enabled = ( log != null && log.isEnabled( logLevel ) );
    }
    return enabled;
  }

  private void logWrite(String mesg, int logLevel)
  {
    // Assumes a log exists; every caller checks isLoggingEnabled first.
    m_ctx.getAppsLog().write(RunFunction.class.getName(), mesg, logLevel);
  }
  
  // Database id from the profile, then the environment, then the database
  private static String getDatabaseID(AppsContext ctx, Connection conn,long respID, long respApplID)
  {
      String dbID = null;
      
      ProfileStore profStore = ctx.getProfileStore();
      // The APPS_DATABASE_ID profile at responsibility level wins, then the DB_ID environment
      // value, then the database query.
      dbID = profStore.getSpecificProfile("APPS_DATABASE_ID", null,String.valueOf(respApplID),
                                  String.valueOf(respID));
      
      if (dbID == null)
      {
        dbID = ctx.getEnvStore().getEnv("DB_ID");
        if (dbID == null)
        {
          dbID = queryDBID(conn);
        }
      }

      return dbID;
  }

  private String decryptParameters(String parameters, long respID, long respApplID) throws Exception
  {
      // The database id is the key for RunFunctionUtil.decryptParam. A failure is logged and
      // rethrown, ending the launch through init's catch.
      String dbID = getDatabaseID(m_ctx, m_conn, respID, respApplID);

      if (parameters == null)
      {
        parameters = "";
      }
      else
      {
          try
          {
              parameters = RunFunctionUtil.decryptParam(dbID,parameters);
          } 
          catch (Exception e)
          {
              AppsLog log = m_ctx.getAppsLog();
              if (( log != null ) && (log.isEnabled(Log.EXCEPTION)))
              {
                  String mesg = "Exception "+e+" raised decrypting "+parameters+", dbid "+dbID;
                  log.write(m_ctx, mesg, Log.EXCEPTION);
              }

              throw e;
          }
      }
      
      return parameters;
  }

  /**
   * Displays the login page for guest users.
   */
  private void displayConvertGuestLogin()
  {
    try
    {
      // Shows the login page to a guest; an IOException is printed and recorded on the error
      // stack.
      WebRequestUtil.displayLogin(m_request, m_response,m_ctx, 1, null, null);
    }
    catch (IOException e)
    {
      String msg = "IOException:  " + e.toString();
      printMessage(msg);
      m_es.addMessage("FND","AOLJ_JAVA_EXCEPTION");
      m_es.addToken("MESSAGE",msg);
      m_es.addStackTrace(e);
    }
  }

  private void wrapResponse( Function func )
  {
    // Only REST functions are wrapped, and only when the wrapper class was found at class load.
    if (!restServicesSupported)
      return;
    
    if( func != null && Function.REST.equals(func.getType()) )
    {
      try
      {
        // The writer is fetched again from the wrapper. On any exception the assignments not yet
        // made keep their original objects.
        m_response = (HttpServletResponse) 
              restResponseConstructor.newInstance(m_response, m_request);
        m_out = m_response.getWriter();
        
      } catch (Exception ignore)
      {}
    }
  }

  public HttpServletResponse getResponse()
  {
    // Returns the REST wrapper when wrapResponse replaced the response, so output written through
    // it goes through that wrapper.
    return m_response;
  }
}
