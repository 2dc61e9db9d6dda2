/*
 * Delivers a generated document to a directory on the local file system as one delivery channel of
 * the scheduler. processDelivery checks the job properties, makes sure the global context and the
 * delivery configuration are loaded, works out the destination path and opens the document stream,
 * then hands off to deliver. deliver calls the delivery service and maps its numeric result to a
 * DeliveryProcessor status. Both methods record progress in the delivery status detail through
 * TableHandler and log each step. Exceptions inside their try blocks are wrapped in a
 * ProcessingException, and processDelivery closes the two streams it opens in its finally block.
 */
package oracle.xdo.enterpriseScheduler.delivery;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import oracle.xdo.enterpriseScheduler.DeliveryProcessor;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.enterpriseScheduler.util.TableHandler;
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
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.admin.delivery.DeliveryConfigHandler;

/**
 * Deliver generated document to file system
 * 
 */
public class FileProcessor implements DeliveryProcessor, Constants {

	public FileProcessor() {
	}

	/**
	 * execute the delivery
	 * 
	 * @param jobProperties
	 * @return delivery status - SUCCESS_DELIVERY, SUCCESS_DELIVERY_WITH_WARNING
	 *         , FAILED_DELIVERY
	 * @throws ProcessingException
	 */
	public oracle.xdo.enterpriseScheduler.DeliveryProcessor.Status processDelivery(
			Properties jobProperties) throws ProcessingException {
		ProcessorUtil.logProcedure("FileProcessor.processDelivery", "begin");
		// Check to make sure this channel processor is correctly invoked
		String method = jobProperties.getProperty("d_method");
		if (!method.equalsIgnoreCase("FILE")) {
			String err = "Wrong channel message: DELIVERY_METHOD=[" + method
					+ "]";
			ProcessorUtil.logException("FileProcessor.processDelivery", err);
			throw new ProcessingException(err);
		}

		// get delivery id
		String deliveryIdStr = jobProperties.getProperty("delivery_id");
		// -1 stands for "no delivery id" when the property is absent or empty. A non-numeric value
		// throws NumberFormatException here, before the try block, so it is not wrapped in a
		// ProcessingException.
		int deliveryId = -1;
		if (deliveryIdStr != null && deliveryIdStr.length() > 0) {
			deliveryId = Integer.parseInt(deliveryIdStr);
		}

		// Mark the diagnostic status code
		TableHandler handler = new TableHandler();
		String msg = TableHandler
				.createDiagnosticMessage("IN_FILE_PROCESSOR");
		// Written before any other work so the record shows the processor was reached. Unlike
		// deliver, this call happens even when the id is -1.
		handler.updateDeliveryStatusDetail(deliveryId, msg);

		// attributes
		String tmpDocFilename = null;
		String tmpdir = null;
		DeliveryService dservice = null;
		InputStream configIn = null;
		InputStream in = null;
		String fileDirectory = null;
		String fileName = null;

		// Placeholder only; on every normal return it is replaced by the result of deliver.
		DeliveryProcessor.Status status = DeliveryProcessor.Status.DELIVERY_IN_PROCESS;

		try {
			// initialize the report delivery event
			ReportDeliveryEvent event = null;
			long eventToken = 0l;
			String jobId = jobProperties.getProperty("jobid");
			// The monitoring event exists only for jobs with a job id, so every later use of event
			// is guarded by a null check.
			if (jobId != null && jobId.length() > 0) {
				event = new ReportDeliveryEvent(jobProperties
						.getProperty("report_url"));
				event.setMethod(method);
				event.setJobId(jobId);
				event.setOutputName(jobProperties.getProperty("OUTPUT_NAME"));
			}

			// initialize the system properties with APPLICATION_ROOT_PATH
			if (SystemProperties.getProperty("APPLICATION_ROOT_PATH") == null) {
				// Shared process-wide setting: an existing value is kept, and this job's value is
				// used only when none is set yet.
				SystemProperties.setProperty("APPLICATION_ROOT_PATH",
						(String) jobProperties.get("APPLICATION_ROOT_PATH"));
			}
			ProcessorUtil.logStatement(
					"FileProcessor.processDelivery",
					"APPLICATION_ROOT_PATH=["
							+ SystemProperties
									.getProperty("APPLICATION_ROOT_PATH")
							+ "]");
			if (!GlobalContext.isInitilized()) {
				// Plain concatenation, so the root path must end with a separator, e.g. "/app/"
				// gives "/app/WEB-INF/xmlp-server-config.xml".
				String cofigFile = SystemProperties
						.getProperty("APPLICATION_ROOT_PATH")
						+ "WEB-INF/xmlp-server-config.xml";
				GlobalContext.init(cofigFile);
			}

			// get the configuration provider
			ConfigProvider provider = GlobalContext.getConfigProvider();
			// if provider is null
			if (provider == null) {
				String err = "Configuration provider is not properly initialized";
				ProcessorUtil.logException("FileProcessor.processDelivery",
						err + "::" + "REPORT_URL=["
								+ jobProperties.getProperty("report_url")
								+ "]::" + "JOB_ID=["
								+ jobProperties.getProperty("jobid") + "]::"
								+ "OUTPUT_ID=["
								+ jobProperties.getProperty("output_id") + "]");
				throw new ProcessingException(err);
			}

			// get temp dir defined under APPLICATION_ROOT_PATH
			tmpdir = SystemProperties.getProperty("APPLICATION_ROOT_PATH")
					+ SystemProperties.getProperty("xdo-servlet-temp-dir");

			// get delivery configuration
			try {
				// The returned stream is owned here and closed in the finally block, whichever
				// path the method takes.
				configIn = provider.getDeliveryConfig();
			} catch (ResourceNotFoundException e) {
				String err = "Can not get delivery configration"
						+ e.getMessage() + ProcessorUtil.getStackTrace(e);
				ProcessorUtil.logException("FileProcessor.processDelivery", err);
				throw new ProcessingException(err);
			}
			// check if it is properly returned
			if (configIn == null) {
				String err = "Can not read in delivery configuration::file "
						+ "Admin/Delivery/xdodelivery.cfg"
						+ " not found";
				ProcessorUtil.logException("FileProcessor.processDelivery", err);
				throw new ProcessingException(err);
			}

			// initialize delivery service
			// to decrypt password
			dservice = new DeliveryServiceImpl(DeliveryConfigHandler
					.decryptPassword(configIn));

			// determine file directory and file name
			fileDirectory = jobProperties.getProperty("d_filedirectory");
			// Only the directory is required; an empty file name is filled in below.
			fileName = jobProperties.getProperty("d_filefile_name");
			// file directory is required
			if (fileDirectory == null || fileDirectory.trim().length() == 0) {
				String err = "Destination file directory is not properly defined";
				ProcessorUtil.logException("FileProcessor.processDelivery", err
						+ "::REPORT_URL=["
						+ jobProperties.getProperty("report_url") + "]::"
						+ "JOB_ID=[" + jobProperties.getProperty("jobid")
						+ "]::" + "OUTPUT_ID=["
						+ jobProperties.getProperty("output_id") + "]");
				throw new ProcessingException(err);
			}
			// file name defaults to the output name, otherwise to a
			// localized "Output" followed by the output id
			if (fileName == null || fileName.trim().length() == 0) {
				String output_name = jobProperties.getProperty("OUTPUT_NAME");
				if (output_name != null && output_name.trim().length() > 0) {
					fileName = output_name;
				} else {
					// Fallback name is the localized "Output" text followed by the output id, e.g.
					// output id "42" gives "Output42" in an English locale.
					String output_id = jobProperties.getProperty("output_id");
					String locale = jobProperties.getProperty("LOCALE");
					// An absent or empty LOCALE falls back to the JVM default locale.
					if (locale==null || locale.length()==0) {
					  locale = Locale.getDefault().toString();
					}
					fileName = NLSUtils.getString(Util.getLocale(locale), "OUTPUT",
					    "Output")
							+ output_id;
				}
			}
			// append extension for file delivery
			String doc_content_type = jobProperties.getProperty("doc_content_type");
			if(doc_content_type!=null&& doc_content_type.trim().length()>0) {
				DocumentFormat df = DocumentFormat.get(doc_content_type);
				if(df != null){
					String ext=df.getFileSuffix();
					// The suffix is appended only when the content type is known and the name
					// lacks it. If the suffix were ".pdf", "report" becomes "report.pdf" and
					// "report.pdf" is unchanged. endsWith is case sensitive, so "report.PDF" still
					// gets ".pdf".
					if(ext!=null && ext.trim().length()>0 && !fileName.endsWith(ext)) {
						fileName=fileName+ext;
					}
				}
			}
			// remove trailing path separator if any
			if (fileDirectory.endsWith("/") || fileDirectory.endsWith("\\"))
				fileDirectory = fileDirectory.substring(0, fileDirectory
						.length() - 1);

			// get document
			tmpDocFilename = jobProperties.getProperty("document_name");
			// A missing document_name makes the File constructor throw NullPointerException, which
			// the outer catch turns into a ProcessingException.
			File f = new File(tmpDocFilename);
			// An empty file is treated the same as a missing or unreadable one.
			if (!f.exists() || !f.canRead() || f.length() == 0) {
				String err = "Document to be delivered not found ::DOC_FILE=["
						+ tmpDocFilename + "]";
				ProcessorUtil.logException("FileProcessor.processDelivery", err
						+ "::REPORT_URL=["
						+ jobProperties.getProperty("report_url") + "]" + "::"
						+ "JOB_ID=[" + jobProperties.getProperty("jobid") + "]"
						+ "::" + "OUTPUT_ID=["
						+ jobProperties.getProperty("output_id") + "]" + "::"
						+ "DELIVERY_ID=["
						+ jobProperties.getProperty("delivery_id"));
				throw new ProcessingException(err);
			}
			in = new FileInputStream(tmpDocFilename);

			// set delivery options
			Properties dprop = new Properties();
			if (tmpdir != null) {
				// Options are passed with keys that carry a type suffix after the colon. tmpdir
				// comes from string concatenation, so this block always runs.
				dprop.setProperty("TEMP_DIR:String", tmpdir);
				dprop.setProperty("BUFFERING_MODE:Boolean", "true");
			}

			// time to deliver
			// and set report delivery event
			if (event != null) {
				event.setFileSize(f.length());
				event.setProperty("destination", fileDirectory
						+ File.separatorChar + fileName);
				// The token returned by start is what stop or abort need later to close this same
				// event.
				eventToken = event.start();
			}
			try {
				// The trailing separator was removed above, so joining with the platform separator
				// gives a single separator between directory and name.
				status = this.deliver(dservice, in, fileDirectory
						+ File.separatorChar + fileName, dprop, jobProperties);
				ProcessorUtil.logProcedure("FileProcessor.processDelivery",
						"end");

				// set delivery event properties
				if (event != null)
					event.stop(eventToken);
			} catch (ProcessingException e) {
				// deliver wraps every failure in a ProcessingException, so this catch sees every
				// delivery error. It marks the event aborted before rethrowing.
				if (event != null)
					event.abort(eventToken, e);
				// streams are closed in the finally block
				String err = "Exception happened when calling deliver API::FILE=["
						+ fileDirectory
						+ File.separatorChar
						+ fileName
						+ "::"
						+ e.getMessage() + ProcessorUtil.getStackTrace(e);
				ProcessorUtil.logException("FileProcessor.processDelivery", err);
				throw new ProcessingException(err);
			}

			// deliver returns FAILED_DELIVERY rather than throwing, so this completion marker is
			// also written after a failed delivery.
			msg = TableHandler
					.createDiagnosticMessage("FILE_PROCESSOR_COMPLETED");
			handler.updateDeliveryStatusDetail(deliveryId, msg);

			return status;
		} catch (Exception e) {
			// this will abort deliver
			String err = "Error deliver document to file::FILE=["
					+ fileDirectory + File.separatorChar + fileName + "::"
					+ e.getMessage() + ProcessorUtil.getStackTrace(e);
			// ProcessingExceptions thrown inside the try, including the ones above, also land
			// here, so their message is wrapped a second time.
			ProcessorUtil.logException("FileProcessor.processDelivery", err);
			throw new ProcessingException(err);
		} finally {
			try {
				// Close failures are only logged, so they never replace the returned status or the
				// exception already being thrown.
				if (configIn != null) {
					configIn.close();
				}
			} catch (Exception e) {
				String err = "Error when closing configuration inputstream:"
						+ e.getMessage() + ProcessorUtil.getStackTrace(e);
				ProcessorUtil.logException("FileProcessor.deliver", err);
			}
			configIn = null;
			// close the input stream
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
				String err = "Error when closing inputstream:" + e.getMessage()
						+ ProcessorUtil.getStackTrace(e);
				ProcessorUtil.logException("FileProcessor.deliver", err);
			}
			in = null;
		}
	}

	/**
	 * Calls deliverToLocal with the already opened stream, which the caller owns and closes.
	 * STATUS_SUCCESSFUL maps to SUCCESS_DELIVERY, STATUS_SUCCESSFUL_WITH_WARNINGS to
	 * SUCCESS_DELIVERY_WITH_WARNING, and any other code to FAILED_DELIVERY, which is returned, not
	 * thrown.
	 */
	private oracle.xdo.enterpriseScheduler.DeliveryProcessor.Status deliver(
			DeliveryService dservice, InputStream in, String filename,
			Properties dprop, Properties jobProperties)
			throws ProcessingException {

		// prepare for the diagnostic message
		String msg = "";
		TableHandler handler = new TableHandler();
		String jobId = jobProperties.getProperty("jobid");
		String outputId = jobProperties.getProperty("output_id");
		// Kept as a string; the status detail is updated only when it is non-empty, so the -1 case
		// from processDelivery writes nothing here.
		String deliveryId = jobProperties.getProperty("delivery_id");

		String tmpDocFilename = jobProperties.getProperty("document_name");

		try {
			ProcessorUtil.logStatement("FileProcessor.deliver", "begin");

			DeliveryProcessor.Status status = DeliveryProcessor.Status.DELIVERY_IN_PROCESS;
			// delivery status
			DeliveryStatus st = null;

			// Reused first as the log text and then as the summary stored in the status detail.
			msg = "[FileProcessor]Trying to deliver to local file system";
			// logging
			ProcessorUtil.logEvent("FileProcessor.deliver", msg + "::\n"
					+ "TEMP_DOC_NAME=[" + tmpDocFilename + "]::\n"
					+ "DESTINATION_FILE=[" + filename + "]::\n" + "JOB_ID=["
					+ jobId + "]::\n" + "OUTPUT_ID=[" + outputId + "]::\n"
					+ "DELIVERY_ID=[" + deliveryId + "]");

			// update delivery status
			if (deliveryId != null && deliveryId.length() > 0) {
				msg = TableHandler
						.createDiagnosticMessage("DELIVERING_TO_FILE_SYSTEM");
				// A non-numeric id throws NumberFormatException here, which the catch below wraps.
				handler.updateDeliveryStatusDetail(Integer.parseInt(deliveryId), msg);
			}

			// call delivery service to deliver
			st = dservice.deliverToLocal(in, filename, dprop);

			// let's set return status: 0 = success, 1 = success with warning
			msg = "[FileProcessor]Delivery to local file completed";
			// The result message of the service is appended to the summary in every branch, so the
			// stored detail carries its text.
			if (st.getStatus() == DeliveryService.STATUS_SUCCESSFUL) {
				status = DeliveryProcessor.Status.SUCCESS_DELIVERY;
				msg = msg + " successfully " + st.getMessage();
			} else if (st.getStatus() == DeliveryService.STATUS_SUCCESSFUL_WITH_WARNINGS) {
				status = DeliveryProcessor.Status.SUCCESS_DELIVERY_WITH_WARNING;
				msg = msg + " with warning " + st.getMessage();
			} else {
				// A failed status is logged as an error, yet the method still returns normally.
				String err = "Delivery to file failed:: FILE_NAME=[" + filename
						+ "]:: STATUS=[" + st.getStatus() + "]";
				ProcessorUtil.logException("FileProcessor.deliver", err);
				status = DeliveryProcessor.Status.FAILED_DELIVERY;
				msg = msg + " with failure " + st.getMessage();
			}

			// logging
			ProcessorUtil.logEvent("FileProcessor.deliver", msg + "::\n"
					+ "TEMP_DOC_NAME=[" + tmpDocFilename + "]::\n"
					+ "DESTINATION_FILE=[" + filename + "]::\n" + "JOB_ID=["
					+ jobId + "]::\n" + "OUTPUT_ID=[" + outputId + "]::\n"
					+ "DELIVERY_ID=[" + deliveryId + "]");

			// update delivery status
			if (deliveryId != null && deliveryId.length() > 0) {
				// The completion record carries the summary built above, including the service
				// message.
				msg = TableHandler
						.createDiagnosticMessage("DELIVERY_COMPLETED", msg);
				handler.updateDeliveryStatusDetail(Integer.parseInt(deliveryId), msg);
			}

			ProcessorUtil.logStatement("FileProcessor.deliver", "end");
			return status;
		} catch (Exception e) {
			// Any exception, including a failure while updating the status detail, is turned into
			// a ProcessingException with the destination file name and stack trace.
			String err = "Exception happened when deliver to file:: FILE_NAME=["
					+ filename + "]::" + e.getMessage()
					+ ProcessorUtil.getStackTrace(e);
			ProcessorUtil.logException("FileProcessor.deliver", err);
			throw new ProcessingException(err);
		}
	}
}
