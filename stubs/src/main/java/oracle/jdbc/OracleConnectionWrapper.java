/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.jdbc;

import java.sql.*;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import oracle.jdbc.internal.ClientDataSupport;

/**
 * A connection that hands every call on to the OracleConnection it wraps; subclasses change the
 * calls they need to.
 */
public class OracleConnectionWrapper implements OracleConnection, ClientDataSupport
{
  protected OracleConnection connection;

  public OracleConnectionWrapper(OracleConnection toBeWrapped)
  {
    connection = toBeWrapped;
  }

  public int pingDatabase(int timeout) throws SQLException
  {
    return connection.pingDatabase(timeout);
  }

  /** The connection this one wraps. */
  public OracleConnection unwrap()
  {
    return connection;
  }

  public <T> T unwrap(Class<T> iface) throws SQLException
  {
    return iface.isInstance(this) ? iface.cast(this) : connection.unwrap(iface);
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException
  {
    return iface.isInstance(this) || connection.isWrapperFor(iface);
  }

  public Object getClientData(Object key)
  {
    return ((ClientDataSupport)connection).getClientData(key);
  }

  public Object setClientData(Object key, Object value)
  {
    return ((ClientDataSupport)connection).setClientData(key, value);
  }

  public void openProxySession(int type, Properties prop) throws SQLException
  {
    connection.openProxySession(type, prop);
  }

  public Properties getProperties()
  {
    return connection.getProperties();
  }

  public Connection physicalConnectionWithin()
  {
    return connection.physicalConnectionWithin();
  }

  public void setSessionTimeZone(String regionName) throws SQLException
  {
    connection.setSessionTimeZone(regionName);
  }

  public Statement createStatement() throws SQLException
  {
    return connection.createStatement();
  }

  public PreparedStatement prepareStatement(String p0) throws SQLException
  {
    return connection.prepareStatement(p0);
  }

  public CallableStatement prepareCall(String p0) throws SQLException
  {
    return connection.prepareCall(p0);
  }

  public String nativeSQL(String p0) throws SQLException
  {
    return connection.nativeSQL(p0);
  }

  public void setAutoCommit(boolean p0) throws SQLException
  {
    connection.setAutoCommit(p0);
  }

  public boolean getAutoCommit() throws SQLException
  {
    return connection.getAutoCommit();
  }

  public void commit() throws SQLException
  {
    connection.commit();
  }

  public void rollback() throws SQLException
  {
    connection.rollback();
  }

  public void close() throws SQLException
  {
    connection.close();
  }

  public void close(Properties connAttr) throws SQLException
  {
    connection.close(connAttr);
  }

  public boolean isClosed() throws SQLException
  {
    return connection.isClosed();
  }

  public DatabaseMetaData getMetaData() throws SQLException
  {
    return connection.getMetaData();
  }

  public void setReadOnly(boolean p0) throws SQLException
  {
    connection.setReadOnly(p0);
  }

  public boolean isReadOnly() throws SQLException
  {
    return connection.isReadOnly();
  }

  public void setCatalog(String p0) throws SQLException
  {
    connection.setCatalog(p0);
  }

  public String getCatalog() throws SQLException
  {
    return connection.getCatalog();
  }

  public void setTransactionIsolation(int p0) throws SQLException
  {
    connection.setTransactionIsolation(p0);
  }

  public int getTransactionIsolation() throws SQLException
  {
    return connection.getTransactionIsolation();
  }

  public SQLWarning getWarnings() throws SQLException
  {
    return connection.getWarnings();
  }

  public void clearWarnings() throws SQLException
  {
    connection.clearWarnings();
  }

  public Statement createStatement(int p0, int p1) throws SQLException
  {
    return connection.createStatement(p0, p1);
  }

  public PreparedStatement prepareStatement(String p0, int p1, int p2) throws SQLException
  {
    return connection.prepareStatement(p0, p1, p2);
  }

  public CallableStatement prepareCall(String p0, int p1, int p2) throws SQLException
  {
    return connection.prepareCall(p0, p1, p2);
  }

  public Map<String, Class<?>> getTypeMap() throws SQLException
  {
    return connection.getTypeMap();
  }

  public void setTypeMap(Map<String, Class<?>> p0) throws SQLException
  {
    connection.setTypeMap(p0);
  }

  public void setHoldability(int p0) throws SQLException
  {
    connection.setHoldability(p0);
  }

  public int getHoldability() throws SQLException
  {
    return connection.getHoldability();
  }

  public Savepoint setSavepoint() throws SQLException
  {
    return connection.setSavepoint();
  }

  public Savepoint setSavepoint(String p0) throws SQLException
  {
    return connection.setSavepoint(p0);
  }

  public void rollback(Savepoint p0) throws SQLException
  {
    connection.rollback(p0);
  }

  public void releaseSavepoint(Savepoint p0) throws SQLException
  {
    connection.releaseSavepoint(p0);
  }

  public Statement createStatement(int p0, int p1, int p2) throws SQLException
  {
    return connection.createStatement(p0, p1, p2);
  }

  public PreparedStatement prepareStatement(String p0, int p1, int p2, int p3) throws SQLException
  {
    return connection.prepareStatement(p0, p1, p2, p3);
  }

  public CallableStatement prepareCall(String p0, int p1, int p2, int p3) throws SQLException
  {
    return connection.prepareCall(p0, p1, p2, p3);
  }

  public PreparedStatement prepareStatement(String p0, int p1) throws SQLException
  {
    return connection.prepareStatement(p0, p1);
  }

  public PreparedStatement prepareStatement(String p0, int[] p1) throws SQLException
  {
    return connection.prepareStatement(p0, p1);
  }

  public PreparedStatement prepareStatement(String p0, String[] p1) throws SQLException
  {
    return connection.prepareStatement(p0, p1);
  }

  public Clob createClob() throws SQLException
  {
    return connection.createClob();
  }

  public Blob createBlob() throws SQLException
  {
    return connection.createBlob();
  }

  public NClob createNClob() throws SQLException
  {
    return connection.createNClob();
  }

  public SQLXML createSQLXML() throws SQLException
  {
    return connection.createSQLXML();
  }

  public boolean isValid(int p0) throws SQLException
  {
    return connection.isValid(p0);
  }

  public void setClientInfo(String p0, String p1) throws SQLClientInfoException
  {
    connection.setClientInfo(p0, p1);
  }

  public void setClientInfo(Properties p0) throws SQLClientInfoException
  {
    connection.setClientInfo(p0);
  }

  public String getClientInfo(String p0) throws SQLException
  {
    return connection.getClientInfo(p0);
  }

  public Properties getClientInfo() throws SQLException
  {
    return connection.getClientInfo();
  }

  public Array createArrayOf(String p0, Object[] p1) throws SQLException
  {
    return connection.createArrayOf(p0, p1);
  }

  public Struct createStruct(String p0, Object[] p1) throws SQLException
  {
    return connection.createStruct(p0, p1);
  }

  public void setSchema(String p0) throws SQLException
  {
    connection.setSchema(p0);
  }

  public String getSchema() throws SQLException
  {
    return connection.getSchema();
  }

  public void abort(Executor p0) throws SQLException
  {
    connection.abort(p0);
  }

  public void setNetworkTimeout(Executor p0, int p1) throws SQLException
  {
    connection.setNetworkTimeout(p0, p1);
  }

  public int getNetworkTimeout() throws SQLException
  {
    return connection.getNetworkTimeout();
  }
}
