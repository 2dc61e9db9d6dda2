package oracle.xdo.server;

/**
 * A parameter of a report, as the server API shows it.
 */
public interface ParameterDefinition
{
  public String getName();

  public boolean isMultiValued();

  public String[] getAvailableValues(ReportRequest req) throws ServerException;
}
