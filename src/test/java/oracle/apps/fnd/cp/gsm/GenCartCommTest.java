/*
 * Exercises GenCartComm against fnd_concurrent_processes and fnd_cp_gsm_ipc_aq for process 4711.
 * Construction fails while there is no process row. With a row, it hands out the process's service
 * parameters and reads queued messages in order, each with its own parameters and a flag telling
 * whether more remain. It writes status and info back to the process row, and on an empty queue it
 * waits its timeout and reports no success.
 */
package oracle.apps.fnd.cp.gsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import oracle.jdbc.OracleDriver;

import org.junit.Test;

/** A generic service takes its parameters and control messages from its queue. */
public class GenCartCommTest
{
  @Test
  public void serviceReadsItsMessagesAndRecordsItsStatus() throws Exception
  {
    Properties p = new Properties();
    p.put("user", "xdo");
    p.put("password", "xdo");
    Connection conn = new OracleDriver().connect("jdbc:oracle:thin:@localhost:5432:xdo", p);
    Statement st = conn.createStatement();
    // Clears rows left by an earlier run, so the first constructor sees no process.
    st.executeUpdate("delete from fnd_cp_gsm_ipc_aq where cpid = 4711");
    st.executeUpdate("delete from fnd_concurrent_processes where concurrent_process_id = 4711");
    try
    {
      new GenCartComm(4711, conn);
      fail("a service without a process started");
    }
    catch (GenCartCommException e)
    {
      // expected: there is no such service process
    }
    st.executeUpdate("insert into fnd_concurrent_processes (concurrent_process_id, service_parameters)"
                     + " values (4711, 'A:1:10')");
    st.executeUpdate("insert into fnd_cp_gsm_ipc_aq (cpid, message, parameters) values"
                     + " (4711, 'Verify', 'B:2:20'), (4711, 'Stop', null)");
    GenCartComm comm = new GenCartComm(4711, conn);
    // Before any message is read, getParams answers the process's service_parameters; after a
    // read, it answers that message's parameters.
    assertEquals("A:1:10", comm.getParams());
    assertEquals("Verify", comm.getQueueMessage());
    assertEquals("B:2:20", comm.getParams());
    // Y while Stop still waits behind Verify, N once Stop, the last message, has been read.
    assertEquals("Y", comm.getMoreFlag());
    assertEquals("Stop", comm.getQueueMessage());
    assertEquals("N", comm.getMoreFlag());
    comm.setQueueStatus(GenCartComm.STATUS_STOPPED, "done");
    comm.setBlockingFlag("N");
    comm.setWaitTimeout(1);
    // a read of the empty queue waits the timeout before it answers nothing
    long start = System.currentTimeMillis();
    assertNull(comm.getQueueMessage());
    // The 900 ms bound leaves some slack under the one-second wait set above.
    assertTrue(System.currentTimeMillis() - start >= 900);
    assertEquals("N", comm.getSuccessFlag());
    ResultSet rs = st.executeQuery("select service_status, service_info from fnd_concurrent_processes"
                                   + " where concurrent_process_id = 4711");
    rs.next();
    assertEquals("Stopped", rs.getString(1));
    assertEquals("done", rs.getString(2));
    conn.close();
  }
}
