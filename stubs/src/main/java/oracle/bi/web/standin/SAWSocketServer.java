// Stand-in for the analytics presentation server's socket listener, which is not served: it
// accepts connections on a server socket (plain or SSL, as the factory makes it) and answers
// the protocol of com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocol: the handshake
// (choosing the highest version both sides know, at most 2), the trace ID (answering its own
// process ID) and heartbeats (answering the count of connections open). It counts the
// connections it accepted, so a caller can see whether they were reused.
package oracle.bi.web.standin;

import com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocol;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ServerSocketFactory;

public class SAWSocketServer
{
  private final ServerSocket serverSocket;
  private final int processID;
  private final AtomicInteger accepted = new AtomicInteger();
  private final AtomicInteger open = new AtomicInteger();
  private final AtomicInteger heartbeats = new AtomicInteger();
  private volatile boolean running = true;

  /** Listens on a free port of this machine. */
  public SAWSocketServer(ServerSocketFactory factory, int processID) throws IOException
  {
    this.serverSocket = factory.createServerSocket(0, 50, InetAddress.getLoopbackAddress());
    this.processID = processID;
    Thread t = new Thread("SAWSocketServer")
    {
      public void run()
      {
        acceptLoop();
      }
    };
    t.setDaemon(true);
    t.start();
  }

  public int getPort()
  {
    return serverSocket.getLocalPort();
  }

  public int getAcceptedCount()
  {
    return accepted.get();
  }

  public int getOpenCount()
  {
    return open.get();
  }

  public int getHeartbeatCount()
  {
    return heartbeats.get();
  }

  private void acceptLoop()
  {
    while (running)
    {
      try
      {
        final Socket s = serverSocket.accept();
        accepted.incrementAndGet();
        open.incrementAndGet();
        Thread t = new Thread("SAWSocketServer connection")
        {
          public void run()
          {
            serve(s);
          }
        };
        t.setDaemon(true);
        t.start();
      }
      catch (IOException e)
      {
        return;
      }
    }
  }

  private void serve(Socket s)
  {
    try
    {
      InputStream in = s.getInputStream();
      OutputStream out = s.getOutputStream();
      while (running)
      {
        int code;
        try
        {
          code = SAWProtocol.readInt(in);
        }
        catch (IOException e)
        {
          return;
        }
        if (code == SAWProtocol.kHandshake)
        {
          short min = SAWProtocol.readShort(in);
          short max = SAWProtocol.readShort(in);
          SAWProtocol.writeInt(SAWProtocol.kHandshake, out);
          SAWProtocol.writeShort((short)Math.max(min, Math.min(max, 2)), out);
        }
        else if (code == SAWProtocol.kTraceID)
        {
          SAWProtocol.readInt(in);
          SAWProtocol.readInt(in);
          SAWProtocol.writeInt(SAWProtocol.kTraceID, out);
          SAWProtocol.writeInt(processID, out);
        }
        else if (code == SAWProtocol.kHeartbeat)
        {
          heartbeats.incrementAndGet();
          if (SAWProtocol.readInt(in) == 1)
          {
            SAWProtocol.writeInt(SAWProtocol.kHeartbeat, out);
            SAWProtocol.writeInt(open.get(), out);
          }
        }
        else
          return;
        out.flush();
      }
    }
    catch (IOException e)
    {
      // connection dropped
    }
    finally
    {
      open.decrementAndGet();
      try
      {
        s.close();
      }
      catch (IOException e)
      {
        // already closed
      }
    }
  }

  public void close() throws IOException
  {
    running = false;
    serverSocket.close();
  }
}
