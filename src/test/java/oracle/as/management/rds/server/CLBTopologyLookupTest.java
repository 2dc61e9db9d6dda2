/*
 * Parses an in-memory topology document holding one virtual server with host name web1 and a
 * nested minPort of 7777. The lookup must return the server's dpsId for that host and port, and
 * null for another host.
 */
package oracle.as.management.rds.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class CLBTopologyLookupTest
{
  @Test
  public void virtualServerIsFoundByItsHostNameAndPort() throws Exception
  {
    // minPort sits two Properties levels below the node's own Properties, and the lookup must
    // follow that nesting to match port 7777.
    String xml = "<TopologyXML><TopologyNodeDescriptor/><TopologyEntitiesReferenced>"
        + "<TopologyNode dpsId=\"vs1\" canonicalPath=\"/farm/vs1\">"
        + "<Type javaInterfaceToExpose=\"HTTP.oracle.as.management.topology.VirtualServer\"/>"
        + "<Properties><Property name=\"hostName\" value=\"web1\"/>"
        + "<Properties><Properties><Property name=\"minPort\" value=\"7777\"/></Properties></Properties>"
        + "</Properties></TopologyNode></TopologyEntitiesReferenced></TopologyXML>";
    CLBTopologyLookup lookup = new CLBTopologyLookup(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    assertEquals("vs1", lookup.lookupVirtualServer("web1", 7777));
    assertNull(lookup.lookupVirtualServer("web2", 7777));
  }
}
