/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;

/**
 * One row of a table, cached in its transaction: attributes by index and name, a state, and doDML,
 * which writes the row to the definition's table when the transaction posts.
 */
public class EntityImpl implements Row
{
  public static final int DML_INSERT = 1;
  public static final int DML_UPDATE = 2;
  public static final int DML_DELETE = 3;

  public static final byte STATUS_UNMODIFIED = 1;
  public static final byte STATUS_MODIFIED = 2;
  public static final byte STATUS_NEW = 0;
  public static final byte STATUS_DELETED = 3;
  public static final byte STATUS_DEAD = 4;
  public static final byte STATUS_INITIALIZED = -1;

  private EntityDefImpl def;
  private DBTransactionImpl txn;
  private Object[] values = new Object[0];
  private Object[] posted = new Object[0];
  private boolean[] changed = new boolean[0];
  private boolean[] loaded = new boolean[0];
  private byte state = STATUS_INITIALIZED;
  private boolean valid;
  /** Fetched by a view object, which may not have selected every column: the others are read when one is asked for. */
  private boolean partial;
  /** The view rows that show this entity, which a change of its attributes reaches. */
  private final java.util.Set<ViewRowImpl> rows = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<ViewRowImpl, Boolean>());

  public EntityImpl()
  {
  }

  void init(EntityDefImpl def, DBTransactionImpl txn)
  {
    this.def = def;
    this.txn = txn;
  }

  public EntityDefImpl getEntityDef()
  {
    return def;
  }

  public DBTransaction getDBTransaction()
  {
    return txn;
  }

  private void ensure(int index)
  {
    if (index >= values.length)
    {
      int n = Math.max(index + 1, def == null ? 0 : def.getAttributeCount());
      values = Arrays.copyOf(values, n);
      posted = Arrays.copyOf(posted, n);
      changed = Arrays.copyOf(changed, n);
      loaded = Arrays.copyOf(loaded, n);
    }
  }

  protected Object getAttributeInternal(int index)
  {
    ensure(index);
    if (partial && !loaded[index] && !changed[index] && index < def.getAttributeCount()
        && def.getAttributeDef(index).getColumnName() != null)
    {
      partial = false;
      try
      {
        load(getPrimaryKey());
      }
      catch (SQLException e)
      {
        throw new JboException(e);
      }
    }
    return values[index];
  }

  protected Object getAttributeInternal(String name)
  {
    int i = getAttributeIndexOf(name);
    return i < 0 ? null : getAttributeInternal(i);
  }

  /** Sets a value; a read row's value set again as it stands leaves the row unchanged. */
  protected void setAttributeInternal(int index, Object value)
  {
    ensure(index);
    if ((state == STATUS_UNMODIFIED || state == STATUS_MODIFIED) && java.util.Objects.equals(values[index], value))
      return;
    values[index] = value;
    changed[index] = true;
    valid = false;
    // the rows that show this entity show the value
    String name = def != null && index < def.getAttributeCount() ? def.getAttributeDef(index).getName() : null;
    for (ViewRowImpl r : rows)
      if (name != null && r.getAttributeIndexOf(name) >= 0)
        r.populateAttribute(r.getAttributeIndexOf(name), value);
    if (state == STATUS_UNMODIFIED)
      setState(STATUS_MODIFIED);
    else if (state == STATUS_INITIALIZED && txn != null && txn.entities.contains(this))
      setState(STATUS_NEW);
  }

  protected void setAttributeInternal(String name, Object value)
  {
    setAttributeInternal(indexFor(name), value);
  }

  /** Sets a value as read from the database, without marking it changed. */
  protected void populateAttribute(int index, Object value)
  {
    ensure(index);
    values[index] = value;
    posted[index] = value;
    loaded[index] = true;
  }

  /** A row that a view object read and shows: it stands unmodified and valid in the transaction's cache. */
  void fetched(ViewRowImpl row)
  {
    state = STATUS_UNMODIFIED;
    valid = true;
    partial = true;
    rows.add(row);
  }

  void addRow(ViewRowImpl row)
  {
    rows.add(row);
  }

  protected void populateAttributeAsChanged(int index, Object value)
  {
    ensure(index);
    values[index] = value;
    changed[index] = true;
  }

  public boolean isAttributeChanged(int index)
  {
    ensure(index);
    return changed[index];
  }

  /** The value as read from the database; a new row's, not read from it, is its current value. */
  public Object getPostedAttribute(int index)
  {
    ensure(index);
    return state == STATUS_NEW ? values[index] : posted[index];
  }

  private int indexFor(String name)
  {
    int i = getAttributeIndexOf(name);
    return i >= 0 ? i : def.ensureAttribute(name, null).getIndex();
  }

  /** The generic read of an attribute; entity classes route it through their typed accessors. */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    return getAttributeInternal(index);
  }

  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    setAttributeInternal(index, value);
  }

  public Object getAttribute(int index)
  {
    try
    {
      return getAttrInvokeAccessor(index, index < def.getAttributeCount() ? def.getAttributeDef(index) : null);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
  }

  public Object getAttribute(String name)
  {
    int i = getAttributeIndexOf(name);
    return i < 0 ? null : getAttribute(i);
  }

  public void setAttribute(int index, Object value)
  {
    try
    {
      setAttrInvokeAccessor(index, value, index < def.getAttributeCount() ? def.getAttributeDef(index) : null);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
  }

  public void setAttribute(String name, Object value)
  {
    setAttribute(indexFor(name), value);
  }

  public int getAttributeCount()
  {
    return def.getAttributeCount();
  }

  public int getAttributeIndexOf(String name)
  {
    return def.getAttributeIndexOf(name);
  }

  public String[] getAttributeNames()
  {
    String[] r = new String[def.getAttributeCount()];
    for (int i = 0; i < r.length; i++)
      r[i] = def.getAttributeDef(i).getName();
    return r;
  }

  public Object[] getAttributeValues()
  {
    return Arrays.copyOf(values, values.length);
  }

  public AttributeDefImpl getAttributeDef(String name)
  {
    return def.findAttributeDef(name);
  }

  /** Starts a new entity: it joins the transaction, and the given values are set. */
  protected void create(AttributeList attributeList)
  {
    setState(STATUS_NEW);
    if (txn != null && !txn.entities.contains(this))
      txn.entities.add(this);
    if (attributeList != null)
      for (String n : attributeList.getAttributeNames())
        setAttribute(n, attributeList.getAttribute(n));
  }

  public void remove()
  {
    setState(state == STATUS_NEW ? STATUS_DEAD : STATUS_DELETED);
  }

  public void removeAndRetain()
  {
    remove();
  }

  public void lock()
  {
  }

  public byte getEntityState()
  {
    return state;
  }

  public byte getPostState()
  {
    return state;
  }

  public byte getRowStatus()
  {
    return state;
  }

  void setState(byte state)
  {
    this.state = state;
    if (txn != null && state != STATUS_UNMODIFIED && !txn.entities.contains(this))
      txn.entities.add(this);
  }

  public void setNewRowState(byte state)
  {
    setState(state);
  }

  /** Marks the entity for validation at the next validate or commit. */
  protected void setInvalid()
  {
    valid = false;
  }

  protected void validateEntity()
  {
  }

  public void validate()
  {
    if (!valid && state != STATUS_DELETED && state != STATUS_DEAD)
      validateEntity();
    valid = true;
  }

  public Key getPrimaryKey()
  {
    List<Object> k = new ArrayList<Object>();
    for (AttributeDefImpl a : def.getAttributeDefImpls())
      if (a.isPrimaryKey())
        k.add(getAttributeInternal(a.getIndex()));
    return new Key(k.toArray());
  }

  public Key getKey()
  {
    return getPrimaryKey();
  }

  /** Writes this entity's row when the transaction posts. */
  public void postChanges(TransactionEvent e)
  {
    switch (state)
    {
      case STATUS_NEW: doDML(DML_INSERT, e); break;
      case STATUS_MODIFIED: doDML(DML_UPDATE, e); break;
      case STATUS_DELETED: doDML(DML_DELETE, e); break;
      default: break;
    }
  }

  /** Inserts, updates or deletes this row in the definition's table, by its primary key. */
  protected void doDML(int operation, TransactionEvent e)
  {
    try
    {
      def.resolveColumns(txn.getConnection());
    }
    catch (SQLException ex)
    {
      throw new oracle.jbo.DMLException(ex);
    }
    AttributeDefImpl[] all = def.getAttributeDefImpls();
    StringBuffer sql = buildDMLStatement(operation, all, null, null, false);
    if (sql == null)
      return;
    try
    {
      PreparedStatement ps = txn.getConnection().prepareStatement(sql.toString());
      try
      {
        bindDMLStatement(operation, ps, all, null, null, null, false);
        ps.executeUpdate();
      }
      finally
      {
        ps.close();
      }
    }
    catch (SQLException ex)
    {
      throw new oracle.jbo.DMLException(ex);
    }
  }

  private List<AttributeDefImpl> dmlColumns(int operation, AttributeDefImpl[] allAttrs)
  {
    List<AttributeDefImpl> r = new ArrayList<AttributeDefImpl>();
    for (AttributeDefImpl a : allAttrs)
      if (a.getColumnName() != null && a.getAttributeKind() == ATTR_PERSISTENT
          && (operation == DML_INSERT || operation == DML_UPDATE && isAttributeChanged(a.getIndex())))
        r.add(a);
    return r;
  }

  private static List<AttributeDefImpl> keyColumns(AttributeDefImpl[] allAttrs)
  {
    List<AttributeDefImpl> r = new ArrayList<AttributeDefImpl>();
    for (AttributeDefImpl a : allAttrs)
      if (a.getColumnName() != null && a.isPrimaryKey())
        r.add(a);
    return r;
  }

  /** The INSERT, UPDATE or DELETE statement of this row, with ? for each value; null when nothing changed. */
  protected StringBuffer buildDMLStatement(int operation, AttributeDefImpl[] allAttrs, AttributeDefImpl[] retCols,
                                           AttributeDefImpl[] retKeys, boolean batchMode)
  {
    String table = def.getSource();
    if (table == null || table.length() == 0)
      throw new JboException("No table is known for entity " + def.getFullName());
    List<AttributeDefImpl> cols = dmlColumns(operation, allAttrs);
    List<AttributeDefImpl> keys = keyColumns(allAttrs);
    StringBuffer sql = new StringBuffer();
    if (operation == DML_INSERT)
    {
      sql.append("INSERT INTO ").append(table).append(" (");
      StringBuilder q = new StringBuilder();
      for (int i = 0; i < cols.size(); i++)
      {
        sql.append(i > 0 ? ", " : "").append(cols.get(i).getColumnName());
        q.append(i > 0 ? ", ?" : "?");
      }
      return sql.append(") VALUES (").append(q).append(')');
    }
    if (operation == DML_UPDATE && cols.isEmpty())
      return null;
    if (keys.isEmpty())
      throw new JboException("No primary key is known for entity " + def.getFullName());
    if (operation == DML_UPDATE)
    {
      sql.append("UPDATE ").append(table).append(" SET ");
      for (int i = 0; i < cols.size(); i++)
        sql.append(i > 0 ? ", " : "").append(cols.get(i).getColumnName()).append(" = ?");
    }
    else
      sql.append("DELETE FROM ").append(table);
    sql.append(" WHERE ");
    for (int i = 0; i < keys.size(); i++)
      sql.append(i > 0 ? " AND " : "").append(keys.get(i).getColumnName()).append(" = ?");
    return sql;
  }

  /** Binds the values of the statement of buildDMLStatement; returns the next parameter index. */
  protected int bindDMLStatement(int operation, PreparedStatement stmt, AttributeDefImpl[] allAttrs,
                                 AttributeDefImpl[] retCols, AttributeDefImpl[] retKeys, HashMap retrList,
                                 boolean batchMode) throws SQLException
  {
    List<Object> binds = new ArrayList<Object>();
    if (operation != DML_DELETE)
      for (AttributeDefImpl a : dmlColumns(operation, allAttrs))
        binds.add(getAttributeInternal(a.getIndex()));
    if (operation != DML_INSERT)
      for (AttributeDefImpl a : keyColumns(allAttrs))
        binds.add(getPostedOrCurrent(a.getIndex()));
    int i = 1;
    for (Object v : binds)
    {
      Object j = AttributeDefImpl.toJdbc(v);
      if (j == null || j instanceof oracle.jbo.domain.NullValue)
        stmt.setNull(i++, java.sql.Types.NULL);
      else
        stmt.setObject(i++, j);
    }
    return i;
  }

  /** Reads this entity's row again from the table. */
  protected void doSelect(boolean lock)
  {
    try
    {
      load(getPrimaryKey());
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
  }

  protected void setLocked(boolean locked)
  {
  }

  public Object getAttributeValue(AttributeDefImpl attr)
  {
    return getAttributeInternal(attr.getIndex());
  }

  /** Tells the entity's rows that these attributes changed; the rows read the entity directly here. */
  protected void notifyAttributesChanged(int[] indices, Object[] values)
  {
  }

  private Object getPostedOrCurrent(int index)
  {
    Object p = getPostedAttribute(index);
    return p != null ? p : getAttributeInternal(index);
  }

  private static final byte ATTR_PERSISTENT = oracle.jbo.AttributeDef.ATTR_PERSISTENT;

  /** Called for each entity that the transaction wrote, after the transaction commits. */
  public void afterCommit(TransactionEvent e)
  {
  }

  /** After a commit the row stands as posted. */
  void afterPost()
  {
    System.arraycopy(values, 0, posted, 0, values.length);
    Arrays.fill(changed, false);
    state = state == STATUS_DELETED || state == STATUS_DEAD ? STATUS_DEAD : STATUS_UNMODIFIED;
  }

  /** Reads the row of the given primary key from the table, past the attributes changed; false when there is none. */
  boolean load(Key key) throws SQLException
  {
    def.resolveColumns(txn.getConnection());
    StringBuilder sql = new StringBuilder("SELECT * FROM ").append(def.getSource()).append(" WHERE ");
    int k = 0;
    for (AttributeDefImpl a : def.getAttributeDefImpls())
      if (a.isPrimaryKey())
        sql.append(k++ > 0 ? " AND " : "").append(a.getColumnName()).append(" = ?");
    PreparedStatement ps = SqlBinder.prepare(txn.getConnection(), sql.toString(), key.getAttributeValues(), null, null);
    try
    {
      ResultSet rs = ps.executeQuery();
      if (!rs.next())
        return false;
      for (AttributeDefImpl a : def.getAttributeDefImpls())
        if (a.getColumnName() != null && !isAttributeChanged(a.getIndex()))
          populateAttribute(a.getIndex(), AttributeDefImpl.toDomain(rs.getObject(a.getColumnName())));
      if (state == STATUS_INITIALIZED)
        state = STATUS_UNMODIFIED;
      return true;
    }
    finally
    {
      ps.close();
    }
  }
}
