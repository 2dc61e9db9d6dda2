package oracle.xdo.service.report.qas;

/** The content of a block of query results, as XML or as rows. */
public interface QueryBlockContentObject
{
  public enum ContentType { xml, rowobject }

  public ContentType getContentType();

  public String getXMLContent();

  public QueryRowObject[] getRowContent();
}
