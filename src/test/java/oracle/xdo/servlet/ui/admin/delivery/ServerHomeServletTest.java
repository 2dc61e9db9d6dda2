package oracle.xdo.servlet.ui.admin.delivery;

import static org.junit.Assert.assertTrue;

import oracle.cabo.ServletStubs;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.security.AdminUser;
import oracle.xdo.servlet.ui.admin.SessionToken;

import org.junit.Test;

/**
 * The admin page of the e-mail servers renders through the UI framework:
 * the delivery tabs, the table of servers, and a form that posts back to
 * the page with the session's token.
 */
public class ServerHomeServletTest
{
  @Test
  public void emailServersPageRendersTableAndForm() throws Exception
  {
    ServletStubs stubs = new ServletStubs();
    stubs.params.put("type", "smtp_email");
    GlobalUser.set(new AdminUser());
    try
    {
      ServerHomeServlet servlet = new ServerHomeServlet();
      servlet.init(stubs.config());
      servlet.service(stubs.request(), stubs.response());
    }
    finally
    {
      GlobalUser.set(null);
    }

    String html = stubs.output();
    String token = ((SessionToken)stubs.session.get("_sTkn")).getValue();
    assertTrue(html, html.contains("<form id=\"ServerHomeForm\" name=\"ServerHomeForm\" method=\"POST\" action=\"/app/page\">"));
    assertTrue(html, html.contains("<input type=\"hidden\" name=\"_sTkn\" value=\"" + token + "\">"));
    assertTrue(html, html.contains("<span class=\"OraTabSelected\"><a class=\"OraLinkText\" title=\"Email\""));
    assertTrue(html, html.contains("<th class=\"OraTableColumnHeader\" scope=\"col\"><span>Server Name</span></th>"));
    assertTrue(html, html.contains("<span id=\"ServersTable-hv\">"));
  }
}
