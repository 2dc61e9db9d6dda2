/*
 * Runs one scheduled report job described by a Properties bag. execute impersonates the scheduling
 * user and checks that user's permission on report_url. It then has createRequest turn the
 * _xschurl query string into an APIRequest, storing the output file paths in the tmp*Filename
 * fields. generateReport renders into those files, writing only XML data when no OUT_FILE was
 * given, and execute maps the returned format to a content type. The fields carry state from
 * createRequest to execute, so createRequest must run before the output streams are opened, and
 * failures inside the main try are logged and rethrown as a SchedulingException.
 */
package oracle.xdo.service.scheduling.impl.apps;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.scheduling.Job;
import oracle.xdo.service.scheduling.SchedulingException;
import oracle.xdo.servlet.APIRequest;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportException;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ExceptionUtil;
import oracle.xdo.servlet.scheduler.OutputInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

public class AppsJobImpl implements Job, Constants {

	private String oid = "[ID:] ";
	/**
	 * Set by createRequest from OUT_FILE; when it is null or empty, no document stream is opened
	 * and only the XML data is rendered.
	 */
	private String tmpDocFilename = null;
	/**
	 * Set by createRequest from DATA_FILE; execute opens it without a check, so the _xschurl query
	 * must supply DATA_FILE.
	 */
	private String tmpDataFilename = null;
	private String tmpLogFilename = null;
	private OutputInfo outinfo;

	long timeLastStep, timeBegin, timeCurrent;

	private String tmpdir;

	/**
	 * Prefix of positional query parameters: the report parameter at index i reads its values from
	 * submit.argument(i+1).
	 */
	private String essParameterPrefix="submit.argument";
	
	/**
	 * Entry point for the scheduled job
	 */
	public void execute(Properties jobProperties)
			throws SchedulingException {
		Logger.log(this, "BIP Server starting the job.", Logger.STATEMENT);

			// Seeds the process-wide root path from the first job that carries it; later jobs
			// never overwrite a value that is already set.
			if(SystemProperties.getProperty("APPLICATION_ROOT_PATH")==null)
				SystemProperties.setProperty("APPLICATION_ROOT_PATH", (String)jobProperties.get("APPLICATION_ROOT_PATH"));
		
		OutputStream docOut = null;
		OutputStream dataOut = null;
		OutputStream tmpOut = null;
		String locale = null;
		String tz = null;
		String cal = null;
		String charset = null;
		String encoding = null;

		// Parsed before the try, so a missing or non-numeric jobid surfaces as a
		// NumberFormatException rather than a SchedulingException.
		int essRequestId = Integer.parseInt(jobProperties
				.getProperty("jobid"));
		char status = 'R';
		// for recording elepsed time

		timeBegin = System.currentTimeMillis();
		timeCurrent = 0;

		// An empty or absent locale, time zone or calendar falls back to the JVM default or
		// GREGORIAN, so generateReport always gets non-null values for _xl, _xtz and _xcal.
		locale = jobProperties.getProperty("job_locale");
		if (locale == null || locale.length() == 0) {
			locale = Locale.getDefault().toString();
		}
		tz = jobProperties.getProperty("job_tz");
		if (tz == null || tz.length() == 0) {
			tz = TimeZone.getDefault().getID();
		}
		cal = jobProperties.getProperty("job_cal");
		if (cal == null || cal.length() == 0) {
			cal = "GREGORIAN";
		}

		String docContentType = "application/octet-stream";
		String dataContentType = "text/xml";

		String jobName = jobProperties.getProperty("ujobname");

		
		String username=jobProperties.getProperty("username");
				
		
		// tmp folder
			tmpdir=oracle.xdo.servlet.SystemProperties.getProperty("APPLICATION_ROOT_PATH")+oracle.xdo.servlet.SystemProperties.getProperty("xdo-servlet-temp-dir");
	

		try {

			String errmsg;
			StringBuffer msgs = new StringBuffer();

			timeLastStep = timeCurrent;
			timeCurrent = System.currentTimeMillis();

			// Permission Check
			XDOPrincipal user = SecurityHandler.getHandler().impersonate(
					username);
			// The impersonated principal is bound to the thread for report generation;
			// generateReport clears it in its finally block.
			GlobalUser.set(user);
			// A user who lost access to report_url since the job was scheduled fails here, before
			// any file is opened.
			if (SecurityHandler.getHandler().checkPathPermission(user,
					jobProperties.getProperty("report_url")) == false) {
				ProcessingException e = new ProcessingException(
						"Job execution failed because the user who scheduled this job has no more permission or priviledge to run the job. [REPORT_URL]=["
								+ jobProperties.getProperty("report_url")
								+ "], [USERNAME]=[" + username + "]");

				Logger.log(e);

				throw e;
			}
			Logger.log("The job passed the security check. ", Logger.STATEMENT);

			// Run it
			docOut = null;

			if (jobProperties.getProperty("_xschurl") == null
					|| jobProperties.getProperty("_xschurl").length() <= 0) {
				errmsg = "Parameter _xschurl not found.";
				status = 'F';
				throw new ProcessingException(errmsg);
			} else {
				try {

					String xschurl = jobProperties
							.getProperty("_xschurl");

					// Must come before the FileOutputStream calls, because createRequest fills
					// tmpDataFilename and tmpDocFilename from DATA_FILE and OUT_FILE in the query
					// string.
					APIRequest request = createRequest(xschurl,jobProperties.getProperty("report_url"));

					dataOut = new BufferedOutputStream(new FileOutputStream(
							tmpDataFilename));

					// Leaving docOut null tells generateReport to render only the XML data.
					if (tmpDocFilename != null && tmpDocFilename.length() > 0) {
						docOut = new BufferedOutputStream(new FileOutputStream(
								tmpDocFilename));
					}
					
					request.setAttribute("html-image-base-uri", jobProperties
							.getProperty("html-image-base-uri"));
					request.setReportAbsPath(jobProperties
							.getProperty("report_url"));
					
					 System.out.println("REPORT_URL:"+jobProperties.getProperty("report_url"));
					String outputFormat = generateReport(request, locale, tz,
							cal, charset, docOut, dataOut);

					// Closed here so both files are complete before success is recorded; the
					// finally block closes them again and ignores any error.
					if (docOut != null) {
						docOut.flush();
						docOut.close();
					}
					dataOut.flush();
					dataOut.close();

					// Format names are compared case-sensitively, and any other value, including
					// null, keeps application/octet-stream; for example PARAM_FORMAT=pdf yields
					// application/pdf.
					if ("pdf".equals(outputFormat)) {
						docContentType = "application/pdf";
					} else if ("html".equals(outputFormat)) {
						docContentType = "text/html";
					} else if ("excel".equals(outputFormat)) {
						docContentType = "application/vnd.ms-excel";
					} else if ("rtf".equals(outputFormat)) {
						docContentType = "application/rtf";
					} else if ("xml".equals(outputFormat)) {
						docContentType = "text/xml";
					} else if ("ppt".equals(outputFormat)) {
						docContentType = "application/vnd.ms-powerpoint";
					} else if ("Flash".equals(outputFormat)) {
						docContentType = "application/x-shockwave-flash";
					}

					msgs.append("Report has been successfully generated.\n");				

					timeLastStep = timeCurrent;
					timeCurrent = System.currentTimeMillis();

				} catch (ProcessingException e) {
					errmsg = ExceptionUtil.getStackTrace(e);
					status = 'F';
					throw (e);
				}
			}

			timeLastStep = timeCurrent;
			timeCurrent = System.currentTimeMillis();

			
			Logger.log(oid + "Time elapsed for report archiving : "
					+ (timeCurrent - timeLastStep) + ", time from beggining : "
					+ (timeCurrent - timeBegin), Logger.STATEMENT);
			Logger.log(this, oid + "Scheduler finished the job. Exiting... ",
					Logger.STATEMENT);

		} catch (Exception e) {
			// Every exception from the try is logged with its stack trace and wrapped, including
			// the ProcessingException for a missing _xschurl or a failed permission check.
			Logger.log(this, oid
					+ "Unexpected exception occurred while running the job. \n"
					+ ExceptionUtil.getStackTrace(e), Logger.EXCEPTION);
			throw new SchedulingException(e);
		} finally {
			try {
				if (docOut != null)
					docOut.close();
			} catch (Exception e) {
			}
			try {
				if (dataOut != null)
					dataOut.close();
			} catch (Exception e) {
			}
			try {
				if (tmpOut != null)
					tmpOut.close();
			} catch (Exception e) {
			}
			docOut = null;
		}
	}

	/**
	 * Runs the report synchronously; the thread is blocked until the report
	 * execution is completed.
	 * @throws ProcessingException
	 */
	private String generateReport(APIRequest request, String locale,
			String timezone, String calendar, String encoding,
			OutputStream out, OutputStream xmlOutputStream)
			throws ProcessingException {
		// Rendering options travel as request attributes: locale, time zone, calendar, and the
		// output encoding only when one is given.
		request.setAttribute("_svg", "false");
		request.setAttribute("_xl", locale);
		request.setAttribute("_xtz", timezone);
		request.setAttribute("_xcal", calendar);
		if (encoding != null)
			request.setAttribute("_xcenc", encoding);
		try {
			Report report = ReportRepository.getReport(request
					.getReportAbsPath());
			// With no document stream, only the XML data is produced; otherwise renderScheduledJob
			// writes the document to out and the data to xmlOutputStream.
			if (out == null) {			
		
		 System.out.println("Before renderReportXML");
		  
				report.renderReportXML(xmlOutputStream, request);
				
		 System.out.println("after renderReportXML");
				
			} else {
							
				report.renderScheduledJob(out, xmlOutputStream, request);
				
			}
			// Returns the _xf attribute, which createRequest sets from PARAM_FORMAT; execute maps
			// this value to a content type.
			return (String) request.getAttribute("_xf");
		} catch (ReportException | CreateException e) {
			 System.out.print(e);
			throw new ProcessingException(e);
		} catch (IOException e) {			
			throw new ProcessingException(e);
		} finally {

			GlobalUser.set(null); // do not hold the user on thread
		}
	}

	public OutputInfo getOutputInfo() {
		return outinfo;
	}

	public String getTempDocfile() {
		return tmpDocFilename;
	}

	public String getTempDatafile() {
		return tmpDataFilename;
	}

	/**
	 * Passes each AppsJobImpl's data and document file to TemporaryStorage.close; both names must
	 * be non-null, since new File(null) throws.
	 */
	private void deleteTempChildJobsFiles(Vector jobs) {
		if (jobs == null || jobs.size() == 0)
			return;
		AppsJobImpl job;
		for (int i = 0; i < jobs.size(); i++) {
			job = (AppsJobImpl) jobs.get(i);
			TemporaryStorage.close(new File(job.getTempDatafile()));
			TemporaryStorage.close(new File(job.getTempDocfile()));
		}
	}

	/**
	 * Create a request object with query string
	 * 
	 * @throws Exception
	 */
	private APIRequest createRequest(String url,String reportUrl) throws Exception {
		if (url == null) {
			return null;
		}
		url = url.trim();
		
		// The report's declared parameter names fix the order used below to match submit.argumentN
		// values.
		Report report = ReportRepository.getReport(reportUrl);
		String[] reportParameters = report.getParameterNames();

		APIRequest request = new APIRequest();

		request.setReportAbsPath(reportUrl);

		String queryString = null;
		// Everything after the first '?' is the query; a URL with no '?' is treated as a bare
		// query string.
		int questionMark = url.indexOf("?");
		if (questionMark >= 0) {
			queryString = url.substring(questionMark + 1);
		} else {
			queryString = url;
		}

		String[] parameters = queryString.split("&");
		Hashtable paramValues = new Hashtable();

		for (int i = 0; i < parameters.length; i++) {
			if (parameters[i] != null && parameters[i].length() > 0) {
				int equalIndex = parameters[i].indexOf("=");
				// Pairs with no '=' or with an empty name (equalIndex 0) are skipped; names and
				// values are URL-decoded as UTF-8.
				if (equalIndex > 0) {
					try {
						String name = URLDecoder.decode(parameters[i]
								.substring(0, equalIndex), "UTF-8");
						String value = URLDecoder.decode(parameters[i]
								.substring(equalIndex + 1), "UTF-8");
						if ("_xdo".equals(name)) {
							request.setReportAbsPath(value);
						} else if ("PARAM_FORMAT".equalsIgnoreCase(name)) {
							request.setAttribute("_xf", value);
						} else if ("PARAM_TEMPLATE".equals(name)) {
							request.setAttribute("_xt", value);
						} else if ("DATA_FILE".equals(name)) {
							tmpDataFilename = value;
						} else if ("LOG_FILE".equals(name)) {
							tmpLogFilename = value;
						} else if ("OUT_FILE".equals(name)) {
							tmpDocFilename = value;
						}else {
							// get the entry
							Object values = paramValues.get(name);

							// create new one if not found
							if (values == null) {
								// Repeated names accumulate in order, so
								// submit.argument1=10&submit.argument1=20 yields the vector [10,
								// 20].
								values = new Vector();
							}

							((Vector) values).addElement(value);
							System.out.println(name+":"+value);

							paramValues.put(name, values);
						}
					} catch (UnsupportedEncodingException e) {
						Logger.log(this, e, Logger.EXCEPTION);
					}
				}
			}
		}
		
		// report parameters are matched by position to submit.argumentN
		int essCounter=0;
		// Example: with parameters [P_DEPT, P_YEAR] and the query
		// submit.argument1=10&submit.argument1=20&submit.argument2=2020, P_DEPT gets both values
		// through setParameters and P_YEAR gets 2020 through setParameter; a parameter with no
		// matching argument stays unset.
		for ( int i = 0 ; i < reportParameters.length ; i++ ) {
			String name = reportParameters[i];
			essCounter=i+1;
			 Vector values =(Vector)paramValues.get( essParameterPrefix + essCounter ) ;
			 System.out.println(name+";"+essParameterPrefix+ essCounter );
			 if (   ( values ) != null ) {    
				 System.out.println(name+";"+essParameterPrefix+ essCounter+":"+values.firstElement());
				 if(values.size() ==1)
					 request.setParameter( name, ( String ) values.firstElement()  );
				 else 
				 request.setParameters( name, ( String[] )values.toArray(new String[0])); 
			} 	  
		  }
		
		request.setAttribute("_xcache", "true");
		return request;
	}

}
