package oracle.xdo.servlet.ui.admin.integration;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.admin.AdminUtils;

/**
 * Builds the integration admin pages: a header named after the integrated server around the
 * given content.
 */
public class IntegrationUtil
{
  private IntegrationUtil()
  {
  }

  /**
   * The title of an integration type's page; any type other than saw, endeca or smtsp is the
   * disco one, as on the page itself.
   */
  public static String getTabName(HttpServletRequest req, String type)
  {
    if ("saw".equals(type))
      return NLSUtils.getString(req, "INTEGRATION_SAW", "Analytics Presentation Services");
    else if ("endeca".equals(type))
      return NLSUtils.getString(req, "INTEGRATION_ENDECA", "Endeca Server");
    else if ("smtsp".equals(type))
      return NLSUtils.getString(req, "INTEGRATION_SMTSP", "SMTSP Server");
    return NLSUtils.getString(req, "INTEGRATION_DISCO", "Worksheets");
  }

  public static void renderBody(HttpServletRequest req, ServletRenderingContext ctx,
                                BaseWebBean content, String type, Vector breadcrumbs,
                                String sessionToken) throws IOException
  {
    HeaderBean pageHeader = new HeaderBean();
    pageHeader.setText(getTabName(req, type));
    pageHeader.addIndexedChild(content);
    AdminUtils.renderAdminPage(req, ctx, pageHeader, breadcrumbs, null, sessionToken);
  }
}
