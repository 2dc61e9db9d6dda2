/*
 * Holds the properties of one printer delivery and records its progress. The handler reads the
 * printer settings from this request, registers the request's job listener on the print job, and
 * stores the submitted job back into it. The listener writes status and message onto this same
 * request as print events arrive, so the status keeps changing after submission with no further
 * calls.
 */
package oracle.xdo.delivery.printer;

import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;

import oracle.xdo.delivery.AbstractDeliveryRequest;

/**
 * Printer delivery request.
 * 
 * <pre>
 * 
 * Properties                            Type               Values
 * -----------------------------------------------------------------
 * CONTENT                               java.io.InputStream
 * PRINTER_HOST                          String             printer name, default printer if not set
 * PRINTER_CONTENT_TYPE                  String             "application/octet-stream" if not set
 * PRINTER_COPIES                        Integer
 * PRINTER_MEDIA                         String             "Letter","Legal","A3","A4","A5","B4","B5"
 * PRINTER_ORIENTATIONS                  Integer            3 (portrait), 4 (landscape)
 * PRINTER_PAGE_RANGES                   String
 * PRINTER_SIDES                         String             one-sided
 *                                                          two-sided-long-edge
 *                                                          two-sided-short-edge
 *</pre>
 */
public class PrinterDeliveryRequest extends AbstractDeliveryRequest implements PrinterPropertyDefinitions{
  /**
   * Created on the first call to getPrintJobListner and reused after that, so every job that
   * registers it reports into this one request.
   */
  private PrintJobListener mPrintJobListener;
    
  /**
   * A non-static inner class, so each callback writes onto the enclosing request. Transfer, cancel
   * and completion set status 0, failure sets 19, and the no-more-events and requires-attention
   * callbacks leave the status as it was.
   */
  private class DeliveryPrinterJobListener implements PrintJobListener {
    public void printDataTransferCompleted(PrintJobEvent pje) {
      setStatus(0);
      setStatusMessage("Data transferred to printer.");
    }
    public void printJobCanceled(PrintJobEvent pje) {
      setStatus(0);
      setStatusMessage("Print job cancelled by request.");
    }
    public void printJobCompleted(PrintJobEvent pje) {
      setStatus(0);
      setStatusMessage("Print job completed.");
    }
    public void printJobFailed(PrintJobEvent pje) {
      setStatus(19);
      setStatusMessage("Print job failed.");
    }
    public void printJobNoMoreEvents(PrintJobEvent pje) {
    }
    public void printJobRequiresAttention(PrintJobEvent pje) {
    }
  }
    

  /**
   * Empty, so no property is required: a missing printer name falls back to the default printer in
   * the handler, and a missing content type falls back to a generic one.
   */
  private static final String[] MANDATORY_PROPS = new String[0];
    
  private static final String[] OPTIONAL_PROPS = 
    new String[]{PRINTER_HOST,
                 PRINTER_COPIES,
                 PRINTER_SIDES,
                 PRINTER_ORIENTATIONS,
                 PRINTER_MEDIA,
                 PRINTER_CONTENT_TYPE,
                 PRINTER_PAGE_RANGES
    };

  /**
   * {@inheritDoc}
   */
  public String[] getMandatoryProperties() {
    return MANDATORY_PROPS;
  }

  /**
   * {@inheritDoc}
   */
  public String[] getOptionalProperties() {
    return OPTIONAL_PROPS;
  }

  public PrintJobListener getPrintJobListner() {
    if (mPrintJobListener == null) {
      mPrintJobListener = new DeliveryPrinterJobListener();
    }
      
    return mPrintJobListener;
  }
    
  
}
