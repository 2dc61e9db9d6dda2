/*
 * Drives the "local" delivery channel end to end against a JUnit temporary folder. Each test
 * builds a request with the request helper, submits and closes it, then reads the destination file
 * back. The cases are a plain copy, a command filter run on a buffered copy of the document, a
 * filter that floods its console, and a second submit after the first one failed. The tests that
 * filter or resubmit turn on BUFFERING_MODE and give TEMP_DIR a folder of their own.
 */
package oracle.xdo.delivery.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocalDeliveryTest
{
  /**
   * TemporaryFolder makes a fresh root before each test and deletes it afterwards, so destination
   * and buffer folders never clash between tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The document is the string's bytes in the platform default charset, and the destination is the
   * file's path. Callers add buffering or filter properties to the returned request before calling
   * submit.
   */
  private DeliveryRequest request(File dest, String doc) throws Exception
  {
    DeliveryRequest req = new DeliveryManager().createRequest("local");
    req.addProperty("local_destination:String", dest.getPath());
    req.setDocument(new ByteArrayInputStream(doc.getBytes()));
    return req;
  }

  @Test
  public void documentIsWrittenToTheDestination() throws Exception
  {
    File dest = new File(tmp.getRoot(), "out.txt");
    DeliveryRequest req = request(dest, "report");
    req.submit();
    req.close();
    // Status 0 is what these tests take as a delivered document.
    assertEquals(0, req.getStatus());
    assertEquals("report", new String(Files.readAllBytes(dest.toPath())));
  }

  @Test
  public void commandFilterRunsOnTheBufferedDocumentBeforeDelivery() throws Exception
  {
    File dest = new File(tmp.getRoot(), "sorted.txt");
    DeliveryRequest req = request(dest, "b\nc\na\n");
    req.addProperty("BUFFERING_MODE:Boolean", "true");
    req.addProperty("TEMP_DIR:String", tmp.newFolder("buf").getPath());
    // The {infile} and {outfile} placeholders stand for the buffered document and the filter's
    // result. The lines "b c a" must arrive sorted as "a b c", so the delivered file is the filter
    // output and not the original.
    req.addProperty("FILTER:String", "sort -o {outfile} {infile}");
    req.submit();
    req.close();
    assertEquals(0, req.getStatus());
    assertEquals("a\nb\nc\n", new String(Files.readAllBytes(dest.toPath())));
  }

  /**
   * The timeout fails the test instead of hanging if the filter never finishes. Twenty thousand
   * echoed lines produce far more console output than a small pipe holds.
   */
  @Test(timeout = 30000)
  public void commandFilterThatWritesMuchToItsConsoleFinishes() throws Exception
  {
    StringBuilder doc = new StringBuilder();
    for (int i = 0; i < 20000; i++)
      doc.append("line ").append(i).append('\n');
    File dest = new File(tmp.getRoot(), "copied.txt");
    DeliveryRequest req = request(dest, doc.toString());
    req.addProperty("BUFFERING_MODE:Boolean", "true");
    req.addProperty("TEMP_DIR:String", tmp.newFolder("buf").getPath());
    // prints every line on its console and writes it to the output file
    req.addProperty("FILTER:String", "sed -n p;w{outfile} {infile}");
    req.submit();
    req.close();
    assertEquals(doc.toString(), new String(Files.readAllBytes(dest.toPath())));
  }

  @Test
  public void aBufferedDocumentIsSentAgainAfterAFailedSubmit() throws Exception
  {
    File dir = new File(tmp.getRoot(), "later");
    DeliveryRequest req = request(new File(dir, "out.txt"), "report");
    req.addProperty("BUFFERING_MODE:Boolean", "true");
    req.addProperty("TEMP_DIR:String", tmp.newFolder("buf").getPath());
    try
    {
      req.submit();
      // This line is reached only if submit returned normally. The folder "later" does not exist
      // yet, so the first submit is expected to throw DeliveryException.
      fail("the destination folder is missing");
    }
    catch (DeliveryException e)
    {
    }
    // Creating the folder only now lets the same request, still holding its buffered document, be
    // submitted a second time and succeed.
    dir.mkdir();
    req.submit();
    req.close();
    assertEquals(0, req.getStatus());
    assertEquals("report", new String(Files.readAllBytes(new File(dir, "out.txt").toPath())));
  }
}
