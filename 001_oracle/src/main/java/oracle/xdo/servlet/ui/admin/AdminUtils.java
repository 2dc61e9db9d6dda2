package oracle.xdo.servlet.ui.admin;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyleSheetBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.beans.nav.BreadCrumbsBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.ConfigHelper;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ServerConfig;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.RootRenderer;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Helpers of the administration pages.
 */
public class AdminUtils
{
  static final String SERVER_CONFIG = "/Configuration/xmlp-server-config.xml";

  /** The session attributes of the admin access token and of the session it was issued in. */
  static final String SESSION_TOKEN = "_sTkn";
  static final String FROM_SESSION = "_fromsession";

  private static final SecureRandom RANDOM = new SecureRandom();

  private AdminUtils()
  {
  }

  /**
   * The server configuration as its file holds it now, read afresh, so a
   * page may change it and write it back; empty while there is no file yet.
   */
  public static ServerConfig getCurrentServerConfig() throws CreateException
  {
    ServerConfig config = new ServerConfig();
    InputStream in = null;
    try
    {
      in = GlobalContext.getConfigProvider().getConfigInputStream(SERVER_CONFIG);
      ConfigHelper.configure(config, in);
    }
    catch (ResourceNotFoundException e)
    {
      Logger.log("No server configuration yet: " + e.getMessage(), Logger.STATEMENT);
    }
    finally
    {
      IOUtil.closeInputStream(in);
    }
    return config;
  }

  /**
   * Lets only an administrator on, and only with the access token of the
   * session where the request names one.
   */
  public static void checkAccessAndValidateSession(HttpServletRequest request,
                                                   HttpServletResponse response)
  {
    HttpSession session = request.getSession(false);
    XDOPrincipal user = session == null ? null
      : (XDOPrincipal) session.getAttribute("_xdo_principal");
    if (user == null)
      user = (XDOPrincipal) GlobalUser.get();
    if (!SecurityUtil.isAdmin(user))
      throw new SecurityException("Administrator access is required.");
    String token = request.getParameter(SESSION_TOKEN);
    if (token != null)
    {
      SessionToken current = session == null ? null
        : (SessionToken) session.getAttribute(SESSION_TOKEN);
      if (current == null || !token.equals(current.getValue()))
        throw new SecurityException("The request does not belong to this session.");
    }
  }

  /** Marks the session as the one the access token now belongs to. */
  public static void setFromSessionId(HttpServletRequest request)
  {
    HttpSession session = request.getSession();
    session.setAttribute(FROM_SESSION, session.getId());
  }

  /**
   * The access token of the session, made on the first admin page of the
   * session; the pages carry it in their links and forms.
   */
  public static String handleSetToken(HttpServletRequest request)
  {
    HttpSession session = request.getSession();
    SessionToken token = (SessionToken) session.getAttribute(SESSION_TOKEN);
    if (token == null)
    {
      byte[] bytes = new byte[16];
      RANDOM.nextBytes(bytes);
      StringBuilder sb = new StringBuilder();
      for (byte b : bytes)
        sb.append(String.format("%02x", b & 0xff));
      token = new SessionToken(sb.toString());
      session.setAttribute(SESSION_TOKEN, token);
    }
    return token.getValue();
  }

  /** Whether the page is shown inside the analytics server ("_xmode=2"). */
  public static boolean isBIEEmode(HttpServletRequest request)
  {
    return "2".equals(request.getParameter("_xmode"));
  }

  /** Renders an admin page with no body script. */
  public static void renderAdminPage(HttpServletRequest req, ServletRenderingContext ctx,
                                     UINode content, Vector breadcrumbs, String sessionToken)
    throws IOException
  {
    renderAdminPage(req, ctx, content, breadcrumbs, null, sessionToken);
  }

  /**
   * Renders an admin page: the header, the breadcrumbs (each a { title, url }
   * or, for the current page, { title }), the message an action left in the
   * session (shown once), and the content; the body script runs when the page loads.
   */
  public static void renderAdminPage(HttpServletRequest req, ServletRenderingContext ctx,
                                     UINode content, Vector breadcrumbs,
                                     String javaScriptForBody, String sessionToken)
    throws IOException
  {
    String contextPath = req.getContextPath();
    BodyBean body = new BodyBean();
    RootRenderer.createHeader(req, body, contextPath, (XDOPrincipal) GlobalUser.get(),
                              req.getRequestURL().toString(), AdminConstants.ADMIN_TAB_INDEX);
    BreadCrumbsBean crumbs = new BreadCrumbsBean();
    LinkBean home = new LinkBean();
    home.setText(NLSUtils.getString(req, "ADMIN", "Administration"));
    home.setDestination(contextPath + AdminConstants.ADMIN_HOME +
                        AdminConstants.SESSION_TOKEN_PARAM_FIRST + sessionToken);
    crumbs.addLink(home);
    if (breadcrumbs != null)
    {
      for (int i = 0; i < breadcrumbs.size(); i++)
      {
        String[] crumb = (String[]) breadcrumbs.elementAt(i);
        LinkBean link = new LinkBean();
        link.setText(crumb[0]);
        if (crumb.length > 1 && crumb[1] != null)
          link.setDestination(crumb[1] + (crumb[1].indexOf('?') < 0
            ? AdminConstants.SESSION_TOKEN_PARAM_FIRST
            : AdminConstants.SESSION_TOKEN_PARAM_SECOND) + sessionToken);
        else
          link.setDisabled(true);
        crumbs.addLink(link);
      }
    }
    body.addIndexedChild(crumbs);
    HttpSession session = req.getSession();
    String message = (String) session.getAttribute(AdminConstants.ADMIN_MSG_ATTRIBUTE);
    if (message != null)
    {
      String type = (String) session.getAttribute(AdminConstants.ADMIN_MSG_TYPE_ATTRIBUTE);
      MessageBoxBean box = new MessageBoxBean();
      box.setMessage(message);
      box.setMessageType(type == null ? "error" : type);
      body.addIndexedChild(box);
    }
    session.removeAttribute(AdminConstants.ADMIN_MSG_ATTRIBUTE);
    session.removeAttribute(AdminConstants.ADMIN_MSG_TYPE_ATTRIBUTE);
    body.addIndexedChild(content);
    if (javaScriptForBody != null && javaScriptForBody.length() > 0)
    {
      ScriptBean script = new ScriptBean();
      script.setText(javaScriptForBody);
      body.addIndexedChild(script);
    }
    StyleSheetBean.sharedInstance().render(ctx);
    body.render(ctx);
  }

  /**
   * Asks whether the named object is to be deleted: Yes posts
   * DeleteConfirmYes back to the page at path, No returns to it.
   */
  public static BaseWebBean getDeleteWarning(HttpServletRequest request, String path,
                                             String name, String sessionToken)
    throws XDOException
  {
    if (path == null)
      throw new XDOException("No page to return to from the delete warning.");
    String destination = request.getContextPath() + path;
    HeaderBean warning = new HeaderBean();
    warning.setText(NLSUtils.getString(request, "DELETE_WARNING", "Warning"));
    warning.addIndexedChild(new StyledTextBean(
      NLSUtils.getString(request, "DELETE_CONFIRM", "Are you sure you want to delete {0}?",
                         new Object[] { name }), "OraInstructionText"));
    FormBean form = new FormBean("deleteForm", destination);
    form.setMethod("POST");
    form.addIndexedChild(new FormValueBean(SESSION_TOKEN, sessionToken));
    SubmitButtonBean yes = new SubmitButtonBean(NLSUtils.getString(request, "YES", "Yes"));
    yes.setAttributeValue(UIConstants.NAME_ATTR, "DeleteConfirmYes");
    form.addIndexedChild(yes);
    form.addIndexedChild(new ButtonBean(NLSUtils.getString(request, "NO", "No"),
      destination + (destination.indexOf('?') < 0 ? AdminConstants.SESSION_TOKEN_PARAM_FIRST
                     : AdminConstants.SESSION_TOKEN_PARAM_SECOND) + sessionToken));
    warning.addIndexedChild(form);
    return warning;
  }

  /** Shows a field's default value under it. */
  public static void addDefaultTip(HttpServletRequest req, BaseWebBean field, String value)
  {
    field.setAttributeValue(UIConstants.TIP_ATTR,
      NLSUtils.getString(req, "DEFAULT_TIP", "Default: {0}", new Object[] { value }));
  }

  /** Shows an example value under a field. */
  public static void addExampleTip(HttpServletRequest req, BaseWebBean field, String value)
  {
    field.setAttributeValue(UIConstants.TIP_ATTR,
      NLSUtils.getString(req, "EXAMPLE_TIP", "Example: {0}", new Object[] { value }));
  }

  /** The note that the settings of the page apply once the server restarts. */
  public static UINode getRequireRestartTip(HttpServletRequest req)
  {
    return new StyledTextBean(NLSUtils.getString(req, "REQUIRE_RESTART_TIP",
      "Changes take effect after the server is restarted."), "OraInstructionText");
  }

  /** The note on the size of the documents the scheduler schema keeps. */
  public static UINode getSchemaBlobSizeTip(HttpServletRequest req)
  {
    return new StyledTextBean(NLSUtils.getString(req, "SCHEMA_BLOB_SIZE_TIP",
      "The scheduler schema keeps job data and output in BLOB columns; the database limits their size."),
      "OraInstructionText");
  }
}
