/*
 * Delivers a generated report file, named in the job properties, to an FTP or SFTP server and
 * records progress in the delivery status table. processDelivery checks that the channel is FTP
 * and sets up the application root path and global context. It then loads the delivery
 * configuration into a DeliveryServiceImpl and checks that the document file is usable before
 * handing off to deliver. deliver opens the file, builds transfer options and the remote file
 * name, and calls the SFTP or FTP method of the service. It then maps the returned status and
 * reports it to a monitoring event. Both methods log failures and rethrow them as
 * ProcessingException, and each closes the stream it opened in a finally block.
 */
package oracle.xdo.enterpriseScheduler.delivery;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import oracle.xdo.common.lang.StringUtil;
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

/**
 * The FTPProcessor.java class logic is to process report and deliver to FTP/Secured FTP server
 */
public class FTPProcessor implements DeliveryProcessor, Constants {
  public FTPProcessor() {
  }

  /**
   * Processor for report
   * @param jobProperties       property file
   * @return                    processor status as SUCCESS_DELIVERY, SUCCESS_DELIVERY_WITH_WARNING
   *                            or FAILED_DELIVERY
   * @throws ProcessingException  throw ProcessingException when errors happen during delivery
   */
  public DeliveryProcessor.Status processDelivery(Properties jobProperties) throws ProcessingException {
    ProcessorUtil.logProcedure("FTPProcessor.processDelivery", "begin");

    //check method
    String method = jobProperties.getProperty("d_method");
    // The comparison ignores case, so "ftp" is accepted. It runs before the try block, so a wrong
    // channel leaves as this bare ProcessingException, without the generic wrapping applied
    // further down.
    if (!method.equalsIgnoreCase("FTP")) {
      //message issue, wrong method, internal error
      String err = "Wrong channel message: DELIVERY_METHOD=[" + method + "]" ;
      ProcessorUtil.logException("FTPProcessor.processDelivery", err);
      throw new ProcessingException(err); 
    }

    String deliveryIdStr = jobProperties.getProperty("delivery_id");

    // -1 marks a missing or empty delivery_id, and it is still passed to
    // updateDeliveryStatusDetail below. A non-numeric value makes parseInt throw
    // NumberFormatException here, outside the try block.
    int deliveryId=-1;
    if (null !=deliveryIdStr && deliveryIdStr.length() >0 )
      deliveryId=Integer.parseInt(deliveryIdStr);

    TableHandler handler = new TableHandler();
    // The diagnostic is written before any setup, so the status record shows the processor was
    // reached even when a later step fails.
    String msg = TableHandler.createDiagnosticMessage("IN_FTP_PROCESSOR");
    //Always add the message for diagnostic purpose
    handler.updateDeliveryStatusDetail(deliveryId, msg);

    String tmpDocFilename = null;

    String tmpdir=null;
    InputStream configIn = null;

    try {

      // The job's root path is copied into SystemProperties only when none is set yet. The later
      // paths are built by plain concatenation, so the root needs a trailing separator: "/app/" +
      // "WEB-INF/xmlp-server-config.xml" gives "/app/WEB-INF/xmlp-server-config.xml".
      if (SystemProperties.getProperty("APPLICATION_ROOT_PATH") == null) {
        SystemProperties.setProperty("APPLICATION_ROOT_PATH", (String)jobProperties.get("APPLICATION_ROOT_PATH"));
      }
      ProcessorUtil.logStatement("FTPProcessor.processDelivery", "APPLICATION_ROOT_PATH=[" + 
                                 SystemProperties.getProperty("APPLICATION_ROOT_PATH") +
                                 "]");

      DeliveryService dservice = null;
      // Starts as DELIVERY_IN_PROCESS and is replaced by whatever deliver returns.
      DeliveryProcessor.Status status = DeliveryProcessor.Status.DELIVERY_IN_PROCESS;

      // The global context is initialised once from the server config file under the root path.
      // Later jobs reuse it and skip this step.
      if (!GlobalContext.isInitilized()){
        String cofigFile = SystemProperties.getProperty("APPLICATION_ROOT_PATH")+ "WEB-INF/xmlp-server-config.xml";
        GlobalContext.init(cofigFile);
      }

      ConfigProvider provider = GlobalContext.getConfigProvider(); 
      if (provider == null){
        String err = "Configuration provider is not properly initialized";
        ProcessorUtil.logException("FTPProcessor.processDelivery", err+"::" +
                                   "REPORT_URL=[" + jobProperties.getProperty("report_url")+ "]::" +
                                   "JOB_ID=[" + jobProperties.getProperty("jobid") +"]::" +
                                   "OUTPUT_ID=[" + jobProperties.getProperty("output_id") +"]");
        throw new ProcessingException(err);
      }
      
      // The temp directory is the root path with the configured relative directory appended.
      // deliver uses it only if it is not blank.
      tmpdir = SystemProperties.getProperty("APPLICATION_ROOT_PATH") + SystemProperties.getProperty("xdo-servlet-temp-dir");

      try {
          // This method owns the configuration stream from here on and closes it in the finally
          // block, on success or failure.
          configIn = provider.getDeliveryConfig();
      } catch (ResourceNotFoundException e) {
          String err ="Can not get delivery configration" + e.getMessage() +
                               ProcessorUtil.getStackTrace(e);
          ProcessorUtil.logException("FTPProcessor.processDelivery", err);
          throw new ProcessingException(err);
      }
      if (configIn == null){
        String err ="Can not read in delivery configuration::file Admin/Delivery/xdodelivery.cfg not found";
        ProcessorUtil.logException("FTPProcessor.processDelivery", err);
        throw new ProcessingException(err);
      }
      // The configuration stream goes through DeliveryConfigHandler.decryptPassword, and the
      // result configures the delivery service used for the transfer.
      dservice = new DeliveryServiceImpl(DeliveryConfigHandler.decryptPassword(configIn));
      tmpDocFilename = jobProperties.getProperty("document_name");

      //check existency for temp doc file
      File f = new File(tmpDocFilename);
      // A zero-length file is rejected just like a missing or unreadable one, so an empty document
      // is never sent.
      if (!f.exists() || !f.canRead() || f.length()==0) {
        String err ="Document to be delivered not found ::DOC_FILE=[" + tmpDocFilename + "]"  ;
        ProcessorUtil.logException("FTPProcessor.processDelivery", err + "::" +
                                   "REPORT_URL=[" + jobProperties.getProperty("report_url")+ "]::" +
                                   "JOB_ID=[" + jobProperties.getProperty("jobid") +"]::" +
                                   "OUTPUT_ID=[" + jobProperties.getProperty("output_id") +"]");
        throw new ProcessingException(err);
      }

      try {
        // A FAILED_DELIVERY status from the service comes back as a normal return value, not an
        // exception. Only thrown errors reach the catch below, which rewraps them with a prefix
        // naming the deliver API.
        status = deliver(dservice, tmpDocFilename, jobProperties, tmpdir);
        ProcessorUtil.logStatement("FTPProcessor.processDelivery", "Delivery to file completed normally");
        ProcessorUtil.logProcedure("FTPProcessor.processDelivery", "end");

      } catch ( ProcessingException e) {
        String err = "Exception happened when calling deliver API::" + e.getMessage() + 
          ProcessorUtil.getStackTrace(e);
        ProcessorUtil.logException("FTPProcessor.processDelivery", err);
        throw new ProcessingException(err);

      }
      // The completion diagnostic is written whenever deliver returns, including when it returns
      // FAILED_DELIVERY.
      msg = TableHandler.createDiagnosticMessage("FTP_PROCESSOR_COMPLETED");
      handler.updateDeliveryStatusDetail(deliveryId, msg);

      return status;
    } catch (Exception e) {
      String err = "Error deliver document to FTP::" + e.getMessage() + 
        ProcessorUtil.getStackTrace(e);
      ProcessorUtil.logException("FTPProcessor.processDelivery", err);
      throw new ProcessingException(err);
    } finally {
      // Errors from closing the stream are only logged, so they never replace the delivery result
      // or the exception already in flight.
      try {
        if (configIn!=null)
            configIn.close();
      } catch (Exception e) {
        String err = "Error when closing configuration inputstream:" + e.getMessage() + 
          ProcessorUtil.getStackTrace(e);
        ProcessorUtil.logException("FTPProcessor.deliver", err);
      }
      configIn=null;
    }
  }
  /**
   * Deliver temp file to FTP with xdo api
   * @param dservice, Delivery service API
   * @param pFilename, temp report file to deliver
   * @param prop, properties
   * @param tmpdir, temp dir
   * @return processor status as SUCCESS_DELIVERY, SUCCESS_DELIVERY_WITH_WARNING
   *         or FAILED_DELIVERY
   * @throws ProcessingException,  throw ProcessingException when errors happen during delivery
   */
  private DeliveryProcessor.Status deliver(DeliveryService dservice, String pFilename, Properties prop,
                         String tmpdir) throws ProcessingException {
    // The document is streamed from pFilename. The job properties supply the server, remote
    // directory, file name template, credentials and SFTP flag, and the service status is mapped
    // to SUCCESS_DELIVERY, SUCCESS_DELIVERY_WITH_WARNING or FAILED_DELIVERY.
    ProcessorUtil.logProcedure("FTPProcessor.processDelivery", "begin");

    String report_url = prop.getProperty("report_url");
    // The token stays 0 unless a monitoring event is started. It is the handle passed to stop or
    // abort.
    long eventToken = 0;

    DeliveryProcessor.Status status = DeliveryProcessor.Status.DELIVERY_IN_PROCESS;
    Properties dprop = null;
    InputStream in = null;
    DeliveryStatus st = null;
    String msg="";

    TableHandler handler = new TableHandler();
    String jobId =prop.getProperty("jobid");
    String outputId = prop.getProperty("output_id");
    String deliveryId = prop.getProperty("delivery_id");
    String tmpDocFilename = prop.getProperty("document_name");
    String server = prop.getProperty("d_ftpd_server");
    // SFTP is used only when d_ftpsftp equals "true", ignoring case. A missing or other value
    // selects plain FTP.
    boolean bUseSecuredFTP = "true".equalsIgnoreCase(prop.getProperty("d_ftpsftp"));
    ReportDeliveryEvent event = null;

    try {

      // A monitoring event exists only when the job id is non-empty. Otherwise event stays null
      // and every event call below is skipped.
      if (jobId != null && jobId.length() > 0) {
        event = new ReportDeliveryEvent(report_url);
        event.setJobId(jobId);
        event.setFileSize(new java.io.File(pFilename).length());
        event.setMethod(prop.getProperty("d_method"));
        event.setOutputName(prop.getProperty("OUTPUT_NAME"));
        
        eventToken = event.start();
      }

      in = new FileInputStream(pFilename);
      dprop = new Properties();

      // TEMP_DIR and BUFFERING_MODE are set together, and only for a non-blank temp directory.
      // Otherwise the service gets an empty option set.
      if ( (tmpdir != null) && (tmpdir.trim().length() > 0) ) {
        dprop.setProperty("TEMP_DIR:String", tmpdir);
        dprop.setProperty("BUFFERING_MODE:Boolean", "true");
      }

      // The remote file name below is the d_ftpd_remote_file template passed through
      // StringUtil.format with the current date, so it is resolved at delivery time.
      String directoryname = prop.getProperty("d_ftpd_remote_dir");
      
      //adjust file name
      String filename = StringUtil.format(prop.getProperty("d_ftpd_remote_file"), new Date());
      
      ProcessorUtil.logStatement("FTPProcessor.deliver", "DIRECTORY_NAME=[" + directoryname + "]::" +
                                 "FILE_NAME=[" + filename + "]::" +
                                 "FTP_SERVER=[" + prop.getProperty("d_ftpd_server") + "]::" );

      if (event != null) {
        event.setProperty("server_name", prop.getProperty("d_ftpd_server"));
        event.setProperty("remote_directory", directoryname);
        event.setProperty("remote_filename", filename);
        event.setProperty("username", prop.getProperty("d_ftpd_username"));
      }
      
      //After deliver completed, need to populate warning/error msg back to table
      try {
        if (bUseSecuredFTP) 
          msg = "[FTPProcessor]Trying to deliver to SFTP";
        else
          msg = "[FTPProcessor]Trying to deliver to FTP";

        ProcessorUtil.logEvent("FTPProcessor.deliver", msg + "::\n" +

                               "TEMP_DOC_NAME=[" + tmpDocFilename + "]::\n" +
                               "DIRECTORY_NAME=[" + directoryname + "]::\n" +
                               "FILE_NAME=[" + filename + "]::\n" +
                               "FTP_SERVER=[" + server + "]::\n" +
                               "JOB_ID=[" + jobId + "]::\n" +
                               "OUTPUT_ID=[" + outputId + "]::\n" +
                               "DELIVERY_ID=[" + deliveryId + "]" );

        // The status table is updated only when a delivery id is present; the job's own properties
        // are the source here.
        if ((deliveryId != null) && (deliveryId.length() > 0)) {
          msg = TableHandler.createDiagnosticMessage("DELIVERING_TO_FTP_SERVER");
          handler.updateDeliveryStatusDetail(Integer.parseInt(deliveryId), msg);
        }

        // The SFTP and FTP calls take the same arguments in the same order, null, null and 0
        // included. Only the service method differs.
        if (bUseSecuredFTP) {
          st =
              dservice.deliverToSFTP(in,
                                    null,
                                    prop.getProperty("d_ftpd_server"),
                                     null,
                                     0,
                                     directoryname,
                                     filename,
                                     prop.getProperty("d_ftpd_username"), 
                                     prop.getProperty("d_ftpd_password"),
                                     dprop);
          msg = "[FTPProcessor]Delivery to SFTP completed";

        } else {
          st =
              dservice.deliverToFTP(in,
                                    null,
                                    prop.getProperty("d_ftpd_server"),
                                    null,
                                    0,
                                    directoryname,
                                    filename,
                                    prop.getProperty("d_ftpd_username"), prop.getProperty("d_ftpd_password"),
                                    dprop);
          msg = "[FTPProcessor]Delivery to FTP completed";
        }

        // 0 = delivered, 1 = delivered with warning, anything else = failed
        if (st.getStatus() == DeliveryService.STATUS_SUCCESSFUL) {
          if (event != null)
            event.stop(eventToken);

          status = DeliveryProcessor.Status.SUCCESS_DELIVERY;
          msg = msg + " successfully " + st.getMessage();
        } else if (st.getStatus() == DeliveryService.STATUS_SUCCESSFUL_WITH_WARNINGS) {
          if (event != null)
            event.stop(eventToken);

          status = DeliveryProcessor.Status.SUCCESS_DELIVERY_WITH_WARNING;
          msg = msg + " with warning " + st.getMessage();
        }  else {
          // Success and warning stop the event, and any other status code aborts it. The status is
          // still returned normally, so the caller decides how to treat a failed delivery.
          if (event != null)
            event.abort(eventToken);
          status = DeliveryProcessor.Status.FAILED_DELIVERY;
          msg = msg + " with failure " + st.getMessage();
        }

        ProcessorUtil.logEvent("FTPProcessor.deliver", msg + "::\n" +
                               "TEMP_DOC_NAME=[" + tmpDocFilename + "]::\n" +
                               "DIRECTORY_NAME=[" + directoryname + "]::\n" +
                               "FILE_NAME=[" + filename + "]::\n" +
                               "FTP_SERVER=[" + server + "]::\n" +
                               "JOB_ID=[" + jobId + "]::\n" +
                               "OUTPUT_ID=[" + outputId + "]::\n" +
                               "DELIVERY_ID=[" + deliveryId + "]" );

        if ((deliveryId != null) && (deliveryId.length() > 0)) {
          // The final diagnostic carries the composed message, for example "[FTPProcessor]Delivery
          // to FTP completed successfully " followed by the service's own message.
          msg = TableHandler.createDiagnosticMessage("DELIVERY_COMPLETED", msg);
          handler.updateDeliveryStatusDetail(Integer.parseInt(deliveryId), msg);
        }

        ProcessorUtil.logProcedure("FTPProcessor.deliver", "end");

        return status;
      } catch (DeliveryException e) {
        if (event != null)
          event.abort(eventToken, e);
        // Clearing the event after aborting it keeps the outer handler from aborting it again when
        // the rethrown exception reaches it.
        event = null;

        String err = "Exception happened when calling deliver API::" + e.getMessage() + 
          ProcessorUtil.getStackTrace(e);

        ProcessorUtil.logException("FTPProcessor.processDelivery", err);
        throw new ProcessingException(err);

      }
    } catch (Exception e) {
      // The event is aborted here only while status is still DELIVERY_IN_PROCESS. Once the status
      // mapping has stopped or aborted it, a later error such as a failed table update leaves the
      // event alone.
      if (event != null && status == DeliveryProcessor.Status.DELIVERY_IN_PROCESS)
        event.abort(eventToken);
      String err =  "Error deliver document to FTP::FILE=[::" + e.getMessage() + ProcessorUtil.getStackTrace(e);
      ProcessorUtil.logException("FTPProcessor.processDelivery", err);
      throw new ProcessingException(err);
    } finally {
      try {
        // The document stream is closed on every path. A close error is logged but not rethrown,
        // so the delivery result or original exception stands.
        if (in!=null)        
           in.close();
      } catch (Exception e) {
        String err = "Error when closing document inputstream:" + e.getMessage() + 
          ProcessorUtil.getStackTrace(e);
        ProcessorUtil.logException("FTPProcessor.deliver", err);
      }
      in=null;
    }
  } //deliver


}
