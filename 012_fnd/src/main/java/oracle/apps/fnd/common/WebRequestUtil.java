package oracle.apps.fnd.common;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.OAMRestrictedModeUtil;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.WarningInfo;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.security.CSS;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

public class WebRequestUtil
{
    public static final String RCS_ID="$Header: WebRequestUtil.java 120.16.12010000.7 2010/05/18 12:53:16 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    /*
     * Global Constants
     */
    public static String INVALID_SESSION =
        "Invalid session, please try to login again.<BR>";

    public static final String PRE_LAUNCH_TEXT    = "PRE_LAUNCH_TEXT";
    public static final String POST_LAUNCH_TEXT   = "POST_LAUNCH_TEXT";
    public static final String LAUNCH_TEXT        = "LAUNCH_TEXT";
    public static final String TRANSACTIONID      = "transactionid";

    private static final String ICX_SESSION_ID = "ICX_SESSION_ID";
    private static final String DEBUG_PARAM       = "fnddebug";
    private static final String CLOSE_JSP         = "jsp/fnd/close.jsp";

    /*
     * Possible relogin/login types.
     */
    public static final int REAUTHENTICATE_LOGIN  = 0;
    public static final int CONVERT_GUEST_LOGIN   = 1;
    public static final int SESSION_INVALID_LOGIN = 2;
    public static final int NEW_USER_LOGIN        = 3;
    public static final int SSO_AUTHENTICATE_LOGIN = 4;

    public WebRequestUtil()
    {
    }

    public static String getCookieValue(HttpServletRequest req,
                                        HttpServletResponse res,
                                        String cookiename) throws IOException
    {
        String cookievalue = null;
        boolean debug = ("on".equalsIgnoreCase(req.getParameter(DEBUG_PARAM))
                         && res != null);
        Cookie[] cookies = req.getCookies();
        PrintWriter out = null;
        if (debug)
        {
            out = getWriter(res);
            out.println("<P>");
        }

        boolean findcookie = false;
        for (int i = 0; null != cookies && i < cookies.length && !findcookie;
             i++)
        {
            Cookie cookie = cookies[i];

            if (cookie.getName().equals(cookiename))
            {
                cookievalue = cookie.getValue();
                findcookie = true;

                if (debug)
                {
                    out.println(CSS.process("getCookieValue: " + cookiename
                                            + "=" + cookievalue + "<BR>"));
                }
            }
        }

        return cookievalue;
    }

    public static String getDBC(HttpServletRequest req, HttpServletResponse res)
        throws IOException
    {
        String dbc = req.getParameter("dbc");
        if (dbc == null)
            dbc = getCookieValue(req, res, "dbc");
        if (dbc == null)
            dbc = parseDBC(DBC.getFileName());

        return dbc;
    }

    /*
     * NOTE: validateContext gets a new session ID if the user does not
     * have a session.
     */

    /**
     * @return WebAppsContext reference if WebAppsContext is created successfully
     *         else return null
     */
    public static WebAppsContext validateContext(HttpServletRequest request,
                                                 HttpServletResponse response)
        throws IOException
    {
        // Create an instance to get AppsContext
        String dbcFile = getDBC(request, response);
        if (dbcFile == null)
        {
            String errorMsg = "No DBC file specified."+"<BR>"+INVALID_SESSION;
            printMessage(request, response, null, errorMsg);
            return null;
        }

        String host = request.getServerName();
        String port = (new Integer(request.getServerPort())).toString();
        WebAppsContext wac = new WebAppsContext(host, port, dbcFile);

        String status = validateContext(request, response, wac);
        if (Const.VALID.equals(status))
            return wac; // everything is ok
        else if (status==null || status.equals(Const.INVALID)) {
            // status is invalid, can't continue...print error
            printMessage(request, response, wac, getErrors(wac));

        }
        // status is either redirect, expired or expired_public
        wac.freeWebAppsContext();
        return null;

    }

    /**
     * @return WebAppsContext reference if action is valid else
     *         redirect page to login is displayed and returns null.
     */
    public static WebAppsContext validateSecurity(HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
        WebAppsContext wac = createWebAppsContext(request, response);

        String status = validateContext(request, response, wac);
        if (Const.VALID.equals(status))
            return wac; 
        else if (status==null || status.equals(Const.INVALID)) {
            PrintWriter out = getWriter(response);
            out.println(getErrors(wac));
        }
        // status is either redirect, expired or expired_public
        wac.freeWebAppsContext();  
        return null;
    }

    /**
     * @return one of Const.VALID, INVALID, EXPIRED or REDIRECT
     * @see #checkContext
     */
    public static String validateContext(HttpServletRequest request, HttpServletResponse response, WebAppsContext wac)
        throws IOException
    {
       return validateContextPrivate(request, response, wac, false, null);
    }

    /**
     * @return one of Const.VALID, INVALID, EXPIRED or REDIRECT
     * @see #checkContext
     */
    public static String validateContext(HttpServletRequest request, HttpServletResponse response, WebAppsContext wac,
                                         Function function)
        throws IOException
    {
       return validateContextPrivate(request, response, wac, false, function);
    }

    /**
     * @param request
     * @param response
     * @param wac
     * @return one of Const.VALID, INVALID, EXPIRED or REDIRECT
     * @see #checkContext
     */
    public static String validatePortalContext(HttpServletRequest request, HttpServletResponse response, WebAppsContext wac)
        throws IOException
    {
       return validateContextPrivate(request, response, wac, true, null);
    }

    /**
     * @param request
     * @param response
     * @param wac
     * @param calledFromPortal
     * @param function
     * @return the session status
     * @throws IOException
     */
    private static String validateContextPrivate(HttpServletRequest request,
                                                 HttpServletResponse response,
                                                 WebAppsContext wac,
                                                 boolean calledFromPortal,
                                                 Function function) throws IOException
    {
        final String method = WebRequestUtil.class.getName() + ".validateContextPrivate";
        AppsLog log = AppsLog.getAnonymousLog(); // currently anonymous
        boolean lProcedure = log.isEnabled(method, AppsLog.PROCEDURE);
        boolean lStatement = log.isEnabled(method, AppsLog.STATEMENT);

        if (lProcedure)
            log.write(method, "BEGIN", AppsLog.PROCEDURE);
        if (lStatement)
            if (function != null)
                log.write(method, "function:" + function.toString(), AppsLog.STATEMENT);
            else
                log.write(method, "function: null", AppsLog.STATEMENT);
        if (lStatement)
            log.write(method, " portal:" + calledFromPortal, AppsLog.STATEMENT);

        // OK lets see if we have a session cookie
        String sessionCookie = getSessionCookie(request, response, wac);
        if ((sessionCookie == null) || sessionCookie.equals("-1"))
        {
            // if there is no session cookie, then we need to check sso
            if (SSOManager.isSSOAuthenticated(wac, request))
            {
                if (lStatement)
                    log.write(method, "SSO Authenticated:True", AppsLog.STATEMENT); 
                displayLogin(request, response, wac, SSO_AUTHENTICATE_LOGIN, null, null);
                if (lProcedure)
                    log.write(method, "END ->" + Const.REDIRECT, AppsLog.PROCEDURE);
                return Const.REDIRECT;
            }
            else // not sso authenticated, set up session as guest
            {
                if (lStatement)
                    log.write(method, "SSO Authenticated:FALSE", AppsLog.STATEMENT); 
                sessionCookie = setGuestSession(request, response, wac);
                if (lStatement)
                    log.write(method, "setGuestSession:" + (sessionCookie != null), AppsLog.STATEMENT); 
                if (sessionCookie == null)
                {
                    // the attempt to create an anonymous session failed.
                    ErrorStack es = wac.getErrorStack();
                    es.addMessage("FND", "FND_ANONYMOUS_SESSION_FAILED");
                    return null;
                }
            }
        }
        else if (lStatement)
            log.write(method, "ICX Cookie found", AppsLog.STATEMENT);

        PrintWriter out = null;
        // at this point --
        // sessionCookie is guaranteed non-null and non -1, though it may be 
        // an anonymous session
        boolean validateResult;
        if (calledFromPortal)
        {
            validateResult = wac.validatePortalSession(sessionCookie);
            if (lStatement)
                log.write(method, "validateResult(Portal):" + validateResult,
                          AppsLog.STATEMENT);
        }
        else
        {   
            validateResult = wac.validateSession(sessionCookie);
            if (lStatement)
                log.write(method, "validateResult:" + validateResult, AppsLog.STATEMENT);
        }

        if (validateResult)
        {
            if (lStatement)
                log.write(method, "isGuest:" + Guest.isGuest(wac.getUserId()) +
                          " isSSOAuthenticated:" + SSOManager.isSSOAuthenticated(wac, request),
                          AppsLog.STATEMENT);
            if (wac.getUserId() == -1) 
            { 
                // invalid user id, force a new login
                if (lStatement)
                    log.write(method, "invalid UserID=-1", AppsLog.STATEMENT);
                wac.getLog().write(new String("WebRequestUtil"), "Validate failed - invalid userID -1", Log.EVENT);
                displayLogin(request, response, wac, SESSION_INVALID_LOGIN, null, null);
                if (lProcedure)
                    log.write(method, "END->INVALID", AppsLog.PROCEDURE);
                return Const.INVALID;
            } 
            if (SSOManager.canUpgradeToUserSession(request, wac))
            { 
                // anonymous session that can be upgraded: go through SSO login
                displayLogin(request, response, wac, 4 ,null, null); 
                if (lProcedure)
                    log.write(method, "END->REDIRECT", AppsLog.PROCEDURE);
                return Const.REDIRECT;
            }
            wac.getLog().write(new String("WebRequestUtil"), "validateSession completed.", AppsLog.STATEMENT);
            if (lProcedure)
                log.write(method, "END->VALID", AppsLog.PROCEDURE);
            return Const.VALID;
        }

        String status = checkContextPrivate(request, response, wac, sessionCookie, calledFromPortal, function);
        if (lStatement)
            log.write(method, "checkContextPrivate:" + status, AppsLog.STATEMENT);

        if (Const.VALID.equalsIgnoreCase(status))
        {
            wac.getLog().write(new String("WebRequestUtil"), "validateSession failed " +
                               "but checkContext returned " + status, Log.EXCEPTION);
            if (lProcedure)
                log.write(method, "END->null", AppsLog.PROCEDURE);
            return null;
        }
        else
        {
            if (Const.INVALID_PUBLIC.equalsIgnoreCase(status))
            {   // an invalid session was received; convert the
                // session to anonymous rather than complain
                sessionCookie = setGuestSession(request, response, wac);
                if (lStatement)            
                    log.write(method, " INVALID_PUBLIC new session:" + (sessionCookie != null), AppsLog.STATEMENT);
                if (lProcedure)
                    log.write(method, "END->" + status, AppsLog.PROCEDURE);
                return status;
            }
            if (lProcedure)
                log.write(method, "END->" + status, AppsLog.PROCEDURE);
            return status;
        }
    }

    /**
     * @return WebAppsContext reference if WebAppsContext is created or
     *         shared successfully else return null
     */
    public static WebAppsContext validateContext(HttpServletRequest request,
                                                 HttpServletResponse response,
                                                 boolean shareCtx)
        throws IOException
    {
        WebAppsContext m_ctx = null;
        // Try to Get context is RestSession
        if (shareCtx)
            m_ctx = (WebAppsContext)request.getAttribute(Const.REST_APPS_CTX);

        if (m_ctx == null)
            m_ctx = validateContext(request, response);
        return m_ctx;
    }

    /**
     * NOTE: This method does not do any password validation.
     * It simply checks to see if the session is valid.
     *
     * @see #checkContext
     * Note: This method will continue to allow guests
     * to remain as guests instead of forcing them to attempt to login.
     * If you wish to force them in either session invalid
     * or user restricted responsibility case, then you must include
     * a function parameter.
     */
    public static String checkContext(HttpServletRequest request,
                                      HttpServletResponse response,
                                      WebAppsContext wac) 
        throws IOException
    {
        return checkContext(request, response, wac, null);
    }
    
    /**
     * @see #checkContext
     */
    public static String checkContext(HttpServletRequest request,
                                      HttpServletResponse response,
                                      WebAppsContext wac, 
                                      String sessionCookie) 
        throws IOException
    {
        return checkContextPrivate(request, response, wac, sessionCookie, false, null);
    }

    /**
     * @see #checkContext
     */
    public static String checkContext(HttpServletRequest request,
                                      HttpServletResponse response,
                                      WebAppsContext wac, 
                                      String sessionCookie, Function function) 
        throws IOException
    {
        return checkContextPrivate(request, response, wac, sessionCookie, false, function);
    }

    /**
     * @param request
     * @param response
     * @param wac
     * @param sessionCookie - could be null - in this case will get the one from request
     * @param calledFromPortal
     * @param function
     * @return the session status
     * @throws IOException
     */
    private static String checkContextPrivate(HttpServletRequest request,
                                              HttpServletResponse response,
                                              WebAppsContext wac,
                                              String sessionCookie,
                                              boolean calledFromPortal,
                                              Function function)
        throws IOException
    {
        PrintWriter out = null;
        if (sessionCookie == null)
            sessionCookie = getSessionCookie(request, response, wac);
        if (sessionCookie == null)
            return null;

        String sessionStatus;
        if (calledFromPortal)
            sessionStatus = wac.checkPortalSession(sessionCookie);
        else
            sessionStatus = wac.checkSession(sessionCookie);

        if (sessionStatus == null) {
            // simply return null and assume the message has been
            // handled elsewhere
            return null;
        }
        wac.getLog().write(new String("WebRequestUtil"),
                           "checkContext returns "+sessionStatus, AppsLog.STATEMENT);

        // we're allowing guests to remain as guests below
        if (sessionStatus.equalsIgnoreCase(Const.VALID))
        {
            String hintSession;
            if (Guest.isGuest(wac.getUserId()) && SSOManager.isSSOAuthenticated(wac, request))
            {

                // First check the session attribute.  If it equals "FAILURE"
                // we should not redirect to login.

                // However, if the hint session attribute doesn't exist
                // as an attribute, the page is redirected to login.

                hintSession = wac.getSessionAttribute("SSO_HINT_SESSION");

                if (hintSession == null || !hintSession.equals("FAILURE"))
                {
                    displayLogin(request, response, wac, SSO_AUTHENTICATE_LOGIN, null, null);
                    return Const.REDIRECT;
                } 
            }
            return sessionStatus;
        }

        boolean isAvailableToGuest = false;
        if (function != null)
        {
            FunctionSecurity fs = new FunctionSecurity(wac);

            isAvailableToGuest = fs.testFunctionGuest(function, null, null);
        }

        if (sessionStatus.equalsIgnoreCase(Const.EXPIRED))
        {
            if (isAvailableToGuest)
                return Const.EXPIRED_PUBLIC;

            // Session expired, go back to the login page with the user name.
            String userName = wac.getUserFromSession(sessionCookie);
            displayLogin(request, response, wac, REAUTHENTICATE_LOGIN, userName, null);
            return sessionStatus; // EXPIRED status
        }

        if (isAvailableToGuest)
            return Const.INVALID_PUBLIC;

        // finally - there is something wrong with the session
        displayLogin(request, response, wac, SESSION_INVALID_LOGIN, null, null);
        return sessionStatus; // INVALID status
    }

    /**
     * @return WebAppsContext reference or null if WebAppsContext is not created
     *         successfully
     */
    public static WebAppsContext createWebAppsContext(HttpServletRequest req, HttpServletResponse res) throws IOException
    {
        String host = req.getServerName();
        String port = String.valueOf(req.getServerPort());
        String dbcFile = getDBC(req, res);
        if(dbcFile == null)
        {
            return null;
        }
        
        WebAppsContext wac = new WebAppsContext(host, port, dbcFile);
        setClientEncoding(res, wac);
	    return wac;
	}

    /**
     * @return Returns -1 if there is no transaction id in session and request,
     * no session cookie or a newly generated transaction id
     */
    public static int verifyTransaction(HttpServletRequest request, HttpServletResponse response,
                                        WebAppsContext wac)
        throws IOException
    {
       String sessionId = getSessionCookie(request, response, wac);
       if (sessionId == null)
          return -1;

       String transactionIdStr = request.getParameter(TRANSACTIONID);
       int transactionId = -1;
       if (transactionIdStr != null)
          try
          {
             transactionId = Integer.parseInt(transactionIdStr);
          }
          catch (NumberFormatException nfe)
          {
          }

       int newTransactionId = wac.verifyTransaction(sessionId, transactionId);
       return newTransactionId;
    }

    /* Common code for getting the session cookie for all web requests.
     * A guest session set up during this request is read from the
     * request attribute, since it is not yet in the cookie.
     */
    public static String getSessionCookie(HttpServletRequest request, String sessionCookieName)
        throws IOException 
    {
        String guestSession = (String) request.getAttribute(ICX_SESSION_ID);
        if (guestSession != null)
            return guestSession;  
        String sessCookie = getCookieValue(request, null, sessionCookieName);
        if (sessCookie != null)
            return sessCookie; 

        // There is no session cookie in this request
        return null;
    }

    public static String getSessionCookie(HttpServletRequest request,
                                          HttpServletResponse response,
                                          WebAppsContext wac)  
        throws IOException 
    {
        try
        {
            return getSessionCookie(request, wac.getSessionCookieName());
        }
        catch (IOException ioe) 
        {
            PrintWriter out = getWriter(response);
            out.println(ioe+"<P>");
            return null;
        }
    }

    /**
     * Set the content type of the response to the client encoding
     * of the context.
     */
    public static boolean setClientEncoding(HttpServletResponse res, WebAppsContext wac)
    {
        String clientEncoding = wac.getClientEncoding();
        if (null != clientEncoding) {
            res.setContentType("text/html; charset=" + clientEncoding);
            return true;
        }
        return false;
    }

    /**
     * This method is called when a request comes from the portal with 
     * the portal ticket parameter set.  The purpose is to convert
     * the ticket parameter to the session cookie in order to 
     * establish a valid session.
     *
     * After we create the session cookie, redirect to
     * SSOManager.getLoginUrl();
     */
    public static boolean convertTicketToCookie(HttpServletRequest request, HttpServletResponse response, WebAppsContext wac)
        throws IOException
    {
        // a java.sql CallableStatement
        OracleCallableStatement cStmt = null;

        String portalTicket = request.getParameter(Const.PORTAL_REDIRECT);

        if (portalTicket == null)
            return false;

        Connection conn = wac.getJDBCConnection();
        if (conn != null)
        {
            try
            {
                String sql = "DECLARE "
                    + " sesscookie VARCHAR2(32); "
                    + " attrValue VARCHAR2(4000) := :1; "
                    + " cursor c1 is "
                    + "   select ses.xsid "
                    + "   from icx_session_attributes sa, icx_sessions ses "
                    + "   where ses.session_id = sa.session_id "
                    + "   and sa.name = :2 and sa.value = attrValue; "
                    + "BEGIN "
                    + " open c1; "
                    + " fetch c1 into sesscookie; "
                    + " if ( c1%found ) then "
                    + "   delete from icx_session_attributes "
                    + "   where value = attrValue; "
                    + " end if;"
                    + " :3 := sesscookie; "
                    + " close c1; "
                    + "END;";

                cStmt = (OracleCallableStatement)conn.prepareCall(sql);

                cStmt.setString(1, portalTicket);
                cStmt.setString(2, Const.PORTAL_TICKET_SESSION_ATTRIBUTE);
                cStmt.registerOutParameter(3, Types.VARCHAR, 0, 32);
                cStmt.execute();
                String sessCookie = cStmt.getString(3);

                if (sessCookie == null)
                    return false;

                // Set up the session cookie.

                String cookieName = wac.getSessionCookieName();
                Cookie newCookie = new Cookie(cookieName, sessCookie);

                String domain = getSessionCookieDomain(request, wac);

                if (domain != null)
                    newCookie.setDomain(domain);

                newCookie.setPath("/");
                response.addCookie(newCookie);

                /*
                 * Do easy SSO redirection here, since we have the request
                 * object here.
                 */
                String currURL = getRequestedURL(request, wac);
                String redirectURL = SSOManager.getLoginUrl(currURL, "");
                response.sendRedirect(redirectURL);
                return true;
            }
            catch (SQLException e)
            {
                ErrorStack es = wac.getErrorStack();

                es.addMessage("FND", "SQL_PLSQL_ERROR");

                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());

                es.addMessage("FND", "CONVERT_TICKET_TO_COOKIE_FAILED");
                es.addStackTrace(e);
            }
            finally
            {
                JDBC.close(cStmt);
            }
        }
        else
        {
            ErrorStack es = wac.getErrorStack();
            es.addMessage("FND", "NO CONNECTION");
            es.addToken("ROUTINE", "convertTicketToCookie");
        }
        return false;
    }

    /**
     * @param request
     * @param response
     * @param wac
     * @param userName
     * @param reuseFlag
     * @see #displayLogin(HttpServletRequest, HttpServletResponse, WebAppsContext, String, boolean, String)
     */
    public static void displayLogin(HttpServletRequest request,
                                    HttpServletResponse response,
                                    WebAppsContext wac,
                                    String userName,
                                    boolean reuseFlag)
        throws IOException
    {
        displayLogin(request, response, wac, userName, reuseFlag, null);
    }

    /**
     *
     * @param request       A HttpServletRequest
     * @param response      A HttpServletResponse
     * @param wac           A WebAppsContext
     * @param userName      Null values are ok.
     * @param reuseFlag
     * @param destURL       URL to go to unless the user is logging into forms in
     *                      which case there is some workaround.  WARNING:  Forms
     *                      landing pages don't handle query strings well, so you
     *                      should supply around this issue in cases where there
     *                      is a query string.
     * @see #displayLogin(HttpServletRequest, HttpServletResponse, WebAppsContext, int, String, String)
     */
    public static void displayLogin(HttpServletRequest request,
                                    HttpServletResponse response,
                                    WebAppsContext wac,
                                    String userName,
                                    boolean reuseFlag, String destURL)
        throws IOException
    {
        if (reuseFlag == false) // session not valid and cannot be reused
            displayLogin(request, response, wac, SESSION_INVALID_LOGIN, null, destURL);
        else if (userName == null)
            displayLogin(request, response, wac, CONVERT_GUEST_LOGIN, userName, destURL);
        else 
            displayLogin(request, response, wac, REAUTHENTICATE_LOGIN, userName, destURL);
    }

    /**
     * @param request
     * @param response
     * @param wac
     * @param mode      One of the *_LOGIN constants.  This determines the
     *                  login URL and the error code passed to it.
     * @param userName  Will be null in many cases.
     * @see #displayLogin(HttpServletRequest, HttpServletResponse, WebAppsContext, String, boolean, String)
     * @param destURL       URL to go to unless the user is logging into forms in
     *                      which case there is some workaround.  WARNING:  Forms
     *                      landing pages don't handle query strings well, so you
     *                      should supply around this issue in cases where there
     *                      is a query string.
     */
    public static void displayLogin(HttpServletRequest request,
                                    HttpServletResponse response,
                                    WebAppsContext wac,
                                    int mode,
                                    String userName, 
                                    String destURL)
        throws IOException
    {
        // Outside of normal maintenance mode, redirect to an error page.
        String maintMode = wac.getProfileStore().getProfile("APPS_MAINTENANCE_MODE");
        if (maintMode != null && !maintMode.equals("NORMAL")) 
        {
            String restrictedModeMsg = null;

            try
            {
                WarningInfo wi = OAMRestrictedModeUtil.getWarningMessage(wac);

                if (wi != null) 
                {                    
                    restrictedModeMsg = wi.getCommentsText();                  
                }
            }
            catch (SQLException sqle)
            {}

            String jspAgent = wac.getURLUtils().jspAgent();
            String errorURL;

            if (restrictedModeMsg == null)
                errorURL = jspAgent
                    + "jsp/fnd/fnderror.jsp?msg_app=FND&msg_name="
                    + "OAM_APP_MODE_MAINT_WARNING_MSG";
            else
                errorURL = jspAgent
                    + "jsp/fnd/fnderror.jsp?text="
                    + URLEncoder.encode(restrictedModeMsg, "UTF-8");

            response.sendRedirect(errorURL);

            return;
        }

        /* Check to see if we need to display the login page in its
        * own window or not. If we need to login because the user
        * used an HTTP POST request rather than an HTTP Get request,
        * or the request came from a forms link, a Javascript page
        * launcher opens the login window.
        * <BR>
        * If we need to automatically refresh the page at the same URL
        * we need to "reload" it rather than "replace" it. We use
        * the close.jsp page to do this.
        */
        String redirectURL = "";
        String cancelURL = null;
        boolean usePopupWindow;
        String method = request.getMethod();
        boolean usingFormsLink = "yes".equalsIgnoreCase(request.getParameter("formsLink"));
        String langCode  = request.getParameter("lang_code");

        /*
         * Session invalid or new user login: the login returns
         * to the home page.
         */
        if ((mode == SESSION_INVALID_LOGIN) || (mode == NEW_USER_LOGIN))
        {
            if (usingFormsLink)
                usePopupWindow = true;
            else
                usePopupWindow = false;
            destURL = null;
        }
        else
        {
            /* Test first for a POST and a null destURL (i.e.
             * the request came from a link in a form
             * that was returned by a post but the destination
             * URL of the request was not provided directly
             * to displayLogin).
             */
            if ( (method.equals("POST") && destURL == null)
                 || usingFormsLink )
            {
                usePopupWindow = true;
                String jspAgent = wac.getURLUtils().jspAgent();
                String closeURL = jspAgent + CLOSE_JSP;

                if (isFromIE(request))
                {
                    // We can't use the destURL for cancelURL in this case.

                    String domain = getSessionCookieDomain(request, wac);

                    if (domain != null)
                        // strip off the leading dot.
                        domain = domain.substring(1);
                    else
                        domain = "";

                    // Tell IE to reload the page.
                    destURL   = closeURL + "?domain=" + domain + "&reload=yes";
                    cancelURL = closeURL + "?domain=" + domain;
                }
                else
                {
                    // Only Netscape gets a reload link.
                    String userAgent = request.getHeader("user-agent");
                    if ( (userAgent != null)
                         && (userAgent.toUpperCase().indexOf("NETSCAPE") != -1)
                         ) {
                        destURL = closeURL + "?reload=yes";
                    } else {
                        destURL = closeURL;
                    }
                    cancelURL = closeURL;
                }
            }
            else
            {
                usePopupWindow = false;

                if (destURL == null)
                    destURL = getRequestedURL(request, wac);
                cancelURL = wac.getHomeURL();

                if (cancelURL == null)
                    cancelURL = "";
            }
        }
        
        if((mode == SESSION_INVALID_LOGIN) || (mode == NEW_USER_LOGIN))
            redirectURL = SSOManager.getLoginUrl("APPSHOMEPAGE", "", langCode);
        else
        {
            // we need a redirectURL that will allow the icx code to 
            // come back and try again to detect what kind of login page 
            // is needed
            if (mode == SSO_AUTHENTICATE_LOGIN)
                redirectURL = SSOManager.getLoginVerifyUrl(destURL, cancelURL, langCode);
            else
                redirectURL = SSOManager.getLoginUrl(destURL, cancelURL, langCode);
        }

        /*
         * Specify that the session has expired or the user was logged
         * out for validation failure reasons.
         */
        String errCode = null;
        if (mode == REAUTHENTICATE_LOGIN)
            errCode = "FND_SESSION_ICX_EXPIRED";
        else if (mode == SESSION_INVALID_LOGIN)
            errCode = "FND_SESSION_FAILED";

        if ( errCode != null )
        {
            if (redirectURL.indexOf("?") != -1)
                redirectURL += "&";
            else
                redirectURL += "?";

            redirectURL += "errCode=" + errCode;
        }

        if (usePopupWindow)
        {
            PrintWriter out = getWriter(response);

            String domain   = null;

            if (isFromIE(request))
            {
                domain = getSessionCookieDomain(request, wac);

                if (domain != null)
                    domain = domain.substring(1);
            }

           String preLaunchText =
               (String) request.getAttribute(PRE_LAUNCH_TEXT);
           String postLaunchText =
               (String) request.getAttribute(POST_LAUNCH_TEXT);

           String launchText =
               (String) request.getAttribute(LAUNCH_TEXT);

            if (launchText == null && mode == REAUTHENTICATE_LOGIN)
            {
                launchText = getMessage(wac, "FND_SESSION_ICX_EXPIRED_RELOAD") +
                    "<P>";
            }

            if (preLaunchText != null)
                out.println(preLaunchText);

            if (mode == REAUTHENTICATE_LOGIN)
            {
                // Expose the expiry message as a request attribute.
                URLTools.setRequestAttribute(
                    request, "FND_SESSION_EXPIRED", launchText);
            }

            if (launchText != null)
                out.println(launchText);


            String launchPage = getLaunchPage(redirectURL, domain);
            out.println(launchPage);

            if (postLaunchText != null)
                out.println(postLaunchText);

            out.flush();
        }
        else
            response.sendRedirect(redirectURL);
    }

    /**
     * Get new session cookie for a guest user and set it using cookie
     *
     * @return newSession if successfully in set
     */
    public static String setGuestSession(HttpServletRequest request, HttpServletResponse response, WebAppsContext wac)
        throws IOException
    {
        String langCode = request.getParameter("lang_code");

        boolean status = wac.createAnonymousSession(langCode);
        // set up a new session cookie for the user
        if (status)
        {
            String cookieName = wac.getSessionCookieName();
            String newSession = wac.getSessionCookieValue();
            Cookie newCookie = new Cookie(cookieName, newSession);

            String domain = getSessionCookieDomain(request, wac);

            if (domain != null)
                newCookie.setDomain(domain);

            newCookie.setPath("/");
            response.addCookie(newCookie);

            // cache the session cookie value in the request, since
            // the new cookie is not yet part of the request
            URLTools.setRequestAttribute(request, ICX_SESSION_ID, newSession);

            return newSession;
        }
        else
            return null;
    }

    public static boolean isFromIE(HttpServletRequest req)
    {
        String userAgent = req.getHeader("user-agent");
        if ( (userAgent != null)
             && (userAgent.indexOf("MSIE") != -1)
             ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *  Parse out the domain name from the hostname, using the
     *  last dots of the host name.
     */
    private static String getDomainName(String hostName)
    {
        int lastIndex1 = hostName.lastIndexOf('.');
        int lastIndex2 = hostName.lastIndexOf('.', lastIndex1 - 1);
        String domain;

        if (lastIndex2 != -1)
        {
            int index1 = hostName.indexOf('.');
            int lastIndex3 = hostName.lastIndexOf('.', lastIndex2 - 1);

            if (lastIndex3 != -1)
                domain = hostName.substring(lastIndex3);
            else
                domain = hostName.substring(index1);
        }
        else
            domain = null;

        return domain;
    }

    /**
     * Get a JavaScript page launcher
     *
     * @param url  is a String - destination URL
     *
     */
    public static String getLaunchPage(String url, String domain)
    {
        String HTMLout =
            "<script>var login_window = new Object();" +
            "login_window.open = false;" +
            "function icx_login_window(mode, url, name){"+
            "if (mode == \"WWK\") {"+
            "attributes = \"status=yes,resizable=yes,"+
            "scrollbars=yes,menubar=no,toolbar=no\";"+
            "login_window.win = window.open(url, \"login_window\","+
            " attributes);"+
            "if (login_window.win != null){"+
            "if (login_window.win.opener == null)"+
            "login_window.win.opener = self;"+
            "login_window.win.focus();}}else {this.location = url;};};"+
            "icx_login_window(\"WWK\",\""+url+"\",\"_Login_\");" +
            "</script>";

        if (domain != null)
            HTMLout = "<script>document.domain=\""+domain+ "\"" +
                "</script>" + HTMLout;


        return HTMLout;
    }

    public static String getLaunchPage(String url)
    {
        return getLaunchPage(url, null);
    }

    /** Try to get the print writer on the output stream; if the stream
     *  is not available, gets the writer.
     *  @param response HttpServletResponse
     */
    public static PrintWriter getWriter(HttpServletResponse response)
        throws IOException
    {
        try
        {
            return new PrintWriter(response.getOutputStream(), true);
        }
        catch (IllegalStateException ise)
        {
            return response.getWriter();
        }
    }

    /**
     * Print a message on certain output.
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @param wac WebAppsContext that holds the errors
     * @param errorMsg String of error that should be shown, this string
     *                 should not be HTML encoded.
     */
    public static void printMessage(HttpServletRequest request, HttpServletResponse response,
                                    WebAppsContext wac, String errorMsg)
        throws IOException
    {
        PrintWriter out = getWriter(response);
        String encodedErrorMsg = CSS.process(errorMsg);
        if ("yes".equalsIgnoreCase(request.getParameter("formsLink")))
        {
            String domain = null;
            String jspAgent;

            if (wac != null)
            {
                jspAgent = wac.getURLUtils().jspAgent();
                domain = getSessionCookieDomain(request, wac);
                if (domain != null)
                    domain = domain.substring(1);
            }
            else {
                // if there is no context, then we don't have access to
                // profiles, so we just have to make a guess.
                jspAgent = "/";
                
                final AppsLog log = AppsLog.getAnonymousLog();
                if (log.isEnabled(Log.EXCEPTION))
                    log.write("WebRequestUtil", encodedErrorMsg, Log.EXCEPTION);
            }

            String errorUrl = jspAgent +
                "jsp/fnd/fnderror.jsp?text=" + encodedErrorMsg;

            out.println(getLaunchPage(errorUrl, domain));
        }
        else
            out.println(encodedErrorMsg);
    }

    /**
     * @return A string of all the errors in the session error record
     */
    public static String getErrors(WebAppsContext wac)
    {
        if (wac == null)
            return "Not in a valid WebAppsContext, error stack not available.<BR>";

        else {
            String errors = wac.getErrorStack().getAllMessages();
            if ( !errors.equals("") )
                return "<PRE>"+CSS.process(errors)+"</PRE>";
        }

        return "";
    }

    /**
     *  Extract the server domain (e.g .corp.example) from the request
     *  information.
     *  @param req HttpServletRequest
     *  @param res HttpServletResponse
     */
    public static String getServerDomain(HttpServletRequest req,
                                         HttpServletResponse res)
        throws IOException
    {
        String domain = "";
        String server = req.getServerName();
        try
        {
            int lastdot = server.lastIndexOf(".");
            int seclastdot = server.lastIndexOf(".", (lastdot - 1));
            domain = server.substring(seclastdot);
        }
        catch (Exception e)
        {
            PrintWriter out = getWriter(res);
            out.println("getServerName returned : " +req.getServerName() + "<BR>");
            out.println("The server is probably not returning a correct server name, "+
                        "please contact the system administrator to notify them this problem.<p>");
            out.println(e.toString() + "<BR>");
        }
        return domain;
    }

    /**
     *  Show all the cookies that are being passed from the browser, use this
     *  for debugging only
     *  @param req HttpServletRequest
     *  @param res HttpServletResponse
     */
    public static void showAllCookies(HttpServletRequest req, HttpServletResponse res)
        throws IOException
    {
        PrintWriter out = getWriter(res);
        Cookie[] cookies = req.getCookies();
        int count = (cookies == null) ? 0 : cookies.length;
        out.print("Browser currently has "+count+" cookies:<BR>");
        for (int i=0; i < count; i++)
        {
            Cookie cookie = cookies[i];
            out.print(CSS.process(cookie.getName()) + " = ");
            out.println(CSS.process(cookie.getValue()) + "<BR>");
        }
    }

    /**
     *  Strip off the path information (and extension - don't need it)
     */
    private static String parseDBC(String dbc)
    {
        if (dbc == null)
            return null;

        int index1 = dbc.lastIndexOf(File.separator);
        if (index1 == -1)
            index1 = 0;
        else
            index1++;
        int index2 = dbc.length();
        if (dbc.endsWith(".dbc"))
            index2 -= 4;
        return dbc.substring(index1, index2);
    }

    /**
     * Get the original request URL out.
     */
    public static String getRequestedURL(HttpServletRequest request)
    {
        return getRequestedURL(request, null);
    }

    public static String getRequestedURL(HttpServletRequest request,
                                         AppsContext actx)
    {
        StringBuffer sb = new StringBuffer(2000);

        if (null== actx)
           sb.append(getAppsFwkAgent(null));
        else
           sb.append(getAppsFwkAgent(actx));

        sb.append(request.getRequestURI());

        String queryString = request.getQueryString();
        if (queryString != null)
            sb.append("?").append(queryString);

        return sb.toString();
    }

    public static String getAppsFwkAgent(AppsContext actx)
    {
        String AppsFwkAgent = null;

        if (actx == null)
        {
            AppsContext ctx = new AppsContext(DBC.getFileName());
            Profiles prof = new Profiles(ctx);
            AppsFwkAgent = prof.getSiteLevelProfile("APPS_FRAMEWORK_AGENT");
            ctx.free();
        } else {
            AppsFwkAgent =
                actx.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");

        }

        if (AppsFwkAgent != null && AppsFwkAgent.endsWith("/"))
            AppsFwkAgent =
                AppsFwkAgent.substring(0, AppsFwkAgent.length() - 1);

        return AppsFwkAgent;
    }

    /**
     * Remove the session cookie by setting the cookie expiration
     * to be now.
     */
    public static void removeSessionCookie(HttpServletRequest request,
                                           HttpServletResponse response,
                                           WebAppsContext wac)
    {
        String cookieName = wac.getSessionCookieName();
        String domain = getSessionCookieDomain(request, wac);
        Cookie cookie = new Cookie(cookieName, "");
        // expire the cookie immediately
        cookie.setMaxAge(0);
        cookie.setPath("/");
        if (domain != null)
            cookie.setDomain(domain);
        response.addCookie(cookie);
    }

    /**
     * Get the session cookie domain name from the context, or else
     * the domain name of the requested server.
     */
    public static String getSessionCookieDomain(HttpServletRequest request, WebAppsContext wac)
    {
        String domain = wac.getSessionCookieDomain();

        if (domain == null)
        {
            String serverName = request.getServerName();
            domain = getDomainName(serverName);
        }
        
        return domain;
    }

    private static String getMessage(WebAppsContext wac, String messageName)
    {
        ResourceStore resStore = wac.getResourceStore();
        if (resStore == null)
            return messageName;
        else
            return resStore.getResourceText("FND", messageName);
    }

    /**
     * @return true if successfully log the given user in otherwise false
     *
     * To keep track of our sessions, we set the following cookies:
     * dbc                   The name of the dbc file the user logged in on
     * ICX_*_SESSION_cookie  The name of that session cookie.
     */
    public static boolean login(HttpServletRequest req, HttpServletResponse res)
        throws IOException
    {
        String username = req.getParameter("user");
        String pwd = req.getParameter("password");

        PrintWriter out = getWriter(res);


        String dbc = getDBC(req, res);
        String host = req.getServerName();
        String port = (new Integer(req.getServerPort())).toString();

        WebAppsContext wac = new WebAppsContext(host, port, dbc);

        boolean valid = wac.getSessionManager().validateLogin(username, pwd);
        if (valid)
        {
            wac.getLog().write(new String("WebRequestUtil"), username+" successfully logged in.", AppsLog.STATEMENT);
            int user = wac.getUserId();
            if (!wac.createSession(new Integer(user).intValue()))
            {
                wac.getLog().write(new String("WebRequestUtil"), "Failed to create session for user "+user, Log.ERROR);
                out.println("<b><font color=red>ERROR:</b></font>Failed to create session for user "+ CSS.process(username) + "<BR>");
                out.println(getErrors(wac));
                wac.freeWebAppsContext();
                return false;
            }

            wac.getLog().write(new String("WebRequestUtil"), "Session created successfully for user "+user, AppsLog.STATEMENT);
            String cookiename = wac.getSessionCookieName();
            String cookievalue = wac.getSessionCookieValue();

            res.setContentType("text/html");
            Cookie dbcCookie = new Cookie("dbc", dbc);
            Cookie sesIdCookie = new Cookie(cookiename, cookievalue);

            String domain = wac.getSessionCookieDomain();
            if (domain == null)
                domain = getServerDomain(req, res);

            dbcCookie.setDomain(domain);
            sesIdCookie.setDomain(domain);
            // explicitly set path for dbc and session cookie
            dbcCookie.setPath( "/" );
            sesIdCookie.setPath( "/" );

            res.addCookie(dbcCookie);
            res.addCookie(sesIdCookie);

            wac.freeWebAppsContext();

            return true;
        }
        else
        {
            wac.getLog().write(new String("WebRequestUtil"), "Invalid login: "+username, Log.ERROR);
            out.println("<b><font color=red>ERROR:</b></font>validateLogin returned false: failed to login as "+
                        CSS.process(username)+", please try again. <BR>");
            out.println(getErrors(wac));
            wac.freeWebAppsContext();
            return false;
        }
    }

    /**
     *  Update the ICX session cookie of the response when the session cookie
     *  value of the WebAppsContext differs from the one in the request.
     *
     *  @param request      HttpServletRequest
     *  @param response     HttpServletResponse   
     *  @param wac          WebAppsContext with the latest session cookie value
     */

    public static void updateSessionCookie(HttpServletRequest request,
                                           HttpServletResponse response,
                                           WebAppsContext wac)
    {
        final String method = WebRequestUtil.class.getName() + ".updateSessionCookie";
        AppsLog log = AppsLog.getAnonymousLog();
        boolean lProcedure = log.isEnabled(method, AppsLog.PROCEDURE);
        boolean lStatement = log.isEnabled(method, AppsLog.STATEMENT);

        if (lProcedure)
            log.write(method, "BEGIN", AppsLog.PROCEDURE);


        String wctxCval = wac.getSessionCookieValue();

        if (lStatement)
            log.write(method, "Wctx Session cookie set: " + (wctxCval != null), AppsLog.STATEMENT);

        String ckname = wac.getSessionCookieName();
        String ckval = null;
        Cookie[] cookies = request.getCookies();
        for (int i = 0; cookies != null && i < cookies.length; i++)
        {
            if (cookies[i].getName().equals(ckname))
            {
                ckval = cookies[i].getValue();
                break;
            }
        }

        if (lStatement)
            log.write(method, "request cookie set: " + (ckval != null), AppsLog.STATEMENT);

        // try to get the cookie
        if ((ckval != null) &&
            (wctxCval != null) && !wctxCval.equals("ICX_SESSION_COOKIE_VALUE") &&
            !ckval.equals(wctxCval))
        {
            // add the cookie to the response object
            Cookie ck = new Cookie(ckname, wctxCval);
            boolean httpOnly = false;

            if (httpOnly) // set if supported
                ck.setPath("/; HTTPOnly");
            else
                ck.setPath("/");

            String ssoCookieDomain = getSessionCookieDomain(request, wac);

            if (ssoCookieDomain != null)
                ck.setDomain(ssoCookieDomain);

            String protocol = getProtocol(wac);

            if (protocol != null && protocol.equalsIgnoreCase("https:"))
                ck.setSecure(true);

            response.addCookie(ck);
            log.write(method, "cookie added to response ", AppsLog.STATEMENT);
        }
    }

    public static String getProtocol(WebAppsContext wac)
    {
        // a java.sql CallableStatement
        OracleCallableStatement cStmt = null;

        Connection conn = wac.getJDBCConnection();
        String protocol = null;
        if (conn != null)
        {
            try
            {
                String sql = 
                    "begin :1 := FND_WEB_CONFIG.PROTOCOL; end;";
                cStmt = (OracleCallableStatement)conn.prepareCall(sql);
                cStmt.registerOutParameter(1, Types.VARCHAR, 0, 64);
                cStmt.execute();

                protocol = cStmt.getString(1);
            }
            catch (SQLException e)
            {
                ErrorStack es = wac.getErrorStack();
                es.addMessage("FND", "SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON", e.toString());
                es.addMessage("FND", "GET_REQUEST_PROTOCOL_FAILED");
                es.addStackTrace(e);
            }
            finally
            {
                JDBC.close(cStmt);
            }
        } 
        return protocol;
    }
} // end of WebRequestUtil class
