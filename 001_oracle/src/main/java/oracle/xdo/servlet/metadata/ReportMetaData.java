package oracle.xdo.servlet.metadata;

/**
 * The kept information about a report or data model.
 */
public class ReportMetaData implements ObjectMetaData
{
  /** whether the report may be viewed online (its "online" property) */
  public boolean online;
}
