// Stand-in for the analytics presentation server, which is not served: a plain in-process
// server for the SOAP ports of this package. It knows three users (administrator/administrator
// with every privilege, user/user who may only view, and the report server's admin/admin, an
// administrator too), logs them on and off, answers their
// privileges, session variables and catalog items, and runs simple queries
// ("select <columns> from <table> [where <column> = '<value>'] [order by <column>]") over a
// small table of its own, "Sample Sales"."Sales" (Region, Product, Revenue; a query without the
// Revenue measure gives distinct rows, as the server's logical SQL does). Its catalog holds an
// analysis of that table (/shared/Sample/Revenue by Region) and a dashboard page showing it
// (/shared/Sample/Overview). Each port
// XxxServiceSoap is answered by XxxServiceSoapImpl, which extends this class.
package oracle.bi.web.soap.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StandInServer
{
  static final class User
  {
    final String name;
    final String password;
    final boolean admin;

    User(String name, String password, boolean admin)
    {
      this.name = name;
      this.password = password;
      this.admin = admin;
    }
  }

  static final Map<String, User> users = new ConcurrentHashMap<String, User>();
  static final Map<String, User> sessions = new ConcurrentHashMap<String, User>();
  static final Map<String, List<String[]>> pendingRows = new ConcurrentHashMap<String, List<String[]>>();
  static final String[] privileges = { "Access to Answers", "Access to Dashboards", "Manage Catalog",
                                       "Administer Server" };
  static final String[] columns = { "Region", "Product", "Revenue" };
  static final String[][] sales = {
    { "East", "Phones", "1200" }, { "East", "Laptops", "3400" }, { "West", "Phones", "900" },
    { "West", "Laptops", "2800" }, { "North", "Tablets", "1500" } };

  static final String NS = "com.garbeno.analytics.web/report/v1";
  /** The catalog's objects: an analysis of the sales table and a dashboard page showing it. */
  static final Map<String, String> catalogObjects = new ConcurrentHashMap<String, String>();

  static
  {
    catalogObjects.put("/shared/Sample/Revenue by Region",
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?><saw:report xmlns:saw=\"" + NS + "\"><saw:criteria subjectArea=\"&quot;Sample Sales&quot;\">"
      + "<saw:column columnID=\"c0\"><saw:expr>\"Sales\".\"Region\"</saw:expr></saw:column>"
      + "<saw:column columnID=\"c1\"><saw:expr>\"Sales\".\"Revenue\"</saw:expr></saw:column>"
      + "</saw:criteria></saw:report>");
    catalogObjects.put("/shared/Sample/Overview",
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?><saw:dashboardPage xmlns:saw=\"" + NS + "\" name=\"Overview\" caption=\"Sales Overview\">"
      + "<saw:dashboardSection name=\"section0\"><saw:reportView name=\"report0\" path=\"/shared/Sample/Revenue by Region\"/>"
      + "</saw:dashboardSection></saw:dashboardPage>");
    users.put("administrator", new User("administrator", "administrator", true));
    users.put("user", new User("user", "user", false));
    // the report server's administrator, as an identity store both servers share knows it
    users.put("admin", new User("admin", "admin", true));
  }

  /** The user of a session; fails as the server does for an unknown session. */
  static User user(String sessionID)
  {
    User u = sessionID == null ? null : sessions.get(sessionID);
    if (u == null)
      throw new IllegalStateException("Invalid session ID: " + sessionID);
    return u;
  }

  static AuthResult logon(String name, String password)
  {
    AuthResult r = new AuthResult();
    User u = name == null ? null : users.get(name);
    if (u == null || !u.password.equals(password))
    {
      r.setAuthCompleted(false);
      return r;
    }
    String id = UUID.randomUUID().toString().replace("-", "") + ";LBKEY=standin";
    sessions.put(id, u);
    r.setAuthCompleted(true);
    r.setSessionID(id);
    return r;
  }

  static boolean hasPrivilege(User u, String privilege)
  {
    return u.admin || privilege.startsWith("Access to");
  }

  static ItemInfo item(String path, ItemInfoType type)
  {
    ItemInfo i = new ItemInfo();
    i.setPath(path);
    i.setCaption(path.substring(path.lastIndexOf('/') + 1));
    i.setType(type);
    return i;
  }

  private static final Pattern select = Pattern.compile(
    "\\s*select\\s+(.+?)\\s+from\\s+(.+?)"
    + "(?:\\s+where\\s+(.+?)\\s*=\\s*'([^']*)')?(?:\\s+order\\s+by\\s+(\\S+))?\\s*;?\\s*",
    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

  private static int column(String ref)
  {
    String name = ref.trim();
    int dot = name.lastIndexOf('.');
    if (dot >= 0)
      name = name.substring(dot + 1);
    name = name.replace("\"", "").trim();
    for (int i = 0; i < columns.length; i++)
      if (columns[i].equalsIgnoreCase(name))
        return i;
    throw new IllegalArgumentException("Unknown column: " + ref);
  }

  /** Runs a query; the rows hold the selected columns in order. */
  static List<String[]> query(String sql)
  {
    Matcher m = select.matcher(sql);
    if (!m.matches())
      throw new IllegalArgumentException("Unsupported SQL: " + sql);
    String table = m.group(2).replace("\"", "");
    if (!table.equalsIgnoreCase("Sample Sales.Sales") && !table.equalsIgnoreCase("Sample Sales")
        && !table.equalsIgnoreCase("Sales"))
      throw new IllegalArgumentException("Unknown table: " + m.group(2));
    List<String> items = new ArrayList<String>();
    List<String> aliases = new ArrayList<String>();
    for (String item : m.group(1).split(","))
    {
      String[] parts = item.trim().split("\\s+(?=[A-Za-z_][A-Za-z0-9_]*$)");
      items.add(parts[0]);
      aliases.add(parts.length > 1 ? parts[1] : null);
    }
    final int[] idx = new int[items.size()];
    for (int i = 0; i < idx.length; i++)
      idx[i] = column(items.get(i));
    List<String[]> rows = new ArrayList<String[]>();
    int where = m.group(3) == null ? -1 : column(m.group(3));
    boolean measure = false;
    for (int i : idx)
      measure |= i == 2;
    java.util.Set<String> seen = new java.util.HashSet<String>();
    for (String[] row : sales)
    {
      if (where >= 0 && !row[where].equals(m.group(4)))
        continue;
      String[] out = new String[idx.length];
      for (int i = 0; i < idx.length; i++)
        out[i] = row[idx[i]];
      // like the server's logical SQL, a query of attribute columns only gives distinct rows
      if (measure || seen.add(java.util.Arrays.toString(out)))
        rows.add(out);
    }
    if (m.group(5) != null)
    {
      int pos = aliases.indexOf(m.group(5));
      if (pos < 0)
      {
        int c = column(m.group(5));
        for (int i = 0; i < idx.length && pos < 0; i++)
          if (idx[i] == c)
            pos = i;
      }
      if (pos < 0)
        throw new IllegalArgumentException("Order by a column that is not selected: " + m.group(5));
      final int p = pos;
      final boolean numeric = idx[p] == 2;
      Collections.sort(rows, new Comparator<String[]>()
      {
        public int compare(String[] a, String[] b)
        {
          return numeric ? Double.compare(Double.parseDouble(a[p]), Double.parseDouble(b[p]))
                         : a[p].compareTo(b[p]);
        }
      });
    }
    return rows;
  }

  /** The rows in the server's rowset form: &lt;rowset&gt;&lt;Row&gt;&lt;Column0&gt;...&lt;/Column0&gt;... */
  static String rowset(List<String[]> rows)
  {
    StringBuilder sb = new StringBuilder("<rowset xmlns=\"urn:schemas-microsoft-com:xml-analysis:rowset\">");
    for (String[] row : rows)
    {
      sb.append("<Row>");
      for (int i = 0; i < row.length; i++)
        sb.append("<Column").append(i).append('>').append(escape(row[i])).append("</Column").append(i).append('>');
      sb.append("</Row>");
    }
    return sb.append("</rowset>").toString();
  }

  static String escape(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
