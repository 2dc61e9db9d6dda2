/*
 * Starts the agent of a fresh RdsTestInstance and creates a client, then shuts the agent down. The
 * client's next query must then fail with an RDSClientException whose cause carries message id
 * MAS-6239. The stop in finally calls shutdown again only if the agent still reports itself
 * started, and it always removes the instance home.
 */
package oracle.as.management.rds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import oracle.as.management.rds.client.RDS;
import oracle.as.management.rds.client.RDSClientException;
import oracle.as.management.rds.client.RDSFactory;
import oracle.as.management.rds.server.RDSManagerFactory;

import org.junit.Test;

public class AgentDownTest
{
  @Test(timeout = 30000)
  public void queryToAStoppedAgentFailsWithTheServiceError() throws Exception
  {
    RdsTestInstance inst = new RdsTestInstance();
    try
    {
      inst.startAgent();
      RDS rds = RDSFactory.getInstance("inst1", "p1", "0", "/farm/inst1/comp1", "test",
          inst.componentDir.getPath());
      RDSManagerFactory.getInstance().shutdown();
      try
      {
        rds.getRDSPortIds();
        fail("the agent is down");
      }
      catch (RDSClientException e)
      {
        // no RPC server of the instance is registered any more
        assertEquals("MAS-6239", ((RDSClientException) e.getCause()).getMessageID());
      }
    }
    finally
    {
      inst.stop();
    }
  }
}
