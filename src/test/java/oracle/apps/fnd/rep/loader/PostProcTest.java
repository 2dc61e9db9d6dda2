/*
 * Runs the integration repository loader's post-processor as a concurrent request against the
 * shared database. The test flags three service-bean classes and two service documents. It queues
 * a request with RunCommand.queue and runs PostProc with RunCommand.run in a temporary directory.
 * It then checks the request status, which rows lost their flags and gained schemas, and which
 * cache events were raised. The log returned by the run is the message of each assertion, so a
 * failure prints the run's output.
 */
package oracle.apps.fnd.rep.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import oracle.apps.fnd.cp.request.RunCommand;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The integration repository loader's post-processor, run as a request through Run. */
public class PostProcTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The flagged service beans and service documents get their schemas, lose their flags and queue
   * the cache event; a name that no service has stays flagged.
   */
  @Test
  public void flaggedServicesAndDocumentsGetTheirSchemas() throws Exception
  {
    Connection conn = RunCommand.connect();
    // The fixture ids are deleted first because the test never removes its rows, so it can be run
    // again. All the statements go in one execute call, separated by semicolons. NoSuchService
    // names no existing service and is expected to stay flagged.
    conn.createStatement().execute("delete from fnd_irep_classes where class_id between 99600 and 99602;"
      + "delete from fnd_objects where object_id between 99600 and 99601;"
      + "insert into fnd_irep_classes (class_id, class_name, irep_name, class_type, product_code,"
      + " irep_ldr_pp_flag) values (99600, 'x', '/oracle/apps/fnd/rep/ws/IntegrationRepositoryService',"
      + " 'SERVICEBEAN', 'FND', 'Y'), (99601, 'x', '/oracle/apps/fnd/server/OAAttachmentsService',"
      + " 'SERVICEBEAN', 'FND', 'Y'), (99602, 'x', '/oracle/apps/fnd/rep/ws/NoSuchService',"
      + " 'SERVICEBEAN', 'FND', 'Y');"
      + "insert into fnd_objects (object_id, obj_name, irep_object_type, irep_ldr_pp_flag) values"
      + " (99600, '/oracle/apps/fnd/rep/ws/InterfaceClass', 'SERVICEDOCUMENT', 'Y'),"
      + " (99601, '/oracle/apps/fnd/rep/ws/InterfaceFunction', 'SERVICEDOCUMENT', 'Y')");
    int id = RunCommand.queue(conn, null);
    String log = RunCommand.run(tmp.getRoot(), "", id, PostProc.class.getName());
    // The request must end with status "CC" for the post-processing checks below to mean anything.
    assertEquals(log, "CC", RunCommand.status(conn, id));
    // coalesce turns a cleared flag into '-'. The classes and documents are merged into one list
    // ordered by their XML text.
    ResultSet rs = conn.createStatement().executeQuery("select coalesce(irep_ldr_pp_flag, '-'),"
      + " xml_description from fnd_irep_classes where class_id between 99600 and 99602"
      + " union all select coalesce(irep_ldr_pp_flag, '-'), irep_xml_description from fnd_objects"
      + " where object_id between 99600 and 99601 order by 2");
    StringBuilder flags = new StringBuilder();
    while (rs.next())
    {
      flags.append(rs.getString(1));
      // Each of the five rows must either still be flagged or now hold an xsd:schema.
      assertTrue(rs.getString(2), rs.getString(1).equals("Y") || rs.getString(2).contains("<xsd:schema"));
    }
    // "Y----" expects exactly one row still flagged, placed first by this ordering, and four
    // cleared rows.
    assertEquals(log, "Y----", flags.toString());
    // The query takes the last four cache events by msg_id, then joins their keys with spaces in
    // ascending msg_id order. Both a document and a bean must appear among them.
    rs = conn.createStatement().executeQuery("select string_agg(event_key, ' ' order by msg_id)"
      + " from (select * from wf_control where event_name = 'oracle.apps.fnd.wf.ws.cache'"
      + " order by msg_id desc limit 4) e");
    rs.next();
    assertTrue(rs.getString(1), rs.getString(1).contains("rep/ws/InterfaceFunction")
               && rs.getString(1).contains("OAAttachmentsService"));
    rs = conn.createStatement().executeQuery("select xml_description from fnd_irep_classes where class_id = 99601");
    rs.next();
    // The attachments bean's schema must declare the processDataSource element, which shows its
    // real service definition was used.
    assertTrue(rs.getString(1), rs.getString(1).contains("<xsd:element name=\"processDataSource\""));
    conn.close();
  }
}
