/*
 * Checks the method and records progress in the delivery table. Makes sure the system properties,
 * the global context and the delivery configuration are loaded, checks the document file, then
 * hands the file to deliver. deliver builds the IPP attributes, sends the stream and maps the
 * returned status. It reports the outcome to the monitor event, the log and the delivery's status
 * detail. processDelivery logs any exception it meets and throws it again as a ProcessingException
 * that carries the stack trace.
 */
package oracle.xdo.enterpriseScheduler.delivery;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import oracle.xdo.enterpriseScheduler.DeliveryProcessor;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.enterpriseScheduler.util.TableHandler;
import oracle.xdo.service.delivery.DeliveryException;
import oracle.xdo.service.delivery.DeliveryService;
import oracle.xdo.service.delivery.DeliveryStatus;
import oracle.xdo.service.delivery.impl.DeliveryServiceImpl;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.SavedDocumentFormat;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.monitor.ReportDeliveryEvent;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.ui.admin.delivery.DeliveryConfigHandler;

/**
 * Delivers a report document to a printer of the delivery configuration (IPP) through the
 * delivery service; the processor only accepts jobs whose d_method is PRINT. The job's copies,
 * sides, tray and page range (d_printerd_*) become the print job's attributes.
 */
public class PrintProcessor
  implements DeliveryProcessor, Constants
{
  public DeliveryProcessor.Status processDelivery(Properties prop) throws ProcessingException
  {
    ProcessorUtil.logProcedure("PrintProcessor.processDelivery", "begin");
    InputStream configIn = null;
    try
    {
      String method = prop.getProperty("d_method");
      // Case is ignored, so print or Print pass; any other method, null included, is refused.
      if (!"PRINT".equalsIgnoreCase(method))
      {
        String err = "Wrong channel message: DELIVERY_METHOD=[" + method + "]";
        ProcessorUtil.logException("PrintProcessor.processDelivery", err);
        throw new ProcessingException(err);
      }
      String deliveryIdStr = prop.getProperty("delivery_id");
      // Stays -1 when delivery_id is missing or empty, and the status updates then use -1; a
      // non-numeric value throws NumberFormatException, which the catch below wraps.
      int deliveryId = -1;
      if ((deliveryIdStr != null) && (deliveryIdStr.length() > 0))
        deliveryId = Integer.parseInt(deliveryIdStr);
      TableHandler handler = new TableHandler();
      handler.updateDeliveryStatusDetail(deliveryId, TableHandler.createDiagnosticMessage("IN_PRINT_PROCESSOR"));
      // Fills the root path only when none is set yet, so a value already present wins over the
      // job's.
      if (SystemProperties.getProperty("APPLICATION_ROOT_PATH") == null)
        SystemProperties.setProperty("APPLICATION_ROOT_PATH", (String)prop.get("APPLICATION_ROOT_PATH"));
      // The config path is joined by plain concatenation, so the root path needs its trailing
      // separator.
      if (!GlobalContext.isInitilized())
        GlobalContext.init(SystemProperties.getProperty("APPLICATION_ROOT_PATH") + "WEB-INF/xmlp-server-config.xml");
      ConfigProvider provider = GlobalContext.getConfigProvider();
      if (provider == null)
        throw new ProcessingException("Configuration provider is not properly initialized");
      String tmpdir = SystemProperties.getProperty("APPLICATION_ROOT_PATH") + SystemProperties.getProperty("xdo-servlet-temp-dir");
      // Closed in the finally block, also when a later step throws.
      configIn = provider.getDeliveryConfig();
      if (configIn == null)
        throw new ProcessingException("Can not read in delivery configuration" + "::" + "file Admin/Delivery/xdodelivery.cfg not found");
      DeliveryService dservice = new DeliveryServiceImpl(DeliveryConfigHandler.decryptPassword(configIn));

      String docFile = prop.getProperty("document_name");
      File f = new File(docFile);
      // A missing, unreadable or zero-length file is refused before any print job is sent.
      if ((!f.exists()) || (!f.canRead()) || (f.length() == 0L))
        throw new ProcessingException("Document to be delivered not found " + "::" + "DOC_FILE=[" + docFile + "]");
      DeliveryProcessor.Status status = deliver(dservice, docFile, prop, tmpdir, deliveryId, handler);
      ProcessorUtil.logProcedure("PrintProcessor.processDelivery", "end");
      return status;
    }
    catch (Exception e)
    {
      // Every failure is wrapped again, the ProcessingExceptions thrown above included, so the
      // message nests the earlier one plus a stack trace.
      String err = "Exception happened when deliver document to printer::" + e.getMessage() + "::" + ProcessorUtil.getStackTrace(e);
      ProcessorUtil.logException("PrintProcessor.processDelivery", err);
      throw new ProcessingException(err);
    }
    finally
    {
      try
      {
        // A close failure is only logged, so it never replaces the result or the exception of the
        // try block.
        if (configIn != null) configIn.close();
      }
      catch (Exception e)
      {
        ProcessorUtil.logException("PrintProcessor.processDelivery", "Error when closing configuration inputstream:" + e.getMessage());
      }
    }
  }

  /**
   * Maps the delivery service's status code onto the processor status: 0 success, 1 success
   * with warning, 14 in process, any other a failure.
   */
  private DeliveryProcessor.Status deliver(DeliveryService dservice, String fileName, Properties prop,
                                           String tmpdir, int deliveryId, TableHandler handler)
    throws ProcessingException, DeliveryException
  {
    // jobid decides whether a monitor event is kept: without it, event stays null and every later
    // event call is skipped.
    String jobId = prop.getProperty("jobid");
    String printer = prop.getProperty("d_printerd_p_name");
    ReportDeliveryEvent event = null;
    long eventToken = 0L;
    if ((jobId != null) && (jobId.length() > 0))
    {
      event = new ReportDeliveryEvent(prop.getProperty("report_url"));
      event.setJobId(jobId);
      event.setFileSize(new File(fileName).length());
      event.setMethod(prop.getProperty("d_method"));
      event.setOutputName(prop.getProperty("OUTPUT_NAME"));
      event.setProperty("content_type", "application/octet-stream");
      event.setProperty("printer_name", printer);
      // The token returned by start must be passed to stop or abort to end this same event.
      eventToken = event.start();
    }
    Properties dprop = new Properties();
    // Buffering is switched on only when a non-blank temp dir is known.
    if ((tmpdir != null) && (tmpdir.trim().length() > 0))
    {
      dprop.setProperty("TEMP_DIR:String", tmpdir);
      dprop.setProperty("BUFFERING_MODE:Boolean", "true");
    }
    dprop.setProperty("IPP_USE_CHUNKED_BODY:String", "false");
    setIfGiven(dprop, "IPP_JOB_NAME:String", prop.getProperty("OUTPUT_NAME"));
    // Copies are passed as text; a missing or blank value means setIfGiven sends no COPIES
    // attribute.
    setIfGiven(dprop, "COPIES:Integer", prop.getProperty("d_printerd_copy"));
    // Example: d_double_sided_l becomes two-sided-long-edge, while an unknown choice gives null
    // and no SIDES attribute.
    setIfGiven(dprop, "SIDES:String", sides(prop.getProperty("d_printerd_side")));
    // Example: t2 becomes Tray2, while default gives null and no MEDIA attribute.
    setIfGiven(dprop, "MEDIA:String", tray(prop.getProperty("d_printerd_tray")));
    setIfGiven(dprop, "PAGE_RANGES:String", prop.getProperty("d_printerd_pranges"));

    InputStream in = null;
    try
    {
      handler.updateDeliveryStatusDetail(deliveryId, TableHandler.createDiagnosticMessage("DELIVERING_TO_PRINT_SERVER"));
      in = new FileInputStream(fileName);
      // the document's own type, so that the printer's filter (or "auto") knows what it converts
      SavedDocumentFormat df = prop.getProperty("OUTPUT_FORMAT") == null ? null
                             : SavedDocumentFormat.get(prop.getProperty("OUTPUT_FORMAT").toLowerCase());
      // When OUTPUT_FORMAT is absent or its lookup gives null, the document is sent as
      // application/octet-stream.
      DeliveryStatus st = dservice.deliverToPrinter(in, df == null ? "application/octet-stream" : df.getHTTPContentType(),
                                                    printer, dprop);
      DeliveryProcessor.Status result;
      // In process counts as accepted: the event is stopped, not aborted, and the result is
      // DELIVERY_IN_PROCESS rather than a failure.
      if (st.getStatus() == DeliveryService.STATUS_SUCCESSFUL || st.getStatus() == DeliveryService.STATUS_SUCCESSFUL_WITH_WARNINGS || st.getStatus() == DeliveryService.STATUS_SERVER_IN_PROCESS)
      {
        if (event != null) event.stop(eventToken);
        result = st.getStatus() == DeliveryService.STATUS_SUCCESSFUL ? DeliveryProcessor.Status.SUCCESS_DELIVERY
               : st.getStatus() == DeliveryService.STATUS_SUCCESSFUL_WITH_WARNINGS ? DeliveryProcessor.Status.SUCCESS_DELIVERY_WITH_WARNING
               : DeliveryProcessor.Status.DELIVERY_IN_PROCESS;
        // Only accepted deliveries get this detail; the completion detail below is written for
        // both outcomes.
        handler.updateDeliveryStatusDetail(deliveryId,
          TableHandler.createDiagnosticMessage("DOCUMENT_DELIVERED_TO_PRINT_SERVER", st.getMessage()));
      }
      else
      {
        if (event != null) event.abort(eventToken);
        // A refused status is returned, not thrown, so the caller decides what a failed delivery
        // means.
        result = DeliveryProcessor.Status.FAILED_DELIVERY;
      }
      // The raw service status code goes into the log and the status detail for every outcome.
      String msg = "[PrintProcessor]Delivery to printer completed with status " + st.getStatus() + " " + st.getMessage();
      ProcessorUtil.logEvent("PrintProcessor.deliver", msg + "::PRINTER=[" + printer + "]::JOB_ID=[" + jobId + "]::DELIVERY_ID=[" + deliveryId + "]");
      handler.updateDeliveryStatusDetail(deliveryId, TableHandler.createDiagnosticMessage("PRINT_PROCESSOR_COMPLETED", msg));
      return result;
    }
    catch (DeliveryException e)
    {
      // The event is aborted with its cause before the exception leaves, so the started event is
      // not left open.
      if (event != null) event.abort(eventToken, e);
      throw e;
    }
    catch (java.io.IOException e)
    {
      // Errors opening or reading the file leave as a ProcessingException.
      if (event != null) event.abort(eventToken, e);
      throw new ProcessingException(e);
    }
    finally
    {
      try
      {
        if (in != null) in.close();
      }
      catch (Exception ignored) {}
    }
  }

  private static void setIfGiven(Properties p, String key, String value)
  {
    // Values are trimmed before they are stored; a null, empty or blank value leaves the key
    // unset.
    if (value != null && value.trim().length() > 0)
      p.setProperty(key, value.trim());
  }

  /** The IPP sides value of the schedule page's choice (d_single_sided, d_double_sided_l/_s). */
  private static String sides(String side)
  {
    if ("d_double_sided_l".equals(side)) return "two-sided-long-edge";
    if ("d_double_sided_s".equals(side)) return "two-sided-short-edge";
    if ("d_single_sided".equals(side)) return "one-sided";
    return null;
  }

  /** The IPP media of the schedule page's tray choice (t1 to t3; "default" leaves it out). */
  private static String tray(String tray)
  {
    // Only two-character values that start with t are mapped, so t1 gives Tray1, while default or
    // t10 give null.
    if (tray != null && tray.length() == 2 && tray.charAt(0) == 't')
      return "Tray" + tray.charAt(1);
    return null;
  }
}
