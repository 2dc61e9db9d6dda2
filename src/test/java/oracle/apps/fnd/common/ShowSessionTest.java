package oracle.apps.fnd.common;

import static org.junit.Assert.assertTrue;

import oracle.cabo.ServletStubs;

import org.junit.Test;

/** The session page answers only requests that come from the test page (aoljtest.jsp). */
public class ShowSessionTest
{
  @Test
  public void refusesARequestThatDidNotComeFromTheTestPage() throws Exception
  {
    ServletStubs http = new ServletStubs();
    ShowSession servlet = new ShowSession();
    servlet.init(http.config());
    servlet.doGet(http.request(), http.response());
    assertTrue(http.output(), http.output().contains("This page can only be accessed through"));
  }
}
