/*
 * Tests ConnectionPool against sockets supplied by a ConnectionPool.SocketFactory callback. The
 * first test generates an RSA keystore with keytool and runs a SAWSocketServer over TLSv1.2 with
 * it. It follows connections through get, release, reuse, a second open and shutdown, watching the
 * server's accept and open counts. The second test uses a factory whose first open blocks until
 * released and whose every open fails. This shows that a connection still being opened counts
 * against a pool limit of one.
 */
package com.garbeno.analytics.web.sawconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garbeno.analytics.utils.ssl.SSLContextFactory;
import com.garbeno.analytics.web.sawconnect.base.SAWConnectionBase;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.SocketFactory;

import oracle.bi.web.standin.SAWSocketServer;

import org.junit.Test;

public class ConnectionPoolTest
{
  @Test
  public void opensReusesAndClosesSslConnections() throws Exception
  {
    File ks = File.createTempFile("pool", ".jks");
    // The empty temp file is removed so keytool gets a path that does not exist and creates the
    // keystore itself instead of trying to load an empty file.
    ks.delete();
    ks.deleteOnExit();
    Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
        "-genkeypair", "-alias", "saw", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost",
        "-validity", "2", "-keystore", ks.getPath(), "-storetype", "JKS", "-storepass", "changeit",
        "-keypass", "changeit").inheritIO().start();
    // keytool must exit with 0; otherwise the keystore does not exist and nothing below can work.
    assertEquals(0, p.waitFor());

    SSLContextFactory.SSLConfig server = new SSLContextFactory.SSLConfig();
    server.keyStoreFile = ks.getPath();
    server.keyStorePwd = server.keyPwd = "changeit";
    server.trustAnyPeer = true;
    server.enabledProtocols = new String[] { "TLSv1.2" };
    SAWSocketServer saw = new SAWSocketServer(SSLContextFactory.getSSLContext(server).getServerSocketFactory(), 42);

    SSLContextFactory.SSLConfig client = new SSLContextFactory.SSLConfig();
    client.keyStoreFile = ks.getPath();
    client.keyStorePwd = client.keyPwd = "changeit";
    // The client trusts the very keystore that holds the server's self-signed key, so the
    // handshake can verify the server.
    client.trustStoreFile = ks.getPath();
    client.trustStorePwd = "changeit";
    client.enabledProtocols = new String[] { "TLSv1.2" };
    final SocketFactory sf = SSLContextFactory.getClientSSLSocketFactory(client);
    final int port = saw.getPort();

    // The socket factory opens a TLS socket to the test server on every call and identifies it as
    // "localhost:" plus the port.
    ConnectionPool pool = new ConnectionPool(0, 2, 60000, 60000, 60000, 60000, 2000, false, true, "test",
        new byte[0], new ConnectionPool.SocketFactory()
        {
          public Socket createSocket() throws IOException
          {
            return sf.createSocket("localhost", port);
          }

          public String getHostAndPortId()
          {
            return "localhost:" + port;
          }
        });

    SAWConnectionBase c1 = pool.getConnection();
    // A fresh connection reports protocol version 2.
    assertEquals(2, c1.getProtocolVersion());
    assertTrue(((SAWConnection)c1).getInputStream().getBaseStream() != null);
    // Releasing with false lets the next getConnection hand back the same object without a new
    // accept on the server.
    pool.releaseConnection(c1, 0, false);
    SAWConnectionBase c2 = pool.getConnection();
    assertSame(c1, c2);
    assertEquals(1, saw.getAcceptedCount());

    // c2 is still held, so this request needs a new connection and the server's accept count rises
    // to 2.
    SAWConnectionBase c3 = pool.getConnection();
    assertEquals(2, saw.getAcceptedCount());
    // The two releases differ only in their last flag, true for c2 and false for c3.
    pool.releaseConnection(c2, 0, true);
    pool.releaseConnection(c3, 0, false);
    pool.shutdown();
    // The server's open count may lag behind shutdown, so the test polls up to 50 times at 100 ms,
    // about five seconds, before expecting zero.
    for (int i = 0; i < 50 && saw.getOpenCount() > 0; i++)
      Thread.sleep(100);
    assertEquals(0, saw.getOpenCount());
    saw.close();
  }

  @Test
  public void connectionBeingOpenedCountsAgainstTheLimit() throws Exception
  {
    final AtomicInteger opened = new AtomicInteger();
    final CountDownLatch release = new CountDownLatch(1);
    // Same arguments as the first test except the second, now 1, and the second-to-last, now 500.
    final ConnectionPool pool = new ConnectionPool(0, 1, 60000, 60000, 60000, 60000, 500, false, true, "test",
        new byte[0], new ConnectionPool.SocketFactory()
        {
          public Socket createSocket() throws IOException
          {
            // Only the first call blocks, waiting on the latch the test releases; every call then
            // throws, so no connection is ever created and opened counts attempts.
            if (opened.incrementAndGet() == 1)
            {
              try
              {
                release.await();
              }
              catch (InterruptedException e)
              {
              }
            }
            throw new IOException("no server");
          }

          public String getHostAndPortId()
          {
            return "localhost:0";
          }
        });
    // The first caller's open eventually fails with IOException, which is expected and ignored.
    Thread first = new Thread()
    {
      public void run()
      {
        try
        {
          pool.getConnection();
        }
        catch (IOException expected)
        {
        }
      }
    };
    first.start();
    // Waits up to 100 times 50 ms, about five seconds, until the first thread has entered
    // createSocket.
    for (int i = 0; i < 100 && opened.get() == 0; i++)
      Thread.sleep(50);
    try
    {
      // the pool's one connection is still being opened, so this caller waits and gives up
      pool.getConnection();
      fail("got a second connection from a pool of one");
    }
    catch (IOException expected)
    {
    }
    // Still 1: the second caller never reached the socket factory, because the open in progress
    // held the only slot.
    assertEquals(1, opened.get());
    // Releasing the latch lets the blocked open fail so the first thread can end; it is joined
    // before shutdown.
    release.countDown();
    first.join();
    pool.shutdown();
  }
}
