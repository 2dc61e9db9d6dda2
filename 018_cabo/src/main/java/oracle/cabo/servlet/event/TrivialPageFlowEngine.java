package oracle.cabo.servlet.event;

import java.util.Enumeration;
import java.util.HashSet;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpSession;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.util.ConfigUtils;
import oracle.cabo.share.util.CaboHttpUtils;

/**
 * TrivialPageFlowEngine is a PageFlowEngine which only provides basic
 * support for:
 * <UL>
 *   <LI> Blocking access to a page unless the user is "logged in"
 *   <LI> Forwarding a user to a login page if they are not logged in
 *   <LI> Forwarding a user to another page, based on their own
 *        navigation, which is provided via an EventResult target.
 * </UL>
 * If the EventResult target is non-null, it is converted to a page
 * and returned to the calling PageFlowDispatcher.
 */
public class TrivialPageFlowEngine extends BasePageFlowEngine
{
  /**
   * Pages added here are matched by name in needsLogin and never require a login.
   */
  public TrivialPageFlowEngine()
  {
    // redirectURL is reachable without logging in
    addNoLoginPage("redirectURL");
  }

  /**
   * Add a page to the list of pages that can be navigated to by
   * visitors who do not have proper credentials.
   * @param pageName Page ID of the page to allow access to.
   */
  public void addNoLoginPage(String pageName)
  {
    // Names are compared exactly against Page.getName(); adding the same name twice has no further
    // effect.
    _noLogin.add(pageName);
  }

  /**
   * Reads the login page and the logged-in key from the servlet configuration.
   */
  public void init(Servlet s, ServletConfig conf)
  {
    // this configuration may have been overridden by directly
    // configuring the engine
    if (_login == null)
    {
      // page to forward to when not logged in
      String loginPageID =
        ConfigUtils.getInitParameterIgnoreCase(conf, _LOGIN_PAGE_KEY);

      // With no login page configured, needsLogin returns false for every page, so all pages are
      // open.
      if (loginPageID != null)
        setLoginPage(new Page(loginPageID));
    }

    // this configuration may have been overridden by directly
    // configuring the engine
    if (_loggedInKey == null)
    {
      // If this parameter is absent too, isLoggedIn is always false, so with a login page set
      // every protected page forwards to login.
      _loggedInKey =
        ConfigUtils.getInitParameterIgnoreCase(conf, _LOGGED_IN_KEY_KEY);
    }
  }

  /**
   * Hands out a clone rather than the stored instance; null stays null.
   */
  public Page getLoginPage()
  {
    Page result = _login;
    if (result != null)
      result = (Page) result.clone();

    return result;
  }

  public void setLoginPage(Page login)
  {
    // Stores a clone rather than the caller's instance; null clears the login page and turns off
    // login checks.
    if (login == null)
      _login = login;
    else
      _login = (Page) login.clone();
  }

  public String getLoggedInKey()
  {
    return _loggedInKey;
  }
  public void setLoggedInKey(String key)
  {
    _loggedInKey = key;
  }
  /**
   * Checks for whether the user has access to the page.
   */
  protected EventResult checkPageAccess(BajaContext context, Page page,
                                        PageEvent event)
  {
    // Returns FORWARD_TO_LOGIN_RESULT only when both conditions hold; null means access is
    // allowed.
    if (needsLogin(context, page) && !isLoggedIn(context, page))
    {
      return new EventResult(FORWARD_TO_LOGIN_RESULT);
    }
    else
    {
      return null;
    }
  }

  /**
   * Return the page determined by the parameters above
   */
  protected Page getPage(BajaContext context, Page oldPage,
                         PageEvent event, EventResult result)
    throws PageEventException
  {
    // Starting from oldPage means a null result or a null target keeps the user on the current
    // page.
    Page r = oldPage;

    if (result != null)
    {
      Object target = result.getResult();

      /* Result is:
       * - the login result => forward to the login page, if there is one
       * - a Page           => use that Page
       * - any other object => create a new page with its string as the ID
       * - null             => stay on the same page
       */
      if (target == FORWARD_TO_LOGIN_RESULT)
      {
        r = getLoginPage();
        if (r != null)
        {
          // Passes the originally requested page and event along with the login page; the early
          // return skips the access check and processForwardRequest below.
          setForwardRequest(context, r, oldPage, event);
          return r;
        }
      }

      /*
       * Allow result to provide its own fixed Page
       */
      if (target instanceof Page)
      {
        r = (Page) target;
      }

      /*
       * Target is assumed to be a destination page ID.  This can be
       * a fixed page, or the ID of a dynamic page plus parameters
       * to configure that page.
       */
      else if (target != null)
      {
        // The target's string is the page name, and every String-keyed result property becomes a
        // page property stored as a string; non-String keys are skipped.
        r = new Page(target.toString());

        Enumeration propertyKeys = result.getPropertyKeys();
        if (propertyKeys != null)
          while (propertyKeys.hasMoreElements())
          {
            Object key = propertyKeys.nextElement();
            if (key instanceof String)
            {
              Object value = result.getProperty(key);
              r.setProperty((String) key, value.toString());
            }
          }
      }

      // The chosen page is checked once. The redirect result carries the marker, so the nested
      // getPage call does not check again and recursion stops one level deep.
      if (result.getProperty(_DONT_INFINITELY_RECURSE) == null)
      {
        EventResult redirect = checkPageAccess(context, r, null);
        if (redirect != null)
        {
          // only check for one additional level deep
          redirect.setProperty(_DONT_INFINITELY_RECURSE, Boolean.TRUE);
          r = getPage(context, oldPage, event, redirect);
        }
      }
    }

    return processForwardRequest(context, oldPage, r);
  }

  /**
   * Return true if the user is logged in.
   * @todo Currently, page is completely ignored.
   */
  protected boolean isLoggedIn(BajaContext context, Page page)
  {
    if (_loggedInKey != null)
    {
      // getSession(false) keeps the check from creating a session; no session means not logged in.
      HttpSession session = context.getServletRequest().getSession(false);
      if (session != null)
      {
        // Any non-null session value under the key counts as logged in; its type and content are
        // not examined.
        return (CaboHttpUtils.getSessionValue(session, _loggedInKey) != null);
      }
    }

    return false;
  }

  /**
   * Return true if the specified page can only be shown to a
   * logged-in user.
   */
  protected boolean needsLogin(BajaContext context, Page page)
  {
    // no login page configured, so nothing needs a login
    if (_login == null)
    {
      return false;
    }

    // no page: always needs login to display it
    if (page == null)
      return true;

    // non-null page: return true if it's not the login page
    // or on the list of no-login pages
    String pageName = page.getName();
    // A page with a null name always needs a login.
    if (pageName != null)
    {
      // Only names are compared; page properties play no part.
      if ((pageName.equals(_login.getName())) ||
          (_noLogin.contains(pageName)))
        return false;
    }

    return true;
  }

  /**
   * The EventResult result returned by checkPageAccess when the page
   * needs a login and the user is not logged in; getPage turns it into
   * a forward to the login page.
   */
  public static final Object FORWARD_TO_LOGIN_RESULT = new Object();

  // private members
  private Page _login;                   // login page
  private String _loggedInKey;           // session object to lookup
  private HashSet _noLogin = new HashSet(); // "public" pages

  // to avoid infinite recursion
  private static final Object _DONT_INFINITELY_RECURSE = new Object();

  /**
   * Servlet init parameter names, looked up ignoring case.
   */
  private static final String _LOGIN_PAGE_KEY =
    "oracle.cabo.servlet.loginPage";
  private static final String _LOGGED_IN_KEY_KEY =
    "oracle.cabo.servlet.loggedInKey";
}
