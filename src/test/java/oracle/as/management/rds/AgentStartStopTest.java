package oracle.as.management.rds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.as.management.rds.client.RDS;
import oracle.as.management.rds.client.RDSFactory;
import oracle.as.management.rds.server.RDSManager;
import oracle.as.management.rds.server.RDSManagerFactory;

import org.junit.Test;

public class AgentStartStopTest
{
  @Test(timeout = 30000)
  public void agentStartsServesAClientAndStops() throws Exception
  {
    RdsTestInstance inst = new RdsTestInstance();
    RDSManager manager = RDSManagerFactory.getInstance();
    try
    {
      inst.startAgent();
      assertTrue(RDSManager.getIsStarted().get());
      // a client syncs with the agent over the notification hub when it is created
      RDS rds = RDSFactory.getInstance("inst1", "p1", "0", "/farm/inst1/comp1", "test",
          inst.componentDir.getPath());
      assertTrue(rds.getRDSPortIds().contains("/farm/inst1/comp1/http"));
    }
    finally
    {
      inst.stop();
    }
    assertFalse(RDSManager.getIsStarted().get());
  }

  @Test(timeout = 30000)
  public void normalStartAfterAMaintenanceRunIsNotInMaintenanceMode() throws Exception
  {
    RdsTestInstance inst = new RdsTestInstance();
    RDSManager manager = RDSManagerFactory.getInstance();
    try
    {
      manager.maintenanceStart();
      assertTrue(manager.isMaintenanceMode());
      manager.shutdown();
      inst.startAgent();
      assertFalse(manager.isMaintenanceMode());
    }
    finally
    {
      inst.stop();
    }
  }
}
