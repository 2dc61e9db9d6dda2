/*
 * Authenticates each incoming request before passing it down the filter chain. The principal is
 * kept in the HTTP session under "_xdo_principal" and bound to GlobalUser only while the chain
 * runs. doFilter first applies any "_xtoken" token and reissues the session cookie. It then tries,
 * in order: a principal already in the session (with a sawCookieId cookie refresh and a preference
 * sync), handleSSO (container, header/parameter/cookie SSO, uid/passwd and CSS token logins), and
 * SAW integrated mode through the cookie. Otherwise it gives guest access, forwards to the expiry
 * page or forwards to the login page. checkAccess gates every authenticated path, and the admin
 * token "_sTkn" is copied across each session replacement.
 */
package oracle.xdo.servlet.security;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.rmi.RemoteException;
import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.Principal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.mail.internet.MimeUtility;
import javax.security.auth.Subject;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.security.jps.internal.core.principals.JpsAnonymousUserImpl;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.wrapper.SawSecurityService;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpServletUtil;
import oracle.xdo.servlet.XDOCookie;
import oracle.xdo.servlet.data.ConnectionMap;
import oracle.xdo.servlet.data.DataSourceConnections;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.ui.admin.SessionToken;

import org.owasp.esapi.ESAPI;

public class SecurityFilter implements Filter
{
    private FilterConfig m_filterConfig;
    /**
     * Name of the SAW session cookie, read in init. It is static so getBieeCookieName can serve it
     * without an instance, and every filter instance shares the value the latest init call wrote.
     */
    private static String sawCookieId = "";

    /**
     *  Place this filter into service.
     */
    public void init(FilterConfig filterConfig) throws ServletException
    {
        m_filterConfig = filterConfig;
        // When the "saw.cookie.id" init parameter is absent, getInitParameter returns null, so the
        // field becomes null rather than keeping its empty initial value.
        sawCookieId = m_filterConfig.getInitParameter("saw.cookie.id");
    }


    public static String getBieeCookieName() {
        return sawCookieId;
    }

    /**
     * Returns true when the ALLOW_AUTH_GET property is "true" in any case, or when the method is
     * POST. Otherwise it sends a 405 error, which commits the response, and returns false. For
     * example, a GET with the property unset gets 405 and false.
     */
    public static Boolean areCredentialsAllowed(HttpServletRequest request, HttpServletResponse response) throws IOException {
         String allowGetRequest = GlobalContext.getProperty("ALLOW_AUTH_GET");
         /** GET requests are honoured only when ALLOW_AUTH_GET is true; POST requests always are.
          * Otherwise the error code "Method not allowed" is sent.
         */
	 if((allowGetRequest != null && allowGetRequest.equalsIgnoreCase("true")) || request.getMethod().equals("POST")) {
        	// credentials may be used
	 }	
	else {
        	// The Allow header is set before sendError so that it goes out with the 405 response.
        	response.setHeader("Allow", "POST");
        	response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
		return false;
	}
	return true;
    }

    /**
     *  Authenticates the request and passes it on, or forwards it to the login, deny or expiry pages.
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
    throws IOException, ServletException
    {
        // This must run before any parameter is read (handleToken and handleSSO read parameters),
        // or the body may already have been parsed in the container's default encoding.
        request.setCharacterEncoding("UTF-8");
        XDOPrincipal user = null;
        HttpServletRequest  req  = (HttpServletRequest)request;
        HttpSession session = null;
        HttpServletResponse res = (HttpServletResponse) response;
        String servletPath = req.getServletPath();
        try {
            // Decoding lets percent-encoded paths match the literal comparisons below, such as
            // "/deny.jsp". If decoding fails, the raw servlet path is kept.
            servletPath = URLDecoder.decode(servletPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.log(this, e, Logger.EXCEPTION);
        }
        // A principal found for the token is written into the session. The boolean result is not
        // used, because the session read a few lines down picks the principal up.
        handleToken(req, res, servletPath);
        // getSession(true) inside the helper means a session is returned here, so the principal
        // lookup below runs on every request once the admin token has been carried over.
        session = resetSessionforHttpOnlyAccess(req, res);
        if (session != null) {
            user = (XDOPrincipal) session.getAttribute("_xdo_principal");
            // Each request that reaches this point gets a fresh ConnectionMap installed through
            // DataSourceConnections.
            DataSourceConnections.set( new ConnectionMap() );
        }

        // When the deny page is requested and the SAW cookie is present, "_xmode" is set to "2",
        // the same value the integrated-mode branch appends when it redirects to the deny page.
        if (servletPath.equals("/deny.jsp")) {
            if (HttpServletUtil.getCookie( req, sawCookieId ) != null)
                req.setAttribute("_xmode", "2");
        }

        // Until GlobalContext is initialized, every request is forwarded to restart.jsp before any
        // authentication is tried.
        if (!GlobalContext.isInitilized()) {
            m_filterConfig.getServletContext().getRequestDispatcher("/restart.jsp").forward(request, response);
            return;
        }
        // First path: a principal already stored in the session from an earlier request.
        if ( user != null ) {
            // User already logged in
            res.setHeader("Bip-Alive", "true");
            // Returns the same principal, a principal re-derived from a new SAW session, or null
            // when the cookie no longer points to a live SAW session for this user.
            user = handleBieeCookieRefresh(req, res, session, user);
            // The refresh may have invalidated the session and created a new one, so the current
            // session is fetched and its cookie reissued before it is used again.
            session = resetSessionforHttpOnlyAccess(req, res);
            if ( user != null ) {
                if ( ! ( user instanceof AdminUser ) ) {
                    handlePreference(req, res, session, user);
                }
                // Role checks come first. signout.jsp skips the live SAW session check so that a
                // user can always log out, while any other page in integrated mode with a dead SAW
                // session is redirected to sign-out.
                if (checkAccess( servletPath, user ) ) {
                    if ("/signout.jsp".equals(servletPath) || checkBieeIntegratedMode(req, user)) {
                        try {
                            // GlobalUser is bound only for the chain call, and the finally block
                            // clears it so that the thread carries no principal into the next
                            // request it serves.
                            GlobalUser.set( user );
                            chain.doFilter(request, response);
                        } finally {
                            GlobalUser.set( null );
                        }
                    }
                    else
                        res.sendRedirect(req.getContextPath() + "/signout.jsp");   // no bi mode but req bi Mode, force a log off!
                } else {
                    res.sendRedirect(req.getContextPath() + "/deny.jsp");
                }
            } else {
                // With no usable principal, only the deny page itself is served. Any other path is
                // redirected there, which avoids a redirect loop on deny.jsp.
                if (servletPath.equals("/deny.jsp"))
                    chain.doFilter(req, res);
                else
                    res.sendRedirect( req.getContextPath() + "/deny.jsp" );
            }
            return;
        } else if (handleSSO(req, res, session)) {
            // SSO Authenticated
            res.setHeader("Bip-Alive", "true");
            /** 
              * Take copy of the admin access token of the old session
              */
            SessionToken paramSessionToken = getAdminiAccessToken(session);
            // A standard login invalidates the old session, so the current session is fetched
            // again here. If the old session was invalidated, getAdminiAccessToken gets an
            // exception, logs it and returns null, and no token is copied.
            session = req.getSession(true);
            /**
              * Set old session token attribute to new session
              */
            setAdminAccessToken(paramSessionToken, session);
            // handleSSO and its helpers store the authenticated principal in the session, so it is
            // read back from there.
            user = (XDOPrincipal) session.getAttribute("_xdo_principal");
            if ( ! ( user instanceof AdminUser ) ) {
                handlePreference(req, res, session, user);
            }
            // The "_accessible" parameter wins over "accessibilityMode". The chosen value is
            // XML-attribute-encoded by ESAPI before it is stored in the session.
            String strParam = request.getParameter("_accessible");
            if (strParam == null)
                strParam = request.getParameter("accessibilityMode");
            session.setAttribute("_accessible", ESAPI.encoder().encodeForXMLAttribute(strParam));

            String uiLocale = null;

            // UI locale precedence: the "_xuil" parameter comes first. For the ORACLE_AS_JPS and
            // FUSION models the user's USER_UI_LOCALE property is the fallback. For example, with
            // no parameter, model "FUSION" and property "fr_FR", the session gets
            // getUILocale("fr_FR").
            uiLocale = request.getParameter("_xuil");

            String model = GlobalContext.getProperty("SECURITY_MODEL");

            if (uiLocale == null && ("ORACLE_AS_JPS".equals(model) || "FUSION".equals(model))) {
               uiLocale = user.getProperty("USER_UI_LOCALE");
            }
            if (uiLocale != null)
                session.setAttribute("_xuil", NLSUtils.getUILocale(uiLocale));
            // Whatever Locale the session now holds, including one set earlier by handleSSO or
            // setSawSessionLanguage, becomes the string passed to bindUserLocales.
            if (session.getAttribute("_xuil") != null)
                uiLocale =  ((Locale)session.getAttribute("_xuil")).toString();

            // The data locale is read from "_xl" as a String and stays null if nothing has set it.
            String locale = (String)session.getAttribute("_xl");

            // User locales are bound only when access is granted. They are bound before the chain
            // runs so downstream code sees them.
            if (checkAccess( servletPath, user )) {
                try {
                    GlobalUser.set( user );
                    NLSUtils.bindUserLocales( user, locale, uiLocale );
                    chain.doFilter(request, response);
                } finally {
                    GlobalUser.set( null );
                }
            } else {
                res.sendRedirect( req.getContextPath() + "/deny.jsp" );
            }
            return;
        } else if (handleBieeIntegratedMode( req, res, session)) {
            // User logged in BIEE
            res.setHeader("Bip-Alive", "true");
            // The principal is read from the session that handleBieeIntegratedMode was given,
            // which is where it stores the principal it derives from the cookie.
            user = (XDOPrincipal) session.getAttribute( "_xdo_principal" );
            if ( checkAccess( servletPath, user ) ) {
                try {
                    GlobalUser.set( user );
                    chain.doFilter(request, response);
                } finally {
                    GlobalUser.set( null );
                }
            } else {
                // The "_xmode=2" query parameter marks the deny page as reached from integrated
                // mode.
                res.sendRedirect( req.getContextPath() + "/deny.jsp?" + "_xmode" + "=2");
            }
            return;
		} else if (m_filterConfig  != null) {
			// When GUEST_FOLDER_NAME is unset, string concatenation makes the guest prefix
			// "/null/".
			String guestFolderName = GlobalContext.getProperty( "GUEST_FOLDER_NAME" );
			// With no principal, these entry points are treated as an expired session and
			// forwarded to expired.jsp instead of the login page.
			if (servletPath.endsWith("/servlet/xdo") || servletPath.endsWith("navigator.jsp") || servletPath.endsWith("admin.jsp")) {
                m_filterConfig.getServletContext().getRequestDispatcher("/expired.jsp").forward(request, response);
                return;
			} else if ((servletPath.startsWith("/" + guestFolderName + "/") && servletPath.endsWith(".xdo")) ||
					servletPath.startsWith("/servlet/report")) {
				// Forward to guest user (Report Viewer)
				try {
					// The guest principal is stored in a new session, so later requests take the
					// first branch. This branch itself runs no checkAccess.
					GuestUser guest = new GuestUser();
					session = req.getSession(true);
					session.setAttribute( "_xdo_principal", guest );
					GlobalUser.set( guest );
					chain.doFilter(request, response);
				} finally {
					GlobalUser.set( null );
				}
				return;
			}else if (servletPath.equals("/login.jsp")) {
                // The login page is passed through unauthenticated so that the form can render.
                chain.doFilter(request, response);
                return;
			} else {
                String loginPage =  m_filterConfig.getInitParameter("login_page");
                // An unset "login_page" parameter defaults to "/login.jsp". Only an explicitly
                // empty value reaches the exception branch below.
                loginPage = (loginPage == null)?"/login.jsp":loginPage;
                if (loginPage != null &&  !"".equals(loginPage)) {
                    String qStr = req.getQueryString();
                    String redirect = req.getRequestURI();
                    if(qStr != null)
                        redirect = redirect + '?' + qStr;

                    // The URI plus any query string is stored as "_xdo_redirect" for the login
                    // page. For example, URI "/ctx/catalog.jsp" with query "a=1" gives
                    // "/ctx/catalog.jsp?a=1".
                    request.setAttribute("_xdo_redirect", redirect);
                    m_filterConfig.getServletContext().getRequestDispatcher(loginPage).forward(request, response);
                    return;
                } else {
                    throw new ServletException ( "Unauthorized access, unable to forward to login page" );
                }
			}
		}

	   throw new ServletException ( "Unauthorized access, unable to forward to login page" );
    }

    /**
     * Returns true only when the session id sent by the client is valid and the given session has
     * not been invalidated. getCreationTime throws IllegalStateException on an invalidated
     * session, and that result marks it invalid.
     */
    private static boolean isValidSession(HttpServletRequest request, HttpSession session) {
        boolean isValid = true;
        if (request.isRequestedSessionIdValid()) {
            try {
                session.getCreationTime();  // trigger an exception when invalid
            }
            catch (IllegalStateException ise) {
                isValid = false;
            }
        }
        else {
            isValid = false;
        }

        return isValid;
    }

    // Logs in to BIEE again when the BIEE cookie no longer matches the user's SAW session
    private XDOPrincipal handleBieeCookieRefresh( HttpServletRequest  request, HttpServletResponse response,
                                                 HttpSession session, XDOPrincipal user )
        throws ServletException {
        assert request != null;
        assert response != null;
        assert session != null;
        assert user != null;

        // Only the "saw" resource type uses the cookie, so for other types the principal is
        // returned unchanged.
        if (!"saw".equals(GlobalContext.getResourceType())) return user;

        String userSessionId = user.getProperty( "SAW_SESSION_ID");

        Cookie bieeCookie  = HttpServletUtil.getCookie( request, sawCookieId );
        SessionToken prevSessionToken = null;

        // Without the cookie, the principal is kept as it is.
        if (bieeCookie != null) {     // if cookie exist, check for validity and session id
            String cookieSessionId = bieeCookie.getValue();
            // The cookie value is dead. The user is kept if the SAW session stored on the
            // principal is still live. Otherwise null is returned, and doFilter treats that as
            // denied.
            if (cookieSessionId == null || !isValid(cookieSessionId)) {
                if (isValid(userSessionId)){
                    return user;
                }
                Logger.log(this, "The value of cookie " + sawCookieId + " is null", Logger.ERROR);
                return null;
            }
            else if (!cookieSessionId.equals( userSessionId )) {
                if(isValidSession(request, session)) {
                    Logger.log(this, "Looks like http session is still valid so invalidate it..", Logger.STATEMENT);
                    try {
                        // The admin token is read before invalidate, because a session's
                        // attributes cannot be read afterwards.
                        prevSessionToken = getAdminiAccessToken(session);
                        session.invalidate();
                    } catch (Exception ex) {
                        Logger.log(this, "Exception raised while trying to invalidate session.(This can be ignored though..):" + ex.getMessage(), Logger.ERROR);
                    }
                }
                else
                    Logger.log(this, "The session is somehow already invalidated or being invaliditing with different theread", Logger.STATEMENT);
                try {
                    Logger.log( this, "Calling SawUtil.clearSessionId..", Logger.STATEMENT);
                    SawUtil.clearSessionId( user );
                    Logger.log( this, "Finished Calling SawUtil.clearSessionId..", Logger.STATEMENT);
                }
                catch( Throwable t ) {
                    Logger.log( this, "Failed to logg off from OBIEE:",  Logger.ERROR );
                    Logger.log( this, t,  Logger.ERROR );
                }

                // The new session gets the saved admin token and then the principal that
                // handleBieeIntegratedMode stores.
                HttpSession newSession = request.getSession(true);
                setAdminAccessToken(prevSessionToken, newSession);
                Logger.log(this, "Login to OBIEE again with handleBIEEIntegratedMode..", Logger.STATEMENT);
                // A failed re-login returns null, which makes doFilter send the user to the deny
                // page.
                if (!handleBieeIntegratedMode( request, response, newSession ))
                    return null;
                else {
                    return (XDOPrincipal) newSession.getAttribute( "_xdo_principal" );
                }
            }
        }
        return user;
    }

    private boolean checkBieeIntegratedMode(HttpServletRequest  request, XDOPrincipal user) {
        assert user != null;
        String integratedMode = user.getProperty( "SAW_ACCESS_MODE"  );
        // In BI integrated mode the SAW session must still be alive
        if (integratedMode == null || !"true".equals( integratedMode.trim() )) return true;
        Cookie bieeCookie  = HttpServletUtil.getCookie( request, sawCookieId );
        if (bieeCookie == null) return false;
        String userSessionId = user.getProperty( "SAW_SESSION_ID" );
        SawSessionService service = SawUtil.getPooledSawRepositorySessionService();
        try {
            return (service.getCurUser(userSessionId) != null);
        } catch (Exception e) {
		Logger.log(this, e, Logger.EXCEPTION);
            return false;
        } finally {
            // The pooled service is released in finally on the success, false and exception paths
            // alike.
            SawUtil.releaseFromRepositoryPool(service);
        }
    }

    /**
     * Returns true only when the resource type is "saw", the cookie holds a live SAW session, and
     * the security handler maps that session to a principal. Any exception gives false so doFilter
     * can move on to the next mechanism.
     */
    private boolean handleBieeIntegratedMode( HttpServletRequest  request, HttpServletResponse response, HttpSession session) {
        try {
            if (!"saw".equals(GlobalContext.getResourceType())) return false;
            Cookie bieeCookie  = HttpServletUtil.getCookie( request, sawCookieId );

            if (bieeCookie == null) return false;
            String sessionId = bieeCookie.getValue();
            if ( sessionId == null || !isValid(sessionId)) {
		if (Logger.isEnabled(2))
                	Logger.log(this, "Removing BIEE cookie", 2);

                // A dead cookie is removed so that later requests stop retrying it.
                HttpServletUtil.removeCookie( request, response, bieeCookie );
                return false;
            }

            XDOPrincipal user = null;

            SecurityHandler handler = SecurityHandler.getHandler();

            user = handler.getPrincipalWithSawSession(sessionId);

            if (user == null) return false;

            SawUtil.setBieeIntegratedMode( user, sessionId );

		    // An invalid session is replaced before the principal is stored. The reassignment
		    // changes only this method's local reference.
		    if( !isValidSession(request, session))
		    {
			    session = request.getSession(true);
		    }

		    session.setAttribute( "_xdo_principal", user );
    
            // The UI language is synced from the SAW user preferences, and then the XDO cookie is
            // fetched.
            setSawSessionLanguage(sessionId, session);

            XDOCookie.getXDOCookie( request, response ); // get the XDO Cookie
    
            return true;
        }
        catch( Exception ex ) {
            Logger.log( this, ex,  Logger.ERROR );
            return false;
        }
    }

    /**
     * Returns true only when a pooled session service is available and getCurUser finds a user for
     * the id. A RemoteException gives false, while other runtime exceptions reach the caller.
     */
    private boolean isValid( String sessionId ) {
        assert sessionId != null;

        SawSessionService sessionService = SawUtil.getPooledSawRepositorySessionService();
        try {
            if( sessionService == null ) {
                Logger.log( this, "Unable to retrieve session Service",  Logger.ERROR );
                return false;
            }

            try {
                return (sessionId != null) && (sessionService.getCurUser( sessionId ) != null);
            } catch (RemoteException e) {
                Logger.log(this, "is valid: " + e.getMessage(),  Logger.EXCEPTION );
                return false;
            }
        }
        finally {
            // The release runs in finally, so it also happens on the early return when the service
            // is null.
            SawUtil.releaseFromRepositoryPool( sessionService );
        }
    }

    // This will get User Preference for SAW access
    // and store the user preference for both SSO and NON_SSO access
    private void handlePreference( HttpServletRequest  request, HttpServletResponse response,
                                   HttpSession session, XDOPrincipal user) {
        // The reload below runs when "preference_loaded" is absent or false. For the "saw" type it
        // also runs when the security handler reports that this user's preferences are not synced.
        Boolean preferenceLoaded =  (Boolean) session.getAttribute("preference_loaded");
        boolean isSynched = true;

        SecurityHandler handler = SecurityHandler.getHandler();

        if ("saw".equals(GlobalContext.getResourceType())) {
            // The handler is chosen by its security-model string here, but by instanceof when the
            // synced flag is set below.
            if ("ORACLE_AS_JPS".equals(handler.getSecurityModel()))
              isSynched = ((JPSSecurityHandler)SecurityHandler.getHandler()).getUserPreferenceSynched(user.getOriginalName());
            else if ("BI_SERVER".equals(handler.getSecurityModel()))
              isSynched = ((BIServerSecurityHandler)SecurityHandler.getHandler()).getUserPreferenceSynched(user.getOriginalName());

            if (!isSynched)
                preferenceLoaded = null;
        }

        if (preferenceLoaded == null || !preferenceLoaded) {
            try {

                // An SSO locale is passed on only if it is one of the configured UI locales.
                Locale ssoloc = NLSUtils.getSSOLocale(request);

                if (ssoloc != null && !NLSUtils.existsInUILocales(ssoloc)) {
                    ssoloc = null;
                }

		/* Set principal before calling UIUtils.handleCookie */
		GlobalUser.set(user);
                // handleCookie runs only on a valid session. The synced flag below is still set
                // when handleCookie was skipped.
                if( isValidSession(request, session)) {
                Logger.log(this, "It looks like HTTP session is still valid. so calling UIUtils.handleCookie..", Logger.STATEMENT);
                UIUtils.handleCookie( request, response, session, ssoloc );
                }
                // Mark the preference has been synchronized
                if ("saw".equals(GlobalContext.getResourceType())) {
                    if (handler instanceof JPSSecurityHandler)
                        ((JPSSecurityHandler)SecurityHandler.getHandler()).setUserPreferenceSynched(user.getOriginalName(), true);
                    else if (handler instanceof BIServerSecurityHandler)
                        ((BIServerSecurityHandler)SecurityHandler.getHandler()).setUserPreferenceSynched(user.getOriginalName(), true);

                }
            }catch(IllegalStateException ex){
                Logger.log(this, "It looks like HTTP session is Invalid.. can be ignored..", Logger.ERROR);
                Logger.log(this, ex,  Logger.ERROR );

            }finally {
		        GlobalUser.set(null);
		    }
        }
    }

    private boolean checkAccess( String servletPath, XDOPrincipal user ) {
        // The seeded-role check is skipped for the deny and sign-out pages so that users without
        // roles can still reach them.
        if (!servletPath.equals("/deny.jsp") && !servletPath.equals("/signout.jsp")) {
            if (SecurityUtil.isSeededRoleRequired() && !SecurityUtil.hasSeededRole( user ))
                return false;
        }
        // Check to see if access to report editing is allowed
        if (servletPath.equals("/xdoeditor.jsp") || servletPath.equals("/action.jsp")) {
            // The editor and action pages need either the report-developer role or the
            // data-model-developer role.
            if(!SecurityUtil.isReportDeveloper( user ) && !SecurityUtil.isDataModelDeveloper( user ))
                return false;
        } else if (servletPath.equals("/servlet/admin") || servletPath.startsWith("/servlet/adm/") ||
                   servletPath.endsWith("oracle.xdo.servlet.ui.AdminServlet")) {
            // Admin paths need the admin role. For example, "/servlet/adm/x" for a non-admin
            // returns false, and doFilter redirects to deny.jsp.
            if (!SecurityUtil.isAdmin( user )) {
                Logger.log(this, "Access to administration failed: " + servletPath, 6);
                return false;
            }
        }else if(servletPath.startsWith("/xdo/cache/")) //not allowed
        {
            // Cache paths are refused for every user, whatever their roles.
            return false;
        }

        return true;
    }
    public void destroy()
    {
    }

    private boolean handleToken(HttpServletRequest  req, HttpServletResponse res, String servletPath) {
        if (servletPath != null) {
            // Lower-casing makes the image check case-insensitive, so ".PNG" is skipped too. The
            // change affects only this local copy of the path.
            servletPath = servletPath.toLowerCase();
		    if (servletPath.endsWith(".jpg") || servletPath.endsWith(".gif") || servletPath.endsWith(".png") ||
				    servletPath.endsWith(".svg")) {
                return false;
            }
        }
        try {
            String token = req.getParameter("_xtoken");
            if (token == null) {
                return false;
            }
            // TokenHolder resolves the "_xtoken" value to a principal. An unknown token gives
            // null, and the session is left untouched.
            XDOPrincipal user = TokenHolder.getPrincipal( token );

            if (user == null)
                return false;
            HttpSession session = req.getSession(true);
            session.setAttribute( "_xdo_principal", user );
            return true;
        }
        catch( NullPointerException npe ) {
        }
        return false;
    }

    private boolean handleSSO( HttpServletRequest  request, HttpServletResponse response, HttpSession session )
    throws IOException
    {
        // Login mechanisms are tried in order: container security for the ORACLE_AS_JPS and FUSION
        // models, then SSO_TYPE-based SSO, then the uid/passwd parameters, then the HYPERION_CSS
        // token. An unset model defaults to "XDO".
        String model = GlobalContext.getProperty( "SECURITY_MODEL" );
        boolean result = false;

        if (model == null)
            model = "XDO";

        if ("ORACLE_AS_JPS".equals(model) || "FUSION".equals(model)) {
            result = handleContainerSecurity(request, response, session);
        }

        if (result) return true;

        Cookie[] cookies = request.getCookies();
        String ssoUsername = null;
        String rawSsoUsername = null;
        String ssoType = GlobalContext.getProperty("SSO_TYPE");

        // Header, parameter or cookie SSO runs only when SSO_TYPE is set to a non-empty value.
        if (   ssoType != null && ssoType.length() >    0
           ) {
            if ( "OSSO".equalsIgnoreCase(ssoType)){
                // The "OSSO" type needs a remote user, three identity headers and a configured
                // SINGLE_SIGN_OFF_URL. Otherwise ssoUsername stays null.
                if( request.getRemoteUser() != null && request.getHeader("Osso-User-Guid")!= null
                        && request.getHeader("Osso-Subscriber-Guid")!= null
                        && request.getHeader("Osso-User-Dn")!= null
                        && GlobalContext.getProperty("SINGLE_SIGN_OFF_URL") != null ){
                    rawSsoUsername = request.getHeader("Osso-User-Dn"); // header value could be UTF-8 encoded text
                    try {
                        // MIME encoded-word text is decoded. If the charset is unsupported, the
                        // raw header value is kept.
                        ssoUsername = MimeUtility.decodeText(rawSsoUsername);
                    } catch (UnsupportedEncodingException e) {
                        ssoUsername = rawSsoUsername;
                    }
                    ssoUsername = ssoUsername.trim();

                    // Find the first unescaped comma ending the first RDN of the DN
                    boolean prevCharIsEscape = true;
                    // The loop skips commas preceded by a backslash. For "cn=ab\,cd,ou=x", the
                    // comma at 6 is escaped, the next is found at 9, and substring(3,9) gives
                    // "ab\,cd", dropping the three-character prefix "cn=".
                    int firstCommaIdx = ssoUsername.indexOf(',');

                    while(prevCharIsEscape && (firstCommaIdx!=-1)) {
                       String prevChar = ssoUsername.substring(firstCommaIdx-1, firstCommaIdx);
                       if(prevChar.equals("\\")) {
                           prevCharIsEscape = true;
                           String newDN = ssoUsername.substring(firstCommaIdx+1, ssoUsername.length());
                           int nextIdx = newDN.indexOf(",");
                           firstCommaIdx = firstCommaIdx + nextIdx +1;
                       }
                       else
                        prevCharIsEscape = false;
                   }
                   ssoUsername = ssoUsername.substring(3, firstCommaIdx);
                   ssoUsername = ssoUsername.trim();
                }
            } else {
                // The username source is chosen by SSO_KEY_USERNAME_TYPE, compared
                // case-insensitively: a header, a parameter, the first cookie whose name matches
                // in any case, or REMOTE_USER.
                String usernameKey =GlobalContext.getProperty("SSO_KEY_USERNAME");
                String usernameKeyType =GlobalContext.getProperty("SSO_KEY_USERNAME_TYPE");

                if (usernameKey != null && usernameKey.trim().length() > 0) {
                    if ("Header".equalsIgnoreCase(usernameKeyType)) {
                        rawSsoUsername = request.getHeader(usernameKey); // header value could be UTF-8 encoded text
                    }
                    else if ("Parameter".equalsIgnoreCase(usernameKeyType)) {
                        rawSsoUsername = request.getParameter(usernameKey);
                    }
                    else if ("Cookie".equalsIgnoreCase(usernameKeyType)) {
                        // Get the username from cookie
                        for (int i = 0; cookies != null && i < cookies.length; i++) {
                            if (usernameKey.equalsIgnoreCase(cookies[i].getName())) {
                                rawSsoUsername = cookies[i].getValue();
                                break;
                            }
                        }
                    }
                    else if ("CGI_Variable".equalsIgnoreCase(usernameKeyType))
                    {
                        // SSO using REMOTE_USER

                        rawSsoUsername   =   request.getRemoteUser ();
                    }
                }

                if ( rawSsoUsername != null ) {
                    try {
                        ssoUsername = MimeUtility.decodeText(rawSsoUsername);
                    } catch (UnsupportedEncodingException e) {
                        ssoUsername = rawSsoUsername;
                    }
                }
            }

            if (ssoUsername != null) {
                // If the handler finds no principal for the SSO name, control falls through to the
                // uid/passwd check below.
                XDOPrincipal user = SecurityHandler.getHandler().getPrincipalWithSSO(ssoUsername, cookies);

                if (user != null) {
                    // Set SSO Locale
                    Locale ssoloc = NLSUtils.getSSOLocale(request);
                    // An SSO locale is stored as "_xuil" only if it is one of the configured UI
                    // locales.
                    if (ssoloc != null && NLSUtils.existsInUILocales(ssoloc)) {
                        session.setAttribute("_xuil", ssoloc);
                    }

                    session.setAttribute( "_xdo_principal", user );
                    return true;
                }
            }

        }

        {
            // Check for user/pass parameters
            String username = request.getParameter("uid");
            String password = request.getParameter("passwd");
            if (username != null && password != null) {
                // Standard login is tried only when both uid and passwd are present, including
                // empty values, which handleStandardLogin rejects.
                return handleStandardLogin(request, response);
            }
        }
	
		/*  
		 * HyperionCSS users bypass the normal SecurityHandler login method. 
		 * Instead, they will authenticate by appending the token to the URL as a parameter.
		 */
		
		if("HYPERION_CSS".equals(model)) 
		{
			// Reached only when no earlier mechanism returned true. The "sso_token" parameter is
			// resolved by the CSS handler.
			return handleCSS(request, session);
		}
		
        return false;
    }

	private boolean handleCSS(HttpServletRequest request, HttpSession session)
	{
		// Returns true only for a non-empty token under the HYPERION_CSS model that the handler
		// maps to a principal. Exceptions, including a handler of another type, are logged and
		// give false.
		String token = request.getParameter("sso_token");
		
		if(token != null && token.length() > 0)
		{
			XDOPrincipal user = null;
			try
			{
                // The token is only honoured when the configured security model is Hyperion CSS
				if(!"HYPERION_CSS".equals(GlobalContext.getProperty("SECURITY_MODEL")))
					return false;
				
                user = ((CSSSecurityHandler)SecurityHandler.getHandler()).getPrincipalFromCSS(token);
                
				if (user == null)
                    return false;
				else{
					session.setAttribute("_xdo_principal", user);
					return true;
				}
			}
			catch(Exception ex)
			{
				Logger.log(this, ex.getMessage(),  Logger.EXCEPTION);
				return false;
			}
		}
		else
			return false;
	}

    private void setSawSessionLanguage(String sessionId, HttpSession session) {
        SawSecurityService mSecService = SawUtil.getPooledSawRepositorySecurityService();
        try {
            // The SAW preferences XML is parsed by the security handler. Its "UILang" entry
            // becomes "_xuil" only when the built Locale is one of the configured UI locales. For
            // example, "en" is widened to "en_US" first.
            String prefesXml = mSecService.getUserPreferences(sessionId);

            if (prefesXml != null) {
                Hashtable<String, String> prefs =
                                ((BaseSecurityHandler)SecurityHandler.getHandler()).getUserPreferences(prefesXml);

                if (prefs != null && prefs.containsKey("UILang")) {
                    String currentLang = prefs.get("UILang");
                    if( currentLang != null) {
                        if ("en".equals(currentLang)) {
                            currentLang = "en_US";
                        }
                        Locale bieeLocale = NLSUtils.buildLocale(currentLang);
                        if (bieeLocale != null && NLSUtils.existsInUILocales(bieeLocale)) {

                            // setting the attribute may fail with IllegalStateException, which is only logged
                            try {
                                session.setAttribute("_xuil", bieeLocale);
                            } catch (IllegalStateException ex) {
                                Logger.log( this, ex,  Logger.ERROR );
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            // Any failure to read or parse the preferences is logged and leaves the session locale
            // unchanged.
            Logger.log( this, ex,  Logger.ERROR );
        }
    }

    private boolean handleContainerSecurity( HttpServletRequest  request, HttpServletResponse response, HttpSession session )
    {
        // Retrieve the principal(username) from container...
        AccessControlContext acc = AccessController.getContext();
        // The container Subject comes from the current access-control context. With no Subject,
        // the method falls back to integrated-mode login through the cookie.
        Subject subject = Subject.getSubject(acc);
        if (subject != null) {
            Set<Principal> principals = subject.getPrincipals();
            Iterator<Principal> iterator = principals.iterator();
            while(iterator.hasNext()) {
                Principal prc = iterator.next();
                // An anonymous principal in the Subject means the container did not authenticate
                // the user, so this mechanism declines.
                if (prc != null && prc instanceof JpsAnonymousUserImpl) {
                    return false;
                }
            }
            Cookie[] cookies = request.getCookies();
            XDOPrincipal user = null;
            // The handler may map the Subject to no principal, in which case this mechanism
            // declines.
            user = SecurityHandler.getHandler().getPrincipalWithSubject(subject, cookies);

            if (user == null) return false;

			// An invalid session is replaced. The reassignment affects only this method's local
			// reference, which the attributes below are written to.
			if (!isValidSession(request, session)) {
				Logger.log(this, "session is invalid so recreate it..", Logger.STATEMENT);
				session = request.getSession(true);
			}
			else {
				Logger.log(this, "session is still valid so keep it..", Logger.STATEMENT);
			}
									
            Cookie bieeCookie  = HttpServletUtil.getCookie( request, sawCookieId );
            String validsawSessionId = "";
            // With the cookie present under the "saw" type, the language is synced from the
            // cookie's SAW session, or from the user's own one when the two differ.
            if (bieeCookie != null && "saw".equals(GlobalContext.getResourceType())) {
                validsawSessionId = bieeCookie.getValue();

                // Prefer the user's SAW session id when the BIEE cookie holds a different one
                if ("saw".equals(GlobalContext.getResourceType())) {
                    String userSessionId = user.getProperty( "SAW_SESSION_ID" );
                    if (userSessionId != null && !bieeCookie.getValue().equals(userSessionId)) {
                        Logger.log("Removeing invalidated cookie", Logger.STATEMENT);
                        validsawSessionId = userSessionId;
                        // The stale cookie is removed so that later requests do not carry the
                        // mismatched session id.
                        HttpServletUtil.removeCookie( request, response, bieeCookie );
                    }
                }

                setSawSessionLanguage(validsawSessionId, session);  // sync the language
                XDOCookie.getXDOCookie( request, response ); // get the XDO Cookie

            } else if ("saw".equals(GlobalContext.getResourceType())) {

                // Tenant admins skip the SAW language sync
                SecurityHandler.getHandler().handleBIEECatalogIntegration(user);
                // Without the cookie, catalog integration runs first. The language is then synced
                // from the principal's own SAW session id when one is present.
                if (!SecurityUtil.isTenantAdmin( user)) {
                    String bieeSessionId = user.getProperty( "SAW_SESSION_ID" );
                    if (bieeSessionId != null) {
                        setSawSessionLanguage(bieeSessionId, session);  // sync the language
                        XDOCookie.getXDOCookie( request, response ); // get the XDO Cookie
                    }
                }
            } else {
            // Set SSO Locale
            String ssoType = GlobalContext.getProperty("SSO_TYPE");
                 if    (   ssoType != null && ssoType.length() >    0   ) {
                    Locale ssoloc = NLSUtils.getSSOLocale(request);
                if (ssoloc != null && NLSUtils.existsInUILocales(ssoloc)) {
                    session.setAttribute("_xuil", ssoloc);
                }
            }
            }
            // Every path that reaches here stores the principal, so doFilter can read it back from
            // the session.
            session.setAttribute( "_xdo_principal", user );
            return true;
        } else {
            return handleBieeIntegratedMode(request, response, session);
        }

    }

    /**
     * Reads the admin access token from the given session.
     * @param currentSession    currentSession
     * @return SessionToken
     */
    private SessionToken getAdminiAccessToken(HttpSession currentSession) {
	    SessionToken paramSessionToken  = null;
	    try {
	        // An invalidated session throws on getAttribute. The exception is logged and null is
	        // returned, so callers copy no token.
	        paramSessionToken = (SessionToken) currentSession.getAttribute("_sTkn");
	    } catch (Exception ex) {
	        Logger.log(this, ex,  Logger.ERROR );
	    }
	    return paramSessionToken;
    }
	
	/**
	 * Assigns an existing admin access token to the new session.
	 * @param sessionToken    sessionToken
	 * @param newSession    newSession
	 */
	
	private void setAdminAccessToken(SessionToken sessionToken, HttpSession newSession) {
	    // A null token leaves the new session untouched. Otherwise "_fromsession" records the
	    // receiving session's own id next to the token.
	    if(sessionToken!=null){
	        newSession.setAttribute("_fromsession", newSession.getId());
	        newSession.setAttribute("_sTkn", sessionToken);
		}
	}

    /**
	 * Create new session for HTTPOnly 
	 * @param request    request
	 * @param response    response 
	 * @return HttpSession
	 */
    private HttpSession resetSessionforHttpOnlyAccess(HttpServletRequest  request, HttpServletResponse response){
        HttpSession currentSession;
        HttpSession session;
        SessionToken paramSessionToken;

        // Setting JSESSION_RESET_DISABLED skips rewriting the session cookie as HttpOnly
        String disabled = GlobalContext.getProperty("JSESSION_RESET_DISABLED");

         /**Take copy of the admin access token of the old session*/
         currentSession    =    request.getSession();
         // When a session already exists, getSession() and getSession(true) return the same
         // session, so the copy re-sets the token on it. Without a session, the token is null.
         paramSessionToken    =    getAdminiAccessToken(currentSession);

         /**Create new HTTPOnly session cookie and update this cookie in response header*/
         session = request.getSession(true);
         setAdminAccessToken(paramSessionToken, session);
        if (!"true".equalsIgnoreCase(disabled)) {
         // setHeader replaces any Set-Cookie header set earlier through setHeader. For example, id
         // "A1" and context "/ctx" give "JSESSIONID=A1; path=/ctx; HttpOnly".
         response.setHeader( "SET-COOKIE","JSESSIONID=" + session.getId() + "; path=" + request.getContextPath() + "; HttpOnly" );
        }
         return session;
	}
	
    private boolean handleStandardLogin( HttpServletRequest  req, HttpServletResponse response)
    throws IOException
    {
        String username = req.getParameter("uid");
        String password = req.getParameter("passwd");

        if (username != null && password != null) {
            username = username.trim();
            password = password.trim();

            // Whitespace-only credentials count as empty. They fail without calling the security
            // handler, and the failure is recorded in "_loginok".
            if (username.length() == 0 || password.length() == 0) {
                setUserLoginStatus(req, "false");
                return false;
            }
            /* Authentication parameters (username & password)
             * are accepted only where areCredentialsAllowed permits.
             */
            if(!areCredentialsAllowed(req, response))
            	return false;
            XDOPrincipal user = null;
            try {
                // A handler exception is treated as a failed login. The catch makes sure a session
                // exists before recording the status.
                user = SecurityHandler.getHandler().getPrincipal(username, password);
            } catch (Exception e) {
                /**In case the SecurityHandler throws, mark the login as failed*/
                req.getSession(true);
                setUserLoginStatus(req, "false");
                user = null;
            }
            if (user != null)
            {
                /**Create new HTTPOnly session for the authenticated user*/
                HttpSession session = req.getSession(true);
                // The pre-login session is invalidated and a new one is created, so the
                // authenticated principal lives under a new session id, set as an HttpOnly cookie.
                session.invalidate();
                session = resetSessionforHttpOnlyAccess( req, response);
                session.setAttribute( "_xdo_principal", user );
                // login.jsp reads "_loginok" to show the outcome.
                setUserLoginStatus(req, "true");
                return true;
            }
            else
            {
                setUserLoginStatus(req, "false");
                // a refused or failed sign-in (the catch above leaves user null) counts as a logon error
                new oracle.xdo.servlet.monitor.UserLogonEvent(username).errored();
                return false;
            }
        }else{
            setUserLoginStatus(req, "false");
            return false;
        }
    }
    /**
     * Set login status info to session to check status from login.jsp
     * @param request
     * @param status
     */

    private void setUserLoginStatus(HttpServletRequest  request, String status){

        // Creates a session when none exists, so the status survives until login.jsp reads it.
        HttpSession session = request.getSession(true);
        session.setAttribute("_loginok", status);
    }
}
