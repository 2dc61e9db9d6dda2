/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.List;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.jbo.AttributeDef;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

/** A view object of a page. */
public class OAViewObjectImpl extends ViewObjectImpl implements OAViewObject
{
  public OAViewObjectImpl()
  {
  }

  protected ViewRowImpl createDefaultRow()
  {
    return new OAViewRowImpl();
  }

  public OADBTransaction getOADBTransaction()
  {
    return (OADBTransaction)getDBTransaction();
  }

  /**
   * Restricts the query to the rows whose attributes match the given values, one condition an
   * entry: LIKE where the value holds a wildcard, = otherwise, bound after the parameters already
   * set. An empty dictionary clears the where clause.
   */
  public void initQuery(Dictionary values)
  {
    StringBuilder where = new StringBuilder();
    List<Object> params = new ArrayList<Object>(java.util.Arrays.asList(getWhereClauseParams()));
    for (Enumeration e = values.keys(); e.hasMoreElements();)
    {
      String name = (String)e.nextElement();
      Object value = values.get(name);
      AttributeDef a = findAttributeDef(name);
      String column = a != null ? a.getColumnName() : columnOf(name);
      if (where.length() > 0)
        where.append(" AND ");
      where.append(column);
      where.append(value instanceof String && ((String)value).indexOf('%') >= 0 ? " LIKE :" : " = :");
      params.add(value);
      where.append(params.size());
    }
    setWhereClause(where.length() == 0 ? null : where.toString());
    setWhereClauseParams(params.isEmpty() ? null : params.toArray());
  }

  /** The column of an attribute not yet fetched: ProfileOptionName becomes PROFILE_OPTION_NAME. */
  private static String columnOf(String attribute)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < attribute.length(); i++)
    {
      char c = attribute.charAt(i);
      if (i > 0 && Character.isUpperCase(c))
        sb.append('_');
      sb.append(Character.toUpperCase(c));
    }
    return sb.toString();
  }
}
