/*
 * Exports the administration server through an RMI registry on a free local port before each test,
 * and unexports both afterwards, so each test reaches the thin driver through the remote session
 * class instead of calling it in process. The port found in setup is put into each connection
 * string as admRMIPort, so the client looks up the registry that setup just created. One test
 * lists the server's applications over this remote path. The other reads a member query cursor in
 * two pages and checks that the second page continues where the first one stopped.
 */
package com.brinera.ap.adm;

import static org.junit.Assert.assertEquals;

import com.brinera.ap.HssFactory;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPServer;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The administration server exported over RMI on this machine, and a client session opened
 * through it to the thin driver.
 */
public class HssAdmServerTest
{
  /**
   * Set in exportServer and read by both tests, so the connection strings point at the registry
   * created for the current test.
   */
  private int port;
  private Registry registry;
  private IAP_InternalAdmServer admServer;

  @Before
  public void exportServer() throws Exception
  {
    // Port 0 asks the system for any free port, and closing the socket releases that port so
    // createRegistry can bind it.
    ServerSocket socket = new ServerSocket(0);
    port = socket.getLocalPort();
    socket.close();
    registry = LocateRegistry.createRegistry(port);
    admServer = HssAdmServer.getRemoteADMServer();
    // rebind replaces any earlier object bound under this name in the new registry.
    registry.rebind("ADMServer", admServer);
  }

  @After
  public void unexportServer() throws Exception
  {
    // The true flag unexports even while calls are in progress, and unexporting the registry
    // releases the port before the next test's setup runs.
    UnicastRemoteObject.unexportObject(admServer, true);
    UnicastRemoteObject.unexportObject(registry, true);
  }

  @Test
  public void clientSessionRunsThroughTheRmiServer() throws Exception
  {
    IAPServer server = HssFactory.createServer("localhost");
    server.openConnection("adm:thin:com.brinera.ap.adm.HssConnSessionRemote?remoteServer=localhost;"
        + "remoteDriver=com.brinera.ap.ees.EESHssDriver;admRMIPort=" + port
        + ";olapServer=localhost;user=admin;password=welcome1", null);
    IAPIterator apps = ((HssServer) server).getChildIterator("AppWrapper");
    assertEquals(1, apps.getCount());
    assertEquals("Sample", ((IAPNamedObject) apps.item()).getName());
    server.closeConnection();
  }

  @Test
  public void memberQueryRunAgainReadsTheNextPage() throws Exception
  {
    IAPDomain adm = HssFactory.createADM("test");
    adm.openConnection("adm:thin:com.brinera.ap.adm.HssConnSessionRemote:localhost:Sample?remoteServer=localhost;"
        + "remoteDriver=com.brinera.ap.ees.EESHssDriver;admRMIPort=" + port
        + ";olapServer=localhost;user=admin;password=welcome1", null);
    HssConnSessionWrapper session = ((HssObject) adm).getSession();
    IAPComposite cube = (IAPComposite) adm.getCubes().item();
    IAPLeafObject year = (IAPLeafObject) cube.getChildIterator("Dim").item();
    // The query asks for the descendants of Year; the cursor holds it, and each
    // HssQryMemberPerformOp call then sets which slice is read.
    Object cursor = session.HssQryOpenMemberQueryCursor(((IAPLeafObject) cube).getKey(), year.getKey(),
        "<COMPOSITEOPERATION TYPE=\"MemberQuery\"><OPERATION TYPE=\"Select\"><MULTIVALUE><STRING>*</STRING>"
        + "</MULTIVALUE><STRING>Year</STRING></OPERATION><COMPOSITEOPERATION TYPE=\"Filter\">"
        + "<OPERATION TYPE=\"Descendants\"><STRING>Year</STRING><STRING>Year</STRING><BOOLEAN>false</BOOLEAN>"
        + "</OPERATION></COMPOSITEOPERATION></COMPOSITEOPERATION>");
    // One-element out array that HssQryGetMember fills with each member's name; the other out
    // arrays it takes are not read here.
    String[] name = new String[1];
    List pages = new ArrayList();
    // start takes the values 0 and 2, giving two pages of two members each. HssQryGetMember
    // returns 0 while the current page still holds a member, which ends the inner loop. The
    // expected list shows that the second run began at Feb and did not start over at Qtr1.
    for (int start = 0; start < 4; start += 2)
    {
      // two of the eight descendants of Year at a time
      session.HssQryMemberPerformOp(cursor, start, 2);
      while (session.HssQryGetMember(cursor, name, new String[1], new String[1], new short[1], new short[1]) == 0)
        pages.add(name[0]);
    }
    assertEquals("[Qtr1, Jan, Feb, Mar]", pages.toString());
    session.HssQryCloseMemberQueryCursor(cursor);
    adm.closeConnection();
  }
}
