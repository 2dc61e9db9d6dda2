/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 *
 * PlsqlBlock runs an anonymous block of the maker's procedural language (BEGIN ... END; or
 * DECLARE ... BEGIN ... END;) prepared as a callable statement. The block becomes the body of a
 * PL/pgSQL function in the session's temporary schema, each distinct bind (:1, :name) one of its
 * INOUT parameters, typed from the value bound to it or the type it is registered with as an out
 * parameter; executing calls that function and keeps its one row, which the get methods read.
 * A packaged procedure or function of the block is a function or procedure of the same name in a
 * schema named like the package (fnd_global.user_id()); a variable of such a package is a setting
 * of the session of the same name (set_config, current_setting). A block that calls a routine of
 * the maker's autonomous transactions (PRAGMA AUTONOMOUS_TRANSACTION in its source) on a
 * connection in a transaction runs on a second connection of the same database in auto-commit
 * mode, so that what it writes is committed at once; the settings that the routines name are
 * copied there and back, as the session's package state is shared.
 */
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class PlsqlBlock implements InvocationHandler
{
  /** Per driver connection: the routines of its database (schema.name to kind, f or p). */
  private static final Map<Connection, Map<String, String>> ROUTINES =
    new WeakHashMap<Connection, Map<String, String>>();
  /** Per driver connection: the temporary functions made on it. */
  private static final Map<Connection, Set<String>> MADE = new WeakHashMap<Connection, Set<String>>();
  /** Per driver connection: the autonomous routines of its database, and the settings its routines name. */
  private static final Map<Connection, List<Set<String>>> AUTONOMY = new WeakHashMap<Connection, List<Set<String>>>();

  /** Words that begin a statement of the language, not a procedure call. */
  private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList(
    "if", "elsif", "else", "end", "while", "for", "loop", "return", "null", "raise", "open",
    "fetch", "close", "exit", "rollback", "select", "insert", "update", "delete", "merge",
    "begin", "declare", "execute", "case", "when", "exception", "perform", "call", "savepoint",
    "lock", "with", "goto", "then", "continue"));
  /** The maker's names of types and built-in functions, and PostgreSQL's. */
  private static final Map<String, String> WORDS = new HashMap<String, String>();
  static
  {
    String[] w = { "number", "numeric", "varchar2", "varchar", "nvarchar2", "varchar",
                   "pls_integer", "integer", "binary_integer", "integer", "date", "timestamp",
                   "long", "text", "clob", "text", "blob", "bytea",
                   "sysdate", "localtimestamp", "systimestamp", "current_timestamp",
                   "nvl", "coalesce" };
    for (int i = 0; i < w.length; i += 2)
      WORDS.put(w[i], w[i + 1]);
  }

  private final Connection conn;
  private final Connection physical;
  private final String body;
  private final List<String> names;
  /** The block calls an autonomous routine. */
  private final boolean autonomous;
  /** Per bind: the set call that binds it (method and arguments), or null. */
  private final Method[] setters;
  private final Object[][] setArgs;
  /** Per bind: the type it is registered with as an out parameter, or null. */
  private final Integer[] outTypes;
  private ResultSet row;
  private boolean closed;

  private PlsqlBlock(Connection conn, Connection physical, String body, List<String> names, boolean autonomous)
  {
    this.autonomous = autonomous;
    this.conn = conn;
    this.physical = physical;
    this.body = body;
    this.names = names;
    setters = new Method[names.size()];
    setArgs = new Object[names.size()][];
    outTypes = new Integer[names.size()];
  }

  /** True when the SQL is an anonymous block. */
  static boolean isBlock(String sql)
  {
    String s = sql.trim().toLowerCase();
    return s.matches("^(begin|declare)\\b[\\s\\S]*");
  }

  /** The callable statement for the block; conn is the connection as the caller sees it. */
  static OracleCallableStatement prepare(Connection conn, Connection physical, String sql)
    throws SQLException
  {
    List<String> names = new ArrayList<String>();
    String body = translate(sql, names, routines(physical));
    boolean autonomous = false;
    for (String routine : autonomy(physical).get(0))
      autonomous |= body.toLowerCase().matches("(?s).*\\b" + routine.replace(".", "\\.") + "\\s*\\(.*");
    return (OracleCallableStatement)Proxy.newProxyInstance(
      PlsqlBlock.class.getClassLoader(), new Class<?>[] { OracleCallableStatement.class },
      new PlsqlBlock(conn, physical, body, names, autonomous));
  }

  /** The autonomous routines (schema.name) and the settings named in the routines' sources. */
  private static List<Set<String>> autonomy(Connection physical) throws SQLException
  {
    synchronized (AUTONOMY)
    {
      List<Set<String>> a = AUTONOMY.get(physical);
      if (a != null)
        return a;
      a = Arrays.asList(new HashSet<String>(), new HashSet<String>());
      Statement st = physical.createStatement();
      try
      {
        ResultSet rs = st.executeQuery("select 0, n.nspname || '.' || p.proname"
          + " from pg_proc p join pg_namespace n on n.oid = p.pronamespace"
          + " where p.prosrc ~* 'pragma\\s+autonomous_transaction' union select 1,"
          + " (regexp_matches(prosrc, '(?:set_config|current_setting)\\(''(\\w+\\.\\w+)''', 'gi'))[1] from pg_proc");
        while (rs.next())
          a.get(rs.getInt(1)).add(rs.getString(2).toLowerCase());
      }
      finally
      {
        st.close();
      }
      AUTONOMY.put(physical, a);
      return a;
    }
  }

  /** Copies the values of the settings that the routines name from one connection to another. */
  private void copySettings(Connection from, Connection to) throws SQLException
  {
    Object[] settings = autonomy(physical).get(1).toArray();
    PreparedStatement get = from.prepareStatement("SELECT array_agg(coalesce(current_setting(n, true), '')"
      + " ORDER BY i) FROM unnest(CAST(? AS text[])) WITH ORDINALITY AS t(n, i)");
    PreparedStatement set = to.prepareStatement(
      "SELECT set_config(n, v, false) FROM unnest(CAST(? AS text[]), CAST(? AS text[])) AS t(n, v)");
    try
    {
      get.setArray(1, from.createArrayOf("text", settings));
      ResultSet rs = get.executeQuery();
      rs.next();
      set.setArray(1, to.createArrayOf("text", settings));
      set.setArray(2, rs.getArray(1));
      set.executeQuery();
    }
    finally
    {
      get.close();
      set.close();
    }
  }

  private static Map<String, String> routines(Connection physical) throws SQLException
  {
    synchronized (ROUTINES)
    {
      Map<String, String> r = ROUTINES.get(physical);
      if (r != null)
        return r;
      r = new HashMap<String, String>();
      Statement st = physical.createStatement();
      try
      {
        ResultSet rs = st.executeQuery(
          "select n.nspname || '.' || p.proname, p.prokind, p.pronargs"
          + " from pg_proc p join pg_namespace n on n.oid = p.pronamespace"
          + " where n.nspname not in ('pg_catalog', 'information_schema')");
        while (rs.next())
        {
          String kind = rs.getString(2) + (rs.getInt(3) == 0 ? "0" : "");
          // A procedure of the name wins (the calls are CALLs); a form without arguments is noted.
          String old = r.get(rs.getString(1));
          if (old != null)
            kind = (old.startsWith("p") || kind.startsWith("p") ? "p" : "f")
                   + (old.endsWith("0") || kind.endsWith("0") ? "0" : "");
          r.put(rs.getString(1), kind);
        }
      }
      finally
      {
        st.close();
      }
      ROUTINES.put(physical, r);
      return r;
    }
  }

  /**
   * The block as a PL/pgSQL body: binds become bind1..bindN (names gets their names in order),
   * the maker's type and function names PostgreSQL's, a procedure call a CALL (or a PERFORM of a
   * function; x := p(args) of a procedure p becomes CALL p(args, x): a function of the maker's
   * with out arguments is a procedure whose last argument is its result), a routine named
   * without parentheses a call with none, SELECT INTO a strict one, a forward GOTO an EXIT,
   * COMMIT a no-op (the call runs as one statement), as ROLLBACK is before a RAISE.
   */
  static String translate(String sql, List<String> names, Map<String, String> routines)
  {
    List<String> tokens = gotos(tokens(sql.trim()));
    StringBuilder sb = new StringBuilder(sql.length() + 32);
    boolean executable = false;
    boolean start = false;
    String first = "";
    // target := procedure(args); calls the procedure with the target as its last argument.
    int resultParen = -1;
    String resultTarget = null;
    // A package's variables are settings of the session named package.variable.
    Set<String> packages = new HashSet<String>();
    for (String r : routines.keySet())
      packages.add(r.substring(0, r.indexOf('.')));
    packages.remove("public");
    // The block's declared cursors: c%ROWTYPE is a record, c%NOTFOUND and c%FOUND the last FETCH's FOUND.
    Set<String> cursors = new HashSet<String>();
    int assignEnd = -1;
    for (int i = 0; i < tokens.size(); i++)
    {
      String t = tokens.get(i);
      char c = t.charAt(0);
      if (i == assignEnd)
      {
        sb.append(")::text, false)");
        assignEnd = -1;
      }
      if (i == resultParen)
      {
        sb.append(", ").append(resultTarget).append(')');
        resultParen = -1;
        continue;
      }
      if (start && executable && resultParen < 0
          && (Character.isJavaIdentifierStart(c) || c == ':' && t.length() > 1)
          && !KEYWORDS.contains(t.toLowerCase()))
      {
        int k = next(tokens, i + 1);
        if (k < tokens.size() && tokens.get(k).equals(":="))
        {
          int j = next(tokens, k + 1);
          StringBuilder name = new StringBuilder();
          while (j < tokens.size() && Character.isJavaIdentifierStart(tokens.get(j).charAt(0)))
          {
            name.append(tokens.get(j).toLowerCase());
            if (j + 1 < tokens.size() && tokens.get(j + 1).equals("."))
            {
              name.append('.');
              j += 2;
            }
            else
            {
              j++;
              break;
            }
          }
          String kind = routine(routines, name.toString());
          int close = j < tokens.size() && tokens.get(j).equals("(") ? matching(tokens, j) : -1;
          if (kind != null && kind.startsWith("p") && close > 0
              && next(tokens, close + 1) < tokens.size()
              && tokens.get(next(tokens, close + 1)).equals(";"))
          {
            if (c == ':')
            {
              String bind = t.substring(1).toLowerCase();
              if (!names.contains(bind))
                names.add(bind);
              resultTarget = "bind" + (names.indexOf(bind) + 1);
            }
            else
              resultTarget = t;
            sb.append("CALL ").append(name).append('(');
            resultParen = close;
            i = j;
            start = false;
            continue;
          }
        }
      }
      if (c == ':' && t.length() > 1 && t.charAt(1) != '=')
      {
        String name = t.substring(1).toLowerCase();
        if (!names.contains(name))
          names.add(name);
        sb.append("bind").append(names.indexOf(name) + 1);
        start = false;
        continue;
      }
      if (!Character.isJavaIdentifierStart(c))
      {
        if (!Character.isWhitespace(c) && !t.startsWith("--") && !t.startsWith("/*"))
          start = t.equals(";");
        sb.append(t);
        continue;
      }
      String lower = t.toLowerCase();
      if (lower.equals("begin"))
        executable = true;
      if (start && lower.equals("rollback") && next(tokens, i + 1) < tokens.size()
          && tokens.get(next(tokens, i + 1)).equals(";")
          && next(tokens, next(tokens, i + 1) + 1) < tokens.size()
          && tokens.get(next(tokens, next(tokens, i + 1) + 1)).equalsIgnoreCase("raise"))
      {
        // ROLLBACK; RAISE: the error ends the call, and the driver's savepoint undoes its work.
        sb.append("NULL");
        start = false;
        continue;
      }
      if (start)
        first = lower;
      int named = next(tokens, i + 1);
      int opening = next(tokens, named + 1);
      if (!executable && lower.equals("cursor") && opening < tokens.size()
          && Character.isJavaIdentifierStart(tokens.get(named).charAt(0))
          && (tokens.get(opening).equalsIgnoreCase("is") || tokens.get(opening).equals("(")))
      {
        // CURSOR c IS query (or c(arguments) IS): PL/pgSQL's c CURSOR IS query.
        i = named;
        cursors.add(tokens.get(i).toLowerCase());
        sb.append(tokens.get(i)).append(" CURSOR");
        continue;
      }
      String attribute = i + 2 < tokens.size() && tokens.get(i + 1).equals("%") && cursors.contains(lower)
        ? tokens.get(i + 2).toLowerCase() : "";
      if (attribute.equals("rowtype") || attribute.equals("notfound") || attribute.equals("found"))
      {
        sb.append(attribute.equals("rowtype") ? "record" : attribute.equals("found") ? "FOUND" : "NOT FOUND");
        i += 2;
        continue;
      }
      if (start && lower.equals("delete") && next(tokens, i + 1) < tokens.size()
          && !tokens.get(next(tokens, i + 1)).equalsIgnoreCase("from"))
      {
        // DELETE table: DELETE FROM table.
        sb.append(t).append(" FROM");
        start = false;
        continue;
      }
      if (lower.equals("into") && first.equals("select"))
      {
        // SELECT INTO finds exactly one row or raises NO_DATA_FOUND or TOO_MANY_ROWS.
        sb.append(t).append(" STRICT");
        first = "";
        continue;
      }
      if (start && executable && !KEYWORDS.contains(lower))
      {
        // A statement that begins with a name: a procedure call unless an assignment follows.
        StringBuilder name = new StringBuilder(lower);
        int j = i + 1;
        while (j + 1 < tokens.size() && tokens.get(j).equals(".")
               && Character.isJavaIdentifierStart(tokens.get(j + 1).charAt(0)))
        {
          name.append('.').append(tokens.get(j + 1).toLowerCase());
          j += 2;
        }
        int k = next(tokens, j);
        String after = k < tokens.size() ? tokens.get(k) : ";";
        if (after.equals(":=") && name.indexOf(".") > 0 && routine(routines, name.toString()) == null
            && packages.contains(lower))
        {
          assignEnd = k;
          while (assignEnd < tokens.size() && !tokens.get(assignEnd).equals(";"))
            assignEnd++;
          sb.append("PERFORM set_config('").append(name).append("', (");
          i = k;
          start = false;
          continue;
        }
        if (lower.equals("commit") && after.equals(";"))
        {
          sb.append("NULL");
          start = false;
          continue;
        }
        if (after.equals("(") || after.equals(";"))
        {
          String kind = routine(routines, name.toString());
          sb.append(kind != null && kind.startsWith("p") ? "CALL " : "PERFORM ");
          sb.append(name);
          if (after.equals(";"))
            sb.append("()");
          i = j - 1;
          start = false;
          continue;
        }
      }
      start = lower.equals("begin") || lower.equals("then") || lower.equals("else")
              || lower.equals("loop");
      if (i + 2 < tokens.size() && tokens.get(i + 1).equals(".")
          && Character.isJavaIdentifierStart(tokens.get(i + 2).charAt(0)))
      {
        // schema.routine without parentheses: a call with no arguments.
        String name = lower + "." + tokens.get(i + 2).toLowerCase();
        int k = next(tokens, i + 3);
        String kind = routines.get(name);
        if (kind != null && kind.endsWith("0") && (k >= tokens.size() || !tokens.get(k).equals("(")))
        {
          sb.append(name).append("()");
          i += 2;
          continue;
        }
        if (kind == null && packages.contains(lower) && (i == 0 || !tokens.get(i - 1).equals("."))
            && (k >= tokens.size() || !tokens.get(k).equals("(")))
        {
          sb.append("current_setting('").append(name).append("', true)");
          i += 2;
          continue;
        }
      }
      String w = (i == 0 || !tokens.get(i - 1).equals(".")) ? WORDS.get(lower) : null;
      if (lower.equals("rowid") && sb.toString().trim().toLowerCase().endsWith("select"))
        w = "ctid"; // SELECT rowid: the row's address
      sb.append(w != null ? w : t);
    }
    return sb.toString();
  }

  private static String routine(Map<String, String> routines, String name)
  {
    return routines.get(name.indexOf('.') < 0 ? "public." + name : name);
  }

  /**
   * PL/pgSQL has no GOTO: a forward GOTO to a label of an enclosing block becomes an EXIT of a
   * block that runs from that block's BEGIN up to the label.
   */
  private static List<String> gotos(List<String> t)
  {
    Set<String> targets = new HashSet<String>();
    for (int i = 0; i < t.size(); i++)
      if (t.get(i).equalsIgnoreCase("goto") && next(t, i + 1) < t.size())
        targets.add(t.get(next(t, i + 1)).toLowerCase());
    if (targets.isEmpty())
      return t;
    // Per BEGIN: the labels closing there, the last one first (it becomes the outer block).
    Map<Integer, List<String>> opens = new HashMap<Integer, List<String>>();
    Set<Integer> labels = new HashSet<Integer>();
    List<Integer> stack = new ArrayList<Integer>(); // BEGIN indexes; -1 for a CASE
    for (int i = 0; i < t.size(); i++)
    {
      String w = t.get(i).toLowerCase();
      if (w.equals("begin"))
        stack.add(Integer.valueOf(i));
      else if (w.equals("case"))
        stack.add(Integer.valueOf(-1));
      else if (w.equals("end") && !stack.isEmpty())
      {
        int k = next(t, i + 1);
        String after = k < t.size() ? t.get(k).toLowerCase() : "";
        if (!after.equals("if") && !after.equals("loop"))
          stack.remove(stack.size() - 1);
      }
      else if (w.equals("<") && i + 4 < t.size() && t.get(i + 1).equals("<")
               && t.get(i + 3).equals(">") && t.get(i + 4).equals(">")
               && targets.contains(t.get(i + 2).toLowerCase()))
      {
        for (int j = stack.size() - 1; j >= 0; j--)
          if (stack.get(j).intValue() >= 0)
          {
            List<String> l = opens.get(stack.get(j));
            if (l == null)
              opens.put(stack.get(j), l = new ArrayList<String>());
            l.add(0, t.get(i + 2).toLowerCase());
            labels.add(Integer.valueOf(i));
            break;
          }
      }
    }
    List<String> out = new ArrayList<String>(t.size() + 16);
    for (int i = 0; i < t.size(); i++)
    {
      if (labels.contains(Integer.valueOf(i)))
      {
        out.add("END");
        out.add(";");
        i += 4;
        continue;
      }
      out.add(t.get(i).equalsIgnoreCase("goto") ? "EXIT" : t.get(i));
      List<String> l = opens.get(Integer.valueOf(i));
      for (int j = 0; l != null && j < l.size(); j++)
      {
        out.add(" ");
        out.add("<<" + l.get(j) + ">>");
        out.add(" ");
        out.add("BEGIN");
      }
    }
    return out;
  }

  /** The index of the parenthesis that closes the one at i, or -1. */
  private static int matching(List<String> tokens, int i)
  {
    int depth = 0;
    for (int j = i; j < tokens.size(); j++)
    {
      if (tokens.get(j).equals("("))
        depth++;
      else if (tokens.get(j).equals(")") && --depth == 0)
        return j;
    }
    return -1;
  }

  /** The index of the first token from i that is not white space or a comment. */
  private static int next(List<String> tokens, int i)
  {
    while (i < tokens.size() && (Character.isWhitespace(tokens.get(i).charAt(0))
                                 || tokens.get(i).startsWith("--") || tokens.get(i).startsWith("/*")))
      i++;
    return i;
  }

  /** Words, binds (:name), quoted text, comments, white space and single marks (:= and => whole). */
  private static List<String> tokens(String s)
  {
    List<String> tokens = new ArrayList<String>();
    int len = s.length();
    int i = 0;
    while (i < len)
    {
      char c = s.charAt(i);
      int j = i + 1;
      if (c == '\'' || c == '"')
      {
        while (j < len && (s.charAt(j) != c || j + 1 < len && s.charAt(j + 1) == c && ++j > 0))
          j++;
        j = Math.min(j + 1, len);
      }
      else if (s.startsWith("--", i))
        j = s.indexOf('\n', i) < 0 ? len : s.indexOf('\n', i);
      else if (s.startsWith("/*", i))
        j = s.indexOf("*/", i) < 0 ? len : s.indexOf("*/", i) + 2;
      else if (Character.isWhitespace(c))
        while (j < len && Character.isWhitespace(s.charAt(j)))
          j++;
      else if (Character.isJavaIdentifierStart(c) || Character.isDigit(c)
               || c == ':' && j < len && Character.isJavaIdentifierPart(s.charAt(j)))
        while (j < len && (Character.isJavaIdentifierPart(s.charAt(j)) || s.charAt(j) == '#'))
          j++;
      else if ((c == ':' || c == '=') && j < len && s.charAt(j) == (c == ':' ? '=' : '>'))
        j++;
      tokens.add(s.substring(i, j));
      i = j;
    }
    return tokens;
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
      return body;
    }
    if (name.equals("getConnection"))
      return conn;
    if (name.equals("close"))
    {
      closed = true;
      row = null;
      return null;
    }
    if (name.equals("isClosed"))
      return Boolean.valueOf(closed);
    if (name.equals("unwrap") || name.equals("isWrapperFor"))
      return name.equals("unwrap") ? proxy : Boolean.valueOf(((Class<?>)args[0]).isInstance(proxy));
    if (name.equals("clearParameters"))
    {
      Arrays.fill(setters, null);
      return null;
    }
    if (name.startsWith("set") && n >= 2 && (args[0] instanceof Integer || args[0] instanceof String))
    {
      int i = index(args[0]);
      Method target = OraclePreparedStatement.class.getMethod(
        name.endsWith("AtName") ? name.substring(0, name.length() - 6) : name,
        name.endsWith("AtName") || args[0] instanceof String
          ? withIntFirst(m.getParameterTypes()) : m.getParameterTypes());
      setters[i] = target;
      setArgs[i] = args.clone();
      setArgs[i][0] = Integer.valueOf(1);
      return null;
    }
    if (name.equals("registerOutParameter") || name.equals("registerIndexTableOutParameter"))
    {
      int type = ((Integer)args[name.equals("registerOutParameter") ? 1 : 2]).intValue();
      outTypes[index(args[0])] = Integer.valueOf(name.equals("registerOutParameter") ? type : Types.ARRAY);
      return null;
    }
    if (name.equals("execute") || name.equals("executeUpdate") || name.equals("executeQuery"))
    {
      run();
      return name.equals("execute") ? (Object)Boolean.FALSE
             : name.equals("executeUpdate") ? (Object)Integer.valueOf(1) : null;
    }
    if (name.equals("getUpdateCount"))
      return Integer.valueOf(-1);
    if (name.equals("getMoreResults"))
      return Boolean.FALSE;
    if (name.equals("getResultSet") || name.equals("getWarnings"))
      return null;
    if (name.equals("wasNull"))
      return Boolean.valueOf(row.wasNull());
    if (name.startsWith("get") && n >= 1 && (args[0] instanceof Integer || args[0] instanceof String))
    {
      if (row == null)
        throw new SQLException("The block has not been executed");
      if (name.equals("getPlsqlIndexTable") || name.equals("getARRAY"))
      {
        java.sql.Array a = row.getArray(index(args[0]) + 1);
        return a == null ? null : name.equals("getARRAY")
          ? new oracle.sql.ARRAY(null, conn, a.getArray()) : a.getArray();
      }
      if (name.equals("getROWID"))
      {
        String s = row.getString(index(args[0]) + 1);
        return s == null ? null : new oracle.sql.ROWID(s.getBytes("UTF-8"));
      }
      if (name.equals("getCursor"))
        return row.getObject(index(args[0]) + 1);
      Method getter = OracleResultSet.class.getMethod(name, withIntFirst(m.getParameterTypes()));
      Object[] a = args.clone();
      a[0] = Integer.valueOf(index(args[0]) + 1);
      return call(getter, row, a);
    }
    // Hints and settings the driver's statement would take: nothing to do for a block.
    if (m.getReturnType() == void.class)
      return null;
    throw new SQLException(name + " is not supported for a block");
  }

  private static Class<?>[] withIntFirst(Class<?>[] types)
  {
    Class<?>[] t = types.clone();
    t[0] = int.class;
    return t;
  }

  private int index(Object o) throws SQLException
  {
    int i = o instanceof Integer ? ((Integer)o).intValue() - 1
            : names.indexOf(((String)o).toLowerCase().replaceFirst("^:", ""));
    if (i < 0 || i >= names.size())
      throw new SQLException("No bind " + o + " in the block");
    return i;
  }

  private static Object call(Method m, Object target, Object[] args) throws Throwable
  {
    try
    {
      return m.invoke(target, args);
    }
    catch (InvocationTargetException e)
    {
      throw e.getCause();
    }
  }

  private void run() throws Throwable
  {
    Connection side = autonomous && !physical.getAutoCommit() ? OracleDriver.reconnect(physical) : null;
    if (side == null)
    {
      run(conn, physical);
      return;
    }
    try
    {
      copySettings(physical, side);
      run(JdbcBridge.wrap(side), side);
      copySettings(side, physical);
    }
    finally
    {
      side.close();
    }
  }

  /** Makes the function for the binds' types (once per connection) and calls it. */
  private void run(Connection conn, Connection physical) throws Throwable
  {
    StringBuilder params = new StringBuilder();
    StringBuilder call = new StringBuilder();
    // PostgreSQL's routines take at most 100 arguments: a block of more binds takes them as one array, binds,
    // and its call of them all, in order, passes that array on (such a routine takes its arguments as one array)
    boolean packed = names.size() > 100;
    StringBuilder all = new StringBuilder("\\(\\s*bind1");
    for (int i = 0; i < names.size(); i++)
    {
      String type = outTypes[i] != null ? pgType(outTypes[i].intValue()) : pgType(setters[i], setArgs[i]);
      params.append(i == 0 ? "" : ", ").append("INOUT bind").append(i + 1).append(' ').append(type);
      call.append(i == 0 ? "" : ", ").append(packed ? "b[" + (i + 1) + "]" : "CAST(? AS " + type + ")");
      all.append(i == 0 ? "" : "\\s*,\\s*bind" + (i + 1));
    }
    // a function's value assigned from its call of the first binds in order: the routine takes them as that array and
    // gives back the array and the value (SELECT INTO both)
    String body = !packed ? this.body
      : this.body.replaceAll("(\\w+)\\s*:=\\s*([\\w.]+)\\s*\\(\\s*bind1(\\s*,\\s*bind\\d+)*\\s*\\)", "SELECT * INTO binds, $1 FROM $2(binds)")
      .replaceAll(all + "\\s*\\)", "(binds)").replaceAll("\\bbind(\\d+)\\b", "binds[$1]");
    if (packed)
      params.replace(0, params.length(), "INOUT binds varchar[]");
    String signature = params + "\n" + body;
    String fn = "pg_temp.plsql_" + Integer.toHexString(signature.hashCode()).replace('-', 'm')
                + "_" + signature.length();
    Set<String> made;
    synchronized (MADE)
    {
      made = MADE.get(physical);
      if (made == null)
        MADE.put(physical, made = new HashSet<String>());
    }
    boolean auto = physical.getAutoCommit();
    if (!auto || !made.contains(fn))
    {
      Statement st = physical.createStatement();
      try
      {
        st.execute("CREATE OR REPLACE FUNCTION " + fn + "(" + params + ")"
                   + (names.isEmpty() ? " RETURNS void" : "") + " AS $plsql$\n" + body
                   + "\n$plsql$ LANGUAGE plpgsql");
      }
      finally
      {
        st.close();
      }
      if (auto)
        made.add(fn);
    }
    PreparedStatement ps = conn.prepareStatement(
      names.isEmpty() ? "SELECT " + fn + "()" : packed ? "SELECT " + call + " FROM " + fn + "(CAST(? AS varchar[])) AS f(b)"
      : "SELECT * FROM " + fn + "(" + call + ")");
    String[] values = new String[packed ? names.size() : 0];
    for (int i = 0; i < values.length; i++)
      values[i] = setters[i] == null || setters[i].getName().equals("setNull") || setArgs[i][1] == null ? null
                  : String.valueOf(setArgs[i][1]);
    if (packed)
      ps.setArray(1, physical.createArrayOf("varchar", values));
    for (int i = 0; i < names.size() && !packed; i++)
    {
      if (setters[i] == null)
        ps.setNull(i + 1, outTypes[i] != null ? jdbcType(outTypes[i].intValue()) : Types.VARCHAR);
      else
      {
        Object[] a = setArgs[i].clone();
        a[0] = Integer.valueOf(i + 1);
        call(setters[i], ps, a);
      }
    }
    ResultSet rs = ps.executeQuery();
    rs.next();
    row = rs;
  }

  private static int jdbcType(int type)
  {
    return type == Types.REF_CURSOR || type == Types.ARRAY ? Types.OTHER : type;
  }

  /** PostgreSQL's type for an out parameter registered as type. */
  private static String pgType(int type)
  {
    switch (type)
    {
      case Types.INTEGER:
      case Types.SMALLINT:
      case Types.TINYINT:
        return "integer";
      case Types.BIGINT:
        return "bigint";
      case Types.NUMERIC:
      case Types.DECIMAL:
      case Types.FLOAT:
      case Types.REAL:
      case Types.DOUBLE:
        return "numeric";
      case Types.DATE:
      case Types.TIMESTAMP:
        return "timestamp";
      case Types.TIME:
        return "time";
      case Types.BOOLEAN:
      case Types.BIT:
        return "boolean";
      case Types.BLOB:
      case Types.BINARY:
      case Types.VARBINARY:
      case Types.LONGVARBINARY:
        return "bytea";
      case Types.REF_CURSOR:
        return "refcursor";
      case Types.ARRAY:
        return "text[]";
      default:
        return "varchar";
    }
  }

  /** PostgreSQL's type for a bind set by the setter with these arguments. */
  private static String pgType(Method setter, Object[] args)
  {
    if (setter == null)
      return "varchar";
    String s = setter.getName();
    if (s.equals("setNull"))
      return pgType(((Integer)args[1]).intValue());
    if (s.equals("setObject"))
    {
      Object o = args[1];
      if (args.length > 2 && args[2] instanceof Integer)
        return pgType(((Integer)args[2]).intValue());
      return o instanceof Integer || o instanceof Short ? "integer" : o instanceof Long ? "bigint"
           : o instanceof Number ? "numeric" : o instanceof java.util.Date ? "timestamp"
           : o instanceof Boolean ? "boolean" : o instanceof byte[] ? "bytea" : "varchar";
    }
    if (s.equals("setInt") || s.equals("setShort") || s.equals("setByte"))
      return "integer";
    if (s.equals("setLong"))
      return "bigint";
    if (s.equals("setBigDecimal") || s.equals("setNUMBER") || s.equals("setDouble")
        || s.equals("setFloat"))
      return "numeric";
    if (s.equals("setDate") || s.equals("setTimestamp") || s.equals("setDATE"))
      return "timestamp";
    if (s.equals("setTime"))
      return "time";
    if (s.equals("setBoolean"))
      return "boolean";
    if (s.equals("setBytes") || s.equals("setBLOB") || s.equals("setBlob")
        || s.equals("setBinaryStream"))
      return "bytea";
    if (s.equals("setARRAY") || s.equals("setArray"))
      return "text[]";
    return "varchar";
  }
}
