/*
 * Writes a topology.xml into the test component's directory that declares the http endpoint and a
 * routing relationship /farm/rr1 whose provider is that endpoint. It then checks that a second
 * client discovers the endpoint through the relationship. A provider client (process p1, comp1)
 * allocates the port and marks it ready. A consumer client (process p2, comp2) asks a service
 * provider for /farm/rr1 and must get exactly that endpoint, with the same port and endpoint id.
 */
package oracle.as.management.rds;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Collection;

import oracle.as.management.rds.client.RDS;
import oracle.as.management.rds.client.RDSFactory;
import oracle.as.management.rds.client.RDSPort;
import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.client.RDSServiceProvider;
import oracle.as.management.rds.client.RDSServiceProviderFactory;
import oracle.as.management.rds.client.ServiceDescription;
import oracle.as.management.rds.common.EndpointState;

import org.junit.Test;

public class RoutingRelationshipDiscoveryTest
{
  /**
   * Prefix of the topology interface names written into the generated XML.
   */
  private static final String NODE = "oracle.as.management.topology.";

  @Test(timeout = 30000)
  public void clientDiscoversTheReadyEndpointOfARoutingRelationship() throws Exception
  {
    RdsTestInstance inst = new RdsTestInstance();
    // The topology file is written before the agent is started.
    RdsTestInstance.write(new File(inst.componentDir, "topology.xml"),
        "<TopologyXML><TopologyEntitiesReferenced>"
            + "<TopologyNode canonicalPath=\"/farm/inst1/comp1/http\"><Type javaInterfaceToExtend=\""
            + NODE + "SystemComponentListeningEndpoint\"/></TopologyNode>"
            + "<Relationship canonicalPath=\"/farm/rr1\" name=\"ListeningEndpointForThisRelationship\">"
            + "<Type javaInterfaceToExtend=\"" + NODE + "RoutingRelationship\"/>"
            + "<User canonicalPath=\"/farm/rr1\"/><Provider canonicalPath=\"/farm/inst1/comp1/http\"/>"
            + "</Relationship></TopologyEntitiesReferenced></TopologyXML>");
    try
    {
      inst.startAgent();
      RDS provider = RDSFactory.getInstance("inst1", "p1", "0", "/farm/inst1/comp1", "test",
          inst.componentDir.getPath());
      RDSPort port = provider.allocateTCPPort("/farm/inst1/comp1/http");
      // The endpoint is set READY before the consumer looks it up.
      port.setState(EndpointState.READY);

      RDS consumer = RDSFactory.getInstance("inst1", "p2", "0", "/farm/inst1/comp2", "test",
          inst.componentDir.getPath());
      RDSServiceProvider sp = RDSServiceProviderFactory.getInstance(consumer,
          new ServiceDescription(new String[] {"/farm/rr1"}));
      Collection<RDSServiceEndpoint> found = sp.getCurrentSnapshot().getEndpoints();
      // Exactly one endpoint must be found: the relationship's single provider.
      assertEquals(1, found.size());
      RDSServiceEndpoint ep = found.iterator().next();
      assertEquals(port.getPort(), ep.getPort());
      assertEquals("/farm/inst1/comp1/http", ep.getEndpointId());
      // The service provider and the port are released before the agent stops.
      sp.release();
      provider.releasePort(port);
    }
    finally
    {
      inst.stop();
    }
  }
}
