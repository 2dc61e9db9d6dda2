/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Key;

/**
 * A transaction on one JDBC connection: it hands out statements, caches the entities that its view
 * objects fetch and that the code creates, changes or removes, and on commit validates them, writes
 * them with their doDML and commits the connection.
 */
public class DBTransactionImpl implements DBTransaction
{
  private Connection connection;
  private ApplicationModule root;
  final java.util.Set<EntityImpl> entities = new java.util.LinkedHashSet<EntityImpl>();
  /** The entities written since the last commit (whose view objects read them again). */
  private final java.util.Set<EntityImpl> posted = new java.util.LinkedHashSet<EntityImpl>();

  public DBTransactionImpl(Connection connection)
  {
    this.connection = connection;
    try
    {
      if (connection != null)
        connection.setAutoCommit(false);
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
  }

  public Connection getConnection()
  {
    return connection;
  }

  public Connection getPersistManagerConnection()
  {
    return connection;
  }

  void setRootApplicationModule(ApplicationModule root)
  {
    this.root = root;
  }

  public ApplicationModule getRootApplicationModule()
  {
    return root;
  }

  public CallableStatement createCallableStatement(String sql, int noRowsPrefetch)
  {
    try
    {
      return getConnection().prepareCall(sql);
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
  }

  public PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch)
  {
    try
    {
      return getConnection().prepareStatement(sql);
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
  }

  public Statement createStatement(int noRowsPrefetch)
  {
    try
    {
      return getConnection().createStatement();
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
  }

  /** Finds the entity of that key in the cache, else reads it from its table; null when there is none. */
  public EntityImpl findByPrimaryKey(String entityDefName, Key key)
  {
    return EntityDefImpl.findDefObject(entityDefName).findByPrimaryKey(this, key);
  }

  public boolean isDirty()
  {
    for (EntityImpl e : entities)
      if (e.getEntityState() != EntityImpl.STATUS_UNMODIFIED && e.getEntityState() != EntityImpl.STATUS_DEAD)
        return true;
    return false;
  }

  public void validate()
  {
    for (EntityImpl e : new ArrayList<EntityImpl>(entities))
      e.validate();
  }

  /** Writes every pending entity to the database, without committing. */
  public void postChanges()
  {
    TransactionEvent ev = new TransactionEvent(this);
    for (EntityImpl e : new ArrayList<EntityImpl>(entities))
    {
      if (e.getEntityState() != EntityImpl.STATUS_UNMODIFIED)
        posted.add(e);
      e.postChanges(ev);
      // a posted row is written again only when it changes
      e.afterPost();
    }
  }

  public void commit()
  {
    validate();
    List<EntityImpl> kept = new ArrayList<EntityImpl>();
    for (EntityImpl e : entities)
      if (e.getEntityState() == EntityImpl.STATUS_UNMODIFIED || e.getEntityState() == EntityImpl.STATUS_MODIFIED
          || e.getEntityState() == EntityImpl.STATUS_NEW)
        kept.add(e);
    postChanges();
    try
    {
      getConnection().commit();
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
    for (EntityImpl e : entities)
      e.afterPost();
    TransactionEvent ev = new TransactionEvent(this);
    for (EntityImpl e : new ArrayList<EntityImpl>(posted))
      e.afterCommit(ev);
    // the other view objects over the posted entities' definitions show them when read next
    if (root instanceof ApplicationModuleImpl)
      ((ApplicationModuleImpl)root).requeryAfterPost(posted);
    posted.clear();
    // the rows that stand in the table stay cached, unless the cache is cleared on commit
    entities.clear();
    if (!clearCacheOnCommit)
      entities.addAll(kept);
  }

  public void rollback()
  {
    try
    {
      getConnection().rollback();
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
    entities.clear();
    posted.clear();
  }

  /** Forgets the cached entities of that definition. */
  public void clearEntityCache(String entityDefName)
  {
    for (java.util.Iterator<EntityImpl> i = entities.iterator(); i.hasNext(); )
    {
      EntityImpl e = i.next();
      if (entityDefName == null || e.getEntityDef().getFullName().equals(entityDefName))
        i.remove();
    }
  }

  private boolean clearCacheOnCommit;
  private boolean clearCacheOnRollback;

  public void setClearCacheOnCommit(boolean clear)
  {
    clearCacheOnCommit = clear;
  }

  public void setClearCacheOnRollback(boolean clear)
  {
    clearCacheOnRollback = clear;
  }

  /** Drops the pending changes of the entities. */
  public void removeChangeSet(int changeSet)
  {
    entities.clear();
  }

  public boolean isConnected()
  {
    return connection != null;
  }

  public void disconnect()
  {
    try
    {
      if (connection != null)
        connection.close();
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
    connection = null;
  }

  /** Connects to the data source of that JNDI name. */
  public void connectToDataSource(java.util.Hashtable env, String dataSourceName, String user, String password,
                                  boolean useTxnHandle)
  {
    try
    {
      javax.sql.DataSource ds = (javax.sql.DataSource)new javax.naming.InitialContext(env).lookup(dataSourceName);
      connection = user == null ? ds.getConnection() : ds.getConnection(user, password);
      connection.setAutoCommit(false);
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
  }

  /** A view object of the root application module that runs the query. */
  public oracle.jbo.ViewObject createViewObjectFromQueryStmt(String query)
  {
    return root.createViewObjectFromQueryStmt(null, query);
  }

  /** Connects to the database of that JDBC URL. */
  public void connect(String url, String user, String password)
  {
    try
    {
      connection = java.sql.DriverManager.getConnection(url, user, password);
      connection.setAutoCommit(false);
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
  }
}
