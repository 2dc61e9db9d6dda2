/*
 * Drives a filter through dynamic proxies of the servlet interfaces. The context proxy records
 * what the filter logs, and the config hands that context to init. An anonymous filter subclass
 * records its two hooks in calls, beside a chain that always throws. The test runs the filter
 * twice, without cookies and with the developer-mode cookie, and checks the hook order and the log
 * after each run.
 */
package oracle.apps.fnd.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * A filter of the suite runs its request hook, the chain and its response hook; a failing chain is
 * logged, not passed on; a developer-mode cookie makes it log the time the request took.
 */
public class AppsServletFilterTest
{
  private final List<String> log = new ArrayList<String>();
  private final List<String> calls = new ArrayList<String>();

  /**
   * Every call on the proxy goes to the handler, and the handlers here return null for all but the
   * methods they name, so methods with a primitive return type cannot be called on these proxies.
   */
  private static Object proxy(Class<?> type, InvocationHandler h)
  {
    return Proxy.newProxyInstance(AppsServletFilterTest.class.getClassLoader(), new Class[] { type }, h);
  }

  /**
   * getCookies returns the varargs array, which is empty rather than null when no cookie is
   * passed; every other request method returns null.
   */
  private HttpServletRequest request(final Cookie... cookies)
  {
    return (HttpServletRequest)proxy(HttpServletRequest.class, new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] a)
      {
        return m.getName().equals("getCookies") ? cookies : null;
      }
    });
  }

  @Test
  public void runsItsHooksAroundTheChainAndLogsInDeveloperMode() throws Exception
  {
    final ServletContext context = (ServletContext)proxy(ServletContext.class, new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("log"))
          log.add((String)a[0]);
        return null;
      }
    });
    FilterConfig config = (FilterConfig)proxy(FilterConfig.class, new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] a)
      {
        return m.getName().equals("getServletContext") ? context : null;
      }
    });
    AppsServletFilter filter = new AppsServletFilter()
    {
      public void doRequest(ServletRequest request, ServletResponse response)
      {
        calls.add("request");
      }

      public void doResponse(ServletRequest request, ServletResponse response)
      {
        calls.add("response");
      }
    };
    // Gives the filter the config whose context collects its log.
    filter.init(config);
    FilterChain failing = new FilterChain()
    {
      public void doFilter(ServletRequest request, ServletResponse response)
      {
        calls.add("chain");
        throw new IllegalStateException("down");
      }
    };

    // Drops anything init logged, so only this request's entries are counted.
    log.clear();
    filter.doFilter(request(), null, failing);
    // The response hook still runs after the chain throws, and the exception does not reach the
    // test.
    assertEquals("[request, chain, response]", calls.toString());
    assertEquals("[chain failed]", log.toString());
    assertTrue(!filter.isDeveloperModeEnabled());

    log.clear();
    filter.doFilter(request(new Cookie("OADeveloperMode", "1")), null, failing);
    // With the cookie the log holds three entries, the third with the elapsed time; calls is not
    // reset between the two runs.
    assertEquals(3, log.size());
    assertTrue(log.get(2), log.get(2).contains(" elapsed: "));
  }
}
