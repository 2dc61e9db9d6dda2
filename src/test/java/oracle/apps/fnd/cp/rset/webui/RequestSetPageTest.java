package oracle.apps.fnd.cp.rset.webui;

import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/** From the page host: the request set submission page, and a set that no application holds. */
public class RequestSetPageTest
{
  private static final String NAME = "page=/oracle/apps/fnd/cp/rset/webui/RSetNamePG";

  @Test
  public void showsThePageAndRefusesAnUnknownSet() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      String page = pages.request("GET", NAME);
      assertTrue(page, page.contains("<title>Submit Request Set</title>") && page.contains("name=\"userRSetName\""));
      String unknown = pages.request("GET", NAME + "&applName=FND&rSetName=XXNOSUCHSET");
      assertTrue(unknown, unknown.contains("SSWA_RSET INVALID RSET DETAILS"));
    }
  }
}
