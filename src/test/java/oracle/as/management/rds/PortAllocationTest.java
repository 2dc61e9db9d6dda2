/*
 * Allocates ports through an RDS client against an agent whose range comes from RdsTestInstance:
 * six ports, from low to high = low + 5. One test checks a TCP allocation and an SSL allocation,
 * the agent's management report, and their release. The other test allocates until the range runs
 * out and checks the error id.
 */
package oracle.as.management.rds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.as.management.rds.client.RDS;
import oracle.as.management.rds.client.RDSClientException;
import oracle.as.management.rds.client.RDSFactory;
import oracle.as.management.rds.client.RDSPort;
import oracle.as.management.rds.server.EndpointReport;
import oracle.as.management.rds.server.ManagementReportFactory;
import oracle.as.management.rds.server.RDSManagerFactory;

import org.junit.Test;

public class PortAllocationTest
{
  @Test(timeout = 30000)
  public void allocatesTcpAndSslPortsInTheInstanceRangeAndReleasesThem() throws Exception
  {
    RdsTestInstance inst = new RdsTestInstance();
    try
    {
      inst.startAgent();
      RDS rds = RDSFactory.getInstance("inst1", "p1", "0", "/farm/inst1/comp1", "test",
          inst.componentDir.getPath());
      RDSPort tcp = rds.allocateTCPPort("http");
      // The https endpoint carries an SSL element in the component's rds.xml and http does not,
      // which the isSSLOn checks below rely on.
      RDSPort ssl = rds.allocatePort("https");
      assertTrue(tcp.getPort() >= inst.low && tcp.getPort() <= inst.high);
      assertTrue(ssl.getPort() >= inst.low && ssl.getPort() <= inst.high);
      assertTrue(tcp.getPort() != ssl.getPort());
      // The TCP port comes back with a bound socket, and releasing the port closes it.
      assertTrue(tcp.getSocket().isBound());
      assertTrue(ssl.isSSLOn());
      assertFalse(tcp.isSSLOn());

      // the agent's management report lists what it has allocated
      assertEquals(2, ManagementReportFactory.getInstance().getEndpointList().size());
      for (EndpointReport report : ManagementReportFactory.getInstance().getEndpointList())
        assertTrue(report.getPort() == tcp.getPort() || report.getPort() == ssl.getPort());

      rds.releasePorts(Arrays.asList(tcp, ssl));
      assertTrue(tcp.getSocket().isClosed());
      // An empty allocated-endpoint list after release shows that both ports went back to the
      // agent.
      assertEquals(0, RDSManagerFactory.getInstance().getAllocatedEndpoints().size());
    }
    finally
    {
      inst.stop();
    }
  }

  @Test(timeout = 30000)
  public void allocationFailsWhenTheRangeIsUsedUp() throws Exception
  {
    RdsTestInstance inst = new RdsTestInstance();
    try
    {
      inst.startAgent();
      RDS rds = RDSFactory.getInstance("inst1", "p1", "0", "/farm/inst1/comp1", "test",
          inst.componentDir.getPath());
      List<RDSPort> ports = new ArrayList<RDSPort>();
      try
      {
        // The loop makes high - low + 2 requests, one more than the range holds. With low 50000
        // and high 50005 that is 7 requests for 6 ports, so at least the last request must fail
        // with MAS-6137.
        for (int i = 0; i <= inst.high - inst.low + 1; i++)
          ports.add(rds.allocateTCPPort("http"));
      }
      catch (RDSClientException e)
      {
        assertEquals("MAS-6137", ((RDSClientException) e.getCause()).getMessageID());
      }
      // Whatever was allocated before the failure is at most the range size, and it is released
      // before the agent stops.
      assertTrue(ports.size() <= inst.high - inst.low + 1);
      rds.releasePorts(ports);
    }
    finally
    {
      inst.stop();
    }
  }
}
