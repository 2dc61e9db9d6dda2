/*
 * Sends a generated document to a fax server through the delivery service and reports the outcome
 * as a DeliveryProcessor.Status. processDelivery checks the request properties and makes sure the
 * application root path and GlobalContext are set up. It then loads and decrypts the delivery
 * configuration to build a DeliveryServiceImpl, checks the document file and hands off to deliver.
 * deliver streams the file to deliverToFax and maps the returned status code. It records a
 * monitoring event when a job id is present and writes diagnostic rows to the delivery status
 * table when a delivery id is present. Any exception inside either method is logged and rethrown
 * as ProcessingException, and the open streams are closed in finally blocks.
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
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.monitor.ReportDeliveryEvent;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.ui.admin.delivery.DeliveryConfigHandler;

public class FaxProcessor
  implements DeliveryProcessor, Constants
{
  /**
   * Reads d_method, delivery_id, document_name, report_url, jobid, output_id and
   * APPLICATION_ROOT_PATH from prop, plus the fax keys that deliver reads. It returns whatever
   * status deliver produces.
   */
  public DeliveryProcessor.Status processDelivery(Properties prop) throws ProcessingException
  {
    ProcessorUtil.logProcedure("FaxProcessor.processDelivery", "begin");
    
    InputStream configIn = null;
    String tmpDocFilename = null;
    String tmpdir = null;
    try
    {
      // A missing d_method makes equalsIgnoreCase throw NullPointerException, which the outer
      // catch turns into ProcessingException like any other failure.
      String method = prop.getProperty("d_method");
      if (!method.equalsIgnoreCase("FAX"))
      {
        String err = "Wrong channel message: DELIVERY_METHOD=[" + method + "]";
        
        ProcessorUtil.logException("FaxProcessor.processDelivery", err);
        throw new ProcessingException(err);
      }
      String deliveryIdStr = prop.getProperty("delivery_id");
      // deliveryId stays -1 when delivery_id is absent or empty, and -1 is still passed to
      // updateDeliveryStatusDetail below, unlike deliver, which skips the update. A non-numeric
      // value throws NumberFormatException, which ends as ProcessingException.
      int deliveryId = -1;
      if ((deliveryIdStr != null) && (deliveryIdStr.length() > 0)) {
        deliveryId = Integer.parseInt(deliveryIdStr);
      }
      TableHandler handler = new TableHandler();
      String msg = TableHandler.createDiagnosticMessage("IN_FAX_PROCESSOR");
      handler.updateDeliveryStatusDetail(deliveryId, msg);
      // Only the first call in the process copies the root path into SystemProperties; later calls
      // keep that value whatever their own prop holds.
      if (SystemProperties.getProperty("APPLICATION_ROOT_PATH") == null) {
        SystemProperties.setProperty("APPLICATION_ROOT_PATH", (String)prop.get("APPLICATION_ROOT_PATH"));
      }
      ProcessorUtil.logStatement("FaxProcessor.processDelivery", "APPLICATION_ROOT_PATH=[" + SystemProperties.getProperty("APPLICATION_ROOT_PATH") + "]");
      
      DeliveryService dservice = null;
      
      DeliveryProcessor.Status currentStatus = DeliveryProcessor.Status.DELIVERY_IN_PROCESS;
      // GlobalContext is initialised once from the server config under the root path. A root of
      // "/app/" gives "/app/WEB-INF/xmlp-server-config.xml", so the root path is expected to end
      // with a separator.
      if (!GlobalContext.isInitilized())
      {
        String configFile = SystemProperties.getProperty("APPLICATION_ROOT_PATH") + "WEB-INF/xmlp-server-config.xml";
        
        GlobalContext.init(configFile);
      }
      ConfigProvider provider = GlobalContext.getConfigProvider();
      if (provider == null)
      {
        String err = "Configuration provider is not properly initialized";
        
        ProcessorUtil.logException("FaxProcessor.processDelivery", err + "::" + "REPORT_URL=[" + prop.getProperty("report_url") + "]::" + "JOB_ID=[" + prop.getProperty("jobid") + "]::" + "OUTPUT_ID=[" + prop.getProperty("output_id") + "]");
        
        throw new ProcessingException(err);
      }
      // The temp dir is the root path followed by the configured relative temp dir name. deliver
      // uses it to turn on buffering.
      tmpdir = SystemProperties.getProperty("APPLICATION_ROOT_PATH") + SystemProperties.getProperty("xdo-servlet-temp-dir");
      
      try
      {
        configIn = provider.getDeliveryConfig();
      }
      catch (ResourceNotFoundException e)
      {
        String err = "Can not get delivery configration" + e.getMessage() + ProcessorUtil.getStackTrace(e);
        
        ProcessorUtil.logException("FaxProcessor.processDelivery", err);
        throw new ProcessingException(err);
      }
      if (configIn == null)
      {
        String err = "Can not read in delivery configuration" + "::" + "file Admin/Delivery/xdodelivery.cfg not found";
        
        ProcessorUtil.logException("FaxProcessor.processDelivery", err);
        throw new ProcessingException(err);
      }
      // Passwords in the delivery config are decrypted before the service is built. configIn
      // itself is closed in the finally block, not here.
      dservice = new DeliveryServiceImpl(DeliveryConfigHandler.decryptPassword(configIn));
      
      tmpDocFilename = prop.getProperty("document_name");
      File f = new File(tmpDocFilename);
      // Missing, unreadable or zero-length files are rejected before any connection to the fax
      // server is made.
      if ((!f.exists()) || (!f.canRead()) || (f.length() == 0L))
      {
        String err = "Document to be delivered not found " + "::" + "DOC_FILE=[" + tmpDocFilename + "]";
        
        ProcessorUtil.logException("FaxProcessor.processDelivery", err + "::" + "REPORT_URL=[" + prop.getProperty("report_url") + "]::" + "JOB_ID=[" + prop.getProperty("jobid") + "]::" + "OUTPUT_ID=[" + prop.getProperty("output_id") + "]");
        
        throw new ProcessingException(err);
      }
      try
      {
        currentStatus = deliver(dservice, tmpDocFilename, prop, tmpdir);
        
        ProcessorUtil.logStatement("FaxProcessor.processDelivery", "Delivery to fax completed normally");
        
        ProcessorUtil.logProcedure("FaxProcessor.processDelivery", "end");
        
        return currentStatus;
      }
      catch (ProcessingException e)
      {
        // This ProcessingException, like the checks above, is caught again by the outer catch, so
        // the final message carries both prefixes.
        String err = "Exception happened when calling deliver API::" + e.getMessage() + ProcessorUtil.getStackTrace(e);
        
        ProcessorUtil.logException("FaxProcessor.processDelivery", err);
        throw new ProcessingException(err);
      }
    }
    catch (Exception e)
    {
      String err = "Exception happened when deliver document to fax::" + e.getMessage() + "::" + ProcessorUtil.getStackTrace(e);
      
      ProcessorUtil.logException("FaxProcessor.processDelivery", err);
      throw new ProcessingException(err);
    }
    finally
    {
      // A failure to close the config stream is only logged. It does not replace the returned
      // status or the exception already in flight.
      try
      {
        if (configIn != null) {
          configIn.close();
        }
      }
      catch (Exception e)
      {
        String err = "Error when closing configuration inputstream:" + e.getMessage() + ProcessorUtil.getStackTrace(e);
        
        ProcessorUtil.logException("FaxProcessor.deliver", err);
      }
      configIn = null;
    }
  }
  
  /**
   * Opens fileName, sends it with d_faxd_number and d_faxd_server, and returns the mapped status.
   * Every path out closes the input stream.
   */
  private DeliveryProcessor.Status deliver(DeliveryService dservice, String fileName, Properties prop, String tmpdir)
    throws ProcessingException
  {
    ProcessorUtil.logProcedure("FaxProcessor.deliver", "begin");
    
    InputStream in = null;
    TableHandler handler = new TableHandler();
    String jobId = prop.getProperty("jobid");
    String outputId = prop.getProperty("output_id");
    String deliveryId = prop.getProperty("delivery_id");
    prop.getProperty("document_name");
    try
    {
      String report_url = prop.getProperty("report_url");
      long eventToken = 0L;
      String method = prop.getProperty("d_method");
      Properties dprop = null;
      DeliveryStatus st = null;
      DeliveryProcessor.Status currentStatus = DeliveryProcessor.Status.DELIVERY_IN_PROCESS;
      ReportDeliveryEvent event = null;
      // The monitoring event exists only when jobid is non-empty. Otherwise event stays null, and
      // every later start, stop or abort is guarded by a null check.
      if ((jobId != null) && (jobId.length() > 0))
      {
        event = new ReportDeliveryEvent(report_url);
        
        event.setJobId(jobId);
        // The recorded size is the file length in bytes, read before the stream is opened.
        event.setFileSize(new File(fileName).length());
        event.setMethod(method);
        event.setOutputName(prop.getProperty("OUTPUT_NAME"));
        event.setProperty("content_type", "application/octet-stream");
        event.setProperty("fax_number", prop.getProperty("d_faxd_number"));
        
        event.setProperty("server_name", prop.getProperty("d_faxd_server"));
        eventToken = event.start();
      }
      in = new FileInputStream(fileName);
      dprop = new Properties();
      // Buffering mode with a temp dir is requested only for a non-blank tmpdir. Chunked IPP
      // bodies are turned off in every case.
      if ((tmpdir != null) && (tmpdir.trim().length() > 0))
      {
        dprop.setProperty("TEMP_DIR:String", tmpdir);
        dprop.setProperty("BUFFERING_MODE:Boolean", "true");
      }
      dprop.setProperty("IPP_USE_CHUNKED_BODY:String", "false");
      try
      {
        String msg = "[FaxProcessor]Trying to deliver to fax";
        ProcessorUtil.logEvent("FaxProcessor.deliver", 
          msg + "::\n" + "TEMP_DIR=[" + tmpdir + "]::" + "USE_CHUNKED_BODY=[false]::" + "FAX_SERVER=[" + prop.getProperty("d_faxd_server") + "]::" + "FAX_NUMBER=[" + prop.getProperty("d_faxd_number") + "]" + "JOB_ID=[" + jobId + "]::\n" + "OUTPUT_ID=[" + outputId + "]::\n" + "DELIVERY_ID=[" + deliveryId + "]");
        // The status table is updated only when delivery_id is non-empty, so a delivery without an
        // id leaves no diagnostic rows from this method.
        if ((deliveryId != null) && (deliveryId.length() > 0))
        {
          msg = TableHandler.createDiagnosticMessage("DELIVERING_TO_FAX_SERVER");
          
          handler.updateDeliveryStatusDetail(Integer.parseInt(deliveryId), msg);
        }
        st = dservice.deliverToFax(in, "application/octet-stream", prop.getProperty("d_faxd_number"), prop.getProperty("d_faxd_server"), dprop);
        
        // Map the delivery service status code onto the processor status
        msg = "[FaxProcessor]Delivery to fax completed";
        // Successful, with-warnings and server-in-process results all stop the event normally. Any
        // other code aborts the event and maps to FAILED_DELIVERY.
        if (st.getStatus() == DeliveryService.STATUS_SUCCESSFUL)
        {
          if (event != null) {
            event.stop(eventToken);
          }
          currentStatus = DeliveryProcessor.Status.SUCCESS_DELIVERY;
          msg = msg + " successfully " + st.getMessage();
        }
        else if (st.getStatus() == DeliveryService.STATUS_SUCCESSFUL_WITH_WARNINGS)
        {
          if (event != null) {
            event.stop(eventToken);
          }
          currentStatus = DeliveryProcessor.Status.SUCCESS_DELIVERY_WITH_WARNING;
          msg = msg + " with warning " + st.getMessage();
        }
        else if (st.getStatus() == DeliveryService.STATUS_SERVER_IN_PROCESS)
        {
          if (event != null) {
            event.stop(eventToken);
          }
          // An in-process result returns the same DELIVERY_IN_PROCESS value the method starts
          // with, so the caller sees the fax as not yet final.
          currentStatus = DeliveryProcessor.Status.DELIVERY_IN_PROCESS;
          
          msg = msg + ", with IN PROCESS status " + st.getMessage();
        }
        else
        {
          if (event != null) {
            event.abort(eventToken);
          }
          currentStatus = DeliveryProcessor.Status.FAILED_DELIVERY;
          msg = msg + " with failure " + st.getMessage();
        }
        ProcessorUtil.logEvent("FaxProcessor.deliver", 
          msg + "::\n" + "TEMP_DIR=[" + tmpdir + "]::" + "USE_CHUNKED_BODY=[false]::" + "FAX_SERVER=[" + prop.getProperty("d_faxd_server") + "]::" + "FAX_NUMBER=[" + prop.getProperty("d_faxd_number") + "]" + "JOB_ID=[" + jobId + "]::\n" + "OUTPUT_ID=[" + outputId + "]::\n" + "DELIVERY_ID=[" + deliveryId + "]");
        if ((deliveryId != null) && (deliveryId.length() > 0))
        {
          // The completion message, including the service's own status message, is stored as the
          // last diagnostic detail for this delivery.
          msg = TableHandler.createDiagnosticMessage("DELIVERY_COMPLETED", msg);
          
          handler.updateDeliveryStatusDetail(Integer.parseInt(deliveryId), msg);
        }
        ProcessorUtil.logProcedure("FaxProcessor.processDelivery", "end");
        
        return currentStatus;
      }
      catch (DeliveryException e)
      {
        // The event is aborted with the cause attached. The ProcessingException thrown below is
        // then caught by the outer catch and wrapped a second time.
        if (event != null) {
          event.abort(eventToken, e);
        }
        String err = "Exception happened when calling deliver API::" + e.getMessage() + ProcessorUtil.getStackTrace(e);
        
        ProcessorUtil.logException("FaxProcessor.processDelivery", err);
        throw new ProcessingException(err);
      }
    }
    catch (Exception e)
    {
      String err = "Error deliver document to file::" + e.getMessage() + ProcessorUtil.getStackTrace(e);
      
      ProcessorUtil.logException("FaxProcessor.processDelivery", err);
      throw new ProcessingException(err);
    }
    finally
    {
      // Close errors on the document stream are ignored, so they never hide the delivery result or
      // the exception being thrown.
      try
      {
        if (in != null) {
          in.close();
        }
      }
      catch (Exception e) {}
      in = null;
    }
  }
}
