/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OADiagnostics;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.QueryControl;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.expression.ValueExpression;
import oracle.apps.fnd.framework.OAFwkConstants;

/** An application module of a page: view objects and nested modules over the page's transaction. */
public class OAApplicationModuleImpl extends ApplicationModuleImpl implements OAApplicationModule
{
  private final Map<String, Object> transientValues = new HashMap<String, Object>();
  private String cookie;

  public OAApplicationModuleImpl()
  {
  }

  public OADBTransaction getOADBTransaction()
  {
    return (OADBTransaction)getDBTransaction();
  }

  protected ViewObjectImpl createDefaultViewObject()
  {
    return new OAViewObjectImpl();
  }

  /** A value kept on the transaction under that name. */
  public Object getValue(String name)
  {
    return getOADBTransaction().getValue(name);
  }

  public void putValue(String name, Object value)
  {
    getOADBTransaction().putValue(name, value);
  }

  public void removeValue(String name)
  {
    getOADBTransaction().removeValue(name);
  }

  public Object getTransientValue(String name)
  {
    return transientValues.get(name);
  }

  public void putTransientValue(String name, Object value)
  {
    transientValues.put(name, value);
  }

  public void removeTransientValue(String name)
  {
    transientValues.remove(name);
  }

  public String getCookie()
  {
    return cookie;
  }

  public void setCookie(String cookie)
  {
    this.cookie = cookie;
  }

  public void resetCookie(String cookie)
  {
    this.cookie = cookie;
  }

  /** Logs that a tester was asked for; the testers of the framework are not part of this stand-in. */
  public static void launchTester(String packageName, String configName)
  {
    OADiagnostics.write("launchTester", "tester " + packageName + " " + configName, OAFwkConstants.STATEMENT);
  }

  /** Makes a view object of a definition built at run time. */
  public oracle.jbo.ViewObject createViewObject(String voName, OAViewDef def)
  {
    OAViewDefImpl d = (OAViewDefImpl)def;
    oracle.jbo.ViewObject vo = d.getViewObjectClass() == null ? null : createViewObject(voName, stripImpl(d.getViewObjectClass()));
    if (vo == null)
      vo = createViewObjectFromQueryStmt(voName, d.getQuery());
    else
      vo.setQuery(d.getQuery());
    return vo;
  }

  private static String stripImpl(String cn)
  {
    return cn.endsWith("Impl") ? cn.substring(0, cn.length() - 4) : cn;
  }

  /**
   * Queries the view object of that name, narrowed by the criteria's expression filter (each
   * value expression on an attribute: "=", "<>", "Like", "LikeIgnoreCase"), and answers a data
   * object holding, under that name, one data object per row: of the class of that name beside
   * the service interface that this module implements, else one that reads the row.
   */
  public DataObject queryDataSource(String dataSourceName, DataCriteria criteria, QueryControl control)
  {
    ViewObject vo = findViewObject(dataSourceName);
    if (vo == null)
      throw new oracle.apps.fnd.framework.OAException("FND", "FND_SERVICE_NO_DATA_SOURCE");
    vo.setWhereClause(null);
    vo.setWhereClauseParams(null);
    DataObject filter = criteria == null ? null : criteria.getFilter();
    if (filter instanceof ExpressionFilter)
    {
      StringBuilder where = new StringBuilder();
      List<Object> params = new ArrayList<Object>();
      for (Object o : ((ExpressionFilter)filter).getExpressions())
      {
        if (!(o instanceof ValueExpression))
          continue;
        ValueExpression e = (ValueExpression)o;
        AttributeDef a = vo.findAttributeDef(e.getAttribute());
        String column = a != null && a.getColumnName() != null ? a.getColumnName() : e.getAttribute();
        String op = e.getOperator();
        if (where.length() > 0)
          where.append(" AND ");
        if ("LikeIgnoreCase".equalsIgnoreCase(op))
          where.append("UPPER(").append(column).append(") LIKE UPPER(:").append(params.size() + 1).append(')');
        else
          where.append(column).append("Like".equalsIgnoreCase(op) ? " LIKE " : "<>".equals(op) ? " <> " : " = ")
               .append(':').append(params.size() + 1);
        params.add(e.getValue());
      }
      if (where.length() > 0)
      {
        vo.setWhereClause(where.toString());
        vo.setWhereClauseParams(params.toArray());
      }
    }
    vo.executeQuery();
    Class<?> type = dataObjectClass(dataSourceName);
    List<DataObject> rows = new ArrayList<DataObject>();
    vo.reset();
    while (vo.hasNext())
      rows.add(toDataObject(vo.next(), vo, type));
    MapDataObject result = new MapDataObject(null);
    result.set(dataSourceName, rows);
    return result;
  }

  private Class<?> dataObjectClass(String name)
  {
    for (Class<?> i : getClass().getInterfaces())
    {
      try
      {
        Class<?> c = Class.forName(i.getPackage().getName() + "." + name);
        if (DataObject.class.isAssignableFrom(c))
          return c;
      }
      catch (ClassNotFoundException e)
      {
        // none of that name beside this interface
      }
    }
    return null;
  }

  private static DataObject toDataObject(Row row, ViewObject vo, Class<?> type)
  {
    if (type == null)
      return new MapDataObject(row);
    try
    {
      DataObject d = (DataObject)type.newInstance();
      for (AttributeDef a : vo.getAttributeDefs())
      {
        try
        {
          d.set(a.getName(), row.getAttribute(a.getName()));
        }
        catch (IllegalArgumentException e)
        {
          // the data object has no such property
        }
      }
      return d;
    }
    catch (ReflectiveOperationException e)
    {
      throw new oracle.apps.fnd.framework.OAException(e.getMessage());
    }
  }

  /** A data object of named values, read from a row when it has one. */
  private static class MapDataObject implements DataObject
  {
    private final Map<String, Object> values = new HashMap<String, Object>();
    private final Row row;

    MapDataObject(Row row)
    {
      this.row = row;
    }

    public Object get(String name)
    {
      return row != null && !values.containsKey(name) ? row.getAttribute(name) : values.get(name);
    }

    public void set(String name, Object value)
    {
      values.put(name, value);
    }
  }
}
