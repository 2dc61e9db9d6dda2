package oracle.apps.fnd.cp.rset.webui;

import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/** From the page host: the request set submission page. */
public class RequestSetPageTest
{
  private static final String NAME = "page=/oracle/apps/fnd/cp/rset/webui/RSetNamePG";

  @Test
  public void showsTheRequestSetPage() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      String page = pages.request("GET", NAME);
      assertTrue(page, page.contains("Submit Request Set"));
    }
  }
}
