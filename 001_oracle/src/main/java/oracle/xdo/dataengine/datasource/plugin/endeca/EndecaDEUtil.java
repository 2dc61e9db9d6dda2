package oracle.xdo.dataengine.datasource.plugin.endeca;

import java.sql.Types;
import java.util.Hashtable;

import oracle.xml.parser.v2.NSResolver;

/**
 * Helpers for Endeca results: the namespaces met in a response, the column types of its
 * attribute metadata and paging of LQL queries.
 */
public class EndecaDEUtil
{
  private static final Hashtable<String, String> s_namespaces = new Hashtable<String, String>();

  /**
   * Registers a prefix of a response for the XPath lookups that follow.
   */
  public static void addNs(String prefix, String uri)
  {
    if (prefix != null && uri != null)
      s_namespaces.put(prefix, uri);
  }

  public static NSResolver getNSResolver()
  {
    return new NSResolver()
    {
      public String resolveNamespacePrefix(String prefix)
      {
        return s_namespaces.get(prefix);
      }
    };
  }

  /**
   * The java.sql.Types code of an mdex type (without its "mdex:" prefix): string, long, int,
   * double, boolean, dateTime, time, duration; VARCHAR for others.
   */
  public static int getDataType(String mdexType)
  {
    String t = mdexType == null ? "" : mdexType;
    if (t.equals("long"))
      return Types.BIGINT;
    if (t.equals("int"))
      return Types.INTEGER;
    if (t.equals("double"))
      return Types.DOUBLE;
    if (t.equals("boolean"))
      return Types.BOOLEAN;
    if (t.equals("dateTime"))
      return Types.TIMESTAMP;
    if (t.equals("time"))
      return Types.TIME;
    return Types.VARCHAR;
  }

  /**
   * The query with its result paged to count records from offset: "... PAGE(offset,count)",
   * replacing a PAGE clause it has.
   */
  public static String limitQueryToNumRecord(String query, int offset, int count)
  {
    String q = query.trim();
    if (q.endsWith(";"))
      q = q.substring(0, q.length() - 1);
    q = q.replaceAll("(?i)\\s+PAGE\\s*\\(\\s*\\d+\\s*,\\s*\\d+\\s*\\)\\s*$", "");
    return q + " PAGE(" + offset + "," + count + ")";
  }
}
