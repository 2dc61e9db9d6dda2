package oracle.xdo.service.report.qas;

/** The definition of a query: its fields. */
public interface QueryDetailObject
{
  public QueryFieldObject[] getFields();
}
