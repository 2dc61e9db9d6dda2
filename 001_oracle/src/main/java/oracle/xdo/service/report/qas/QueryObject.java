package oracle.xdo.service.report.qas;

/**
 * A query of the query access server as it is run: its name, the owner type and whether it is a
 * connected query.
 */
public interface QueryObject
{
  public String getQueryName();

  public String getOwnerType();

  public String getIsConnectedQuery();
}
