/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The definition of an entity: its table, attributes and the entity class. The table and columns come
 * from the definition's XML file (Entity DBObjectName, Attribute Name/ColumnName/PrimaryKey).
 */
public class EntityDefImpl extends DefObject
{
  private static final Map<String, EntityDefImpl> DEFS = new HashMap<String, EntityDefImpl>();

  private String source;
  private Class entityClass;

  public EntityDefImpl(String fullName)
  {
    super(fullName);
    Element root = loadXml();
    if (root != null)
    {
      source = root.getAttribute("DBObjectName");
      loadAttributes(root, "Attribute");
    }
    try
    {
      entityClass = Class.forName(fullName + "Impl");
    }
    catch (ClassNotFoundException e)
    {
      entityClass = null;
    }
    addAttributesFromConstants(entityClass);
  }

  public static EntityDefImpl findDefObject(String fullName)
  {
    synchronized (DEFS)
    {
      EntityDefImpl d = DEFS.get(fullName);
      if (d == null)
      {
        d = fullName.startsWith("oracle.apps.") ? newFrameworkDef(fullName) : new EntityDefImpl(fullName);
        DEFS.put(fullName, d);
      }
      return d;
    }
  }

  /** The page framework's own definition class, when it is on the class path. */
  private static EntityDefImpl newFrameworkDef(String fullName)
  {
    try
    {
      return (EntityDefImpl)Class.forName("oracle.apps.fnd.framework.server.OAEntityDefImpl")
        .getConstructor(String.class).newInstance(fullName);
    }
    catch (Exception e)
    {
      return new EntityDefImpl(fullName);
    }
  }

  private boolean resolved;

  /**
   * Matches the attributes to the columns of the table (by name, without case and underscores) and
   * takes the table's primary key when the definition marks none; attributes with no column become
   * transient. Done once, on first use against the database.
   */
  synchronized void resolveColumns(java.sql.Connection c) throws java.sql.SQLException
  {
    if (resolved || source == null || source.length() == 0)
      return;
    resolved = true;
    java.sql.DatabaseMetaData md = c.getMetaData();
    String table = source.contains(".") ? source.substring(source.indexOf('.') + 1) : source;
    String schema = source.contains(".") ? source.substring(0, source.indexOf('.')) : null;
    Map<String, String> cols = new HashMap<String, String>();
    for (String t : new String[] { table, table.toLowerCase(), table.toUpperCase() })
    {
      java.sql.ResultSet rs = md.getColumns(null, schema == null ? null : schema.toLowerCase(), t, null);
      while (rs.next())
        cols.put(AttributeDefImpl.normalize(rs.getString("COLUMN_NAME")), rs.getString("COLUMN_NAME"));
      rs.close();
      if (!cols.isEmpty())
        break;
    }
    if (cols.isEmpty())
      return;
    boolean anyKey = false;
    for (AttributeDefImpl a : attrs)
    {
      String col = cols.get(AttributeDefImpl.normalize(a.getColumnName() != null ? a.getColumnName() : a.getName()));
      if (col == null)
        col = cols.get(AttributeDefImpl.normalize(a.getName()));
      a.setColumnName(col);
      a.setAttributeKind(col == null ? oracle.jbo.AttributeDef.ATTR_TRANSIENT : oracle.jbo.AttributeDef.ATTR_PERSISTENT);
      anyKey |= a.isPrimaryKey();
    }
    if (!anyKey)
      for (String t : new String[] { table, table.toLowerCase(), table.toUpperCase() })
      {
        java.sql.ResultSet rs = md.getPrimaryKeys(null, schema == null ? null : schema.toLowerCase(), t);
        while (rs.next())
          for (AttributeDefImpl a : attrs)
            if (rs.getString("COLUMN_NAME").equalsIgnoreCase(a.getColumnName()))
            {
              a.setPrimaryKey(true);
              anyKey = true;
            }
        rs.close();
        if (anyKey)
          break;
      }
  }

  public String getSource()
  {
    return source;
  }

  public void setSource(String source)
  {
    this.source = source;
  }

  /** Makes a new instance of the entity class, bound to this definition. */
  public EntityImpl createInstance(DBTransaction txn)
  {
    try
    {
      EntityImpl e = entityClass == null ? new EntityImpl() : (EntityImpl)entityClass.newInstance();
      e.init(this, (DBTransactionImpl)txn);
      return e;
    }
    catch (InstantiationException e)
    {
      throw new oracle.jbo.JboException(e);
    }
    catch (IllegalAccessException e)
    {
      throw new oracle.jbo.JboException(e);
    }
  }

  /** Finds the entity of that key in the transaction's cache, else reads it from the table. */
  public EntityImpl findByPrimaryKey(DBTransaction txn, oracle.jbo.Key key)
  {
    DBTransactionImpl t = (DBTransactionImpl)txn;
    for (EntityImpl e : t.entities)
      if (e.getEntityDef() == this && key.equals(e.getPrimaryKey()))
        return e;
    EntityImpl e = createInstance(txn);
    try
    {
      return e.load(key) ? e : null;
    }
    catch (java.sql.SQLException ex)
    {
      throw new oracle.jbo.JboException(ex);
    }
  }

  /** The transaction's instances of this entity that stand for a row of the table (unmodified or modified), by key. */
  Map<oracle.jbo.Key, EntityImpl> cachedByKey(DBTransactionImpl t)
  {
    Map<oracle.jbo.Key, EntityImpl> r = new HashMap<oracle.jbo.Key, EntityImpl>();
    for (EntityImpl e : t.entities)
      if (e.getEntityDef() == this
          && (e.getEntityState() == EntityImpl.STATUS_UNMODIFIED || e.getEntityState() == EntityImpl.STATUS_MODIFIED))
        r.put(e.getPrimaryKey(), e);
    return r;
  }

  /** The instances of this entity that the transaction holds: those its view objects fetched, and those created. */
  public oracle.jbo.server.java.util.Iterator getAllEntityInstances(DBTransaction txn)
  {
    List<EntityImpl> r = new ArrayList<EntityImpl>();
    for (EntityImpl e : ((DBTransactionImpl)txn).entities)
      if (e.getEntityDef() == this)
        r.add(e);
    return new Instances(r.iterator());
  }

  public com.sun.java.util.collections.Iterator getAllEntityInstancesIterator(DBTransaction txn)
  {
    return (Instances)getAllEntityInstances(txn);
  }

  /** The instances, as either of the old collections' iterators that callers take them as. */
  private static class Instances implements oracle.jbo.server.java.util.Iterator, com.sun.java.util.collections.Iterator
  {
    private final Iterator<EntityImpl> it;

    Instances(Iterator<EntityImpl> it)
    {
      this.it = it;
    }

    public boolean hasNext()
    {
      return it.hasNext();
    }

    public Object next()
    {
      return it.next();
    }

    public void remove()
    {
      it.remove();
    }
  }

  public oracle.jbo.AttributeDef[] getAttributeDefs()
  {
    return getAttributeDefImpls();
  }
}
