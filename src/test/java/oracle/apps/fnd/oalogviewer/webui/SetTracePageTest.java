package oracle.apps.fnd.oalogviewer.webui;

import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: the diagnostics' trace page lists the session's trace id and takes a level, which
 * the page opened again in the session shows.
 */
public class SetTracePageTest
{
  @Test
  public void showsTheTraceIdsAndTakesALevel() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      String trace = "akRegionCode=FND_SETTRACE_PAGE&akRegionApplicationId=0";
      String page = pages.request("GET", trace);
      assertTrue(page, page.contains("Trace ID Numbers:</b><ul><li>") && page.contains("name=\"TraceLevel\""));
      page = pages.request("POST", trace, "TraceLevel", "04", "Save", "Save");
      assertTrue(page, page.contains("name=\"TraceLevel\" value=\"04\""));
      page = pages.request("GET", trace);
      assertTrue(page, page.contains("name=\"TraceLevel\" value=\"04\""));
    }
  }
}
