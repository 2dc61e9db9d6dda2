/*
 * Renders one scheduled or burst report job from its stored XML data file and hands the finished
 * document on to delivery. onMessage checks for cancellation and then calls renderReport, which
 * records an output row, sets up the job's user, builds an APIRequest from the job properties and
 * calls renderReportTmpl. renderReportTmpl picks a rendering mode from the request's sys_type
 * parameter and can call itself again for sub-reports. The chosen output name and format travel
 * back through the request attributes new_output_name and new_output_format, which renderReport
 * copies into the job properties. sendToDeliveryQueue then posts those properties to a messaging
 * queue for each delivery channel, while checkpoint callbacks open, finish or fail the output
 * record.
 */
package oracle.xdo.enterpriseScheduler.bursting;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import oracle.xdo.common.encoding.Base64Util;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointID;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.OutputCheckpointID;
import oracle.xdo.enterpriseScheduler.bursting.deliveryChannels.DeliveryChannel;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSClient;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSWrapper;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.SendMessageOptions;
import oracle.xdo.enterpriseScheduler.util.CheckpointEnabledListener;
import oracle.xdo.enterpriseScheduler.util.JobCancelledException;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.enterpriseScheduler.util.StorageManager;
import oracle.xdo.enterpriseScheduler.util.TableHandler;
import oracle.xdo.servlet.APIRequest;
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.data.EBSDataSource;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.fo.area.NoAvailableAreaException;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Checkpoint-aware listener for the rendering step. createCheckpoint opens an output checkpoint
 * for the message's job, onMessage does the rendering and the hand-off to delivery, and onFinish
 * and onFail close that checkpoint as finished or failed. The static helpers below derive file
 * names and resolve report paths for renderReportTmpl.
 */
public class BurstingReportProcessor extends CheckpointEnabledListener implements JMSConstants, Constants {

        @Override
        public String getName() {
            return "ReportProcessor";
        }        
 
        /**
         * Opens an output checkpoint keyed by instance job and sub-job. For a bursting job the
         * instance is parent_jobid and the sub-job is jobid; otherwise the instance is jobid and
         * the sub-job is 0. With is_bursting "true", parent_jobid "100" and jobid "7", the call is
         * startOutput(100, 7, -1). Any exception, including a missing is_bursting property or a
         * non-numeric id, is swallowed, and null is returned instead of a checkpoint.
         */
        @Override
        protected CheckpointID createCheckpoint(Properties prop) {
            try {
                Properties jobProperties = prop;
            
                String instanceJobId = null;
                String subjobId = null;
                // Only the exact lowercase string "true" marks a bursting job; "TRUE" or "yes"
                // take the non-bursting branch.
                boolean isBurstingJob = jobProperties.getProperty("is_bursting").equals("true")?true:false;
                if( isBurstingJob == true ) {
                    instanceJobId = jobProperties.getProperty("parent_jobid");
                    subjobId = jobProperties.getProperty("jobid");
                } else {
                    instanceJobId = jobProperties.getProperty("jobid");
                    subjobId = String.valueOf(0L);
                }
                return CheckpointAdminWrapper.get().getCheckpointService().startOutput(Long.parseLong(instanceJobId), Long.parseLong(subjobId), -1L);
            } 
            catch (Exception e) { 
            }
            return null;
        }

        /**
         * Marks the output checkpoint finished; the cast requires the OutputCheckpointID that
         * createCheckpoint produced.
         */
        @Override
        public void onFinish(CheckpointID cpID) {
            CheckpointAdminWrapper.get().getCheckpointService().finishOutput((OutputCheckpointID) cpID);
        }

        /**
         * Marks the output checkpoint failed; the exception itself is not recorded here.
         */
        public void onFail(Exception e, CheckpointID cpID) {
            CheckpointAdminWrapper.get().getCheckpointService().failOutput((OutputCheckpointID) cpID);
        }

        /**
         * Runs one job message: a cancellation check, then rendering, then the hand-off to
         * delivery. The id that renderReport returns is the output row that sendToDeliveryQueue
         * reports on. The cancellation lookup uses instance_job_id, not the jobid or parent_jobid
         * keys that createCheckpoint reads.
         */
        @Override
        protected void onMessage(Properties prop, CheckpointID cpID) throws Exception {
        
            Properties jobProperties = prop;
            OutputCheckpointID cp = (OutputCheckpointID) cpID;
            String instanceJobId = jobProperties.getProperty("instance_job_id");
        
            try {
                // is job cancelled?
                if (CheckpointAdminWrapper.get().isJobCancelled(Long.parseLong(instanceJobId))) {
                    // Throwing here reuses the cancellation handling below. A job cancelled before
                    // rendering therefore gets the same 'C' document action as one cancelled
                    // during rendering, since renderReport rethrows JobCancelledException
                    // unchanged.
                    throw new JobCancelledException();
                }
                int outputId = renderReport(jobProperties, cp);
                ProcessorUtil.logStatement("BurstingReportProcessor.onMessage",
                                           "Report rendering completed normally with job Properties = " +
                                           jobProperties);
                                
                sendToDeliveryQueue(jobProperties, outputId);

            } catch (JobCancelledException e) {
                String msg =
                    "Report processing has been cancelled.[INSTANCE_JOB_ID=" + instanceJobId;
                ProcessorUtil.logEvent("BurstingReportProcessor.onMessage", msg);

                // Cancellation is handled here, not rethrown. The document action is posted with
                // status 'C' and the method returns normally, so delivery is skipped.
                ProcessorUtil.postDocAction(jobProperties, 'C',
                                            TableHandler.createDiagnosticMessage("DOCUMENT_GENERATION_CANCELLED"));                                        
            }
            catch (Exception e) {
                String err = "Error rendering report::[INSTANCE_JOB_ID=" + instanceJobId + "]" +
                    "[JOB_ID=" + jobProperties.getProperty("jobid") + "]" +
                    "[OUTPUT_ID=" + jobProperties.getProperty("output_id") + "]" +
                    "::" + e.getMessage() + "::" + ProcessorUtil.getStackTrace(e);
                    
                ProcessorUtil.logException("BurstingReportProcessor.renderReport", err); 
                // Every other failure is logged with the job and output ids and rethrown
                // unchanged. For rendering errors, renderReport has already posted its own 'F'
                // document action.
                throw e;
            }
            ProcessorUtil.logProcedure("BurstingReportProcessor.onMessage", "end");
        }


	/**
	 * Returns the text after the last '.', the whole string when there is no '.', and "" for null.
	 * "reports/Sales.rtf" gives "rtf", "README" gives "README", and "a." gives "".
	 */
	public static String xdo_extension(String full_path)
	{
	    String value;
	    if (null == full_path)
	    {
		value ="";
	    }
	    else
	    {
		if (full_path.lastIndexOf('.') >= 0)
		{
		    value = full_path.substring(full_path.lastIndexOf('.')+1);
		}
		else
		    value = full_path;
	    }
	    
	    return value;
	}
	
	/**
	 * Returns the text before the last '.', the whole string when there is no '.', and "" for
	 * null; directories are kept. "out/Sales.v2.pdf" gives "out/Sales.v2". setNewOutputName relies
	 * on this to strip extensions.
	 */
	public static String xdo_name(String full_path)
	{
	    String value;
	    if (null == full_path)
	    {
		value ="";
	    }
	    else
	    {
		if (full_path.lastIndexOf(".") >= 0)
		{
		    value = full_path.substring(0, full_path.lastIndexOf("."));  
		}
		else
		    value = full_path;
	    }
	    
	    return value;
	}

	/**
	 * Builds a bare file name from a path: the directories and the last extension are dropped, the
	 * stem is capped in length, and a new suffix is added. With a format, the suffix is the one
	 * DocumentFormat registers for it; without one, the original extension is added back after a
	 * '.'. "/Custom/Sales.xdo" with no format gives "Sales.xdo". full_path must not be null.
	 */
	public static String xdo_filename(String full_path, String file_format)
	{
	    String l_result;
	    int dot, sep, sep1, sep2;
	    dot =  full_path.lastIndexOf('.');
	    sep1 = full_path.lastIndexOf('\\');
	    sep2 = full_path.lastIndexOf('/');
	    sep = -1;
	    // A backslash anywhere wins over forward slashes. In "C:\dir/x.pdf" the separator used is
	    // the backslash at index 2, so the stem is "dir/x".
	    if (sep1 >= 0)
		sep = sep1;
	    else if (sep2 >= 0)
		sep = sep2;
	    // A '.' at or before the separator belongs to a directory name, not to the file, so the
	    // stem runs to the end. "/v1.2/report" keeps "report".
	    if (dot <= sep)
		dot = full_path.length();
	    l_result = full_path.substring (sep + 1, dot);
	    // Stems of 140 characters or more are cut to their first 139 characters before the suffix
	    // is added.
	    if( l_result.length() >= 140)
	        l_result = l_result.substring(0, 139);
	    if (file_format !=null && !file_format.isEmpty())
	        l_result = l_result + DocumentFormat.get(file_format).getFileSuffix();
	    else
	        l_result = l_result + "."+xdo_extension(full_path);
	    return l_result;
	}
	
	/**
	 * Reads the sys_type request parameter, which selects the rendering mode in renderReportTmpl.
	 * An absent parameter becomes "", which leads to plain rendering.
	 */
	private static String getRequestType(APIRequest request)
	{
	    ProcessorUtil.logProcedure("BurstingReportProcessor.getRequestType", "begin");
	    String xdo_report_type = request.getParameter("sys_type");
            xdo_report_type = (xdo_report_type == null)?"":xdo_report_type;
	    return xdo_report_type;
	}

	/**
	 * Expands the sys_filename parameter into the output file name. For every request parameter
	 * name, each "-name-" occurrence (a case-insensitive regular expression built from the name)
	 * is replaced by the request attribute stored under that name. "Inv_-P_ID-" with attribute
	 * P_ID "42" becomes "Inv_42". When sys_filename is absent or expands to "", the name is
	 * derived from the report path _xdo and the format _xf through xdo_filename.
	 */
	private static String getRequestTmplFileName(APIRequest request)
	{
	    ProcessorUtil.logProcedure("BurstingReportProcessor.getRequestTmplFileName", "begin");
	    String key, pattern;
	    String xdo_report_tmpl = request.getParameter("sys_filename");
	    if (xdo_report_tmpl == null || xdo_report_tmpl == "")
	    {
	        xdo_report_tmpl = "";
	    }
	    else
	    {
	        for ( Enumeration e = request.getParameterNames(); e.hasMoreElements() ; )
	        {
	            key = (String) e.nextElement();
	            pattern = "(?i)-"+key+"-";
	            xdo_report_tmpl = xdo_report_tmpl.replaceAll(pattern, (String) request.getAttribute(key));
	        }
	    }
	    if (xdo_report_tmpl == null || xdo_report_tmpl.length() == 0)
	        xdo_report_tmpl = xdo_filename((String) request.getAttribute("_xdo"), (String) request.getAttribute("_xf"));
	    xdo_report_tmpl = (xdo_report_tmpl == null)?"":xdo_report_tmpl;
	    return xdo_report_tmpl;
	}
	
	/**
	 * new_output_format and new_output_name are how renderReportTmpl and its branches report the
	 * final format and name back to renderReport, which copies them into the job properties.
	 */
	private static void setNewOutputFormat(APIRequest request, String format)
	{
	    request.setAttribute("new_output_format", format);
	}
	
	/**
	 * Only the stem is stored: "Sales.zip" is saved as "Sales", so no extension reaches
	 * OUTPUT_NAME through this setter.
	 */
	private static void setNewOutputName(APIRequest request, String name)
	{
	    request.setAttribute("new_output_name", xdo_name(name));
	}
	
	private static String getNewOutputFormat(APIRequest request)
	{
	    return (String) request.getAttribute("new_output_format");
	}
	
	private static String getNewOutputName(APIRequest request)
	{
	    return (String) request.getAttribute("new_output_name");
	        
	}
	        
	/**
	 * Copies a nested render's output name and format up to the outer request. Each attribute is
	 * copied only when the nested value is non-null, so an unset nested value leaves the outer one
	 * in place.
	 */
	private static void setNewOutput(APIRequest request,
	                          APIRequest request_new)
	{
	    if (request_new.getAttribute("new_output_format") != null)
	        request.setAttribute("new_output_format", request_new.getAttribute("new_output_format") );
	    if (request_new.getAttribute("new_output_name") != null)
	        request.setAttribute("new_output_name", request_new.getAttribute("new_output_name") );
	}
	
	/**
	 * Writes msg and then e's stack trace as raw bytes into out, which turns a rendering error
	 * into the body of the document. Both parts use the platform default charset, and out is left
	 * open for the caller to finish or close.
	 */
	private static void errorStack(OutputStream out,
	                        Exception e,
	                        String msg) throws IOException
	{
	    ByteArrayOutputStream error_stack  = null;
	    PrintStream error_print = null;
	    try 
	    {
	        out.write(msg.getBytes());
	        error_stack  = new ByteArrayOutputStream();
	        error_print = new PrintStream(error_stack);
	        e.printStackTrace(error_print);
	        out.write(error_stack.toByteArray());
	    }
	    finally
	    {
	        error_stack.close();
                error_print.close();
	    }
	    
	}
	
	/**
	 * Shared by the blob, pkg and proxy modes, each of which parses the job's data stream as XML.
	 */
	private static DocumentBuilderFactory newDocumentBuilderFactory()
	{
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    // keep external entities out of the parsed report data
	    try
	    {
	        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    }
	    catch (ParserConfigurationException e)
	    {
	        // parser does not support these features; it keeps its defaults
	    }
	    return factory;
	}
	
	/**
	 * Resolves a sub-report path taken from a package entry. Only paths starting with "./" change:
	 * they are resolved against the directory of the parent report path, or against the root when
	 * there is no parent. "./Sub.xdo" under "/Custom/Pkg/Main.xdo" becomes "/Custom/Pkg/Sub.xdo";
	 * with no parent it becomes "/Sub.xdo". All other paths are returned as given.
	 */
	private static String getReportURL(String report_url, String parent_url)
	{
	    if (parent_url != null && parent_url != "")
	    {
	        if (report_url.startsWith("./"))
	            return parent_url.substring(0, parent_url.lastIndexOf("/"))+report_url.substring(1);
	        else
	            return report_url;
	    }
	    else
	    {
	    	if (report_url.startsWith("./"))
	            return report_url.substring(1);
	        else
	            return report_url;
	    } 
	}
	
	/**
	 * Writes one rendered document for request into docOut, choosing a mode from the sys_type
	 * parameter. zip wraps the normal output in a one-entry archive; blob writes a Base64 payload
	 * carried in the data; pkg with sys_filetype zip renders several sub-reports and archives
	 * them; proxy renders one other report in place of this one; any other value renders normally.
	 * The sub-report modes call this method again with a derived job id and a fresh request.
	 * docOut and dataIn stay open, because the caller owns both.
	 */
	private void renderReportTmpl(Report report, 
	                              String JobId,
			              OutputStream docOut, 
			              InputStream dataIn,
			              APIRequest request) throws Exception {

	    ProcessorUtil.logProcedure("BurstingReportProcessor.renderReportTmpl", "begin::JOB_ID=[" + JobId + "]");
	    
	    String xdo_report_type = getRequestType(request);
	    ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "xdo_report_type="+xdo_report_type);
	    String xdo_report_tmpl = getRequestTmplFileName(request);
	    ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "xdo_report_tmpl="+xdo_report_tmpl);
	    String xdo_file_type = request.getParameter("sys_filetype");
	    ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "xdo_file_type="+xdo_file_type);
            // The default output name is the stem of the template file name; the branches below
            // override it where their output differs.
            setNewOutputName(request, xdo_report_tmpl );
            
            if (xdo_report_type != null && xdo_report_type != "")
            {
                if (xdo_report_type.equalsIgnoreCase("zip"))
                {
                    ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "Standart.ZIP");
                    // Zip mode renders the normal document into a temporary file keyed by JobId.
                    // It then copies that file into one archive entry whose name xdo_filename
                    // builds from the template name and the _xf format. "Sales.rtf" with _xf "pdf"
                    // gives "Sales" plus the suffix registered for pdf.
                    String attach_format = (String) request.getAttribute("_xf");
                    String attach_filename = xdo_filename(xdo_report_tmpl, attach_format);
                    File attach_document = StorageManager.getFile("attach_"+JobId);
                    OutputStream attachOut = null;
                    try 
                    {
                        attachOut = new BufferedOutputStream(new FileOutputStream(attach_document));
                        report.renderScheduledJob(attachOut, dataIn, request);
                    }
                    finally
                    {
                        attachOut.close();
                    }
                    FileInputStream tmpInDoc = null;
                    ZipOutputStream zipOutDoc = null;
                    try
                    {
                        tmpInDoc = new FileInputStream(attach_document);
                        zipOutDoc = new ZipOutputStream(docOut);
                        // Entry names are written in the CP866 code page instead of the library's
                        // default encoding.
                        zipOutDoc.setEncoding("CP866");
                        zipOutDoc.putNextEntry(new ZipEntry(attach_filename));
                        byte[] buffer = new byte[1024*1024];
                        int read_byte = 0;
                        int write_byte = 0;
                        // Copies in 1 MiB chunks until read reports end of file; write_byte only
                        // feeds the log line.
                        while ((read_byte = tmpInDoc.read(buffer)) > 0) 
                        { 
                            zipOutDoc.write(buffer, 0, read_byte);
                            write_byte += read_byte;
                        }
                        ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "Standart.write_byte."+write_byte);
                                                        
                    }
                    finally
                    {
                        // Runs even when the copy fails, so the entry is closed and the temporary
                        // file's stream is released before the exception leaves.
                        zipOutDoc.flush();
                        zipOutDoc.closeEntry();
                        tmpInDoc.close();
                    }
           
                    zipOutDoc.flush();
                    // finish writes the archive directory without closing docOut, which
                    // renderReport still owns. The reported name becomes the template stem
                    // ("Sales.zip" is stripped to "Sales" by setNewOutputName) and the reported
                    // format becomes "zip".
                    zipOutDoc.finish();
                    setNewOutputName(request, xdo_filename(xdo_report_tmpl, "zip"));
            	    setNewOutputFormat(request, "zip");
                }
                else if (xdo_report_type.equalsIgnoreCase("blob"))
                { 
                    // In blob mode the data XML itself carries the finished file. The first
                    // BLOB_NAME gives the name and format ("contract.docx" gives name "contract"
                    // and format "docx"). The first BLOB_DATA is Base64-decoded and written out as
                    // the document. If either element is absent, item(0) is null and the resulting
                    // exception leaves this method.
                    ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "Standart.BLOB");
                    DocumentBuilderFactory xml_BFactory = newDocumentBuilderFactory();
                    DocumentBuilder xml_Builder = null;
                    Document xml_Data = null;
                    
                    try
                    {
                        ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "xml_BFactory.newDocumentBuilder");
                        xml_Builder = xml_BFactory.newDocumentBuilder();
                        xml_Data = xml_Builder.parse(dataIn);
                        setNewOutputName(request, xml_Data.getElementsByTagName("BLOB_NAME").item(0).getTextContent());
            	        setNewOutputFormat(request, xdo_extension(xml_Data.getElementsByTagName("BLOB_NAME").item(0).getTextContent()));
                        docOut.write(Base64Util.decode(xml_Data.getElementsByTagName("BLOB_DATA").item(0).getTextContent())); 
                    }
                    catch (ParserConfigurationException e)
                    {
                        // A parse failure does not fail the job. The output becomes a text
                        // document named after the exception type, holding a fixed message and the
                        // stack trace.
                        setNewOutputFormat(request, "text");
                        setNewOutputName(request, "ErrorParserConfigurationException");                        
                        errorStack(docOut, e, "\u0420\u045b\u0421\u20ac\u0420\u0451\u0420\u00b1\u0420\u0454\u0420\u00b0 \u0420\u0455\u0420\u00b1\u0421\u0402\u0420\u00b0\u0420\u00b1\u0420\u0455\u0421\u201a\u0420\u0454\u0420\u0451 \u0421\u0402\u0420\u00b5\u0420\u00b7\u0421\u0453\u0420\u00bb\u0421\u040a\u0421\u201a\u0420\u00b0\u0421\u201a\u0420\u00b0 (ParserConfigurationException): \n");
                    }
                    catch (SAXException e)
                    {
                        setNewOutputFormat(request, "text");
                        setNewOutputName(request, "ErrorSAXException");
                        errorStack(docOut, e, "\u0420\u045b\u0421\u20ac\u0420\u0451\u0420\u00b1\u0420\u0454\u0420\u00b0 \u0420\u0455\u0420\u00b1\u0421\u0402\u0420\u00b0\u0420\u00b1\u0420\u0455\u0421\u201a\u0420\u0454\u0420\u0451 \u0421\u0402\u0420\u00b5\u0420\u00b7\u0421\u0453\u0420\u00bb\u0421\u040a\u0421\u201a\u0420\u00b0\u0421\u201a\u0420\u00b0 (ParserConfigurationException): \n");
                    }
		}
                else if (xdo_report_type.equalsIgnoreCase("pkg") && "zip".equalsIgnoreCase(xdo_file_type))
                {
                    // Package mode runs only when sys_filetype is "zip" in any case; pkg with
                    // another file type falls through to plain rendering. Each /DATA_DS/G_REPORT
                    // group in the data names a sub-report with its template, format, archive
                    // entry name, copy count and parameters. Every sub-report is rendered to its
                    // own file and added to one archive on docOut.
                    ProcessorUtil.logEvent("BurstingReportProcessor.renderReport", "Standart.PKG["+xdo_file_type+"]");
                    ZipOutputStream zipOutDoc = null;
                    DocumentBuilderFactory xml_BFactory = newDocumentBuilderFactory();
                    DocumentBuilder xml_Builder = null;
                    Document xml_Data = null;
                    XPath xml_Xpath = null;
                                        
                    try
                    {
                        zipOutDoc = new ZipOutputStream(docOut);
                        zipOutDoc.setEncoding("CP866");
                        ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "xml_BFactory.newDocumentBuilder");
                        xml_Builder = xml_BFactory.newDocumentBuilder();
                        xml_Data = xml_Builder.parse(dataIn);
                        xml_Xpath = XPathFactory.newInstance().newXPath();
                        Element xml_root = xml_Data.getDocumentElement();
                        NodeList report_list = (NodeList) xml_Xpath.evaluate("/DATA_DS/G_REPORT", xml_root, XPathConstants.NODESET);
                        ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "ReportList["+report_list.getLength()+"]");
                        
                        // XPath positions start at 1, so the loop runs from 1 up to and including
                        // the group count.
                        for (int report_index = 1; report_index <= report_list.getLength(); report_index++)
                        {
                            int report_copy = 1;
                            String report_xpath = "/DATA_DS/G_REPORT["+report_index+"]";
                            // A group that lacks R_XDO, R_XT, R_XF or R_FILENAME yields a null
                            // node here. That exception reaches the generic catch below and turns
                            // the whole package into a text error output.
                            String report_url = ((Node) xml_Xpath.evaluate(report_xpath+"/R_XDO", xml_root, XPathConstants.NODE)).getTextContent();
                            String report_tmpl = ((Node) xml_Xpath.evaluate(report_xpath+"/R_XT", xml_root, XPathConstants.NODE)).getTextContent();
                            String report_frmt = ((Node) xml_Xpath.evaluate(report_xpath+"/R_XF", xml_root, XPathConstants.NODE)).getTextContent();
                            String report_name = ((Node) xml_Xpath.evaluate(report_xpath+"/R_FILENAME", xml_root, XPathConstants.NODE)).getTextContent();
                            try
                            {
                                // Only a non-numeric R_CNT falls back to one copy. "3" gives three
                                // archive entries, and "0" gives none because the copy loop then
                                // never runs.
                                report_copy = Integer.parseInt(((Node) xml_Xpath.evaluate(report_xpath+"/R_CNT", xml_root, XPathConstants.NODE)).getTextContent());
                            }
                            catch (NumberFormatException e)
                            { 
                                report_copy = 1; 
                            }
                                                        
                            // Relative sub-report paths resolve against the outer report's _xdo.
                            // An empty R_XT or R_XF inherits the outer template or format.
                            report_url = getReportURL(report_url, (String) request.getAttribute("_xdo"));
                            report_tmpl = (report_tmpl==null || report_tmpl.length()==0)?((String) request.getAttribute("_xt")):report_tmpl;
                            report_frmt = (report_frmt==null || report_frmt.length()==0)?((String) request.getAttribute("_xf")):report_frmt;
                            
                            // A fresh request for each group keeps one sub-report's parameters
                            // from reaching the next. Only the listed rendering attributes are
                            // carried over from the outer request: locale, time zone, calendar,
                            // encoding, layout and runtime properties.
                            APIRequest request_pkg = new APIRequest();
                            
                            ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "report_url=" + report_url);
    	                    ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "tmplate=" + report_tmpl); 
                            ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "format=" + report_frmt);
                            
                            request_pkg.setReportAbsPath(report_url);
                            request_pkg.setAttribute("_xcache", "true");
                    request_pkg.setAttribute("_xdo", report_url);
                            request_pkg.setAttribute("_xt", report_tmpl);
                            request_pkg.setAttribute("_xf", report_frmt);
                    request_pkg.setAttribute("_xl", request.getAttribute("_xl"));
                    request_pkg.setAttribute("_xtz", request.getAttribute("_xtz"));
                    request_pkg.setAttribute("_xcal", request.getAttribute("_xcal"));
                    request_pkg.setAttribute("_xcenc", request.getAttribute("_xcenc"));
                    request_pkg.setAttribute("_xcenc", request.getAttribute("_xcenc"));
                            request_pkg.setAttribute("layout_string", request.getAttribute("layout_string"));
                            request_pkg.setAttribute("_xxptstring", request.getAttribute("_xxptstring"));
                            request_pkg.setAttribute("report_runtime_property", request.getAttribute("report_runtime_property"));
                            
                            NodeList report_param = (NodeList) xml_Xpath.evaluate(report_xpath+"/G_REPORT_PARAM", xml_root, XPathConstants.NODESET);
                            for (int i_param = 1; i_param <= report_param.getLength(); i_param++)
                            {
                                String param_xpath =  report_xpath
                                                      +"/G_REPORT_PARAM["+i_param+"]";
                                String param_key = ((Node) xml_Xpath.evaluate(param_xpath+"/PRM_NAME", xml_root, XPathConstants.NODE)).getTextContent();
                                String[] param_vals;
                                Node node_value = (Node) xml_Xpath.evaluate(param_xpath+"/PRM_VALUE", xml_root, XPathConstants.NODE);
                                String param_val = ((node_value == null)?"":node_value.getTextContent());
                                // Multi-valued parameters are joined with "^^" in PRM_VALUE, and a
                                // literal "^^" is written as "\^\^". "A^^B\^\^C" gives the values
                                // "A" and "B^^C". A missing or empty PRM_VALUE gives one empty
                                // value.
                                param_vals = param_val.split("\\^\\^");
                                for (int j = 0; j < param_vals.length; j++) // return "\\^\\^" to "^^"
                                {
                                    param_vals[j] = param_vals[j].replaceAll("\\\\\\^\\\\\\^", "\\^\\^");
                                }
                                request_pkg.setParameters(param_key, param_vals);
                            }
				
                    		ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "getReport");
                            Report report_pkg = ReportRepository.getReport(report_url);
                            // A template name that the sub-report does not define aborts the
                            // package with a message of the form "<report path>: <template>",
                            // which ends up in the text error output.
                            if (report_pkg.getReportContext().getTemplate(report_tmpl) == null)
		    {
		        throw new Exception(report_url + ": " + report_tmpl);
		    }
                            
                            // Sub-job ids extend the outer id with the group position, e.g.
                            // "555_2". The data file is then "xml_555_2" and the rendered file
                            // "rep_555_2", and deeper recursion appends further suffixes.
                            String jobid_pkg = JobId+"_"+report_index;
                            File file_pkg_data = StorageManager.getFile("xml_"+jobid_pkg);
                            OutputStream out_data = null;
                            ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "renderReportXML");
                            try
                            {
                                // First pass: the sub-report produces its own XML data from its
                                // parameters and writes it into the data file.
                                out_data = new BufferedOutputStream(new FileOutputStream(file_pkg_data));
		        report_pkg.renderReportXML(out_data, request_pkg);
                            }
                            finally
                            {
                                out_data.close();
                                // _xf is set back to the group's format after the data pass. The
                                // template pass below therefore renders in R_XF, or the inherited
                                // format, regardless of what the data pass left in the attribute.
                                request_pkg.setAttribute("_xf", report_frmt); 
                            }
                            
                            FileInputStream in_data = null;  
                            OutputStream out_report = null;
                            File file_pkg_report = StorageManager.getFile("rep_"+jobid_pkg);
                            ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "renderReportTmpl["+jobid_pkg+"]");
    	                    try
                            {                                
                                in_data = new FileInputStream(file_pkg_data);
                                out_report = new BufferedOutputStream(new FileOutputStream(file_pkg_report));
                                // Second pass: the data file is fed back through this method with
                                // the sub-request. The sub-report thus gets the same mode dispatch
                                // as a top-level job, and its result lands in the rendered file.
                                renderReportTmpl(report_pkg,
                  	                      jobid_pkg,
         		              out_report,
         			      in_data,
         			      request_pkg);
                            }
                            finally 
                            {
                                in_data.close();
                                out_report.close();
                            }
                                
                            ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "zipOutDoc.write["+file_pkg_report.length()+"]");
                            
                            // The same rendered file is added once per copy. From the second copy
                            // on, "_<n>" is inserted before the last '.' of R_FILENAME, or appended
                            // when it has none: "inv.pdf" becomes "inv_2.pdf", "a.b.pdf" becomes
                            // "a.b_2.pdf", and "inv" becomes "inv_2".
                            for (int h = 1; h <= report_copy; h++) 
                            {
                                  FileInputStream in_report = null; 
                                  byte[] buffer = new byte[1024*1024];
                                  int read_byte = 0;
                                  int write_byte = 0;
                                  try
                                  { 
                                            String entry_name = report_name;
                                            int dot = report_name.lastIndexOf('.');
                                            if (h > 1)
                                                entry_name = (dot < 0) ? report_name+"_"+h : report_name.substring(0, dot)+"_"+h+report_name.substring(dot);
                                            
                                            // Each copy reopens the rendered file and reads it
                                            // from the start, so all copies of one group are
                                            // byte-identical.
                                            in_report = new FileInputStream(file_pkg_report);
                                            zipOutDoc.putNextEntry(new ZipEntry(entry_name));
                                            while ((read_byte = in_report.read(buffer)) > 0) 
                                            { 
                                                zipOutDoc.write(buffer, 0, read_byte);
                                                write_byte += read_byte;
                                       }
                                }
                                finally
                                {
                                   // Runs even if a copy fails; it closes the current entry and
                                   // the file stream before the exception moves on to the catch
                                   // blocks.
                                   zipOutDoc.flush();
                                   zipOutDoc.closeEntry();
                                   in_report.close();
                                }
                            }
                                                      
                        }
                    }
                    catch (ParserConfigurationException e)
                    {
                        // Any failure in the package, including one from a sub-report, is written
                        // into docOut as a text error document rather than thrown.
                        setNewOutputFormat(request, "text");
                        setNewOutputName(request, "ErrorParserConfigurationException");         
                        errorStack(docOut, e, "\u0420\u045b\u0421\u20ac\u0420\u0451\u0420\u00b1\u0420\u0454\u0420\u00b0 \u0420\u0455\u0420\u00b1\u0421\u0402\u0420\u00b0\u0420\u00b1\u0420\u0455\u0421\u201a\u0420\u0454\u0420\u0451 \u0421\u0402\u0420\u00b5\u0420\u00b7\u0421\u0453\u0420\u00bb\u0421\u040a\u0421\u201a\u0420\u00b0\u0421\u201a\u0420\u00b0 (ParserConfigurationException): \n");
                    }
                    catch (SAXException e)
                    {
                        setNewOutputFormat(request, "text");
                        setNewOutputName(request, "ErrorSAXException");  
                        errorStack(docOut, e, "\u0420\u045b\u0421\u20ac\u0420\u0451\u0420\u00b1\u0420\u0454\u0420\u00b0 \u0420\u0455\u0420\u00b1\u0421\u0402\u0420\u00b0\u0420\u00b1\u0420\u0455\u0421\u201a\u0420\u0454\u0420\u0451 \u0421\u0402\u0420\u00b5\u0420\u00b7\u0421\u0453\u0420\u00bb\u0421\u040a\u0421\u201a\u0420\u00b0\u0421\u201a\u0420\u00b0 (SAXException): \n");
                    }
                    catch (Exception e)
                    {
                        setNewOutputFormat(request, "text");
                        setNewOutputName(request, "ErrorParserConfigurationException");                        
                        errorStack(docOut, e, "\u0420\u045b\u0421\u20ac\u0420\u0451\u0420\u00b1\u0420\u0454\u0420\u00b0 \u0420\u0455\u0420\u00b1\u0421\u0402\u0420\u00b0\u0420\u00b1\u0420\u0455\u0421\u201a\u0420\u0454\u0420\u0451 \u0421\u0402\u0420\u00b5\u0420\u00b7\u0421\u0453\u0420\u00bb\u0421\u040a\u0421\u201a\u0420\u00b0\u0421\u201a\u0420\u00b0 (ParserConfigurationException): \n");
                    } 
                    finally
                    {
                        // Runs on success and on failure. Unless a catch marked the output as
                        // text, the result is named after the template stem with format "zip". The
                        // archive is finished in every case, so its directory is written after
                        // whatever entries were completed.
                        if (!"text".equals(getNewOutputFormat(request)))
                        {
                            setNewOutputName(request, xdo_filename(xdo_report_tmpl, "zip"));
                            setNewOutputFormat(request, "zip");
                        }
                        zipOutDoc.flush();
                        zipOutDoc.finish();
            	        xml_Builder = null;
            	        xml_Data = null;
            	        xml_Xpath = null;
                    }
                }
                else if (xdo_report_type.equalsIgnoreCase("proxy"))
                {
                    // Proxy mode: the data names exactly one other report, which is rendered in
                    // place of this one straight into docOut. Unlike pkg mode, it has no entry
                    // name or copy count and always uses the outer request's _xf.
                    ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "Standart.PROXY");
                    DocumentBuilderFactory xml_BFactory = newDocumentBuilderFactory();
                    DocumentBuilder xml_Builder = null;
                    Document xml_Data = null;
                    XPath xml_Xpath = null;
                    
                    try
                    {
                        ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "xml_BFactory.newDocumentBuilder");
                        xml_Builder = xml_BFactory.newDocumentBuilder();
                        xml_Data = xml_Builder.parse(dataIn);
                        xml_Xpath = XPathFactory.newInstance().newXPath();
                        Element xml_root = xml_Data.getDocumentElement();
                        NodeList report_list = (NodeList) xml_Xpath.evaluate("/DATA_DS/G_REPORT", xml_root, XPathConstants.NODESET);
                        int report_index = 1; 
                        // Zero groups or several groups are rejected by the IOException at the end
                        // of this block, which the generic catch turns into a text error output.
                        if (report_list.getLength() == 1)
                        {
                            ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "xml_Analyse");
                            String report_xpath = "/DATA_DS/G_REPORT["+report_index+"]";
                            String report_url = ((Node) xml_Xpath.evaluate(report_xpath+"/R_XDO", xml_root, XPathConstants.NODE)).getTextContent();
                            String report_tmpl = ((Node) xml_Xpath.evaluate(report_xpath+"/R_XT", xml_root, XPathConstants.NODE)).getTextContent();
                            
                            report_url = getReportURL(report_url, (String) request.getAttribute("_xdo"));
                            report_tmpl = (report_tmpl==null || report_tmpl.length()==0)?((String) request.getAttribute("_xt")):report_tmpl;
                    
                            APIRequest request_proxy = new APIRequest();
                    
                            ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "setReportAbsPath="+report_url);
                            request_proxy.setReportAbsPath(report_url);
                            ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "request_proxy.setAttribute(_xf)=["+(String) request.getAttribute("_xf")+"]");	
                            request_proxy.setAttribute("_xcache", "true");
                            request_proxy.setAttribute("_xdo", report_url);
                            request_proxy.setAttribute("_xt", report_tmpl);
                            request_proxy.setAttribute("_xf", request.getAttribute("_xf"));
                            request_proxy.setAttribute("_xl", request.getAttribute("_xl"));
                            request_proxy.setAttribute("_xtz", request.getAttribute("_xtz"));
                            request_proxy.setAttribute("_xcal", request.getAttribute("_xcal"));
                            request_proxy.setAttribute("_xcenc", request.getAttribute("_xcenc"));
                            request_proxy.setAttribute("_xcenc", request.getAttribute("_xcenc"));
                            request_proxy.setAttribute("layout_string", request.getAttribute("layout_string"));
                            request_proxy.setAttribute("_xxptstring", request.getAttribute("_xxptstring"));
                            request_proxy.setAttribute("report_runtime_property", request.getAttribute("report_runtime_property"));

                            
                            NodeList report_param = (NodeList) xml_Xpath.evaluate(report_xpath+"/G_REPORT_PARAM", xml_root, XPathConstants.NODESET);
                            ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "setParameters");
                            for (int i_param = 0; i_param < report_param.getLength(); i_param++)
                            {
                                String param_xpath =  report_xpath
                                                      +"/G_REPORT_PARAM["+(i_param + 1)+"]";
                                String param_key = ((Node) xml_Xpath.evaluate(param_xpath+"/PRM_NAME", xml_root, XPathConstants.NODE)).getTextContent();
                                String[] param_vals;
                                Node node_value = (Node) xml_Xpath.evaluate(param_xpath+"/PRM_VALUE", xml_root, XPathConstants.NODE);
                                String param_val = ((node_value == null)?"":node_value.getTextContent());
                                param_vals = param_val.split("\\^\\^");
                                for (int j = 0; j < param_vals.length; j++) // return "\\^\\^" to "^^"
                                {
                                    param_vals[j] = param_vals[j].replaceAll("\\\\\\^\\\\\\^", "\\^\\^");                                    
                                }
                                request_proxy.setParameters(param_key, param_vals);
                            }                
	                    
                    		ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "getReport");
                            Report proxy_report = ReportRepository.getReport(report_url);
                            if (proxy_report.getReportContext().getTemplate(report_tmpl) == null)
		    {
		        throw new Exception(report_url + ": " + report_tmpl);
		    }
                            
                    		ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "proxy_jobid");
                            String proxy_jobid = JobId+"_"+report_index;
                            
                            // The data pass of the proxied report goes to "proxy_" plus JobId with
                            // "_1" appended, e.g. "proxy_555_1".
                            File proxy_file = StorageManager.getFile("proxy_"+proxy_jobid);
                            OutputStream proxy_out = null;
                            try
                            {
                                proxy_out = new BufferedOutputStream(new FileOutputStream(proxy_file));
                    		ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "renderReportXML");
		        proxy_report.renderReportXML(proxy_out, request_proxy);
    	                    }
                            finally
                            {
                                proxy_out.close();
                                request_proxy.setAttribute("_xf", request.getAttribute("_xf"));
		    }
                            
                            FileInputStream proxy_in = null;
                            
                try 
                {
                    proxy_in = new FileInputStream(proxy_file);
		    // The template pass writes directly into docOut, so no archive wraps the proxied
		    // result. setNewOutput then lifts the nested name and format to the outer request.
		    renderReportTmpl(proxy_report, 
	                          proxy_jobid,
		                  docOut, 
		                  proxy_in,
		                  request_proxy);
		    
                    setNewOutput(request, request_proxy);
                }
                            finally 
                            {
		    proxy_in.close();
                            }
                            
                        }
                        else
                            throw new IOException();
                    }
                    catch (ParserConfigurationException e)
                    {
                        setNewOutputFormat(request, "text");
                        setNewOutputName(request, "ErrorParserConfigurationException");         
                        errorStack(docOut, e, "\u0420\u045b\u0421\u20ac\u0420\u0451\u0420\u00b1\u0420\u0454\u0420\u00b0 \u0420\u0455\u0420\u00b1\u0421\u0402\u0420\u00b0\u0420\u00b1\u0420\u0455\u0421\u201a\u0420\u0454\u0420\u0451 \u0421\u0402\u0420\u00b5\u0420\u00b7\u0421\u0453\u0420\u00bb\u0421\u040a\u0421\u201a\u0420\u00b0\u0421\u201a\u0420\u00b0 (ParserConfigurationException): \n");
                    }
                    catch (SAXException e)
                    {
                        setNewOutputFormat(request, "text");
                        setNewOutputName(request, "ErrorSAXException");  
                        errorStack(docOut, e, "\u0420\u045b\u0421\u20ac\u0420\u0451\u0420\u00b1\u0420\u0454\u0420\u00b0 \u0420\u0455\u0420\u00b1\u0421\u0402\u0420\u00b0\u0420\u00b1\u0420\u0455\u0421\u201a\u0420\u0454\u0420\u0451 \u0421\u0402\u0420\u00b5\u0420\u00b7\u0421\u0453\u0420\u00bb\u0421\u040a\u0421\u201a\u0420\u00b0\u0421\u201a\u0420\u00b0 (SAXException): \n");
                    }
                    catch (Exception e)
                    {
                        setNewOutputFormat(request, "text");
                        setNewOutputName(request, "ErrorParserConfigurationException");                        
                        errorStack(docOut, e, "\u0420\u045b\u0421\u20ac\u0420\u0451\u0420\u00b1\u0420\u0454\u0420\u00b0 \u0420\u0455\u0420\u00b1\u0421\u0402\u0420\u00b0\u0420\u00b1\u0420\u0455\u0421\u201a\u0420\u0454\u0420\u0451 \u0421\u0402\u0420\u00b5\u0420\u00b7\u0421\u0453\u0420\u00bb\u0421\u040a\u0421\u201a\u0420\u00b0\u0421\u201a\u0420\u00b0 (ParserConfigurationException): \n");
                    } 
                    finally
                    {
                        // Runs in every outcome and resets the name to the outer template stem.
                        // From the proxied render only its format survives, or "text" after an
                        // error, and an error's exception-type name is replaced as well.
                        setNewOutputName(request, xdo_report_tmpl);
            	        xml_Builder = null;
            	        xml_Data = null;
            	        xml_Xpath = null;
                    }
                }

                else
                {  
                    // Every other sys_type value, and pkg without a zip file type, renders the
                    // report normally into docOut.
                    ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "Standart."+xdo_report_type+"["+xdo_file_type+"]");
		    report.renderScheduledJob(docOut, dataIn, request);
		}
            }
            else
            {
                // Without any sys_type the report is rendered plainly.
                ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "Standart.BASE");
	    report.renderScheduledJob(docOut, dataIn, request);
            }                    
        
            ProcessorUtil.logEvent("BurstingReportProcessor.renderReportTmpl", "end");
    }
 
	/**
	 * Renders the job's document into a temporary file, records it and returns the new output id.
	 * The output row is inserted first with status 'R'. Then the job's user is set up, the report,
	 * data file and output file are located, an APIRequest is filled from the job properties and
	 * passed to renderReportTmpl. Finally the chosen name, format and file are written back into
	 * jobProperties for delivery. Cancellation is rethrown unchanged; every other failure posts an
	 * 'F' document action and is rethrown as a plain Exception.
	 */
	public int renderReport(Properties jobProperties, OutputCheckpointID cp ) throws Exception {
	    ProcessorUtil.logProcedure("BurstingReportProcessor.renderReport", "begin");
		int outputId = -1;
		OutputStream docOut = null;
		String username = null;
		String tmpDocFilename = null;
            File tmpDocFile = null;
		String data_file = null;

		TableHandler handler = new TableHandler();
		String msg = "";
		String jobId = null;
		boolean impersonatedUser = false;
            
		try {

		    jobId = jobProperties.getProperty("jobid");
		    msg = "[ReportProcessor]Start processing report";
		    // The output row exists before any rendering starts, so its id can tag the checkpoint,
		    // the log lines and later status updates. It is also stored as output_id, which
		    // onMessage's error message and the delivery properties carry.
		    outputId = handler.insertOutput(jobProperties, "", 'R', TableHandler.createDiagnosticMessage("IN_REPORT_PROCESSOR"));
                cp.setOutputID( outputId );
            CheckpointAdminWrapper.get().getCheckpointService().check( cp, "Out.Record.Inserted" );
		    ProcessorUtil.logEvent("BurstingReportProcessor.renderReport", msg + " for JOB_ID=[" + jobId + "] OUTPUT_ID=[" + outputId + "]");
		    jobProperties.setProperty("output_id", outputId+"");
		    Object user = null;

                
		    username = jobProperties.getProperty("username");
                
		    try {
			  // The user comes from JobUserCache. A null result is turned into a
			  // ProcessingException, and like every failure in this block it is wrapped again with
			  // the user name as "Unable to impersonate user".
			  user = JobUserCache.get().getUser(jobProperties);
			  if (user == null)
			  {
			      ProcessorUtil.logException("BurstignReportProcessor.execute", "Error get user, user is still NULL. +  INSTANCE_JOB_ID=["+ jobProperties.getProperty("instance_job_id") + "]" );  
                   
			      throw new ProcessingException("JobUserCache.get().getUser() returns null value");
			  }
			  ProcessorUtil.logEvent("BurstingReportProcessor.renderReport", "Got user " + username);
				String roleName = jobProperties.getProperty("roleName");				
				// A non-empty roleName requires the user to be an XDOPrincipal. That principal
				// gets the role's security context and, when orgId is present, the EBS_CURRENT_ORG
				// property.
				if ((user != null) && (roleName != null) && (roleName.length() > 0))
				{
							XDOPrincipal principal = (XDOPrincipal)user; 
					        EBSDataSource.setSecurityContext(principal, roleName);
				
            				String orgId = jobProperties.getProperty("orgId");
            				if (orgId!=null)
            				  {
            				    principal.setProperty("EBS_CURRENT_ORG", orgId);
            				  }
				}
				
		    } catch (Exception e) {
			String err = "Unable to impersonate user:" + "[USER_NAME=" + username + "]::" + e.getMessage()
			    + ProcessorUtil.getStackTrace(e);
		     ProcessorUtil.logException("BurstingReportProcessor.renderReport", err);
		     throw new ProcessingException(err);
		    }
                
            // The report definition is looked up in the repository by report_url; a missing
            // definition stops the job before any document file is opened.
            Report report = ReportRepository.getReport(jobProperties.getProperty("report_url"));
            if (report == null) {
			String err = "Report definition is not found::[REPORT_URL=" + jobProperties.getProperty("report_url") + "]";
			ProcessorUtil.logException("BurstingReportProcessor.renderReport", err);
			throw new ProcessingException(err);
		    }					
            // DATA_FILE holds the path of the XML data read below; an absent or empty value stops
            // the job.
            data_file = jobProperties.getProperty("DATA_FILE");
            if (data_file == null || data_file.length()==0) {
			String err = "Data file not found for report" + jobProperties.getProperty("report_url") +
			    "::[JOB_ID=" + jobProperties.getProperty("jobid") + "]";
			ProcessorUtil.logException("BurstingReportProcessor.renderReport", err);
			throw new ProcessingException(err);
		    }                
                
		    

		    String instanceJobId = jobProperties.getProperty("instance_job_id");
			
		    try {
			// The document file is taken from StorageManager under the instance job id; zipHtml
			// later asks for a file under the same id.
			tmpDocFile = StorageManager.getFile(instanceJobId);
			tmpDocFilename = tmpDocFile.getAbsolutePath();
		    } catch (IOException e) {
			String err = "Error creating temp document file in folder [" + StorageManager.getSharedTempDirectory() +
			    "]::[INSTANCE_JOB_ID=" + instanceJobId + "]" + ProcessorUtil.getStackTrace(e);
			throw new ProcessingException(err);
		    } 
		    // docOut is closed after rendering and again in the outer finally, so it is released
		    // on every path.
		    docOut = new BufferedOutputStream(new FileOutputStream(tmpDocFile));

		    String template = jobProperties.getProperty("TEMPLATE");
		    String output_format = jobProperties.getProperty("OUTPUT_FORMAT");
		    String locale = jobProperties.getProperty("LOCALE");
		    // A missing locale falls back to the JVM default, and hyphens become underscores, so
		    // "en-US" turns into "en_US".
		    if (locale == null || locale.length()==0)
		      locale = Locale.getDefault().toString();
		      
		      locale = locale.replaceAll("-", "_");
		      String tz = jobProperties.getProperty("TIMEZONE");
		    if (tz == null || tz.length()==0)
		      tz = TimeZone.getDefault().getID();
              
		    String date = jobProperties.getProperty("DATE");
		    String time = jobProperties.getProperty("TIME");
		    String number = jobProperties.getProperty("NUMBER");
		    String currency = jobProperties.getProperty("CURRENCY");
		    String nfSeperators = jobProperties.getProperty("NFSEPERATORS");
		    String cal = jobProperties.getProperty("CALENDAR");
		    // A missing calendar defaults to "GREGORIAN". The encoding is always "B", and the
		    // content type starts as "xml" until DocumentFormat recognizes the output format.
		    if(cal == null || cal.length()==0)
		      cal="GREGORIAN";
		      String encoding = "B";     
		      String docContentType = "xml";           
		    // After normalization, a format that DocumentFormat knows replaces "xml" with that
		    // format's own name, which becomes the _xf attribute below.
		    output_format = ProcessorUtil.getSupportedOutputFormat(output_format);
		    DocumentFormat df = DocumentFormat.get(output_format);
		    if (df != null)
			docContentType = df.getFormat();
                
		    String tempCounterFile = jobProperties.getProperty("del_counter_file");
                
		    ProcessorUtil.logEvent("BurstingReportProcessor.renderReport",  
					   "About to render report:\n"+
					   "[OUTPUT_ID="+outputId+"]\n"+
					   "[JOB_ID="+jobId+"]\n"+
					   "[REPORT_URL="+jobProperties.getProperty("report_url")+"]\n"+
					   "[TEMPLATE="+template+"]\n"+
					   "[OUTPUT_FORMAT="+output_format+"]\n"+
					   "[DOCUMENT_CONTENT_TYPE="+docContentType+"]\n"+
					   "[DATA_FILE="+data_file+"]\n"+
					   "[DOCUMENT_FILE="+tmpDocFilename+"]\n"+
					   "[LOCALE="+locale+"]\n"+
					   "[TIMEZONE="+tz+"]\n"+
					   "[TIME="+time+"]\n"+
					   "[DATE="+date+"]\n"+
					   "[NUMBER="+number+"]\n"+
					   "[CURRENCY="+currency+"]\n"+
					   "[ENCODING="+encoding+"]\n"+
					   "[DEL_COUNTER_FILE"+tempCounterFile+"]");
                
		    try {
			APIRequest request = new APIRequest();
			request.setReportAbsPath(jobProperties.getProperty("report_url"));
                    
			try {
			    // Job parameters go into the request before the rendering attributes are set; a
			    // ProcessingException from this step propagates unchanged.
			    ProcessorUtil.setRequestParameters(jobProperties, request);
			} catch (ProcessingException e) {
			    throw e;
			}
				// renderReportTmpl and its sub-requests read these attributes: report path,
				// content type, template, locale, time zone, calendar, encoding and caching. The
				// layout string is copied only when the job has one.
				request.setAttribute("_xdo",jobProperties.getProperty("report_url"));
			request.setAttribute("_xf", docContentType);
			request.setAttribute("_xt",template) ;
			request.setAttribute("_xl", locale);
			request.setAttribute("_xtz", tz);
			request.setAttribute("_xcal", cal);
			request.setAttribute("_xcenc", encoding);
			request.setAttribute("_xcache", "true");
			if (jobProperties.getProperty("layout_string") != null)
			    request.setAttribute("_xxptstring", jobProperties.getProperty("layout_string"));

			// The runtime property set is reused when setRequestParameters already put one on the
			// request, in which case it must be a Properties; otherwise a new set is made. The
			// formatting defaults below are added only for non-empty job values, while _xtz is
			// always set.
			Object dynamicProperties = request.getAttribute("report_runtime_property");
			Properties dp = null;
			if (dynamicProperties != null)
			    dp = (Properties)dynamicProperties;
			else
			    dp = new Properties();
			if (currency != null && currency.length() > 0 )
			    dp.setProperty("xslt._XDODEFCC", currency);
			if (nfSeperators != null && nfSeperators.length() > 0 )
			    dp.setProperty("xslt._XDONFSEPARATORS", nfSeperators);
			if (date != null && date.length() > 0 )
			    dp.setProperty("xslt._XDODEFDATE", date);
			if (time != null && time.length() > 0 )
			    dp.setProperty("xslt._XDODEFTIME", time);
			if (number != null && number.length() > 0 )
			    dp.setProperty("xslt._XDODEFNUM", number);
			dp.setProperty("_xtz",tz);
			// HTML output gets an image and CSS directory named after the output id under the
			// temporary directory, created if missing. zipHtml later bundles that directory's
			// contents with the page.
			if("html".equalsIgnoreCase(output_format))
			{
			    String htmlImageDir = TemporaryStorage.getTempDirectory()+ File.separatorChar + outputId ;
			    dp.setProperty("html-image-dir",htmlImageDir);
			    dp.setProperty("html-css-dir",htmlImageDir);
			    File f = new File(htmlImageDir);
			    if(!f.exists())
				f.mkdirs();
			}

			request.setAttribute("DATA_FILE", data_file);
                   
			request.setAttribute("report_runtime_property", dp);

				// The status detail is updated before rendering, so the output row shows that
				// rendering is in progress.
				msg = TableHandler.createDiagnosticMessage("RENDERING_REPORT_DOCUMENT");
				handler.updateOutputStatusDetail(outputId, msg);
				ProcessorUtil.logEvent("BurstingReportProcessor.renderReport", msg + " for JOB_ID=[" + jobId + "] OUTPUT_ID=[" + outputId + "]");

            // The request is wrapped in a CancelableRequest and handed to the checkpoint at
            // "Out.Report.Generating". "Out.Report.Generated" is recorded only after
            // renderReportTmpl returns.
            CancelableRequest cancelable = new CancelableRequest(request, "Rendering report for job " + jobId + " output " + outputId);
            CheckpointAdminWrapper.get().getCheckpointService().check( cp, "Out.Report.Generating", cancelable);
            
            BufferedInputStream docIn = null;
            try 
            {
                docIn = new BufferedInputStream(new FileInputStream(data_file));
		
                    ProcessorUtil.logEvent("BurstingReportProcessor.renderReport", "renderReportTmpl");
                    renderReportTmpl(report, 
	                          instanceJobId,
		                  docOut, 
		                  docIn,
		                  request);
		
            CheckpointAdminWrapper.get().getCheckpointService().check( cp, "Out.Report.Generated" );
            }
		    finally
		    {                        	
                // The data stream is closed even when rendering throws. docOut is closed just
                // after this, before the written file is inspected or zipped.
                IOUtil.closeInputStream(docIn);                
		    }

                IOUtil.closeOutputStream(docOut);
			
                // When a mode set a new format, it overrides OUTPUT_FORMAT and the content type. A
                // "zip" format from the zip or pkg modes is recorded as content type ".xml".
                if (getNewOutputFormat(request) != null && getNewOutputFormat(request) != "")
    	    			{
    				jobProperties.setProperty("OUTPUT_FORMAT", getNewOutputFormat(request));
                    docContentType = getNewOutputFormat(request);
                    if (docContentType.equalsIgnoreCase("zip"))
                    {
                        docContentType = ".xml";
                    }
                }
                // The mode's output name, when set, goes into OUTPUT_NAME for the delivery step.
                if (getNewOutputName(request) != null && getNewOutputName(request) != "")
                    jobProperties.setProperty("OUTPUT_NAME", getNewOutputName(request));
                ProcessorUtil.logEvent("BurstingReportProcessor.renderReport", "renderReportTmpl.Finish.OUTPUT_FORMAT=[" + getNewOutputFormat(request) + "]; OUTPUT_NAME=[" + getNewOutputFormat(request) + "]");                        		
    		
                // An HTML document is replaced by a zip of the page and its images only when
                // zipHtml finds images; otherwise the plain HTML file remains the document.
                if("html".equalsIgnoreCase(docContentType)) 
			    {
    		        String tmpZipFileName = zipHtml(jobProperties, tmpDocFile, instanceJobId, Integer.toString(outputId));
    			    if (tmpZipFileName != null)
    			    {
    			        tmpDocFilename = tmpZipFileName;
    			        docContentType = "zip";
                    }
                }
    		
                // is job cancelled?
                if (CheckpointAdminWrapper.get().isJobCancelled(Long.parseLong(instanceJobId))) {
                // A second cancellation check after rendering keeps a cancelled job from being
                // recorded as successful or sent to delivery.
                throw new JobCancelledException();
            }

                // The final file path and content type travel in jobProperties to
                // sendToDeliveryQueue, and the output row is updated with the success message.
                jobProperties.setProperty("document_name",tmpDocFilename);
			jobProperties.setProperty("doc_content_type",docContentType);
			msg = TableHandler.createDiagnosticMessage("DOCUMENT_PROCESSING_SUCCESSFUL");
			handler.updateOutput(jobProperties, tmpDocFilename, 'R', msg);
			
			ProcessorUtil.logEvent("BurstingReportProcessor.renderReport", msg + "::\n" +
 					       "[OUTPUT_ID=" + outputId + "]\n" +
					       "[JOB_ID=" + jobProperties.getProperty("jobid") + "]\n" +
					       "[REPORT_URL=" + jobProperties.getProperty("report_url") + "]\n" +
					       "[TEMPLATE=" + template + "]\n" +
					       "[OUTPUT_FORMAT=" + output_format + "]\n");
	    } catch (NoAvailableAreaException e) { 
			// A layout overflow still records the partly written document file on the output row
			// before the exception is rethrown; the outer catch then posts the 'F' action.
			handler.updateOutputDocument(jobProperties, tmpDocFilename);
			throw e;
	    }
	    catch (JobCancelledException e) {
	        	throw e;
		    }
		    catch (Exception e) {
			// Other rendering errors are logged in full, but only the short message travels on in
			// the ProcessingException.
			msg = "[ReportProcessor]Error rendering document";
			String err = msg + " for " + "[INSTANCE_JOB_ID=" +
			    jobProperties.getProperty("instance_job_id") + "]\n" +
			    "[JOB_ID=" + jobProperties.getProperty("jobid") + "]\n" +
			    "[OUTPUT_ID=" + outputId + "]\n" +
			    "[REPORT_URL=" + jobProperties.getProperty("report_url") + "]\n" +
			    "[TEMPLATE=" + template + "]\n" +
			    "[OUTPUT_FORMAT=" + output_format + "]\n";
                
			ProcessorUtil.logException("BurstingReportProcessor.renderReport", err + " ::" +
						   ProcessorUtil.getStackTrace(e));
			throw new ProcessingException(msg);
		    }

		    ProcessorUtil.logProcedure("BurstingReportProcessor.renderReport", "end");
		    return outputId;

		} 
        catch(JobCancelledException e) {
            // Cancellation passes through without an 'F' action, so onMessage can post 'C'
            // instead.
            throw e;
		    } catch (Exception e) {
			// Every failure other than cancellation ends here. The stack trace goes to the log and
			// into the 'F' document action tagged with the output id, and the error is rethrown as
			// a plain Exception carrying that text.
			String err = e.getMessage() + "::" + ProcessorUtil.getStackTrace(e);
			ProcessorUtil.logException("BurstingReportProcessor.renderReport", err);

			msg = TableHandler.createDiagnosticMessage("DOCUMENT_GENERATION_FAILED",
								   TableHandler.getOutputIdString(outputId) + e.getMessage() +
								   ProcessorUtil.getStackTrace(e));
			ProcessorUtil.postDocAction(jobProperties, 'F', msg);
			throw new Exception(err);
		    } finally {
			    // Releases the document stream on every path, including early failures where
			    // docOut was never opened, and resets GlobalUser to null.
			    IOUtil.closeOutputStream(docOut);
                GlobalUser.set(null);
			}
	}

    
        /**
         * Hands the finished document to every configured delivery channel. The channel list is
         * removed from jobProperties, so it is not sent along. Without real channels, the document
         * action is posted as 'S'. Otherwise each channel adds its own settings to the shared
         * properties, which are then sent to the queue registered for that channel's DEL_CHANNEL
         * value.
         */
        private void sendToDeliveryQueue(Properties jobProperties, int outputId) throws Exception
    	{

	int deliveryId = -1, deliveryListSize = 0;
	List deliveryList = null;
	String msg = "";
	String err = null;
    	
	    try 
	    {
	        deliveryList = (List) jobProperties.remove("del_channels");
	        
	        if (!hasDeliveries(deliveryList)) 
	        {
                ProcessorUtil.logStatement("BurstingReportProcessor.sendToDeliveryQueue",
                               "There is no delivery information for this output::[OUTPUT_ID=" + outputId + "]");

                msg = TableHandler.createDiagnosticMessage("DOCUMENT_PROCESSING_SUCCESSFUL");
                ProcessorUtil.postDocAction(jobProperties, 'S', msg);
            } 
            else 
            {
	            String delChannel;
	            deliveryListSize = deliveryList.size();
                // Walks the list backwards, so removing a sent channel does not shift the ones
                // still to visit. A failure stops the walk, and everything left in the list is
                // unsent. With [A, B, C], where C is sent and B fails, A and B remain, and each
                // gets an 'F' delivery action below.
                for (int i=deliveryListSize-1; i>=0; --i) 
                {
                    DeliveryChannel channel = (DeliveryChannel) deliveryList.get(i);
                    // All channels write into the same Properties object, so keys set by one
                    // channel stay visible to the channels sent after it unless those overwrite
                    // them.
                    channel.addDeliveryInfoToProperties(jobProperties);
			
                    delChannel= jobProperties.getProperty("DEL_CHANNEL");
                    try
                    {
			            JMSContext.DeliveryQueue delQueue = JMSContext.get().getDeliveryQueueByChannel(delChannel);
			            // A channel with no registered queue is rejected as unsupported, which
			            // ends the whole delivery with an error.
			            if ((delQueue != null) && (delQueue.getQueue() != null))
			            {
                            SendMessageOptions options = new SendMessageOptions();
                            ProcessorUtil.logEvent("BurstingReportProcessor.renderReport",  
                                                "Sending to delivery queue..." +
								"[INSTANCE_JOB_ID=" + jobProperties.getProperty("instance_job_id") + "]\n" +
								"[JOB_ID=" + jobProperties.getProperty("jobid") + "]\n" +
								"[OUTPUT_ID=" + outputId + "]\n");
                            JMSClient jmsClient = JMSWrapper.get().getClient("jmsclient_producer");
                            // The whole jobProperties set, including the document path, content
                            // type and output id, is what gets sent to the channel's queue.
                            jmsClient.sendMessage(delQueue.getQueue(), 1, jobProperties, options );
                            ProcessorUtil.logEvent("BurstingReportProcessor.renderReport",  
                                               "Completed sending message to delivery queue.[DELIVERY_ID=" + deliveryId + "]");
					
			                // Only sent channels leave the list; the catch below counts what
			                // remains.
			                deliveryList.remove(i);
			            }
				        else
				        {
					        err = "Unsupported delivery channel:"+delChannel;
					        ProcessorUtil.logException("BurstingReportProcessor.sendToDeliveryQueue",err);
					        err = TableHandler.createDiagnosticMessage("UNSUPPORTED_DELIVERY_CHANNEL", delChannel);
					        throw new ProcessingException(err);
				        }
                    } 
                    catch (Exception e) 
                    {
			            err = "Error sending job to delivery queue";
						msg = err + "\n"+
								"[INSTANCE_JOB_ID=" + jobProperties.getProperty("instance_job_id") + "]\n" +
								"[JOB_ID=" + jobProperties.getProperty("jobid") + "]\n" +
								"[OUTPUT_ID=" + outputId + "]\n"+
								"[JOB_PROPERTIES="+jobProperties+"]\n"+
								e.getMessage() + "\n" + ProcessorUtil.getStackTrace(e);
			            ProcessorUtil.logException("BurstingReportProcessor.renderReport", msg + " ::" + ProcessorUtil.getStackTrace(e));
			            // Any failure for a channel is logged with the full job properties and
			            // rethrown, so later channels are not attempted.
			            throw new ProcessingException(err);
                    }
                }
            }
    	    }
    	    catch (Exception e)
    	    {
    		err = "Delivery failed:" + e.getMessage() + "::" + ProcessorUtil.getStackTrace(e);
    		ProcessorUtil.logException("BurstingReportProcessor.renderReport", err);

    	    	// Posts one 'F' delivery action for each channel still in the list. Errors while
    	    	// posting are ignored, so the original failure is the one rethrown.
    	    	if(hasDeliveries(deliveryList))
    	    	{
    		    deliveryListSize = deliveryList.size();
    		    for(int j = 0; j < deliveryListSize; ++j)
    		    {
    	    		msg = TableHandler.createDiagnosticMessage("DOCUMENT_DELIVERY_FAILED", e.getMessage() + ProcessorUtil.getStackTrace(e));
    	    		try 
    	    		{
    		            ProcessorUtil.postDeliveryAction(jobProperties, 'F', msg);
							} 
							catch (Exception e2)
							{
							}
						}
					}
    	     // The failure is rethrown after this bookkeeping, so onMessage logs it and propagates
    	     // it.
    	     throw new ProcessingException(err);
    	 }
	}
 
           
	/**
	 * Bundles the HTML document with the images written to the output's image directory and
	 * returns the zip file's path. It returns null when that directory is missing or empty, and
	 * the caller then keeps the HTML file.
	 */
	private String zipHtml(Properties jobProperties, File htmlDocFile, String jobId , String outputId) throws Exception{
		String zipFileName = null;
			InputStream isHtmlDoc = null;
			BufferedOutputStream zipOut = null;
			String htmlImageDir = TemporaryStorage.getTempDirectory()+ File.separator + outputId ;
            File htmlImageDirFile = new File(htmlImageDir);
            if(htmlImageDirFile.exists() && htmlImageDirFile.list().length>0)
             {
				File zipFile = null;
				try 
				{
				    // The zip file is requested from StorageManager under the same job id that was
				    // used for the HTML document.
				    zipFile = StorageManager.getFile(jobId);
				    zipFileName = zipFile.getAbsolutePath();
				} 
				catch (IOException e) 
				{
					String err = "Error creating temp document file in folder [" + StorageManager.getSharedTempDirectory() +
							"]::"  + ProcessorUtil.getStackTrace(e);
					throw new ProcessingException(err);
				}
				try
				{
				    zipOut = new BufferedOutputStream(new FileOutputStream(zipFile));
				    String reportUrl = jobProperties.getProperty("report_url");
				    String htmlName = null;
				    
				    // The page inside the zip is named after the report. A path ending in ".xdo"
				    // is URL-decoded, and its last segment gets ".html" in place of ".xdo", so
				    // "/Sales%20Team/Q1.xdo" gives "Q1.html"; any other path gives "index.html".
				    if (reportUrl != null && reportUrl != null && reportUrl.endsWith(".xdo"))
				    {
					    reportUrl = URLDecoder.decode(reportUrl.trim(),"UTF-8");
					    htmlName = reportUrl.substring(reportUrl.lastIndexOf("/")+1);
					    htmlName = htmlName.substring(0,htmlName.length() - 4)+".html";
				    }
				    if(htmlName == null)
					htmlName = "index.html";
				    isHtmlDoc = new BufferedInputStream(new FileInputStream(htmlDocFile));
				    // DeliveryUtil packs the HTML stream and the image directory under the chosen
				    // page name. Both streams are closed in the finally whether or not zipping
				    // succeeds.
				    DeliveryUtil.zipHtmlWithImagesFromDir(htmlName,isHtmlDoc,zipOut,htmlImageDirFile);
				}
				finally
				{
				    IOUtil.closeOutputStream(zipOut);                
                    IOUtil.closeInputStream(isHtmlDoc);
				}
	        	}
	        	return zipFileName;
        	}


	/**
	 * Only the first list element is examined. The list counts as having deliveries unless it is
	 * null or empty, its first element is not a DeliveryChannel, or that channel's type is null or
	 * "DB" in any case.
	 */
	private boolean hasDeliveries(List deliveryList) 
	{
	    boolean bHasDeliveries = true;
        
        
	    if (deliveryList == null || deliveryList.size() == 0 ||
		!(deliveryList.get(0) instanceof DeliveryChannel) ||
		((DeliveryChannel) deliveryList.get(0)).getDeliveryChannel() == null ||
                ((DeliveryChannel) deliveryList.get(0)).getDeliveryChannel().equalsIgnoreCase("DB"))
            bHasDeliveries = false;

	    return bHasDeliveries;

	}
}
