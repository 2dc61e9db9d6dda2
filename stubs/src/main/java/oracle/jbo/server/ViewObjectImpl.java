/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.VariableManager;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.ViewObject;

/**
 * A view object: it runs the SQL of its definition, or what the code sets with setQuery, narrowed by
 * the where clause and bound with the where clause parameters, on its transaction's connection, and
 * holds the rows it fetched or that the code inserted, with a current row.
 */
public class ViewObjectImpl implements ViewObject
{
  private String name;
  private ApplicationModule am;
  private ViewDefImpl def;
  private String query;
  private String whereClause;
  private String orderByClause;
  private final List<Object> params = new ArrayList<Object>();
  private final Map<String, Object> namedParams = new HashMap<String, Object>();
  private int maxFetchSize = -1;
  private final List<ViewRowImpl> rows = new ArrayList<ViewRowImpl>();
  private final Map<String, RowSetIterator> iterators = new HashMap<String, RowSetIterator>();
  private int current = -1;
  private int rangeStart;
  private int rangeSize = -1;
  private boolean executed;
  private boolean prepared;
  private boolean associationConsistent;
  private boolean rowClassChecked;
  /** The master whose current row this view object's rows follow, through the link, and the values they follow. */
  private ViewObjectImpl master;
  private ViewLinkDefImpl link;
  private Object[] followed;
  /** The where clause and parameters of the last query. */
  private String queriedWhere;
  private Object[] queriedParams;

  public ViewObjectImpl()
  {
  }

  /** Binds this view object to its application module under its instance name. */
  public void init(String name, ApplicationModule am, ViewDefImpl def)
  {
    this.name = name;
    this.am = am;
    this.def = def;
  }

  public ViewDefImpl getViewDef()
  {
    if (def == null)
    {
      String cn = getClass().getName();
      def = cn.endsWith("Impl") && getClass() != ViewObjectImpl.class && !cn.startsWith("oracle.apps.fnd.framework.")
        ? ViewDefImpl.findDefObject(cn.substring(0, cn.length() - 4)) : new ViewDefImpl();
    }
    if (!rowClassChecked)
    {
      rowClassChecked = true;
      def.addAttributesFromConstants(createRowObject().getClass());
    }
    return def;
  }

  public ViewDefImpl getDef()
  {
    return getViewDef();
  }

  public String getName()
  {
    return name;
  }

  public String getFullName()
  {
    return am == null ? name : am.getFullName() + "." + name;
  }

  public String getDefName()
  {
    return getViewDef().getName();
  }

  public ApplicationModule getApplicationModule()
  {
    return am;
  }

  public ApplicationModule getRootApplicationModule()
  {
    return am == null ? null : am.getRootApplicationModule();
  }

  public DBTransaction getDBTransaction()
  {
    return am == null ? null : (DBTransaction)am.getTransaction();
  }

  public String getQuery()
  {
    return query != null ? query : getViewDef().getQuery();
  }

  public void setQuery(String query)
  {
    this.query = query;
  }

  public String getWhereClause()
  {
    return whereClause;
  }

  public void setWhereClause(String where)
  {
    whereClause = where == null || where.trim().length() == 0 ? null : where;
  }

  public void addWhereClause(String where)
  {
    setWhereClause(whereClause == null ? where : "(" + whereClause + ") AND (" + where + ")");
  }

  public String getOrderByClause()
  {
    return orderByClause;
  }

  public void setOrderByClause(String orderBy)
  {
    orderByClause = orderBy;
  }

  public void setWhereClauseParam(int index, Object value)
  {
    while (params.size() <= index)
      params.add(null);
    params.set(index, value);
  }

  public void setWhereClauseParams(Object[] values)
  {
    params.clear();
    if (values != null)
      for (Object v : values)
        params.add(v);
  }

  public Object[] getWhereClauseParams()
  {
    return params.toArray();
  }

  public void setNamedWhereClauseParam(String name, Object value)
  {
    namedParams.put(name, value);
  }

  public int getMaxFetchSize()
  {
    return maxFetchSize;
  }

  public void setMaxFetchSize(int size)
  {
    maxFetchSize = size;
  }

  /** The statement that executeQuery runs. */
  protected String buildQuery()
  {
    String q = getQuery();
    if (q == null)
      return null;
    if (whereClause == null && orderByClause == null)
      return q;
    if (getViewDef().fromClauses)
    {
      // the clauses' own query, whose table aliases the where clause may name
      int o = q.lastIndexOf(" ORDER BY ");
      String head = o < 0 ? q : q.substring(0, o);
      if (whereClause != null)
        head += (head.contains(" WHERE ") ? " AND (" : " WHERE (") + whereClause + ")";
      return head + (orderByClause != null ? " ORDER BY " + orderByClause : o < 0 ? "" : q.substring(o));
    }
    StringBuilder sb = new StringBuilder("SELECT * FROM (").append(q).append(") QRSLT");
    if (whereClause != null)
      sb.append(" WHERE ").append(whereClause);
    if (orderByClause != null)
      sb.append(" ORDER BY ").append(orderByClause);
    return sb.toString();
  }

  public void executeQuery()
  {
    rows.clear();
    current = -1;
    executed = true;
    prepared = true;
    executeQueryForCollection(null, params.toArray(), params.size());
    queriedWhere = whereClause;
    queriedParams = params.toArray();
    if (master == null)
      return;
    // a detail keeps the rows whose link attributes hold the master's current row's values
    followed = masterValues();
    for (java.util.Iterator<ViewRowImpl> it = rows.iterator(); it.hasNext();)
    {
      ViewRowImpl r = it.next();
      for (int i = 0; i < followed.length; i++)
        if (followed[i] == null || !String.valueOf(followed[i]).equals(String.valueOf(r.getAttribute(link.destinationAttributes.get(i)))))
        {
          it.remove();
          break;
        }
    }
  }

  void setMaster(ViewObjectImpl master, ViewLinkDefImpl link)
  {
    this.master = master;
    this.link = link;
  }

  /** The values of the link's source attributes in the master's current row (nulls without one). */
  private Object[] masterValues()
  {
    Row r = master.getCurrentRow();
    Object[] v = new Object[link.sourceAttributes.size()];
    for (int i = 0; r != null && i < v.length; i++)
      v[i] = r.getAttribute(link.sourceAttributes.get(i));
    return v;
  }

  /**
   * Fetches the rows of the query with the where-clause parameters bound at that moment (a
   * subclass may bind them before it calls this).
   */
  public void executeQueryForCollection(Object qc, Object[] bindParams, int noUserParams)
  {
    String sql = buildQuery();
    if (sql == null || maxFetchSize == 0)
      return;
    DBTransactionImpl txn = (DBTransactionImpl)getDBTransaction();
    try
    {
      // the rows' entities know their table's key before a row is looked up by it
      for (String en : getViewDef().entityNames)
        EntityDefImpl.findDefObject(en).resolveColumns(txn.getConnection());
      PreparedStatement ps = SqlBinder.prepare(txn.getConnection(), sql, params.toArray(), namedParams, null);
      try
      {
        ResultSet rs = ps.executeQuery();
        ResultSetMetaData md = rs.getMetaData();
        int n = md.getColumnCount();
        int[] index = new int[n + 1];
        boolean[] clob = new boolean[n + 1];
        ViewDefImpl d = getViewDef();
        for (int c = 1; c <= n; c++)
        {
          String col = md.getColumnLabel(c);
          AttributeDefImpl a = d.findAttributeDef(col);
          if (a == null)
          {
            a = d.ensureAttribute(AttributeDefImpl.nameOfColumn(col), col);
            a.setSQLType(md.getColumnType(c));
          }
          index[c] = a.getIndex();
          clob[c] = a.getJavaType() == oracle.jbo.domain.ClobDomain.class;
        }
        // the transaction's entities of the rows' definitions, by key, which the rows fetched share
        List<Map<Key, EntityImpl>> cached = new ArrayList<Map<Key, EntityImpl>>();
        for (String en : getViewDef().entityNames)
          cached.add(EntityDefImpl.findDefObject(en).cachedByKey(txn));
        while (rs.next() && (maxFetchSize < 0 || rows.size() < maxFetchSize))
        {
          ViewRowImpl r = newRow();
          for (int c = 1; c <= n; c++)
          {
            Object v = AttributeDefImpl.toDomain(rs.getObject(c));
            r.populateAttribute(index[c], clob[c] && v instanceof String ? new oracle.jbo.domain.ClobDomain((String)v) : v);
          }
          r.setRowStatus(Row.STATUS_UNMODIFIED);
          bindEntities(r, cached);
          rows.add(r);
        }
      }
      finally
      {
        ps.close();
      }
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
  }

  private void ensureExecuted()
  {
    // a detail whose master moved to another row queries again
    if (master != null && executed && followed != null && !java.util.Arrays.equals(followed, masterValues()))
      clearCache();
    // one whose where clause or parameters changed since its query queries again
    if (executed && queriedParams != null
        && (!java.util.Objects.equals(queriedWhere, whereClause) || !java.util.Arrays.equals(queriedParams, params.toArray())))
      clearCache();
    if (!executed && getQuery() != null)
      executeQuery();
  }

  /** The row class of this view object: FooVOImpl has FooVORowImpl beside it. */
  protected ViewRowImpl createRowObject()
  {
    // a definition without a class of its own may still have a row class beside its XML
    String cn = getClass().getName().startsWith("oracle.apps.fnd.framework.server.") && getViewDef() != null
      && getViewDef().getFullName() != null ? getViewDef().getFullName() + "Impl" : getClass().getName();
    if (cn.endsWith("Impl"))
    {
      try
      {
        Class c = Class.forName(cn.substring(0, cn.length() - 4) + "RowImpl", true, getClass().getClassLoader());
        if (ViewRowImpl.class.isAssignableFrom(c))
          return (ViewRowImpl)c.newInstance();
      }
      catch (ClassNotFoundException e)
      {
        // no row class of its own
      }
      catch (InstantiationException e)
      {
        throw new JboException(e);
      }
      catch (IllegalAccessException e)
      {
        throw new JboException(e);
      }
    }
    return createDefaultRow();
  }

  /** The row of a view object that has no row class of its own. */
  protected ViewRowImpl createDefaultRow()
  {
    return new ViewRowImpl();
  }

  private ViewRowImpl newRow()
  {
    ViewRowImpl r = createRowObject();
    r.init(this);
    return r;
  }

  /** Binds a new row (cached null) or a fetched one to its entities. */
  private void bindEntities(ViewRowImpl r, List<Map<Key, EntityImpl>> cached)
  {
    for (int u = 0; u < getViewDef().entityNames.size(); u++)
    {
      EntityImpl e = EntityDefImpl.findDefObject(getViewDef().entityNames.get(u)).createInstance(getDBTransaction());
      if (cached == null)
      {
        e.create(null);
        // a new row is posted once an attribute is set on it, past its entity's defaults
        e.setNewRowState(Row.STATUS_INITIALIZED);
        // what the entity's create set, such as its key from a sequence, shows in the row
        for (AttributeDefImpl a : e.getEntityDef().getAttributeDefImpls())
        {
          int vi = getViewDef().getAttributeIndexOf(a.getName());
          if (vi >= 0 && e.getAttributeInternal(a.getIndex()) != null)
            r.populateAttribute(vi, e.getAttributeInternal(a.getIndex()));
        }
        e.addRow(r);
      }
      else
      {
        for (AttributeDefImpl a : e.getEntityDef().getAttributeDefImpls())
        {
          int vi = getViewDef().getAttributeIndexOf(a.getName());
          if (vi >= 0)
            e.populateAttribute(a.getIndex(), r.getAttributeInternal(vi));
        }
        Key k = e.getPrimaryKey();
        EntityImpl c = cached.get(u).get(k);
        if (c != null)
        {
          // the row shows the cached entity of its key: its changes, and it takes the values read
          for (AttributeDefImpl a : c.getEntityDef().getAttributeDefImpls())
          {
            int vi = getViewDef().getAttributeIndexOf(a.getName());
            if (vi >= 0 && c.isAttributeChanged(a.getIndex()))
              r.populateAttribute(vi, c.getAttributeInternal(a.getIndex()));
            else if (vi >= 0)
              c.populateAttribute(a.getIndex(), r.getAttributeInternal(vi));
          }
          c.addRow(r);
          e = c;
        }
        else
        {
          e.fetched(r);
          // a row of a whole key joins its definition's cache in the transaction
          if (k.getAttributeCount() > 0 && !java.util.Arrays.asList(k.getAttributeValues()).contains(null))
          {
            ((DBTransactionImpl)getDBTransaction()).entities.add(e);
            cached.get(u).put(k, e);
          }
        }
      }
      r.addEntity(e);
    }
  }

  public Row createRow()
  {
    ViewRowImpl r = newRow();
    bindEntities(r, null);
    r.create(null);
    // a detail's new row takes its master's values of the link's attributes
    for (int i = 0; master != null && master.getCurrentRow() != null && i < link.destinationAttributes.size(); i++)
      r.setAttribute(link.destinationAttributes.get(i), master.getCurrentRow().getAttribute(link.sourceAttributes.get(i)));
    return r;
  }

  public Row createAndInitRow(AttributeList values)
  {
    Row r = createRow();
    if (values != null)
      for (String n : values.getAttributeNames())
        r.setAttribute(n, values.getAttribute(n));
    return r;
  }

  /** Inserts the row before the current row (at the end after last() and next()) and makes it current. */
  public void insertRow(Row row)
  {
    executed = true;
    int at = current < 0 ? 0 : Math.min(current, rows.size());
    rows.add(at, (ViewRowImpl)row);
    current = at;
  }

  public void insertRowAtRangeIndex(int index, Row row)
  {
    insertRowAt(rangeStart + index, row);
  }

  public void insertRowAt(int index, Row row)
  {
    executed = true;
    int at = Math.max(0, Math.min(index, rows.size()));
    rows.add(at, (ViewRowImpl)row);
    current = at;
  }

  void removeRowObject(ViewRowImpl r)
  {
    int i = rows.indexOf(r);
    if (i >= 0)
    {
      rows.remove(i);
      // the iterator stays before the row that followed a removed current row, the first one's too
      if (current >= i)
        current--;
      if (current >= rows.size())
        current = rows.size() - 1;
    }
  }

  public void removeCurrentRow()
  {
    Row r = getCurrentRow();
    if (r != null)
      r.remove();
  }

  public Row first()
  {
    ensureExecuted();
    current = 0;
    return rows.isEmpty() ? null : rows.get(0);
  }

  public Row next()
  {
    ensureExecuted();
    if (current < rows.size())
      current++;
    return current < rows.size() ? rows.get(current) : null;
  }

  public Row previous()
  {
    ensureExecuted();
    if (current >= 0)
      current--;
    return current >= 0 && current < rows.size() ? rows.get(current) : null;
  }

  public Row last()
  {
    ensureExecuted();
    current = rows.size() - 1;
    return current >= 0 ? rows.get(current) : null;
  }

  public boolean hasNext()
  {
    ensureExecuted();
    return current + 1 < rows.size();
  }

  public void reset()
  {
    current = -1;
  }

  public int getRowCount()
  {
    ensureExecuted();
    return rows.size();
  }

  public int getFetchedRowCount()
  {
    return rows.size();
  }

  public long getEstimatedRowCount()
  {
    return getRowCount();
  }

  public Row getCurrentRow()
  {
    return current >= 0 && current < rows.size() ? rows.get(current) : null;
  }

  public boolean setCurrentRow(Row row)
  {
    int i = rows.indexOf(row);
    if (i < 0)
      return false;
    current = i;
    return true;
  }

  public boolean setCurrentRowAtRangeIndex(int index)
  {
    ensureExecuted();
    int i = rangeStart + index;
    if (i < 0 || i >= rows.size())
      return false;
    current = i;
    return true;
  }

  public Row getRowAtRangeIndex(int index)
  {
    ensureExecuted();
    int i = rangeStart + index;
    return i >= 0 && i < rows.size() ? rows.get(i) : null;
  }

  public Row[] getAllRowsInRange()
  {
    ensureExecuted();
    int end = rangeSize < 0 ? rows.size() : Math.min(rows.size(), rangeStart + rangeSize);
    List<ViewRowImpl> r = rangeStart < end ? rows.subList(rangeStart, end) : new ArrayList<ViewRowImpl>();
    return r.toArray(new Row[r.size()]);
  }

  public int getRowCountInRange()
  {
    return getAllRowsInRange().length;
  }

  public int getRangeSize()
  {
    return rangeSize;
  }

  public int setRangeSize(int size)
  {
    rangeSize = size;
    return size;
  }

  public int getRangeStart()
  {
    return rangeStart;
  }

  public int setRangeStart(int start)
  {
    rangeStart = Math.max(0, start);
    return rangeStart;
  }

  public Row[] findByKey(Key key, int maxRows)
  {
    ensureExecuted();
    List<Row> r = new ArrayList<Row>();
    for (ViewRowImpl row : rows)
      if (key.equals(row.getKey()) && (maxRows < 0 || r.size() < maxRows))
        r.add(row);
    return r.toArray(new Row[r.size()]);
  }

  public Row getRow(Key key)
  {
    Row[] r = findByKey(key, 1);
    return r.length == 0 ? null : r[0];
  }

  public Key createKey(AttributeList values)
  {
    return new Key(values.getAttributeValues());
  }

  public Row[] getFilteredRows(String attrName, Object value)
  {
    ensureExecuted();
    List<Row> r = new ArrayList<Row>();
    for (ViewRowImpl row : rows)
    {
      Object v = row.getAttribute(attrName);
      if (v == null ? value == null : value != null && (v.equals(value) || v.toString().equals(value.toString())))
        r.add(row);
    }
    return r.toArray(new Row[r.size()]);
  }

  public Row getFirstFilteredRow(String attrName, Object value)
  {
    Row[] r = getFilteredRows(attrName, value);
    return r.length == 0 ? null : r[0];
  }

  public void clearCache()
  {
    rows.clear();
    current = -1;
    executed = false;
  }

  void requeryAfterPost(java.util.Collection<EntityImpl> posted)
  {
    boolean over = false;
    for (EntityImpl e : posted)
    {
      over |= getViewDef().entityNames.contains(e.getEntityDef().getFullName());
      for (ViewRowImpl r : rows)
        for (int i = 0; r.getEntity(i) != null; i++)
          if (r.getEntity(i) == e)
            return;
    }
    if (over && executed)
      clearCache();
  }

  public boolean isExecuted()
  {
    return executed;
  }

  public boolean isPreparedForExecution()
  {
    return prepared;
  }

  public void setPreparedForExecution(boolean prepared)
  {
    this.prepared = prepared;
  }

  public boolean isDirty()
  {
    for (ViewRowImpl r : rows)
      if (r.getRowStatus() == Row.STATUS_NEW || r.getRowStatus() == Row.STATUS_MODIFIED)
        return true;
    return false;
  }

  public void setAssociationConsistent(boolean consistent)
  {
    associationConsistent = consistent;
  }

  public int getAttributeCount()
  {
    return getViewDef().getAttributeCount();
  }

  public AttributeDef getAttributeDef(int index)
  {
    return getViewDef().getAttributeDef(index);
  }

  public AttributeDef[] getAttributeDefs()
  {
    return getViewDef().getAttributeDefImpls();
  }

  public AttributeDef[] getKeyAttributeDefs()
  {
    List<AttributeDef> r = new ArrayList<AttributeDef>();
    for (AttributeDefImpl a : getViewDef().getAttributeDefImpls())
      if (a.isPrimaryKey())
        r.add(a);
    return r.toArray(new AttributeDef[r.size()]);
  }

  public AttributeDef findAttributeDef(String name)
  {
    return getViewDef().findAttributeDef(name);
  }

  public int getAttributeIndexOf(String name)
  {
    return getViewDef().getAttributeIndexOf(name);
  }

  public RowSet getRowSet()
  {
    return this;
  }

  public ViewRowSetImpl getDefaultRowSet()
  {
    return new ViewRowSetImpl(this);
  }

  public ViewObject getViewObject()
  {
    return this;
  }

  public RowSet[] getDetailRowSets()
  {
    return new RowSet[0];
  }

  /** The row set's own (default) iterator, then those made by name. */
  public RowSetIterator[] getRowSetIterators()
  {
    List<RowSetIterator> all = new ArrayList<RowSetIterator>();
    all.add(this);
    all.addAll(iterators.values());
    return all.toArray(new RowSetIterator[all.size()]);
  }

  public RowSetIterator createRowSetIterator(String name)
  {
    RowSetIterator it = new RowSetIteratorImpl(this);
    if (name != null)
      iterators.put(name, it);
    return it;
  }

  public RowSetIterator findRowSetIterator(String name)
  {
    return iterators.get(name);
  }

  void closeIterator(RowSetIterator it)
  {
    iterators.values().remove(it);
  }

  List<ViewRowImpl> rowList()
  {
    ensureExecuted();
    return rows;
  }

  public void closeRowSetIterator()
  {
  }

  public void closeRowSet()
  {
  }

  public String[] getViewLinkNames()
  {
    return new String[0];
  }

  public ViewLinkImpl[] getViewLinks()
  {
    return new ViewLinkImpl[0];
  }

  public ViewCriteriaManager getViewCriteriaManager()
  {
    return getViewDef();
  }

  public ViewCriteria createViewCriteria()
  {
    return new ViewCriteria();
  }

  public void applyViewCriteria(ViewCriteria criteria)
  {
  }

  public VariableManager ensureVariableManager()
  {
    return getViewDef();
  }

  /** Removes this view object from its application module. */
  public void remove()
  {
    if (am instanceof ApplicationModuleImpl)
      ((ApplicationModuleImpl)am).removeViewObject(this);
  }

  public java.io.Serializable invokeMethod(String methodName)
  {
    return invokeMethod(methodName, null, null);
  }

  public java.io.Serializable invokeMethod(String methodName, Object[] args)
  {
    return invokeMethod(methodName, args, null);
  }

  public java.io.Serializable invokeMethod(String methodName, Object[] args, Class[] types)
  {
    return (java.io.Serializable)ApplicationModuleImpl.invoke(this, methodName, args, types);
  }

  public void removeNamedWhereClauseParam(String name)
  {
    namedParams.remove(name);
  }

  private RowQualifier rowQualifier;

  protected RowQualifier getRowQualifier()
  {
    return rowQualifier;
  }

  /** Narrows the query to the rows that the qualifier's where clause picks. */
  protected void setRowQualifier(RowQualifier rowQualifier)
  {
    this.rowQualifier = rowQualifier;
    setWhereClause(rowQualifier == null ? null : rowQualifier.getWhereClause());
  }

  /** Moves the range to the page of that number (pages of the range size, from 1). */
  public int scrollToRangePage(int page)
  {
    return setRangeStart(rangeSize < 0 ? 0 : (page - 1) * rangeSize);
  }

  /** Called after the transaction commits; nothing to do for a plain view object. */
  public void afterCommit(TransactionEvent e)
  {
  }
}
