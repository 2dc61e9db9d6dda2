package oracle.xdo.servlet.metadata;

/**
 * The kept information about a report or data model.
 */
public interface ReportMetaData extends ObjectMetaData
{
}
