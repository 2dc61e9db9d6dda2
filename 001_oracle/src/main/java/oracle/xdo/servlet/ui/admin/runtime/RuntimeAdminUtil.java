package oracle.xdo.servlet.ui.admin.runtime;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.SubTabLayoutBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.SubTabBarBean;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.admin.AdminConstants;
import oracle.xdo.servlet.ui.admin.AdminUtils;

/**
 * Helpers of the run-time configuration pages (properties, font mappings), which serve the
 * server's configuration, or a report's when the request names its path.
 */
public class RuntimeAdminUtil
{
  private RuntimeAdminUtil()
  {
  }

  /** The query parameter naming the report's path: "path=" and the path, URL-encoded. */
  public static String encodePathParam(String path)
  {
    try
    {
      return "path=" + URLEncoder.encode(path, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Renders a run-time configuration page: the message the last action left in the session,
   * the tabs of the run-time pages with the one at tabIndex selected (none for -1), and the
   * content, as an admin page with the breadcrumbs.
   */
  public static void renderBody(HttpServletRequest req, ServletRenderingContext ctx,
                                UINode content, int tabIndex, Vector breadcrumbs,
                                String path, String sessionToken)
    throws IOException
  {
    String query = (path != null && path.length() > 0) ? "?" + encodePathParam(path) : "";
    String token = (query.length() == 0 ? AdminConstants.SESSION_TOKEN_PARAM_FIRST
                                        : AdminConstants.SESSION_TOKEN_PARAM_SECOND) + sessionToken;
    SubTabBarBean tabs = new SubTabBarBean();
    tabs.addLink(new LinkBean(NLSUtils.getString(req, "RUNTIME_PROPERTIES_PAGE_TITLE", "Properties"),
      req.getContextPath() + AdminConstants.XDO_CONFIG_PATH + query + token));
    tabs.addLink(new LinkBean(NLSUtils.getString(req, "FONT_MAPPINGS_HOME_TITLE", "Font Mappings"),
      req.getContextPath() + AdminConstants.FONT_HOME_PATH + query + token));
    tabs.setSelectedIndex(tabIndex);
    SubTabLayoutBean layout = new SubTabLayoutBean();
    layout.setSubTabs(tabs);

    layout.addIndexedChild(content);

    StackLayoutBean page = new StackLayoutBean();
    page.addIndexedChild(layout);
    AdminUtils.renderAdminPage(req, ctx, page, breadcrumbs, sessionToken);
  }
}
