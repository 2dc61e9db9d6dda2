/*
 * Runs one filter twice over POST requests from the same stubs, first without and then with the
 * token parameter. Each pass counts the chain calls and reads the recorded status.
 */
package oracle.cabo.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import oracle.cabo.ServletStubs;
import oracle.cabo.share.util.SecurityUtils;

import org.junit.Test;

/**
 * The filter refuses a post without the session's anti-forgery token and
 * passes one that carries it.
 */
public class SecurityFilterTest
{
  @Test
  public void postNeedsTheToken() throws Exception
  {
    SecurityFilter filter = new SecurityFilter();
    filter.init((FilterConfig)Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[]{FilterConfig.class},
      (p, m, a) -> m.getName().equals("getInitParameter") &&
                   "protect-only-post".equals(a[0]) ? "true"
                   : m.getName().equals("getInitParameterNames")
                       ? Collections.emptyEnumeration() : null));
    // A one-element array lets the anonymous chain count its calls, since the chain cannot assign
    // a captured local variable.
    final int[] passed = {0};
    FilterChain chain = new FilterChain()
    {
      public void doFilter(ServletRequest request, ServletResponse response)
      {
        passed[0]++;
      }
    };

    ServletStubs stubs = new ServletStubs();
    stubs.method = "POST";
    // The token comes from a request of the same stubs, whose session lives in the shared session
    // map.
    String token = SecurityUtils.getSecureToken(stubs.request());
    filter.doFilter(stubs.request(), stubs.response(), chain);
    assertEquals(400, stubs.status);
    assertEquals(0, passed[0]);

    // status keeps the last value recorded, so it is reset to 200 before the second pass.
    stubs.status = 200;
    stubs.params.put(SecurityUtils.UIX_MAGIC_KEY, token);
    filter.doFilter(stubs.request(), stubs.response(), chain);
    assertEquals(200, stubs.status);
    assertEquals(1, passed[0]);
    assertTrue(token.length() > 0);
  }
}
