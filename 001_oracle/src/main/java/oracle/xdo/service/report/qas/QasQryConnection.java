package oracle.xdo.service.report.qas;

/**
 * The connection of one user to the query access server.
 */
public interface QasQryConnection
{
  public String getUsername();
}
