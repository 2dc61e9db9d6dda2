/*
 * Stand-in for the maker's page framework, which is not served: the host's page address
 * (OA.jsp?page=<page path>) in its plainest working form, with no styling and no partial page
 * rendering.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.server.ApplicationModuleImpl;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * Serves the suite's pages ({@code page=<page path>}, or {@code akRegionCode=<code>} for the page
 * {@code /ak/<code>}, or {@code OAFunc=<function>} for the page its FND_FORM_FUNCTIONS row calls)
 * to a signed-in suite user (a FND_USER row, checked by the session
 * manager on a context of the process's DBC file, {@code -Ddbcfile}). A page's first request
 * reads its definition ({@link OAPageDefinition}), creates its root application module, builds the
 * bean tree and calls processRequest top-down, then writes the beans as plain HTML in one form. A
 * post of that form puts the posted values into the view rows the beans are bound to, calls
 * processFormData and processFormRequest top-down, and follows what the controllers asked for: a
 * forward or redirect, a dialog page, or the page again with its messages. The application module
 * of a page goes on to the next page when the address says retainAM=Y. It is a filter that answers
 * the address itself, so that the report server's own sign-in (which asks for every *.jsp) does not
 * stand before the suite's.
 */
public class OAPageHost implements Filter
{
  private String dbcFile;
  static final String CONTEXT = "oa.context", TRANSACTION = "oa.transaction", SESSION = "oa.session",
                              MODULES = "oa.modules", PAGE = "oa.page:", MESSAGES = "oa.messages", CARRIED = "oa.carried";

  /** A page as its last request left it. */
  static class PageState
  {
    OAApplicationModule am;
    OAWebBean root;
  }

  public void init(FilterConfig config)
  {
    dbcFile = DBC.getFileName();
  }

  public void destroy()
  {
  }

  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
    throws ServletException, IOException
  {
    try
    {
      service((HttpServletRequest)request, (HttpServletResponse)response);
    }
    finally
    {
      HttpSession session = ((HttpServletRequest)request).getSession(false);
      WebAppsContext context = session == null ? null : (WebAppsContext)session.getAttribute(CONTEXT);
      if (context != null)
        release(context);
    }
  }

  /**
   * The session's connection goes back to the pool between its requests, unless its transaction has
   * written what a later request commits.
   */
  private static void release(WebAppsContext context)
  {
    try (java.sql.Statement st = context.getJDBCConnection().createStatement();
         java.sql.ResultSet rs = st.executeQuery("SELECT 1 FROM pg_locks WHERE pid = pg_backend_pid()"
                                                 + " AND mode = 'RowExclusiveLock'"))
    {
      if (rs.next())
        return;
    }
    catch (java.sql.SQLException e)
    {
      // an unusable connection goes back too
    }
    context.releaseJDBCConnection();
  }

  private void service(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    request.setCharacterEncoding("UTF-8");
    if (request.getRequestURI().endsWith("/FNDWRR.exe"))
    {
      WebAppsContext files = new WebAppsContext(dbcFile);
      try
      {
        file(files, request.getParameter("temp_id"), response);
      }
      finally
      {
        files.freeWebAppsContext();
      }
      return;
    }
    HttpSession session = request.getSession();
    WebAppsContext context = (WebAppsContext)session.getAttribute(CONTEXT);
    if (context == null)
    {
      context = signIn(request);
      if (context == null)
      {
        page(response, "Sign in", request.getParameter("username") == null ? "" : "<p>Sign-in failed.</p>")
          .println("<form method=\"post\">User <input name=\"username\"> Password <input type=\"password\""
                   + " name=\"password\"> <button type=\"submit\">Sign in</button></form></body></html>");
        return;
      }
      session.setAttribute(CONTEXT, context);
      response.sendRedirect(url(request));
      return;
    }
    if (request.getRequestURI().endsWith("/RF.jsp"))
    {
      runFunction(context, request, response);
      return;
    }
    // the controllers find the request and the files it posted among the session's named data objects
    Map<String, Object> named = values(session, SESSION);
    named.values().removeIf(v -> v instanceof DictionaryData);
    DictionaryData sessionParameters = new DictionaryData();
    sessionParameters.put("HttpServletRequest", request);
    named.put("_SessionParameters", sessionParameters);
    if (request.getParameter("OAFunc") != null && request.getParameter("page") == null)
    {
      function(context, request, response);
      return;
    }
    process(session, context, request.getQueryString() == null ? "" : request.getQueryString(),
            ServletFileUpload.isMultipartContent(request) ? upload(request, named) : request.getParameterMap(),
            "POST".equals(request.getMethod()), response, 0);
  }

  /**
   * The fields of a multipart post, in place of the address's of their names. A file's field has its file name as
   * value, and its data object under the field's name holds UPLOAD_FILE_NAME, UPLOAD_FILE_MIME_TYPE
   * and, under the file name, its content.
   */
  private static Map<String, String[]> upload(HttpServletRequest request, Map<String, Object> named)
    throws ServletException, IOException
  {
    Map<String, String[]> params = new HashMap<String, String[]>(request.getParameterMap());
    java.util.Set<String> posted = new java.util.HashSet<String>();
    try
    {
      for (FileItem item : new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request))
      {
        String value = item.isFormField() ? item.getString("UTF-8") : item.getName().replaceAll(".*[/\\\\]", "");
        // a field posted replaces the address's value of its name (one that the page showed before a redirect)
        String[] values = posted.add(item.getFieldName()) ? null : params.get(item.getFieldName());
        values = values == null ? new String[1] : java.util.Arrays.copyOf(values, values.length + 1);
        values[values.length - 1] = value;
        params.put(item.getFieldName(), values);
        if (!item.isFormField() && value.length() > 0)
        {
          DictionaryData file = new DictionaryData();
          file.put("UPLOAD_FILE_NAME", value);
          file.put("UPLOAD_FILE_MIME_TYPE", item.getContentType());
          file.put(value, new oracle.jbo.domain.BlobDomain(item.get()));
          named.put(item.getFieldName(), file);
        }
      }
    }
    catch (FileUploadException e)
    {
      throw new ServletException(e);
    }
    return params;
  }

  /**
   * Runs the page of the address's query with the parameters: a post of the page's form, or a
   * request of the page; a forward runs the next page in the same request, with the parameters of
   * this one and those the forward adds.
   */
  private static void process(HttpSession session, WebAppsContext context, String query, Map<String, String[]> params,
                              boolean isPost, HttpServletResponse response, int forwards)
    throws IOException
  {
    String pagePath = pagePath(params);
    OAPageDefinition definition = pagePath == null ? null : OAPageDefinition.find(pagePath);
    if (definition == null)
    {
      response.sendError(HttpServletResponse.SC_NOT_FOUND, "no page " + pagePath);
      return;
    }
    PageState state = (PageState)session.getAttribute(PAGE + pagePath);
    boolean post = isPost && state != null;
    if (!post)
    {
      state = new PageState();
      state.am = module(session, context, definition.getApplicationModuleDefinitionName(),
                        "Y".equals(first(params, "retainAM")));
      session.setAttribute(PAGE + pagePath, state);
    }
    OAPageContext pageContext = new OAPageContext(state.am, values(session, TRANSACTION), values(session, SESSION));
    for (Map.Entry<String, String[]> e : params.entrySet())
      pageContext.putParameterValues(e.getKey(), e.getValue());
    if (session.getAttribute(MESSAGES) != null)
      for (Object m : (java.util.List<?>)session.getAttribute(MESSAGES))
        pageContext.putDialogMessage((OAException)m);
    session.removeAttribute(MESSAGES);
    if (post && first(params, "addRows") != null)
    {
      // a table's Add Another Row button: its add-rows event
      pageContext.putParameterValues("event", new String[] { "addRows" });
      pageContext.putParameterValues("source", new String[] { first(params, "addRows") });
    }
    if (post && first(params, "fireAction") != null)
      // a link that fires an action: its parameters
      for (String pair : first(params, "fireAction").split("&"))
        pageContext.putParameterValues(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8"),
          new String[] { URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8") });
    if (post && first(params, "subTab") != null)
    {
      // a sub tab's button: its tab layout and the tab's index
      String tab = first(params, "subTab");
      pageContext.putParameterValues("source", new String[] { tab.substring(0, tab.lastIndexOf(':')) });
      pageContext.putParameterValues("value", new String[] { tab.substring(tab.lastIndexOf(':') + 1) });
    }
    pageContext.setCurrentUrl("OA.jsp" + (query.length() == 0 ? "" : "?" + query));
    OAException failure = null;
    try
    {
      if (post)
      {
        pageContext.setFormSubmission(true);
        pageContext.setRootWebBean(state.root);
        // a list of values: a row chosen posts the page that opened it again; a text typed is checked
        // against the list; the list's button opens it once the form is applied
        OAListOfValuesHost lov = new OAListOfValuesHost(session, context, pageContext);
        OAListOfValuesHost.Opener opener = pageContext.getParameter(OAListOfValuesHost.SELECT) == null ? null
          : lov.select(state.root);
        if (opener != null)
        {
          process(session, context, opener.query, opener.params, true, response, forwards + 1);
          return;
        }
        params = new HashMap<String, String[]>(params);
        OAException refused = lov.validate(state.root, params);
        new OAPageWriter(pageContext).applyFormData(state.root);
        String list = lov.open(state.root, pagePath, query, params);
        if (list != null)
        {
          response.sendRedirect(list);
          return;
        }
        if (refused != null)
          throw refused;
        new OAPageWriter(pageContext).refuseEmptyRequired(state.root);
        state.root.processFormData(pageContext);
        state.root.processFormRequest(pageContext);
        // the navigation bar of a train page goes to the step chosen, when the controllers go nowhere
        // else: a redirect to the page itself is its refresh, not a step
        Object train = state.root instanceof oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean
          ? ((oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean)state.root).getLocation() : null;
        String redirect = pageContext.getRedirectURL();
        if (train != null && "goto".equals(pageContext.getParameter("event")) && pageContext.getForwardURL() == null
            && (redirect == null || redirect.matches("(?s)" + java.util.regex.Pattern.quote(pageContext.getCurrentUrl()) + "([?&].*)?"))
            && pageContext.getDialogPage() == null)
        {
          pageContext.setRedirectURL(null);
          pageContext.setForwardURL(((OAWebBean)train).getIndexedChild(Integer.parseInt(pageContext.getParameter("value")) - 1)
                                    .getDestination(), (byte)0, null, null, true, "N", (byte)0);
        }
      }
      else
      {
        state.root = definition.createRootWebBean(pageContext);
        if (state.root instanceof oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean)
          pageContext.setPageLayoutBean((oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean)state.root);
        train(state.root, pagePath);
        pageContext.setRootWebBean(state.root);
        state.root.processRequest(pageContext);
      }
    }
    catch (OAPageContext.Forward e)
    {
      // a forward asked for at once: followed below
    }
    catch (OAException e)
    {
      failure = e;
    }
    catch (RuntimeException e)
    {
      // the page shows what stopped it, as the framework's error page does
      failure = OAException.wrapperException(e);
    }
    if (post)
      carried(session, pagePath).addAll(pageContext.getCarriedParameters());
    // a forward to the page itself while it is being made is the page
    if (!post && pageContext.getRedirectURL() == null && pageContext.getCurrentUrl().equals(pageContext.getForwardURL()))
      pageContext.setForwardURL(null, (byte)0, null, null, false, null, (byte)0);
    // a dialog page asked for ends the controllers' work: what failed after it is not shown
    if ((failure == null || pageContext.getDialogPage() != null) && follow(session, context, pageContext, params, response, forwards))
      return;
    // the page's form posts to its address less the values carried into it for this showing
    for (String pair : carried(session, pagePath))
      pageContext.setCurrentUrl(pageContext.getCurrentUrl().replaceAll("&" + java.util.regex.Pattern.quote(pair) + "(?=&|$)", ""));
    OAPageWriter writer = new OAPageWriter(pageContext);
    PrintWriter out = page(response, writer.title(state.root), writer.messages(failure));
    out.println("<form method=\"post\" enctype=\"multipart/form-data\" action=\""
                + OAPageWriter.escape(pageContext.getCurrentUrl()) + "\">");
    writer.write(out, state.root, null, -1);
    out.println("</form></body></html>");
  }

  /**
   * A train whose steps name their pages (destination) is the page's location: the step of this page is
   * selected, and the navigation bar (NavBar) goes from it to the steps before and after.
   */
  private static void train(OAWebBean bean, String pagePath)
  {
    for (int i = 0; i < bean.getIndexedChildCount(); i++)
    {
      OAWebBean child = bean.getIndexedChild(i);
      if (child instanceof oracle.apps.fnd.framework.webui.beans.nav.OATrainBean)
        for (int step = 0; step < child.getIndexedChildCount(); step++)
          if (String.valueOf(child.getIndexedChild(step).getDestination()).endsWith("page=" + pagePath))
          {
            ((oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean)bean).setLocation(child);
            child.setSelectedIndex(step);
            OAWebBean nav = bean.findIndexedChildRecursive("NavBar");
            nav.setValue(step + 1);
            nav.setAttributeValue("minValue", 1);
            nav.setAttributeValue("maxValue", child.getIndexedChildCount());
          }
    }
  }

  /** The path of the page that the parameters name, or null. */
  private static String pagePath(Map<String, String[]> params)
  {
    return first(params, "page") != null ? first(params, "page")
      : first(params, "akRegionCode") != null ? "/ak/" + first(params, "akRegionCode") : null;
  }

  /**
   * The name=value pairs carried into the page's address for a showing after a post or forward: the values that
   * the post brought and the controllers put, which the page's later posts do not carry from its address.
   */
  @SuppressWarnings("unchecked")
  private static java.util.Set<String> carried(HttpSession session, String pagePath)
  {
    return (java.util.Set<String>)values(session, CARRIED).computeIfAbsent(pagePath, p -> new java.util.HashSet<String>());
  }

  private static String first(Map<String, String[]> params, String name)
  {
    String[] v = params.get(name);
    return v == null || v.length == 0 ? null : v[0];
  }

  /** Follows the dialog page, redirect or forward that the controllers asked for; false when none. */
  private static boolean follow(HttpSession session, WebAppsContext context, OAPageContext pageContext,
                                Map<String, String[]> params, HttpServletResponse response, int forwards)
    throws IOException
  {
    OADialogPage dialog = pageContext.getDialogPage();
    if (dialog != null)
    {
      OAPageWriter writer = new OAPageWriter(pageContext);
      PrintWriter out = page(response, "Message", writer.messages(dialog.getDescriptionMessage()));
      if (dialog.getOkButtonUrl() != null && dialog.getOkButtonUrl().length() > 0)
        out.println("<a href=\"" + OAPageWriter.escape(dialog.getOkButtonUrl()) + "\">Yes</a>");
      if (dialog.getNoButtonUrl() != null && dialog.getNoButtonUrl().length() > 0)
        out.println("<a href=\"" + OAPageWriter.escape(dialog.getNoButtonUrl()) + "\">No</a>");
      if (dialog.getOkButtonItemName() != null)
      {
        // the answer posts back to the page that asked as the button of its name, with the dialog's parameters
        out.println("<form method=\"post\" enctype=\"multipart/form-data\" action=\""
                    + OAPageWriter.escape(pageContext.getCurrentUrl()) + "\">");
        if (dialog.getFormParameters() != null)
          for (Object e : dialog.getFormParameters().entrySet())
            out.println("<input type=\"hidden\" name=\"" + OAPageWriter.escape(((Map.Entry<?, ?>)e).getKey())
                        + "\" value=\"" + OAPageWriter.escape(((Map.Entry<?, ?>)e).getValue()) + "\">");
        out.println("<button type=\"submit\" name=\"" + OAPageWriter.escape(dialog.getOkButtonItemName())
                    + "\" value=\"Y\">Yes</button>");
        // a No that posts without a name of its own posts back only the dialog's parameters: nothing is done
        if (dialog.getNoButtonItemName() != null || dialog.isNoButtonToPost())
          out.println("<button type=\"submit\" name=\"" + OAPageWriter.escape(dialog.getNoButtonItemName())
                      + "\" value=\"N\">No</button>");
        out.println("</form>");
      }
      out.println("</body></html>");
      return true;
    }
    if (pageContext.getRedirectURL() != null)
    {
      String url = pageContext.getRedirectURL();
      if (pageContext.isRetainAM() && !url.contains("retainAM="))
        url += (url.indexOf('?') < 0 ? '?' : '&') + "retainAM=Y";
      response.sendRedirect(url);
      return true;
    }
    String forward = pageContext.getForwardURL();
    if (forward == null || forwards > 5)
      return false;
    if (!forward.contains("OA.jsp") && (forward.contains("?") || forward.contains("/")))
    {
      // an address outside the pages, such as a file's
      response.sendRedirect(forward);
      return true;
    }
    if (!forward.contains("OA.jsp"))
    {
      forward = functionCall(context, forward);
      if (forward == null)
        return false;
    }
    // the next page goes on with the parameters that the controllers kept and put, and the forward's
    Map<String, String[]> next = new HashMap<String, String[]>(params);
    next.keySet().removeIf(name -> pageContext.getParameterValues(name) == null);
    next.remove("page");
    next.remove("akRegionCode");
    StringBuilder query = new StringBuilder(forward.substring(forward.indexOf("OA.jsp") + 6).replaceFirst("^\\?", ""));
    if (pageContext.isRetainAM() && query.indexOf("retainAM=") < 0)
      query.append(query.length() == 0 ? "" : "&").append("retainAM=Y");
    Map<Object, Object> added = new HashMap<Object, Object>(pageContext.getPutParameters());
    if (pageContext.getForwardParameters() != null)
      added.putAll(pageContext.getForwardParameters());
    java.util.Set<String> put = new java.util.HashSet<String>();
    for (Map.Entry<Object, Object> e : added.entrySet())
      if (e.getValue() != null)
      {
        String pair = URLEncoder.encode(e.getKey().toString(), "UTF-8") + '=' + URLEncoder.encode(e.getValue().toString(), "UTF-8");
        query.append(query.length() == 0 ? "" : "&").append(pair);
        if (e.getValue().toString().equals(pageContext.getPutParameters().get(e.getKey())))
          put.add(pair);
      }
    for (String pair : query.toString().split("&"))
      if (pair.indexOf('=') > 0)
        next.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8"),
                 new String[] { URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8") });
    // the values that the controllers put are the next page's first showing's
    if (pagePath(next) != null)
      carried(session, pagePath(next)).addAll(put);
    // the next page shows the messages that this one put
    session.setAttribute(MESSAGES, new java.util.ArrayList<OAException>(pageContext.getDialogMessages()));
    process(session, context, query.toString(), next, false, response, forwards + 1);
    return true;
  }

  /** Goes on to the page of the function with the other parameters. */
  private static void function(WebAppsContext context, HttpServletRequest request, HttpServletResponse response)
    throws IOException
  {
    String call = functionCall(context, request.getParameter("OAFunc"));
    if (call == null)
    {
      response.sendError(HttpServletResponse.SC_NOT_FOUND, "no function " + request.getParameter("OAFunc"));
      return;
    }
    // a function link of the suite's menus names its responsibility: one the user holds becomes the session's
    String respId = request.getParameter("resp_id"), respApplId = request.getParameter("resp_appl_id");
    if (respId != null && respApplId != null)
      for (oracle.apps.fnd.functionSecurity.Resp r : new oracle.apps.fnd.functionSecurity.FunctionSecurity(context).getUserResps())
        if (String.valueOf(r.getRespID()).equals(respId) && String.valueOf(r.getRespApplID()).equals(respApplId))
          context.updateSessionContext((int)r.getRespApplID(), (int)r.getRespID(), 0);
    StringBuilder url = new StringBuilder(call);
    for (Map.Entry<String, String[]> e : request.getParameterMap().entrySet())
      if (!e.getKey().equals("OAFunc") && !e.getKey().equals("resp_id") && !e.getKey().equals("resp_appl_id"))
        for (String v : e.getValue())
          url.append(url.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
             .append(URLEncoder.encode(v, "UTF-8"));
    response.sendRedirect(url.toString());
  }

  /**
   * The function runner's address (RF.jsp?function_id=<id>&resp_id=<id>&resp_appl_id=<id>&params2=<parameters>,
   * as the function security's run URL makes it): goes on to the function's page in that responsibility,
   * with the plain parameters (encrypted ones, params, are not read).
   */
  private static void runFunction(WebAppsContext context, HttpServletRequest request, HttpServletResponse response)
    throws IOException
  {
    String name = null;
    try (java.sql.PreparedStatement ps = context.getJDBCConnection().prepareStatement(
           "SELECT function_name FROM fnd_form_functions WHERE CAST(function_id AS varchar) = ?"))
    {
      ps.setString(1, String.valueOf(request.getParameter("function_id")));
      java.sql.ResultSet rs = ps.executeQuery();
      if (rs.next())
        name = rs.getString(1);
    }
    catch (java.sql.SQLException e)
    {
      throw new IllegalStateException(e);
    }
    if (name == null)
    {
      response.sendError(HttpServletResponse.SC_NOT_FOUND, "no function " + request.getParameter("function_id"));
      return;
    }
    String params = request.getParameter("params2");
    response.sendRedirect("OA.jsp?OAFunc=" + URLEncoder.encode(name, "UTF-8") + "&resp_id=" + request.getParameter("resp_id")
                          + "&resp_appl_id=" + request.getParameter("resp_appl_id")
                          + (params == null || params.length() == 0 ? "" : "&" + params));
  }

  /** The page that the function calls (FND_FORM_FUNCTIONS.WEB_HTML_CALL), or null. */
  private static String functionCall(WebAppsContext context, String function)
  {
    try (java.sql.PreparedStatement ps = context.getJDBCConnection().prepareStatement(
           "SELECT web_html_call FROM fnd_form_functions WHERE function_name = ?"))
    {
      ps.setString(1, function);
      java.sql.ResultSet rs = ps.executeQuery();
      return rs.next() ? rs.getString(1) : null;
    }
    catch (java.sql.SQLException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The file server's answer (FNDWRR, which is not Java), to anyone who has the address: the file
   * of an address that fnd_webfile.get_url handed out and that has not expired, or, where the
   * address names a destination file, SUCCESS once the file is copied there. The file is served as the
   * MIME type that the address holds, else as one guessed from its name.
   */
  private static void file(WebAppsContext context, String id, HttpServletResponse response) throws IOException
  {
    String name = null, destination = null, type = null;
    try (java.sql.PreparedStatement ps = context.getJDBCConnection().prepareStatement(
           "SELECT filename, destination_file, mime_type FROM fnd_file_temp WHERE file_id = ? AND expires > LOCALTIMESTAMP"))
    {
      ps.setString(1, id);
      java.sql.ResultSet rs = ps.executeQuery();
      if (rs.next())
      {
        name = rs.getString(1);
        destination = rs.getString(2);
        type = rs.getString(3);
      }
    }
    catch (java.sql.SQLException e)
    {
      throw new IllegalStateException(e);
    }
    java.io.File f = name == null ? null : new java.io.File(name);
    if (f == null || !f.isFile())
    {
      response.sendError(HttpServletResponse.SC_NOT_FOUND, "no file " + id);
      return;
    }
    response.setHeader("FNDFS-Error", "0");
    if (destination != null)
    {
      java.nio.file.Files.copy(f.toPath(), new java.io.File(destination).toPath(),
                               java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      response.setContentType("text/plain");
      response.getWriter().println("SUCCESS");
      return;
    }
    if (type == null)
      type = java.net.URLConnection.guessContentTypeFromName(name);
    response.setContentType(type == null ? "text/plain" : type);
    java.nio.file.Files.copy(f.toPath(), response.getOutputStream());
  }

  /** Checks the posted user and password as the suite's session manager does; the signed-in context, else null. */
  private WebAppsContext signIn(HttpServletRequest request)
  {
    String user = request.getParameter("username"), password = request.getParameter("password");
    if (user == null || password == null || !"POST".equals(request.getMethod()))
      return null;
    WebAppsContext context = new WebAppsContext(dbcFile);
    if (context.getSessionManager() != null && context.getSessionManager().validateLogin(user, password))
      return context;
    context.freeWebAppsContext();
    return null;
  }

  /** The page's root application module: the session's one of that definition when the page retains it, else a new one. */
  static OAApplicationModule module(HttpSession session, WebAppsContext context, String defName, boolean retain)
  {
    Map<String, Object> modules = values(session, MODULES);
    OAApplicationModule am = (OAApplicationModule)modules.get(defName);
    if (am == null || !retain)
    {
      // the transaction's connection runs as the session's user, past the pages' rollbacks
      OADBTransactionImpl txn = new OADBTransactionImpl(context);
      context.getAppsConnectionManager().appsInitialize(context.getUserId(), context.getRespId(),
                                                        context.getRespApplId(), context.getSecurityGroupID(),
                                                        txn.getJdbcConnection());
      txn.commit();
      am = (OAApplicationModule)ApplicationModuleImpl.createRootApplicationModule(defName, txn);
      modules.put(defName, am);
      // the transaction's values go with it
      values(session, TRANSACTION).clear();
    }
    return am;
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> values(HttpSession session, String name)
  {
    Map<String, Object> m = (Map<String, Object>)session.getAttribute(name);
    if (m == null)
      session.setAttribute(name, m = new HashMap<String, Object>());
    return m;
  }

  static String url(HttpServletRequest request)
  {
    return "OA.jsp" + (request.getQueryString() == null ? "" : "?" + request.getQueryString());
  }

  private static PrintWriter page(HttpServletResponse response, String title, String messages) throws IOException
  {
    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><head><title>" + OAPageWriter.escape(title) + "</title></head><body>");
    out.println(messages);
    return out;
  }
}
