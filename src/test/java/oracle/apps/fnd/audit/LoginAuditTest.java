package oracle.apps.fnd.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.ThreadContext;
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

  /** With SIGNONAUDIT:NOTIFY set to Y on the profile values page, a sign-in reads the count of the failed ones before it. */
  @Test
  public void notifiedSignInReadsTheCountOfFailedSignIns() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        assertTrue(notify(pages, "Y").contains("Your changes have been saved"));
        for (String password : new String[] { "wrong", "wrong", "welcome" })
        {
          pages.session.clear();
          pages.request("POST", "", "username", "xxpages", "password", password);
        }
        assertNull(((WebAppsContext)pages.session.get("oa.context")).getErrorStack().nextMessage());
        assertEquals(2, new ThreadContext().get(Const.INVALID_LOGINS));
      }
      finally
      {
        notify(pages, "");
      }
    }
  }

  /** The page after SIGNONAUDIT:NOTIFY's site value is saved on the profile values page. */
  private static String notify(PageSession pages, String value) throws Exception
  {
    return pages.submit(pages.request("GET", "page=/oracle/apps/fnd/profiles/webui/ProfileDetailsMultiPG"
      + "&ProfileName=SIGNONAUDIT:NOTIFY&Desc=Sign-On&SiteLevel=on&AppId=&UserId=&RespId=&RespAppId="), "Save", "Value:0", value);
  }
}
