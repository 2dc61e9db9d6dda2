package oracle.xdo.dataengine.datasource.plugin.saw;

import java.io.StringReader;
import java.sql.Types;

import oracle.xdo.XDOException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Helpers for analysis (SAW) results: the XML for Analysis row set namespaces and the column
 * types of its schema.
 */
public class SawDEUtil
{
  public static final String ROWSET_NAMESPACE = "urn:schemas-microsoft-com:xml-analysis:rowset";
  public static final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
  public static final String SAW_SQL_NAMESPACE = "urn:saw-sql";

  public static XMLDocument createXMLDocument(String xml) throws XDOException
  {
    try
    {
      DOMParser parser = new DOMParser();
      parser.retainCDATASection(true);
      parser.parse(new StringReader(xml));
      return parser.getDocument();
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }

  /**
   * Resolves xmlns (the row set), xsd and saw-sql.
   */
  public static NSResolver getNSResolver()
  {
    return new NSResolver()
    {
      public String resolveNamespacePrefix(String prefix)
      {
        if ("xsd".equals(prefix))
          return XSD_NAMESPACE;
        if ("saw-sql".equals(prefix))
          return SAW_SQL_NAMESPACE;
        if ("xmlns".equals(prefix))
          return ROWSET_NAMESPACE;
        return null;
      }
    };
  }

  /**
   * The java.sql.Types code of a saw-sql:type: varchar, char, integer, smallint, bigint, double,
   * float, numeric, decimal, date, time, timestamp; VARCHAR for others.
   */
  public static int getDataType(String sawType)
  {
    String t = sawType == null ? "" : sawType.toLowerCase();
    if (t.equals("integer") || t.equals("int"))
      return Types.INTEGER;
    if (t.equals("smallint"))
      return Types.SMALLINT;
    if (t.equals("bigint"))
      return Types.BIGINT;
    if (t.equals("double"))
      return Types.DOUBLE;
    if (t.equals("float") || t.equals("real"))
      return Types.FLOAT;
    if (t.equals("numeric") || t.equals("decimal"))
      return Types.NUMERIC;
    if (t.equals("date"))
      return Types.DATE;
    if (t.equals("time"))
      return Types.TIME;
    if (t.equals("timestamp") || t.equals("datetime"))
      return Types.TIMESTAMP;
    if (t.equals("char"))
      return Types.CHAR;
    return Types.VARCHAR;
  }
}
