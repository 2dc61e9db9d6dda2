package com.brinera.ap.adm;

import static org.junit.Assert.assertEquals;

import com.brinera.ap.HssFactory;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPServer;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Test;

/**
 * The administration server exported over RMI on this machine, and a client session opened
 * through it to the thin driver.
 */
public class HssAdmServerTest
{
  @Test
  public void clientSessionRunsThroughTheRmiServer() throws Exception
  {
    ServerSocket socket = new ServerSocket(0);
    int port = socket.getLocalPort();
    socket.close();
    Registry registry = LocateRegistry.createRegistry(port);
    IAP_InternalAdmServer admServer = HssAdmServer.getRemoteADMServer();
    try
    {
      registry.rebind("ADMServer", admServer);
      IAPServer server = HssFactory.createServer("localhost");
      server.openConnection("adm:thin:com.brinera.ap.adm.HssConnSessionRemote?remoteServer=localhost;"
          + "remoteDriver=com.brinera.ap.ees.EESHssDriver;admRMIPort=" + port
          + ";olapServer=localhost;user=admin;password=welcome1", null);
      IAPIterator apps = ((HssServer) server).getChildIterator("AppWrapper");
      assertEquals(1, apps.getCount());
      assertEquals("Sample", ((IAPNamedObject) apps.item()).getName());
      server.closeConnection();
    }
    finally
    {
      UnicastRemoteObject.unexportObject(admServer, true);
      UnicastRemoteObject.unexportObject(registry, true);
    }
  }
}
