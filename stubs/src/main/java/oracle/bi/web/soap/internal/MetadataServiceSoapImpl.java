// Stand-in for the analytics presentation server's metadata service, which is not served: see
// StandInServer. Its one subject area "Sample Sales" has the one table "Sales".
package oracle.bi.web.soap.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every answer comes from fixed lists rather than from a subject-area model. Quoted and bare names
 * both match, and only the Revenue column (index 2) is typed DOUBLE and aggregateable.
 */
@javax.jws.WebService(serviceName = "MetadataService", portName = "MetadataServiceSoap", targetNamespace = "urn:oracle.bi.web.soap.internal",
                      endpointInterface = "oracle.bi.web.soap.internal.MetadataServiceSoap")
public class MetadataServiceSoapImpl extends StandInServer implements MetadataServiceSoap
{
  private static String unquote(String s)
  {
    return s == null ? null : s.replace("\"", "");
  }

  public List<String> getSubjectAreas(String sessionID)
  {
    user(sessionID);
    return Collections.singletonList("Sample Sales");
  }

  public List<String> getTables(String subjectArea, String sessionID)
  {
    user(sessionID);
    if (!"Sample Sales".equals(unquote(subjectArea)))
      throw new IllegalArgumentException("Unknown subject area: " + subjectArea);
    return Collections.singletonList("Sales");
  }

  public List<SAColumn> getColumns(String subjectArea, String table, String sessionID)
  {
    getTables(subjectArea, sessionID);
    if (!"Sales".equals(unquote(table)))
      throw new IllegalArgumentException("Unknown table: " + table);
    List<SAColumn> ret = new ArrayList<SAColumn>();
    for (int i = 0; i < columns.length; i++)
    {
      SAColumn c = new SAColumn();
      c.setName(columns[i]);
      c.setDataType(i == 2 ? "DOUBLE" : "VARCHAR");
      c.setAggregateable(i == 2);
      ret.add(c);
    }
    return ret;
  }
}
