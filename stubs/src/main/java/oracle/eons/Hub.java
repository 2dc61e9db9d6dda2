/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * the loopback hub that the ONS runtimes of this machine connect to. It keeps the group
 * members and RPC servers, routes messages to their destinations, tells members about
 * the joins and leaves that match their filters, and relays RPC calls and results.
 *
 * A filter is a parenthesised expression of quoted "key=value" clauses joined by | or &,
 * e.g. (("a=b")|("c=d")); it matches a member whose group properties hold those values.
 */
package oracle.eons;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Hub
{
  private static Hub local;

  private final ServerSocket server;
  private final Map<String, Member> members = new LinkedHashMap<String, Member>();
  private final Map<String, Member> rpcServers = new LinkedHashMap<String, Member>();
  private final Map<Long, Object[]> calls = new HashMap<Long, Object[]>();
  private long callIds;

  /** Returns the hub's port, opening the hub in this JVM if none answers there. */
  static synchronized int port() throws IOException
  {
    if (local != null)
      return local.server.getLocalPort();
    int port = Integer.getInteger(ONS.PORT_PROPERTY, 0).intValue();
    if (port != 0)
    {
      try
      {
        new Socket(InetAddress.getLoopbackAddress(), port).close();
        return port;
      }
      catch (ConnectException e)
      {
        // nobody listens there yet: open the hub here
      }
    }
    try
    {
      local = new Hub(port);
    }
    catch (BindException e)
    {
      return port; // another process opened it meanwhile
    }
    System.setProperty(ONS.PORT_PROPERTY, Integer.toString(local.server.getLocalPort()));
    return local.server.getLocalPort();
  }

  private Hub(int port) throws IOException
  {
    server = new ServerSocket();
    server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    daemon(new Runnable()
    {
      public void run()
      {
        accept();
      }
    }, "ONS-hub");
  }

  private static void daemon(Runnable r, String name)
  {
    Thread t = new Thread(r, name);
    t.setDaemon(true);
    t.start();
  }

  private void accept()
  {
    while (true)
    {
      try
      {
        final Conn conn = new Conn(server.accept());
        daemon(new Runnable()
        {
          public void run()
          {
            conn.run();
          }
        }, "ONS-hub-conn");
      }
      catch (IOException e)
      {
        return;
      }
    }
  }

  private static final class Member
  {
    final LogicalAddress addr;
    final String filter;
    final boolean membership;
    final Conn conn;

    Member(LogicalAddress addr, String filter, boolean membership, Conn conn)
    {
      this.addr = addr;
      this.filter = filter;
      this.membership = membership;
      this.conn = conn;
    }
  }

  private final class Conn
  {
    private final Socket socket;
    private final ObjectOutputStream out;

    Conn(Socket socket) throws IOException
    {
      this.socket = socket;
      out = new ObjectOutputStream(socket.getOutputStream());
      out.flush();
    }

    void send(Object... frame)
    {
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
        close();
      }
    }

    void close()
    {
      try
      {
        socket.close();
      }
      catch (IOException e)
      {
        // already closed
      }
    }

    void run()
    {
      try
      {
        ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
        while (true)
          handle(this, (Object[]) in.readObject());
      }
      catch (Exception e)
      {
        // the runtime has gone
      }
      dropConnection(this);
    }
  }

  private synchronized void handle(Conn conn, Object[] f)
  {
    String op = (String) f[0];
    if ("join".equals(op))
    {
      Member m = new Member((LogicalAddress) f[1], (String) f[2], (Boolean) f[3], conn);
      List<LogicalAddress> present = new ArrayList<LogicalAddress>();
      for (Member other : members.values())
      {
        if (matches(m.filter, other.addr.getProperties()))
          present.add(other.addr);
        if (other.membership && matches(other.filter, m.addr.getProperties()))
          delta(other, Collections.singletonList(m.addr), Collections.<LogicalAddress>emptyList());
      }
      members.put(m.addr.getId(), m);
      if (m.membership && !present.isEmpty())
        delta(m, present, Collections.<LogicalAddress>emptyList());
    }
    else if ("leave".equals(op))
    {
      Member m = members.remove((String) f[1]);
      if (m != null)
        left(m);
    }
    else if ("publish".equals(op))
    {
      MessageNotification message = (MessageNotification) f[1];
      for (LogicalAddress dest : message.getDestinationAddrs())
      {
        Member m = members.get(dest.getId());
        if (m != null)
          m.conn.send("deliver", dest.getId(), message);
      }
    }
    else if ("rpcjoin".equals(op))
    {
      LogicalAddress addr = (LogicalAddress) f[1];
      rpcServers.put(addr.getId(), new Member(addr, null, false, conn));
    }
    else if ("rpcleave".equals(op))
    {
      rpcServers.remove((String) f[1]);
    }
    else if ("servers".equals(op))
    {
      ArrayList<LogicalAddress> found = new ArrayList<LogicalAddress>();
      for (Member m : rpcServers.values())
        if (m.addr.getComponent().equals(f[2]))
          found.add(m.addr);
      conn.send("servers", f[1], found);
    }
    else if ("call".equals(op))
    {
      Member m = rpcServers.get((String) f[2]);
      if (m == null)
      {
        conn.send("result", f[1], Integer.valueOf(3), null, null);
        return;
      }
      Long id = Long.valueOf(++callIds);
      calls.put(id, new Object[] {conn, f[1], m.conn});
      m.conn.send("invoke", id, f[2], f[3], f[4]);
    }
    else if ("result".equals(op))
    {
      Object[] call = calls.remove((Long) f[1]);
      if (call != null)
        ((Conn) call[0]).send("result", call[1], f[2], f[3], f[4]);
    }
  }

  private synchronized void dropConnection(Conn conn)
  {
    for (Iterator<Member> it = rpcServers.values().iterator(); it.hasNext();)
      if (it.next().conn == conn)
        it.remove();
    for (Iterator<Object[]> it = calls.values().iterator(); it.hasNext();)
    {
      Object[] call = it.next();
      if (call[2] == conn)
      {
        it.remove();
        ((Conn) call[0]).send("result", call[1], Integer.valueOf(3), null, null);
      }
    }
    List<Member> gone = new ArrayList<Member>();
    for (Iterator<Member> it = members.values().iterator(); it.hasNext();)
    {
      Member m = it.next();
      if (m.conn == conn)
      {
        it.remove();
        gone.add(m);
      }
    }
    for (Member m : gone)
      left(m);
  }

  private void left(Member m)
  {
    for (Member other : members.values())
      if (other.membership && matches(other.filter, m.addr.getProperties()))
        delta(other, Collections.<LogicalAddress>emptyList(), Collections.singletonList(m.addr));
  }

  private void delta(Member to, List<LogicalAddress> added, List<LogicalAddress> removed)
  {
    to.conn.send("deliver", to.addr.getId(), new MembershipDeltaNotification(added, removed));
  }

  // ---- filters ----

  static boolean matches(String filter, Map<String, String> props)
  {
    if (filter == null || filter.trim().length() == 0)
      return false;
    int[] pos = {0};
    return expr(filter, pos, props);
  }

  private static boolean expr(String s, int[] pos, Map<String, String> props)
  {
    skip(s, pos);
    if (pos[0] < s.length() && s.charAt(pos[0]) == '"')
    {
      int end = s.indexOf('"', pos[0] + 1);
      if (end < 0)
        throw new IllegalArgumentException("unterminated clause in filter " + s);
      String clause = s.substring(pos[0] + 1, end);
      pos[0] = end + 1;
      int eq = clause.indexOf('=');
      return eq > 0 && clause.substring(eq + 1).equals(props.get(clause.substring(0, eq)));
    }
    if (pos[0] >= s.length() || s.charAt(pos[0]) != '(')
      throw new IllegalArgumentException("bad filter " + s);
    pos[0]++;
    boolean result = expr(s, pos, props);
    while (true)
    {
      skip(s, pos);
      if (pos[0] >= s.length())
        throw new IllegalArgumentException("unbalanced filter " + s);
      char c = s.charAt(pos[0]++);
      if (c == ')')
        return result;
      boolean next = expr(s, pos, props);
      if (c == '|')
        result = result || next;
      else if (c == '&')
        result = result && next;
      else
        throw new IllegalArgumentException("bad operator '" + c + "' in filter " + s);
    }
  }

  private static void skip(String s, int[] pos)
  {
    while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0])))
      pos[0]++;
  }
}
