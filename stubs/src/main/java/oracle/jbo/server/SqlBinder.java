/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Map;

import oracle.jbo.domain.NullValue;

/** Turns the :1, :2 and :name bind markers of the code's SQL into JDBC parameters. */
final class SqlBinder
{
  private SqlBinder()
  {
  }

  static PreparedStatement prepare(Connection conn, String sql, Object[] params, Map<String, Object> named,
                                   List<Object> extra) throws SQLException
  {
    StringBuilder out = new StringBuilder();
    java.util.ArrayList<Object> values = new java.util.ArrayList<Object>();
    int n = sql.length();
    int positional = 0;
    for (int i = 0; i < n; i++)
    {
      char c = sql.charAt(i);
      if (c == '\'')
      {
        int j = sql.indexOf('\'', i + 1);
        while (j > 0 && j + 1 < n && sql.charAt(j + 1) == '\'')
          j = sql.indexOf('\'', j + 2);
        j = j < 0 ? n - 1 : j;
        out.append(sql, i, j + 1);
        i = j;
      }
      else if (c == '?')
      {
        out.append('?');
        values.add(param(params, positional++));
      }
      else if (c == ':' && i + 1 < n && (i == 0 || sql.charAt(i - 1) != ':') && sql.charAt(i + 1) != '='
               && (Character.isLetterOrDigit(sql.charAt(i + 1)) || sql.charAt(i + 1) == '_'))
      {
        int j = i + 1;
        // a numbered bind is its digits (":1and" is :1 then and)
        boolean numbered = Character.isDigit(sql.charAt(j));
        while (j < n && (numbered ? Character.isDigit(sql.charAt(j))
                         : Character.isLetterOrDigit(sql.charAt(j)) || sql.charAt(j) == '_'))
          j++;
        String bind = sql.substring(i + 1, j);
        out.append(j < n && Character.isLetterOrDigit(sql.charAt(j)) ? "? " : "?");
        if (Character.isDigit(bind.charAt(0)))
          values.add(param(params, Integer.parseInt(bind) - 1));
        else if (named != null && named.containsKey(bind))
          values.add(named.get(bind));
        else
          values.add(param(params, positional++));
        i = j - 1;
      }
      else
        out.append(c);
    }
    if (extra != null)
      values.addAll(extra);
    PreparedStatement ps = conn.prepareStatement(out.toString());
    for (int i = 0; i < values.size(); i++)
    {
      Object v = AttributeDefImpl.toJdbc(values.get(i));
      if (v instanceof NullValue)
        ps.setNull(i + 1, ((NullValue)v).getSQLType());
      else if (v == null)
        ps.setNull(i + 1, Types.NULL);
      else
        ps.setObject(i + 1, v);
    }
    return ps;
  }

  private static Object param(Object[] params, int i)
  {
    return params != null && i >= 0 && i < params.length ? params[i] : null;
  }
}
