package oracle.xdo.servlet.delivery;

import static org.junit.Assert.assertTrue;

import oracle.cabo.ServletStubs;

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
    servlet.doGet(stubs.request(), stubs.response());

    String html = stubs.output();
    assertTrue(html, html.contains("<link rel=\"stylesheet\" type=\"text/css\" href=\"/app/cabo/styles/cache/blaf.css\">"));
    assertTrue(html, html.contains("<form id=\"xdoScheduleForm\" name=\"xdoScheduleForm\" method=\"POST\" action=\"/app/servlet/schedule\">"));
    assertTrue(html, html.contains("<input type=\"hidden\" name=\"task\" value=\"add\">"));
    assertTrue(html, html.contains("name=\"_xdo\" class=\"OraFieldText\" readonly value=\"/Sales/Q1.xdo\""));
    assertTrue(html, html.contains("<input type=\"text\" id=\"_xdo_to\" name=\"_xdo_to\""));
    assertTrue(html, html.contains("<button type=\"submit\" class=\"OraButton\" form=\"xdoScheduleForm\">Email</button>"));
  }
}
