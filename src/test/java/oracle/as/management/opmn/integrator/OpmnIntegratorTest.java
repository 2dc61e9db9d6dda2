package oracle.as.management.opmn.integrator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A component integration stopped and started again answers through one listener.
 */
public class OpmnIntegratorTest
{
  private static int listeners(String name)
  {
    int n = 0;
    for (Thread t : Thread.getAllStackTraces().keySet())
      if (t.isAlive() && name.equals(t.getName()))
        n++;
    return n;
  }

  @Test
  public void restartLeavesOneListener() throws Exception
  {
    OpmnIntegrator integrator = new OpmnIntegrator(1, "inst1", "ReportServer", "restart-test", 5, false, null, null);
    integrator.start();
    Thread.sleep(100);
    integrator.shutdown();
    integrator.start();
    // the old listener leaves once its pending receive ends
    for (int i = 0; i < 60 && listeners("OpmnIntegrator restart-test") > 1; i++)
      Thread.sleep(100);
    assertEquals(1, listeners("OpmnIntegrator restart-test"));
    integrator.shutdown();
  }
}
