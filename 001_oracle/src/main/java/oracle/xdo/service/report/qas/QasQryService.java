package oracle.xdo.service.report.qas;

/**
 * The query service of the query access server: opens, finds and closes the connection of each
 * user. The service of the current user is kept with the user ("QAS_QUERY_SERVICE").
 */
public interface QasQryService
{
  public QasQryService getQasQryService();

  /** The new connection of the user, or null when the login fails. */
  public QasQryConnection openConnection(String userName, String password) throws Exception;

  public QasQryConnection getConnection(String userName);

  public void close(QasQryConnection conn);
}
