/*
 * Checks that the "printer" channel finds a javax.print service by the name given in HOST and
 * prints the document with the CONTENT_TYPE as the flavor's MIME type. device builds a
 * PrintService from java.lang.reflect.Proxy and the test registers it with PrintServiceLookup.
 * Each job it creates reads the Doc's stream into the shared printed buffer, then reports
 * completion to the listener added to that job. The test compares that buffer with the MIME type
 * and bytes it sent.
 */
package oracle.xdo.delivery.printer;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;

import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.junit.Test;

public class PrinterDeliveryTest
{
  /** What the print device received: the flavor's MIME type and the data. */
  final StringBuffer printed = new StringBuffer();

  /** A javax.print device named "lp-test" that keeps each job's data and reports it completed. */
  private PrintService device()
  {
    final PrinterName name = new PrinterName("lp-test", null);
    // The one-slot array lets the job handler return the service proxy from getPrintService,
    // because the proxy does not exist yet when the lambdas are written.
    final PrintService[] self = new PrintService[1];
    // Calls are dispatched on the method name alone. Any method not listed falls to the default
    // case and returns null, which also serves the void ones.
    self[0] = (PrintService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { PrintService.class }, (p, m, args) -> {
      switch (m.getName())
      {
        case "getName": return name.getValue();
        // Only the PrinterName category gets an answer. Every other attribute lookup returns null.
        case "getAttribute": return args[0] == PrinterName.class ? name : null;
        case "getAttributes": return new HashPrintServiceAttributeSet(name);
        case "getSupportedDocFlavors": return new DocFlavor[] { DocFlavor.INPUT_STREAM.AUTOSENSE };
        case "isDocFlavorSupported": case "isAttributeCategorySupported": return true;
        // Object methods also reach this handler, so hashCode, equals and toString must be
        // answered. equals is identity on the proxy.
        case "hashCode": return 1;
        case "equals": return p == args[0];
        case "toString": return name.getValue();
        case "createPrintJob":
          // Each createPrintJob call gets its own listener slot, so listeners of separate jobs
          // never mix.
          final PrintJobListener[] listener = new PrintJobListener[1];
          return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { DocPrintJob.class }, (j, jm, jargs) -> {
            if (jm.getName().equals("addPrintJobListener"))
              listener[0] = (PrintJobListener) jargs[0];
            else if (jm.getName().equals("print"))
            {
              Doc doc = (Doc) jargs[0];
              InputStream in = (InputStream) doc.getPrintData();
              ByteArrayOutputStream b = new ByteArrayOutputStream();
              int c;
              while ((c = in.read()) != -1)
                b.write(c);
              // With flavor MIME type "application/postscript" and data "%!PS", the buffer becomes
              // "application/postscript %!PS", the exact string the test expects.
              printed.append(doc.getDocFlavor().getMimeType()).append(' ').append(b.toString());
              // The completion event goes to whatever addPrintJobListener stored. The channel must
              // add its listener before calling print, or the slot is still null here.
              listener[0].printJobCompleted(new PrintJobEvent((DocPrintJob) j, PrintJobEvent.JOB_COMPLETE));
            }
            else if (jm.getName().equals("getPrintService"))
              return self[0];
            return null;
          });
        default: return null;
      }
    });
    return self[0];
  }

  @Test
  public void jobReachesTheNamedPrintService() throws Exception
  {
    // Registering adds this service to the lookups the delivery code can see in this JVM.
    PrintServiceLookup.registerService(device());
    DeliveryRequest req = new DeliveryManager().createRequest("printer");
    req.addProperty("HOST:String", "lp-test");
    req.addProperty("CONTENT_TYPE:String", "application/postscript");
    req.setDocument(new ByteArrayInputStream("%!PS".getBytes()));
    req.submit();
    req.close();
    // The status message is the assertion text, so a failed delivery shows its reason.
    assertEquals(req.getStatusMessage(), 0, req.getStatus());
    assertEquals("application/postscript %!PS", printed.toString());
  }
}
