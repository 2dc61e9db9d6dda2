/*
 * Checks that the control connection keeps dispatching WF_CONTROL events after a subscription's
 * listener throws. The test writes a throwaway dbc file into a TemporaryFolder and builds an
 * AppsContext from it. It registers a throwing subscription and a recording subscription with the
 * global SubscriptionManager, starts the control connection, and then inserts the bad event ahead
 * of the good one. The recording listener hands the good event's key to the polling test thread
 * through a one-element array guarded by its own lock.
 */
package oracle.apps.fnd.wf.bes;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The control listener hands the events queued on WF_CONTROL to the subscriptions of this process. */
public class ConnectionManagerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void aFailingListenerDoesNotStopLaterEvents() throws Exception
  {
    File dbc = tmp.newFile("xdo.dbc");
    FileWriter w = new FileWriter(dbc);
    w.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    w.close();
    AppsContext ctx = new AppsContext(dbc.getPath());
    final String[] got = new String[1];
    Subscription bad = new Subscription("xx.test.bes.bad", new BusinessEventListener()
    {
      public int onBusinessEvent(BusinessEvent pEvent)
      {
        throw new IllegalStateException("listener failed");
      }
    });
    Subscription good = new Subscription("xx.test.bes.good", new BusinessEventListener()
    {
      public int onBusinessEvent(BusinessEvent pEvent)
      {
        synchronized (got) { got[0] = pEvent.getKey(); }
        return 0;
      }
    });
    SubscriptionManager manager = BusinessEventSystem.getSubscriptionManager();
    manager.addSubscription(bad);
    manager.addSubscription(good);
    Connection conn = new AppsContext(dbc.getPath()).getJDBCConnection();
    try
    {
      new ConnectionManager().establishControlConnection(ctx, new Properties());
      PreparedStatement ps = conn.prepareStatement("INSERT INTO wf_control (event_name, event_key) VALUES (?, ?)");
      ps.setString(1, "xx.test.bes.bad");
      ps.setString(2, "1");
      ps.executeUpdate();
      ps.setString(1, "xx.test.bes.good");
      ps.setString(2, "2");
      ps.executeUpdate();
      ps.close();
      // The commit runs only when auto-commit is off; otherwise the inserts are already committed.
      if (!conn.getAutoCommit()) conn.commit();
      // Polls up to 300 times at 100 ms, about 30 seconds, stopping as soon as a key arrives; the
      // key must be that of the good event, 2.
      for (int i = 0; i < 300; i++)
      {
        synchronized (got) { if (got[0] != null) break; }
        Thread.sleep(100);
      }
      synchronized (got) { assertEquals("2", got[0]); }
    }
    finally
    {
      // The subscriptions leave the shared manager, and rows with the xx.test.bes. prefix are
      // deleted, whether or not the assertion passed.
      manager.removeSubscription(bad);
      manager.removeSubscription(good);
      conn.createStatement().executeUpdate("DELETE FROM wf_control WHERE event_name LIKE 'xx.test.bes.%'");
      if (!conn.getAutoCommit()) conn.commit();
    }
  }
}
