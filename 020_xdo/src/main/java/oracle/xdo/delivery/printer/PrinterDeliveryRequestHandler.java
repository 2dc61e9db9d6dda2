/*
 * Sends a printer delivery request to a print service through the Java Print Service API, and also
 * supports cancelling it and querying formats. submitRequest finds the printer by name or falls
 * back to the default, picks a content type, turns each optional request property into a print
 * request attribute, and prints the request's content stream as one document. Status then comes
 * back through the request's own job listener, which is why updateRequestStatus only logs. The
 * submitted job is stored on the request, and cancelRequest looks it up there.
 */
package oracle.xdo.delivery.printer;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import javax.print.CancelablePrintJob;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.PrinterName;
import javax.print.attribute.standard.Sides;

import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestCancelor;
import oracle.xdo.delivery.DeliveryRequestHandler;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.filter.AutoFilterEnabledHandler;
import oracle.xdo.common.log.Logger;

/**
 * <p>This class is used to process PrinterDeliveryRequest.</p>
  */
public class PrinterDeliveryRequestHandler implements DeliveryRequestHandler, 
                                                      PrinterPropertyDefinitions, 
                                                      AutoFilterEnabledHandler, 
                                                      DeliveryRequestCancelor {

  public PrinterDeliveryRequestHandler() {
  }

  /**
   * {@inheritDoc}
   */
  public void submitRequest(DeliveryRequest pRequest) throws DeliveryException {
    DeliveryUtil.log(this, "submitRequest(): Called", 
                     Logger.STATEMENT, pRequest.getProperties());

    // Casts to the type PrinterDeliveryRequestFactory creates; its job listener is needed further
    // down.
    PrinterDeliveryRequest request = (PrinterDeliveryRequest)pRequest;
    PrintService printer = null;

    //Start processing for request
    request.setStatus(15);

    //Get printer
    printer = getPrintService(request);

    // With no printer, the request ends here with status 19 and an exception, before any
    // attributes are built or content is read.
    if (printer == null) {
      //Fail if printer isn't found.
      request.setStatus(19);
      request.setStatusMessage("Failed : Printer not found.");

      throw new DeliveryException("Printer not found");
    }

    //Determine content type for destination printer
    String contType = "application/octet-stream";
    // Content type priority is the filter's output type, then the caller's CONTENT_TYPE, then the
    // generic default. For example, with only CONTENT_TYPE set to application/pdf, the flavor
    // becomes application/pdf read from an InputStream.
    if(request.getProperty("FILTER_OUTPUT_CONTENT_TYPE:String") != null) {
      contType = request.getStringProperty("FILTER_OUTPUT_CONTENT_TYPE:String");
    } else if (request.getProperty(PRINTER_CONTENT_TYPE) != null) {
      contType = request.getStringProperty(PRINTER_CONTENT_TYPE);
    }

    DeliveryUtil.log(this, "submitRequest(): Content type=" + contType, 
                     Logger.STATEMENT, request.getProperties());

    //Create doc flavor for content
    DocFlavor flavor = new DocFlavor(contType, "java.io.InputStream");

    DeliveryUtil.log(this, "submitRequest(): Doc flavor=" + flavor, 
                     Logger.STATEMENT, request.getProperties());

    //Create PrintRequest attribute set and add support options
    PrintRequestAttributeSet rset = new HashPrintRequestAttributeSet();

    //Add Copies attribute
    if(request.getProperty(PRINTER_COPIES) != null) {
      // Copies rejects values below 1 by throwing. The exception is caught and logged, and the job
      // goes out without a copies attribute.
      try {
        rset.add(new Copies(request.getIntegerProperty(PRINTER_COPIES, 1)));
      } catch(Exception e) {
        //Log and continue without this attribute.
        DeliveryUtil.log(this, e, Logger.ERROR, request.getProperties());
      }
    }

    //Add MediaSizeName attribute
    if(request.getProperty(PRINTER_MEDIA) != null) {
      String media = request.getStringProperty(PRINTER_MEDIA);

      try {
        // Only the seven named sizes map to a media attribute. Any other value, including the same
        // name in a different case, adds nothing and raises no error.
        if ( media.equals(PRINTER_MEDIA_A3) ) {
          rset.add(MediaSizeName.ISO_A3);
        } else if(media.equals(PRINTER_MEDIA_A4)) {
          rset.add(MediaSizeName.ISO_A4);    
        } else if(media.equals(PRINTER_MEDIA_A5)) {
          rset.add(MediaSizeName.ISO_A5);    
        } else if(media.equals(PRINTER_MEDIA_B4)) {
          rset.add(MediaSizeName.ISO_B4);    
        } else if(media.equals(PRINTER_MEDIA_B5)) {
          rset.add(MediaSizeName.ISO_B5);    
        } else if(media.equals(PRINTER_MEDIA_LEGAL)) {
          rset.add(MediaSizeName.NA_LEGAL);    
        } else if(media.equals(PRINTER_MEDIA_LETTER)) {
          rset.add(MediaSizeName.NA_LETTER);    
        }
      } catch(Exception e) {
        //Log and continue without this attribute.
        DeliveryUtil.log(this, e, Logger.ERROR, request.getProperties());
      }
    }

    //Add OrientationRequested attribute
    if(request.getProperty(PRINTER_ORIENTATIONS) != null) {
      // 3 gives portrait and 4 gives landscape, matching the property docs. Any other number is
      // skipped without a log entry.
      int orientation = request.getIntegerProperty(PRINTER_ORIENTATIONS);

      try {
        switch(orientation) {
        case 3:
          rset.add(OrientationRequested.PORTRAIT);
          break;
        case 4:
          rset.add(OrientationRequested.LANDSCAPE);
          break;
        }
      } catch(Exception e) {
        //Log and continue without this attribute.
        DeliveryUtil.log(this, e, Logger.ERROR, request.getProperties());
      }
    }

    //Add PageRanges attribute
    if(request.getProperty(PRINTER_PAGE_RANGES) != null) {
      // PageRanges parses the string; for example, "1-3,5" selects pages 1, 2, 3 and 5. An
      // unparseable string throws, is logged, and the job goes out with no page range.
      try {
        rset.add(new PageRanges(request.getStringProperty(PRINTER_PAGE_RANGES)));
      } catch(Exception e) {
        //Log and continue without this attribute.
        DeliveryUtil.log(this, e, Logger.ERROR, request.getProperties());
      }
    }

    //Add Sides attribute
    if(request.getProperty(PRINTER_SIDES) != null) {
      String sides = request.getStringProperty(PRINTER_SIDES);

      try {
        // Long-edge two-sided printing maps to DUPLEX and short-edge to TUMBLE. Unmatched strings
        // add no attribute.
        if(sides.equals(PRINTER_SIDES_ONE_SIDED)) {
          rset.add(Sides.ONE_SIDED);
        } else if(sides.equals(PRINTER_SIDES_TWO_SIDED_LONG_EDGE)) {
          rset.add(Sides.DUPLEX);
        } else if(sides.equals(PRINTER_SIDES_TWO_SIDED_SHORT_EDGE)) {
          rset.add(Sides.TUMBLE);
        }
      } catch(Exception e) {
        //Log and continue without this attribute.
        DeliveryUtil.log(this, e, Logger.ERROR, request.getProperties());
      }
    }

    //Get content input stream
    InputStream in = (InputStream)request.getProperty("CONTENT:InputStream");

    //Create doc from content
    Doc doc = new SimpleDoc(in, flavor, null);

    //Create print job for printer
    DocPrintJob job = printer.createPrintJob();

    //Add print job listener for doc
    job.addPrintJobListener(request.getPrintJobListner());

    //Send job to printer
    try{
      // The listener is added before printing, so events raised during submission also reach the
      // request. If print throws, the job is never stored, so a later cancelRequest finds nothing
      // to cancel.
      job.print(doc, rset);
    } catch(PrintException e) {
      // Sets status 19 and the exception message before rethrowing, so the request keeps the
      // reason even if the caller drops the exception.
      request.setStatus(19);
      request.setStatusMessage("Failed : Internal error : " + e.getMessage());
      throw new DeliveryException(e);
    }

    //Save job request property
    request.addProperty(PRINTER_JOB, job);

    // Reached only after print has returned; the job is now stored under PRINTER_JOB for
    // cancelRequest.
    DeliveryUtil.log(this, "submitRequest(): Exiting submitRequest()", 
                     Logger.STATEMENT, pRequest.getProperties());
  }

  /**
   * {@inheritDoc}
   */
  public void updateRequestStatus(DeliveryRequest pRequest) 
  throws DeliveryException {
    // Nothing is polled here: status changes arrive through the listener that submitRequest
    // registered on the job.
    PrinterDeliveryRequest request = (PrinterDeliveryRequest)pRequest;

    DeliveryUtil.log(this, "updateRequestStatus(): Called", 
                     Logger.STATEMENT, request.getProperties());

    DeliveryUtil.log(this, "updateRequestStatus() : Exiting updateRequestStatus()", 
                     Logger.STATEMENT, request.getProperties());
  }

  public void cancelRequest(DeliveryRequest pRequest) throws DeliveryException {
    PrinterDeliveryRequest request = (PrinterDeliveryRequest)pRequest;
    DeliveryUtil.log(this, "cancelRequest(): Called", 
                     Logger.STATEMENT, request.getProperties());

    // Reads the job stored by submitRequest and treats it as cancellable.
    CancelablePrintJob job = (CancelablePrintJob)request.getProperty(PRINTER_JOB);

    // A null job means submitRequest never stored one, either because it was not called or because
    // printing threw. That case is only logged, not treated as an error.
    if (job != null) {
      try {
        // A PrintException here, for example when the job can no longer be cancelled, is wrapped
        // and rethrown, so the exit log is skipped.
        job.cancel();
      } catch(PrintException pe) {
        throw new DeliveryException(pe);
      }
    } else {
      DeliveryUtil.log(this, "cancelRequest() : Job not submitted", 
                       Logger.STATEMENT, request.getProperties());
    }

    DeliveryUtil.log(this, "cancelRequest() : Exiting cancelRequest()", 
                     Logger.STATEMENT, request.getProperties());
  }

  /**
   * {@inheritDoc}
   */
  public String[] getSupportedOutputFormats(DeliveryRequest pRequest) 
  throws DeliveryException {
    DeliveryUtil.log(this, "getSupportedOutputFormats(): Called", 
                     Logger.STATEMENT, pRequest.getProperties());

    //Get printer
    PrintService printer = getPrintService(pRequest);

    // Uses the same printer lookup as submitRequest, so the formats describe the printer this
    // request would print to.
    if (printer != null) {
      //Get supported doc flavors by printer
      DocFlavor[] flavors = printer.getSupportedDocFlavors();
      // The set removes duplicates, since one MIME type appears in several flavors that differ
      // only in how the data is supplied, such as a stream versus a byte array.
      Set formats = new HashSet();

      //Add mime type from flavors
      for(int i = 0; i < flavors.length; i++) {
        formats.add(flavors[i].getMimeType());
      }

      DeliveryUtil.log(this, "getSupportedOutputFormats() : Exiting getSupportedOutputFormats()", 
                       Logger.STATEMENT, pRequest.getProperties());

      //Return formats
      return (String[]) formats.toArray(new String[formats.size()]);
    } else {
      //Return nothing if printer isn't found.
      return new String[0];
    }
  }

  /**
   * Resolves the printer from the HOST property. A non-empty name is matched against the installed
   * services, while a null or empty name uses the system default. Either path can return null,
   * which callers treat as printer not found or as no formats.
   */
  private PrintService getPrintService(DeliveryRequest request) {
    PrintService printer = null;

    //Get printer name from request property.
    String printerName = request.getStringProperty(PRINTER_HOST);

    if((printerName != null) && (printerName.length() > 0)) {
      DeliveryUtil.log(this, "getPrintService(): Looking up printer: " + printerName, 
                       Logger.STATEMENT, request.getProperties());

      //Look for printer by name
      PrintServiceAttributeSet pset = new HashPrintServiceAttributeSet();
      // Matches on the printer name alone, because the lookup below passes a null flavor.
      pset.add(new PrinterName(printerName, null));

      PrintService services[] = PrintServiceLookup.lookupPrintServices(null, pset);

      // If several services share the name, the first one the lookup returns is used.
      if((services != null) && (services.length > 0)) {
        //Get the first printer
        printer = services[0];
      } else {
        DeliveryUtil.log(this, "getPrintService(): Printer \"" + printerName 
                         + "\" not found.", Logger.ERROR, 
                         request.getProperties());

      }
    } else {
      // lookupDefaultPrintService returns null when the system has no default printer, which leads
      // to the printer-not-found failure in submitRequest.
      DeliveryUtil.log(this, "getPrintService(): Printer name not specified.  Using default printer.", 
                       Logger.STATEMENT, request.getProperties());

      //Get default printer
      printer = PrintServiceLookup.lookupDefaultPrintService();
    }

    return printer;
  }
}
