/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 *
 * JdbcBridge lets the objects of any JDBC driver be seen as the Oracle* interfaces: each one is
 * wrapped in a dynamic proxy that hands the java.sql calls on to it, wraps what they return, and
 * does the extension calls itself over plain java.sql.
 */
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.jdbc.internal.ClientDataSupport;
import oracle.sql.ARRAY;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.NUMBER;
import oracle.sql.ROWID;

public final class JdbcBridge implements InvocationHandler
{
  private final Object target;
  /** The proxy that made this one (a connection for statements, a statement for result sets). */
  private final Object parent;
  /** Connection: client data. */
  private final Map<Object, Object> clientData = new HashMap<Object, Object>();
  /** Statement: bind names in the order they stand in the SQL, null when it had none. */
  private List<String> bindNames;
  /** Callable statement: element type of each parameter registered as an index table. */
  private final Map<Integer, Integer> indexTables = new HashMap<Integer, Integer>();
  /** Callable statement: an out parameter is a cursor. */
  private boolean cursorOut;

  private JdbcBridge(Object target, Object parent)
  {
    this.target = target;
    this.parent = parent;
  }

  /** The connection seen as an OracleConnection; one that already is one is returned as it is. */
  public static OracleConnection wrap(Connection conn)
  {
    if (conn == null || conn instanceof OracleConnection)
      return (OracleConnection)conn;
    return (OracleConnection)wrap(conn, null);
  }

  /**
   * Connects to url (a thin URL of OracleDriver, or any URL a registered driver takes) and gives
   * the connection as an OracleConnection.
   */
  public static OracleConnection connect(String url, Properties info) throws SQLException
  {
    OracleDriver driver = new OracleDriver();
    if (driver.acceptsURL(url))
      return (OracleConnection)driver.connect(url, info);
    return wrap(DriverManager.getConnection(url, info));
  }

  /** The driver's object behind an object of this class, else the object itself. */
  public static Object unwrapTarget(Object o)
  {
    if (o != null && Proxy.isProxyClass(o.getClass())
        && Proxy.getInvocationHandler(o) instanceof JdbcBridge)
      return ((JdbcBridge)Proxy.getInvocationHandler(o)).target;
    return o;
  }

  private static Object wrap(Object o, Object parent)
  {
    Class<?>[] ifaces;
    if (o == null || unwrapTarget(o) != o)
      return o;
    else if (o instanceof Connection)
      ifaces = new Class<?>[] { OracleConnection.class, ClientDataSupport.class };
    else if (o instanceof CallableStatement)
      ifaces = new Class<?>[] { OracleCallableStatement.class };
    else if (o instanceof PreparedStatement)
      ifaces = new Class<?>[] { OraclePreparedStatement.class };
    else if (o instanceof Statement)
      ifaces = new Class<?>[] { OracleStatement.class };
    else if (o instanceof ResultSet)
      ifaces = new Class<?>[] { OracleResultSet.class };
    else if (o instanceof ResultSetMetaData)
      ifaces = new Class<?>[] { OracleResultSetMetaData.class };
    else if (o instanceof DatabaseMetaData)
      ifaces = new Class<?>[] { OracleDatabaseMetaData.class };
    else if (o instanceof Clob && !(o instanceof CLOB))
      return new CLOB((Clob)o);
    else if (o instanceof Blob && !(o instanceof BLOB))
      return new BLOB((Blob)o);
    else
      return o;
    return Proxy.newProxyInstance(JdbcBridge.class.getClassLoader(), ifaces,
                                  new JdbcBridge(o, parent));
  }

  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
  {
    String name = m.getName();
    int n = args == null ? 0 : args.length;
    if (m.getDeclaringClass() == Object.class)
    {
      if (name.equals("equals"))
        return Boolean.valueOf(proxy == args[0]);
      if (name.equals("hashCode"))
        return Integer.valueOf(System.identityHashCode(proxy));
      return target.toString();
    }
    if (name.equals("unwrap") && n == 1 && ((Class<?>)args[0]).isInstance(proxy))
      return proxy;
    if (name.equals("isWrapperFor") && n == 1 && ((Class<?>)args[0]).isInstance(proxy))
      return Boolean.TRUE;
    if ((name.equals("getConnection") || name.equals("getStatement")) && n == 0
        && parent != null && m.getReturnType().isInstance(parent))
      return parent;
    if (target instanceof Connection)
      return connection(proxy, m, name, args);
    if (target instanceof Statement)
      return statement(proxy, m, name, args);
    if (target instanceof ResultSet)
    {
      ResultSet rs = (ResultSet)target;
      if (name.equals("getCLOB") || name.equals("getClob"))
      {
        CLOB c = clob(rs.getMetaData().getColumnType(column(rs, args[0])) == Types.BIGINT
                      ? rs.getClob(column(rs, args[0])) : rs.getString(column(rs, args[0])));
        ResultSetMetaData md = rs.getMetaData();
        int i = column(rs, args[0]);
        if (c != null && md instanceof org.postgresql.PGResultSetMetaData && md.getColumnCount() > i
            && "ctid".equals(md.getColumnName(md.getColumnCount())))
          c.writeBack(rs.getStatement().getConnection(), "UPDATE "
            + ((org.postgresql.PGResultSetMetaData)md).getBaseSchemaName(i) + "."
            + ((org.postgresql.PGResultSetMetaData)md).getBaseTableName(i) + " SET "
            + ((org.postgresql.PGResultSetMetaData)md).getBaseColumnName(i)
            + " = ? WHERE ctid = CAST(? AS tid) RETURNING ctid", rs.getString(md.getColumnCount()));
        return c;
      }
      if (name.equals("getBLOB") || name.equals("getBlob"))
        return rs.getMetaData().getColumnType(column(rs, args[0])) == Types.BIGINT
               ? wrap(rs.getBlob(column(rs, args[0])), proxy) : blob(rs.getBytes(column(rs, args[0])));
      if (name.equals("getDATE"))
        return date(rs.getTimestamp(column(rs, args[0])));
      if (name.equals("getNUMBER"))
        return number(rs.getBigDecimal(column(rs, args[0])));
    }
    if (target instanceof ResultSetMetaData && n == 1
        && (name.equals("getColumnType") || name.equals("getColumnTypeName"))
        && isLong((ResultSetMetaData)target, ((Integer)args[0]).intValue()))
      return name.equals("getColumnType") ? (Object)Integer.valueOf(Types.LONGVARCHAR) : "LONG";
    return call(proxy, m, args);
  }

  /**
   * A column of a table of the domain LONG (the maker's long text type, text here), which the
   * driver shows as text.
   */
  private boolean isLong(ResultSetMetaData md, int i) throws SQLException
  {
    Object p = unwrapTarget(parent);
    Statement st = p instanceof Statement ? (Statement)p : p instanceof ResultSet ? ((ResultSet)p).getStatement() : null;
    if (st == null || !(md instanceof org.postgresql.PGResultSetMetaData) || !"text".equals(md.getColumnTypeName(i)))
      return false;
    org.postgresql.PGResultSetMetaData pg = (org.postgresql.PGResultSetMetaData)md;
    if (pg.getBaseTableName(i).length() == 0)
      return false;
    PreparedStatement ps = st.getConnection().prepareStatement("SELECT 1 FROM pg_attribute a"
      + " JOIN pg_type t ON t.oid = a.atttypid JOIN pg_class c ON c.oid = a.attrelid"
      + " JOIN pg_namespace s ON s.oid = c.relnamespace"
      + " WHERE s.nspname = ? AND c.relname = ? AND a.attname = ? AND t.typname = 'long'");
    try
    {
      ps.setString(1, pg.getBaseSchemaName(i));
      ps.setString(2, pg.getBaseTableName(i));
      ps.setString(3, pg.getBaseColumnName(i));
      return ps.executeQuery().next();
    }
    finally
    {
      ps.close();
    }
  }

  private Object connection(Object proxy, Method m, String name, Object[] args) throws Throwable
  {
    Connection conn = (Connection)target;
    if ((name.equals("prepareStatement") || name.equals("prepareCall")) && args[0] instanceof String
        && PlsqlBlock.isBlock((String)args[0]))
      return PlsqlBlock.prepare((Connection)proxy, conn, (String)args[0]);
    // A call escape with named arguments ("{ CALL pkg.proc(p_a => :1, p_b => :2) }") runs as the
    // block "BEGIN pkg.proc(...); END;": the driver can pass neither names nor out values there.
    if (name.equals("prepareCall") && args[0] instanceof String
        && ((String)args[0]).matches("(?is)\\s*\\{\\s*call\\s+.*=>.*\\}\\s*"))
      return PlsqlBlock.prepare((Connection)proxy, conn, ((String)args[0]).trim()
        .replaceFirst("(?is)^\\{\\s*call\\s+(.*)\\}$", "BEGIN $1; END;"));
    if ((name.equals("prepareStatement") || name.equals("prepareCall")) && args[0] instanceof String)
    {
      List<String> names = new ArrayList<String>();
      args = args.clone();
      args[0] = positional(outerJoins(aliasSubqueries(rownumAndSequences(connectBy(forUpdate(yearFormats((String)args[0])))))), names);
      Object st = call(proxy, m, args);
      ((JdbcBridge)Proxy.getInvocationHandler(st)).bindNames = names.isEmpty() ? null : names;
      return st;
    }
    if (name.equals("setClientData"))
      return clientData.put(args[0], args[1]);
    if (name.equals("getClientData"))
      return clientData.get(args[0]);
    if (name.equals("physicalConnectionWithin"))
      return conn;
    if (name.equals("close") && args != null && args.length == 1)
    {
      conn.close();
      return null;
    }
    // In auto-commit mode each statement is already committed: a commit or rollback has nothing
    // to do (the suite's connections are in auto-commit mode, and its code still commits).
    if ((name.equals("commit") || name.equals("rollback")) && args == null && conn.getAutoCommit())
      return null;
    if (name.equals("getProperties"))
      return conn.getClientInfo();
    if (name.equals("pingDatabase"))
      return Integer.valueOf(conn.isValid(((Integer)args[0]).intValue())
                             ? OracleConnection.DATABASE_OK : -1);
    if (name.equals("setSessionTimeZone"))
    {
      setting(conn, "TimeZone", (String)args[0]);
      return null;
    }
    if (name.equals("openProxySession"))
    {
      // A proxy session acts as the named user: here the session takes on that user's role.
      setting(conn, "role", ((Properties)args[1]).getProperty(OracleConnection.PROXY_USER_NAME));
      return null;
    }
    return call(proxy, m, args);
  }

  private static void setting(Connection conn, String name, String value) throws SQLException
  {
    PreparedStatement ps = conn.prepareStatement("select set_config(?, ?, false)");
    try
    {
      ps.setString(1, name);
      ps.setString(2, value);
      ps.execute();
    }
    finally
    {
      ps.close();
    }
  }

  private Object statement(Object proxy, Method m, String name, Object[] args) throws Throwable
  {
    Statement st = (Statement)target;
    if (!(st instanceof PreparedStatement) && args != null && args.length > 0 && args[0] instanceof String
        && (name.startsWith("execute") || name.equals("addBatch")))
    {
      args = args.clone();
      args[0] = plain((String)args[0]);
      // The maker's database commits before and after each DDL statement.
      if (((String)args[0]).matches("(?is)\\s*(create|alter|drop|truncate|rename)\\b.*")
          && !st.getConnection().getAutoCommit())
      {
        st.getConnection().commit();
        Object r = call(proxy, m, args);
        st.getConnection().commit();
        return r;
      }
    }
    if (name.equals("defineColumnType") || name.equals("clearDefines")
        || name.equals("setExecuteBatch"))
      return null; // fetch hints: the driver takes the types from the server
    if (name.endsWith("AtName"))
    {
      // setXxxAtName(name, value) binds every place the name stands, through setXxx.
      Method setter = PreparedStatement.class.getMethod(name.substring(0, name.length() - 6),
                                                        int.class, m.getParameterTypes()[1]);
      int found = 0;
      for (int i = 0; bindNames != null && i < bindNames.size(); i++)
        if (bindNames.get(i).equalsIgnoreCase((String)args[0]))
        {
          found++;
          call(st, setter, new Object[] { Integer.valueOf(i + 1), args[1] });
        }
      if (found == 0)
        throw new SQLException("No bind variable named " + args[0]);
      return null;
    }
    if (name.startsWith("set") && args != null && args.length == 2 && args[0] instanceof Integer
        && (name.equals("setDATE") || name.equals("setNUMBER") || name.equals("setCLOB")
            || name.equals("setBLOB") || name.equals("setROWID") || name.equals("setARRAY")))
    {
      ((PreparedStatement)st).setObject(((Integer)args[0]).intValue(),
                                        toJdbc(args[1], st.getConnection()));
      return null;
    }
    if (st instanceof CallableStatement)
    {
      CallableStatement cs = (CallableStatement)st;
      if (name.equals("registerOutParameter") && args[1] instanceof Integer)
      {
        args = args.clone();
        args[1] = Integer.valueOf(outType(((Integer)args[1]).intValue()));
        cursorOut |= ((Integer)args[1]).intValue() == Types.REF_CURSOR;
        if (args.length == 4 && args[2] instanceof Integer)
        {
          cs.registerOutParameter(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue());
          return null;
        }
      }
      else if (name.startsWith("execute") && cursorOut && cs.getConnection().getAutoCommit())
      {
        // A cursor lives only in its transaction: the call and the fetch of the cursor's rows,
        // which the driver does as part of the call, run in one.
        Connection conn = cs.getConnection();
        conn.setAutoCommit(false);
        try
        {
          Object result = call(proxy, m, args);
          conn.commit();
          return result;
        }
        catch (Throwable t)
        {
          conn.rollback();
          throw t;
        }
        finally
        {
          conn.setAutoCommit(true);
        }
      }
      else if (name.equals("registerIndexTableOutParameter"))
      {
        indexTables.put((Integer)args[0], (Integer)args[2]);
        cs.registerOutParameter(((Integer)args[0]).intValue(), Types.ARRAY);
        return null;
      }
      else if (name.equals("getPlsqlIndexTable"))
      {
        Array a = cs.getArray(((Integer)args[0]).intValue());
        if (a == null)
          return null;
        Object[] values = (Object[])a.getArray();
        int type = indexTables.get(args[0]).intValue();
        if (type != Types.VARCHAR && type != Types.CHAR)
          return values;
        String[] s = new String[values.length];
        for (int i = 0; i < s.length; i++)
          s[i] = values[i] == null ? null : values[i].toString();
        return s;
      }
      else if (args != null && args.length == 1 && args[0] instanceof Integer)
      {
        int i = ((Integer)args[0]).intValue();
        if (name.equals("getClob") || name.equals("getCLOB"))
          return clob(cs.getObject(i));
        if (name.equals("getBlob") || name.equals("getBLOB"))
        {
          Object o = cs.getObject(i);
          return o instanceof byte[] ? blob((byte[])o) : wrap(o, proxy);
        }
        if (name.equals("getDATE"))
          return date(cs.getTimestamp(i));
        if (name.equals("getNUMBER"))
          return number(cs.getBigDecimal(i));
        if (name.equals("getROWID"))
        {
          String s = cs.getString(i);
          return s == null ? null : new ROWID(s.getBytes("UTF-8"));
        }
        if (name.equals("getARRAY"))
        {
          Array a = cs.getArray(i);
          return a == null ? null : new ARRAY(null, st.getConnection(), a.getArray());
        }
        if (name.equals("getCursor"))
          return wrap(cs.getObject(i), proxy);
      }
    }
    if (args != null && name.startsWith("set") && args.length >= 2)
    {
      args = args.clone();
      args[1] = toJdbc(args[1], st.getConnection());
    }
    return call(proxy, m, args);
  }

  /** The type an out parameter is registered with on the driver: LOBs and row ids come as text. */
  private static int outType(int type)
  {
    switch (type)
    {
      case Types.CLOB:
      case Types.NCLOB:
      case Types.ROWID:
        return Types.VARCHAR;
      case Types.BLOB:
        return Types.BINARY;
      default:
        return type;
    }
  }

  /** Hands the call on to the driver's object and wraps what it returns. */
  private Object call(Object proxy, Method m, Object[] args) throws Throwable
  {
    if (!m.getDeclaringClass().isInstance(target))
      throw new SQLFeatureNotSupportedException(m.getName() + " is not supported here");
    try
    {
      return wrap(m.invoke(target, args), proxy);
    }
    catch (InvocationTargetException e)
    {
      throw e.getCause();
    }
  }

  private static int column(ResultSet rs, Object index) throws SQLException
  {
    return index instanceof Integer ? ((Integer)index).intValue() : rs.findColumn((String)index);
  }

  private static CLOB clob(Object o) throws SQLException
  {
    if (o == null || o instanceof CLOB)
      return (CLOB)o;
    if (o instanceof Clob)
      return new CLOB((Clob)o);
    CLOB c = CLOB.empty_lob();
    c.setString(1, o.toString());
    return c;
  }

  private static BLOB blob(byte[] b) throws SQLException
  {
    if (b == null)
      return null;
    BLOB blob = new BLOB((Blob)null);
    blob.setBytes(1, b);
    return blob;
  }

  private static DATE date(java.sql.Timestamp t)
  {
    return t == null ? null : new DATE(t);
  }

  private static NUMBER number(BigDecimal d)
  {
    return d == null ? null : new NUMBER(d);
  }

  /** A value of oracle.sql as the driver takes it. */
  private static Object toJdbc(Object o, Connection conn) throws SQLException
  {
    if (o instanceof DATE)
      return ((DATE)o).timestampValue();
    if (o instanceof NUMBER)
      return ((NUMBER)o).bigDecimalValue();
    if (o instanceof CLOB)
      return ((CLOB)o).stringValue();
    if (o instanceof BLOB)
      return ((BLOB)o).getBytes(1, (int)((BLOB)o).length());
    if (o instanceof ROWID)
      return new String(((ROWID)o).getBytes());
    if (o instanceof ARRAY)
      return ((ARRAY)o).toJdbc(conn);
    return o;
  }

  /**
   * Turns the named and numbered binds (:name, :1) of the SQL into the driver's ? marks and puts
   * their names in order into names, and SYSDATE into localtimestamp. Quoted text, comments, ::
   * casts and := stay as they are.
   */
  static String positional(String sql, List<String> names)
  {
    StringBuilder sb = new StringBuilder(sql.length());
    int len = sql.length();
    for (int i = 0; i < len; i++)
    {
      char c = sql.charAt(i);
      int end = i;
      if (c == '\'' || c == '"')
        end = sql.indexOf(c, i + 1);
      else if (c == '-' && sql.startsWith("--", i))
        end = sql.indexOf('\n', i);
      else if (c == '/' && sql.startsWith("/*", i))
        end = sql.indexOf("*/", i) < 0 ? -1 : sql.indexOf("*/", i) + 1;
      else if (c == ':' && i + 1 < len && sql.charAt(i + 1) == ':')
        end = i + 1;
      else if (c == ':' && i + 1 < len && Character.isJavaIdentifierPart(sql.charAt(i + 1))
               && (i == 0 || sql.charAt(i - 1) != ':'))
      {
        int j = i + 1;
        while (j < len && Character.isJavaIdentifierPart(sql.charAt(j)))
          j++;
        names.add(sql.substring(i + 1, j));
        sb.append(nullTest(sql, j) ? "cast(? as text)" : "?");
        i = j - 1;
        continue;
      }
      else if (c == '?' && nullTest(sql, i + 1))
      {
        sb.append("cast(? as text)");
        continue;
      }
      else if (Character.isJavaIdentifierStart(c))
      {
        // A word: the maker's SYSDATE is the local time of the statement.
        while (end + 1 < len && Character.isJavaIdentifierPart(sql.charAt(end + 1)))
          end++;
        if (sql.substring(i, end + 1).equalsIgnoreCase("sysdate"))
        {
          sb.append("localtimestamp");
          i = end;
          continue;
        }
      }
      if (end < 0)
        end = len - 1;
      sb.append(sql, i, end + 1);
      i = end;
    }
    return sb.toString();
  }

  /**
   * A bind at i is tested for null ("? is [not] null"): the maker's database takes any value there,
   * PostgreSQL wants to know the type of a value bound as text.
   */
  private static boolean nullTest(String sql, int i)
  {
    return sql.substring(i).matches("(?is)\\s+is\\s+(not\\s+)?null\\b.*");
  }

  /**
   * The maker's sequence calls ("seq.NEXTVAL", "seq.CURRVAL") as PostgreSQL's functions, an XML
   * column's text ("t.col.getClobVal()") as a cast to text, a value of FND_GLOBAL ("fnd_global.user_id")
   * as its function's call, a subquery's last "and ROWNUM = 1" (or "< 2") as its LIMIT 1, the
   * alias before an updated column ("update t s set s.c = ...") left out, and a
   * top-level "[and] ROWNUM = 1" or "ROWNUM <= n" (or "< n") as a LIMIT at the end of the query.
   * The calls are made outside quoted text and comments only.
   */
  static String rownumAndSequences(String sql)
  {
    String q = outsideQuotes(sql, "(?i)\\b([A-Za-z_][\\w$#]*(\\.[A-Za-z_][\\w$#]*)?)\\.(NEXTVAL|CURRVAL)\\b", "$3('$1')",
                             "(?i)\\b([A-Za-z_]\\w*\\.[A-Za-z_]\\w*)\\.getClobVal\\(\\)", "($1)::text",
                             "(?i)\\b(fnd_global\\.\\w+)\\b(?!\\s*[(.])", "$1()")
      .replaceAll("(?is)\\s+and\\s+rownum\\s*(=\\s*1|<\\s*2)\\s*\\)", " LIMIT 1)")
      .replaceAll("(?is)^(\\s*update\\s+[\\w$#.]+\\s+(\\w+)\\s+set\\s+)\\2\\.", "$1");
    java.util.regex.Matcher m = java.util.regex.Pattern.compile(
      "(?is)\\s+(where|and)\\s+rownum\\s*(=\\s*1|<=\\s*(\\d+)|<\\s*(\\d+))(?=\\s*(and\\b|order\\b|;|$))").matcher(q);
    if (!m.find() || q.substring(m.end()).toLowerCase().contains("rownum"))
      return q;
    long limit = m.group(3) != null ? Long.parseLong(m.group(3))
                 : m.group(4) != null ? Long.parseLong(m.group(4)) - 1 : 1;
    String rest = q.substring(m.end()).trim();
    String where = m.group(1).equalsIgnoreCase("where") && rest.toLowerCase().startsWith("and")
                   ? " where " + rest.substring(3).trim() : " " + rest;
    return (q.substring(0, m.start()) + where).trim().replaceAll(";$", "") + " LIMIT " + limit;
  }

  /**
   * The SQL with each regular expression's replacement (pairs of expression and replacement) made
   * in its text outside quoted text and comments.
   */
  private static String outsideQuotes(String sql, String... replacements)
  {
    StringBuilder sb = new StringBuilder(sql.length());
    int from = 0;
    for (int i = 0; i <= sql.length(); i++)
    {
      int end = i < sql.length() ? skip(sql, i) : i;
      if (i == sql.length() || end != i || sql.charAt(i) == '\'' || sql.charAt(i) == '"')
      {
        String code = sql.substring(from, i);
        for (int r = 0; r < replacements.length; r += 2)
          code = code.replaceAll(replacements[r], replacements[r + 1]);
        sb.append(code).append(sql, i, Math.min(end + 1, sql.length()));
        from = end + 1;
        i = end;
      }
    }
    return sb.toString();
  }

  /**
   * A date format's year in the maker's century window ("DD-MON-RR", RRRR), given as a later
   * argument of TO_CHAR, TO_DATE or TO_TIMESTAMP, as PostgreSQL's two- or four-digit year (YY,
   * YYYY), which PostgreSQL's to_char would otherwise print as the letters. Other quoted text
   * stays as it is.
   */
  static String yearFormats(String sql)
  {
    StringBuilder sb = new StringBuilder(sql.length());
    List<Boolean> formats = new ArrayList<Boolean>();   // per open parenthesis: a call whose later arguments are formats
    String last = "";
    for (int i = 0; i < sql.length(); i++)
    {
      char c = sql.charAt(i);
      int end = skip(sql, i);
      String w = end == i && Character.isJavaIdentifierStart(c) ? word(sql, i) : "";
      if (w.length() > 0)
        end = i + w.length() - 1;
      String text = sql.substring(i, end + 1);
      if (c == '\'' && last.equals(",") && !formats.isEmpty() && formats.get(formats.size() - 1).booleanValue())
        text = text.replaceAll("(?i)\\bRRRR\\b", "YYYY").replaceAll("(?i)\\bRR\\b", "YY");
      else if (c == '(')
        formats.add(Boolean.valueOf(last.equals("to_char") || last.equals("to_date") || last.equals("to_timestamp")));
      else if (c == ')' && !formats.isEmpty())
        formats.remove(formats.size() - 1);
      sb.append(text);
      if (w.length() > 0 || c == '\'' || c == '"' || end == i && !Character.isWhitespace(c))
        last = w.length() > 0 ? w : String.valueOf(c);
      i = end;
    }
    return sb.toString();
  }

  /**
   * The rows of one table selected FOR UPDATE carry their ctid last, by which a CLOB read from
   * them writes back to its row.
   */
  static String forUpdate(String sql)
  {
    return sql.replaceFirst("(?is)^(\\s*select\\s.+?)(\\s+from\\s+[\\w$#.]+(\\s+(?!where\\b)\\w+)?"
                            + "\\s+(where\\s.*)?for\\s+update\\b.*)$", "$1, ctid$2");
  }

  /**
   * A hierarchical query of one table ("select ... from t [where w] start with c connect by
   * x = prior y", LEVEL the depth) as a recursive one giving its rows in the same depth-first
   * order (a row met again on its own path ends it); the query that selects from it as a subquery
   * takes its rows in that order.
   */
  static String connectBy(String sql)
  {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?is)\\bselect\\s+((?:(?!\\bselect\\b|\\bfrom\\b).)+?)"
      + "\\s+from\\s+([\\w$#.]+)\\s+(?:where\\s+(.+?)\\s+)?start\\s+with\\s+(.+?)\\s+connect\\s+by\\s+(?:nocycle\\s+)?"
      + "(?:prior\\s+(\\w+)\\s*=\\s*(\\w+)|(\\w+)\\s*=\\s*prior\\s+(\\w+))").matcher(sql);
    if (!m.find())
      return sql;
    int end = m.end(), depth = 0;
    for (; end < sql.length() && (sql.charAt(end) != ')' || depth > 0); end++)
      depth += sql.charAt(end) == '(' ? 1 : sql.charAt(end) == ')' ? -1 : 0;
    boolean inner = end < sql.length() && sql.substring(0, m.start()).trim().endsWith("(");
    if (sql.substring(m.end(), end).trim().length() > 0)
      return sql;
    String child = m.group(7) != null ? m.group(7) : m.group(6);
    String parent = m.group(7) != null ? m.group(8) : m.group(5);
    String query = "WITH RECURSIVE h_ AS (SELECT t_.*, 1 AS level, ARRAY[t_.ctid] AS path_ FROM "
      + m.group(2) + " t_ WHERE " + m.group(4) + " UNION ALL SELECT t_.*, h_.level + 1, h_.path_ || t_.ctid"
      + " FROM " + m.group(2) + " t_ JOIN h_ ON t_." + child + " = h_." + parent
      + " AND t_.ctid <> ALL (h_.path_)) SELECT " + m.group(1) + (inner ? ", path_" : "") + " FROM h_"
      + (m.group(3) != null ? " WHERE " + m.group(3) : "") + " ORDER BY path_";
    String rest = sql.substring(end);
    java.util.regex.Matcher alias = java.util.regex.Pattern.compile("(?is)^\\)\\s*(?:as\\s+)?(\\w+)").matcher(rest);
    if (inner && alias.find() && !rest.matches("(?is).*\\border\\s+by\\b.*"))
      rest = rest + " ORDER BY " + alias.group(1) + ".path_";
    return sql.substring(0, m.start()) + query + rest;
  }

  /**
   * A statement run as it stands: besides rownumAndSequences, the maker's DDL that PostgreSQL
   * words otherwise: NUMBER(p) is NUMERIC(p), DROP TABLE t PURGE drops t, an index is made
   * without COMPUTE STATISTICS, and
   * "UPDATE t SET c = ROWNUM" numbers the rows of t.
   */
  static String plain(String sql)
  {
    return rownumAndSequences(sql).replaceAll("(?i)\\bnumber\\s*\\(", "numeric(")
      .replaceAll("(?is)^(\\s*drop\\s+table\\s+\\S+)\\s+purge\\s*$", "$1")
      .replaceAll("(?is)^(\\s*create\\s+.*\\bindex\\b.*?)\\s+compute\\s+statistics\\s*$", "$1")
      .replaceAll("(?is)^\\s*update\\s+(\\S+)\\s+set\\s+(\\w+)\\s*=\\s*rownum\\s*$",
                  "UPDATE $1 SET $2 = n_.r FROM (SELECT ctid, row_number() OVER () AS r FROM $1) n_"
                  + " WHERE $1.ctid = n_.ctid");
  }

  /** Words after which a subquery in FROM has no alias yet. */
  private static final java.util.Set<String> AFTER_FROM_ITEM = new java.util.HashSet<String>(
    java.util.Arrays.asList("where", "group", "order", "having", "union", "minus", "intersect",
                            "except", "join", "left", "right", "inner", "full", "cross", "natural",
                            "on", "limit", "offset", "fetch", "for", "connect", "start", "window"));

  /**
   * The end of the quoted text or comment starting at i (its last character), or i itself when
   * none starts there.
   */
  private static int skip(String sql, int i)
  {
    char c = sql.charAt(i);
    int end = i;
    if (c == '\'' || c == '"')
      end = sql.indexOf(c, i + 1);
    else if (sql.startsWith("--", i))
      end = sql.indexOf('\n', i);
    else if (sql.startsWith("/*", i))
      end = sql.indexOf("*/", i) < 0 ? -1 : sql.indexOf("*/", i) + 1;
    return end < 0 ? sql.length() - 1 : end;
  }

  /** The word (letters, digits, _ $ # .) starting at i, lower case; "" when none starts there. */
  private static String word(String sql, int i)
  {
    int j = i;
    while (j < sql.length() && (Character.isJavaIdentifierPart(sql.charAt(j))
                                || sql.charAt(j) == '#' || sql.charAt(j) == '.'))
      j++;
    return sql.substring(i, j).toLowerCase();
  }

  /**
   * Gives each subquery in a FROM clause that has no alias one (q1, q2, ...): the maker's
   * database takes "from (select ...) where", PostgreSQL wants an alias there.
   */
  static String aliasSubqueries(String sql)
  {
    StringBuilder sb = new StringBuilder(sql.length() + 16);
    List<String> clause = new ArrayList<String>();   // per open parenthesis: the clause it is in
    List<Boolean> fromItem = new ArrayList<Boolean>();
    clause.add("");
    fromItem.add(Boolean.FALSE);
    String last = "";
    int aliases = 0;
    for (int i = 0; i < sql.length(); i++)
    {
      char c = sql.charAt(i);
      int end = skip(sql, i);
      if (end != i || c == '\'' || c == '"')
      {
        sb.append(sql, i, end + 1);
        i = end;
        last = "x";
        continue;
      }
      String w = Character.isJavaIdentifierStart(c) ? word(sql, i) : "";
      if (w.length() > 0)
      {
        if (w.equals("select") || w.equals("from") || w.equals("where") || w.equals("group")
            || w.equals("order") || w.equals("having") || w.equals("on") || w.equals("union"))
          clause.set(clause.size() - 1, w);
        sb.append(sql, i, i + w.length());
        i += w.length() - 1;
        last = w;
        continue;
      }
      sb.append(c);
      if (c == '(')
      {
        int j = i + 1;
        while (j < sql.length() && Character.isWhitespace(sql.charAt(j)))
          j++;
        String first = word(sql, j);
        fromItem.add(Boolean.valueOf((first.equals("select") || first.equals("with"))
          && (last.equals("from") || last.equals("join")
              || last.equals(",") && clause.get(clause.size() - 1).equals("from"))));
        clause.add("");
      }
      else if (c == ')' && clause.size() > 1)
      {
        clause.remove(clause.size() - 1);
        if (fromItem.remove(fromItem.size() - 1).booleanValue())
        {
          int j = i + 1;
          while (j < sql.length() && Character.isWhitespace(sql.charAt(j)))
            j++;
          if (j == sql.length() || ",);".indexOf(sql.charAt(j)) >= 0
              || AFTER_FROM_ITEM.contains(word(sql, j)))
            sb.append(" q").append(++aliases);
        }
      }
      if (!Character.isWhitespace(c))
        last = String.valueOf(c);
    }
    return sb.toString();
  }

  /**
   * Turns the maker's outer joins of a plain query ("from a, b x where x.c (+) = a.c and ...")
   * into PostgreSQL's ("from a left join b x on x.c = a.c where ..."): each table whose columns
   * carry (+) is joined on those conditions after the others. A query in another form (with
   * OR, UNION or (+) in a subquery) is left as it is.
   */
  static String outerJoins(String sql)
  {
    if (sql.indexOf("(+)") < 0 && !sql.matches("(?s).*\\(\\s*\\+\\s*\\).*"))
      return sql;
    String q = sql.replaceAll("\\(\\s*\\+\\s*\\)", "(+)");
    // The words and commas at the outer level, with their places.
    int from = -1, where = -1, whereEnd = q.length();
    List<Integer> commas = new ArrayList<Integer>();
    List<Integer> ands = new ArrayList<Integer>();
    int depth = 0;
    boolean between = false;
    for (int i = 0; i < q.length(); i++)
    {
      char c = q.charAt(i);
      int end = skip(q, i);
      if (end != i || c == '\'' || c == '"')
      {
        i = end;
        continue;
      }
      if (q.startsWith("(+)", i))
      {
        if (depth > 0 || where < 0 || whereEnd < q.length())
          return sql;
        i += 2;
      }
      else if (c == '(')
        depth++;
      else if (c == ')')
        depth--;
      else if (depth == 0 && c == ',' && from >= 0 && where < 0)
        commas.add(Integer.valueOf(i));
      else if (Character.isJavaIdentifierStart(c) && (i == 0 || !Character.isJavaIdentifierPart(q.charAt(i - 1))))
      {
        String w = word(q, i);
        if (depth == 0)
        {
          if (w.equals("from") && from < 0)
            from = i;
          else if (w.equals("where") && from >= 0 && where < 0)
            where = i;
          else if (w.equals("between"))
            between = true;
          else if (w.equals("and") && between)
            between = false;
          else if (w.equals("and") && where >= 0 && whereEnd == q.length())
            ands.add(Integer.valueOf(i));
          else if ((w.equals("or") || w.equals("union") || w.equals("minus")
                    || w.equals("intersect") || w.equals("except")) && whereEnd == q.length())
            return sql;
          else if ((w.equals("group") || w.equals("order") || w.equals("having")
                    || w.equals("connect") || w.equals("for")) && where >= 0 && whereEnd == q.length())
            whereEnd = i;
        }
        i += w.length() - 1;
      }
    }
    if (from < 0 || where < 0)
      return sql;
    // The tables, each known by its alias (else its name), and the conditions.
    List<String> items = new ArrayList<String>();
    List<String> names = new ArrayList<String>();
    commas.add(Integer.valueOf(where));
    int start = from + 4;
    for (Integer comma : commas)
    {
      String item = q.substring(start, comma.intValue()).trim();
      String[] parts = item.split("\\s+");
      items.add(item);
      names.add(parts[parts.length - 1].toLowerCase());
      start = comma.intValue() + 1;
    }
    Map<String, List<String>> joins = new HashMap<String, List<String>>();
    List<String> conditions = new ArrayList<String>();
    ands.add(Integer.valueOf(whereEnd));
    start = where + 5;
    for (Integer and : ands)
    {
      String cond = q.substring(start, and.intValue()).trim();
      start = and.intValue() + 3;
      int plus = cond.indexOf("(+)");
      if (plus < 0)
      {
        conditions.add(cond);
        continue;
      }
      String column = cond.substring(0, plus).trim();
      column = column.replaceFirst("^.*[\\s=<>]", "");
      int dot = column.lastIndexOf('.');
      String table = dot < 0 ? "" : column.substring(0, dot).toLowerCase();
      if (!names.contains(table) || cond.indexOf("(+)", plus + 3) >= 0)
        return sql;
      if (!joins.containsKey(table))
        joins.put(table, new ArrayList<String>());
      joins.get(table).add(cond.replace("(+)", ""));
    }
    StringBuilder sb = new StringBuilder(q.substring(0, from + 4)).append(' ');
    boolean first = true;
    for (int i = 0; i < items.size(); i++)
      if (!joins.containsKey(names.get(i)))
      {
        sb.append(first ? "" : " cross join ").append(items.get(i));
        first = false;
      }
    if (first)
      return sql;
    for (int i = 0; i < items.size(); i++)
      if (joins.containsKey(names.get(i)))
      {
        sb.append(" left join ").append(items.get(i)).append(" on ");
        List<String> on = joins.get(names.get(i));
        for (int j = 0; j < on.size(); j++)
          sb.append(j == 0 ? "" : " and ").append(on.get(j));
      }
    sb.append(" where ");
    for (int j = 0; j < conditions.size(); j++)
      sb.append(j == 0 ? "" : " and ").append(conditions.get(j));
    if (conditions.isEmpty())
      sb.append("1 = 1");
    return sb.append(' ').append(q.substring(whereEnd)).toString();
  }
}
