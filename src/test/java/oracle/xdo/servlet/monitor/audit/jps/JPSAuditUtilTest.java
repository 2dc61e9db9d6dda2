/*
 * Builds JPSAuditUtil on an in-line Auditor that enables only successful UserLogout events and
 * records each logged event's type and status. It then reports a successful sign-in, a failed
 * sign-in and a sign-out. Only the sign-out may reach the log, which shows that the sign-in calls
 * consult isEnabled.
 */
package oracle.xdo.servlet.monitor.audit.jps;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.security.jps.service.audit.AuditContext;
import oracle.security.jps.service.audit.AuditEvent;
import oracle.security.jps.service.audit.Auditor;

import org.junit.Test;

/**
 * Sign-in events through the security platform's auditor, whose filter here enables only
 * successful sign-outs.
 */
public class JPSAuditUtilTest
{
  @Test
  public void loginFollowsTheAuditorsFilter()
  {
    final List<String> logged = new ArrayList<String>();
    JPSAuditUtil util = new JPSAuditUtil(new Auditor()
    {
      public boolean isEnabled(String eventType, boolean status, Map<String, Object> properties)
      {
        // Both sign-in calls fail this check: the first because of its type, the second because of
        // its type and its false status.
        return status && EventUserLogout.TYPE.equals(eventType);
      }

      public void log(AuditEvent event)
      {
        logged.add(event.getAttributeString("EventType") + " " + event.getAttributeString("EventStatus"));
      }

      public void shutdown()
      {
      }
    }, new AuditContext());
    util.userLogin(true, "admin", "signed in", null);
    util.userLogin(false, "admin", "wrong password", "LOGIN_FAILED");
    util.userLogout(true, "admin", "signed out", null);
    assertEquals("[UserLogout true]", logged.toString());
  }
}
