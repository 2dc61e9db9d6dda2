// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side port of its metadata service, with the operations this program calls. The
// stand-in server answers them over SOAP (StandInSoapServer).
package oracle.bi.web.soap.internal;

import java.util.List;

@javax.jws.WebService(targetNamespace = "urn:oracle.bi.web.soap.internal")
public interface MetadataServiceSoap
{
  List<String> getSubjectAreas(String sessionID);

  List<String> getTables(String subjectArea, String sessionID);

  List<SAColumn> getColumns(String subjectArea, String table, String sessionID);
}
