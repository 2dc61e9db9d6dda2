// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side port of its metadata service, with the operations this program calls. The
// in-process stand-in server (StandInServer) answers them.
package oracle.bi.web.soap.internal;

import java.util.List;

public interface MetadataServiceSoap
{
  List<String> getSubjectAreas(String sessionID);

  List<String> getTables(String subjectArea, String sessionID);

  List<SAColumn> getColumns(String subjectArea, String table, String sessionID);
}
