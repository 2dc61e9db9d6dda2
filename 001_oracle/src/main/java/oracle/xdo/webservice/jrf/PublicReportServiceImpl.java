/*
 * Exposes report generation, report and template metadata, catalog listing, document delivery and
 * job scheduling as web-service operations, translating between the service's request and response
 * beans and the server-side report, catalog, delivery and scheduler objects. Many operations
 * simply forward to a delegate service and rethrow its checked exceptions as this layer's
 * exception types, keeping only the message. generateReport resolves the output format, builds a
 * server request through transformReportRequest, runs the report on raw text, bytes, a file or the
 * report's own data under a memory check, and returns bytes, a file ID or a first chunk. The
 * scheduler operations create a new SchedulerImpl per call and map numeric and character status
 * codes to fixed labels, while deliveryDocument replays one buffered stream to each requested
 * channel.
 */
package oracle.xdo.webservice.jrf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xml.XMLFlattener;
import oracle.xdo.delivery.DeliveryConfigReader;
import oracle.xdo.enterpriseScheduler.ess.EssRequestProcessor;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.server.DeliveryProperties;
import oracle.xdo.server.Item;
import oracle.xdo.server.LayoutManager;
import oracle.xdo.server.Report;
import oracle.xdo.server.ReportException;
import oracle.xdo.server.Scheduler;
import oracle.xdo.server.SchedulerJobInfo;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.server.impl.EmailDeliveryProperties;
import oracle.xdo.server.impl.FAXDeliveryProperties;
import oracle.xdo.server.impl.FTPDeliveryProperties;
import oracle.xdo.server.impl.LocalDeliveryProperties;
import oracle.xdo.server.impl.PrinterDeliveryProperties;
import oracle.xdo.server.impl.SchedulerImpl;
import oracle.xdo.server.impl.WebDAVDeliveryProperties;
import oracle.xdo.service.delivery.DeliveryException;
import oracle.xdo.service.delivery.DeliveryStatus;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.DateParameter;
import oracle.xdo.servlet.DateParameterDefinition;
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HiddenParameterDefinition;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.MemoryGuard;
import oracle.xdo.servlet.Parameter;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.ReportTranslation;
import oracle.xdo.servlet.SearchLovParameter;
import oracle.xdo.servlet.SearchLovParameterDefinition;
import oracle.xdo.servlet.SelectParameter;
import oracle.xdo.servlet.SelectParameterDefinition;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.TextInputParameter;
import oracle.xdo.servlet.TextInputParameterDefinition;
import oracle.xdo.servlet.data.ConnectionMap;
import oracle.xdo.servlet.data.DataSourceConnections;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.RTFProcessor;
import oracle.xdo.webservice.util.WSUtil;

/**
 * The instance holds only a helper, a delegate and fixed labels, all set at construction and never
 * reassigned by these methods; every operation receives its session, request or job IDs as
 * arguments.
 */
public class PublicReportServiceImpl {
  /**
   * Helper used for path checks and conversion, format checks, array and date conversion, and
   * looking up the delivery service.
   */
  private WSUtil util = new WSUtil();
  /**
   * Delegate that does the work for the pass-through operations; each wrapper catches the
   * delegate's exception types and rethrows the matching exception of this layer with the
   * delegate's message.
   */
  private oracle.xdo.webservice.PublicReportServiceImpl publicReportSvcImpl =  new oracle.xdo.webservice.PublicReportServiceImpl();
  /**
   * Label for status code 3 in convertJobStatus and convertJobHistoryInfo; the labels below serve
   * codes 5, 2, 1, 4 and 0 in that order.
   */
  private String STATUS_COMPLETE = "Completed";
  private String STATUS_ERROR = "Error";
  private String STATUS_RUNNING = "Running";
  private String STATUS_SCHEDULED = "Scheduled";
  private String STATUS_SUSPENDED = "Suspended";
  private String STATUS_UNKNOWN = "Unknown";

  private static final int BUFFER_SIZE = 1024 * 1000;

  /**
   * Checks a session token through the delegate and returns its session; an access-denied result
   * is rethrown as this layer's exception carrying only the message text, so the original
   * exception is not chained.
   */
  public ServerSession validateSession(String bipSessionToken) throws AccessDeniedException_Exception {
    ServerSession sess=null;

    try {
      sess= publicReportSvcImpl.validateSession(bipSessionToken);  
    }
    catch (oracle.xdo.webservice.exception.AccessDeniedException ade) {
      throw new AccessDeniedException_Exception(ade.getMessage());
    }
    
    return sess;
  }

  /**
   * Runs one report for a web-service request and packs the result into a ReportResponse. The
   * steps are: validate request and path, resolve the output format, build the server request,
   * attach runtime properties, pick the data input, render into memory, set the content type, then
   * return the bytes whole, write them to a file, or return only a first chunk. Any stream opened
   * on the way is closed in the finally block. props may be null; when given they are attached to
   * the server request as runtime properties.
   */
  public ReportResponse generateReport(ServerSession sess, ReportRequest bipReportRequest, Properties props) throws OperationFailedException_Exception, InvalidParametersException_Exception {
    Logger.log("PublicReportService::generateReport BEGIN", Logger.STATEMENT);
    // Start time in milliseconds; the difference to the end time is logged at FINISH only on the
    // success path, since exceptions leave before that point.
    Long startTm = System.currentTimeMillis();
    
    // A null request is rejected first because every later step reads from it.
    if (bipReportRequest == null) {
      throw new InvalidParametersException_Exception("PublicReportService::generateReport failed: due to EMPTY ReportRequest");
    }
    
    String reportAbsPath = bipReportRequest.getReportAbsolutePath();

    // Empty and malformed paths get separate messages; the helper's path rule decides what counts
    // as malformed.
    if (reportAbsPath == null || reportAbsPath.equals("")) {
          Logger.log("PublicReportService::generateReport failed: due to EMPTY reportAbsolutePath", Logger.ERROR);
          throw new InvalidParametersException_Exception("PublicReportService::generateReport failed: due to EMPTY Report Absolute Path");
    }
    
    if (util.isValidReportAbsPath(reportAbsPath) == false) {
          Logger.log("PublicReportService::generateReport failed: due to Invalid reportAbsolutePath ["+reportAbsPath+"]", Logger.ERROR);
          throw new InvalidParametersException_Exception("PublicReportService::generateReport failed: due to Invalid Report Absolute Path ["+reportAbsPath+"]");
    }
    
    Logger.log("ReportAbsPath = "+reportAbsPath, Logger.STATEMENT);

    // Up to three data inputs can arrive together; they are tried in the order raw text, byte
    // array, data file, and if none holds content the report fetches its own data.
    byte[] reportData = bipReportRequest.getReportData();
    String reportRawData = bipReportRequest.getReportRawData();
    String reportDataFile = null;
    boolean isTemporaryDataSource = false;

    BIPDataSource dataSource = bipReportRequest.getDynamicDataSource();

    // Only a file data source yields a data path here; JDBC settings reach the run through request
    // attributes set in transformReportRequest.
    if (dataSource != null && dataSource.getFileDataSource() != null) {
      if (dataSource.getFileDataSource().getDynamicDataSourcePath() != null &&
          !dataSource.getFileDataSource().getDynamicDataSourcePath().equals("")) {
        reportDataFile = dataSource.getFileDataSource().getDynamicDataSourcePath();
      }

      // The temporary flag is read even without a path; it decides how the file is opened and
      // whether TemporaryStorage.close is called in the finally block.
      isTemporaryDataSource = dataSource.getFileDataSource().isTemporaryDataSource();
    }

    // All streams are declared before the try so the finally block can close whichever ones the
    // taken branch opened; on any given run most of them stay null.
    ReportResponse reportResp = new ReportResponse();
    Report report = null;
    ByteArrayOutputStream os = null;
    InputStream is = null;
    // Created up front, then replaced by a fresh stream in the XML flattening branch.
    ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
    FileOutputStream fout = null;
    ByteArrayInputStream stream = null;
    ByteArrayInputStream rawInputStream = null;
    ByteArrayInputStream bstream = null;
    ByteArrayOutputStream baout = null;
    ByteArrayInputStream flatInputStream = null;

    try {
      // A missing or unreadable report raises ReportException, which the outer catch turns into
      // OperationFailedException_Exception naming the path.
      report = sess.getReport(reportAbsPath);
      
      // The report's default format is only a starting value; a requested format or the chosen
      // template's default can replace it below.
      String format = report.getDefaultOutputFormat();
      
      if (Logger.isDebugMode()) {
        Logger.log("Default Report OutputFormat = "+format, Logger.STATEMENT);
      }
      
      oracle.xdo.servlet.Report servletReport = null;
      
      try {
        // The servlet-level report is needed for the template lookup here and is passed on to
        // transformReportRequest, which registers template parameters on its context.
        servletReport = ReportRepository.getReport(reportAbsPath);  
      }
      catch (CreateException ce) {
        Logger.log("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] Failure", ce);
        throw new OperationFailedException_Exception("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] Failure: Due to "+ce);
      }
      
      // An explicit format always wins. Without one, a named template's default format is used and
      // written back into the request, so transformReportRequest also sets it as the _xf
      // attribute; for example template "T1" with default "pdf" and no format gives format "pdf".
      // With neither, the report default stays and no _xf is set.
      if (bipReportRequest.getAttributeFormat() != null && !bipReportRequest.getAttributeFormat().equals("")) {
        format = bipReportRequest.getAttributeFormat();
      }
      else if (bipReportRequest.getAttributeTemplate() != null && !bipReportRequest.getAttributeTemplate().equals("")) {
        ReportContext ctx = servletReport.getReportContext();
        LayoutTemplate layout_template =  ctx.getTemplate(bipReportRequest.getAttributeTemplate());
        
        // An unknown template name returns null here, leaving the report's default format in
        // place.
        if (layout_template != null) {
          format = layout_template.getDefaultFormat();
          bipReportRequest.setAttributeFormat(format);
          
          Logger.log("Use Template's default outputFormat = "+format + ", for template ["+bipReportRequest.getAttributeTemplate()+"]", Logger.STATEMENT);
        }
      }
      
      // Supported format test here
      if (!util.isValidReportFormat(format)) {
        Logger.log("PublicReportService::generateReport failed: due to File type not supported: "+format, Logger.ERROR);
        throw new OperationFailedException_Exception("PublicReportService::generateReport failed: due to File type not supported: "+format);   
      }
      
      // Must run after format resolution, because it reads the format that may have just been
      // written into the request.
      oracle.xdo.server.ReportRequest reportRequest = transformReportRequest(sess, bipReportRequest, report, props, servletReport);

      // adding runtime property
           if (props != null) {
            try {          
                // Runtime properties are attached now; if request-level XDO properties follow,
                // this attribute is replaced by the merged set below.
                reportRequest.setAttribute("report_runtime_property", props);                
                ProcessorUtil.logStatement("PublicReportServiceImpl.generateReport",  " Adding runtime properties");              
            }
            catch (Exception e){
                ProcessorUtil.logException("PublicReportServiceImpl.generateReport", "Error population Properties key value");
            }
           }
      
      // Request-level properties arrive as name/value pairs; an entry with a null or empty name or
      // value is skipped.
      MetaDataList metaDt_lst = bipReportRequest.getXDOPropertyList();
      List<MetaData> metaDts = (metaDt_lst != null ? metaDt_lst.getMetaDataList() : null);
      Properties xdoProps = null;
      
      for (int i=0; metaDts != null && i < metaDts.size(); i++) {
        MetaData metaDt = metaDts.get(i);
        if (metaDt != null 
              && metaDt.getMetaDataName() != null && !metaDt.getMetaDataName().equals("")
              && metaDt.getMetaDataValue() != null && !metaDt.getMetaDataValue().equals("")) {
          // Created only for the first usable entry, so with no usable entries xdoProps stays null
          // and the merge below is skipped.
          if (xdoProps == null) xdoProps = new Properties();
          xdoProps.setProperty(metaDt.getMetaDataName(), metaDt.getMetaDataValue());
        }
      }
      
      ProcessorUtil.logStatement("PublicReportServiceImpl.generateReport",  "XDO Properties = ["+xdoProps+"]");
      
      
      if (xdoProps != null) {
        if (props != null) {
          // Runtime properties are copied first and request properties second, so on a shared key
          // the request wins; for example props a=1 and request a=2 give a=2.
          Properties mergedProps = new Properties();
          mergedProps.putAll(props);
          mergedProps.putAll(xdoProps);
          xdoProps = mergedProps;
        }
        try {          
            reportRequest.setAttribute("report_runtime_property", xdoProps);                
            ProcessorUtil.logStatement("PublicReportServiceImpl.generateReport",  " Adding runtime properties");              
        }
        catch (Exception e){
            ProcessorUtil.logException("PublicReportServiceImpl.generateReport", "Error population Properties key value");
        }
      }
      
      // Rendered output is collected in memory in full before any of the return forms below is
      // chosen.
      os = new ByteArrayOutputStream();
      
      // Raw text takes priority and is encoded as UTF-8 before sizing, so the memory check counts
      // bytes rather than characters; the two-character string "aé" counts as three bytes.
      if (reportRawData != null && !reportRawData.equals("") && reportRawData.getBytes("UTF-8") != null) {
        // MemoryGuard decides whether this input size may be processed online; on refusal the
        // output stream is closed and the caller is told to reduce the data or schedule the
        // report.
        if (MemoryGuard.getMemoryGuard().canProcessOnline(reportRawData.getBytes("UTF-8").length)) {
          rawInputStream = new ByteArrayInputStream(reportRawData.getBytes("UTF-8"));
          report.run(reportRequest, rawInputStream, os);
        }
        else {
          Logger.log("PublicReportService::generateReport failed: "+
                         "The report you are trying to run exceeds the data limit set for this server."+
                         " \nEither re-run with parameters that reduce the data or schedule this report."+
                         " \nContact your Administrator if you have questions.", Logger.ERROR);
          IOUtil.closeOutputStream(os);
          throw new OperationFailedException_Exception("PublicReportService::generateReport failed: "+
                         "The report you are trying to run exceeds the data limit set for this server."+
                         " \nEither re-run with parameters that reduce the data or schedule this report."+
                         " \nContact your Administrator if you have questions.");   
        }
      }
      else if (reportData != null && reportData.length != 0) {
        // The byte array is used only when raw text is null or empty, and only if it is non-empty
        // itself; its length feeds the same memory check.
        if (MemoryGuard.getMemoryGuard().canProcessOnline(reportData.length)) {
          stream = new ByteArrayInputStream(reportData);
          report.run(reportRequest, stream, os);
        }
        else {
          Logger.log("PublicReportService::generateReport failed: "+
                         "The report you are trying to run exceeds the data limit set for this server."+
                         " \nEither re-run with parameters that reduce the data or schedule this report."+
                         " \nContact your Administrator if you have questions.", Logger.ERROR);
          IOUtil.closeOutputStream(os);
          throw new OperationFailedException_Exception("PublicReportService::generateReport failed: "+
                         "The report you are trying to run exceeds the data limit set for this server."+
                         " \nEither re-run with parameters that reduce the data or schedule this report."+
                         " \nContact your Administrator if you have questions.");   
        }
      }
      else if (reportDataFile != null && !reportDataFile.equals("")) {

        // A temporary data source is looked up by ID in TemporaryStorage; otherwise the path is
        // resolved inside the temp directory and opened as a plain file, where a missing file
        // raises FileNotFoundException, an IOException handled by the outer catch.
        if (isTemporaryDataSource)
          is = TemporaryStorage.getInputStream(reportDataFile);
        else
          is = new FileInputStream(TemporaryStorage.inTempDirectory(reportDataFile));

        // The null test covers a TemporaryStorage lookup that returns no stream; the
        // FileInputStream constructor never returns null.
        if (is == null) {
          Logger.log("PublicReportService::generateReport failed: due to unable to read ReportDataFile ["+reportDataFile+"]", Logger.ERROR);           
          IOUtil.closeOutputStream(os);
          throw new OperationFailedException_Exception("PublicReportService::generateReport failed: due to unable to read ReportDataFile ["+reportDataFile+"]");
        }
        
        // The file size from the stream's channel, not a count of read bytes, is what the memory
        // check sees, so nothing is read before the decision.
        long filesz = ((FileInputStream)is).getChannel().size();
        
        if (MemoryGuard.getMemoryGuard().canProcessOnline(filesz)) {
          report.run(reportRequest, is, os);
        }
        else {
          Logger.log("PublicReportService::generateReport failed: "+
                         "The report you are trying to run exceeds the data limit set for this server."+
                         " \nEither re-run with parameters that reduce the data or schedule this report."+
                         " \nContact your Administrator if you have questions.", Logger.ERROR);
          // Both streams are closed before the exception leaves; the finally block closes them
          // again.
          IOUtil.closeInputStream(is);
          IOUtil.closeOutputStream(os);
          throw new OperationFailedException_Exception("PublicReportService::generateReport failed: "+
                         "The report you are trying to run exceeds the data limit set for this server."+
                         " \nEither re-run with parameters that reduce the data or schedule this report."+
                         " \nContact your Administrator if you have questions.");   
        }   
      }
      else {
        // With no caller data at all the report runs against its own data model, using the
        // request's attributes and parameters.
        report.run(reportRequest, os);
      }

      // The content type follows the format: null gives HTML, then an exact DocumentFormat lookup,
      // then a lower-case lookup ("PDF" tries "pdf"), then "essdata" in any case maps to XML. Any
      // other format leaves the content type unset on the response.
      DocumentFormat df = null;

      if (format == null) {
        reportResp.setReportContentType(DocumentFormat.HTML.getHTTPContentType());
      } else if ((df = DocumentFormat.get(format)) != null) {
        reportResp.setReportContentType(df.getHTTPContentType());
      } else if ((df = DocumentFormat.get(format.toLowerCase())) != null) {
        reportResp.setReportContentType(df.getHTTPContentType());
      } else if ("essdata".equalsIgnoreCase(format)){
        reportResp.setReportContentType(DocumentFormat.XML.getHTTPContentType());
      }
    
      
      // Three return forms follow: flattened XML, a chunked download when the output exceeds the
      // chunk size, or the whole output as bytes or a file.
      if (os != null) {
        byte[] binaryBytes = os.toByteArray();
        
        // Flattening applies only when the resolved format equals the XML format ignoring case and
        // the request asks for it; it replaces the rendered bytes with the flattened form.
        if (DocumentFormat.XML.getFormat().equalsIgnoreCase(format)
            && bipReportRequest.isFlattenXML()) {          
          flatInputStream =  new ByteArrayInputStream(binaryBytes);
          XMLFlattener flatter = new XMLFlattener(flatInputStream);
          
          bos = new ByteArrayOutputStream();
          flatter.outputFlatXML(bos);
          binaryBytes = bos.toByteArray();
          
          // With an output path, the bytes go to that path inside the temp directory and the
          // response carries the path as its file ID and no bytes; without one, the bytes are
          // returned inline.
          if (bipReportRequest.getReportOutputPath() != null && !bipReportRequest.getReportOutputPath().equals("")) {
            fout = new FileOutputStream(TemporaryStorage.inTempDirectory(bipReportRequest.getReportOutputPath()));
            if (fout != null) {
              fout.write(binaryBytes);
            }

            reportResp.setReportFileID(bipReportRequest.getReportOutputPath());
          }
          else {            
            reportResp.setReportBytes(bos.toByteArray());
          }

          // Dropping the reference lets the large output array be collected before the response is
          // returned.
          binaryBytes = null;
        }

        else if (bipReportRequest.getSizeOfDataChunkDownload() >= 0 &&
                 binaryBytes.length > bipReportRequest.getSizeOfDataChunkDownload()) {
          
          // The chunk branch runs when the chunk size is zero or more and the output is larger; a
          // negative size turns chunking off. For chunk size 1000 and 2500 bytes of output, all
          // 2500 bytes are written to a file and only the first 1000 are returned; with size 0 any
          // non-empty output returns zero bytes plus the file.
          File file = null;
          String fileName = null;
          
          // With a caller output path the file is written there and this branch sets no file ID;
          // otherwise a new temporary file is created and its bare name becomes the ID.
          if (bipReportRequest.getReportOutputPath() != null && !bipReportRequest.getReportOutputPath().equals("")) {
            fileName = TemporaryStorage.inTempDirectory(bipReportRequest.getReportOutputPath());
          }
          else {
            file = TemporaryStorage.getFile();
            fileName = file.getName();
            reportResp.setReportFileID(fileName);   
            String tempDir = TemporaryStorage.getTempDirectory();
            // The full path is the temp directory string followed by the bare file name.
            fileName = tempDir + fileName;
            
            if (Logger.isDebugMode()) {
              Logger.log("PublicReportService::generateReport streaming XML Report Data download", Logger.STATEMENT);
            }
          }

          // The complete output is written to the file; the in-memory chunk below is only its
          // leading part.
          fout = new FileOutputStream(fileName);
          if (fout != null) {
            fout.write(binaryBytes);
          }

          // Copies bytes one at a time until the chunk size is reached; since this branch runs
          // only when the output is longer, the returned array holds exactly the chunk size of
          // bytes.
          bstream = new ByteArrayInputStream(binaryBytes);
          baout = new ByteArrayOutputStream();

          int count = 0;
          int c;

          try {
            while ((c = bstream.read()) != -1 && count < bipReportRequest.getSizeOfDataChunkDownload()) {
              baout.write(c);
              count ++;
            }
          }
          finally {
            // Set in finally so whatever was copied reaches the response even if the copy loop
            // throws.
            reportResp.setReportBytes(baout.toByteArray());   
          }      
          
          binaryBytes = null;   
        }

        else {
          // Output at or under the chunk size, or with chunking off, is written to the caller's
          // path when one is given and otherwise returned inline.
          if (bipReportRequest.getReportOutputPath() != null && !bipReportRequest.getReportOutputPath().equals("")) {
            fout = new FileOutputStream(TemporaryStorage.inTempDirectory(bipReportRequest.getReportOutputPath()));
            if (fout != null) {
              fout.write(binaryBytes);
            }

            reportResp.setReportFileID(bipReportRequest.getReportOutputPath());
          }
          else {
            reportResp.setReportBytes(binaryBytes);  
          }

          binaryBytes = null;
        }
      }

      // The run may leave a table of sequence values under the _xdoetextseq attribute; each key
      // and value becomes a MetaData entry via toString. When the table is absent or empty, the
      // response metadata is set to null instead of an empty list.
      Hashtable seqNumbers = (Hashtable) reportRequest.getAttribute("_xdoetextseq");
      
      if (seqNumbers != null && !seqNumbers.isEmpty()) {
        MetaDataList propslst = new MetaDataList();
        for (Enumeration keys = seqNumbers.keys(); keys.hasMoreElements(); ) {
          String key = keys.nextElement().toString();
          String value = seqNumbers.get(key).toString();
          
          if (Logger.isDebugMode()) {
            Logger.log("EFT test: key=" + key + " value="+value, Logger.STATEMENT);
          }
                    
          MetaData prop = new MetaData();
          prop.setMetaDataName(key);
          prop.setMetaDataValue(value);
          
          propslst.addMetaData(prop);
        }
        
        reportResp.setMetaDataList(propslst);
      }      
      else
          reportResp.setMetaDataList(null);
    }   
    catch (ReportException re) {
      // Each of these three checked failure types is logged and wrapped with the report path and
      // its text.
      Logger.log("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] failed: due to ", re);
      throw new OperationFailedException_Exception("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] failed: due to "+re);
    }
    catch (ServerException se) {
      Logger.log("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] failed: due to ", se);
      throw new OperationFailedException_Exception("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] failed: due to "+se);     
    }
    catch (IOException ioe) {
      Logger.log("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] failed: due to ", ioe);
      throw new OperationFailedException_Exception("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] failed: due to "+ioe);
    }
    finally {
      // Every stream variable is closed here, whatever branch opened it and whether or not the run
      // failed.
      IOUtil.closeOutputStream(os);
      IOUtil.closeInputStream(is);

      IOUtil.closeOutputStream(fout);
      IOUtil.closeOutputStream(bos);
      IOUtil.closeInputStream(stream);

      IOUtil.closeInputStream(rawInputStream);
      IOUtil.closeInputStream(bstream);
      IOUtil.closeOutputStream(baout);
      IOUtil.closeInputStream(flatInputStream);
      
      // A temporary data file is released from TemporaryStorage after use; plain files in the temp
      // directory are not touched here.
      if (isTemporaryDataSource && reportDataFile != null && !reportDataFile.equals("")) {
        TemporaryStorage.close(reportDataFile);
      }     
    }
    
    Long endTm = System.currentTimeMillis();
    Long elapseTm = (endTm - startTm);
    Logger.log("PublicReportService::generateReport FINISH and Return BIPReportResponse --- Time Elapse = " + elapseTm, Logger.STATEMENT);
    
    return reportResp;
  }

  /**
   * Converts a service ReportRequest into a server ReportRequest. Format, locale, time zone,
   * calendar, cache flag and template become short attributes; a dynamic data source becomes dyn_*
   * attributes; template parameters, if any input is flagged as one, are parsed from the template
   * and registered on the report context; last, input values become request parameters. Only
   * non-empty inputs are copied, so absent settings leave their attribute unset.
   */
  public oracle.xdo.server.ReportRequest transformReportRequest(ServerSession sess, ReportRequest bipReportRequest, Report report, Properties props, oracle.xdo.servlet.Report servletReport) throws OperationFailedException_Exception {
    // Make the request
    String reportAbsPath = bipReportRequest.getReportAbsolutePath();
    // The server request is created from the path stored in the request bean, and a null result is
    // turned into an exception.
    oracle.xdo.server.ReportRequest reportRequest =
      sess.createReportRequest(reportAbsPath);
    
    if (reportRequest == null) {
      Logger.log("PublicReportService::transformReportRequest Failure: Due to unable to create ReportRequest for ["+reportAbsPath+"]", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::transformReportRequest Failure: Due to unable to create ReportRequest for ["+reportAbsPath+"]");
    }
    
    if (bipReportRequest.getAttributeFormat() != null && !bipReportRequest.getAttributeFormat().equals("")) {
      reportRequest.setAttribute("_xf", bipReportRequest.getAttributeFormat());
    }
    
    // The current user comes from GlobalUser and is cast to XDOPrincipal; a locale given here is
    // also bound to that user through NLSUtils.
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    if (bipReportRequest.getAttributeLocale() != null && !bipReportRequest.getAttributeLocale().equals("")) {
      // Hyphens become underscores before use, so "en-US" is stored as "en_US".
      String locale = bipReportRequest.getAttributeLocale().replaceAll("-", "_");
      reportRequest.setAttribute("_xl", locale);
      NLSUtils.bindReportLocale(user, locale);
    }
    
    if (bipReportRequest.getAttributeTimezone() != null && !bipReportRequest.getAttributeTimezone().equals("")) {
      reportRequest.setAttribute("_xtz", bipReportRequest.getAttributeTimezone());
    }
    
    if (bipReportRequest.getAttributeCalendar() != null && !bipReportRequest.getAttributeCalendar().equals("")) {
      reportRequest.setAttribute("_xcal", bipReportRequest.getAttributeCalendar());
    }
    
    // The cache attribute is always set, to "false" when the caller asks to bypass the document
    // cache and "true" otherwise.
    Logger.log("********** By Pass DocumentCache is "+bipReportRequest.isByPassCache(), Logger.STATEMENT);
    if (bipReportRequest.isByPassCache()) {
      Logger.log("PublicReportService::set Report Request Cache flag to false", Logger.STATEMENT);
      reportRequest.setAttribute("_cache", "false");
    }
    else {
      reportRequest.setAttribute("_cache", "true");
    }

    // Remembered for the template parameter lookup below, where it can fall back to the context's
    // default template.
    String templateId = null;
    if (bipReportRequest.getAttributeTemplate() != null && !bipReportRequest.getAttributeTemplate().equals("")) {
      // Apply the template
      reportRequest.setAttribute("_xt", bipReportRequest.getAttributeTemplate());
      templateId = bipReportRequest.getAttributeTemplate();
    }
    
    // Setup parameters here
    BIPDataSource dataSource = bipReportRequest.getDynamicDataSource();
    
    // A file source takes precedence when both file and JDBC sources are given; dyn_type records
    // which one was used.
    if (dataSource != null) {
      if (dataSource.getFileDataSource() != null) {
        reportRequest.setAttribute("dyn_type", "file");
        if (dataSource.getFileDataSource().getDynamicDataSourcePath() != null && 
            !dataSource.getFileDataSource().getDynamicDataSourcePath().equals("")) {
          reportRequest.setAttribute("dyn_data_path", dataSource.getFileDataSource().getDynamicDataSourcePath());
        }        
      }
      else if (dataSource.getJDBCDataSource() != null) {
        // JDBC data source process here
        reportRequest.setAttribute("dyn_type", "jdbc");
        
        // Each JDBC setting is copied only when non-empty, so a caller can name just a data
        // source, or give driver, URL, user and password.
        if (dataSource.getJDBCDataSource().getJDBCDriverClass() != null &&
            !dataSource.getJDBCDataSource().getJDBCDriverClass().equals("")) {
          reportRequest.setAttribute("dyn_jdbc_dirver", dataSource.getJDBCDataSource().getJDBCDriverClass());
        }
        if (dataSource.getJDBCDataSource().getJDBCURL() != null &&
            !dataSource.getJDBCDataSource().getJDBCURL().equals("")) {
          reportRequest.setAttribute("dyn_jdbc_url", dataSource.getJDBCDataSource().getJDBCURL());
        }
        if (dataSource.getJDBCDataSource().getJDBCUserName() != null &&
            !dataSource.getJDBCDataSource().getJDBCUserName().equals("")) {
          reportRequest.setAttribute("dyn_jdbc_username", dataSource.getJDBCDataSource().getJDBCUserName());
        }
        if (dataSource.getJDBCDataSource().getJDBCPassword() != null &&
            !dataSource.getJDBCDataSource().getJDBCPassword().equals("")) {
          reportRequest.setAttribute("dyn_jdbc_password", dataSource.getJDBCDataSource().getJDBCPassword());
        }
        if (dataSource.getJDBCDataSource().getDataSourceName() != null &&
            !dataSource.getJDBCDataSource().getDataSourceName().equals("")) {
          reportRequest.setAttribute("dyn_datasource_name", dataSource.getJDBCDataSource().getDataSourceName());
        }        
      }
    }
    
    // The input parameter list can be absent; both passes below test for null before use.
    List<ParamNameValue> paramNmVals = bipReportRequest.getParameterNameValues() != null 
        ? bipReportRequest.getParameterNameValues().getItem() 
        : null;
    
    int len = 0;
    boolean bTemplateParameter = false;
    
    // One template-flagged input is enough to turn on template parameter handling, so the scan
    // stops at the first.
    if (paramNmVals != null && !paramNmVals.isEmpty()) {
      len = paramNmVals.size();
      ParamNameValue paramNmVal = null;
      
      for (int i=0; i < len; i++) {
        paramNmVal = paramNmVals.get(i);
        if (paramNmVal.isTemplateParam()) {
          bTemplateParameter = true;
          break;            
        }          
      }
    }
    
    // Template parameters found below are added to this context as definitions with bound values.
    oracle.xdo.servlet.ReportContext ctx = servletReport.getReportContext();
    Hashtable template_params = null;
    
    // Template parsing happens only when at least one input parameter is flagged as a template
    // parameter.
    if (bTemplateParameter && servletReport != null) {
      // check to see if the default template exists the template parameters
      ParamNameValue[] retParams = null;

      // Without a requested template, the context's default template name is used if the context
      // has one.
      if ((templateId == null || templateId.equals("") && ctx != null) && ctx.getDefaultTemplate() != null) {
          templateId = ctx.getDefaultTemplate().getName();
      }
      
      if (templateId != null && !templateId.equals("")) {
        Locale loc = null;
        
        // The caller's locale selects localized template content; null asks for the default
        // content.
        if (bipReportRequest.getAttributeLocale() != null && !bipReportRequest.getAttributeLocale().equals("")) {
          loc = ResourceServiceUtil.toLocale(bipReportRequest.getAttributeLocale());
        }
      
        // The template content is parsed for its user parameters, their declared types and their
        // value lists, each a table keyed by parameter name.
        InputStream is = report.getTemplateContent(templateId, loc);
        RTFProcessor p = new RTFProcessor(is);
        ParameterDefinition paramDefn = null;
        
        try {
          template_params = p.getUserParameters();          
          Hashtable paramType = p.getUserParameterType();
          Hashtable paramLOV = p.getUserParameterLOV();
          
          // Each template parameter yields a ParamNameValue in retParams and, where a bound value
          // results, a hidden or select definition plus bound value on the context.
          if (template_params != null && !template_params.isEmpty()) {
            Enumeration e  = template_params.keys();
            retParams = new ParamNameValue[template_params.size()];
            int i  = 0;
            
            while (e.hasMoreElements()) {
              String paramName = e.nextElement().toString();
              
              retParams[i] = new ParamNameValue();
              retParams[i].setName(paramName);
              retParams[i].setTemplateParam(true);
              String defaultVal = null;
              
              defaultVal = null;
              // An empty default is stored as null on the ParamNameValue but the raw value still
              // drives the decisions below.
              if (template_params.containsKey(paramName)) {
                defaultVal = (String)template_params.get(paramName);
                retParams[i].setDefaultValue(defaultVal != null&&!defaultVal.equals("")?defaultVal:null);
              }
              
              String type = null;
              if (paramType.containsKey(paramName)) {
                type = (String)paramType.get(paramName);
                retParams[i].setDataType(type);
              }
              
              String[] lov = null;
              String defaultVals = "";
              ReportParameterBoundValue bv = null;
              
              // Parameters with a value list become select definitions whose values are the list
              // and whose bound value joins all entries with commas; for a list {"A","B"} the
              // values are [A, B] and the bound value "A,B". Parameters without a usable list
              // become hidden definitions bound to their default, or to null when there is none.
              if (paramLOV.containsKey(paramName)) {
                lov =  (String[])paramLOV.get(paramName);
                
                // A list counts as empty when it is null, has no entries, or has one entry that is
                // null or empty.
                if (lov == null || lov.length == 0 
                    || (lov.length == 1 && lov[0] == null) 
                    || (lov.length == 1 && lov[0].equals(""))) {
                  if (defaultVal != null&&!defaultVal.equals("")) {
                    paramDefn = new HiddenParameterDefinition();
                    paramDefn.setName(paramName);
                    if (type != null) 
                        paramDefn.setDataType(type);
                    paramDefn.setVisible(false);
                    bv = new ReportParameterBoundValue(paramName, defaultVal);
                  }
                  else {
                    paramDefn = new HiddenParameterDefinition();
                    paramDefn.setName(paramName);
                    if (type != null) 
                        paramDefn.setDataType(type);
                    paramDefn.setVisible(false);
                    bv = new ReportParameterBoundValue(paramName, null);
                  }
                }
                else {
                  Vector v = null;
                  paramDefn = new SelectParameterDefinition();
                  paramDefn.setName(paramName);
                  paramDefn.setVisible(false);
                  ArrayOfString arrLovs = null;
                  
                  // The extra condition stops iteration for a single null or empty entry; longer
                  // lists always iterate in full.
                  for (int j=0; lov != null 
                                && j < lov.length
                                && ((lov.length == 1 && lov[0] != null) ? !lov[0].equals("") : true);
                    j++) {
                    // The vector and the ArrayOfString are created on the first entry, and every
                    // later entry is preceded by a comma in the joined string.
                    if (j == 0) {
                      v = new Vector();
                      arrLovs = new ArrayOfString();
                    }
                    else {
                      defaultVals = defaultVals + ",";
                    }
                    
                    v.addElement(lov[j]);
                    arrLovs.getItem().add(lov[j]);
                    defaultVals = defaultVals + lov[j];
                  }

                  // If no entry was collected, the default becomes the single option; with neither
                  // entries nor default, bv stays null and this parameter is not registered.
                  if (v != null) {
                      ((SelectParameterDefinition)paramDefn).setValues(v);
                      bv = new ReportParameterBoundValue(paramName, defaultVals, true);
                  }
                  else if (defaultVal!=null && !defaultVal.equals("")) {
                    v = new Vector();
                    v.addElement(defaultVal);
                    ((SelectParameterDefinition)paramDefn).setValues(v);
                    bv = new ReportParameterBoundValue(paramName, defaultVal);
                  }
                  
                  // The list values are also copied onto the ParamNameValue when any were
                  // collected.
                  if (arrLovs != null) 
                    retParams[i].setValues(arrLovs);
                }
              }
              else if (defaultVal!=null && !defaultVal.equals("")) {
                // A parameter absent from the value-list table is handled like one with an empty
                // list: hidden and bound to its default or to null.
                paramDefn = new HiddenParameterDefinition();
                paramDefn.setName(paramName);
                if (type != null) 
                    paramDefn.setDataType(type);
                paramDefn.setVisible(false);
                bv = new ReportParameterBoundValue(paramName, defaultVal);
              }
              else {
                paramDefn = new HiddenParameterDefinition();
                paramDefn.setName(paramName);
                if (type != null) 
                    paramDefn.setDataType(type);
                paramDefn.setVisible(false);
                bv = new ReportParameterBoundValue(paramName, null);
              }
        
              // Set the parameterDefinition
              if (bv != null) {
                  // Registration needs both the definition and its bound value.
                  ctx.addParameterDefinition(paramDefn);
                  ctx.setBoundValue(paramName, bv);
              }

            // retParams is filled by position, one slot per key of the parameter table.
            i++;
            }
          }
        } catch (XDOException xdoe) {
          // Parse failures are logged and printed but not rethrown, so the request is still built,
          // with template_params left at whatever was read before the failure.
          Logger.log("RTFProcessor Processing Failure:", xdoe);
          xdoe.printStackTrace();
        } catch (Exception ge) {
          Logger.log("RTFProcessor Processing Failure:", ge);
          ge.printStackTrace();
        }
        finally {
          // The template stream is closed on success and on failure.
          IOUtil.closeInputStream(is);
        }
      }
    }
    
    // Set other parameters from inputs
    if (paramNmVals != null) {
      // Second pass: each input parameter's values are copied onto the server request.
      len = paramNmVals.size();
      String key = null;
      ParamNameValue paramNmVal = null;
      
      for (int i=0; i < len; i++) {
        paramNmVal = paramNmVals.get(i);
        key = paramNmVal.getName();

        List<String> items = null;
        String[] newStrs = null;
        
        // A parameter sent without a values list leaves newStrs null.
        if (paramNmVal.getValues() != null) {
          items = paramNmVal.getValues().getItem();
          newStrs = new String[items.size()];
          newStrs = items.toArray(newStrs);
        }

        Logger.log("Set ReportRequest's parameters key["+i+"], "+key, Logger.STATEMENT);
          
        // In template mode a parameter sent without values takes the template's non-empty default;
        // for a template default "EAST" for region and region sent with no values, region is set
        // to "EAST". Parameters with values are set from them as usual.
        if (bTemplateParameter) {
          // check to see if the default template exists the template parameters
          if (paramNmVal.getValues() == null && template_params != null) {
            if (template_params.get(key) != null && !template_params.get(key).equals("")) {
              reportRequest.setParameter(key, (String)template_params.get(key));   
            }
          }
          else {
            if(newStrs != null){
                reportRequest.setParameters(key, newStrs);    
            }
          }
        }
        else {
            // Outside template mode only parameters that carry values are set; the others are not
            // set on the request.
            if(newStrs != null) {  
                Logger.log("Non-template parameters values = " + newStrs, Logger.STATEMENT);
                reportRequest.setParameters(key, newStrs);    
            }
        }
      }
    }    
    Logger.log("reportRequest = "+reportRequest, Logger.STATEMENT);
    return reportRequest;
  }
    
  /**
   * Builds a ReportDefinition from three views of one report: the server Report for names, formats
   * and parameter values, the servlet context for title, translations, properties and parameter UI
   * types, and the catalog entry for template locales. Parameter metadata is joined across these
   * views by list position. Lists that would be empty are left null rather than set empty.
   */
  public ReportDefinition generateReportDefinition(ServerSession sess, String reportAbsPath) throws OperationFailedException_Exception, InvalidParametersException_Exception {
    if (reportAbsPath == null || reportAbsPath.equals("")) {
          Logger.log("PublicReportService::generateReportDefinition Failure: Due to Empty ReportAbsolutePath", Logger.STATEMENT);
          throw new InvalidParametersException_Exception("PublicReportService::generateReportDefinition Failure: Due to Empty ReportAbsolutePath");
    }
    
    // Every lookup below uses the path after the helper's conversion.
    reportAbsPath = util.convertReportAbsPath(reportAbsPath);
    
    Report report = null;
    
    try {
      report = sess.getReport(reportAbsPath);
    } catch (ReportException re) {
      Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure", re);
      throw new OperationFailedException_Exception("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure: Due to "+re);
    }
    
    ReportDefinition reportDefn = new ReportDefinition();
    ArrayOfString arrParamNames = null;
    
    // Parameter names are copied one by one; with no names the array stays null and the definition
    // gets null.
    for (int i=0; report.getParameterNames() != null && i < report.getParameterNames().length; i++) {
      if (arrParamNames == null) arrParamNames = new ArrayOfString();
      arrParamNames.getItem().add(report.getParameterNames()[i]);
    }
    
    reportDefn.setParameterNames(arrParamNames);
    reportDefn.setDefaultOutputFormat(report.getDefaultOutputFormat());
    reportDefn.setDefaultTemplateId(report.getDefaultTemplateId());
    
    ArrayOfString arrTemplateIds = null;
    for (int j=0; report.getTemplateIds() != null && j < report.getTemplateIds().length; j++) {
      if (arrTemplateIds == null) arrTemplateIds = new ArrayOfString();
      arrTemplateIds.getItem().add(report.getTemplateIds()[j]);
    }
    
    reportDefn.setTemplateIds(arrTemplateIds);
    
    oracle.xdo.servlet.Report servletReport = null;
    
    try {
      servletReport = ReportRepository.getReport(reportAbsPath);  
    }
    catch (CreateException ce) {
      Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure", ce);
      throw new OperationFailedException_Exception("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure: Due to "+ce);
    }
    
    oracle.xdo.servlet.ReportContext ctx = servletReport.getReportContext();
    
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    
    // The UI locale is preferred and the report locale is the fallback; a translation is looked up
    // only when one of them is non-empty.
    String uiLocale = user.getProperty("USER_UI_LOCALE");    
    if (uiLocale == null) {
      uiLocale = user.getProperty("USER_REPORT_LOCALE");    
    }
    
    ReportTranslation translation = null;
    
    if (uiLocale != null && uiLocale.length() > 0) {      
      translation = ctx.getTranslation(NLSUtils.getUILocale(uiLocale));
    }
    
    // The report name is derived from the path by the helper, whatever translation applies.
    reportDefn.setReportName(util.getReportName(reportAbsPath));
    
    // With a translation, description and title come from its "desc" and "title" entries;
    // otherwise from the context.
    if (translation != null) {
      reportDefn.setReportDescription(translation.getTranslation("desc"));
      reportDefn.setReportDefnTitle(translation.getTranslation("title"));
    }
    else {
      reportDefn.setReportDescription(ctx.getDescription());
      reportDefn.setReportDefnTitle(ctx.getTitle());
    }
    
    reportDefn.setReportType(ctx.getType());

    oracle.xdo.servlet.resources.catalog.Report r = null;
    
    // The catalog entry is loaded in full only to list each template's locales; any failure,
    // checked or not, aborts with OperationFailedException_Exception.
    try {
      CatalogService service = GlobalContext.getCatalogService();   
      r = (oracle.xdo.servlet.resources.catalog.Report)service.get(reportAbsPath, Load.Entire);
    } catch (IOException ioe) {
      Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure", ioe);
      throw new OperationFailedException_Exception("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure: Due to "+ioe);
    } 
    catch(Exception e) {
      Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure", e);
      throw new OperationFailedException_Exception("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure: Due to "+e);
    }
    
    LayoutTemplate layout = null;
    oracle.xdo.webservice.jrf.ArrayOfTemplateFormatsLabelValues listOfTempLabelVals = null;
    
    // One entry per template ID, in the report's order.
    if (report.getTemplateIds() != null && report.getTemplateIds().length > 0) {
      listOfTempLabelVals = new oracle.xdo.webservice.jrf.ArrayOfTemplateFormatsLabelValues();
      
      for (int i=0; i < report.getTemplateIds().length; i++) {
        layout = ctx.getTemplate(report.getTemplateIds()[i]);
        String[][] formats = layout.getFormats();
        
        // A template without its own formats inherits the context's output formats; each format is
        // a two-element row of label then value.
        if (formats == null) {
          formats = ctx.getOutputFormats();
        }
        
        // When no formats exist at all, null is added for that template, so entries still line up
        // by position with the template IDs.
        TemplateFormatsLabelValues templLabelVals = null;
        
        if (formats != null) {
          templLabelVals = new TemplateFormatsLabelValues();
          oracle.xdo.webservice.jrf.ArrayOfTemplateFormatLabelValue arrVals = new oracle.xdo.webservice.jrf.ArrayOfTemplateFormatLabelValue();         
          oracle.xdo.webservice.jrf.TemplateFormatLabelValue val = null;
          
          for (int j=0; j < formats.length; j++) {
            val = new oracle.xdo.webservice.jrf.TemplateFormatLabelValue();
            val.setTemplateFormatLabel(formats[j][0]);
            val.setTemplateFormatValue(formats[j][1]);         
            arrVals.getItem().add(val);
          }

          templLabelVals.setListOfTemplateFormatLabelValue(arrVals);
          templLabelVals.setTemplateID(report.getTemplateIds()[i]);
          templLabelVals.setTemplateURL(layout.getURL());
          templLabelVals.setTemplateType(layout.getType());
          
          // Locales are parsed from the catalog entry for this template's URL and set only when
          // the helper returns some.
          ArrayOfString locales = 
              util.convertToArray(util.parseTemplateLocales(r, layout.getURL(), null));
          if(locales != null)
              templLabelVals.setTemplateAvailableLocales(locales);
        }     
        
        listOfTempLabelVals.getItem().add(templLabelVals);
      }
      
      reportDefn.setListOfTemplateFormatsLabelValues(listOfTempLabelVals);      
    }
  
    // Get parameter properties
    boolean isOnline = "true".equals(ctx.getProperty("online"));
    // Each flag is true only for the exact string "true"; a missing property or "TRUE" reads as
    // false.
    boolean isAutoRun =  "true".equals(ctx.getProperty("autoRun"));
    boolean isShowControls =  "true".equals(ctx.getProperty("showControls"));
    boolean isOpenLinkInNewWindow = "true".equals(ctx.getProperty("openLinkInNewWindow"));
    boolean isDiagnostics = "true".equals(ctx.getProperty("diagnostics"));
    boolean isCacheDocument = "true".equals(ctx.getProperty("cacheDocument"));
    boolean isShowReportLinks = "true".equals(ctx.getProperty("showReportLinks"));
    
    // Defaults to two columns; a non-empty value is parsed with Integer.parseInt, so a non-numeric
    // value such as "two" throws NumberFormatException out of this method.
    int parameterColumns = 2;
    
    if (ctx.getProperty("parameterColumns") != null && !ctx.getProperty("parameterColumns").equals("")) {
      parameterColumns = Integer.parseInt(ctx.getProperty("parameterColumns"));
    }
    
    reportDefn.setOnLine(isOnline);
    reportDefn.setAutoRun(isAutoRun);
    reportDefn.setShowControls(isShowControls);
    reportDefn.setOpenLinkInNewWindow(isOpenLinkInNewWindow);
    reportDefn.setDiagnostics(isDiagnostics);
    reportDefn.setCacheDocument(isCacheDocument);
    reportDefn.setShowReportLinks(isShowReportLinks);
    reportDefn.setParameterColumns(parameterColumns);
    
    ArrayOfParamNameValue params = null;
    
    try {
      // Available values are computed without a request; connections taken for that are released
      // in the finally block even if a lookup fails.
      oracle.xdo.server.ParameterDefinition[] pd = report.getParameterDefinitions();
      
      if (pd != null) {
        // params is created only when there is at least one definition; left null, it skips the UI
        // and prompt blocks below and leaves the definition without parameters.
        if (pd.length > 0) params = new ArrayOfParamNameValue();
        
        for (int i=0; i < pd.length; i++) {
          ParamNameValue paramNameVal = new ParamNameValue();
          paramNameVal.setName(pd[i].getName());
          paramNameVal.setMultiValuesAllowed(pd[i].isMultiValued());
          
          try {
            ArrayOfString arrValues = new ArrayOfString();
            // Each definition's available values become its values list; an empty result gives an
            // empty list, not null.
            for (int j=0; pd[i].getAvailableValues(null) != null && j < pd[i].getAvailableValues(null).length; j++) {
              arrValues.getItem().add(pd[i].getAvailableValues(null)[j]);
            }
            
            paramNameVal.setValues(arrValues);
          }
          catch (ServerException se) {
            Logger.log(se);
            throw new OperationFailedException_Exception("PublicReportService::generateReportDefinition Failure: Due to getAvailableValues for Parameter ["+pd[i].getName()+"], "+se);
          }

          params.getItem().add(paramNameVal);
        }
      }
    }
    finally {
      // Releases the connections held in DataSourceConnections after the value lookups, also when
      // a lookup throws.
      ConnectionMap.releaseConnections(DataSourceConnections.get());   
    }
    
    // parameter properties
    oracle.xdo.servlet.ParameterDefinition[] parameters = ctx.getParameterDefinitions();
    // UI properties are joined to parameters by position: the i-th context definition describes
    // the i-th server parameter, and the loop stops at the shorter list.
    if (parameters != null && params != null 
        && params.getItem().size() != 0) {
      for (int i=0 ; i < parameters.length && i < params.getItem().size(); i++) {
        // The definition's class sets the UI type as Text, Menu, Date, Search or Hidden; any other
        // class leaves the UI type unset.
        if (parameters[i] instanceof oracle.xdo.servlet.TextInputParameterDefinition) {
          params.getItem().get(i).setUIType("Text");
          params.getItem().get(i).setRefreshParamOnChange(parameters[i].isSubmitOnChange());
          params.getItem().get(i).setFieldSize(((TextInputParameterDefinition)parameters[i]).getSize()+"");
        }
        else if (parameters[i] instanceof oracle.xdo.servlet.SelectParameterDefinition) {
          params.getItem().get(i).setUIType("Menu");
          params.getItem().get(i).setRefreshParamOnChange(parameters[i].isSubmitOnChange());
          params.getItem().get(i).setUseNullForAll(((SelectParameterDefinition)parameters[i]).useNullForAll());
          params.getItem().get(i).setMultiValuesAllowed(((SelectParameterDefinition)parameters[i]).isMultiple());
        }
        else if (parameters[i] instanceof oracle.xdo.servlet.DateParameterDefinition) {
          params.getItem().get(i).setUIType("Date"); 
          params.getItem().get(i).setDateFormatString(((DateParameterDefinition)parameters[i]).getSize()+"");
          params.getItem().get(i).setDateFormatString(((DateParameterDefinition)parameters[i]).getDateStyle());
          params.getItem().get(i).setDateFrom(((DateParameterDefinition)parameters[i]).getMinValue());
          params.getItem().get(i).setDateTo(((DateParameterDefinition)parameters[i]).getMaxValue());          
        }
        else if (parameters[i] instanceof SearchLovParameterDefinition) {
          params.getItem().get(i).setUIType("Search");
        }
        else if (parameters[i] instanceof oracle.xdo.servlet.HiddenParameterDefinition) {
          params.getItem().get(i).setUIType("Hidden");
        }
      }  
    }
    
    //** Start. parameter definition
    oracle.xdo.server.ReportRequest reportRequest =
      sess.createReportRequest(reportAbsPath);
    
    // A fresh request with no caller input, used only to compute prompts and defaults.
    if (reportRequest == null) {
      Logger.log("PublicReportServiceImpl::generateReportDefinition Failure: Due to unable to create ReportRequest for ["+reportAbsPath+"]", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportServiceImpl::generateReportDefinition Failure: Due to unable to create ReportRequest for ["+reportAbsPath+"]");
    }
    
    // getParameters takes the servlet request type, so the server request is cast to it.
    oracle.xdo.servlet.ReportRequest reportRequest_1 = (oracle.xdo.servlet.ReportRequest)reportRequest;
    
    Parameter[] pms = null;
    
    try {
      // Evaluating parameters may open data-source connections, which are released in the finally
      // block whether or not it succeeds.
      pms = servletReport.getParameters(reportRequest_1);
    } catch (oracle.xdo.servlet.ReportException re) {
      Logger.log("PublicReportService::generateReportParametersDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure", re);
      throw new OperationFailedException_Exception("PublicReportService::generateReportParametersDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure: Due to "+re);
    }
    finally {
        ConnectionMap.releaseConnections(DataSourceConnections.get());
    }
    
    // Second positional join: data type and default come from each evaluated parameter, and select
    // and search parameters add prompts and value labels.
    if (pms != null && params != null 
          && params.getItem().size() != 0) {
      for (int i=0; i < pms.length && i < params.getItem().size(); i++) {        
        params.getItem().get(i).setDataType(pms[i].getDataType());
        params.getItem().get(i).setDefaultValue(pms[i].getDefaultValue());

        // Select parameters also report whether an All choice exists, and their value labels are
        // converted by the helper.
        if (pms[i].isSelect()) {
          SelectParameter sp = (SelectParameter) pms[i];
          String pPrompt = sp.getPrompt();
          boolean hasAll = sp.hasAll();
          params.getItem().get(i).setLabel(pPrompt);
          params.getItem().get(i).setSelectAll(hasAll);
          params.getItem().get(i).setLovLabels(util.convertToArray(sp.getLabels()));  
        }
        else if (pms[i].isInput()) {
          TextInputParameter tip = (TextInputParameter) pms[i];
          String pPrompt = tip.getPrompt();
          params.getItem().get(i).setLabel(pPrompt);
        }
        else if (pms[i] instanceof DateParameter) {
          DateParameter dp = (DateParameter) pms[i];
          String pPrompt = dp.getPrompt();
          params.getItem().get(i).setLabel(pPrompt);
        }
        else if (pms[i] instanceof SearchLovParameter) {
          SearchLovParameter sp = (SearchLovParameter) pms[i];
          String pPrompt = sp.getPrompt();
          params.getItem().get(i).setLabel(pPrompt);
          params.getItem().get(i).setLovLabels(util.convertToArray(sp.getLabels()));
        }
      }
    }    
    //** End. parameter definition
    
    if (params != null && params.getItem().size() != 0) {
      // Parameters are attached only when at least one was found.
      reportDefn.setReportParameterNameValues(params);
    }
    
    return reportDefn;
  }
  
  /**
   * Forwards to the delegate and rethrows its failure types as this layer's exceptions with the
   * same message.
   */
  public byte[] generateReportSampleData(ServerSession sess, String reportAbsPath) throws OperationFailedException_Exception, InvalidParametersException_Exception {
    byte[]  bytes = null;
    
    try {
      bytes = publicReportSvcImpl.generateReportSampleData(sess, reportAbsPath);
    }
    catch (oracle.xdo.webservice.exception.OperationFailedException ofe) {
      throw new OperationFailedException_Exception(ofe.getMessage());
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException ipe) {
      throw new InvalidParametersException_Exception(ipe.getMessage());
    }

    return bytes;
  }
  
  /**
   * Forwards to the delegate with the locale as given; failures are rethrown as this layer's
   * exceptions with the message only.
   */
  public byte[] generateXDOSchema(ServerSession sess, String reportAbsPath, String locale) throws OperationFailedException_Exception, InvalidParametersException_Exception {
    byte[] bytes = null;
    
    try {
      bytes = publicReportSvcImpl.generateXDOSchema(sess, reportAbsPath, locale);
    }
    catch (oracle.xdo.webservice.exception.OperationFailedException ofe) {
      throw new OperationFailedException_Exception(ofe.getMessage());
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException ipe) {
      throw new InvalidParametersException_Exception(ipe.getMessage());
    }

    return bytes;
  }

  /**
   * Forwards to the delegate; access, operation and parameter failures each map to the matching
   * exception of this layer.
   */
  public byte[] generateTemplateData(ServerSession sess, String reportAbsolutePath, String templateID, String locale) throws AccessDeniedException_Exception, OperationFailedException_Exception, InvalidParametersException_Exception {
    byte[] bytes = null;
    
    try {
      bytes = publicReportSvcImpl.generateTemplateData(sess, reportAbsolutePath, templateID, locale);
    }
    catch (oracle.xdo.webservice.exception.AccessDeniedException ade) {
      throw new AccessDeniedException_Exception(ade.getMessage());
    }
    catch (oracle.xdo.webservice.exception.OperationFailedException ofe) {
      throw new OperationFailedException_Exception(ofe.getMessage());
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException ipe) {
      throw new InvalidParametersException_Exception(ipe.getMessage());
    }

    return bytes;
  }
    
  /**
   * Returns the report's parameters evaluated against the caller's request, so attributes and
   * parameter values the caller sends are applied before values, defaults and prompts are
   * computed. Runtime properties are not attached. Returns null when the report has no parameters.
   */
  public ParamNameValues generateReportParametersDefinition(ServerSession sess, ReportRequest bipReportRequest) throws OperationFailedException_Exception, InvalidParametersException_Exception {
    Logger.log("PublicReportService::generateReportParametersDefinition BEGIN", Logger.STATEMENT);
    String reportAbsPath = bipReportRequest.getReportAbsolutePath();

    if (reportAbsPath == null || reportAbsPath.equals("")) {
          Logger.log("PublicReportService::generateReportParametersDefinition failed: due to EMPTY Report Absolute Path", Logger.ERROR);
          throw new InvalidParametersException_Exception("PublicReportService::generateReportParametersDefinition failed: due to EMPTY Report Absolute Path");
    }
    
    // The path is converted by the helper before the report lookups below.
    reportAbsPath = util.convertReportAbsPath(reportAbsPath);  
    
    Logger.log("ReportAbsPath = "+reportAbsPath, Logger.STATEMENT);
    
    Report report = null;
    oracle.xdo.servlet.Report servletReport;
    
    try {
      report = sess.getReport(reportAbsPath);
      servletReport = null;
    } catch (ReportException re) {
      Logger.log(re);
      throw new OperationFailedException_Exception("PublicReportService::generateReportParametersDefinition Failure: Due to "+re);
    }
    
    try {
      servletReport = ReportRepository.getReport(reportAbsPath);
    } catch (CreateException ce) {
      Logger.log("PublicReportService::generateReportParametersDefinition Failure",ce);
      throw new OperationFailedException_Exception("PublicReportService::generateReportParametersDefinition Failure: Due to "+ce);
    }
    
    // Building the request also registers any template parameters on the servlet context, before
    // the definitions are read from it below.
    oracle.xdo.server.ReportRequest reportRequest = transformReportRequest(sess, bipReportRequest, report, null, servletReport);

    oracle.xdo.servlet.ReportRequest reportRequest_1 = (oracle.xdo.servlet.ReportRequest)reportRequest;
    
    oracle.xdo.server.ParameterDefinition[] pd = report.getParameterDefinitions();
    ArrayOfParamNameValue params = null;
    
    if (pd != null) {
      if (pd.length > 0) params = new ArrayOfParamNameValue();

      for (int i=0; i < pd.length; i++) {
        ParamNameValue paramNameVal = new ParamNameValue();
        paramNameVal.setName(pd[i].getName());
        paramNameVal.setMultiValuesAllowed(pd[i].isMultiValued());
        
        try {
          ArrayOfString arrValues = new ArrayOfString();
          // Unlike generateReportDefinition, available values are computed with the caller's
          // request, so the lookup sees its attributes and parameter values.
          for (int j=0; pd[i].getAvailableValues(reportRequest) != null && j < pd[i].getAvailableValues(reportRequest).length; j++) {
            arrValues.getItem().add(pd[i].getAvailableValues(reportRequest)[j]);
          }
          
          paramNameVal.setValues(arrValues);
        }
        catch (ServerException se) {
          Logger.log(se);
          throw new OperationFailedException_Exception("PublicReportService::generateReportParametersDefinition Failure: Due to getAvailableValues for Parameter ["+pd[i].getName()+"], "+se);
        }

        params.getItem().add(paramNameVal);          
      }      
    }
    
    // parameter properties
    oracle.xdo.servlet.ReportContext ctx = servletReport.getReportContext();
    oracle.xdo.servlet.ParameterDefinition[] parameters = ctx.getParameterDefinitions();
    
    // Same positional join of UI properties as in generateReportDefinition.
    if (parameters != null && params != null && params.getItem() != null && params.getItem().size() != 0) {
      for (int i=0 ; i < parameters.length && i < params.getItem().size(); i++) {
        if (parameters[i] instanceof oracle.xdo.servlet.TextInputParameterDefinition) {
            params.getItem().get(i).setUIType("Text");
            params.getItem().get(i).setRefreshParamOnChange(parameters[i].isSubmitOnChange());
            params.getItem().get(i).setFieldSize(((TextInputParameterDefinition)parameters[i]).getSize()+"");
        }
        else if (parameters[i] instanceof oracle.xdo.servlet.SelectParameterDefinition) {
            params.getItem().get(i).setUIType("Menu");
            params.getItem().get(i).setRefreshParamOnChange(parameters[i].isSubmitOnChange());
            params.getItem().get(i).setUseNullForAll(((SelectParameterDefinition)parameters[i]).useNullForAll());
            params.getItem().get(i).setMultiValuesAllowed(((SelectParameterDefinition)parameters[i]).isMultiple());
        }
        else if (parameters[i] instanceof oracle.xdo.servlet.DateParameterDefinition) {
            params.getItem().get(i).setUIType("Date"); 
            params.getItem().get(i).setDateFormatString(((DateParameterDefinition)parameters[i]).getSize()+"");
            params.getItem().get(i).setDateFormatString(((DateParameterDefinition)parameters[i]).getDateStyle());
            params.getItem().get(i).setDateFrom(((DateParameterDefinition)parameters[i]).getMinValue());
            params.getItem().get(i).setDateTo(((DateParameterDefinition)parameters[i]).getMaxValue());          
        }
        else if (parameters[i] instanceof SearchLovParameterDefinition) {
            params.getItem().get(i).setUIType("Search");
        }
        else if (parameters[i] instanceof oracle.xdo.servlet.HiddenParameterDefinition) {
            params.getItem().get(i).setUIType("Hidden");  
        }
      }
    }
    
    Parameter[] pms = null;

    try {
      // Connections opened while evaluating are released whether or not evaluation succeeds.
      pms = servletReport.getParameters(reportRequest_1);
    } catch (oracle.xdo.servlet.ReportException re) {
      Logger.log("PublicReportService::generateReportParametersDefinition Failure", re);
      throw new OperationFailedException_Exception("PublicReportService::generateReportParametersDefinition Failure: Due to "+re);
    }
    finally {
        ConnectionMap.releaseConnections(DataSourceConnections.get());
    }

    // The loop bound also covers an empty list; value labels are copied one by one and stay null
    // when a parameter has none.
    if (pms != null && params != null && params.getItem() != null) {
      for (int i=0; i < pms.length && i < params.getItem().size(); i++) {  
        params.getItem().get(i).setDataType(pms[i].getDataType());
        params.getItem().get(i).setDefaultValue(pms[i].getDefaultValue());
        
        if (pms[i].isSelect()) {
          SelectParameter sp = (SelectParameter) pms[i];
          String pPrompt = sp.getPrompt();
          boolean hasAll = sp.hasAll();
          params.getItem().get(i).setLabel(pPrompt);          
          params.getItem().get(i).setSelectAll(hasAll);
                    
          ArrayOfString arrLovLabels = null;
          for (int k=0; sp.getLabels() != null && k < sp.getLabels().length; k++) {
            if (arrLovLabels == null) arrLovLabels = new ArrayOfString();
            arrLovLabels.getItem().add(sp.getLabels()[k]);
          }
          params.getItem().get(i).setLovLabels(arrLovLabels);
        }
        else if (pms[i].isInput()) {
          TextInputParameter tip = (TextInputParameter) pms[i];
          String pPrompt = tip.getPrompt();
          params.getItem().get(i).setLabel(pPrompt);
        }
        else if (pms[i] instanceof DateParameter) {
          DateParameter dp = (DateParameter) pms[i];
          String pPrompt = dp.getPrompt();
          params.getItem().get(i).setLabel(pPrompt);  
        }
        else if (pms[i] instanceof SearchLovParameter) {
          SearchLovParameter sp = (SearchLovParameter) pms[i];
          String pPrompt = sp.getPrompt();
          params.getItem().get(i).setLabel(pPrompt);
          
          ArrayOfString arrLovLabels = null;
          for (int k=0; sp.getLabels() != null && k < sp.getLabels().length; k++) {
            if (arrLovLabels == null) arrLovLabels = new ArrayOfString();
            arrLovLabels.getItem().add(sp.getLabels()[k]);
          }
          params.getItem().get(i).setLovLabels(arrLovLabels);           
        }
      }
    }
    
    ParamNameValues paramRets = null;
    
    // An empty result is returned as null, not as an empty wrapper.
    if (params != null && params.getItem() != null && params.getItem().size() > 0) {
      paramRets = new ParamNameValues();
      paramRets.setListOfParamNameValues(params);
    }
    
    return paramRets;
  }
  
  /**
   * Parses a template and lists its user parameters in the order they appear in the template, each
   * flagged as a template parameter with its default, data type and value list. The report's
   * default template is used when no ID is given. Returns null when there is no template or the
   * template declares no parameters.
   */
  public List<ParamNameValue> generateTemplateParametersDefinition(ServerSession sess, String reportAbsPath, String templateId) throws OperationFailedException_Exception, InvalidParametersException_Exception {
    Logger.log("PublicReportService::generateTemplateParametersDefinition BEGIN", Logger.STATEMENT);

    if (reportAbsPath == null || reportAbsPath.equals("")) {
          Logger.log("PublicReportService::generateTemplateParametersDefinition failed: due to EMPTY Report Absolute Path", Logger.ERROR);
          throw new InvalidParametersException_Exception("PublicReportService::generateTemplateParametersDefinition failed: due to EMPTY Report Absolute Path");
    }
    
    reportAbsPath = util.convertReportAbsPath(reportAbsPath);
    
    Report report = null;
    
    try {
      report = sess.getReport(reportAbsPath);
    } catch (ReportException re) {
      Logger.log(re);
      throw new OperationFailedException_Exception("PublicReportService::generateTemplateParametersDefinition Failure: Due to "+re);
    }
    
    ParamNameValue[] retParams = null;
    
    // An empty or null ID falls back to the report's default template ID.
    if (templateId == null || templateId.equals("")) {
        templateId = report.getDefaultTemplateId();
    }
    
    if (templateId != null && !templateId.equals("")) {
      // A null locale asks for the template's default content.
      InputStream is = report.getTemplateContent(templateId, null);
      RTFProcessor p = new RTFProcessor(is);
      
      try {
        Vector template_params_in_order = p.getUserParametersInOriginalOrder();
        Hashtable template_params = p.getUserParameters();        
        Hashtable paramType = p.getUserParameterType();
        Hashtable paramLOV = p.getUserParameterLOV();
        
        if (template_params_in_order != null && !template_params_in_order.isEmpty()) {
          // The array is sized from the parameter table and filled in the order of the ordered
          // vector, so positions follow the template.
          retParams = new ParamNameValue[template_params.size()];
          String defaultVal = null;
          
          for (int i=0; i < template_params_in_order.size(); i++) {
            String paramName = (String)template_params_in_order.get(i);
            retParams[i] = new ParamNameValue();
            retParams[i].setName(paramName);
            retParams[i].setTemplateParam(true);
            
            defaultVal = null;
            if (template_params.containsKey(paramName)) {
              defaultVal = (String)template_params.get(paramName);
              retParams[i].setDefaultValue(defaultVal != null&&!defaultVal.equals("")?defaultVal:null);
            }
            
            if (paramType.containsKey(paramName)) {
              String type = (String)paramType.get(paramName);
              retParams[i].setDataType(type);
            }
            
            if (paramLOV.containsKey(paramName)) {
              String[] lov =  (String[])paramLOV.get(paramName);
              ArrayOfString arrLovs = null;
              
              // The value list is copied as is; a null or empty list leaves the values null.
              for (int k=0; lov != null && k < lov.length; k++) {
                if (arrLovs == null) arrLovs = new ArrayOfString();
                arrLovs.getItem().add(lov[k]);
              }
              
              retParams[i].setValues(arrLovs);  
            }
          }
        }
      } catch (Exception e) {
        // Any failure while parsing or copying aborts with OperationFailedException_Exception,
        // unlike transformReportRequest, which logs and continues.
        Logger.log("PublicReportServiceImpl::generateTemplateParametersDefinition failure: due to "+e, e);            
        throw new OperationFailedException_Exception("PublicReportService::generateTemplateParametersDefinition Failure: Due to "+e);
      }
      finally {
        IOUtil.closeInputStream(is);
      }
    }
    if(retParams != null){
      // Arrays.asList returns a fixed-size list backed by the array; callers can change elements
      // but not add or remove them.
      List<ParamNameValue> ret = Arrays.asList(retParams);
      return ret;
    }
    return null;
  }

  /**
   * Lists a folder's direct children as ItemData. A null or empty path, or "$HOME" in any case,
   * skips the existence check and goes straight to the listing; any other path must exist.
   */
  public CatalogContents generateListOfItems(ServerSession sess, String folderAbsPath) throws OperationFailedException_Exception, InvalidParametersException_Exception {
    if (folderAbsPath != null && !folderAbsPath.equals("") && !folderAbsPath.equalsIgnoreCase("$HOME")) {
      if (!sess.exists(folderAbsPath)) {
        Logger.log("PublicReportService::generateListOfItems Failure: Due to Folder Path ["+folderAbsPath+"] doesn't exist!", Logger.ERROR);
        throw new InvalidParametersException_Exception("PublicReportService::generateListOfItems Failure: Due to Folder Path ["+ folderAbsPath+"] doesn't exist!");
      }
    }
    
    // Each child becomes one ItemData at the same index.
    Item[] children = sess.listFolderChildren(folderAbsPath);
    ItemData[] itemDts = null;
    
    if (children.length > 0) itemDts = new ItemData[children.length];
    
    for (int i=0; i < children.length; i++) {
      itemDts[i] = new ItemData();
      itemDts[i].setDisplayName(children[i].getDisplayName());
      itemDts[i].setAbsolutePath(children[i].getAbsolutePath());

      // convert to XMLGregorianCalendar
      XMLGregorianCalendar createDt = null;
      Date createDate = null;
      
      // Dates arrive as epoch milliseconds; zero or negative means none and leaves the field null.
      // Positive values are converted to XMLGregorianCalendar through a GregorianCalendar in the
      // JVM's default time zone.
      if (children[i].getCreationDate() > 0) {
        createDate = new Date(children[i].getCreationDate());
        GregorianCalendar gcal_creation = new GregorianCalendar();
        gcal_creation.setTime(createDate);
        
        // A DatatypeFactory configuration failure is logged and leaves the date null rather than
        // failing the listing.
        try {
          createDt = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal_creation);
        } catch (DatatypeConfigurationException e) {
          Logger.log(e, Logger.ERROR);  
          createDt = null;
        }
      } 
      
      XMLGregorianCalendar modifyDt = null;
      Date modifyDate = null;
      
      if (children[i].lastModified() > 0) {
        modifyDate = new Date(children[i].lastModified());
        GregorianCalendar gcal_modify = new GregorianCalendar();
        gcal_modify.setTime(modifyDate);
        
        try {
          modifyDt = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal_modify);
        } catch (DatatypeConfigurationException e) {
          Logger.log(e, Logger.ERROR);  
          modifyDt = null;
        }
      } 
      
      itemDts[i].setCreationDate(createDt);
      itemDts[i].setLastModified(modifyDt);
      itemDts[i].setParentAbsolutePath(children[i].getParentPath());
      itemDts[i].setFileName(children[i].getFileName());
      itemDts[i].setLastModifier(children[i].getLastModifier());
      itemDts[i].setOwner(children[i].getOwner());

      // Type codes map to labels: 1 Folder, 2 Report, 50 StyleLayout, 51 SubLayout, 7 DataModel;
      // every other code gives "Unknown".
      switch (children[i].getType()) {
          case 1:
            itemDts[i].setType("Folder");
            break;
          
          case 2:
            itemDts[i].setType("Report");
            break;
            
          case 50:
              itemDts[i].setType("StyleLayout");
              break;
                      
          case 51:
            itemDts[i].setType("SubLayout");
            break;
            
          case 7:
              itemDts[i].setType("DataModel");
              break;
              
          default:
            itemDts[i].setType("Unknown");
            break;    
      }
    }
    
    CatalogContents cats = null;
    ArrayOfItemData arrItemData = null;
    
    // An empty folder returns null instead of an empty catalog.
    if (itemDts != null && itemDts.length > 0) {
      cats = new CatalogContents();
      arrItemData = new ArrayOfItemData();
      
      for (int i=0; i < itemDts.length; i++) {
        arrItemData.getItem().add(itemDts[i]);
      }
      
      cats.setCatalogContents(arrItemData);  
    }
    
    return cats;
  }
  
  /**
   * Reports the delivery server names configured for each channel, converting each name list with
   * the helper.
   */
  public DeliveryServiceDefinition generateDeliveryServiceDefinition(ServerSession sess) {
    oracle.xdo.service.delivery.DeliveryService sDeliveryService = util.getDeliveryService();
    DeliveryServiceDefinition deliveryDefns = new DeliveryServiceDefinition();
    deliveryDefns.setDefaultServerNames(util.convertToArray(sDeliveryService.getDefaultServerNames()));
    deliveryDefns.setEMailServerNames(util.convertToArray(sDeliveryService.getEmailServerNames()));
    deliveryDefns.setFaxServerNames(util.convertToArray(sDeliveryService.getFaxServerNames()));
    deliveryDefns.setFTPServerNames(util.convertToArray(sDeliveryService.getFTPServerNames()));
    deliveryDefns.setHTTPServerNames(util.convertToArray(sDeliveryService.getHTTPServerNames()));
    deliveryDefns.setPrinterNames(util.convertToArray(sDeliveryService.getPrinterNames()));
    deliveryDefns.setSFTPServerNames(util.convertToArray(sDeliveryService.getSFTPServerNames()));
    deliveryDefns.setWebDAVServerNames(util.convertToArray(sDeliveryService.getWebDAVServerNames()));
    
    return deliveryDefns;
  }
  
  /**
   * Sends one document to every channel set on the request, in the fixed order email, fax, FTP,
   * local, printer, WebDAV, and returns one status line per channel. Content comes from the
   * request bytes or else a data file, and is buffered so the same stream can be reset and
   * replayed for each channel. A channel's DeliveryException becomes a "Failed" line and the next
   * channel still runs; a reset failure aborts the whole call.
   */
  public String deliveryDocument(ServerSession sess, DeliveryRequest deliveryRequest) throws OperationFailedException_Exception, InvalidParametersException_Exception {
    if (deliveryRequest == null) {
      Logger.log("PublicReportService::deliveryDocument Failure: DeliveryRequest is EMPTY", Logger.ERROR);
      throw new InvalidParametersException_Exception("PublicReportService::deliveryDocument Failure: DeliveryRequest is EMPTY");
    }
    
    byte[] docData = deliveryRequest.getDocumentData();
    String reportDataFile = null;
    boolean isTemporaryDataSource = false;
    
    BIPDataSource dataSource = deliveryRequest.getDynamicDataSource();
    if (dataSource != null && dataSource.getFileDataSource() != null) {
      if (dataSource.getFileDataSource().getDynamicDataSourcePath() != null && 
          !dataSource.getFileDataSource().getDynamicDataSourcePath().equals("")) {
        reportDataFile = dataSource.getFileDataSource().getDynamicDataSourcePath();
      }
      
      isTemporaryDataSource = dataSource.getFileDataSource().isTemporaryDataSource();
    }
    
    InputStream is = null;
    
    // Document bytes take priority over a data file path.
    if (docData != null && docData.length != 0) {
      is = new ByteArrayInputStream(docData);
    }
    else if (reportDataFile != null && !reportDataFile.equals("")) {

      // Temporary sources are read from TemporaryStorage by ID; others are opened from the temp
      // directory, and a missing file aborts at once.
      if (isTemporaryDataSource)
        is =  TemporaryStorage.getInputStream(reportDataFile);
      else {
        try {
          is = new FileInputStream(TemporaryStorage.inTempDirectory(reportDataFile));
        } catch (FileNotFoundException fne) {
          Logger.log(fne, Logger.ERROR);
          throw new OperationFailedException_Exception(fne);
        }
      }   
    }

    // A stream without mark support, such as a FileInputStream, is read fully into memory and
    // replaced by a ByteArrayInputStream, so the reset after each channel returns to the start;
    // inputStreamToBytes closes the original.
    if (is != null && !is.markSupported()) {
      InputStream fileIs = is;
      try {
        is = new ByteArrayInputStream(inputStreamToBytes(fileIs));
      } catch (IOException ioe) {
        // On a read failure the original stream is closed before the exception is wrapped.
        IOUtil.closeInputStream(fileIs);
        throw new OperationFailedException_Exception(ioe);
      }
    }

    // With no content the method returns a fixed status text with code -1 rather than throwing.
    if (is == null) {
      return "Delivery Service Status: Not Delivered - Empty Content. StatusCode=-1";
    }
    
    oracle.xdo.service.delivery.DeliveryService sDeliveryService = util.getDeliveryService();
    StringBuffer retStatus = new StringBuffer();
    DeliveryStatus status = null;
    
    EMailDeliveryOption emailOption = deliveryRequest.getEmailOption();
    
    if (emailOption != null) {
      try {
        // The attachment name is the data file path, or "reportData" when the content came as
        // bytes.
        if (reportDataFile  == null) reportDataFile = "reportData";
        
        status = util.getDeliveryService().deliverToEmail(
                              is, 
                              reportDataFile,
                              deliveryRequest.getContentType(), 
                              emailOption.getEmailFrom(), 
                              emailOption.getEmailTo(), 
                              emailOption.getEmailCC(), 
                              emailOption.getEmailBCC(), 
                              emailOption.getEmailReplyTo(), 
                              emailOption.getEmailSubject(), 
                              emailOption.getEmailBody(), 
                              emailOption.getEmailServerName(), 
                              null);
        // Each line has the form "<Channel> Delivery Status: <message>, Code=<status>" and ends
        // with a newline.
        retStatus.append("EMail Delivery Status: "+status.getMessage()+", Code="+status.getStatus()+"\n");
      } 
      catch (DeliveryException de) {
        Logger.log(de, Logger.ERROR);
        retStatus.append("EMail Delivery Status: Failed. Due to "+de.getMessage()+"\n");
      }
      
      try {
        // Rewinds the buffered stream so the next channel reads the whole document again; for a
        // ByteArrayInputStream without an explicit mark, reset returns to position 0.
        is.reset();
      } catch (IOException ioe) {
        throw new OperationFailedException_Exception(ioe);
      }
    }
    
    FaxDeliveryOption faxOption = deliveryRequest.getFaxOption();
    
    if (faxOption != null) {
      try {
        status = sDeliveryService.deliverToFax(is, 
                                                         deliveryRequest.getContentType(), 
                                                         faxOption.getFaxNumber(), 
                                                         faxOption.getFaxServer(), 
                                                         null);
        retStatus.append("Fax Delivery Status: "+status.getMessage()+", Code="+status.getStatus()+"\n");
      }
      catch (DeliveryException de) {
        Logger.log(de, Logger.ERROR);
        retStatus.append("Fax Delivery Status: Failed. Due to "+de.getMessage()+"\n");
      }
      
      try {
        is.reset();
      } catch (IOException ioe) {
        throw new OperationFailedException_Exception(ioe);
      }
    }

    FTPDeliveryOption ftpOption = deliveryRequest.getFtpOption();
    
    if (ftpOption != null) {
      try {
        // Host and port are read from the delivery configuration of the named FTP server; with no
        // configured host the server name itself is used as the host.
        Hashtable ftpProps = DeliveryConfigReader.getServerProperties(ftpOption.getFtpServerName(), "ftp");
        String pHost = (String)ftpProps.get("HOST:String");
        
        if (pHost == null || pHost.equals("")) pHost = ftpOption.getFtpServerName();
        
        int pPort = 0;
        Integer iPort = null;
        // The port string is parsed with the Integer constructor, so a non-numeric value throws
        // NumberFormatException, which the DeliveryException catch does not handle.
        String port = (String)ftpProps.get("PORT:Integer");
        if (port != null && !port.equals("")) iPort = new Integer(port);
        
        // A configured port above zero is used, otherwise 21; for example "2121" gives 2121, while
        // "0" or no value gives 21.
        if (iPort != null && iPort.intValue() > 0)
          pPort = iPort.intValue();
        else
          pPort = 21;

        // File is used only to split the remote path: "/out/r.pdf" gives directory "/out" and name
        // "r.pdf"; a path without a separator gives a null directory.
        File f = new File(ftpOption.getRemoteFile());

        Logger.log("FTPDeliveryOption ["+ftpOption.getFtpServerName() + "], host =["+pHost+"], port =["+pPort+"], remote Dir =["+f.getParent()+"], file = ["+f.getName()+"]", Logger.STATEMENT);    
        status = sDeliveryService.deliverToFTP(
                              is, 
                              deliveryRequest.getContentType(), 
                              ftpOption.getFtpServerName(),
                              pHost,
                              pPort, 
                              f.getParent(),
                              f.getName(), 
                              ftpOption.getFtpUserName(), 
                              ftpOption.getFtpUserPassword(), 
                              null);
        retStatus.append("FTP Delivery Status: "+status.getMessage()+", Code="+status.getStatus()+"\n");
      }
      catch (DeliveryException de) {
        Logger.log(de, Logger.ERROR);
        retStatus.append("FTP Delivery Status: Failed. Due to "+de.getMessage()+"\n");
      }
      
      try {
        is.reset();
      } catch (IOException ioe) {
        throw new OperationFailedException_Exception(ioe);
      }
    }
    
    LocalDeliveryOption localOption = deliveryRequest.getLocalOption();
    
    if (localOption != null) {
        try {
          // Local delivery takes only the stream and destination; no content type is passed.
          status = sDeliveryService.deliverToLocal(is, 
                                                           localOption.getDestination(), 
                                                           null);  
          retStatus.append("Local Delivery Status: "+status.getMessage()+", Code="+status.getStatus()+"\n");
        }
        catch (DeliveryException de) {
          Logger.log(de, Logger.ERROR);
          retStatus.append("Local Delivery Status: Failed. Due to "+de.getMessage()+"\n");
        }
        
        try {
          is.reset();
        } catch (IOException ioe) {
          throw new OperationFailedException_Exception(ioe);
        }
    }
    
    
    PrintDeliveryOption printOption = deliveryRequest.getPrintOption();
    
    if (printOption != null) {
      try {
        // Only non-empty print options are added, each under a key whose suffix names its value
        // type, such as COPIES:Integer.
        Properties pProps = new Properties();
        
        if (printOption.getPrintNumberOfCopy() != null && !printOption.getPrintNumberOfCopy().equals(""))
          pProps.setProperty("COPIES:Integer", printOption.getPrintNumberOfCopy());

        if (printOption.getPrintRange() != null && !printOption.getPrintRange().equals(""))
            pProps.setProperty("PAGE_RANGES:String", printOption.getPrintRange());
          
        if (printOption.getPrintSide() != null && !printOption.getPrintSide().equals(""))
            pProps.setProperty("SIDES:String", printOption.getPrintSide());    
        
        if (printOption.getPrintTray() != null && !printOption.getPrintTray().equals(""))
            pProps.setProperty("MEDIA:String", printOption.getPrintTray());        
        
        if (printOption.getPrintOrientation() != null && !printOption.getPrintOrientation().equals(""))
            pProps.setProperty("ORIENTATIONS:Integer", printOption.getPrintOrientation());
            
        status = sDeliveryService.deliverToPrinter(
                              is,
                              deliveryRequest.getContentType(), 
                              printOption.getPrinterName(), 
                              pProps);
        retStatus.append("Printer Delivery Status: "+status.getMessage()+", Code="+status.getStatus()+"\n");
      }
      catch (DeliveryException de) {
        Logger.log(de, Logger.ERROR);
        retStatus.append("Printer Delivery Status: Failed. Due to "+de.getMessage()+"\n");
      }

      try {
        is.reset();
      } catch (IOException ioe) {
        throw new OperationFailedException_Exception(ioe);
      }
    }
    
    WebDAVDeliveryOption webDAVOption = deliveryRequest.getWebDAVOption();
    
    if (webDAVOption != null) {
        try {
          // Same host and port resolution as FTP, read from the WebDAV configuration, with 80 as
          // the default port.
          Hashtable webDavProps = DeliveryConfigReader.getServerProperties(webDAVOption.getServer(), "webdav");
          String pHost = (String)webDavProps.get("HOST:String");
          
          if (pHost == null || pHost.equals("")) pHost = webDAVOption.getServer();
          
          int pPort = 0;
          Integer iPort = null;
          String port = (String)webDavProps.get("PORT:Integer");
          if (port != null && !port.equals("")) iPort = new Integer(port);
          
          if (iPort != null && iPort.intValue() > 0)
            pPort = iPort.intValue();
          else
            pPort = 80;
          
          // The remote path is split into directory and file name the same way as for FTP.
          File f = new File(webDAVOption.getRemoteFilePath());
          
          Logger.log("WebDAVOption ["+webDAVOption.getServer() + "], host =["+pHost+"], port =["+pPort+"], remote Dir =["+f.getParent()+"], file = ["+f.getName()+"]", Logger.STATEMENT);    

          status = sDeliveryService.deliverToWebDAV(
                                is,
                                deliveryRequest.getContentType(),
                                webDAVOption.getServer(),
                                pHost,
                                pPort, 
                                f.getParent(),
                                f.getName(), 
                                webDAVOption.getUserName(), 
                                webDAVOption.getPassword(), 
                                null);
          retStatus.append("WebDAV Delivery Status: "+status.getMessage()+", Code="+status.getStatus()+"\n");
        }
        catch (DeliveryException de) {
          Logger.log(de, Logger.ERROR);
          retStatus.append("WebDAV Delivery Status: Failed. Due to "+de.getMessage()+"\n");
        }
        
        try {
          is.reset();
        } catch (IOException ioe) {
          throw new OperationFailedException_Exception(ioe);
        }
    }
    
    // The stream is closed once after all channels have used it.
    IOUtil.closeInputStream(is);

    // The status text is empty when the request set no channel.
    return (retStatus != null) ? retStatus.toString() : "";
  }
  
  /**
   * Forwards to the delegate; an invalid-parameter failure is reported as a non-existing report
   * path with a fixed message naming the path.
   */
  public boolean hasReportAccess(ServerSession sess, String reportAbsolutePath) throws InvalidParametersException_Exception {
    try {
      return publicReportSvcImpl.hasReportAccess(sess, reportAbsolutePath);   
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException e) {
      throw new InvalidParametersException_Exception("PublicReportService::hasReportAccess failed: due to non-existing Report Absolute Path ["+reportAbsolutePath+"]");
    }
  }  

  public String generateScheduledReport(ServerSession sess, ScheduleRequest scheduleRequest) throws OperationFailedException_Exception, InvalidParametersException_Exception {
    return null;
  }
  
  public Properties transformScheduleProperties(ScheduleRequest scheduleReq) {
    return null;
  }
  
  /**
   * Builds one DeliveryProperties per channel set on the request, copying only non-null fields,
   * and returns them in the fixed order email, fax, FTP, local, printer, WebDAV. For a request
   * with email and FTP options the result has length 2, email first. Returns null when no channel
   * is set.
   */
  public DeliveryProperties[] transformDeliveryProperties(DeliveryRequest deliveryReq) {
    /* 1. Create DeliveryProperties 
     * 2. Populate with value through request
     * 3. Number of DeliveryProperties = Number of Options in the Request 
     */
     
    EmailDeliveryProperties email = null;
    FAXDeliveryProperties fax = null;
    FTPDeliveryProperties ftp = null;
    LocalDeliveryProperties local = null;
    PrinterDeliveryProperties print = null;
    WebDAVDeliveryProperties webDAV = null;
    
    // Counts the channels present so the result array has no empty slots.
    int numOptions = 0;
    EMailDeliveryOption emailOption = deliveryReq.getEmailOption();
    
    if (emailOption != null) {
      email = new EmailDeliveryProperties();
      
      if (emailOption.getEmailTo() != null) {
        email.setToAddress(emailOption.getEmailTo());
      }
      
      if (emailOption.getEmailBody() != null) {
        email.setBody(emailOption.getEmailBody());
      }
      
      if (emailOption.getEmailSubject() != null) {
        email.setSubject(emailOption.getEmailSubject());
      }
      
      if (emailOption.getEmailCC() != null) {
        email.setCCAddress(emailOption.getEmailCC());
      }
      
      if (emailOption.getEmailBCC() != null) {
        email.setBCCAddress(emailOption.getEmailBCC());
      }
      
      if (emailOption.getEmailFrom() != null) {
        email.setFromAddress(emailOption.getEmailFrom());
      }
      
      if (emailOption.getEmailReplyTo() != null) {
        email.setReplyTo(emailOption.getEmailReplyTo());
      }
      
      numOptions++;
    }
    
    FaxDeliveryOption faxOption = deliveryReq.getFaxOption();
    
    if (faxOption != null) {
      fax = new FAXDeliveryProperties();
      
      if (faxOption.getFaxNumber() != null) {
        fax.setFaxNumber(faxOption.getFaxNumber());
      }
      
      if (faxOption.getFaxServer() != null) {
        fax.setFaxServer(faxOption.getFaxServer());
      }
      
      numOptions++;
    }
    
    FTPDeliveryOption ftpOption = deliveryReq.getFtpOption();
    
    if (ftpOption != null) {
      ftp = new FTPDeliveryProperties();
      
      if (ftpOption.getFtpServerName() != null) {
        ftp.setFTPServer(ftpOption.getFtpServerName());
      }
      
      if (ftpOption.getFtpUserPassword() != null) {
        ftp.setPassword(ftpOption.getFtpUserPassword());
      }
      
      if (ftpOption.getRemoteFile() != null) {
        ftp.setRemoteFilePath(ftpOption.getRemoteFile());
      }
      
      // The SFTP flag is a primitive, so it is copied with no null check.
      ftp.setSFTPOn(ftpOption.isSftpOption());
      
      if (ftpOption.getFtpUserName() != null) {
        ftp.setUsername(ftpOption.getFtpUserName());
      }
      
      numOptions++;
    }
    
    LocalDeliveryOption localOption = deliveryReq.getLocalOption();
    
    if (localOption != null) {
      local = new LocalDeliveryProperties();
      
      if (localOption.getDestination() != null) {
        local.setDestination(localOption.getDestination());
      }
      
      numOptions++;
    }
    
    PrintDeliveryOption printOption = deliveryReq.getPrintOption();
    
    if (printOption != null) {
      print = new PrinterDeliveryProperties();
      
      if (printOption.getPrintNumberOfCopy() != null) {
        print.setNumOfCopy(printOption.getPrintNumberOfCopy());
      }
      
      if (printOption.getPrinterName() != null) {
        print.setPrinterName(printOption.getPrinterName());
      }
      
      if (printOption.getPrintRange() != null) {
        print.setPrintRanges(printOption.getPrintRange());
      }
      
      if (printOption.getPrintSide() != null) {
        print.setSide(printOption.getPrintSide());
      }
      
      if (printOption.getPrintTray() != null) {
        print.setTray(printOption.getPrintTray());
      }
      
      numOptions++;
    }
    
    WebDAVDeliveryOption webDAVOption = deliveryReq.getWebDAVOption();
    
    if (webDAVOption != null) {
      webDAV = new WebDAVDeliveryProperties();
      
      if (webDAVOption.getDeliveryAuthType() != null) {
        webDAV.setAuthType(webDAVOption.getDeliveryAuthType());
      }
      
      if (webDAVOption.getPassword() != null) {
        webDAV.setPassword(webDAVOption.getPassword());
      }
      
      if (webDAVOption.getRemoteFilePath() != null) {
        webDAV.setRemoteFilePath(webDAVOption.getRemoteFilePath());
      }
      
      if (webDAVOption.getServer() != null) {
        webDAV.setServer(webDAVOption.getServer());
      }
      
      if (webDAVOption.getUserName() != null) {
        webDAV.setUsername(webDAVOption.getUserName());
      }
      
      numOptions++;
    }
    
    DeliveryProperties[] deliveryProps = null;
    
    // Filled in the same order the options were counted, so index ends equal to numOptions.
    if (numOptions > 0) {
      deliveryProps = new DeliveryProperties[numOptions];
      
      int index = 0;
      
      if (email != null) {
        deliveryProps[index] = email;
        index++;
      }
      
      if (fax != null) {
        deliveryProps[index] = fax;
        index++;
      }
      
      if (ftp != null) {
        deliveryProps[index] = ftp;
        index++;
      }
      
      if (local != null) {
        deliveryProps[index] = local;
        index++;
      }
      
      if (print != null) {
        deliveryProps[index] = print;
        index++;
      }
      
      if (webDAV != null) {
        deliveryProps[index] = webDAV;
        index++;
      }    
    }
    
    return deliveryProps;
  }

  /**
   * Returns the status of one scheduled job. The ID must be non-empty; the status comes from a new
   * SchedulerImpl, and a missing status is an error rather than a null result.
   */
  public JobStatus generateScheduledReportStatus(String scheduledJobID) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    Logger.log("PublicReportService::generateScheduledReportStatus BEGIN", Logger.STATEMENT);

    if (scheduledJobID == null || scheduledJobID.equals("")) {
      Logger.log("PublicReportService::generateScheduledReportStatus Failure: Due to Invalid Empty Scheduled JobID", Logger.ERROR);
      throw new InvalidParametersException_Exception("PublicReportService::generateScheduledReportStatus Failure: Due to Invalid Empty Scheduled JobID");
    }
    
    Scheduler s = new SchedulerImpl();
    
    if (s == null) {
      Logger.log("PublicReportService::generateScheduledReportStatus Failure: Due to unable to define a Scheduler implementation object", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::generateScheduledReportStatus Failure: Due to unable to define a Scheduler implementation object");   
    }
    
    JobStatus jobStat = null;
    oracle.xdo.server.JobStatus status = null; 
    
    try {
      // Any failure from the scheduler, checked or not, is logged and wrapped with its cause.
      status = s.getStatus(scheduledJobID);
    } catch (Exception e) {
      Logger.log(e, Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::generateScheduledReportStatus Failure: getStatus from xmlpserver", e);
    } 
    
    if (status == null) {
      Logger.log("PublicReportService::generateScheduledReportStatus Failure: Unable to find status for scheduled JobID ["+scheduledJobID+"]", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::generateScheduledReportStatus Failure: Unable to find status for scheduled JobID ["+scheduledJobID+"]");
    }
    
    jobStat = convertJobStatus(status);
    
    return jobStat;
  }
  
  /**
   * Returns the statuses of several jobs in the same order as the IDs. The scheduler must return
   * exactly one status per ID and none may be null; otherwise the whole call fails, naming the job
   * whose status was null by matching index.
   */
  public JobStatusInfos generateListOfScheduledReportsStatus(List<String> scheduledJobIDs) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    if (scheduledJobIDs == null || scheduledJobIDs.isEmpty()) {
      Logger.log("PublicReportService::generateListOfScheduledReportsStatus Failure: Due to Invalid Scheduled JobID", Logger.ERROR);
      throw new InvalidParametersException_Exception("PublicReportService::generateListOfScheduledReportsStatus Failure: Due to empty list of Scheduled JobID");   
    }
    
    Scheduler s = new SchedulerImpl();
    
    if (s == null) {
      Logger.log("PublicReportService::generateListOfScheduledReportsStatus Failure: Due to unable to define a Scheduler implementation object", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::generateListOfScheduledReportsStatus Failure: Due to unable to define a Scheduler implementation object");   
    }
    
    oracle.xdo.server.JobStatus[] status = null; 

    try {
      // The IDs are passed as an array in list order, which lets results be matched back to IDs by
      // index.
      status = s.getStatus(scheduledJobIDs.toArray(new String[0]));
    } catch (Exception e) {
      Logger.log(e, Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::generateListOfScheduledReportsStatus Failure: getStatus from xmlpserver", e);
    } 
    
    // A count mismatch fails the call, since results could not be paired with IDs.
    if (status == null || status.length != scheduledJobIDs.size()) {
      Logger.log("PublicReportService::generateListOfScheduledReportsStatus Failure: Unable to find status for scheduled JobIDs", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::generateListOfScheduledReportsStatus Failure: Unable to find status for scheduled JobIDs");
    }
    
    ArrayOfJobStatus jobStats = null;
    
    for (int i=0; i < status.length; i++) {
      // Created inside the loop; since the list is non-empty and counts match, it always exists
      // once the loop ends.
      if (jobStats == null) jobStats = new ArrayOfJobStatus();
      oracle.xdo.server.JobStatus stat = status[i];
      
      if (stat == null) {
        Logger.log("PublicReportService::generateListOfScheduledReportsStatus Failure: Unable to get status for JobID ["+scheduledJobIDs.get(i)+"]", Logger.ERROR);
        throw new OperationFailedException_Exception("PublicReportService::generateListOfScheduledReportsStatus Failure: Unable to get status for JobID ["+scheduledJobIDs.get(i)+"]");
      }
      
      // Each status is converted in index order, so entry i of the result belongs to ID i.
      jobStats.getItem().add(convertJobStatus(stat));   
    }
    
    JobStatusInfos infos = null;
    
    if (jobStats != null) {
      infos = new JobStatusInfos();
      infos.setListOfJobStatusInfos(jobStats);
    }
    
    return infos;
  }
  
  /**
   * Maps a server job status to the service bean. Codes 3, 5, 2, 1, 4 and 0 get the Completed,
   * Error, Running, Scheduled, Suspended and Unknown labels; any other code leaves the status
   * null. A null input returns null.
   */
  public JobStatus convertJobStatus(oracle.xdo.server.JobStatus status) {
    if (status == null) return null;
    
    JobStatus jobStat = new JobStatus();
    jobStat.setJobID(status.getJobId());
    
    if (status.getStatus() == 3) {
      jobStat.setJobStatus(STATUS_COMPLETE);
    }
    else if (status.getStatus() == 5) {
      jobStat.setJobStatus(STATUS_ERROR);
    }
    else if (status.getStatus() == 2) {
      jobStat.setJobStatus(STATUS_RUNNING);
    }
    else if (status.getStatus() == 1) {
      jobStat.setJobStatus(STATUS_SCHEDULED);
    }
    else if (status.getStatus() == 4) {
      jobStat.setJobStatus(STATUS_SUSPENDED);
    }
    else if (status.getStatus() == 0) {
      jobStat.setJobStatus(STATUS_UNKNOWN);
    }
    
    // The message is converted with toString, or stays null when absent.
    jobStat.setMessage(status.getMessage() != null ? status.getMessage().toString() : null);
    
    return jobStat;
  }
  
  /**
   * Returns job records. Without a job ID, jobs are listed by filter: "ALL" in any case returns
   * every job, while "Public Schedule" and any other value call the user-scoped query; an empty
   * result returns null. With an ID, exactly that job is returned. A null filter fails inside the
   * try and is reported as OperationFailedException_Exception.
   */
  public JobInfos generateScheduledReportInfo(String scheduledJobID, String viewByFilter, String userID) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    Scheduler s = new SchedulerImpl();
    
    if (s == null) {
      Logger.log("PublicReportService::generateScheduledReportInfo Failure: Due to unable to define a Scheduler implementation object", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::generateScheduledReportInfo Failure: Due to unable to define a Scheduler implementation object");
    }
    
    ArrayOfJobInfo jobInfos = null;
   
    if (scheduledJobID == null || scheduledJobID.equals("")) {
      // Return all
      SchedulerJobInfo[] jobs = null;
      
      try {
        if (viewByFilter.equalsIgnoreCase("ALL")) {
          jobs = s.getScheduleJobInfoAll(); 
        }
        else if (viewByFilter.equalsIgnoreCase("Public Schedule")) {
          // The two user-scoped calls differ only in their final two boolean arguments.
          jobs = s.getScheduleJobInfo(null, null, userID, 1, 0, null, true, true, false);
        }
        else {          
          jobs = s.getScheduleJobInfo(null, null, userID, 1, 0, null, true, false, true);
        }
        
        // An empty listing returns null rather than an empty wrapper.
        if (jobs == null || jobs.length == 0) return null;
        
        jobInfos = new ArrayOfJobInfo();
        
        for (int i=0; i < jobs.length; i++) {
          jobInfos.getItem().add(convertJobInfo(jobs[i]));
        }
      } catch (Exception e) {
        Logger.log(e, Logger.ERROR);
        throw new OperationFailedException_Exception("PublicReportService::generateScheduledReportInfo Failure: Extract Scheduled Reports JobInfo view by"+viewByFilter, e);  
      }
    }
    else {
      SchedulerJobInfo job = null;  
      
      try {
        if (jobInfos == null) jobInfos = new ArrayOfJobInfo();
        // A single job lookup; any failure, including one while converting it, is wrapped with the
        // job ID.
        job = s.getScheduleJobInfo(scheduledJobID);
        jobInfos.getItem().add(convertJobInfo(job));       
      } catch (Exception e) {
        Logger.log(e, Logger.ERROR);
        throw new OperationFailedException_Exception("PublicReportService::generateScheduledReportInfo Failure: Extract Scheduled Report JobInfo ["+scheduledJobID+"] from BIPServer", e);  
      }    
    }
    
    JobInfos jobInfosRet = null;
    
    if (jobInfos != null) {
      jobInfosRet = new JobInfos();
      jobInfosRet.setListOfJobInfos(jobInfos);
    }
    
    return jobInfosRet;
  }
  
  /**
   * Converts a scheduler job record into the service bean: copies plain fields, maps run-type and
   * status characters to labels, rebuilds delivery options from the delivery property keys, and
   * turns each report parameter into a single-value parameter.
   */
  public JobInfo convertJobInfo(SchedulerJobInfo job) {     
    JobInfo jobInfo = new JobInfo();
    jobInfo.setBurstingOption(job.isBursting());
    
    // The start date fills both the created date and the start date.
    Date startDt = job.getStartDate();
    if (startDt != null)
      jobInfo.setCreatedDate(util.convertToXMLGregorianCalendarFromDate(startDt));  
    else
      jobInfo.setCreatedDate(null);
  
    jobInfo.setDeliveryDescription(job.getDeliveryDescription());

    Date endDt = job.getEndDate();
    if (endDt != null) 
      jobInfo.setEndDate(util.convertToXMLGregorianCalendarFromDate(endDt));
    else
      jobInfo.setEndDate(null);
    
    jobInfo.setJobGroup(job.getJobGroup());
    jobInfo.setJobID(job.getJobId());
    jobInfo.setJobName(job.getJobName());
    jobInfo.setLocale(job.getLocale());
    jobInfo.setReportName(job.getReportName());
    jobInfo.setReportURL(job.getReportURL());
    
    // 'O' maps to "Run Once Only" and 'R' to "Run Recurring"; any other run type is left unset.
    if (job.getRunType() == 'O') {
        jobInfo.setRunType("Run Once Only");  
    }
    else if (job.getRunType() == 'R') {
        jobInfo.setRunType("Run Recurring");
    }
    
    jobInfo.setScheduleDescription(job.getScheduleDescription());

    if (startDt != null)
      jobInfo.setStartDate(util.convertToXMLGregorianCalendarFromDate(startDt) );
    else
      jobInfo.setCreatedDate(null);
    
    // Status characters map to labels: C Canceled, G Cancelling, S Done, H Scheduled, P Suspended;
    // any other character gives "Unknown".
    if (job.getStatus() == 'C') {
        jobInfo.setStatus("Canceled"); 
    }
    else if (job.getStatus() == 'G') {
        jobInfo.setStatus("Cancelling");
    }
    else if (job.getStatus() == 'S') {
        jobInfo.setStatus("Done"); 
    }
    else if (job.getStatus() == 'H') {
        jobInfo.setStatus("Scheduled");
    }
    else if (job.getStatus() == 'P') {
        jobInfo.setStatus("Suspended");
    }
    else {
        jobInfo.setStatus("Unknown");
    }
    
    jobInfo.setUsername(job.getUsername());
    Properties p = (job.getDeliveryParameters());
    if (p != null) {
      // The inner while loop consumes every key, so the outer loop body runs at most once and all
      // options come from a single pass.
      for (Enumeration enProps = p.propertyNames(); enProps.hasMoreElements();) {
        String key = "";
        EMailDeliveryOption emailOption = null;
        FaxDeliveryOption faxOption = null;
        FTPDeliveryOption ftpOption = null;
        LocalDeliveryOption localOption = null;
        PrintDeliveryOption printOption = null;
        WebDAVDeliveryOption webOption = null;
                            
        while(enProps.hasMoreElements()){          
          key = (String)enProps.nextElement();          
          // Keys are sorted into channels by prefix, then into fields by a longer prefix; a key
          // such as "d_email_x" with a known channel prefix but no known field still creates an
          // empty email option.
          if (key.startsWith("d_email")){
            if (emailOption == null) emailOption = new EMailDeliveryOption();
            if(key.startsWith("d_emaild_from")){
              emailOption.setEmailFrom(p.getProperty(key));
            }
            else if(key.startsWith("d_emaild_to")){
              emailOption.setEmailTo(p.getProperty(key));
            }
            else if(key.startsWith("d_emaild_subject")){
              emailOption.setEmailSubject(p.getProperty(key));
            }
            else if(key.startsWith("d_emaild_cc")){
              emailOption.setEmailCC(p.getProperty(key));
            }
            else if(key.startsWith("d_emaild_bcc")){
              emailOption.setEmailBCC(p.getProperty(key));
            }
            else if(key.startsWith("d_emaild_replyto")){
              emailOption.setEmailReplyTo(p.getProperty(key));
            }
            else if(key.startsWith("d_emaild_body")){
              emailOption.setEmailBody(p.getProperty(key));
            }            
          }
          else if (key.startsWith("d_fax")){
            if (faxOption == null) faxOption = new FaxDeliveryOption();
            if(key.startsWith("d_faxd_server")){
                faxOption.setFaxServer(p.getProperty(key));
            }else if(key.startsWith("d_faxd_number")){
                faxOption.setFaxNumber(p.getProperty(key));
            }            
          }
          else if (key.startsWith("d_printer")){
            if (printOption == null) printOption = new PrintDeliveryOption();
            if(key.startsWith("d_printerd_p_name")){
                printOption.setPrinterName(p.getProperty(key));
            }
            else if(key.startsWith("d_printerd_copy")){
                printOption.setPrintNumberOfCopy(p.getProperty(key));
            }
            else if(key.startsWith("d_printerd_side")){
                printOption.setPrintSide(p.getProperty(key));
            }
            else if(key.startsWith("d_printerd_tray")){
                printOption.setPrintTray(p.getProperty(key));
            }
            else if(key.startsWith("d_printerd_pranges")){
                printOption.setPrintRange(p.getProperty(key));
            }         
          }
          else if (key.startsWith("d_ftp")){
            if (ftpOption == null) ftpOption = new FTPDeliveryOption();            
            if(key.startsWith("d_ftpd_server")){
                ftpOption.setFtpServerName(p.getProperty(key));
            }
            else if(key.startsWith("d_ftpd_username")){
                ftpOption.setFtpUserName(p.getProperty(key));
            }
            else if(key.startsWith("d_ftpd_password")){
                ftpOption.setFtpUserPassword(p.getProperty(key));
            }
            else if(key.startsWith("d_ftpd_to")){
                ftpOption.setRemoteFile(p.getProperty(key));
            }
            else if(key.startsWith("d_ftpsftp")){
              // The SFTP flag is true only when the value equals "TRUE" ignoring case; a missing
              // or other value gives false.
              ftpOption.setSftpOption((p.getProperty(key)!=null && p.getProperty(key).equalsIgnoreCase("TRUE"))?true:false);
            }                        
          }
          else if(key.startsWith("d_webdav")){
            if (webOption == null) webOption = new WebDAVDeliveryOption();
            
            if(key.startsWith("d_webdavd_server")){
              webOption.setServer(p.getProperty(key));
            }
            else if(key.startsWith("d_webdavd_to")){
              webOption.setRemoteFilePath(p.getProperty(key));
            }
            else if(key.startsWith("d_webdavd_username")){
              webOption.setUserName(p.getProperty(key));
            }
            else if(key.startsWith("d_webdavd_password")){
              webOption.setPassword(p.getProperty(key));
            } 
            else if(key.startsWith("d_webdavd_auth")){
              webOption.setDeliveryAuthType(p.getProperty(key));
            }    
          }
          else if(key.startsWith("d_local")){
            if (localOption == null) localOption = new LocalDeliveryOption();
            if(key.startsWith("d_locald_to")){
              localOption.setDestination(p.getProperty(key));
            }
          }
        }
        
        // Delivery parameters are set only when at least one channel option was found.
        if (emailOption != null || faxOption != null || ftpOption != null || localOption != null 
            || printOption != null || webOption != null) {
          DeliveryRequest deliveryParams = new DeliveryRequest();
          
          if (emailOption != null) {
            deliveryParams.setEmailOption(emailOption);
          }
          
          if (faxOption != null) {
            deliveryParams.setFaxOption(faxOption);
          }
          
          if (ftpOption != null) {
            deliveryParams.setFtpOption(ftpOption);
          }
          
          if (localOption != null) {
            deliveryParams.setLocalOption(localOption);
          }
          
          if (printOption != null) {
            deliveryParams.setPrintOption(printOption);
          }
          
          if (webOption != null) {
            deliveryParams.setWebDAVOption(webOption);
          }
          
          jobInfo.setDeliveryParameters(deliveryParams);
        }
      }
    }
    
    // Each report parameter becomes one ParamNameValue with a single value; as with delivery keys,
    // the inner loop consumes all names in one pass.
    Properties reportProp = job.getReportParameters();
    
    if (reportProp != null) {
      for (Enumeration rProps = reportProp.propertyNames(); rProps.hasMoreElements();) {      
        String key = "";
        ArrayOfParamNameValue params = null;
        
        while (rProps.hasMoreElements()) {
          if (params == null) 
            params = new ArrayOfParamNameValue();
          
          key = (String)rProps.nextElement();

          ParamNameValue paramNmVal = new ParamNameValue();   
          paramNmVal.setName(key);
          paramNmVal.setValues(util.convertToArray(new String[]{reportProp.getProperty(key)}));
          params.getItem().add(paramNmVal);  
        }
        
        if (params != null) jobInfo.setReportParameters(params);
      }
    }
    
    // The schedule parameters are passed on as their toString text.
    if(job.getScheduleParameters() != null)
      jobInfo.setScheduleParameters(job.getScheduleParameters().toString());
    
    return jobInfo;
  }
  
  /**
   * Returns job history records. Without a job ID, history is listed by filter: "ALL" in any case,
   * "Public History", or any other value for the user-scoped query, and an empty result returns
   * null. With an ID, that job's history is returned, and an empty history gives an empty list
   * rather than null. When bDownloadReport is true each record also carries its document and XML
   * data bytes.
   */
  public JobHistoryInfos generateScheduledReportHistoryInfo(String scheduledJobID, String userID, String viewByFilter, boolean bDownloadReport) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    Scheduler s = new SchedulerImpl();
    
    if (s == null) {
      Logger.log("PublicReportService::generateScheduledReportHistoryInfo Failure: Due to unable to define a Scheduler implementation object", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::generateScheduledReportHistoryInfo Failure: Due to unable to define a Scheduler implementation object");
    }
    
    oracle.xdo.server.JobHistoryInfo[] jobHistory = null;
    ArrayOfJobHistoryInfo historyInfo = null;
    
    if (scheduledJobID == null || scheduledJobID.equals("")) {
      try {
        if (viewByFilter.equalsIgnoreCase("ALL")) {
          jobHistory = s.getJobHistoryInfoAll();   
        }
        else if (viewByFilter.equalsIgnoreCase("Public History")) {
          jobHistory = s.getJobHistoryInfo(null, userID, null, null, 1, 0, null, true, true, false);   
        }
        else {
          jobHistory = s.getJobHistoryInfo(null, userID, null, null, 1, 0, null, true, false, true);   
        }
        
        if (jobHistory == null || jobHistory.length == 0) return null;
         
        historyInfo = new ArrayOfJobHistoryInfo();

        for (int i=0; i < jobHistory.length; i++) {
          historyInfo.getItem().add(convertJobHistoryInfo(jobHistory[i], bDownloadReport));
        }
      }
      catch (Exception e) {
        Logger.log(e, Logger.ERROR);
        throw new OperationFailedException_Exception("PublicReportService::generateScheduledReportHistoryInfo Failure: Extract Scheduled Report Job History Info from BIPServer view by "+viewByFilter, e);
      }
    }
    else {
      try {
        jobHistory = s.getJobHistoryInfo(scheduledJobID);
        historyInfo = new ArrayOfJobHistoryInfo();
        for (int i=0; i < jobHistory.length; i++) {
          historyInfo.getItem().add(convertJobHistoryInfo(jobHistory[i], bDownloadReport));
        }  
      }
      catch (Exception e) {
        Logger.log(e, Logger.ERROR);
        throw new OperationFailedException_Exception("PublicReportService::generateScheduledReportHistoryInfo Failure: Extract Scheduled Report Job History Info ["+scheduledJobID+"] from BIPServer", e);
      }    
    }
    
    JobHistoryInfos jobHistoryInfosRet = null;
    
    if (historyInfo != null) {
      jobHistoryInfosRet = new JobHistoryInfos();
      jobHistoryInfosRet.setListOfJobHistoryInfos(historyInfo);
    }
    
    return jobHistoryInfosRet;
  }

  /**
   * Converts a server history record to the service bean; status codes use the same mapping as
   * convertJobStatus. With bReturnBinary the document and XML data streams are read fully into
   * memory and closed; otherwise only their availability and content types are copied.
   */
  public JobHistoryInfo convertJobHistoryInfo(oracle.xdo.server.JobHistoryInfo jobHistory, boolean bReturnBinary) throws ServerException, IOException {
    JobHistoryInfo historyInfo = new JobHistoryInfo();
    
    
    if (jobHistory.getDateCreated() != null)   
      historyInfo.setCreatedDate(util.convertToXMLGregorianCalendarFromDate(jobHistory.getDateCreated()));
    else
      historyInfo.setCreatedDate(null);
    
    historyInfo.setDocumentDataAvailable(jobHistory.isDocumentDataAvailable());
    historyInfo.setDocumentDataContentType(jobHistory.getDocumentDataContentType());
    historyInfo.setJobID(jobHistory.getJobId());
    historyInfo.setJobMessage(jobHistory.getMessage().toString());
    historyInfo.setJobName(jobHistory.geJobName());
    historyInfo.setOutputID(jobHistory.getOutputId());
    historyInfo.setReportName(jobHistory.getReportName());
    historyInfo.setReportURL(jobHistory.getReportURL());   
    historyInfo.setUsername(jobHistory.getUsername());
    historyInfo.setReportDataAvailable(jobHistory.isXMLDataAvailable());
    historyInfo.setReportDataContentType(jobHistory.getXMLDataContentType());

    // The output parameters are passed on as their toString text.
    if (jobHistory.getOutputParameters() != null) {
      historyInfo.setStatusDetail(jobHistory.getOutputParameters().toString());
    }

    if (jobHistory.getStatus() == 3) {
      historyInfo.setStatus(STATUS_COMPLETE);
    }
    else if (jobHistory.getStatus() == 5) {
      historyInfo.setStatus(STATUS_ERROR);
    }
    else if (jobHistory.getStatus() == 2) {
      historyInfo.setStatus(STATUS_RUNNING);
    }
    else if (jobHistory.getStatus() == 1) {
      historyInfo.setStatus(STATUS_SCHEDULED);
    }
    else if (jobHistory.getStatus() == 4) {
      historyInfo.setStatus(STATUS_SUSPENDED);
    }
    else if (jobHistory.getStatus() == 0) {
      historyInfo.setStatus(STATUS_UNKNOWN);
    }
    
    // Each stream is read only when present; inputStreamToBytes closes it after reading.
    if (bReturnBinary) {
      InputStream documentStream = jobHistory.getDocumentOutput();
      
      if (documentStream != null) {
        byte[] theBytes = inputStreamToBytes(documentStream);
        historyInfo.setDocumentOutput(theBytes);
      }
      
      InputStream xmlStream = jobHistory.getXMLData();
      
      if (xmlStream != null) {
        byte[] xmlBytes = inputStreamToBytes(xmlStream);
        historyInfo.setReportData(xmlBytes);
      }    
    }

    return historyInfo;
  }

  /**
   * Reads a stream to its end into a byte array in 256-byte blocks and closes the input. For 600
   * bytes the reads return 256, 256 and 88, then -1 ends the loop.
   */
  public byte[] inputStreamToBytes(InputStream in) throws java.io.IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream(256);
    byte[] b = new byte[256];
    int len = 0;
    
    while ((len = in.read(b)) != -1) {
      out.write(b, 0, len);
    }

    // Flushing and closing a ByteArrayOutputStream have no effect, so toByteArray after close
    // still returns all the data.
    out.flush();
    in.close();
    out.close();
    
    return out.toByteArray();
  }
  
  /**
   * Suspends a job in the given group; the job ID must be non-empty while the group ID is passed
   * as given. Returns true on success; any scheduler failure is wrapped with its cause.
   */
  public boolean executeSuspendScheduledReport(String scheduledJobID, String jobGroupID) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    if (scheduledJobID == null || scheduledJobID.equals("")) {
      Logger.log("PublicReportService::executeSuspendScheduledReport Failure: Due to Invalid Scheduled JobID", Logger.ERROR);
      throw new InvalidParametersException_Exception("PublicReportService::executeSuspendScheduledReport Failure: Due to Invalid Scheduled JobID");
    }
    
    Scheduler s = new SchedulerImpl();
    
    if (s == null) {
      Logger.log("PublicReportService::executeSuspendScheduledReport Failure: Due to unable to define a Scheduler implementation object", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::executeSuspendScheduledReport Failure: Due to unable to define a Scheduler implementation object");
    }
    
    try {
      s.suspend(scheduledJobID, jobGroupID);  
    }
    catch (Exception e) {
      Logger.log(e, Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::executeSuspendScheduledReport Failure: suspend job ["+scheduledJobID+"] from BIPServer", e);
    }
    
    return true;
  }
  
  /**
   * Resumes a job in the given group, with the same checks and failure handling as
   * executeSuspendScheduledReport.
   */
  public boolean executeResumeScheduledReport(String scheduledJobID, String jobGroupID) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    if (scheduledJobID == null || scheduledJobID.equals("")) {
      Logger.log("PublicReportService::executeResumeScheduledReport Failure: Due to Invalid Empty Scheduled JobID", Logger.ERROR);
      throw new InvalidParametersException_Exception("PublicReportService::executeResumeScheduledReport Failure: Due to Invalid Empty Scheduled JobID");
    }
    
    Scheduler s = new SchedulerImpl();
    
    if (s == null) {
      Logger.log("PublicReportService::executeResumeScheduledReport Failure: Due to unable to define a Scheduler implementation object", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::executeResumeScheduledReport Failure: Due to unable to define a Scheduler implementation object");  
    }
    
    try {
      s.resume(scheduledJobID, jobGroupID);  
    }
    catch (Exception e) {
      Logger.log(e, Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::executeResumeScheduledReport Failure: resume job ["+scheduledJobID+"] from BIPServer", e);
    }
    
    return true;
  }
  
  /**
   * Removes a job's schedule through unschedule, with the same checks and failure handling as the
   * suspend and resume operations.
   */
  public boolean executeDeleteScheduledReport(String scheduledJobID, String jobGroupID) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    if (scheduledJobID == null || scheduledJobID.equals("")) {
      Logger.log("PublicReportService::executeDeleteScheduledReport Failure: Due to Invalid Scheduled JobID: "+scheduledJobID, Logger.ERROR);
      throw new InvalidParametersException_Exception("PublicReportService::executeDeleteScheduledReport Failure: Due to Invalid Scheduled JobID: "+scheduledJobID);  
    }
    
    Scheduler s = new SchedulerImpl();
    
    if (s == null) {
      Logger.log("PublicReportService::executeDeleteScheduledReport Failure: Due to unable to define a Scheduler implementation object", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::executeDeleteScheduledReport Failure: Due to unable to define a Scheduler implementation object");
    }
   
    try {
      s.unschedule(scheduledJobID, jobGroupID);
    }
    catch (Exception e) {
      Logger.log(e, Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::executeDeleteScheduledReport Failure: delete job ["+scheduledJobID+"] from BIPServer", e);
    }    
    
    return true;
  }
  
  /**
   * Deletes a job's history after checking it against the given user name; the job ID must be a
   * decimal integer.
   */
  public boolean executeDeleteScheduledReportHistory(String scheduledJobID, String userName) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    if (scheduledJobID == null || scheduledJobID.equals("")) {
      Logger.log("PublicReportService::executeDeleteScheduledReportHistory Failure: Due to Invalid Scheduled JobID: "+scheduledJobID, Logger.ERROR);
      throw new InvalidParametersException_Exception("PublicReportService::executeDeleteScheduledReportHistory Failure: Due to Invalid Scheduled JobID: "+scheduledJobID);  
    }
    
    Scheduler s = new SchedulerImpl();
    
    if (s == null) {
      Logger.log("PublicReportService::executeDeleteScheduledReportHistory Failure: Due to unable to define a Scheduler implementation object", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::executeDeleteScheduledReportHistory Failure: Due to unable to define a Scheduler implementation object");
    }
   
    // The ID is parsed with Integer.parseInt for the ownership query, so "42" becomes {42} while a
    // non-numeric ID throws NumberFormatException, caught below like any other failure. An empty
    // query result raises an exception before anything is deleted.
    try {
      // only the history of the caller's own jobs is deleted
      if (DataHandlerFactory.getDataHandler().getOutput(new int[] { Integer.parseInt(scheduledJobID) }, 0, userName, null, null, 1, 0, null, true).isEmpty())
        throw new Exception("job history ["+scheduledJobID+"] is not owned by ["+userName+"]");
      // Reached only when the query found output for this job and user.
      s.deleteJobHistory(scheduledJobID);
    }
    catch (Exception e) {
      Logger.log(e, Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::executeDeleteScheduledReportHistory Failure: resume job ["+scheduledJobID+"] from BIPServer", e);
    }  
    
    return true;
  }
  
  /**
   * Forwards report creation to the delegate; failures are rethrown as this layer's exceptions
   * with the message only.
   */
  public String executeCreateReport(String reportName, String folderAbsolutePathURL, 
                                    String templateFileName, byte[] templateData, 
                                    String XLIFFFileName, byte[] XLIFFData, boolean updateFlag, ServerSession sess) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    String sRet = null;
    
    try {
      sRet = publicReportSvcImpl.executeCreateReport(reportName, folderAbsolutePathURL, templateFileName, templateData, XLIFFFileName, XLIFFData, updateFlag, sess);
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException ipe) {
      throw new InvalidParametersException_Exception(ipe.getMessage());
    }
    catch (oracle.xdo.webservice.exception.OperationFailedException ofe) {
      throw new OperationFailedException_Exception(ofe.getMessage());
    }
    
    return sRet;
  }
  
  /**
   * Updates a stored report definition from the bean: loads it, overwrites description, title,
   * default template and display properties, adds layout templates, and commits. The path is
   * converted first and the bean must be non-null.
   */
  public boolean executeUpdateReportDefinition(String reportAbsPath, ReportDefinition newReportDefn, ServerSession sess) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    if (reportAbsPath == null || reportAbsPath.equals("")) {
          Logger.log("PublicReportService::executeUpdateReportDefinition Failure: Due to Empty ReportAbsolutePath", Logger.STATEMENT);
          throw new InvalidParametersException_Exception("PublicReportService::executeUpdateReportDefinition Failure: Due to Empty ReportAbsolutePath");
    }
    
    reportAbsPath = util.convertReportAbsPath(reportAbsPath);
    
    if (newReportDefn == null) {
      Logger.log("PublicReportService::executeUpdateReportDefinition Failure: Nothing to update for ReportDefinition", Logger.STATEMENT);
      throw new InvalidParametersException_Exception("PublicReportService::executeUpdateReportDefinition Failure: Nothing to update for ReportDefinition");
    }
    
    oracle.xdo.server.ReportDefinition reportDefn = null;
    
    try {
      reportDefn = sess.getReportDefinition(reportAbsPath); 
    } catch (ReportException re) {
      Logger.log("PublicReportService::executeUpdateReportDefinition Failure : Unable to retrieve ReportDefinition for report ["+reportAbsPath+"] Due to ", re);
      throw new OperationFailedException_Exception("PublicReportService::executeUpdateReportDefinition Failure: Unable to retrieve ReportDefinition for report ["+reportAbsPath+"] Due to "+re);
    } 

    if (reportDefn == null) {
      Logger.log("PublicReportService::executeUpdateReportDefinition Failure: due to unable to extract ReportDefinition for report ["+reportAbsPath+"]", Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::executeUpdateReportDefinition Failure: Due to unable to extract Report Definition for ReportAbsolutePath ["+ reportAbsPath+"]");
    }
    
    // Values are copied as given, with no null check.
    reportDefn.setDescription(newReportDefn.getReportDescription());
    reportDefn.setTitle(newReportDefn.getReportDefnTitle());
    reportDefn.setDefaultTemplateName(newReportDefn.getDefaultTemplateId());
    
    // update parameter properties
    reportDefn.setReportProperty("online", (newReportDefn.isOnLine()?"true":"false"));
    // Booleans are stored as "true" or "false", which generateReportDefinition reads back as
    // flags, so these flags survive a read and write-back unchanged.
    reportDefn.setReportProperty("autoRun", (newReportDefn.isAutoRun()?"true":"false"));
    reportDefn.setReportProperty("showControls", (newReportDefn.isShowControls()?"true":"false"));
    reportDefn.setReportProperty("openLinkInNewWindow", (newReportDefn.isOpenLinkInNewWindow()?"true":"false"));
    reportDefn.setReportProperty("diagnostics", (newReportDefn.isDiagnostics()?"true":"false"));
    reportDefn.setReportProperty("cacheDocument", (newReportDefn.isCacheDocument()?"true":"false"));
    reportDefn.setReportProperty("showReportLinks", (newReportDefn.isShowReportLinks()?"true":"false"));
    
    // Stored as a decimal string, for example 3 becomes "3", and read back with Integer.parseInt.
    reportDefn.setReportProperty("parameterColumns", (newReportDefn.getParameterColumns()+""));
    
    // Support update layout templates
    LayoutManager layout = sess.getLayoutManager();
    
    // Layout templates are added only when a layout manager exists and the bean lists template
    // IDs.
    if (layout != null && newReportDefn.getTemplateIds() != null && newReportDefn.getTemplateIds().getItem() != null) {
      oracle.xdo.server.LayoutTemplate template = null;
      ArrayOfTemplateFormatsLabelValues arrTemplateFmt = null;
      TemplateFormatsLabelValues templateFmt = null;
      
      arrTemplateFmt = newReportDefn.getListOfTemplateFormatsLabelValues();
     
      for (int i=0; i < newReportDefn.getTemplateIds().getItem().size(); i++) {
         template = layout.createTemplate();
         // Format data is paired with template IDs by position; an ID without a matching entry
         // becomes a template with a name only.
         templateFmt = (arrTemplateFmt != null && arrTemplateFmt.getItem() != null && i < arrTemplateFmt.getItem().size())
                       ? arrTemplateFmt.getItem().get(i) : null;
         template.setName(newReportDefn.getTemplateIds().getItem().get(i));
         
         if (templateFmt != null) {
           template.setType(templateFmt.getTemplateType());
           template.setURL(templateFmt.getTemplateURL());
           
           // One row per label/value item, each row holding the label then the value, the same
           // order generateReportDefinition uses when it reports formats.
           String[][] formats = new String[(templateFmt.getListOfTemplateFormatLabelValue() != null
                                            && templateFmt.getListOfTemplateFormatLabelValue().getItem() != null)
                                           ? templateFmt.getListOfTemplateFormatLabelValue().getItem().size() : 0][];
           
           for (int j=0; templateFmt.getListOfTemplateFormatLabelValue() != null 
                       && templateFmt.getListOfTemplateFormatLabelValue().getItem() != null 
                       && j < templateFmt.getListOfTemplateFormatLabelValue().getItem().size(); j++) {
              formats[j] = new String[2];
              formats[j][0] = templateFmt.getListOfTemplateFormatLabelValue().getItem().get(j).getTemplateFormatLabel();
              formats[j][1] = templateFmt.getListOfTemplateFormatLabelValue().getItem().get(j).getTemplateFormatValue();   
           }
           
           template.setFormats(formats);
         }
         
         reportDefn.addLayoutTemplate(template);
      }      
    }
    
    try {
      // Nothing is persisted until this commit; a ServerException here is wrapped with the path.
      sess.commitReport(reportAbsPath, reportDefn);
    } catch (ServerException se) {
      Logger.log("PublicReportService::executeUpdateReportDefinition Failure: for creating new report as AbsolutePath["+reportAbsPath+"] due to "+se.getStackTrace(), Logger.ERROR);
      throw new OperationFailedException_Exception("PublicReportService::executeUpdateReportDefinition Failure: Due to unable to create new Report as AbsolutePath ["+reportAbsPath+"] due to "+se);
    }  
    
    return true;
  }
  
  /**
   * Forwards folder creation to the delegate, rethrowing failures with the message only.
   */
  public String executeCreateReportFolder(String folderAbsolutePath, ServerSession sess) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    String sRet = null;
    
    try {
      sRet = publicReportSvcImpl.executeCreateReportFolder(folderAbsolutePath, sess);
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException ipe) {
      throw new InvalidParametersException_Exception(ipe.getMessage());
    }
    catch (oracle.xdo.webservice.exception.OperationFailedException ofe) {
      throw new OperationFailedException_Exception(ofe.getMessage());
    }
    
    return sRet;
  }
  
  /**
   * Forwards a template upload; access, parameter and operation failures map to this layer's
   * exceptions.
   */
  public boolean executeUploadTemplateForReport(String reportAbsolutePath, String templateName, String templateType, String locale, byte[] templateData, ServerSession sess) throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
    boolean bRet = true;
    
    try {
      bRet = publicReportSvcImpl.executeUploadTemplateForReport(reportAbsolutePath, templateName, templateType, locale, templateData, sess);
    }
    catch (oracle.xdo.webservice.exception.AccessDeniedException ace) {
      throw new AccessDeniedException_Exception(ace.getMessage());
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException ipe) {
      throw new InvalidParametersException_Exception(ipe.getMessage());
    }
    catch (oracle.xdo.webservice.exception.OperationFailedException ofe) {
      throw new OperationFailedException_Exception(ofe.getMessage());
    }
    
    return bRet;
  }
  
  /**
   * Forwards a template update with the same exception mapping as the upload.
   */
  public boolean executeUpdateTemplateForReport(String reportAbsolutePath, String templateName, String locale, byte[] templateData, ServerSession sess) throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception {
    boolean bRet = true;
    
    try {
      bRet = publicReportSvcImpl.executeUpdateTemplateForReport(reportAbsolutePath, templateName, locale, templateData, sess);
    }
    catch (oracle.xdo.webservice.exception.AccessDeniedException ade) {
      throw new AccessDeniedException_Exception(ade.getMessage());
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException ipe) {
      throw new InvalidParametersException_Exception(ipe.getMessage());
    }
    catch (oracle.xdo.webservice.exception.OperationFailedException ofe) {
      throw new OperationFailedException_Exception(ofe.getMessage());
    }
    
    return bRet;
  }
  
  /**
   * Forwards template removal; failures keep only the message.
   */
  public boolean executeRemoveTemplateForReport(String reportAbsolutePath, String templateFileName, ServerSession sess) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    boolean bRet = true;
    
    try {
      bRet = publicReportSvcImpl.executeRemoveTemplateForReport(reportAbsolutePath, templateFileName, sess);
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException ipe) {
      throw new InvalidParametersException_Exception(ipe.getMessage());
    }
    catch (oracle.xdo.webservice.exception.OperationFailedException ofe) {
      throw new OperationFailedException_Exception(ofe.getMessage());
    }
    
    return bRet;
  }
  
  /**
   * Forwards a zipped object upload to the delegate, rethrowing failures with the message only.
   */
  public String uploadReportObject(String objectAbsolutePathURL, String objectType, byte[] objectZippedData, ServerSession sess) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    String sRet = null;
    
    try {
      sRet = publicReportSvcImpl.uploadReportObject(objectAbsolutePathURL, objectType, objectZippedData, sess);
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException ipe) {
      throw new InvalidParametersException_Exception(ipe.getMessage());
    }
    catch (oracle.xdo.webservice.exception.OperationFailedException ofe) {
      throw new OperationFailedException_Exception(ofe.getMessage());
    }
    
    return sRet;
  }

  /**
   * Forwards report deletion; unlike the other wrappers, an operation failure is rethrown with the
   * original exception as its cause.
   */
  public boolean executeDeleteReport(String reportAbsolutePath, ServerSession sess) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    boolean bRet = true;
    
    try {
      bRet = publicReportSvcImpl.executeDeleteReport(reportAbsolutePath, sess);
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException ipe) {
      throw new InvalidParametersException_Exception(ipe.getMessage());
    }
    catch (oracle.xdo.webservice.exception.OperationFailedException ofe) {
      throw new OperationFailedException_Exception(ofe.getMessage(), ofe);
    }
    
    return bRet;
  }

  /**
   * Forwards folder deletion, rethrowing failures with the message only.
   */
  public boolean executeDeleteFolder(String folderAbsolutePath, ServerSession sess)  throws InvalidParametersException_Exception, OperationFailedException_Exception {
    boolean bRet = true;
    
    try {
      bRet = publicReportSvcImpl.executeDeleteFolder(folderAbsolutePath, sess);
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException ipe) {
      throw new InvalidParametersException_Exception(ipe.getMessage());
    }
    catch (oracle.xdo.webservice.exception.OperationFailedException ofe) {
      throw new OperationFailedException_Exception(ofe.getMessage());
    }
    
    return bRet;
  }

  /**
   * Forwards a report download and returns the delegate's bytes unchanged.
   */
  public byte[] executeDownloadReport(String reportAbsolutePath, ServerSession sess) throws InvalidParametersException_Exception, OperationFailedException_Exception {
    byte[] bytes = null;
    
    try {
      bytes = publicReportSvcImpl.executeDownloadReport(reportAbsolutePath, sess);
    }
    catch (oracle.xdo.webservice.exception.InvalidParametersException ipe) {
      throw new InvalidParametersException_Exception(ipe.getMessage());
    }
    catch (oracle.xdo.webservice.exception.OperationFailedException ofe) {
      throw new OperationFailedException_Exception(ofe.getMessage());
    }
    
    return bytes;
  }

  /** Submit EssRequest for processing
   * @param submitReportData
   * @param propParams
   * @return 
   */
  public String executiveSubmitReport(byte[] submitReportData, Properties propParams) throws SchedulingException_Exception {
        // The submitted bytes are wrapped in a stream, so a null array fails at once with
        // NullPointerException; the processor schedules the request with the given properties, and
        // only its SchedulingException is converted, with the cause kept.
        String status  = null;
        ByteArrayInputStream stream = null;
        stream = new ByteArrayInputStream(submitReportData);

        EssRequestProcessor essProc = new EssRequestProcessor();
        
        try{
            status = essProc.scheduleRequest(stream, propParams);
        }
        catch (oracle.xdo.service.scheduling.SchedulingException scheduleEx){
            Logger.log(scheduleEx, Logger.EXCEPTION);
            throw new SchedulingException_Exception(scheduleEx);
        }
        return status;
    }


}
