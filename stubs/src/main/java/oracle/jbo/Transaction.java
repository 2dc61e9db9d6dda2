/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public interface Transaction
{
  void commit();

  void rollback();

  void validate();

  boolean isDirty();

  ApplicationModule getRootApplicationModule();

  void setClearCacheOnCommit(boolean clear);

  void setClearCacheOnRollback(boolean clear);

  void removeChangeSet(int changeSet);

  boolean isConnected();

  void disconnect();

  void connectToDataSource(java.util.Hashtable env, String dataSourceName, String user, String password,
                           boolean useTxnHandle);

  void connect(String url, String user, String password);
}
