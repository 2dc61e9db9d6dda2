package oracle.xdo.servlet.timer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.metadata.track.MostRecentEntry;
import oracle.xdo.servlet.metadata.track.MostRecentService;
import oracle.xdo.servlet.metadata.track.ObjectFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The timer task that keeps the most-recent list in step with the catalog, run as the timer runs
 * it: on a thread of its own, with no signed-in user.
 */
public class MostRecentTimerTaskTest
{
  @BeforeClass
  public static void start() throws Exception
  {
    ServerHarness.start(ServerHarness.copyRepository());
  }

  @AfterClass
  public static void stop() throws Exception
  {
    ServerHarness.stop();
  }

  private static MostRecentEntry entry(String path, long time)
  {
    return ObjectFactory.getInstance().createMostRecentEntry(path, time, null);
  }

  @Test
  public void dropsTheEntriesOfObjectsNoLongerInTheCatalog() throws Exception
  {
    MostRecentService service = GlobalContext.getMostRecentService();
    service.add(entry("/Samples/Employees.xdo", 1L));
    service.add(entry("/Samples/Gone.xdo", 2L));
    Thread timer = new Thread(new MostRecentTimerTask());
    timer.start();
    timer.join();
    assertFalse(service.remove(entry("/Samples/Gone.xdo", 3L)));
    assertTrue(service.remove(entry("/Samples/Employees.xdo", 3L)));
  }
}
