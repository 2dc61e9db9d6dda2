/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * the process-wide runtime. It keeps one loopback socket to the hub (see Hub) and
 * carries subscriptions, published messages and RPC calls over it.
 */
package oracle.eons;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import oracle.eons.rpc.RpcClient;
import oracle.eons.rpc.RpcServer;

public class ONS
{
  /** Port of the loopback hub; 0 or unset: the first runtime of the JVM opens one. */
  public static final String PORT_PROPERTY = "oracle.eons.port";

  /** Instance name of this runtime; defaults to the last element of -Doracle.instance. */
  public static final String INSTANCE_PROPERTY = "oracle.eons.instance";

  private final String instanceName;
  private final Socket socket;
  private final ObjectOutputStream out;
  private final AtomicLong ids = new AtomicLong();
  private volatile boolean closed;

  final Map<String, CallBackSubscriber> subscribers = new ConcurrentHashMap<String, CallBackSubscriber>();
  private final Map<String, RpcServer> rpcServers = new ConcurrentHashMap<String, RpcServer>();
  private final Map<Long, Reply> replies = new ConcurrentHashMap<Long, Reply>();

  ONS()
  {
    String name = System.getProperty(INSTANCE_PROPERTY);
    if (name == null || name.trim().length() == 0)
    {
      String home = System.getProperty("oracle.instance");
      name = (home == null || home.trim().length() == 0) ? "instance1" : new File(home).getName();
    }
    instanceName = name;
    try
    {
      socket = new Socket(InetAddress.getLoopbackAddress(), Hub.port());
      out = new ObjectOutputStream(socket.getOutputStream());
      out.flush();
    }
    catch (IOException e)
    {
      throw new IllegalStateException("cannot reach the notification hub", e);
    }
    Thread reader = new Thread(new Runnable()
    {
      public void run()
      {
        read();
      }
    }, "ONS-" + instanceName);
    reader.setDaemon(true);
    reader.start();
  }

  public String getInstanceName()
  {
    return instanceName;
  }

  public CallBackSubscriber createCallBackSubscriber(String group, String componentName,
      String filter, Map<String, String> properties, CallBack callback, CallBackMode mode)
  {
    return createCallBackSubscriber(group, componentName, filter, properties, callback, mode, false);
  }

  /**
   * @param membership true to be told when members matching the filter join or leave
   */
  public CallBackSubscriber createCallBackSubscriber(String group, String componentName,
      String filter, Map<String, String> properties, CallBack callback, CallBackMode mode,
      boolean membership)
  {
    LogicalAddress addr = new LogicalAddress(instanceName, componentName, properties);
    return new CallBackSubscriber(this, addr, filter, membership, callback, mode);
  }

  public RpcServer createRpcServer(String serverName, String instanceName, CallBackMode mode)
  {
    return new RpcServer(this, new LogicalAddress(instanceName, serverName, null), executor(mode));
  }

  public RpcClient createRpcClient(String serverName, String clientName)
  {
    return new RpcClient(this, clientName);
  }

  public boolean isClosed()
  {
    return closed;
  }

  public void shutdown()
  {
    closed = true;
    ONSFactory.shutdown(this);
    try
    {
      socket.close();
    }
    catch (IOException e)
    {
      // already closed
    }
  }

  // ---- transport, used by the classes of this stand-in ----

  public long nextId()
  {
    return ids.incrementAndGet();
  }

  public void send(Object... frame)
  {
    if (closed)
      return;
    try
    {
      synchronized (out)
      {
        out.writeObject(frame);
        out.reset();
        out.flush();
      }
    }
    catch (IOException e)
    {
      closed = true;
    }
  }

  /** Sends a frame whose second item is a fresh id and waits for the hub's reply to it. */
  public Object[] request(long timeoutMillis, Object... frame) throws InterruptedException
  {
    Long id = (Long) frame[1];
    Reply reply = new Reply();
    replies.put(id, reply);
    try
    {
      send(frame);
      if (closed)
        return null;
      return reply.await(timeoutMillis);
    }
    finally
    {
      replies.remove(id);
    }
  }

  public void register(RpcServer server, LogicalAddress addr)
  {
    rpcServers.put(addr.getId(), server);
  }

  public void unregister(LogicalAddress addr)
  {
    rpcServers.remove(addr.getId());
  }

  private void read()
  {
    try
    {
      ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
      while (true)
      {
        Object[] f = (Object[]) in.readObject();
        String op = (String) f[0];
        if ("deliver".equals(op))
        {
          CallBackSubscriber sub = subscribers.get((String) f[1]);
          if (sub != null)
            sub.deliver((BaseNotification) f[2]);
        }
        else if ("invoke".equals(op))
        {
          RpcServer server = rpcServers.get((String) f[2]);
          if (server == null)
            send("result", f[1], Integer.valueOf(RpcServer.DOWN), null, null);
          else
            server.handle((Long) f[1], (String) f[3], (byte[]) f[4]);
        }
        else
        {
          Reply reply = replies.get((Long) f[1]);
          if (reply != null)
            reply.set(f);
        }
      }
    }
    catch (Exception e)
    {
      // the hub or this runtime has closed the socket
    }
    boolean lost = !closed;
    closed = true;
    for (Reply reply : replies.values())
      reply.set(null);
    if (lost)
      for (CallBackSubscriber sub : new ArrayList<CallBackSubscriber>(subscribers.values()))
        sub.deliver(new LeaveGroupNotification());
  }

  static ExecutorService executor(CallBackMode mode)
  {
    ThreadFactory daemons = new ThreadFactory()
    {
      public Thread newThread(Runnable r)
      {
        Thread t = new Thread(r, "ONS-callback");
        t.setDaemon(true);
        return t;
      }
    };
    return (mode == CallBackMode.PARALLEL) ? Executors.newCachedThreadPool(daemons)
        : Executors.newSingleThreadExecutor(daemons);
  }

  /** One awaited answer of the hub. */
  private static final class Reply
  {
    private Object[] frame;
    private boolean done;

    synchronized void set(Object[] f)
    {
      frame = f;
      done = true;
      notifyAll();
    }

    synchronized Object[] await(long timeoutMillis) throws InterruptedException
    {
      long end = System.currentTimeMillis() + timeoutMillis;
      while (!done)
      {
        long left = (timeoutMillis < 0) ? 0 : end - System.currentTimeMillis();
        if (timeoutMillis >= 0 && left <= 0)
          return null;
        wait(left);
      }
      return frame;
    }
  }
}
