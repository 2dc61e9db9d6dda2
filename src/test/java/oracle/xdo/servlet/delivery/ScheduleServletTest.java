/*
 * Drives ScheduleServlet through ServletStubs, which supply its config, request parameters,
 * response buffers and status. The tests check the HTML form the schedule page renders and how one
 * page parameter is encoded. The middle test builds, from web.xml, a chain of every SecurityFilter
 * entry, with doPost at its end. It renders the page through that chain and pulls the token from
 * the form action. It then posts once with the token, expecting 200, and once without it,
 * expecting 400. Requests are issued one after another on the same stubs, so the parameters and
 * buffers carry from one step to the next unless they are cleared.
 */
package oracle.xdo.servlet.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.cabo.ServletStubs;
import oracle.cabo.share.util.SecurityUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import org.junit.Test;

/**
 * The schedule page of a report renders as an HTML form that posts the new
 * job back to the schedule servlet.
 */
public class ScheduleServletTest
{
  @Test
  public void newJobPageRendersItsForm() throws Exception
  {
    ServletStubs stubs = new ServletStubs();
    stubs.params.put("_xdo", "/Sales/Q1.xdo");
    ScheduleServlet servlet = new ScheduleServlet();
    servlet.init(stubs.config());
    // The page is rendered by doGet alone, with no filters in front of it.
    servlet.doGet(stubs.request(), stubs.response());

    String html = stubs.output();
    assertTrue(html, html.contains("<link rel=\"stylesheet\" type=\"text/css\" href=\"/app/cabo/styles/cache/blaf.css\">"));
    assertTrue(html, html.contains("<form id=\"xdoScheduleForm\" name=\"xdoScheduleForm\" method=\"POST\" action=\"/app/servlet/schedule\">"));
    assertTrue(html, html.contains("<input type=\"hidden\" name=\"task\" value=\"add\">"));
    assertTrue(html, html.contains("name=\"_xdo\" class=\"OraFieldText\" readonly value=\"/Sales/Q1.xdo\""));
    assertTrue(html, html.contains("<input type=\"text\" id=\"_xdo_to\" name=\"_xdo_to\""));
    assertTrue(html, html.contains("<button type=\"submit\" class=\"OraButton\" form=\"xdoScheduleForm\">Email</button>"));
  }

  /**
   * Through the anti-forgery filters web.xml puts before the page: the page's form posts the token
   * its action carries and passes; a post without it is refused.
   */
  @Test
  public void pagePostPassesTheFilterAndForgedPostIsRefused() throws Exception
  {
    final ServletStubs stubs = new ServletStubs();
    final ScheduleServlet servlet = new ScheduleServlet();
    servlet.init(stubs.config());
    // The innermost step posts straight to the servlet. Each filter found below is wrapped around
    // whatever the chain is so far.
    FilterChain chain = (req, res) -> servlet.doPost((HttpServletRequest)req, (HttpServletResponse)res);
    // the filters mapped to /servlet/schedule, in web.xml's order, with their parameters
    NodeList filters = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new File("src/main/webapp/WEB-INF/web.xml")).getElementsByTagName("filter");
    // Walking the entries from last to first makes the first entry the outermost wrapper. With A
    // before B in web.xml, B wraps doPost first, then A wraps B, so A runs first.
    for (int i = filters.getLength() - 1; i >= 0; i--)
    {
      Element f = (Element)filters.item(i);
      // Only SecurityFilter entries are kept, chosen by class, not by mapping. The first
      // filter-class element found under each filter element is the one compared.
      if (!"oracle.cabo.servlet.SecurityFilter".equals(f.getElementsByTagName("filter-class").item(0).getTextContent()))
        continue;
      final Map<String, String> init = new HashMap<String, String>();
      NodeList ps = f.getElementsByTagName("init-param");
      for (int j = 0; j < ps.getLength(); j++)
        init.put(((Element)ps.item(j)).getElementsByTagName("param-name").item(0).getTextContent(),
                 ((Element)ps.item(j)).getElementsByTagName("param-value").item(0).getTextContent());
      final Filter filter = new oracle.cabo.servlet.SecurityFilter();
      // The proxied config answers getInitParameter from this filter's own map and returns null
      // for any other call.
      filter.init((FilterConfig)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { FilterConfig.class },
        (p, m, a) -> "getInitParameter".equals(m.getName()) ? init.get(a[0]) : null));
      // The lambda needs an effectively final copy of the chain as it stands, because chain is
      // reassigned on every pass.
      final FilterChain next = chain;
      chain = (req, res) -> filter.doFilter(req, res, next);
    }

    stubs.params.put("_xdo", "/Sales/Q1.xdo");
    chain.doFilter(stubs.request(), stubs.response());
    // The token is the word characters after UIX_MAGIC_KEY in the form action, so the chain must
    // have added it to the rendered URL.
    Matcher action = Pattern.compile("action=\"/app/servlet/schedule\\?" + SecurityUtils.UIX_MAGIC_KEY + "=(\\w+)\"")
      .matcher(stubs.output());
    assertTrue(stubs.output(), action.find());

    stubs.method = "POST";
    stubs.params.put(SecurityUtils.UIX_MAGIC_KEY, action.group(1));
    // Both output buffers are emptied, so output() below reads only this response's HTML.
    stubs.body.getBuffer().setLength(0);
    stubs.bytes.reset();
    chain.doFilter(stubs.request(), stubs.response());
    assertEquals(200, stubs.status);
    assertTrue(stubs.output(), stubs.output().contains("xdoScheduleForm"));

    // The same post is repeated without the token. Only the status is checked, so the buffers are
    // not cleared first.
    stubs.params.remove(SecurityUtils.UIX_MAGIC_KEY);
    chain.doFilter(stubs.request(), stubs.response());
    assertEquals(400, stubs.status);
  }

  /** The job's delivery URL carries each parameter of the page encoded, so a value keeps its ampersand. */
  @Test
  public void deliveryUrlEncodesParameterValues() throws Exception
  {
    ServletStubs stubs = new ServletStubs();
    stubs.params.put("_xdo", "/Sales/Q1.xdo");
    stubs.params.put("P_REGION", "R&D East");
    ScheduleServlet servlet = new ScheduleServlet();
    servlet.init(stubs.config());
    servlet.doGet(stubs.request(), stubs.response());
    // Form encoding turns "&" into %26 and the space into "+", so "R&D East" arrives as one value
    // instead of splitting at the ampersand.
    assertTrue(stubs.output(), stubs.output().contains("P_REGION=R%26D+East"));
  }
}
