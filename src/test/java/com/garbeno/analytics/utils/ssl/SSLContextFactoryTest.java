/*
 * Builds a client socket factory from a default SSLConfig with no keystore and trust of any peer.
 * It connects one socket to a local server and checks that the socket has enabled protocols and
 * the factory has default cipher suites.
 */
package com.garbeno.analytics.utils.ssl;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Test;

/**
 * Client sockets made from the default SSL settings.
 */
public class SSLContextFactoryTest
{
  @Test
  public void defaultSettingsGiveClientSocketsAndDefaultSuites() throws Exception
  {
    SSLContextFactory.SSLConfig cfg = new SSLContextFactory.SSLConfig();
    cfg.keyStoreFile = null;
    cfg.trustAnyPeer = true;
    SSLSocketFactory factory = (SSLSocketFactory) SSLContextFactory.getClientSSLSocketFactory(cfg);
    // Port 0 lets the system choose a free port. No handshake is needed because only the new
    // socket's settings are read, so the server never accepts.
    ServerSocket server = new ServerSocket(0);
    try
    {
      Socket socket = factory.createSocket("localhost", server.getLocalPort());
      assertTrue(((SSLSocket) socket).getEnabledProtocols().length > 0);
      socket.close();
    }
    finally
    {
      server.close();
    }
    assertTrue(factory.getDefaultCipherSuites().length > 0);
  }
}
