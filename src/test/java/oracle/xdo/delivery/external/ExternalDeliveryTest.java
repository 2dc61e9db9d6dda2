/*
 * Runs the external delivery channel with shell commands whose {file} placeholder stands for the
 * document, then checks the request status and what the command produced. One test pairs a working
 * copy with a copy into a missing directory; the other gives a command a large amount of console
 * output.
 */
package oracle.xdo.delivery.external;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExternalDeliveryTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void commandGetsTheDocumentAndItsExitValueIsTheStatus() throws Exception
  {
    DeliveryManager dm = new DeliveryManager();
    File dest = new File(tmp.getRoot(), "copy.pdf");
    // The second target's parent directory does not exist, so cp fails there; the test expects
    // status 12 for it and 0 for the first command.
    String[] commands = { "cp {file} " + dest.getPath(), "cp {file} " + tmp.getRoot() + "/missing/x" };
    int[] statuses = { 0, 12 };
    for (int i = 0; i < 2; i++)
    {
      DeliveryRequest req = dm.createRequest("external");
      req.addProperty("EXTERNAL_DELIVERY_COMMAND:String", commands[i]);
      req.addProperty("TEMP_DIR:String", tmp.getRoot().getPath());
      req.setDocument(new ByteArrayInputStream("%PDF".getBytes()));
      req.submit();
      req.close();
      assertEquals(statuses[i], req.getStatus());
    }
    assertEquals("%PDF", new String(Files.readAllBytes(dest.toPath())));
  }

  @Test(timeout = 30000)
  public void commandThatWritesMuchToItsConsoleFinishes() throws Exception
  {
    StringBuilder doc = new StringBuilder();
    // The 20000 "line i" lines come to 208,890 bytes, all echoed by cat; the 30-second timeout
    // turns a hang into a test failure.
    for (int i = 0; i < 20000; i++)
      doc.append("line ").append(i).append('\n');
    DeliveryRequest req = new DeliveryManager().createRequest("external");
    req.addProperty("EXTERNAL_DELIVERY_COMMAND:String", "cat {file}");
    req.addProperty("TEMP_DIR:String", tmp.getRoot().getPath());
    req.setDocument(new ByteArrayInputStream(doc.toString().getBytes()));
    req.submit();
    req.close();
    assertEquals(0, req.getStatus());
  }
}
