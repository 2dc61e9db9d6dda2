/*
 * Delivers a finished report file to a WebDAV server as one step of a scheduled job, driven
 * entirely by the job's Properties. processDelivery checks the channel, makes sure the global
 * context is set up, and builds a delivery service from the stored delivery configuration. It then
 * checks the document file and works out its content type before handing off to deliver. deliver
 * streams the file to the server, maps the service's result to a DeliveryProcessor.Status, and
 * records progress both in the delivery status table and in an optional monitoring event. Failures
 * at every level are logged and rethrown as ProcessingException.
 */
package oracle.xdo.enterpriseScheduler.delivery;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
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
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.monitor.ReportDeliveryEvent;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.Util;
import oracle.xdo.servlet.ui.admin.delivery.DeliveryConfigHandler;

public class WebDavProcessor
  implements DeliveryProcessor, Constants
{
  public DeliveryProcessor.Status processDelivery(Properties jobProperties)
    throws ProcessingException
  {
    ProcessorUtil.logProcedure("WebDavProcessor.processDelivery", "begin");

    // The root path is set globally only the first time, from the job. Later jobs keep that value
    // even if their own APPLICATION_ROOT_PATH differs.
    if (SystemProperties.getProperty("APPLICATION_ROOT_PATH") == null) {
      SystemProperties.setProperty("APPLICATION_ROOT_PATH", (String)jobProperties.get("APPLICATION_ROOT_PATH"));
    }

    ProcessorUtil.logStatement("WebDavProcessor.processDelivery", "APPLICATION_ROOT_PATH=[" + SystemProperties.getProperty("APPLICATION_ROOT_PATH") + "]");

    String method = jobProperties.getProperty("d_method");

    // Any method other than WEBDAV, in any letter case, is rejected before any status row is
    // touched.
    if (!(method.equalsIgnoreCase("WEBDAV"))) {
      String err = "Wrong channel message: DELIVERY_METHOD=[" + 
        method + "]";

      ProcessorUtil.logException("WebDavProcessor.processDelivery", err);
      throw new ProcessingException(err);
    }

    String deliveryIdStr = jobProperties.getProperty("delivery_id");
    // The ID stays -1 when delivery_id is absent or empty, and that -1 is what gets passed to
    // updateDeliveryStatusDetail below.
    int deliveryId = -1;

    if ((deliveryIdStr != null) && (deliveryIdStr.length() > 0)) {
      deliveryId = Integer.parseInt(deliveryIdStr);
    }

    TableHandler handler = new TableHandler();
    String msg = TableHandler.createDiagnosticMessage("IN_WEBDAV_PROCESSOR");

    handler.updateDeliveryStatusDetail(deliveryId, msg);

    DeliveryService dservice = null;
    String tmpDocFilename = null;

    String tmpdir = null;
    String docContentType = "application/octet-stream";
    InputStream configIn = null;
    DeliveryProcessor.Status status = DeliveryProcessor.Status.DELIVERY_IN_PROCESS;

    try
    {
      // The config path is built by plain concatenation, so the root path must end with a
      // separator. For example, "/app/" yields "/app/WEB-INF/xmlp-server-config.xml".
      if (!GlobalContext.isInitilized()) {
        String cofigFile = SystemProperties.getProperty("APPLICATION_ROOT_PATH") + 
          "WEB-INF/xmlp-server-config.xml";

        GlobalContext.init(cofigFile);
      }

      ConfigProvider provider = GlobalContext.getConfigProvider();

      if (provider == null) {
        String err = "Configuration provider is not properly initialized";

        ProcessorUtil.logException("WebDavProcessor.processDelivery", err + "::" + 
          "REPORT_URL=[" + jobProperties.getProperty("report_url") + "]::" + 
          "JOB_ID=[" + jobProperties.getProperty("jobid") + "]::" + 
          "OUTPUT_ID=[" + jobProperties.getProperty("output_id") + "]");

        throw new ProcessingException(err);
      }

      // The temp directory is built the same way, by appending the temp-dir setting straight onto
      // the root path.
      tmpdir = SystemProperties.getProperty("APPLICATION_ROOT_PATH") + 
        SystemProperties.getProperty("xdo-servlet-temp-dir");
      try
      {
        configIn = provider.getDeliveryConfig();
      }
      catch (ResourceNotFoundException e) {
        String err = "Can not get delivery configration" + e.getMessage() + 
          ProcessorUtil.getStackTrace(e);

        ProcessorUtil.logException("WebDavProcessor.processDelivery", err);
        throw new ProcessingException(err);
      }

      if (configIn == null) {
        String err = "Can not read in delivery configuration" + "::" + 
          "file Admin/Delivery/xdodelivery.cfg not found";

        ProcessorUtil.logException("WebDavProcessor.processDelivery", err);
        throw new ProcessingException(err);
      }

      // The configuration stream goes through decryptPassword, and that result, not the raw
      // stream, builds the service. configIn is still closed in the finally block.
      dservice = new DeliveryServiceImpl(DeliveryConfigHandler.decryptPassword(configIn));

      tmpDocFilename = jobProperties.getProperty("document_name");
      File f = new File(tmpDocFilename);

      // A missing file, an unreadable file or a zero-length file all count as "not found", so an
      // empty report is never sent.
      if ((!(f.exists())) || (!(f.canRead())) || (f.length() == 0L)) {
        String err = "Document to be delivered not found ::" + 
          "DOC_FILE=[" + tmpDocFilename + "]";

        ProcessorUtil.logException("WebDavProcessor.processDelivery", err + 
          "::" + "REPORT_URL=[" + jobProperties.getProperty("report_url") + "]::" + 
          "JOB_ID=[" + jobProperties.getProperty("jobid") + "]::" + 
          "OUTPUT_ID=[" + jobProperties.getProperty("output_id") + "]");

        throw new ProcessingException(err);
      }

      // The content type comes from doc_content_type first, then OUTPUT_FORMAT, and otherwise
      // stays application/octet-stream.
      if (jobProperties.getProperty("doc_content_type") != null)
        docContentType = jobProperties.getProperty("doc_content_type");
      else if (jobProperties.getProperty("OUTPUT_FORMAT") != null) {
        docContentType = jobProperties.getProperty("OUTPUT_FORMAT");
      }

      // A value that DocumentFormat recognises is replaced by its HTTP content type. An
      // unrecognised value, such as an explicit MIME string, is passed through unchanged.
      if (DocumentFormat.get(docContentType) != null) {
        docContentType = DocumentFormat.get(docContentType).getHTTPContentType();
      }

      try
      {
        status = deliver(dservice, tmpDocFilename, docContentType, 
          jobProperties, tmpdir);
        ProcessorUtil.logStatement("WebDavProcessor.processDelivery", "Delivery to file completed normally");
        ProcessorUtil.logProcedure("WebDavProcessor.processDelivery", "end");
      }
      catch (ProcessingException e)
      {
        String err = "Exception happened when calling deliver API::" + 
          e.getMessage() + ProcessorUtil.getStackTrace(e);

        ProcessorUtil.logException("WebDavProcessor.processDelivery", err);
        // This rethrown exception is caught again by the outer catch below, so the failure is
        // logged twice and its message wrapped a second time.
        throw new ProcessingException(err);
      }
    } catch (Exception e) {
      String err = "Error deliver document to webDav::" + e.getMessage() + 
        ProcessorUtil.getStackTrace(e);

      ProcessorUtil.logException("WebDavProcessor.processDelivery", err);
      throw new ProcessingException(err);
    } finally {
      // A failure to close the config stream is only logged, so it never hides the delivery result
      // or the original exception.
      try {
        if (configIn != null)
          configIn.close();
      }
      catch (Exception e) {
        String err = "Error when closing configuration inputstream:" + 
          e.getMessage() + ProcessorUtil.getStackTrace(e);

        ProcessorUtil.logException("WebDavProcessor.processDeliver", err);
      }

      configIn = null;
    }

    // This is reached only when deliver returned normally, so the status is one of its three
    // outcomes.
    return status;
  }

  /**
   * Builds a monitoring event when a job ID is present and opens the file as a stream. It sets up
   * service options and authentication, resolves the remote name, and calls deliverToWebDAV. It
   * then maps the result to a status. The event is either stopped or aborted exactly once, using
   * the token that start returned.
   */
  DeliveryProcessor.Status deliver(DeliveryService dservice, String pFilename, String pContentType, Properties prop, String tmpdir) throws ProcessingException
  {
    ProcessorUtil.logProcedure("WebDavProcessor.deliver", "begin");

    String report_url = prop.getProperty("report_url");
    long eventToken = 0L;
    Properties dprop = null;
    InputStream in = null;
    DeliveryStatus st = null;
    DeliveryProcessor.Status status = DeliveryProcessor.Status.DELIVERY_IN_PROCESS;
    String msg = "";
    TableHandler handler = new TableHandler();

    String jobId = prop.getProperty("jobid");
    String outputId = prop.getProperty("output_id");
    String deliveryId = prop.getProperty("delivery_id");
    String tmpDocFilename = prop.getProperty("document_name");
    ReportDeliveryEvent event = null;
try
{

  // Without a job ID, no event is created and every later event call is skipped.
  if ((jobId != null) && (jobId.length() > 0)) {
    event = new ReportDeliveryEvent(report_url);
    event.setJobId(jobId);
    // The file size and the stream both come from pFilename. document_name (tmpDocFilename) is
    // used only in log text.
    event.setFileSize(new File(pFilename).length());
    event.setMethod(prop.getProperty("d_method"));
    event.setOutputName(prop.getProperty("OUTPUT_NAME"));
    eventToken = event.start();
  }

  in = new FileInputStream(pFilename);
  dprop = new Properties();

  // Temp directory and buffering mode are set together, and only for a non-blank tmpdir. Otherwise
  // the service runs without either.
  if ((tmpdir != null) && (tmpdir.trim().length() > 0)) {
    dprop.setProperty("TEMP_DIR:String", tmpdir);
    dprop.setProperty("BUFFERING_MODE:Boolean", "true");
  }

  String directoryname = prop.getProperty("d_webdavd_remote_dir");
  // The remote-file setting is used as a pattern and formatted with the current time, so each run
  // can produce a different name.
  String filename = StringUtil.format(prop.getProperty("d_webdavd_remote_file"), 
    new Date());

  // With no auth setting, AUTHTYPE is left unset and logs as null. Only the exact string "basic"
  // selects basic authentication. Any other value, including "Basic", selects digest.
  if (prop.getProperty("d_webdavd_auth") != null) {
    if (prop.getProperty("d_webdavd_auth").equals("basic"))
      dprop.setProperty("AUTHTYPE:String", "basic");
    else {
      dprop.setProperty("AUTHTYPE:String", "digest");
    }
  }

  ProcessorUtil.logStatement("WebDavProcessor.deliver", "CONTENT_TYPE=[" + 
    pContentType + "]::" + "WEBDAV_SERVER=[" + prop.getProperty("d_webdavd_server") + "]::" + 
    "HOST=[null]::PORT=[0]::" + "REMOTE_DIRECTORY=[" + directoryname + 
    "]::" + "REMOTE_FILENAME=[" + filename + "]::" + 
    "AUTHTYPE=[" + dprop.getProperty("AUTHTYPE:String") + "]");

  if (event != null) {
    event.setProperty("content_type", pContentType);
    event.setProperty("server_name", prop.getProperty("d_webdavd_server"));
    event.setProperty("remote_directory", directoryname);
    event.setProperty("remote_filename", filename);
    event.setProperty("username", prop.getProperty("d_webdavd_username"));
  }

  // Both log lines show HOST=[null] and PORT=[0] because those exact values are passed to
  // deliverToWebDAV, leaving the server setting to identify the target.
  msg = "[WebDavProcessor]Trying to deliver to webDAV";
  ProcessorUtil.logEvent("WebDavProcessor.deliver", msg + "::\n" + 
    "TEMP_DOC_NAME=[" + tmpDocFilename + "]::\n" + 
    "CONTENT_TYPE=[" + pContentType + "]::" + "WEBDAV_SERVER=[" + 
    prop.getProperty("d_webdavd_server") + "]::" + 
    "HOST=[null]::PORT=[0]::" + "REMOTE_DIRECTORY=[" + directoryname + 
    "]::" + "REMOTE_FILENAME=[" + filename + "]::" + 
    "AUTHTYPE=[" + dprop.getProperty("AUTHTYPE:String") + "]" + "JOB_ID=[" + 
    jobId + "]::\n" + "OUTPUT_ID=[" + 
    outputId + "]::\n" + "DELIVERY_ID=[" + 
    deliveryId + "]");
  // The status table is updated only when delivery_id is present, and parseInt fails on
  // non-numeric text.
  if ((deliveryId != null) && (deliveryId.length() > 0)) {
    msg = TableHandler.createDiagnosticMessage("DELIVERING_TO_WEBDAV_SERVER");
    handler.updateDeliveryStatusDetail(Integer.parseInt(deliveryId), msg);
  }

  try
  {
    // The filename is URL-encoded as UTF-8, so "Sales Report.pdf" is sent as "Sales+Report.pdf".
    // The directory is encoded separately by Util.encodeDirectoryName.
    st = dservice.deliverToWebDAV(in, 
      pContentType, 
      prop.getProperty("d_webdavd_server"), 
      null, 
      0, 
      Util.encodeDirectoryName(directoryname, "UTF-8"), 
      URLEncoder.encode(filename, "UTF-8"), 
      prop.getProperty("d_webdavd_username"), 
      prop.getProperty("d_webdavd_password"), 
      dprop);
    msg = "[WebDavProcessor]Delivery to webDAV completed";

    // A plain success and a success with warnings both stop the event. Any other status code
    // aborts it and yields FAILED_DELIVERY rather than an exception.
    if (st.getStatus() == DeliveryService.STATUS_SUCCESSFUL)
    {
      if (event != null) {
        event.stop(eventToken);
      }
      status = DeliveryProcessor.Status.SUCCESS_DELIVERY;
      msg = msg + " successfully. " + st.getMessage();
    }
    else if (st.getStatus() == DeliveryService.STATUS_SUCCESSFUL_WITH_WARNINGS)
    {
      if (event != null) {
        event.stop(eventToken);
      }
      status = DeliveryProcessor.Status.SUCCESS_DELIVERY_WITH_WARNING;
      msg = msg + " with warning. " + st.getMessage();
    }
    else
    {
      if (event != null) {
        event.abort(eventToken);
      }
      status = DeliveryProcessor.Status.FAILED_DELIVERY;
      msg = msg + " with failure. " + st.getMessage();
    }
    // Clearing the event here means that if the later logging or status update throws, the outer
    // catch does not abort an event that has already been stopped or aborted.
    event = null;

    ProcessorUtil.logEvent("WebDavProcessor.deliver", msg + "::\n" + 
      "TEMP_DOC_NAME=[" + tmpDocFilename + "]::\n" + 
      "CONTENT_TYPE=[" + pContentType + "]::" + "WEBDAV_SERVER=[" + 
      prop.getProperty("d_webdavd_server") + "]::" + 
      "HOST=[null]::PORT=[0]::" + "REMOTE_DIRECTORY=[" + directoryname + 
      "]::" + "REMOTE_FILENAME=[" + filename + "]::" + 
      "AUTHTYPE=[" + dprop.getProperty("AUTHTYPE:String") + "]" + "JOB_ID=[" + 
      jobId + "]::\n" + "OUTPUT_ID=[" + 
      outputId + "]::\n" + "DELIVERY_ID=[" + 
      deliveryId + "]");

    if ((deliveryId != null) && (deliveryId.length() > 0)) {
      msg = TableHandler.createDiagnosticMessage("DELIVERY_COMPLETED", msg);
      handler.updateDeliveryStatusDetail(Integer.parseInt(deliveryId), msg);
    }
  }
  catch (DeliveryException e) {
    // The event is aborted with the cause and then cleared. The ProcessingException thrown next is
    // rewrapped by the outer catch, which finds no event left to abort.
    if (event != null) {
      event.abort(eventToken, e);
    }
    event = null;
    String err = "deliver API call throw DeliveryException::::" + e.getMessage() + 
      ProcessorUtil.getStackTrace(e);

    ProcessorUtil.logException("WebDavProcessor.delivery", err);
    throw new ProcessingException(err);
  }
} catch (Exception e) {
  // This still catches a live event when the failure happened before the delivery call, for
  // example when opening the file stream.
  if (event != null) {
    event.abort(eventToken);
  }
  String err = "Error deliver document to webDav::" + e.getMessage() + 
    ProcessorUtil.getStackTrace(e);

  ProcessorUtil.logException("WebDavProcessor.delivery", err);
  throw new ProcessingException(err);
} finally {
  // As with the config stream, a close failure is only logged, so the computed status or the
  // thrown exception stands.
  try {
    if (in != null)
      in.close();
  }
  catch (Exception e) {
    String err = "Error when closing document inputstream:" + 
      e.getMessage() + ProcessorUtil.getStackTrace(e);

    ProcessorUtil.logException("WebDavProcessor.deliver", err);
  }

  in = null;
}
return status;
}
}
