package oracle.apps.fnd.cp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;

import oracle.apps.fnd.cp.request.FSTestTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The remote file fetch, run as the README runs it, from a node of fnd_nodes that the file server serves. */
public class RemoteFileTestTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void fetchesAFileOfAnotherNodeByteForByteAndRefusesAnUnknownNode() throws Exception
  {
    Connection conn = FSTestTest.connect();
    ServerSocket server = FSTestTest.fileServer(conn);
    try
    {
      conn.createStatement().executeUpdate("insert into fnd_nodes (node_id, node_name) values (956201, 'XXNODE2')");
      File source = tmp.newFile("a.txt"), destination = new File(tmp.getRoot(), "copy.txt");
      byte[] data = "line one\r\nline two\n\u00e9\u0000\u00ff".getBytes("ISO-8859-1");
      Files.write(source.toPath(), data);
      String dbc = new File(FSTestTest.DBC).getAbsolutePath();
      String out = FSTestTest.java(tmp.getRoot(), "oracle.apps.fnd.cp.util.RemoteFileTest", dbc, "xxnode2.example.com",
                                   source.getPath(), destination.getPath());
      assertTrue(out, out.contains("Success - file is: " + destination.getPath()));
      assertArrayEquals(data, Files.readAllBytes(destination.toPath()));

      File refused = new File(tmp.getRoot(), "refused.txt");
      out = FSTestTest.java(tmp.getRoot(), "oracle.apps.fnd.cp.util.RemoteFileTest", dbc, "XXNONODE", source.getPath(),
                            refused.getPath());
      assertTrue(out, out.contains("RemoteFileException: Error calling fnd_webfile.get_url"));
      assertFalse(refused.exists());
    }
    finally
    {
      conn.createStatement().executeUpdate("delete from fnd_nodes where node_id = 956201");
      FSTestTest.stop(server, conn);
    }
  }
}
