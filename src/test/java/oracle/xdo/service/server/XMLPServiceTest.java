/*
 * Drives XMLPService through the client stub from its Axis service locator, over Axis's in-process
 * local transport, with GlobalContext initialised on src/main/repository. initServer sets the
 * configuration directory, the process-wide GlobalContext and the Axis properties once for the
 * class; port builds a new stub each time it is called. One test opens a session, lists /Samples,
 * reads the Employees report's metadata and ends the session. The other expects createSession to
 * refuse a wrong password. After each test the current GlobalUser is cleared.
 */
package oracle.xdo.service.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import oracle.xdo.service.report.ExtendedReportMetadata;
import oracle.xdo.service.server.ws.XMLPServiceServiceLocator;
import oracle.xdo.service.server.ws.XMLPService_PortType;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The older SOAP service as a client reaches it: the client stub of its locator calls the service
 * deployed by WEB-INF/server-config.wsdd (through Axis's in-process transport) on the sample
 * repository.
 */
public class XMLPServiceTest
{
  @BeforeClass
  public static void initServer()
  {
    // The relative path resolves against the working directory, so the tests have to run from the
    // project root.
    File configDir = new File("src/main/repository");
    System.setProperty("xdo.server.config.dir", configDir.getAbsolutePath());
    // the server's context is one per process: another test's repository is let go
    GlobalContext.destroy();
    GlobalContext.init(new File(configDir, "xmlp-server-config.xml").getAbsolutePath());
    // Axis's in-process transport: local:///NAME calls the service NAME of that configuration
    System.setProperty("java.protocol.handler.pkgs", "org.apache.axis.transport");
    System.setProperty("axis.ServerConfigFile", new File("src/main/webapp/WEB-INF/server-config.wsdd").getAbsolutePath());
  }

  @After
  public void clearUser()
  {
    // Clearing GlobalUser keeps one test's login from carrying into the next.
    GlobalUser.set(null);
  }

  private static XMLPService_PortType port() throws Exception
  {
    XMLPServiceServiceLocator locator = new XMLPServiceServiceLocator();
    // Replaces the locator's default endpoint with the in-process address.
    locator.setXMLPServiceEndpointAddress("local:///XMLPService");
    return locator.getXMLPService();
  }

  @Test
  public void sessionListsFolderAndReadsReport() throws Exception
  {
    XMLPService_PortType port = port();
    // The returned token names the session in every later call.
    String token = port.createSession("admin", "admin", "fr_FR");

    XMLPResource[] children = port.getFolderChildren(token, "/Samples", -1);
    boolean found = false;
    // A match needs both the report's absolute path and resource type 2.
    for (XMLPResource child : children)
      found |= "/Samples/Employees.xdo".equals(child.getAbsolutePath()) && child.getResourceType() == 2;
    assertTrue("Employees report not listed", found);
    // With 1 as the last argument, the same folder answers with a single child.
    assertEquals(1, port.getFolderChildren(token, "/Samples", 1).length);

    ExtendedReportMetadata meta = port.getReportMetadata(token, "/Samples/Employees.xdo");
    assertEquals("Employees", meta.getTitle());
    assertEquals("pdf", meta.getDefaultOutputFormat());
    assertArrayEquals(new String[] { "Employees" }, meta.getTemplateIds());
    assertEquals("P_DEPT", meta.getParameters()[0].getName());

    // After endSession, the same token has to make calls fail with XMLPServiceException.
    port.endSession(token);
    try
    {
      port.getFolderChildren(token, "/Samples", -1);
      fail("an ended session still answers");
    }
    catch (XMLPServiceException e)
    {
      // expected
    }
  }

  @Test(expected = XMLPServiceException.class)
  public void wrongPasswordIsRefused() throws Exception
  {
    // A null locale is passed; the wrong password must make createSession throw
    // XMLPServiceException.
    port().createSession("admin", "wrong", null);
  }
}
