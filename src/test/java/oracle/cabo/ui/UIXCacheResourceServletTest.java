package oracle.cabo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.cabo.ServletStubs;
import oracle.cabo.ui.beans.StyleSheetBean;

import org.junit.Test;

/**
 * The style sheet that a page links to is written to the styles cache and
 * served from there by the cache resource servlet; a path out of the cache
 * or a file not in it is refused.
 */
public class UIXCacheResourceServletTest
{
  @Test
  public void cachedStyleSheetIsServed() throws Exception
  {
    ServletStubs stubs = new ServletStubs();
    ServletRenderingContext context =
      new ServletRenderingContext(stubs.request(), stubs.response(), stubs.config());
    context.prepareResponse("UTF-8", true);
    StyleSheetBean.sharedInstance().render(context);
    context.finishResponse();
    String link = stubs.output();
    stubs.bytes.reset();
    assertTrue(link, link.contains("href=\"/app/cabo/styles/cache/blaf.css\""));

    UIXCacheResourceServlet servlet = new UIXCacheResourceServlet();
    servlet.init(stubs.config());
    stubs.pathInfo = "/blaf.css";
    servlet.doGet(stubs.request(), stubs.response());
    String css = stubs.bytes.toString("UTF-8");
    assertEquals(200, stubs.status);
    assertTrue(css, css.contains(".OraTableColumnHeader{"));

    stubs.pathInfo = "/../blaf.css";
    servlet.doGet(stubs.request(), stubs.response());
    assertEquals(404, stubs.status);

    stubs.status = 200;
    stubs.pathInfo = "/nosuch.css";
    servlet.doGet(stubs.request(), stubs.response());
    assertEquals(404, stubs.status);

    // the servlet's own address, with no path info
    stubs.status = 200;
    stubs.pathInfo = null;
    servlet.doGet(stubs.request(), stubs.response());
    assertEquals(404, stubs.status);
  }
}
