/*
 * Declares a data source contract: a ConnectionSetting carries the source type, connection string
 * and credentials, and implementations build a data source from it or from a connection string,
 * then open, fetch and close connections.
 */
package oracle.xdo.das;

public interface DASDataSource
{
  public static enum Type { OBIEE, JBIPS, RALNETIA, HFM, OAW, PLANNING, MSOLAP, SAPBW };

  /**
   * Plain mutable holder with public fields and no validation, so any field may be null.
   */
  public static class ConnectionSetting 
  {
    public Type mType;
    public String mConnection;
    public String mUser;
    public String mPassword;
  }

  public DASDataSource createDataSource(ConnectionSetting connSetting);
  public DASConnection getDefaultConnection() throws DASException;
  public DASDataSource createDataSource(String connection);
  public String getDefaultName();
  public DASConnection openConnection() throws DASException;
  public DASConnection openConnection(String name) throws DASException;
  public ConnectionSetting getConnectionSetting();
  public void closeConnection();
}
