package oracle.apps.fnd.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * Sign-ins on the page host: a user's failed ones are counted until the next successful one, and a
 * sign-in leaves no error on its context.
 */
public class LoginAuditTest
{
  @Test
  public void countsFailedSignInsSinceTheLastSuccessfulOne() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      WebAppsContext first = (WebAppsContext)pages.session.get("oa.context");
      assertNull(first.getErrorStack().nextMessage());
      for (int i = 0; i < 2; i++)
      {
        pages.session.clear();
        pages.request("POST", "", "username", "xxpages", "password", "wrong");
      }
      assertEquals(2, new LoginAudit().getUnsuccessfulLogins("XXPAGES", first));

      pages.session.clear();
      pages.request("POST", "", "username", "xxpages", "password", "welcome");
      WebAppsContext second = (WebAppsContext)pages.session.get("oa.context");
      assertNull(second.getErrorStack().nextMessage());
      assertEquals(0, new LoginAudit().getUnsuccessfulLogins("XXPAGES", second));
    }
  }
}
