package oracle.xdo.servlet.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;

import javax.servlet.ServletConfig;

import oracle.xdo.servlet.ServerHarness;

import org.junit.Test;

/**
 * The pages of the header and the breadcrumbs (home, catalog, search, administration): the
 * dispatcher includes for each a view that the web application holds.
 */
public class ServletDispatcherTest
{
  @Test
  public void pagesIncludeViewsOfTheWebApplication() throws Exception
  {
    ServletDispatcher dispatcher = new ServletDispatcher();
    dispatcher.init((ServletConfig)Proxy.newProxyInstance(ServletConfig.class.getClassLoader(),
      new Class<?>[] { ServletConfig.class }, (p, m, a) -> null));
    for (String page : new String[] { "/home", "/catalog", "/report", "/search", "/admin" })
    {
      ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/servlet");
      x.pathInfo = page;
      dispatcher.service(x.request, x.response);
      assertNotNull(page, ServerHarness.forward);
      assertTrue(ServerHarness.forward, new File("src/main/webapp" + ServerHarness.forward).isFile());
    }
  }
}
