/*
 * Each public method handles one step of a web sign-on flow, driven by request parameters. It
 * checks credentials or gets a WebAppsContext from WebRequestUtil.validateContext, and then either
 * signs the user in, lists responsibilities, switches the session's application, responsibility
 * and security group, lists displayable functions, or checks and builds a function URL. Failures
 * write error text to the response writer. Most paths that got a context free it with
 * freeWebAppsContext before returning. Redirects go only to URLs that isLocalUrl accepts, and a
 * "debug" parameter of exactly "on" prints an HTML link instead of redirecting.
 */
package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * FNDLogin provides login page helpers which allow the user to login to
 * the Oracle Applications system given a username, password, and language.
 *
 */
public class FNDLogin {

  public static final String RCS_ID="$Header: FNDLogin.java 120.2 2006/09/20 23:31:31 devgamma ship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Returns the result of WebRequestUtil.login whether or not a redirect follows; when login fails
   * or nextpage is missing or not local, the writer is simply closed.
   */
  public boolean login(HttpServletRequest req, HttpServletResponse res) throws IOException
  {
    boolean loginres = false;

    // Check the authentication parameters that the user has
    // inputed.
    loginres = WebRequestUtil.login(req, res);

    String nextpage = req.getParameter("nextpage");
    String dbg = req.getParameter("debug");
    PrintWriter out = getWriter(res);


    // A nextpage of "/OA_HTML/home.jsp" has no scheme and no authority, so it is local and gets
    // used; "//host2/page" has an authority and is ignored.
    if (loginres == true && isLocalUrl(req, nextpage))
    {

            // In debug mode the target is shown as an escaped link so a quote or angle bracket in
            // nextpage cannot end the href attribute.
            if (dbg != null && dbg.equals("on") )
                out.println("<a href=\"" + escapeHtml(nextpage) + "\"> Next </a>");
            else
                res.sendRedirect(nextpage);
    }

    out.close();

    return loginres;

  } // login


  public RespInfo[] getResponsibilities(HttpServletRequest req, HttpServletResponse res) throws IOException
  {

    RespInfo[] respDesc;

    PrintWriter out;

    WebAppsContext wac = WebRequestUtil.validateContext(req, res);

    // The context is null here, so WebRequestUtil.getErrors receives null and nothing needs
    // freeing.
    if (wac == null)
    {
       out = getWriter(res);
       out.println(WebRequestUtil.getErrors(wac));
       return null;
    }

    wac.getLog().write(this, "getResponsibilities", Log.STATEMENT);


    // Get responsibilities from the session manager.
    respDesc = wac.getSessionManager().getResponsibilities();

    if (respDesc == null)
    {
      out = getWriter(res);
      out.println(WebRequestUtil.getErrors(wac));
      // The context is freed on this error path too, before returning null.
      wac.freeWebAppsContext();
      return null;
    }

    wac.getLog().write(this, "getResponsibilities failed", Log.ERROR);
    wac.freeWebAppsContext();
    return respDesc;

  } // getResponsibilities


  public boolean assignContext(HttpServletRequest req, HttpServletResponse res) throws IOException
  {
    boolean result;

    WebAppsContext wac = WebRequestUtil.validateContext(req, res);


    PrintWriter out = getWriter(res);

    if (wac == null)
    {
       out.println(WebRequestUtil.getErrors(wac));
       out.close();
       return false;
    }

    boolean debug = false;
    String dbg = req.getParameter("debug");

    if (dbg != null && dbg.equals("on"))
      debug = true;

    int appid, respid, secgpid;
    // A missing parameter reaches new Integer(null), which throws NumberFormatException just as a
    // non-numeric value does, so both close the writer, free the context and rethrow.
    try
    {
      appid = new Integer(req.getParameter("appid")).intValue();
      respid = new Integer(req.getParameter("respid")).intValue();
      secgpid = new Integer(req.getParameter("secgpid")).intValue();
    }
    catch (NumberFormatException e)
    {
      out.close();
      wac.freeWebAppsContext();
      throw e;
    }

    String nextpage = req.getParameter("nextpage");

    wac.getLog().write(this, "assignContext", Log.STATEMENT);

    // Switches the session to the given application, responsibility and security group; on false
    // the errors are printed and no redirect happens.
    result = wac.updateSessionContext(appid, respid, secgpid);

    if (!result)
    {
      out.println("UpdateSessionContext failed.<br>");
      out.println(WebRequestUtil.getErrors(wac));
      wac.freeWebAppsContext();
      return false;
    }
    else
      if (debug)
        out.println("assignContext completed succesfully.<br>");

    // The redirect happens after the session update succeeds and only for a local nextpage;
    // otherwise the caller just gets true with the writer closed.
    if (isLocalUrl(req, nextpage))
    {
      if (debug)
        out.println("<p><p><br><a href=\"" + escapeHtml(nextpage) + "\">Next (Functions)</a><br>");
      else
        res.sendRedirect(nextpage);
    }

    out.close();
    wac.freeWebAppsContext();

    return true;

  } // assignContext



  public FunctionObj[] getFunctionList(HttpServletRequest req, HttpServletResponse res) throws IOException
  {

    FunctionObj[] funcs;
    PrintWriter out;

    WebAppsContext wac = WebRequestUtil.validateContext(req, res);

    out = getWriter(res);

    if (wac == null)
    {
       out.println("validateContext failed to return a valid context.");
       out.println(WebRequestUtil.getErrors(wac));
       return null;
    }

    boolean debug = false;
    String dbg = req.getParameter("debug");

    if (dbg != null && dbg.equals("on"))
      debug = true;


    FunctionManager fm = new FunctionManager(wac);

    wac.getLog().write(this, "getFunctionList", Log.STATEMENT);

    funcs = fm.getDisplayableFunctionList();

    // A null list comes back to the caller as is, after the errors are printed; the context is
    // freed either way.
    if (funcs == null)
    {
      wac.getLog().write(this, "getFunctionList failed", Log.ERROR);
      out.println(WebRequestUtil.getErrors(wac));
    }

    wac.freeWebAppsContext();

    return funcs;

  } // getFunctionList


  public boolean testFunc(HttpServletRequest req, HttpServletResponse res) throws IOException
  {

    boolean p;
    boolean valid;
    String url;
    PrintWriter out;

    // Important that this get called before creating a PrintWriter
    WebAppsContext wac = WebRequestUtil.validateContext(req, res);

    out = getWriter(res);

    if (wac == null)
    {
       out.println("ValidateContext failed.");
       return false;
    }

    wac.getLog().write(this, "testFunc", Log.STATEMENT);


    boolean debug = false;
    String dbg = req.getParameter("debug");

    if (dbg != null && dbg.equals("on"))
      debug = true;


    // Check validity of function
    FunctionManager fm = new FunctionManager(wac);

    int funcid;
    // RuntimeException is caught so that both a bad funcid and a missing "valid" parameter
    // (getParameter returns null, so equals throws NullPointerException) free the context before
    // rethrowing.
    try
    {
      funcid = new Integer(req.getParameter("funcid")).intValue();
      // Only the exact string "true" counts; "TRUE" or "yes" fall through to the privilege check.
      valid = (req.getParameter("valid").equals("true")) ? true : false;
    }
    catch (RuntimeException e)
    {
      wac.freeWebAppsContext();
      throw e;
    }


    // Function has already been determined valid, proceed
    // to construct URL
    if (valid)
    {
      // getURL validates and frees its own context, so a second context is opened while this one
      // is still held. This branch returns false even after a successful redirect.
      url = getURL(funcid, req, res);

      if (url != null)
        res.sendRedirect(url);
      else
        out.println("Failed to get url from ICX<br>");

      wac.freeWebAppsContext();
      return false;
    }


    // Need to validate the html call
    p = fm.testFunc(funcid);

    out = getWriter(res);

    // The privilege result from FunctionManager.testFunc decides between the run link and the
    // denial page, and also the return value.
    if (p)
    {

      wac.getLog().write(this, "Privilege on function " + funcid + " confirmed.", Log.STATEMENT);

      out.println("Privilege on function " + funcid + " confirmed. <br>");

      url = getURL(funcid, req, res);

      if (url == null)
      {
         out.println("Failed to get URL.<p>");
         out.println(WebRequestUtil.getErrors(wac));
      }
      else
      {
        out.println("<a href=" + url + "> Run this function. </a><p>");
        out.println("<a href=func.jsp> Try another function. </a><p>");
      }

      out.close();
      wac.freeWebAppsContext();

      return true;
    }
    else
    {
      wac.getLog().write(this, "Privilege on function " + funcid + " denied.", Log.STATEMENT);

      out.println("<h2>Privilege on function " + funcid + " denied.<br></h2>");
      out.println("<a href=func.jsp>Back</a>");
      out.close();

      wac.freeWebAppsContext();
      return false;
    }


  } // testFunc


  /**
   * Static so doGet and testFunc can share it; it needs only the request and response, from which
   * it builds its own context.
   */
  public static String getURL(int funcid, HttpServletRequest req, HttpServletResponse res) throws IOException
  {
    String url;
    PrintWriter out;

    WebAppsContext wac = WebRequestUtil.validateContext(req, res);

    out = getWriter(res);

    if (wac == null)
    {
       out.println("ValidateContext failed.");
       return null;
    }

    wac.getLog().write("FNDLogin", "getURL", Log.STATEMENT);

    // Get Function Information
    FunctionManager func = new FunctionManager(wac);

    // A null URL is passed back to the caller, which prints its own failure message.
    url = func.getURL(funcid);

    if (url == null)
    {
      wac.getLog().write("FNDLogin", "getURL failed", Log.ERROR);
      out.println(WebRequestUtil.getErrors(wac));
    }

    wac.freeWebAppsContext();

    return url;

  } // getURL


  public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
  {

    // Only the "runFunc" action does anything; a missing or other action returns without writing
    // output.
    String action = req.getParameter("action");
    PrintWriter out;
    String url;

    // No action specified
    if (action == null)
    {
      return;
    }

    // Run a function specified via funcid
    if (action.equals("runFunc"))
    {
      // funcid is parsed with no guard, so a missing or non-numeric value propagates
      // NumberFormatException to the caller.
      int funcid = new Integer(req.getParameter("funcid")).intValue();
      url = getURL(funcid, req, res);

      if (url != null)
        res.sendRedirect(url);
      else
      {
        out = getWriter(res);
        out.println("Failed to get url from ICX<br>");
      }

      return;
    }

  } // doGet


  public void init(HttpServletRequest req, HttpServletResponse res)
  {
  }

  private static boolean isLocalUrl(HttpServletRequest req, String url) {
    if (url == null)
      return false;
    try
    {
      URI uri = new URI(url);
      String scheme = uri.getScheme();
      if (scheme == null)
        return uri.getRawAuthority() == null;
      return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
             && uri.getHost() != null
             && uri.getHost().equalsIgnoreCase(req.getServerName());
    }
    catch (URISyntaxException e)
    {
      return false;
    }
  }

  /**
   * Replaces the five HTML-special characters with entities, so a"b<c becomes a&quot;b&lt;c;
   * callers pass it only values already checked as non-null.
   */
  private static String escapeHtml(String s) {
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Any failure from WebRequestUtil.getWriter becomes an unchecked RuntimeException with a fixed
   * message; the cause is not attached.
   */
  private static PrintWriter getWriter(HttpServletResponse response) {
    try
    {
      return WebRequestUtil.getWriter(response);
    }
    catch (Exception e)
    {
       throw new RuntimeException("Failed to obtain writer object");
    }
  }




} // FNDLogin
