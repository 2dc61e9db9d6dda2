/*
 * Exercises the RDS agent's lifecycle through the RDSManagerFactory instance and the started flag.
 * The tests cover a normal start and stop, a maintenance start followed by a normal start, and a
 * raw RPC sent straight to the agent over ONS. Each test builds a new RdsTestInstance, which
 * writes the instance port range and a component with endpoints http and https and sets the system
 * properties, and each stops it in finally.
 */
package oracle.as.management.rds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.as.management.rds.client.RDS;
import oracle.as.management.rds.client.RDSFactory;
import oracle.as.management.rds.server.RDSManager;
import oracle.as.management.rds.message.rpc.GetPortRangeReq;
import oracle.as.management.rds.message.rpc.GetPortRangeResp;
import oracle.as.management.rds.server.RDSManagerFactory;
import oracle.eons.ONSFactory;
import oracle.eons.rpc.RpcClient;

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
      // The port id is the client's canonical path joined to the endpoint name from the
      // component's rds.xml.
      assertTrue(rds.getRDSPortIds().contains("/farm/inst1/comp1/http"));
    }
    finally
    {
      inst.stop();
    }
    // Checked after the finally block, so it covers the shutdown done by RdsTestInstance.stop.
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
      // The maintenance run is shut down before the normal start, and its mode must not carry over
      // into that start.
      manager.shutdown();
      inst.startAgent();
      assertFalse(manager.isMaintenanceMode());
    }
    finally
    {
      inst.stop();
    }
  }

  @Test(timeout = 30000)
  public void agentAnswersAForcedRequestOfAProcessItHasNotSynced() throws Exception
  {
    RdsTestInstance inst = new RdsTestInstance();
    try
    {
      inst.startAgent();
      // as a client sends it once the agent has asked it too often to retry
      GetPortRangeReq req = new GetPortRangeReq("/farm/inst1/comp1", "0", "p2", "comp1-p2", "test",
          "http", inst.componentDir.getPath(), false);
      // Forced registration is what the agent must honour to answer a process it has not synced.
      req.setForceRegister(Boolean.TRUE);
      // The server is looked up under the instance name inst1, which RdsTestInstance sets as
      // oracle.eons.instance.
      RpcClient client = ONSFactory.bootstrapONS().createRpcClient(null, "/AS/RDS/RPCClient/test");
      byte[] answer = client.invoke("GetPortRange", client.getServers("/AS/RDS/RPCServer/inst1"),
          req.toRpcRequest()).getResponse(true).getResponseBytes();
      // The expected answer is the single span written to instance-rds.xml; for a free port 50000
      // that reads [50000-50005].
      assertEquals("[" + inst.low + "-" + inst.high + "]",
          new GetPortRangeResp(answer).getRange().getPortRangeList().toString());
    }
    finally
    {
      inst.stop();
    }
  }
}
