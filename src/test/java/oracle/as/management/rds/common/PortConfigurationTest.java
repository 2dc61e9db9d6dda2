/*
 * Builds a PortConfiguration over an RdsTestInstance home and checks how it computes free port
 * ranges and whether it reports a need to update.
 */
package oracle.as.management.rds.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import oracle.as.management.rds.RdsTestInstance;

import org.junit.Test;

public class PortConfigurationTest
{
  @Test
  public void rangesReservedByEndpointsAreNotFree() throws Exception
  {
    RdsTestInstance inst = new RdsTestInstance();
    try
    {
      File other = new File(inst.home, "config/test/comp2");
      other.mkdirs();
      // comp2 reserves low+2 to low+3 for endpoint x. That splits the instance range low to low+5
      // into low to low+1 and low+4 to high, for example 50000-50001 and 50004-50005 when low is
      // 50000.
      RdsTestInstance.write(new File(other, "rds.xml"), "<rds><ias-instance><ias-component>"
          + "<endpoint name=\"x\"><port-range><range low=\"" + (inst.low + 2) + "\" high=\""
          + (inst.low + 3) + "\"/></port-range></endpoint></ias-component></ias-instance></rds>");
      PortConfiguration config = new PortConfiguration(inst.home.getPath());
      assertEquals("[" + inst.low + "-" + (inst.low + 1) + ", " + (inst.low + 4) + "-" + inst.high
          + "]", config.computeFreeRanges().toString());
    }
    finally
    {
      inst.stop();
    }
  }

  @Test
  public void unchangedConfigurationNeedsNoUpdate() throws Exception
  {
    // config/AdminAgent/AdminAgent holds instance-rds.xml but no rds.xml of its own
    RdsTestInstance inst = new RdsTestInstance();
    try
    {
      PortConfiguration config = new PortConfiguration(inst.home.getPath());
      // Checked against the same home it was built from, so nothing has changed since
      // construction.
      assertFalse(config.needUpdate(inst.home.getPath()));
    }
    finally
    {
      inst.stop();
    }
  }
}
