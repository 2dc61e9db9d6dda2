/*
 * Delivers a small XML document through the file channel to a path in a temporary folder, then
 * checks status 0 and that the file holds exactly the submitted bytes.
 */
package oracle.xdo.delivery.file;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileDeliveryTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void fileChannelWritesTheDocument() throws Exception
  {
    File dest = new File(tmp.getRoot(), "r.xml");
    DeliveryRequest req = new DeliveryManager().createRequest("file");
    req.addProperty("file_destination:String", dest.getPath());
    req.setDocument(new ByteArrayInputStream("<r/>".getBytes()));
    req.submit();
    req.close();
    assertEquals(0, req.getStatus());
    assertEquals("<r/>", new String(Files.readAllBytes(dest.toPath())));
  }
}
