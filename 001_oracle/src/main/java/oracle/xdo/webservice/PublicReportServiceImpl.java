/*
 * Exposes report-server operations as service calls: signing users in and out, running reports,
 * describing reports, templates and parameters, listing folders, sending documents over delivery
 * channels, and creating, changing, uploading, downloading and deleting catalog objects. A caller
 * first gets a ServerSession from initSession, validateSession or an NTLM method and passes it to
 * most other methods. Those methods reach a report both through that session and through
 * ReportRepository's servlet-side Report and its ReportContext. The WSUtil helper supplies path
 * conversion, validation, content scanning, admin credentials and the delivery service. After
 * running reports or resolving parameters, connections are released through ConnectionMap in
 * finally blocks.
 */
package oracle.xdo.webservice;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.delivery.DeliveryConfigReader;
import oracle.xdo.server.Item;
import oracle.xdo.server.LayoutManager;
import oracle.xdo.server.Report;
import oracle.xdo.server.ReportException;
import oracle.xdo.server.Repository;
import oracle.xdo.server.RepositoryFactory;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.delivery.DeliveryException;
import oracle.xdo.service.delivery.DeliveryService;
import oracle.xdo.service.delivery.DeliveryStatus;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.util.XMLUtil;
import oracle.xdo.servlet.APIRequest;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.MemoryGuard;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.data.ConnectionMap;
import oracle.xdo.servlet.data.DataSourceConnections;
import oracle.xdo.servlet.init.ReInitializeService;
import oracle.xdo.servlet.init.ReInitializeServiceFactory;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.security.GuestUser;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.RTFProcessor;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSCommon;
import oracle.xdo.webservice.util.WSUtil;

/**
 * Keeps no per-call fields. Apart from the shared WSUtil helper, each method works from its
 * arguments and from static context read through GlobalUser, GlobalContext and
 * DataSourceConnections.
 */
public class PublicReportServiceImpl {

    private String STATUS_COMPLETE              = "Completed";
    private String STATUS_ERROR                 = "Error";
    private String STATUS_RUNNING               = "Running";
    private String STATUS_SCHEDULED             = "Scheduled";    
    private String STATUS_SUSPENDED             = "Suspended";
    private String STATUS_UNKNOWN               = "Unknown";
    
    private static final int BUFFER_SIZE = 1024000;
    /**
     * Single helper instance used by many methods. It handles report path conversion and
     * validation, name and format checks, scanning of uploaded content, the delivery service, and
     * the admin credentials used for NTLM impersonation.
     */
    private WSUtil util = new WSUtil();

    /**
     * Signs a user in and returns the repository session, or null when RepositoryFactory has no
     * repository. An empty password goes through NTLM impersonation only when the USE_NTLM
     * property is "true" in any letter case; otherwise a password is required and repository.login
     * checks it. A SecurityException from either path becomes AccessDeniedException. A principal
     * that turns out to be a GuestUser is refused even though a session was produced. For example,
     * userID "u1" with password "" and USE_NTLM "TRUE" goes to authenticateNTLMUser, while the
     * same call with USE_NTLM unset fails for the missing password.
     */
    public ServerSession initSession(String userID, String password) throws AccessDeniedException {
        
        // Rejected before any re-initialization or repository work, so an empty user name never
        // triggers a reinit.
        if (userID == null || userID.equals(""))
            throw new AccessDeniedException("PublicReportService::initSession Failure: due to empty userID");
        
        Logger.log("PublicReportService::initSession BEGIN", Logger.STATEMENT);
        // Boxed start time, used only for the elapsed-time log line at the end. That line is
        // written only when the call returns normally.
        Long startTm = System.currentTimeMillis();
        
        // When the application context has not been initialized yet, the re-initialization service
        // runs first, so the repository lookup below works against a loaded context.
        if (!GlobalContext.isInitilized()) {
            if (Logger.isEnabled(2))
            {
                Logger.log(this, "Application not yet initialize", 2);
                Logger.log(this, "Re-initialization start", 2);
            }
            ReInitializeService service = ReInitializeServiceFactory.getInstance().getService();
            service.reinit();
            if (Logger.isEnabled(2)) {
                Logger.log(this, "Re-initialization completed", 2);
            }
        }
        ServerSession sess = null;
        // A null repository leaves sess null. The method then still does the guest check and
        // returns null instead of throwing.
        Repository repository = RepositoryFactory.getInstance().getRepository();
        try {
            if (repository != null) {
                // The property is read twice. A missing property counts as false, and any casing
                // of "true" counts as enabled.
                boolean useNTLM = (GlobalContext.getProperty("USE_NTLM") != null && GlobalContext.getProperty("USE_NTLM").equalsIgnoreCase("true"))? true:false;
                // NTLM is chosen only for a null or empty password. A non-empty password always
                // goes through repository.login, even when NTLM is enabled.
                if ((password == null || password.equals("")) && useNTLM) { // Enable NTLM
                    sess = authenticateNTLMUser(userID); 
                } else {
                    if (password == null || password.equals(""))
                        throw new AccessDeniedException("You're trying to access PublicReportService with No password");
                    sess = repository.login(userID, password);
                }
            }
        }
        catch(SecurityException se) {
            throw new AccessDeniedException(se);
        }
        
        // The principal is read only after login, so the guest check sees whatever GlobalUser
        // holds once the session exists. A null principal is not an instance of GuestUser and
        // passes.
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        if (user instanceof GuestUser) {
            throw new AccessDeniedException("PublicReportService Authorization Failure: due to ["+userID+"] only has Guest Priviledge");
        }
        
        Long endTm = System.currentTimeMillis();
        Long elapseTm = endTm - startTm;
        Logger.log("PublicReportService::initSession END --- Elapse Time = " + elapseTm.intValue(), Logger.STATEMENT);
        return sess;
    }

    /**
     * Signs the current session out. The SAW session ID of the current principal is cleared first,
     * when a principal is present, and then sess.logout runs, so sess must not be null. Timing is
     * captured only when statement logging is on; otherwise startTm stays 0 and is never read.
     * Returns true whenever logout returns without throwing.
     */
    public boolean clearSession(ServerSession sess) {
        Long startTm = 0L;
        Long endTm = 0L;

        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log("PublicReportService::clearSession BEGIN", Logger.STATEMENT);
            startTm = System.currentTimeMillis();
        }
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        if (user != null) {
            SawUtil.clearSessionId(user);
        }
        
        sess.logout();
        if (Logger.isEnabled(Logger.STATEMENT)) {
            endTm = System.currentTimeMillis();
            Long elapseTm = endTm - startTm;
            Logger.log("PublicReportService::clearSession END --- Elapse Time = " + elapseTm.intValue(), Logger.STATEMENT);
        }
        
        return true;
    }

    /**
     * Opens a session for username through the admin account, using the admin user name and
     * password that util provides, so the user's own password is not needed. Returns null when
     * there is no repository or the user name is empty. A SecurityException is printed and
     * rethrown as AccessDeniedException carrying only its localized message. initSession calls
     * this for the NTLM case.
     */
    public ServerSession authenticateNTLMUser(String username) throws AccessDeniedException {

        Logger.log(
            "PublicReportService::authenticateNTLMUser Service BEGIN", 
                Logger.STATEMENT);
        Long startTm = System.currentTimeMillis();
        ServerSession sess = null;
        Repository repository = RepositoryFactory.getInstance().getRepository();
        try {
            if (repository != null && username != null && !username.equals("")) {
                Logger.log("PublicReportService::authenticateNTLMUser ---", Logger.STATEMENT);
                sess = repository.impersonate(util.getAdminUsername(), util.getAdminPassword(), username);
            }
            Long endTm = System.currentTimeMillis();
            Long elapseTm = endTm - startTm;
            Logger.log("PublicReportService::authenticateNTLMUser successfully for user ["+username+"] END --- Elapse Time = " + elapseTm.intValue(), Logger.STATEMENT);
            Logger.log("ServerSession = "+sess, Logger.STATEMENT);
            return sess;
        } catch (SecurityException se) {
            se.printStackTrace();
            throw new AccessDeniedException(se.getLocalizedMessage());
        }
    }
    
    /**
     * Same flow as authenticateNTLMUser, except that the repository call is
     * impersonateWithSessionToken. It returns null for a missing repository or an empty user name,
     * and maps a SecurityException to AccessDeniedException with its localized message.
     */
    public ServerSession authenticateNTLMUserWithSessionToken(String username) throws AccessDeniedException 
    {
        Logger.log("PublicReportService::authenticateNTLMUserWithSessionToken Service BEGIN", Logger.STATEMENT);
        Long startTm = System.currentTimeMillis();
        ServerSession sess = null;
        Repository repository = RepositoryFactory.getInstance().getRepository();
        try {
            if (repository != null && username != null && !username.equals("")) {
                Logger.log("PublicReportService::authenticateNTLMUserWithSessionToken ---", Logger.STATEMENT);
                sess = repository.impersonateWithSessionToken(util.getAdminUsername(), util.getAdminPassword(), username);
            }
            Long endTm = System.currentTimeMillis();
            Long elapseTm = endTm - startTm;
            Logger.log("PublicReportService::authenticateNTLMUserWithSessionToken successfully for user ["+username+"] END --- Elapse Time = " + elapseTm.intValue(), Logger.STATEMENT);
            Logger.log("ServerSession = "+sess, Logger.STATEMENT);
            return sess;
        } catch (SecurityException se) {
            se.printStackTrace();
            throw new AccessDeniedException(se.getLocalizedMessage());
        }
    }

    /**
     * Turns a session token from an earlier sign-in back into a ServerSession through
     * repository.getSession. An empty token is refused before the repository is touched. A
     * SecurityException is reported as an invalid token, with the token echoed in the message. A
     * missing repository yields null.
     */
    public ServerSession validateSession(String bipSessionToken) throws AccessDeniedException {
        Logger.log("PublicReportService::validateSession BEGIN", Logger.STATEMENT);

        Long startTm = System.currentTimeMillis();
        if (bipSessionToken == null || bipSessionToken.equals("")) throw new AccessDeniedException("PublicReportService::validateSession Failure: due to empty BIPSessionToken");
        ServerSession sess = null;
        Repository repository = RepositoryFactory.getInstance().getRepository();
        try {
            if (repository != null) {
                sess = repository.getSession(bipSessionToken);
            }            
        }
        catch(SecurityException se) {
            throw new AccessDeniedException("PublicReportService::validateSession Failure: due to invalid BIPSessionToken ["+bipSessionToken+"]");
        }
        
        Long endTm = System.currentTimeMillis();
        Long elapseTm = endTm - startTm;
        Logger.log("PublicReportService::validateSession END --- Elapse Time = " + elapseTm.intValue(), Logger.STATEMENT);
        return sess;
    }

    /**
     * Runs a report and packs its output into a ReportResponse. In order, it validates and
     * optionally converts the path, reads the caller's data sources, loads the report through both
     * the session and ReportRepository, and settles the output format. It then builds the server
     * request, runs the report into an in-memory buffer and sets the content type. Finally it
     * hands back the bytes inline, as a leading chunk, or as a file ID in temporary storage.
     * Streams, data-source connections and a temporary data source are released in the finally
     * block whatever the outcome.
     */
    public ReportResponse generateReport(ServerSession sess, ReportRequest bipReportRequest)
    throws OperationFailedException, InvalidParametersException {
        Logger.log("PublicReportService::generateReport BEGIN", Logger.STATEMENT);
        Long startTm = System.currentTimeMillis();
        // A null request is refused before any lookups; an empty path is refused next.
        if (bipReportRequest == null)
        {
            throw new InvalidParametersException("PublicReportService::generateReport failed: due to EMPTY ReportRequest");    
        }
        
        String reportAbsPath = bipReportRequest.getReportAbsolutePath();
        
        if (reportAbsPath == null || reportAbsPath.equals("")) 
        {
            Logger.log("PublicReportService::generateReport failed: due to EMPTY reportAbsolutePath", Logger.ERROR);
            throw new InvalidParametersException("PublicReportService::generateReport failed: due to EMPTY Report Absolute Path");
        }
        // Unlike most other methods here, the 10g path conversion is applied only when the Siebel
        // setting is on. The validity check below then runs on the converted path.
        if (util.isSiebelEnable10gReportPath()) {
        	Logger.log("PublicReportService::generateReport Siebel Enable 10g Report Path setting is true. converting reportAbsolutePath ["+reportAbsPath+"]", Logger.STATEMENT);
        	reportAbsPath = util.convertReportAbsPath(reportAbsPath);
        }
        if (!util.isValidReportAbsPath(reportAbsPath)) {
            Logger.log("PublicReportService::generateReport failed: due to Invalid reportAbsolutePath [" + reportAbsPath + "]",
                    Logger.ERROR);
            throw new InvalidParametersException(
                    "PublicReportService::generateReport failed: due to Invalid Report Absolute Path [" + reportAbsPath + "]");
        }
        
        Logger.log("ReportAbsPath = " + reportAbsPath, Logger.STATEMENT);        
        
        // Three caller-supplied data sources are read up front: raw XML text, raw bytes, and a
        // file path from a file-based dynamic data source. The file path is kept only when
        // non-empty, while the temporary flag is read whenever a file data source is present.
        byte[] reportData = bipReportRequest.getReportData();
        String reportRawData = bipReportRequest.getReportRawData();
        String reportDataFile = null;
        boolean isTemporaryDataSource = false;
        BIPDataSource dataSource = bipReportRequest.getDynamicDataSource();
        if (dataSource != null && dataSource.getFileDataSource() != null) {
            if (dataSource.getFileDataSource().getDynamicDataSourcePath() != null && !dataSource.getFileDataSource().getDynamicDataSourcePath().equals("")) {
                reportDataFile = dataSource.getFileDataSource().getDynamicDataSourcePath();
            }
            isTemporaryDataSource = dataSource.getFileDataSource().isTemporaryDataSource();
        }
        
        ReportResponse reportResp = new ReportResponse();
        Report report = null;
        // The streams are declared before the try so the finally block can close them, whichever
        // branch created them.
        ByteArrayOutputStream os = null;
        InputStream  is = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(); // buffer will grow if need too.
        FileOutputStream fout = null;
        
        ByteArrayInputStream stream = null;
        ByteArrayInputStream rawStream = null;
        ByteArrayInputStream bstream = null;
        ByteArrayOutputStream baout = null;
        ByteArrayInputStream flat_is = null;
        
        try {
            // A ReportException from getReport is caught below and becomes
            // OperationFailedException naming the path.
            report = sess.getReport(reportAbsPath);
            String format = report.getDefaultOutputFormat();
            // if there's no default output format set on report level, by default HTML is used.
            Logger.log("Default Report OutputFormat = " + format , Logger.STATEMENT);
            oracle.xdo.servlet.Report servletReport = null;
            try{
                // The servlet-side Report gives access to the ReportContext. It is needed for
                // template defaults here and for template parameters in transformReportRequest.
                servletReport = ReportRepository.getReport(reportAbsPath);
            }catch(CreateException ce){
                Logger.log("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] Failure", ce);
                throw new OperationFailedException("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] Failure: Due to " + ce);
            }
            // Output format precedence: an explicit request format wins. Otherwise, when a
            // template is named, that template's default format replaces the report's default;
            // otherwise the report's default stays. A template name the context does not know
            // leaves the report default in place.
            if (bipReportRequest.getAttributeFormat() != null && !bipReportRequest.getAttributeFormat().equals("")) {
                format = bipReportRequest.getAttributeFormat();
            } else if (bipReportRequest.getAttributeTemplate() != null && !bipReportRequest.getAttributeTemplate().equals("")) {
                oracle.xdo.servlet.ReportContext ctx = servletReport.getReportContext();
                oracle.xdo.servlet.LayoutTemplate layout_template = ctx.getTemplate(bipReportRequest.getAttributeTemplate());
        
                if (layout_template != null) {
                    format = layout_template.getDefaultFormat();
                    // The template's format is written back into the request because
                    // transformReportRequest reads the format from the request for the _xf
                    // attribute. For example, no format plus template "T1" whose default is "pdf"
                    // gives format "pdf" and _xf=pdf.
                    bipReportRequest.setAttributeFormat(format);
                    Logger.log("Use Template's default outputFormat = " + format + ", for template [" + bipReportRequest.getAttributeTemplate()+"]", Logger.STATEMENT);
                }
            }
            // The format is validated after template resolution, so a template default that util
            // does not accept also fails here.
            if (!util.isValidReportFormat(format)) {
                Logger.log("PublicReportService::generateReport failed: due to File type not supported: " + format, Logger.ERROR);
                throw new OperationFailedException("PublicReportService::generateReport failed: due to File type not supported: " + format);
            }
            // Built only after the format is settled, so the request attributes include the
            // resolved format.
            oracle.xdo.server.ReportRequest reportRequest = transformReportRequest(sess, bipReportRequest, report, servletReport);
            os = new ByteArrayOutputStream();
            // Data source precedence: non-empty raw text comes first, then non-empty bytes, then
            // the named data file. Only when all three are absent does the report fetch its own
            // data. Each inline or file source must pass the MemoryGuard size check before the
            // run.
            if (reportRawData == null || reportRawData.equals("") || reportRawData.getBytes("UTF-8") == null) {                
                if (reportData == null || reportData.length == 0) {
                    if (reportDataFile == null || reportDataFile.equals("")) {
                        // No input stream is given here, so the report obtains its data itself.
                        report.run(reportRequest, os);
                    } else {
                        // A temporary data source is read through TemporaryStorage by its key.
                        // Otherwise the name is resolved inside the temporary directory and opened
                        // as a plain file, so a missing file raises FileNotFoundException, which
                        // is handled as an IOException below.
                        if (isTemporaryDataSource){
                            is = TemporaryStorage.getInputStream(reportDataFile);
                        }else{
                            is = new FileInputStream(TemporaryStorage.inTempDirectory(reportDataFile));
                        }
                        if (is == null ) {
                            Logger.log("PublicReportService::generateReport failed: due to unable to read ReportDataFile ["+reportDataFile+"]", Logger.ERROR); 
                            IOUtil.closeOutputStream(os);               
                            throw new OperationFailedException("PublicReportService::generateReport failed: due to unable to read ReportDataFile ["+reportDataFile+"]");
                        }else{
                            // The size comes from the stream's file channel, so the MemoryGuard
                            // sees the full byte count before any of it is read.
                            long filesz = ((FileInputStream)is).getChannel().size();
                            // When the guard refuses, both streams are closed and the run is
                            // rejected with advice to narrow the parameters or schedule the
                            // report. Nothing has been written to os.
                            if(!MemoryGuard.getMemoryGuard().canProcessOnline(filesz)){
                                Logger.log(
                                    "PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. "                               
                                            +"\nEither re-run with parameters that reduce the data or schedule this report. "
                                            +"\nContact your Administrator if you have questions.", Logger.ERROR); 
                                IOUtil.closeInputStream(is);
                                IOUtil.closeOutputStream(os);
                                throw new OperationFailedException(
                                        "PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. "                                              
                                                +"\nEither re-run with parameters that reduce the data or schedule this report. "
                                                +"\nContact your Administrator if you have questions.");
                            }else{
                                report.run(reportRequest, is, os);
                            }
                        }
                    }
                } else {
                    // Inline bytes are measured by array length before a stream is wrapped around
                    // them.
                    if(!MemoryGuard.getMemoryGuard().canProcessOnline(reportData.length)){
                        Logger.log(
                            "PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. "                           
                                        + "\nEither re-run with parameters that reduce the data or schedule this report. "
                                        + "\nContact your Administrator if you have questions.", Logger.ERROR);                       
                        IOUtil.closeOutputStream(os);                                                                    
                        throw new OperationFailedException(
                                "PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. "                                              
                                            + "\nEither re-run with parameters that reduce the data or schedule this report. "
                                            + "\nContact your Administrator if you have questions.");
                    }else{
                        stream = new ByteArrayInputStream(reportData);
                        report.run(reportRequest, stream, os);
                    }
                }
            } else {
                // Raw text is measured in UTF-8 bytes, not characters, so "é" counts as two. The
                // same encoding is used for the stream handed to the report.
                if(!MemoryGuard.getMemoryGuard().canProcessOnline(reportRawData.getBytes("UTF-8").length)){
                    Logger.log(
                        "PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. "                           
                                    + "\nEither re-run with parameters that reduce the data or schedule this report. "
                                    + "\nContact your Administrator if you have questions.", Logger.ERROR);                    
                    IOUtil.closeOutputStream(os);                                                                                    
                    throw new OperationFailedException(
                            "PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. "                                          
                                        + "\nEither re-run with parameters that reduce the data or schedule this report. "
                                        + "\nContact your Administrator if you have questions.");
                }else{
                    rawStream = new ByteArrayInputStream(reportRawData.getBytes("UTF-8"));
                    report.run(reportRequest, rawStream, os);
                }
            }

            // Content type resolution: a null format means HTML. Otherwise the exact format name
            // is looked up, then its lowercase form, and "essdata" in any case maps to XML. A
            // format matching none of these leaves the content type unset. For example, "PDF"
            // misses the exact lookup and is found as "pdf".
            DocumentFormat df= null;          
            if (format == null) {
               reportResp.setReportContentType(DocumentFormat.HTML.getHTTPContentType());
            } else if ((df=DocumentFormat.get(format))!=null) {
               reportResp.setReportContentType(df.getHTTPContentType());
            } else if ((df=DocumentFormat.get(format.toLowerCase()))!=null) {
               reportResp.setReportContentType(df.getHTTPContentType());
            } else if ("essdata".equalsIgnoreCase(format)) {
                reportResp.setReportContentType(DocumentFormat.XML.getHTTPContentType());
            }
            
            if (os != null) {
                byte[] binaryBytes = os.toByteArray();
                // Flattening applies only when the format equals the XML format name, ignoring
                // case, and the request asks for it. The XMLFlattener reads the run output, and an
                // inline response carries the flattened bytes.
                if(DocumentFormat.XML.getFormat().equalsIgnoreCase(format) && 
                    bipReportRequest.isFlattenXML()){
                    flat_is = new ByteArrayInputStream(binaryBytes);
                    oracle.xdo.common.xml.XMLFlattener flatter = new oracle.xdo.common.xml.XMLFlattener(flat_is);
                    bos = new ByteArrayOutputStream(); // buffer will grow if need too.
                    flatter.outputFlatXML(bos);
                    // With an output path, the response gets that path as its file ID instead of
                    // inline bytes, and the file is created inside the temporary directory.
                    if (bipReportRequest.getReportOutputPath() != null && !bipReportRequest.getReportOutputPath().equals("")) {
                        fout = new FileOutputStream(TemporaryStorage.inTempDirectory(bipReportRequest.getReportOutputPath()));
                        if (fout != null) {
                            fout.write(binaryBytes);
                        }
                        reportResp.setReportFileID(bipReportRequest.getReportOutputPath());
                    } else {
                        reportResp.setReportBytes(bos.toByteArray());
                    }
                    binaryBytes = null;
                }
                else {
                    // Chunked download applies when the chunk size is zero or more and the output
                    // is longer than it. The whole output then goes to a file, and only the first
                    // chunk is returned inline. For example, a chunk size of 1000 and 2500 bytes
                    // of output give a 2500-byte file and 1000 inline bytes. A negative chunk size
                    // disables chunking.
                    if (bipReportRequest.getSizeOfDataChunkDownload() >= 0 && binaryBytes.length > bipReportRequest.getSizeOfDataChunkDownload()) {
                        File file = null;
                        String fileName = null;
                        
                        if (bipReportRequest.getReportOutputPath() != null && !bipReportRequest.getReportOutputPath().equals("")) {
                            fileName = TemporaryStorage.inTempDirectory(bipReportRequest.getReportOutputPath());
                        }
                        else {
                            // Without an output path, a new temporary file is allocated. Its bare
                            // name becomes the file ID the caller can use later, and the full path
                            // is the temporary directory string followed by that name.
                            file = TemporaryStorage.getFile();
                            fileName = file.getName();
                            reportResp.setReportFileID(fileName);
                            String s_tempDir = TemporaryStorage.getTempDirectory();
                            fileName = s_tempDir + fileName;
                            if (Logger.isEnabled(Logger.STATEMENT))
                                Logger.log("PublicReportService::generateReport streaming XML Report Data download", Logger.STATEMENT);
                        }
                        fout = new FileOutputStream(fileName);                        
                        if (fout != null) {
                            fout.write(binaryBytes);
                        }
                        bstream = new ByteArrayInputStream(binaryBytes);
                        int c;
                        baout = new ByteArrayOutputStream();
                        try {
                            // Copies the first chunk byte by byte. The loop ends at the end of the
                            // data or once count reaches the chunk size, so a chunk size of 3 over
                            // "abcdef" yields "abc".
                            for(int count = 0; (c = bstream.read()) != -1 && count < bipReportRequest.getSizeOfDataChunkDownload(); count++) {
                                baout.write(c);
                            }
                        }
                        finally {
                            // Set in finally so the response holds whatever was copied, even if
                            // the copy loop fails part way.
                            reportResp.setReportBytes(baout.toByteArray());
                        }
                        binaryBytes = null;
                    }
                    else {
                        // Output within the chunk size, or with chunking disabled, goes whole
                        // either to the requested file, with its path as file ID, or inline as
                        // bytes.
                        if (bipReportRequest.getReportOutputPath() != null && !bipReportRequest.getReportOutputPath().equals("")) {
                            fout = new FileOutputStream(TemporaryStorage.inTempDirectory(bipReportRequest.getReportOutputPath()));
                            if (fout != null) {
                                fout.write(binaryBytes);
                            }
                            reportResp.setReportFileID(bipReportRequest.getReportOutputPath());
                        } else {
                            reportResp.setReportBytes(binaryBytes);
                        }
                        binaryBytes = null;
                    }
                }
            }
        } catch (ReportException re) {
                // Report, server and I/O failures, including a missing data file, are logged and
                // rethrown as OperationFailedException naming the path. The finally block still
                // runs.
                Logger.log("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] failed: due to ",re);
                throw new OperationFailedException("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] failed: due to " + re);
        } catch (ServerException se) { 
                Logger.log("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] failed: due to ",se);
                throw new OperationFailedException("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] failed: due to " + se);
        } catch (IOException ioe) {
                Logger.log("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] failed: due to ",ioe);
                throw new OperationFailedException("PublicReportService::generateReport for reportAbsolutePath ["+reportAbsPath+"] failed: due to " + ioe);
        } finally {                
                // Every stream is handed to the close helpers whichever branch ran, so several of
                // them are still null here.
                IOUtil.closeOutputStream(os);
                IOUtil.closeInputStream(is);
                IOUtil.closeOutputStream(fout);
                IOUtil.closeOutputStream(bos);
                IOUtil.closeInputStream(stream);
                IOUtil.closeInputStream(rawStream);
                IOUtil.closeInputStream(bstream);
                IOUtil.closeOutputStream(baout);
                IOUtil.closeInputStream(flat_is);
                
                //Close JDBC Connection for JDBC data source reports if any
                ConnectionMap.releaseConnections(DataSourceConnections.get());
                // A temporary data source is released from TemporaryStorage after the run, on
                // success and failure alike. A plain file in the temporary directory is not
                // touched.
                if(isTemporaryDataSource && reportDataFile != null && !reportDataFile.equals("")){
                    TemporaryStorage.close(reportDataFile);
                }                
        }
        Long endTm = System.currentTimeMillis();
        Long elapseTm = endTm - startTm;
        // Reached only on success; the elapsed milliseconds are logged as a Long.
        Logger.log("PublicReportService::generateReport FINISH and Return BIPReportResponse --- Time Elapse = " + elapseTm, Logger.STATEMENT);
        return reportResp;
    }

    /**
     * Translates the service's ReportRequest into a server ReportRequest for the same path.
     * Presentation settings become attributes, and a dynamic data source becomes dyn_ attributes.
     * When any parameter is flagged as a template parameter, the template's own parameters are
     * parsed and registered on the report context before the caller's values are copied in. Used
     * by generateReport and generateReportParametersDefinition. It throws OperationFailedException
     * only when the session cannot create a request.
     */
    public oracle.xdo.server.ReportRequest transformReportRequest(ServerSession sess,
                                                ReportRequest bipReportRequest, Report report, oracle.xdo.servlet.Report servletReport)
    throws OperationFailedException
    {

        String reportAbsPath = bipReportRequest.getReportAbsolutePath();
        
        // A null request from the session is treated as a failure at once, so none of the
        // attribute setters below run on null.
        oracle.xdo.server.ReportRequest reportRequest = sess.createReportRequest(reportAbsPath);

        if (reportRequest  == null ) {
            Logger.log("PublicReportService::transformReportRequest Failure: Due to unable to create ReportRequest for ["+ reportAbsPath + "]",Logger.ERROR);
            throw new OperationFailedException("PublicReportService::transformReportRequest Failure: Due to unable to create ReportRequest for ["+ reportAbsPath + "]");
        }

        // Each attribute below is set only for a non-null, non-empty value, so absent settings add
        // no attribute at all.
        if (bipReportRequest.getAttributeFormat() != null && !bipReportRequest.getAttributeFormat().equals(""))
        {
            reportRequest.setAttribute("_xf", bipReportRequest.getAttributeFormat());
        }
        
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        
        if (bipReportRequest.getAttributeLocale() != null && !bipReportRequest.getAttributeLocale().equals(""))
        {
            // Hyphens become underscores before the locale is stored and bound to the user's
            // report locale, so "en-US" is passed on as "en_US".
            String locale = bipReportRequest.getAttributeLocale().replaceAll("-","_");
            reportRequest.setAttribute("_xl", locale);
            NLSUtils.bindReportLocale(user, locale);
        }
        
        if (bipReportRequest.getAttributeTimezone() != null && !bipReportRequest.getAttributeTimezone().equals(""))
        {
            reportRequest.setAttribute("_xtz", bipReportRequest.getAttributeTimezone());
        }
        
        if (bipReportRequest.getAttributeCalendar() != null && !bipReportRequest.getAttributeCalendar().equals(""))
        {
            reportRequest.setAttribute("_xcal", bipReportRequest.getAttributeCalendar());
        }
        
        Logger.log("********** By Pass DocumentCache is "+bipReportRequest.isByPassCache());
        // The cache attribute is always written: "false" when the caller asks to bypass the cache,
        // "true" otherwise.
        if(bipReportRequest.isByPassCache()){
            Logger.log("PublicReportService::set Report Request Cache flag to false");
            reportRequest.setAttribute("_cache", "false");
        }else{
            reportRequest.setAttribute("_cache", "true");
        }
        
        
        String templateId = null;
        // The template name is kept for the template-parameter step, which falls back to the
        // report's default template when none was given.
        if (bipReportRequest.getAttributeTemplate() != null && !bipReportRequest.getAttributeTemplate().equals(""))
        {
            reportRequest.setAttribute("_xt", bipReportRequest.getAttributeTemplate());
            templateId = bipReportRequest.getAttributeTemplate();            
        }
               
        // A file data source takes precedence over a JDBC one when both are set. For JDBC, each
        // connection detail becomes its own attribute only when non-empty.
        BIPDataSource dataSource = bipReportRequest.getDynamicDataSource();
        if(dataSource != null){
            if(dataSource.getFileDataSource() != null){
                reportRequest.setAttribute("dyn_type", "file");
                if(dataSource.getFileDataSource().getDynamicDataSourcePath() != null && !dataSource.getFileDataSource().getDynamicDataSourcePath().equals("")){
                    reportRequest.setAttribute("dyn_data_path", dataSource.getFileDataSource().getDynamicDataSourcePath());
                }
            }else if(dataSource.getJDBCDataSource() != null){
                reportRequest.setAttribute("dyn_type", "jdbc");
                if(dataSource.getJDBCDataSource().getJDBCDriverClass() != null && !dataSource.getJDBCDataSource().getJDBCDriverClass().equals("")){
                    reportRequest.setAttribute("dyn_jdbc_dirver", dataSource.getJDBCDataSource().getJDBCDriverClass());
                }
                if(dataSource.getJDBCDataSource().getJDBCURL() != null && !dataSource.getJDBCDataSource().getJDBCURL().equals("")){
                    reportRequest.setAttribute("dyn_jdbc_url", dataSource.getJDBCDataSource().getJDBCURL());
                }
                if(dataSource.getJDBCDataSource().getJDBCUserName() != null && !dataSource.getJDBCDataSource().getJDBCUserName().equals("")){
                    reportRequest.setAttribute("dyn_jdbc_username", dataSource.getJDBCDataSource().getJDBCUserName());
                }
                if(dataSource.getJDBCDataSource().getJDBCPassword() != null && !dataSource.getJDBCDataSource().getJDBCPassword().equals("")){
                    reportRequest.setAttribute("dyn_jdbc_password", dataSource.getJDBCDataSource().getJDBCPassword());
                }
                if(dataSource.getJDBCDataSource().getDataSourceName() != null && !dataSource.getJDBCDataSource().getDataSourceName().equals("")){
                    reportRequest.setAttribute("dyn_datasource_name",dataSource.getJDBCDataSource().getDataSourceName());
                }
            }
        } 
        
        // This first pass only detects whether any parameter is a template parameter, stopping at
        // the first one found. A single flagged entry switches every parameter to the template
        // handling in the second pass.
        ParamNameValue[] paramNmVals = bipReportRequest.getParameterNameValues();
        
        int len = 0;
        boolean bTemplateParameter = false;
        if (paramNmVals != null) {
            len = paramNmVals.length;
            
            String key = null;
            ParamNameValue paramNmVal = null;
            for (int i = 0; i < len; i++) {
                paramNmVal = paramNmVals[i];
                key = paramNmVal.getName();
                if (paramNmVal.isTemplateParam()) {
                    bTemplateParameter = true;
                    break;
                }
            }
        }
        
        // template parameters: read their definitions from the template and
        // register them with their default values on the report context
        oracle.xdo.servlet.ReportContext ctx = servletReport.getReportContext();
        Hashtable template_params = null;
        // Template handling runs only when a template parameter was seen.
        if (bTemplateParameter && servletReport != null) { // handle Report's Template's Parameters
        
            ParamNameValue[] retParams = null;
            
            // A template name given by the caller is used as is. With none, the default template
            // from the report context supplies it; with no default either, the template step is
            // skipped.
            if (templateId == null || templateId.equals("") && ctx != null) {
                if (ctx.getDefaultTemplate() != null) {
                    // use report's default Template Id since Template Id is not passed into the Report Request
                    templateId = ctx.getDefaultTemplate().getName();
                }
            }
            if (templateId != null && !templateId.equals(""))
            {
                // Get the locale for the template first
                Locale loc = null;
                // A caller locale selects the localized template content; with none, loc stays
                // null.
                if (bipReportRequest.getAttributeLocale() != null && !bipReportRequest.getAttributeLocale().equals(""))
                {
                     loc = ResourceServiceUtil.toLocale(bipReportRequest.getAttributeLocale());                     
                }
                // The template content is parsed by RTFProcessor. Its user parameters map each
                // name to a default value, and separate tables give each name's type and list of
                // values.
                InputStream is = report.getTemplateContent(templateId, loc);
                RTFProcessor p = new RTFProcessor(is);
                oracle.xdo.servlet.ParameterDefinition paramDefn = null;
                try {
                    template_params = p.getUserParameters();
                    Hashtable paramType = p.getUserParameterType();
                    Hashtable paramLOV = p.getUserParameterLOV();
            
                    String paramName = null, type = null;
                    if (template_params != null && !template_params.isEmpty())
                    {
                        Enumeration e = template_params.keys();
                        
                        retParams = new ParamNameValue[template_params.size()] ;
                        int i = 0;
                        while (e.hasMoreElements()) {
                            paramName = e.nextElement().toString();
                            retParams[i] = new ParamNameValue();
                            retParams[i].setName(paramName);
                            retParams[i].setTemplateParam(true);
                            String defaultVal = null;
                            defaultVal = null;
                            if (template_params.containsKey(paramName)) {                          
                                defaultVal = (String)template_params.get(paramName);
                                retParams[i].setDefaultValue((defaultVal != null && !defaultVal.equals(""))? defaultVal : null);
                            }
                            type = null;
                            if (paramType.containsKey(paramName)) {                          
                                type = (String)paramType.get(paramName);
                                retParams[i].setDataType(type);
                            }                            
                            String[] lov = null;
                            String defaultVals="";
                            oracle.xdo.servlet.data.bind.ReportParameterBoundValue bv = null;
                            // Each template parameter becomes a hidden or a select definition on
                            // the report context, paired with a bound value. A parameter with a
                            // usable list becomes a select whose bound value is every list entry
                            // joined by commas. A parameter with no list, or an empty one, becomes
                            // hidden, bound to its non-blank default or to null.
                            if (paramLOV.containsKey(paramName)) {
                                lov = (String[])paramLOV.get(paramName);
                                // A list counts as empty when it is null, has no entries, or holds
                                // a single null or blank entry.
                                if (lov == null || lov.length == 0 || (lov.length==1 && lov[0]==null) || (lov.length==1 && lov[0].equals(""))) {
                                    if(defaultVal != null && !defaultVal.equals("")){
                                        paramDefn = new oracle.xdo.servlet.HiddenParameterDefinition();
                                        paramDefn.setName(paramName);
                                        if(type != null)paramDefn.setDataType(type);
                                        paramDefn.setVisible(false);
                                        bv = new oracle.xdo.servlet.data.bind.ReportParameterBoundValue(paramName,defaultVal);
                                    }else{
                                        paramDefn = new oracle.xdo.servlet.HiddenParameterDefinition();
                                        paramDefn.setName(paramName);
                                        if(type != null)paramDefn.setDataType(type);
                                        paramDefn.setVisible(false);
                                        bv = new oracle.xdo.servlet.data.bind.ReportParameterBoundValue(paramName,null);
                                    }
                                }else{
                                    paramDefn = new oracle.xdo.servlet.SelectParameterDefinition();
                                    paramDefn.setName(paramName);
                                    paramDefn.setVisible(false);
                                    retParams[i].setValues(lov);
                                    java.util.Vector v = null;
                                    // Joins all list entries with commas and collects them as the
                                    // select values. For example, {"A","B","C"} gives "A,B,C",
                                    // bound with the multi-value flag set.
                                    for (int j = 0; lov != null && j < lov.length &&!(lov.length==1 && (lov[0]==null || lov[0].equals(""))) ; j++) {
                                        if (j == 0)
                                            v = new java.util.Vector();
                                        else
                                            defaultVals +=",";
                                        v.addElement(lov[j]);
                                        defaultVals+=lov[j];
                                    }
                                    
                                    if(v != null){
                                        ((oracle.xdo.servlet.SelectParameterDefinition)paramDefn).setValues(v);
                                        bv = new oracle.xdo.servlet.data.bind.ReportParameterBoundValue(paramName,defaultVals,true);
                                    }else if(defaultVal != null && !defaultVal.equals("")){
                                        v = new java.util.Vector();
                                        v.addElement(defaultVal);
                                        ((oracle.xdo.servlet.SelectParameterDefinition)paramDefn).setValues(v);
                                        bv = new oracle.xdo.servlet.data.bind.ReportParameterBoundValue(paramName,defaultVal);
                                    }
                                }
                            }else if(defaultVal != null && !defaultVal.equals("")){
                                paramDefn = new oracle.xdo.servlet.HiddenParameterDefinition();
                                paramDefn.setName(paramName);
                                if(type != null)paramDefn.setDataType(type);
                                paramDefn.setVisible(false);
                                bv = new oracle.xdo.servlet.data.bind.ReportParameterBoundValue(paramName,defaultVal);
                            }else{
                                paramDefn = new oracle.xdo.servlet.HiddenParameterDefinition();
                                paramDefn.setName(paramName);
                                if(type != null)paramDefn.setDataType(type);
                                paramDefn.setVisible(false);
                                bv = new oracle.xdo.servlet.data.bind.ReportParameterBoundValue(paramName,null);
                            }
                            // A definition and its bound value are registered only when a bound
                            // value was made. Both go onto the servlet report's context before the
                            // caller's values are set.
                            if(bv != null){
                                ctx.addParameterDefinition(paramDefn);
                                ctx.setBoundValue(paramName, bv);
                            }
                            i ++;
                        }
                    }
                } catch (oracle.xdo.XDOException xdoe) {
                    // Template parsing failures are logged and swallowed, so the request is still
                    // returned, without template definitions. The template stream is closed either
                    // way.
                    Logger.log("RTFProcessor Processing Failure:", xdoe);
                    xdoe.printStackTrace();
                } catch (Exception ge) {
                   Logger.log("RTFProcessor Processing Failure:", ge);
                   ge.printStackTrace();
                } finally {
                    IOUtil.closeInputStream(is);
                }
            }
        }
        
        // This second pass copies the caller's values. In template mode, a parameter without
        // values falls back to its non-empty template default; for example, template default "10"
        // for "P" and a null value give P=10. Otherwise, and for all report parameters, the given
        // values are set as they are, null included.
        if (paramNmVals != null) {
            len = paramNmVals.length;
            
            String key = null;
            ParamNameValue paramNmVal = null;
            for (int i = 0; i < len; i++) {
                paramNmVal = paramNmVals[i];
                key = paramNmVal.getName();
                Logger.log("Set ReportRequest's parameters key[" + i + "], " + key, Logger.STATEMENT);
                Logger.log("Set ReportRequest's parameters value[" + i + "], " + paramNmVal.getValues(), Logger.STATEMENT);
                if (bTemplateParameter) { // template parameters
                    if (paramNmVal.getValues() == null && template_params != null) {
                       if (template_params.get(key) != null && !template_params.get(key).equals("")) reportRequest.setParameter(key, (String) template_params.get(key));
                    } else {
                       reportRequest.setParameters(key, paramNmVal.getValues());
                    }
                } else { // report parameters 
                   reportRequest.setParameters(key, paramNmVal.getValues());
                   
                }
            }                        
        }         
        return reportRequest;

    }

    /**
     * Describes a report for a client: parameter names, default format and template, and template
     * IDs with their formats and locales. It also gives the title and description in the user's UI
     * locale, the report display flags, and each parameter's values, UI type, label and default.
     * Data comes in turn from the server Report, the servlet ReportContext, and servlet Parameters
     * resolved against a fresh request. Parameter details from these sources are matched by array
     * position.
     */
    public ReportDefinition generateReportDefinition(ServerSession sess,
                                                     String reportAbsPath) throws OperationFailedException, InvalidParametersException
    {        
        if (reportAbsPath == null || reportAbsPath.equals("")) 
        {
            Logger.log("PublicReportService::generateReportDefinition Failure: Due to Empty ReportAbsolutePath", Logger.STATEMENT);
            throw new InvalidParametersException("PublicReportService::generateReportDefinition Failure: Due to Empty ReportAbsolutePath");
        }
        
        // Unlike generateReport, the 10g conversion is applied unconditionally here.
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);
        
        Report report = null;
        try {
            report = sess.getReport(reportAbsPath);
        }catch (ReportException re) { 
                Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure", re);
                throw new OperationFailedException("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure: Due to " + re);
        }     
        ReportDefinition reportDefn = new ReportDefinition();
        // Empty name and ID arrays are reported as null rather than as empty arrays.
        reportDefn.setParameterNames((report.getParameterNames()!=null && report.getParameterNames().length > 0)? report.getParameterNames() : null);
        reportDefn.setDefaultOutputFormat(report.getDefaultOutputFormat());
        reportDefn.setDefaultTemplateId(report.getDefaultTemplateId());
        reportDefn.setTemplateIds((report.getTemplateIds()!=null && report.getTemplateIds().length > 0)? report.getTemplateIds() : null);
        
        oracle.xdo.servlet.Report servletReport = null;
        try{
            servletReport = ReportRepository.getReport(reportAbsPath);
        }catch(CreateException ce){
            Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure", ce);
            throw new OperationFailedException("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure: Due to " + ce);
        }
        oracle.xdo.servlet.ReportContext ctx = servletReport.getReportContext();
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        // The UI locale falls back to the report locale when unset. A translation is looked up
        // only for a non-empty locale.
        String  uiLocale = user.getProperty("USER_UI_LOCALE");
        if (uiLocale == null) uiLocale = user.getProperty("USER_REPORT_LOCALE");
        oracle.xdo.servlet.ReportTranslation translation = null;
        if (uiLocale != null && uiLocale.length() > 0) {           
            translation=ctx.getTranslation(NLSUtils.getUILocale(uiLocale));
        }
        reportDefn.setReportName(util.getReportName(reportAbsPath));        
        oracle.xdo.servlet.resources.catalog.Report r = null;

        try {
            r = servletReport.getCatalogObject();
            // With a translation, description and title come from its "desc" and "title" entries.
            // Without one, they come from the catalog object and the report context.
            if (translation != null) {
                reportDefn.setReportDescription(translation.getTranslation("desc"));
                reportDefn.setReportDefnTitle(translation.getTranslation("title"));
            } else {
                reportDefn.setReportDescription(r.getDescription());
                reportDefn.setReportDefnTitle(ctx.getTitle());
            }

            reportDefn.setReportType(ctx.getType());
            util.getAllTemplateList(r);
        } catch (java.io.IOException ioe) {
             Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure", ioe);
             throw new OperationFailedException("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure: Due to " + ioe);             
        } catch (Exception e) {         
             Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure", e);
             throw new OperationFailedException("PublicReportService::generateReportDefinition for reportAbsolutePath ["+reportAbsPath+"] Failure: Due to " + e);
        }
        
        oracle.xdo.servlet.LayoutTemplate layout = null;
        TemplateFormatsLabelValues[] listOfTempLabelVals = null;
        
        // There is one entry per template ID, in the report's order. A template without its own
        // formats falls back to the report's output formats, and each format row supplies its
        // first two entries as a label and value pair. When neither source has formats, that
        // template's entry is left null.
        if (report.getTemplateIds()!=null && report.getTemplateIds().length > 0) {
                listOfTempLabelVals = new TemplateFormatsLabelValues[report.getTemplateIds().length];
            for (int i = 0; i < report.getTemplateIds().length; i++) {
                layout = ctx.getTemplate(report.getTemplateIds()[i]);
                String[][] formats = layout.getFormats();
                if (formats == null) {
                    // get default report's formats
                    formats = ctx.getOutputFormats();                   
                }
                TemplateFormatsLabelValues tempLabelVals = null;
                if (formats != null)
                {
                    tempLabelVals = new TemplateFormatsLabelValues();
                    TemplateFormatLabelValue[] vals = new TemplateFormatLabelValue[formats.length];
                    for (int j = 0; j < formats.length; j++) {
                        vals[j] = new TemplateFormatLabelValue(formats[j][0], formats[j][1]);
                    }
                    tempLabelVals.setListOfTemplateFormatLabelValue(vals);                    
                    tempLabelVals.setTemplateID(report.getTemplateIds()[i]);
                    tempLabelVals.setTemplateURL(layout.getURL());
                    tempLabelVals.setTemplateType(layout.getType());
                    
                    // one template may contain many locales
                    String defaultLocale = (layout.getLocale() != null && !layout.getLocale().equals(""))? layout.getLocale() : null;
                                     
                    // An empty template locale is treated as no default when the available locales
                    // are collected from the catalog object.
                    String[] locales = util.extractTemplateLocales(r, layout.getURL(), defaultLocale);
                    Logger.log("Template's locale = " + layout.getLocale(), Logger.STATEMENT);
                    if (locales != null) tempLabelVals.setTemplateAvailableLocales(locales);
                }
                listOfTempLabelVals[i] = tempLabelVals;                
            }
            reportDefn.setListOfTemplateFormatsLabelValues(listOfTempLabelVals);
        }
        
        // Flags are true only for the exact lowercase string "true"; "TRUE" or a missing property
        // reads as false. executeUpdateReportDefinition writes back the same property names.
        boolean isOnline = "true".equals(ctx.getProperty("online"));
        boolean isAutoRun = "true".equals(ctx.getProperty("autoRun"));
        boolean isShowControls = "true".equals(ctx.getProperty("showControls"));
        boolean isOpenLinkInNewWindow = "true".equals(ctx.getProperty("openLinkInNewWindow"));
        boolean isDiagnostics = "true".equals(ctx.getProperty("diagnostics"));
        boolean isCacheDocument = "true".equals(ctx.getProperty("cacheDocument"));
        boolean isShowReportLinks = "true".equals(ctx.getProperty("showReportLinks"));
        // The column count defaults to 2 and is parsed with Integer.parseInt, so a non-numeric
        // value throws NumberFormatException out of this method.
        int parameterColumns = 2;
        if (ctx.getProperty("parameterColumns") != null && !ctx.getProperty("parameterColumns").equals(""))
        {
            parameterColumns = (Integer.parseInt(ctx.getProperty("parameterColumns")));
        }
        
        reportDefn.setOnLine(isOnline);
        reportDefn.setAutoRun(isAutoRun);
        reportDefn.setShowControls(isShowControls);
        reportDefn.setOpenLinkInNewWindow(isOpenLinkInNewWindow);
        reportDefn.setDiagnostics(isDiagnostics);
        reportDefn.setCacheDocument(isCacheDocument);
        reportDefn.setShowReportLinks(isShowReportLinks);
        reportDefn.setParameterColumns(parameterColumns);

        ParamNameValue[] params = null;
        
        try {
            oracle.xdo.server.ParameterDefinition[] pd = report.getParameterDefinitions();
            if (pd != null) {
                // The array is created only when definitions exist, so an empty list leaves params
                // null and the loops below do nothing. Available values are fetched with no
                // request, so they do not depend on any parameter values.
                if (pd.length > 0) params = new ParamNameValue[pd.length];
                for (int i = 0; i < pd.length; i++) {
                    params[i] = new ParamNameValue();
                    params[i].setName(pd[i].getName());
                    params[i].setMultiValuesAllowed(pd[i].isMultiValued());
                    try {
                        params[i].setValues(pd[i].getAvailableValues(null));
                    } catch (ServerException se) {
                        Logger.log(se);
                        throw new OperationFailedException("PublicReportService::generateReportDefinition Failure: Due to getAvailableValues for Parameter [" +
                                                    pd[i].getName() + "], " + se);
                    }
                }
            }
        } finally {
            //Close JDBC Connection for JDBC data source reports if any
            ConnectionMap.releaseConnections(DataSourceConnections.get());
        }

        // UI details are matched by position: the i-th servlet definition describes the i-th
        // server parameter, and servlet definitions beyond params.length are ignored. For example,
        // three servlet definitions and two server parameters fill only the first two entries.
        oracle.xdo.servlet.ParameterDefinition[] parameters = ctx.getParameterDefinitions();
        if (parameters != null && params != null && params.length != 0) {
            for (int i = 0; i < parameters.length; i++) {
                if (i >= params.length) break;
                if (parameters[i] instanceof oracle.xdo.servlet.TextInputParameterDefinition) {
                    params[i].setUIType("Text");
                    params[i].setRefreshParamOnChange(parameters[i].isSubmitOnChange());
                    params[i].setFieldSize(((oracle.xdo.servlet.TextInputParameterDefinition)parameters[i]).getSize()+"");
                } else if (parameters[i] instanceof oracle.xdo.servlet.SelectParameterDefinition) {
                    params[i].setUIType("Menu");
                    params[i].setRefreshParamOnChange(parameters[i].isSubmitOnChange());
                    params[i].setUseNullForAll(((oracle.xdo.servlet.SelectParameterDefinition)parameters[i]).useNullForAll());
                    params[i].setMultiValuesAllowed(((oracle.xdo.servlet.SelectParameterDefinition)parameters[i]).isMultiple());
                } else if (parameters[i] instanceof oracle.xdo.servlet.DateParameterDefinition) {
                    params[i].setUIType("Date");
                    params[i].setDateFormatString(((oracle.xdo.servlet.DateParameterDefinition)parameters[i]).getSize()+"");
                    params[i].setDateFormatString(((oracle.xdo.servlet.DateParameterDefinition)parameters[i]).getDateStyle());
                    params[i].setDateFrom(((oracle.xdo.servlet.DateParameterDefinition)parameters[i]).getMinValue());
                    params[i].setDateTo(((oracle.xdo.servlet.DateParameterDefinition)parameters[i]).getMaxValue());
                } else if (parameters[i] instanceof oracle.xdo.servlet.SearchLovParameterDefinition) {
                    params[i].setUIType("Search");
                } else if (parameters[i] instanceof oracle.xdo.servlet.HiddenParameterDefinition) {
                    params[i].setUIType("Hidden");
                }
            }
        }

        // A fresh request for the same path lets the servlet report resolve its parameters, giving
        // prompts, defaults, data types and list labels. The cast requires the session to return a
        // servlet ReportRequest.
        oracle.xdo.server.ReportRequest reportRequest = sess.createReportRequest(reportAbsPath);

        if (reportRequest == null) {
            Logger.log("PublicReportServiceImpl::generateReportDefinition Failure: Due to unable to create ReportRequest for ["+ reportAbsPath + "]",Logger.ERROR);
            throw new OperationFailedException("PublicReportServiceImpl::generateReportDefinition Failure: Due to unable to create ReportRequest for ["+ reportAbsPath + "]");
        }

        oracle.xdo.servlet.ReportRequest servletRequest = (oracle.xdo.servlet.ReportRequest)reportRequest;
        
        oracle.xdo.servlet.Parameter[] pms = null;
        try {
            pms = servletReport.getParameters(servletRequest);
        }catch (oracle.xdo.servlet.ReportException re) { 
                Logger.log("PublicReportService::generateReportParametersDefinition Failure" , re);
                throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to " + re);
        } finally {
            //Close JDBC Connection for JDBC data source reports if any
            ConnectionMap.releaseConnections(DataSourceConnections.get());
        }        
        // Resolved parameters are again matched by position. Select parameters also carry the
        // select-all flag and list labels, while text, date and search parameters carry their
        // prompt as the label.
        if (pms != null && params != null && params.length != 0) {
            for (int i = 0 ; i < pms.length; i++) {
                if (i >= params.length) break;
                params[i].setDataType(pms[i].getDataType());
                params[i].setDefaultValue(pms[i].getDefaultValue());
                if (pms[i].isSelect()) {
                    oracle.xdo.servlet.SelectParameter sp = (oracle.xdo.servlet.SelectParameter) pms[i];
                    String pPrompt = sp.getPrompt();
                    boolean hasAll = sp.hasAll();
                    params[i].setLabel(pPrompt);
                    params[i].setSelectAll(hasAll);
                    params[i].setLovLabels(sp.getLabels());
                } else if (pms[i].isInput()) {
                    oracle.xdo.servlet.TextInputParameter tip = (oracle.xdo.servlet.TextInputParameter)pms[i];
                    String pPrompt = tip.getPrompt();
                    params[i].setLabel(pPrompt);
                } else if (pms[i] instanceof oracle.xdo.servlet.DateParameter) {
                    oracle.xdo.servlet.DateParameter dp = (oracle.xdo.servlet.DateParameter)pms[i];
                    String pPrompt = dp.getPrompt();
                    params[i].setLabel(pPrompt);
                } else if (pms[i] instanceof oracle.xdo.servlet.SearchLovParameter) {
                    oracle.xdo.servlet.SearchLovParameter sp = (oracle.xdo.servlet.SearchLovParameter) pms[i];
                    String pPrompt = sp.getPrompt();
                    params[i].setLabel(pPrompt);
                    params[i].setLovLabels(sp.getLabels());
                }
            }
        }
        // Parameters are attached only when at least one exists, so a report without parameters
        // leaves that field unset.
        if (params != null && params.length != 0) reportDefn.setReportParameterNameValues(params);
        
        return reportDefn;
    }

    /**
     * Returns sample XML for the report's data model. The path is converted, and the servlet
     * report supplies the data-model URL. The data model is then loaded whole from the catalog
     * service, and util.processSampleData writes the sample into a byte stream. A report without a
     * data-model URL fails, while a catalog read failure is only logged.
     */
    public byte[] generateReportSampleData(ServerSession sess, String reportAbsolutePath) 
            throws OperationFailedException, InvalidParametersException
    {
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) 
        {
            Logger.log("PublicReportServiceImpl::generateReportSampleData Failure: Due to Empty ReportAbsolutePath", Logger.STATEMENT);
            throw new InvalidParametersException("PublicReportServiceImpl::generateReportSampleData Failure: Due to Empty ReportAbsolutePath");    
        }
        
        reportAbsolutePath = util.convertReportAbsPath(reportAbsolutePath);
        
        oracle.xdo.servlet.Report servletReport = null;
        try{
            servletReport = ReportRepository.getReport(reportAbsolutePath);
        }catch(CreateException ce){
            Logger.log("PublicReportServiceImpl::generateReportSampleData for reportAbsolutePath ["+reportAbsolutePath+"] Failure", ce);
            throw new OperationFailedException("PublicReportServiceImpl::generateReportSampleData for reportAbsolutePath ["+reportAbsolutePath+"] Failure: Due to " + ce);
        }
        long startTime = System.currentTimeMillis();
        Logger.log("PublicReportServiceImpl: get sample data for report called...", Logger.STATEMENT);
        APIRequest request = new APIRequest();
        request.setReportAbsPath(reportAbsolutePath);
        request.setAttribute("_xf", "xml");
        ByteArrayOutputStream baos = null;
        oracle.xdo.servlet.ReportContext ctx = servletReport.getReportContext();
        String dataModelURL = null;       
    
        // The data-model URL comes from the report context and is converted the same way as report
        // paths before the catalog lookup.
        dataModelURL = ctx.getDataModelURL();
        Logger.log("PublicReportServiceImpl::generateReportSampleData dataModelURL = "+dataModelURL, Logger.STATEMENT);
        
        if (dataModelURL == null) {
            throw new OperationFailedException("PublicReportServiceImpl::generateReportSampleData Failure: Couldn't get DataModelURL for Report ["+reportAbsolutePath+"]");
        }
        
        dataModelURL = util.convertReportAbsPath(dataModelURL);
        
        oracle.xdo.servlet.resources.catalog.CatalogService service = 
            GlobalContext.getCatalogService();
        
        oracle.xdo.servlet.resources.catalog.DataModel model = null;
        try {
            model = (oracle.xdo.servlet.resources.catalog.DataModel)service.get(dataModelURL, Load.Entire);
        } catch (IOException e) {         
                 // Logged without rethrowing, so model stays null and is passed on as null.
                 Logger.log("PublicReportServiceImpl::generateReportSampleData for reportAbsolutePath ["+reportAbsolutePath+"] Failure: due to "+e, Logger.EXCEPTION);
        }
        baos = util.processSampleData(model);
        
        // close the output stream before returning its bytes
        IOUtil.closeOutputStream(baos);
        
        long endTime = System.currentTimeMillis();
        Logger.log("SampleData generation time is: "+XMLUtil.getFormattedTime(startTime, endTime), Logger.STATEMENT);        
        // ByteArrayOutputStream keeps its contents after close, so toByteArray still returns them.
        // A null stream from processSampleData gives a null result.
        return (baos != null)? baos.toByteArray() : null;
    }    
    /**
     * Returns the XML schema for the report's data model. The data-model URL is found and loaded
     * as in generateReportSampleData. A DataProcessor then reads the model's stream and writes the
     * schema into an in-memory buffer. Processing failures, and failures while closing the
     * streams, are rethrown as OperationFailedException.
     */
    public byte[] generateXDOSchema(ServerSession sess, String reportAbsolutePath, String locale) throws OperationFailedException, InvalidParametersException {
       
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) 
        {
            Logger.log("PublicReportServiceImpl::generateXDOSchema Failure: Due to Empty ReportAbsolutePath", Logger.STATEMENT);
            throw new InvalidParametersException("PublicReportServiceImpl::generateXDOSchema Failure: Due to Empty ReportAbsolutePath");    
        }
        
        reportAbsolutePath = util.convertReportAbsPath(reportAbsolutePath);
        
        oracle.xdo.servlet.Report servletReport = null;
        try{
            servletReport = ReportRepository.getReport(reportAbsolutePath);
        }catch(CreateException ce){
            Logger.log("PublicReportServiceImpl::generateXDOSchema Failure", ce);
            throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Due to " + ce);
        }
        oracle.xdo.servlet.ReportContext ctx = servletReport.getReportContext();
        String dataModelURL = null;       
    
        dataModelURL = ctx.getDataModelURL();
        Logger.log("PublicReportServiceImpl::generateXDOSchem dataModelURL = "+dataModelURL, Logger.STATEMENT);
        
        if (dataModelURL == null) {
            throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Couldn't get DataModelURL for Report ["+reportAbsolutePath+"]");
        }
        
        dataModelURL = util.convertReportAbsPath(dataModelURL);
        
        oracle.xdo.servlet.resources.catalog.CatalogService service = 
            GlobalContext.getCatalogService();
        
        oracle.xdo.servlet.resources.catalog.DataModel model = null;
        try {
            model = (oracle.xdo.servlet.resources.catalog.DataModel)service.get(dataModelURL, Load.Entire);
        } catch (IOException e) {         
                Logger.log(e, Logger.EXCEPTION);
        }

        oracle.xdo.dataengine.DataProcessor dp = null;
        dp = new oracle.xdo.dataengine.DataProcessor();

        InputStream dataModelIS = null;
        dataModelIS = model.getInputStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
          // Input and output are set on the DataProcessor before writeXMLSchema runs.
          dp.setDataModel(dataModelIS);
          dp.setOutput(baos);
          dp.writeXMLSchema(3);
        } catch (oracle.xdo.XDOException xdoe)  {
           Logger.log("PublicReportServiceImpl::generateXDOSchema Failure", xdoe);
           throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Due to "+ xdoe);
        } catch (Exception ge) {
            Logger.log("PublicReportServiceImpl::generateXDOSchema Failure", ge);
            throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Due to " + ge);
        } finally {
            // Both streams are closed before the bytes are taken. Closing a ByteArrayOutputStream
            // does not discard its buffer.
            try {
                if (dataModelIS != null) dataModelIS.close();
                if (baos != null) baos.close();
            } catch (IOException fioe) {
                Logger.log("PublicReportServiceImpl::generateXDOSchema Failure", fioe);
                throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Due to " + fioe);
            }
        }
        return (baos!=null)?baos.toByteArray():null;
    }
    
    /**
     * Returns the raw content of one template of a report, in the given locale when one is
     * supplied. The path is used as given, without conversion or emptiness checks. A null content
     * stream from the report yields null, and read failures become OperationFailedException.
     */
    public byte[] generateTemplateData(ServerSession sess,
        String reportAbsolutePath, String templateID, String locale) throws AccessDeniedException,
        OperationFailedException, InvalidParametersException
    {
        Report report = null;
        try {
            report = sess.getReport(reportAbsolutePath);
        }catch (ReportException re) { 
               Logger.log("PublicReportService::generateTemplateData Failure" , re);
               throw new OperationFailedException("PublicReportService::generateTemplateData Failure: Due to " + re);
        }
        Locale loc = null;
        byte[] retBytes = null;
        // The locale text becomes a Locale only when non-empty; otherwise the template is fetched
        // with a null locale.
        if (locale != null && !locale.isEmpty()) {
            loc = ResourceServiceUtil.toLocale(locale);                     
        }
        InputStream is = report.getTemplateContent(templateID, loc);
        if (is != null) {
            try {
                // A read failure is printed and rethrown as OperationFailedException.
                retBytes = inputStreamToBytes(is);
            }
            catch (java.io.IOException ioe) {
                ioe.printStackTrace();
                throw new OperationFailedException(ioe);
            } finally {
                    IOUtil.closeInputStream(is);
            }
        }
        return retBytes;
    }
    
    /**
     * Describes a report's parameters for a specific request. It follows the parameter part of
     * generateReportDefinition, but first runs transformReportRequest. As a result, attributes,
     * dynamic data source settings and the caller's parameter values are in the request used to
     * compute available values and resolve parameters. Returns null when the report has no
     * parameters.
     */
    public ParamNameValues generateReportParametersDefinition(ServerSession sess, ReportRequest bipReportRequest) throws OperationFailedException, InvalidParametersException {

        Logger.log("PublicReportService::generateReportParametersDefinition BEGIN", Logger.STATEMENT);
        String reportAbsPath = bipReportRequest.getReportAbsolutePath();        
        
        if (reportAbsPath == null || reportAbsPath.equals("")) 
        {
            Logger.log("PublicReportService::generateReportParametersDefinition failed: due to EMPTY Report Absolute Path", Logger.ERROR);
            throw new InvalidParametersException("PublicReportService::generateReportParametersDefinition failed: due to EMPTY Report Absolute Path");
        }
        
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);
        
        Logger.log("ReportAbsPath = " + reportAbsPath, Logger.STATEMENT);

        Report report = null;
        try {
            report = sess.getReport(reportAbsPath);
        }catch (ReportException re) { 
        	Logger.log(re);
        	throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to " + re);
        }        

        oracle.xdo.servlet.Report servletReport = null;
        try{
            servletReport = ReportRepository.getReport(reportAbsPath);
        }catch(CreateException ce){
            Logger.log("PublicReportService::generateReportParametersDefinition Failure", ce);
            throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to " + ce);
        }
        
        // transformReportRequest also registers template parameters on the report context when the
        // request flags any, so they are in place before the servlet report resolves its
        // parameters.
        oracle.xdo.server.ReportRequest reportRequest = transformReportRequest(sess, bipReportRequest, report, servletReport);
               
        oracle.xdo.servlet.ReportRequest servletRequest = (oracle.xdo.servlet.ReportRequest)reportRequest;

        oracle.xdo.server.ParameterDefinition[] pd = report.getParameterDefinitions();
        ParamNameValue[] params = null;
        
        try {
            if (pd != null) {
                if (pd.length > 0) params = new ParamNameValue[pd.length];

                for (int i = 0; i < pd.length; i++) {
                    params[i] = new ParamNameValue();
                    params[i].setName(pd[i].getName());
                    params[i].setMultiValuesAllowed(pd[i].isMultiValued());
                    try {
                        // Available values are computed against the transformed request rather
                        // than with no request.
                        params[i].setValues(pd[i].getAvailableValues(reportRequest));
                    } catch (ServerException se) {
                        Logger.log(se);
                        throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to getAvailableValues for Parameter [" +
                                                    pd[i].getName() + "], " + se);
                    }
                }
            }
        } finally {
            //Close JDBC Connection for JDBC data source reports if any
            ConnectionMap.releaseConnections(DataSourceConnections.get());
        }

        
        oracle.xdo.servlet.ReportContext ctx = servletReport.getReportContext();

        oracle.xdo.servlet.ParameterDefinition[] parameters = ctx.getParameterDefinitions();
        if (parameters != null && params != null && params.length != 0) {
            for (int i = 0; i < parameters.length; i++) {
                if (i >= params.length) break;
                if (parameters[i] instanceof oracle.xdo.servlet.TextInputParameterDefinition) {
                    params[i].setUIType("Text");
                    params[i].setRefreshParamOnChange(parameters[i].isSubmitOnChange());
                    params[i].setFieldSize(((oracle.xdo.servlet.TextInputParameterDefinition)parameters[i]).getSize()+"");
                } else if (parameters[i] instanceof oracle.xdo.servlet.SelectParameterDefinition) {
                    params[i].setUIType("Menu");
                    params[i].setRefreshParamOnChange(parameters[i].isSubmitOnChange());
                    params[i].setUseNullForAll(((oracle.xdo.servlet.SelectParameterDefinition)parameters[i]).useNullForAll());
                    params[i].setMultiValuesAllowed(((oracle.xdo.servlet.SelectParameterDefinition)parameters[i]).isMultiple());
                } else if (parameters[i] instanceof oracle.xdo.servlet.DateParameterDefinition) {
                    params[i].setUIType("Date");
                    params[i].setDateFormatString(((oracle.xdo.servlet.DateParameterDefinition)parameters[i]).getSize()+"");
                    params[i].setDateFormatString(((oracle.xdo.servlet.DateParameterDefinition)parameters[i]).getDateStyle());
                    params[i].setDateFrom(((oracle.xdo.servlet.DateParameterDefinition)parameters[i]).getMinValue());
                    params[i].setDateTo(((oracle.xdo.servlet.DateParameterDefinition)parameters[i]).getMaxValue());
                } else if (parameters[i] instanceof oracle.xdo.servlet.SearchLovParameterDefinition) {
                    params[i].setUIType("Search");
                } else if (parameters[i] instanceof oracle.xdo.servlet.HiddenParameterDefinition) {
                    params[i].setUIType("Hidden");
                }
            }
        }

        oracle.xdo.servlet.Parameter[] pms = null;
        try {
            pms = servletReport.getParameters(servletRequest);
        }catch (oracle.xdo.servlet.ReportException re) { 
                Logger.log("PublicReportService::generateReportParametersDefinition Failure" , re);
                throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to " + re);
        } finally {
            //Close JDBC Connection for JDBC data source reports if any
            ConnectionMap.releaseConnections(DataSourceConnections.get());
        }        
        if (pms != null && params != null && params.length != 0) {
            for (int i = 0 ; i < pms.length; i++) {
                if (i >= params.length) break;
                params[i].setDataType(pms[i].getDataType());
                params[i].setDefaultValue(pms[i].getDefaultValue());
                if (pms[i].isSelect()) {
                    oracle.xdo.servlet.SelectParameter sp = (oracle.xdo.servlet.SelectParameter) pms[i];
                    String pPrompt = sp.getPrompt();
                    boolean hasAll = sp.hasAll();
                    params[i].setLabel(pPrompt);
                    params[i].setSelectAll(hasAll);
                    params[i].setLovLabels(sp.getLabels());
                } else if (pms[i].isInput()) {
                    oracle.xdo.servlet.TextInputParameter tip = (oracle.xdo.servlet.TextInputParameter)pms[i];
                    String pPrompt = tip.getPrompt();
                    params[i].setLabel(pPrompt);
                } else if (pms[i] instanceof oracle.xdo.servlet.DateParameter) {
                    oracle.xdo.servlet.DateParameter dp = (oracle.xdo.servlet.DateParameter)pms[i];
                    String pPrompt = dp.getPrompt();
                    params[i].setLabel(pPrompt);
                } else if (pms[i] instanceof oracle.xdo.servlet.SearchLovParameter) {
                    oracle.xdo.servlet.SearchLovParameter sp = (oracle.xdo.servlet.SearchLovParameter) pms[i];
                    String pPrompt = sp.getPrompt();
                    params[i].setLabel(pPrompt);
                    params[i].setLovLabels(sp.getLabels());
                }
            }
        }
        
        // Returns null rather than an empty wrapper when no parameters were found.
        ParamNameValues paramRets = null;
        if (params != null && params.length > 0) {
            paramRets = new ParamNameValues();   
            paramRets.setListOfParamNameValues(params);
        }
        return paramRets;
    }
    
    /**
     * Lists the parameters declared in a report template, in their original order, each with
     * default value, data type and list of values. With no template ID, the report's default
     * template is used; with neither, the result is null. The template is read with no locale, and
     * any parse failure becomes OperationFailedException.
     */
    public ParamNameValue[] generateTemplateParametersDefinition(ServerSession sess, String reportAbsPath, String templateId) throws OperationFailedException, InvalidParametersException {
        Logger.log("PublicReportService::generateTemplateParametersDefinition BEGIN", Logger.STATEMENT);

        if (reportAbsPath == null || reportAbsPath.equals("")) 
        {
            Logger.log("PublicReportService::generateTemplateParametersDefinition failed: due to EMPTY Report Absolute Path", Logger.ERROR);
            throw new InvalidParametersException("PublicReportService::generateTemplateParametersDefinition failed: due to EMPTY Report Absolute Path");
        }
        
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);   

        Report report = null;
        try {
            report = sess.getReport(reportAbsPath);
        }catch (ReportException re) { 
            Logger.log(re);
            throw new OperationFailedException("PublicReportService::generateTemplateParametersDefinition Failure: Due to " + re);
        }
        
        ParamNameValue[] retParams = null;
        if (templateId == null || templateId.equals(""))
        {
            templateId = report.getDefaultTemplateId();
        }
        if (templateId != null && !templateId.equals(""))
        {
            InputStream is = report.getTemplateContent(templateId, null);
            RTFProcessor p = new RTFProcessor(is);
            try {
                // The ordered vector fixes the output order, while the hash tables supply the
                // default value, type and list for each name.
                Vector template_params_in_order = p.getUserParametersInOriginalOrder();
                Hashtable template_params = p.getUserParameters();
                Hashtable paramType = p.getUserParameterType();
                Hashtable paramLOV = p.getUserParameterLOV();
        
                String paramName = null;
                if (template_params_in_order != null && !template_params_in_order.isEmpty())
                {
                    // Sized from the default-value table and filled by position in the ordered
                    // vector.
                    retParams = new ParamNameValue[template_params.size()];
                    int i = 0;                    
                    String defaultVal = null;
                    for (i = 0; i <template_params_in_order.size(); i++) {
                        paramName = (String)template_params_in_order.get(i);
                        retParams[i] = new ParamNameValue();
                        retParams[i].setName(paramName);
                        retParams[i].setTemplateParam(true);                    
                        defaultVal = null;
                        if (template_params.containsKey(paramName)) {                          
                            defaultVal = (String)template_params.get(paramName);
                            // Blank defaults are reported as null.
                            retParams[i].setDefaultValue((defaultVal != null && !defaultVal.equals(""))? defaultVal : null);
                        }
                        if (paramType.containsKey(paramName)) {                          
                            String type = (String)paramType.get(paramName);
                            retParams[i].setDataType(type);
                        }                            
                        if (paramLOV.containsKey(paramName)) {
                            String[] lov = (String[])paramLOV.get(paramName);
                            retParams[i].setValues(lov);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log("PublicReportServiceImpl::generateTemplateParametersDefinition failure: due to " + e, e);
                throw new OperationFailedException("PublicReportService::generateTemplateParametersDefinition Failure: Due to " + e);
            }
            finally {
                IOUtil.closeInputStream(is);
            }
        }
        return retParams;
    }
    
    /**
     * Lists the items in a folder as ItemData entries with names, paths, dates, owner and a type
     * label. Returns null when the folder has no items.
     */
    public CatalogContents generateListOfItems(ServerSession sess, String folderAbsPath)
    throws OperationFailedException, InvalidParametersException
    {
        // an empty path or $HOME is passed on as is; any other folder has to exist
        if (folderAbsPath != null && !folderAbsPath.equals("") && !folderAbsPath.equalsIgnoreCase("$HOME")
                && !sess.exists(folderAbsPath)) {
            Logger.log("PublicReportService::generateListOfItems Failure: Due to Folder Path [" + folderAbsPath 
                                       + "] doesn't exist!",Logger.ERROR);
            throw new InvalidParametersException("PublicReportService::generateListOfItems Failure: Due to Folder Path [" + folderAbsPath 
                                       + "] doesn't exist!");        
        }
        Item[] children = sess.listFolderChildren(folderAbsPath);      
        ItemData[] itemDts = null;

        // itemDts stays null for an empty folder; the loop then does nothing and null is returned.
        if (children.length > 0) {
            itemDts = new ItemData[children.length];
        }
        
        for (int i = 0; i < children.length; i++) {                
            itemDts[i] = new ItemData();
            itemDts[i].setDisplayName(children[i].getDisplayName());
            itemDts[i].setAbsolutePath(children[i].getAbsolutePath());
            // Creation and modification times are wrapped in Date objects, which take milliseconds
            // since the epoch.
            itemDts[i].setCreationDate(new Date(children[i].getCreationDate()));
            itemDts[i].setLastModified(new Date(children[i].lastModified()));
            itemDts[i].setParentAbsolutePath(children[i].getParentPath());
            itemDts[i].setFileName(children[i].getFileName());
            itemDts[i].setLastModifier(children[i].getLastModifier());
            itemDts[i].setOwner(children[i].getOwner());
            // Numeric item types map to labels: 1 Folder, 2 Report, 7 DataModel, 50 StyleLayout,
            // 51 SubLayout. Any other code becomes "Unknown".
            switch (children[i].getType())
            {
                case 1 :
                    itemDts[i].setType("Folder");
                    break;
                case 2 :
                    itemDts[i].setType("Report");
                    break;
                case 7 :
                    itemDts[i].setType("DataModel");
                    break;
                case 50 :
                    itemDts[i].setType("StyleLayout");
                    break;
                case 51 :
                    itemDts[i].setType("SubLayout");
                    break;
                default :
                    itemDts[i].setType("Unknown");
            }                
        }
        CatalogContents cats = null;
        if (itemDts != null && itemDts.length > 0)
        {
            cats = new CatalogContents();
            cats.setCatalogContents(itemDts);
        }
        return cats;
    }
    /**
     * Reports the names of the configured servers for each delivery channel, as exposed by the
     * delivery service, so a client can choose targets for deliveryDocument.
     */
    public DeliveryServiceDefinition generateDeliveryServiceDefinition() {
    	
        DeliveryService sDeliveryService = util.getDeliveryService();
        DeliveryServiceDefinition deliveryDefns = new DeliveryServiceDefinition();
        deliveryDefns.setDefaultServerNames(sDeliveryService.getDefaultServerNames());
        deliveryDefns.setEMailServerNames(sDeliveryService.getEmailServerNames());
        deliveryDefns.setFaxServerNames(sDeliveryService.getFaxServerNames());
        deliveryDefns.setFTPServerNames(sDeliveryService.getFTPServerNames());
        deliveryDefns.setHTTPServerNames(sDeliveryService.getHTTPServerNames());
        deliveryDefns.setPrinterNames(sDeliveryService.getPrinterNames());
        deliveryDefns.setSFTPServerNames(sDeliveryService.getSFTPServerNames());
        deliveryDefns.setWebDAVServerNames(sDeliveryService.getWebDAVServerNames());
        return deliveryDefns;
    }
        
    /**
     * Sends one document to every delivery option in the request and returns a text report with
     * one line per option. The document comes from inline bytes, or else from a named data file.
     * Channels are handled in a fixed order: email, fax, FTP, local, printer, WebDAV. A failure of
     * one option is recorded as a Failed line and does not stop the others; only stream problems
     * abort the call.
     */
    public String deliveryDocument(DeliveryRequest deliveryRequest) throws OperationFailedException, InvalidParametersException
    {
        if (deliveryRequest == null)
        {
            Logger.log("PublicReportService::deliveryDocument Failure: DeliveryRequest is EMPTY",Logger.ERROR);
            throw new InvalidParametersException("PublicReportService::deliveryDocument Failure: DeliveryRequest is EMPTY");        
        }
        
        byte[] docData = deliveryRequest.getDocumentData();
        String reportDataFile = null;
        boolean isTemporaryDataSource = false;
        BIPDataSource dataSource = deliveryRequest.getDynamicDataSource();
        if (dataSource != null && dataSource.getFileDataSource() != null) {
            if (dataSource.getFileDataSource().getDynamicDataSourcePath() != null && !dataSource.getFileDataSource().getDynamicDataSourcePath().equals("")) {
                reportDataFile = dataSource.getFileDataSource().getDynamicDataSourcePath();
            }
            isTemporaryDataSource = dataSource.getFileDataSource().isTemporaryDataSource();
        }
        InputStream is = null;
        // Inline bytes take precedence. A data file is read only when no bytes were sent: from
        // TemporaryStorage when flagged temporary, otherwise from the temporary directory.
        if (docData == null || docData.length == 0) {
            if (reportDataFile != null && !reportDataFile.equals("")) {
                if(isTemporaryDataSource){
                    is = TemporaryStorage.getInputStream(reportDataFile);
                }else{
                    try {
                        is = new FileInputStream(TemporaryStorage.inTempDirectory(reportDataFile));
                    } catch (FileNotFoundException fne) {
                        Logger.log(fne,Logger.ERROR);
                        throw new OperationFailedException(fne);
                    }
                }
            }
        }else{            
            is = new ByteArrayInputStream(docData);            
        }
        
        // With no content at all, the call returns a status string with code -1 instead of
        // throwing.
        if(is == null){
            return "Delivery Service Status: Not Delivered - Empty Content. StatusCode=-1";
        }
        // The stream must support mark and reset so it can be rewound after each channel. A
        // ByteArrayInputStream already supports both; any other stream is wrapped in a
        // BufferedInputStream, marked at its start with no practical read limit.
        if(!is.markSupported()){
            is = new BufferedInputStream(is);
            is.mark(Integer.MAX_VALUE);
        }
        
        DeliveryService sDeliveryService = util.getDeliveryService();
 
        StringBuffer retStatus = new StringBuffer();
        DeliveryStatus status = null;

        /**
         * deliver only when any one of the following delivery method is specified
         */
        if(deliveryRequest.getDeliveryChannels() != null){
            /**
             * Deliver to EMail
             */
            EMailDeliveryOption emailOptions[] = deliveryRequest.getDeliveryChannels().getEmailOptions();
            if (emailOptions != null && emailOptions.length > 0) {
                //filename is passed in as reportDataFile
                if (reportDataFile == null) {
                    reportDataFile = "reportData";
                }
                EMailDeliveryOption emailOption = null;

                // Each non-null option is sent with its own addresses, subject, body and server,
                // and null options are skipped. A DeliveryException is logged and becomes a Failed
                // line carrying its message.
                for (int i = 0; i < emailOptions.length; i++) {
                    emailOption = emailOptions[i];
                    if (emailOption != null) {
                        try {
                            status =
                sDeliveryService.deliverToEmail(is, reportDataFile, deliveryRequest.getContentType(),
                                                           emailOption.getEmailFrom(),
                                                           emailOption.getEmailTo(), emailOption.getEmailCC(),
                                                           emailOption.getEmailBCC(),
                                                           emailOption.getEmailReplyTo(),
                                                           emailOption.getEmailSubject(),
                                                           emailOption.getEmailBody(),
                                                           emailOption.getEmailServerName(), null);  
                            // Each successful option adds a line with the channel, its index in
                            // the option array, the status message and the status code.
                            retStatus.append("EMail Delivery [" + i + "] Status : " +
                                                                              status.getMessage() + ", Code=" +
                                             status.getStatus() + "\n");
                        } catch(DeliveryException de) {
                            Logger.log(de,Logger.ERROR);
                            retStatus.append("EMail Delivery [" + i + "] Status: Failed. Due to " + de.getMessage() +"\n");
                        }
                    }
                }
                try {
                    // After all options of a channel, the stream is rewound to its mark so the
                    // next channel reads the document from the start. A failed reset aborts the
                    // whole call.
                    is.reset();
                }catch(IOException ioe) {
                    throw new OperationFailedException(ioe);
                }    
            }
            /**
             * Deliver to FAX
             */
            FaxDeliveryOption faxOptions[] = deliveryRequest.getDeliveryChannels().getFaxOptions();
            if (faxOptions != null && faxOptions.length > 0) {
                    FaxDeliveryOption faxOption = null;

                for (int i = 0; i < faxOptions.length; i++) {
                    faxOption = faxOptions[i];
                    if (faxOption != null) {
                        try {
                            // Fax sends to the option's number through its named fax server.
                            status = sDeliveryService.deliverToFax(is, deliveryRequest.getContentType(),
                                                               faxOption.getFaxNumber(),
                                                               faxOption.getFaxServer(), null);
                            retStatus.append("Fax Delivery [" + i + "] Status: " +
                                                 status.getMessage() + ", Code=" + status.getStatus()+"\n");
                        }catch(DeliveryException de) {
                            Logger.log(de,Logger.ERROR);
                            retStatus.append("Fax Delivery [" + i + "] Status: Failed. Due to " + de.getMessage() +"\n");
                        }
                    }
                }
                try {
                    is.reset();
                }catch(IOException ioe) {
                    throw new OperationFailedException(ioe);
                }
                
            }
            /**
             * Deliver to FTP
                */
            FTPDeliveryOption ftpOptions[] = deliveryRequest.getDeliveryChannels().getFtpOptions();
                if (ftpOptions != null && ftpOptions.length > 0) {
                FTPDeliveryOption ftpOption = null;

                for (int i = 0; i < ftpOptions.length; i++) {
                    ftpOption = ftpOptions[i];
                    if (ftpOption != null) {
                        try {
                            // Host and port come from the configured FTP server's properties. An
                            // empty host falls back to the server name itself, and a missing or
                            // non-positive port falls back to 21.
                            Hashtable ftpProps = DeliveryConfigReader.getServerProperties(ftpOption.getFtpServerName(), "ftp");
                            String pHost = (String) ftpProps.get("HOST:String");
                            if (pHost == null || pHost.equals("")) {
                                                pHost = ftpOption.getFtpServerName();
                                            }
                            int pPort = 0;
                            Integer iPort = null;
                            String port = (String) ftpProps.get("PORT:Integer");
                            if (port != null && !port.equals("")) {
                                                iPort = new Integer(port);
                                            }
                            if ( iPort != null && iPort.intValue() > 0) {
                                pPort = (int) iPort;
                            } else {
                                pPort = 21;
                            }
                            // The remote file path is split into directory and name. For example,
                            // "/out/a.pdf" gives directory "/out" and file "a.pdf".
                            java.io.File f = new java.io.File(ftpOption.getRemoteFile());
                            Logger.log("FTPDeliveryOption #" + i + "-[" + ftpOption.getFtpServerName() + "], host =[" + pHost + "], port =[" +
                                        pPort + "], remote Dir =[" + f.getParent() +"], file = [" + f.getName() + "]", Logger.STATEMENT);
                            status =  sDeliveryService.deliverToFTP(is, deliveryRequest.getContentType(), ftpOption.getFtpServerName(),
                                                                pHost, pPort, f.getParent(), f.getName(), ftpOption.getFtpUserName(),
                                                                ftpOption.getFtpUserPassword(), null);

                            retStatus.append("FTP Delivery [" + i + "] Status: " +
                                                 status.getMessage() + ", Code=" + status.getStatus() +"\n");
                        } catch (DeliveryException de) {
                            Logger.log(de,Logger.ERROR);
                            retStatus.append("FTP Delivery [" + i + "] Status: Failed. Due to " + de.getMessage() +"\n");
                        }
                    }
                }
                try {
                    is.reset();
                }catch(IOException ioe) {
                    throw new OperationFailedException(ioe);
                }
            }
            /**
             * Deliver to Local
             */
            LocalDeliveryOption localOptions[] = deliveryRequest.getDeliveryChannels().getLocalOptions();
                if (localOptions != null && localOptions.length > 0) {
                    LocalDeliveryOption localOption = null;

                for (int i = 0; i < localOptions.length; i++) {
                    localOption = localOptions[i];
                    if (localOption != null) {
                        try {
                            // Local delivery writes the document to the option's destination.
                            status = sDeliveryService.deliverToLocal(is, localOption.getDestination(), null);

                            retStatus.append("Local Delivery [" + i + "] Status: " +
                                                 status.getMessage() + ", Code=" + status.getStatus()+"\n");
                        } catch (DeliveryException de) {
                            Logger.log(de,Logger.ERROR);
                            retStatus.append("Local Delivery [" + i + "] Status: Failed. Due to " + de.getMessage() +"\n");
                        }
                    }
                }
                try {
                    is.reset();
                }catch(IOException ioe) {
                    throw new OperationFailedException(ioe);
                }
            }
            /**
             * Deliver to Printer
             */
            PrintDeliveryOption printOptions[] = deliveryRequest.getDeliveryChannels().getPrintOptions();
                if (printOptions != null && printOptions.length > 0) {
                PrintDeliveryOption printOption = null;

                for (int i = 0; i < printOptions.length; i++) {
                    printOption = printOptions[i];
                    if (printOption != null) {
                        try {                    
                        // Only non-empty print settings become properties, each under a key that
                        // names its type. For example, copies "2" becomes COPIES:Integer=2.
                        java.util.Properties pProps = new java.util.Properties();
                        if (printOption.getPrintNumberOfCopy() != null && !printOption.getPrintNumberOfCopy().equals("")) {
                                pProps.setProperty("COPIES:Integer", printOption.getPrintNumberOfCopy());
                            }
                            if (printOption.getPrintRange() != null && !printOption.getPrintRange().equals("")) {
                                pProps.setProperty("PAGE_RANGES:String", printOption.getPrintRange());
                            }
                            if (printOption.getPrintSide() != null && !printOption.getPrintSide().equals("")) {
                                pProps.setProperty("SIDES:String", printOption.getPrintSide());
                            }
                            if (printOption.getPrintTray() != null && !printOption.getPrintTray().equals("")) {
                                pProps.setProperty("MEDIA:String", printOption.getPrintTray());
                            }
                            if (printOption.getPrintOrientation() != null && !printOption.getPrintOrientation().equals("")) {
                                pProps.setProperty("ORIENTATIONS:Integer", printOption.getPrintOrientation());
                        }      
                        status = sDeliveryService.deliverToPrinter(is, deliveryRequest.getContentType(), printOption.getPrinterName(), pProps);
                            retStatus.append("Printer Delivery [" + i + "] Status: " +
                                                 status.getMessage() + ", Code=" + status.getStatus()+"\n");
                        } catch (DeliveryException de) {
                            Logger.log(de,Logger.ERROR);
                            retStatus.append("Printer Delivery [" + i + "] Status: Failed. Due to " + de.getMessage() +"\n");
                        }
                    }
                }
                try {
                    is.reset();
                }catch(IOException ioe) {
                    throw new OperationFailedException(ioe);
                }
            }
            /**
             * Deliver to WebDAV
             */
            WebDAVDeliveryOption webDAVOptions[] = deliveryRequest.getDeliveryChannels().getWebDAVOptions();
            if(webDAVOptions != null && webDAVOptions.length > 0){
                WebDAVDeliveryOption webDAVOption = null;
                
                for(int i=0; i < webDAVOptions.length; i++){
                    webDAVOption = webDAVOptions[i];

                    if(webDAVOption != null){
                        try{
                            // Uses the same host and port rules as FTP, but with port 80 as the
                            // fallback and the remote path split the same way.
                            Hashtable webDavProps = DeliveryConfigReader.getServerProperties(webDAVOption.getServer(), "webdav");
                            String pHost = (String) webDavProps.get("HOST:String");
                            if ( pHost == null || pHost.equals("") ) {
                                pHost = webDAVOption.getServer();
                            }
                            int pPort = 0;
                            Integer iPort = null;
                            String port = (String)webDavProps.get("PORT:Integer");
                            if (port != null && !port.equals("")) {
                                iPort = Integer.valueOf(port);
                            }
                            if ( iPort != null && iPort.intValue() > 0 ) {
                                pPort = iPort.intValue();
                            } else {
                                pPort = 80;
                            }

                            java.io.File f = new java.io.File(webDAVOption.getRemoteFilePath());
                            Logger.log("WebDAVOption #" + i + "-["+ webDAVOption.getServer() +"], host =["+ pHost +"], port =["+pPort+"], remote Dir =["+ f.getParent() +"], file = ["+f.getName()+"]", Logger.STATEMENT);
                            status = sDeliveryService.deliverToWebDAV(is, deliveryRequest.getContentType(),
                                                                      webDAVOption.getServer(),
                                                                      pHost,
                                                                      pPort,
                                                                      f.getParent(),
                                                                      f.getName(),
                                                                      webDAVOption.getUserName(),
                                                                      webDAVOption.getPassword(),
                                                                      null);
                            
                            retStatus.append("WebDAV Delivery [" + i + "] Status: "+status.getMessage()+", Code="+status.getStatus()+"\n");
        }                               
                        catch(DeliveryException de){
                    Logger.log(de,Logger.ERROR);
                            retStatus.append("WebDAV Delivery [" + i + "] Status: Failed. Due to " + de.getMessage() +"\n");                
                        }
                    }
                }                
                try {
                    is.reset();
                }catch(IOException ioe) {
                    throw new OperationFailedException(ioe);
                }                
            }
        }
        //Close the document input stream
        IOUtil.closeInputStream(is);
        
        // Returns the accumulated lines, or an empty string when the request named no channels.
        return (retStatus!=null)?retStatus.toString():"";
    }

    /**
     * Reports whether the session's user may open a report. A path that does not exist is an error
     * rather than false. Any failure from getReport, checked or not, yields false, and success
     * yields true.
     */
    public boolean hasReportAccess(ServerSession sess, String reportAbsolutePath) throws InvalidParametersException {
        if (!sess.exists(reportAbsolutePath)) {
            throw new InvalidParametersException("PublicReportService::hasReportAccess failure: due to non-existing report [" + reportAbsolutePath + "]");
        } else {
            try {
                sess.getReport(reportAbsolutePath);    
            } catch (ReportException re) {
                Logger.log("PublicReportService::hasReportAccess Returns: user[" + GlobalUser.get() 
                                                        + "] has no access to run report[" + reportAbsolutePath + "] due to " + re.getStackTrace(), Logger.STATEMENT);
                return false;
            } catch(Exception ge) {
                Logger.log("PublicReportService::hasReportAccess Returns: user[" + GlobalUser.get() 
                                        + "] has no access to run report[" + reportAbsolutePath + "] due to " + ge.getStackTrace(), Logger.STATEMENT);
                return false;
            }
        }
        return true;
    }

    /**
     * Reads a stream to its end in 256-byte blocks and returns the bytes. The input stream is
     * closed here, so callers must not read it afterwards.
     */
    public byte[] inputStreamToBytes(InputStream in) throws java.io.IOException {
    
        ByteArrayOutputStream out = new ByteArrayOutputStream(256);
        byte[] b = new byte[256];
        int len = 0;
    
        while ((len = in.read(b)) != -1)
            out.write(b, 0, len);
    
        out.flush();
        in.close();
        out.close();
        return out.toByteArray();
    }

    /**
     * Creates a report in the given folder with an optional template and XLIFF translation. Names
     * and folder segments are checked, and any uploaded content is scanned, before anything is
     * written. The report is committed twice. The first commit stores an empty definition so the
     * path exists. The second, after the template and XLIFF are stored, adds a "Default Template"
     * entry pointing at the uploaded file. Returns the report's absolute path.
     */
    public String executeCreateReport(String reportName, String folderAbsolutePathURL,    
    		String templateFileName, byte[] templateData,String XLIFFFileName, byte[] XLIFFData, boolean updateFlag, ServerSession sess) 
            throws InvalidParametersException, OperationFailedException {
        
        // The name is trimmed and a trailing ".xdo" removed before validation, so " Sales.xdo" and
        // "Sales" both name the report "Sales". Names longer than 50 characters are refused.
        reportName = reportName.trim();
        
        if (reportName == null || reportName.equals(""))
            throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to empty Report Name");
        
        reportName = (reportName.endsWith(".xdo")) ? reportName.substring(0, reportName.length() - 4) : reportName;
        if (!util.validateReportName(reportName)) 
            throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Report Name contains special characters for report [" +
                                                    reportName );
        if (reportName.length() > 50)
            throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Report Name exceeds maximum length of 50 chars for report [" +
                                                    reportName );
        if(templateData !=null && templateData.length > 0) {            
            String path = "report name: " +reportName+ ", folder abs path: " +folderAbsolutePathURL+ ", template filename: " +templateFileName;
            // Uploaded content is scanned by util. A message whose code type is not 1 rejects the
            // call; its log text and the context string are logged, and its message text is
            // returned in the exception.
            Message message = util.scan(templateData, path);
            if(message != null && message.getCodeType() != 1) {             
                Logger.log(this, message.getCode() +": " +message.getLogMessage(), Logger.EXCEPTION);
                Logger.log(this, path, Logger.EXCEPTION);
                throw new OperationFailedException(message.getCode() +": " +message.getMessage());  
            }
        }
        
        if(XLIFFData !=null && XLIFFData.length > 0) {
            String path = "report name: " +reportName+ ", folderAbsolutePathURL: " +folderAbsolutePathURL+ ", xliff filename: " +XLIFFFileName;
            Message message = util.scan(XLIFFData, path);
            if(message != null && message.getCodeType() != 1) {             
                Logger.log(this, message.getCode() +": " +message.getLogMessage(), Logger.EXCEPTION);
                Logger.log(this, path, Logger.EXCEPTION);
                throw new OperationFailedException(message.getCode() +": " +message.getMessage());  
            }
        }
        
        boolean bUploadTemplate = true;
        
        // without template data only the report definition is created
        if (templateData == null || templateData.length == 0) {
            bUploadTemplate = false;
        }else if(templateFileName == null || templateFileName.equals("")){
            templateFileName = reportName + ".rtf";
        }
        
        if (templateFileName != null && !templateFileName.equals(""))
        {
            if (!util.validateTemplateFileName(templateFileName)) {
                throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Template File type for Template [" +
                                                     templateFileName + "]");
            }
        }
        
        
        String new_folderAbsolutePath= "";
        
        // Rebuilds the folder path from its segments: blank segments are dropped, and each segment
        // is trimmed and limited to 50 characters. A leading "~" on the first segment is allowed
        // by checking only the rest of that segment, and the "~" itself stays in the path. For
        // example, "~u/Reports/" becomes "/~u/Reports", and an empty folder becomes "".
        String[] folderNms = folderAbsolutePathURL.split("/");
        String newFolderNm = null;
        
        for (int i = 0; i < folderNms.length; i++)
        {
            if (folderNms[i].trim().length() > 50)
            {
                throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Folder Name exceeds maximum length of 50 chars for folder [" +
                                                        folderNms[i] );
            }
            if (!folderNms[i].trim().equals(""))
            {
                if (new_folderAbsolutePath.equals("") && folderNms[i].startsWith("~")) {
                    Logger.log("The first Folder Name = "+folderNms[i], Logger.STATEMENT);
                    newFolderNm = folderNms[i].substring(1);
                } else {
                    newFolderNm = folderNms[i];
                }
                if (!util.validateReportName(newFolderNm.trim())) {
                    throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Folder Name contains special characters for folder [" +
                                                    folderNms[i]);
                }
                new_folderAbsolutePath += "/" + folderNms[i].trim();
            }
        }
        folderAbsolutePathURL = new_folderAbsolutePath;
        
        String reportAbsolutePath = null;
        
        // The report path is the folder plus "/", the name and ".xdo". For example, folder
        // "/~u/Reports" and name "Sales" give "/~u/Reports/Sales.xdo", and an empty folder gives
        // "/Sales.xdo".
        reportAbsolutePath = (folderAbsolutePathURL!=null && folderAbsolutePathURL.endsWith("/"))? folderAbsolutePathURL+reportName+".xdo"
                             : folderAbsolutePathURL + "/"+reportName+".xdo";
        
        if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
            throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to empty Report's Absolute Path");
        
        if (!reportAbsolutePath.startsWith("/"))
            reportAbsolutePath = "/" + reportAbsolutePath;
        
        // An existing report is an error unless updateFlag is set; in that case the commits below
        // go ahead on the existing path.
        if (!updateFlag && sess.exists(reportAbsolutePath)) { 
            Logger.log("PublicReportService::executeCreateReport Failure: Due to Report with Path [" + reportAbsolutePath 
                                                   + "] already exist!",Logger.ERROR);
            throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: Due to Report with Path [" + reportAbsolutePath 
                                                   + "] already exist!");
        }
        // The definition is created with no data model. executeCreateReportWithDataModel passes
        // its data-model URL here instead.
        oracle.xdo.server.ReportDefinition reportDefn = sess.createReportDefinition(null);
        if (reportDefn == null) {
            Logger.log("PublicReportService::executeCreateReport Failure: due to unable to create ReportDefinition",Logger.ERROR);
            throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report Definition for ReportAbsolutePath [" +
                                                  reportAbsolutePath + "]");
        }
        
        try {
            // Committed before the template upload, so the report already exists at its path when
            // the layout manager commits files to it. A failure in the later steps leaves this
            // committed report in place.
            sess.commitReport(reportAbsolutePath, reportDefn);        
        }catch (ServerException se) { 
            Logger.log("PublicReportService::executeCreateReport Failure: for creating new report with empty report definition as AbsolutePath["
                                 + reportAbsolutePath + "] due to " + se.getStackTrace(),Logger.ERROR);        
            throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report with empty report definition as AbsolutePath [" +
                                               reportAbsolutePath + "] due to " + se);
        }    
        if(!bUploadTemplate){ // no template to upload
            return reportAbsolutePath;
        }
        
        LayoutManager layout = sess.getLayoutManager();
        ByteArrayInputStream bais = null;
        ByteArrayInputStream bais_xliff = null;
        
        try {
            bais = new ByteArrayInputStream(templateData);
            layout.commitReportTemplate(reportAbsolutePath, templateFileName, bais);
            // An XLIFF without a file name fails here, after the template has already been stored.
            if(XLIFFData !=null && XLIFFData.length != 0) {
                if(XLIFFFileName == null || XLIFFFileName.equals("")) {
                    Logger.log(
                        "PublicReportServiceImpl::executeCreateReport failed: due to XLIFF file name is NULL",
                        Logger.EXCEPTION);
                    throw new OperationFailedException(
                        "PublicReportService::executeCreateReport Failure: Unable to upload XLIFF due to XLIFF filename is NULL for Report [" +
                        reportAbsolutePath + "]");
                }
                bais_xliff = new ByteArrayInputStream(XLIFFData);
                layout.commit(reportAbsolutePath, XLIFFFileName, bais_xliff);
            }
            
        }catch (ServerException se) { Logger.log(se,Logger.ERROR);
                                      throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Unable to create new template for Report [" 
                                          + reportAbsolutePath + "] Due to " + se);
        } finally {
                IOUtil.closeInputStream(bais);
                IOUtil.closeInputStream(bais_xliff);                
        }
        
        // The final definition names "Default Template" as its default and adds a layout of that
        // name whose URL is the uploaded file. Its type comes from the file extension's
        // ResourceType, or "rtf" when the extension is not recognized, and its formats are left
        // null.
        reportDefn.setDefaultTemplateName("Default Template");
        oracle.xdo.server.LayoutTemplate template = null;
        template = layout.createTemplate();
        template.setName("Default Template");
        template.setURL(templateFileName);
        
        String extension = ResourceServiceUtil.getExtension(templateFileName);
        ResourceType subType = ResourceType.getType(extension);
        if (subType != null) {
            template.setType(subType.toString());
        } else {
            template.setType("rtf");
        }
        
        template.setFormats((String[][])null);
        reportDefn.addLayoutTemplate(template);
        
        try {
            // The second commit stores the definition, now listing its template, at the same path.
            sess.commitReport(reportAbsolutePath, reportDefn);
        }catch (ServerException se) { 
            Logger.log("PublicReportService::executeCreateReport Failure: for creating new report as AbsolutePath["
                 + reportAbsolutePath + "] due to " + se.getStackTrace(), Logger.ERROR);        
           throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report as AbsolutePath [" 
                    + reportAbsolutePath + "] due to " + se);
        }    
        
        
        return reportAbsolutePath; 
    }
    
    /**
     * Creates a report the same way as executeCreateReport, with two differences. The definition
     * is created from dataModelURL. An XLIFF without a file name is stored as the report name plus
     * ".xlf" instead of failing.
     */
    public String executeCreateReportWithDataModel(String reportName, String folderAbsolutePathURL, String dataModelURL,   
        String templateFileName, byte[] templateData,String XLIFFFileName, byte[] XLIFFData, boolean updateFlag, ServerSession sess) 
            throws InvalidParametersException, OperationFailedException {
        
        reportName = reportName.trim();
        
        if (reportName == null || reportName.equals(""))
            throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to empty Report Name");
        
        reportName = (reportName.endsWith(".xdo")) ? reportName.substring(0, reportName.length() - 4) : reportName;
        if (!util.validateReportName(reportName)) 
            throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Report Name contains special characters for report [" +
                                                    reportName );
        if (reportName.length() > 50)
            throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Report Name exceeds maximum length of 50 chars for report [" +
                                                    reportName );
        if(templateData !=null && templateData.length > 0) {            
            String path = "report name: " +reportName+ ", folder abs path: " +folderAbsolutePathURL+ ", template filename: " +templateFileName;
            Message message = util.scan(templateData, path);
            if(message != null && message.getCodeType() != 1) {             
                Logger.log(this, message.getCode() +": " +message.getLogMessage(), Logger.EXCEPTION);
                Logger.log(this, path, Logger.EXCEPTION);
                throw new OperationFailedException(message.getCode() +": " +message.getMessage());  
            }
        }
        
        if(XLIFFData !=null && XLIFFData.length > 0) {
            String path = "report name: " +reportName+ ", folderAbsolutePathURL: " +folderAbsolutePathURL+ ", xliff filename: " +XLIFFFileName;
            Message message = util.scan(XLIFFData, path);
            if(message != null && message.getCodeType() != 1) {             
                Logger.log(this, message.getCode() +": " +message.getLogMessage(), Logger.EXCEPTION);
                Logger.log(this, path, Logger.EXCEPTION);
                throw new OperationFailedException(message.getCode() +": " +message.getMessage());  
            }
        }
        
        boolean bUploadTemplate = true;
        
        // without template data only the report definition is created
        if (templateData == null || templateData.length == 0) {
            bUploadTemplate = false;
        }else if(templateFileName == null || templateFileName.equals("")){
            templateFileName = reportName + ".rtf";
        }
        
        if (templateFileName != null && !templateFileName.equals(""))
        {
            if (!util.validateTemplateFileName(templateFileName)) {
                throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Template File type for Template [" +
                                                     templateFileName + "]");
            }
        }
        
        
        String new_folderAbsolutePath= "";
        
        // Folder segments follow the same trimming, length, "~" and character rules as in
        // executeCreateReport.
        String[] folderNms = folderAbsolutePathURL.split("/");
        String newFolderNm = null;
        
        for (int i = 0; i < folderNms.length; i++)
        {
            if (folderNms[i].trim().length() > 50)
            {
                throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Folder Name exceeds maximum length of 50 chars for folder [" +
                                                        folderNms[i] );
            }
            if (!folderNms[i].trim().equals(""))
            {
                if (new_folderAbsolutePath.equals("") && folderNms[i].startsWith("~")) {
                    Logger.log("The first Folder Name = "+folderNms[i], Logger.STATEMENT);
                    newFolderNm = folderNms[i].substring(1);
                } else {
                    newFolderNm = folderNms[i];
                }
                if (!util.validateReportName(newFolderNm.trim())) {
                    throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Folder Name contains special characters for folder [" +
                                                    folderNms[i]);
                }
                new_folderAbsolutePath += "/" + folderNms[i].trim();
            }
        }
        folderAbsolutePathURL = new_folderAbsolutePath;
        
        String reportAbsolutePath = null;
        
        reportAbsolutePath = (folderAbsolutePathURL!=null && folderAbsolutePathURL.endsWith("/"))? folderAbsolutePathURL+reportName+".xdo"
                             : folderAbsolutePathURL + "/"+reportName+".xdo";
        
        if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
            throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to empty Report's Absolute Path");
        
        if (!reportAbsolutePath.startsWith("/"))
            reportAbsolutePath = "/" + reportAbsolutePath;
        
        if (!updateFlag && sess.exists(reportAbsolutePath)) { 
            Logger.log("PublicReportService::executeCreateReport Failure: Due to Report with Path [" + reportAbsolutePath 
                                                   + "] already exist!",Logger.ERROR);
            throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: Due to Report with Path [" + reportAbsolutePath 
                                                   + "] already exist!");
        }
        
        // Unlike executeCreateReport, the data-model URL is passed to createReportDefinition here.
        oracle.xdo.server.ReportDefinition reportDefn = sess.createReportDefinition(dataModelURL);
        
        if (reportDefn == null) {
            Logger.log("PublicReportService::executeCreateReport Failure: due to unable to create ReportDefinition",Logger.ERROR);
            throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report Definition for ReportAbsolutePath [" +
                                                  reportAbsolutePath + "]");
        }
        
        try {
            sess.commitReport(reportAbsolutePath, reportDefn);        
        }catch (ServerException se) { 
            Logger.log("PublicReportService::executeCreateReport Failure: for creating new report with empty report definition as AbsolutePath["
                                 + reportAbsolutePath + "] due to " + se.getStackTrace(),Logger.ERROR);        
            throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report with empty report definition as AbsolutePath [" +
                                               reportAbsolutePath + "] due to " + se);
        }    

        if(!bUploadTemplate){ // no template to upload
            return reportAbsolutePath;
        }
        
        LayoutManager layout = sess.getLayoutManager();
        ByteArrayInputStream bais = null;
        ByteArrayInputStream bais_xliff = null;
        
        try {
            bais = new ByteArrayInputStream(templateData);
            layout.commitReportTemplate(reportAbsolutePath, templateFileName, bais);
            if(XLIFFData !=null && XLIFFData.length != 0){
                if(XLIFFFileName == null || XLIFFFileName.equals("")) {
                    // The default XLIFF name is the report name plus ".xlf"; for example, report
                    // "Sales" gets "Sales.xlf".
                    XLIFFFileName = reportName + ".xlf";
                }
                bais_xliff = new ByteArrayInputStream(XLIFFData);
                layout.commit(reportAbsolutePath, XLIFFFileName, bais_xliff);
            }
            
        }catch (ServerException se) { Logger.log(se,Logger.ERROR);
                                      throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Unable to create new template for Report [" 
                                          + reportAbsolutePath + "] Due to " + se);
        } finally {
                IOUtil.closeInputStream(bais);
                IOUtil.closeInputStream(bais_xliff);                
        }
        
        reportDefn.setDefaultTemplateName("Default Template");
        oracle.xdo.server.LayoutTemplate template = null;
        template = layout.createTemplate();
        template.setName("Default Template");
        template.setURL(templateFileName);
        
        String extension = ResourceServiceUtil.getExtension(templateFileName);
        ResourceType subType = ResourceType.getType(extension);
        if (subType != null) {
            template.setType(subType.toString());
        } else {
            template.setType("rtf");
        }
        
        template.setFormats((String[][])null);
        reportDefn.addLayoutTemplate(template);
        
        try {
            sess.commitReport(reportAbsolutePath, reportDefn);
        }catch (ServerException se) { 
            Logger.log("PublicReportService::executeCreateReport Failure: for creating new report as AbsolutePath["
                 + reportAbsolutePath + "] due to " + se.getStackTrace(), Logger.ERROR);        
           throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report as AbsolutePath [" 
                    + reportAbsolutePath + "] due to " + se);
        }    
        
        
        return reportAbsolutePath; 
    }
    
    /**
     * Updates a stored report definition from a client ReportDefinition and commits it.
     * Description, title, default template and the display flags are overwritten. Flags are stored
     * as "true" or "false" strings and the column count as decimal text, the forms
     * generateReportDefinition reads back. Each template ID in the new definition adds a layout
     * template built from the format list at the same index. Returns true once the commit
     * succeeds.
     */
    public boolean executeUpdateReportDefinition(String reportAbsPath, ReportDefinition newReportDefn, ServerSession sess)
            throws InvalidParametersException,  OperationFailedException { 
        if (reportAbsPath == null || reportAbsPath.equals("")) 
        {
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure: Due to Empty ReportAbsolutePath", Logger.STATEMENT);
            throw new InvalidParametersException("PublicReportService::executeUpdateReportDefinition Failure: Due to Empty ReportAbsolutePath");
        }
        
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);
        
        if (newReportDefn == null) {
            Logger.log(
                "PublicReportService::executeUpdateReportDefinition Failure: Nothing to update for ReportDefinition",
                Logger.STATEMENT);
            throw new InvalidParametersException(
                "PublicReportService::executeUpdateReportDefinition Failure: Nothing to update for ReportDefinition");
        }
        oracle.xdo.server.ReportDefinition reportDefn = null;
        try {
            reportDefn = sess.getReportDefinition(reportAbsPath);
        } catch (ReportException re) { 
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure : Unable to retrieve ReportDefinition for report [" + reportAbsPath + "] Due to ", re);
            throw new OperationFailedException("PublicReportService::executeUpdateReportDefinition Failure: Unable to retrieve ReportDefinition for report [" 
                + reportAbsPath + "] Due to " + re);
        }
        
        if (reportDefn == null) {
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure: due to unable to extract ReportDefinition for report [" + reportAbsPath + "]",Logger.ERROR);
            throw new OperationFailedException("PublicReportService::executeUpdateReportDefinition Failure: Due to unable to extract Report Definition for ReportAbsolutePath [" +
                                                  reportAbsPath + "]");
        }
        
        reportDefn.setDescription(newReportDefn.getReportDescription());
        reportDefn.setTitle(newReportDefn.getReportDefnTitle());
        
        reportDefn.setDefaultTemplateName(newReportDefn.getDefaultTemplateId());
        reportDefn.setReportProperty("online", newReportDefn.isOnLine()? "true" : "false");
        
        reportDefn.setReportProperty("autoRun", newReportDefn.isAutoRun()? "true" : "false");
        reportDefn.setReportProperty("showControls", newReportDefn.isShowControls()? "true" : "false");
        reportDefn.setReportProperty("openLinkInNewWindow", newReportDefn.isOpenLinkInNewWindow()? "true" : "false");
        reportDefn.setReportProperty("diagnostics", newReportDefn.isDiagnostics()? "true" : "false");
        reportDefn.setReportProperty("cacheDocument", newReportDefn.isCacheDocument()? "true" : "false");
        reportDefn.setReportProperty("showReportLinks", newReportDefn.isShowReportLinks()? "true" : "false");
        reportDefn.setReportProperty("parameterColumns", newReportDefn.getParameterColumns()+"");
        
        LayoutManager layout = sess.getLayoutManager();
        
        // Template IDs and the list of format label values are read by the same index, so both
        // arrays must line up. A null entry in the format list adds a template with only its name.
        if (layout != null && newReportDefn.getTemplateIds()!=null && newReportDefn.getTemplateIds().length > 0) {
            oracle.xdo.server.LayoutTemplate template = null;
            TemplateFormatsLabelValues templateFmt = null;
            for (int i = 0; i < newReportDefn.getTemplateIds().length; i++) {
                template = layout.createTemplate();
                templateFmt = newReportDefn.getListOfTemplateFormatsLabelValues()[i];
                
                template.setName(newReportDefn.getTemplateIds()[i]);
                if (templateFmt != null) {
                     template.setType(templateFmt.getTemplateType());    
                     template.setURL(templateFmt.getTemplateURL());                  
                     // Each label-value pair becomes a two-entry row, label first, which is the
                     // row layout generateReportDefinition reads.
                     String[][] formats = new String[templateFmt.getListOfTemplateFormatLabelValue().length][];
                     for (int j = 0; j< templateFmt.getListOfTemplateFormatLabelValue().length; j++) {
                        formats[j] = new String[2];
                        formats[j][0] = templateFmt.getListOfTemplateFormatLabelValue()[j].getTemplateFormatLabel();
                        formats[j][1] = templateFmt.getListOfTemplateFormatLabelValue()[j].getTemplateFormatValue();
                     }
                     template.setFormats(formats);
                }
                reportDefn.addLayoutTemplate(template);                
            }            
        }
        try {
            sess.commitReport(reportAbsPath, reportDefn);
        } catch (ServerException se) { 
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure: for creating new report as AbsolutePath["
                 + reportAbsPath + "] due to " + se.getStackTrace(), Logger.ERROR);        
           throw new OperationFailedException("PublicReportService::executeUpdateReportDefinition Failure: Due to unable to create new Report as AbsolutePath [" 
                    + reportAbsPath + "] due to " + se);
        }            
        return true;
    }    

    /**
     * Creates a folder after normalizing its path: a leading "/" is added and blank segments are
     * dropped. Each segment is trimmed, limited to 50 characters and checked for special
     * characters, with a leading "~" allowed on the first segment. For example, "a//b/ " becomes
     * "/a/b". Returns the normalized path that was created.
     */
    public String executeCreateReportFolder(String folderAbsolutePath, ServerSession sess) throws InvalidParametersException, OperationFailedException {
        if (folderAbsolutePath == null || folderAbsolutePath.equals(""))
            throw new InvalidParametersException("PublicReportService::executeCreateReportFolder Failure: due to empty Report's Absolute Folder Path");
        
        if (!folderAbsolutePath.startsWith("/")) {
            folderAbsolutePath = "/"+folderAbsolutePath;
        }
        String new_folderAbsolutePath= "";
        
        String[] folderNms = folderAbsolutePath.split("/");
        String newFolderNm = null;
        for (int i = 0; i < folderNms.length; i++)
        {
            if (folderNms[i].trim().length() > 50)
            {
                throw new InvalidParametersException("PublicReportService::executeCreateReportFolder Failure: due to Folder Name exceeds maximum length of 50 chars for folder [" +
                                                    folderNms[i] );
            }
            if (!folderNms[i].trim().equals(""))
            {
                if (new_folderAbsolutePath.equals("") && folderNms[i].startsWith("~")) newFolderNm = folderNms[i].substring(1);
                else newFolderNm = folderNms[i];
                if (!util.validateReportName(newFolderNm.trim())) {
                    throw new InvalidParametersException("PublicReportService::executeCreateReportFolder Failure: due to Folder Name contains special characters for folder [" +
                                                   folderNms[i]);
                }
                new_folderAbsolutePath += "/" + folderNms[i].trim();
            }
        }
        folderAbsolutePath = new_folderAbsolutePath;
        
        try {
            sess.createFolder(folderAbsolutePath);
        }catch (ServerException se) { Logger.log(se,Logger.ERROR);
                                      throw new OperationFailedException("PublicReportService::executeCreateReportFolder Failure: Unable to create new Folder [" 
                                          + folderAbsolutePath + "] Due to " + se);
        }    
        return folderAbsolutePath; 
    }    
    
    /**
     * Adds a new template to an existing report. The file name is the trimmed template name plus
     * the suffix for templateType; for example, name "Inv" with a type whose suffix is ".rtf"
     * gives "Inv.rtf". The content is scanned, and the user's access is checked by loading the
     * report. The file is then committed for the parsed locale, and WSCommon records the template
     * in the report definition.
     */
    public boolean executeUploadTemplateForReport(String reportAbsolutePath, String templateName, String templateType, String locale,
                                                  byte[] templateData, ServerSession sess)
            throws AccessDeniedException, InvalidParametersException, OperationFailedException {              
        
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) 
        {
            throw new InvalidParametersException("PublicReportService::executeUploadTemplateForReport Failure: due to empty Report's Absolute Path");
        }
                
        templateName = templateName.trim();
        if (templateName == null || templateName.equals(""))
            throw new InvalidParametersException("PublicReportService::executeUploadTemplateForReport Failure: due to empty Template Name");
        
        if (!util.validateTemplateType(templateType)) {
            throw new InvalidParametersException("PublicReportService::executeUploadTemplateForReport Failure: due to Template Type [" + templateType + "]");
        }
        String templateSuffix = util.convertTemplateTypeToSuffix(templateType);
        String templateFileName = templateName + templateSuffix;
        
        
        if(templateData == null || templateData.length == 0) {
            throw new InvalidParametersException("PublicReportService::executeUploadTemplateForReport Failure: due to nothing to upload template");
        }
        
        String path = "report abs path: " +reportAbsolutePath+ ", template filename: " +templateFileName;
        Message message = util.scan(templateData, path);
        if(message != null && message.getCodeType() != 1) {             
            Logger.log(this, message.getCode() +": " +message.getLogMessage(), Logger.EXCEPTION);
            Logger.log(this, path, Logger.EXCEPTION);
            throw new OperationFailedException(message.getCode() +": " +message.getMessage());  
        }
        
        // Loading the report doubles as an access check: any failure, checked or not, is reported
        // as AccessDeniedException.
        try {
            sess.getReport(reportAbsolutePath);
        }catch (ReportException re) { 
            // access is denied when the logon user can't read the report
            Logger.log("PublicReportService::executeUploadTemplateForReport Returns: user has no access to run report["
                           + reportAbsolutePath + "] due to " + re.getStackTrace(), Logger.STATEMENT);
            throw new AccessDeniedException("PublicReportService::executeUploadTemplateForReport Failure: user has no access to report["
                          + reportAbsolutePath + "] due to " + re.getStackTrace());
            
        } catch(Exception ge) { // general exception handler
                Logger.log("PublicReportService::executeUploadTemplateForReport Returns: user has no access to run report["
                              + reportAbsolutePath + "] due to " + ge.getStackTrace(), Logger.STATEMENT);
                throw new AccessDeniedException("PublicReportService::executeUploadTemplateForReport Failure: user has no access to report["
                                 + reportAbsolutePath + "] due to " + ge.getStackTrace());
        }
        
        LayoutManager mgr = sess.getLayoutManager();
        // The locale text is converted here without an emptiness check, unlike in
        // executeUpdateTemplateForReport.
        Locale loc = ResourceServiceUtil.toLocale(locale);
        Logger.log("locale [" + locale +"] is loc = " +loc, Logger.STATEMENT);
        
        ByteArrayInputStream bais = null;
        
        try
        {
            bais = new ByteArrayInputStream(templateData);
            // The template file is stored before the definition is updated, so a failed commit
            // leaves the definition unchanged.
            mgr.commitReportTemplate(reportAbsolutePath, templateFileName, loc, bais);            
        }catch (ServerException se) { Logger.log(se,Logger.ERROR);
                                      throw new OperationFailedException("PublicReportService::executeUploadTemplateForReport Failure: Unable to create new template for Report [" + 
                reportAbsolutePath + "] Due to " + se);
        } finally {
            IOUtil.closeInputStream(bais);
        }
       
        WSCommon.updateReportDefinitionForUploadTemplate(reportAbsolutePath, templateFileName, templateName, 
                                                              templateType, loc, sess);
        
        return true;
    }

    /**
     * Replaces the content of an existing template in one locale. The template is looked up by
     * name in the report context to find its file, and the new bytes are committed under that
     * file. When the locale equals the template's default locale, the base template is written;
     * otherwise the given locale's version is. Access is first checked by loading the report, as
     * in executeUploadTemplateForReport.
     */
    public boolean executeUpdateTemplateForReport(String reportAbsolutePath, String templateName, 
                                                                String locale, byte[] templateData, 
                                                                ServerSession sess)  throws AccessDeniedException, 
                                                                InvalidParametersException, 
                                                                OperationFailedException {
        
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) 
        {
            throw new InvalidParametersException("PublicReportService::executeUpdateTemplateForReport Failure: due to empty Report's Absolute Path");
        }
                
        if (templateName == null || templateName.equals(""))
            throw new InvalidParametersException("PublicReportService::executeUpdateTemplateForReport Failure: due to empty Template Name");
        
        if(templateData == null || templateData.length == 0) {
            throw new InvalidParametersException("PublicReportService::executeUpdateTemplateForReport Failure: due to nothing to update template [" + 
                                                 templateName + "]");
        }     
        String path = "report abs path: " +reportAbsolutePath+ ", template filename: " +templateName+ ", locale: " +locale;
        Message message = util.scan(templateData, path);
        if(message != null && message.getCodeType() != 1) {             
            Logger.log(this, message.getCode() +": " +message.getLogMessage(), Logger.EXCEPTION);
            Logger.log(this, path, Logger.EXCEPTION);
            throw new OperationFailedException(message.getCode() +": " +message.getMessage());  
        }                
        
        try {
            sess.getReport(reportAbsolutePath);
        }catch (ReportException re) { 
            // access is denied when the logon user can't read the report
            Logger.log("PublicReportService::executeUpdateTemplateForReport Returns: user has no access to run report["
                           + reportAbsolutePath + "] due to " + re.getStackTrace(), Logger.STATEMENT);
            throw new AccessDeniedException("PublicReportService::executeUpdateTemplateForReport Failure: user has no access to report["
                          + reportAbsolutePath + "] due to " + re.getStackTrace());
            
        } catch(Exception ge) { // general exception handler
                Logger.log("PublicReportService::executeUpdateTemplateForReport Returns: user has no access to run report["
                              + reportAbsolutePath + "] due to " + ge.getStackTrace(), Logger.STATEMENT);
                throw new AccessDeniedException("PublicReportService::executeUpdateTemplateForReport Failure: user has no access to report["
                                 + reportAbsolutePath + "] due to " + ge.getStackTrace());
        }
        
        LayoutManager mgr = sess.getLayoutManager();
        Locale loc = null;
        if (locale != null && !locale.equals("")) {
            loc = ResourceServiceUtil.toLocale(locale);
        }
        Report report = null;
        try {
            report = sess.getReport(reportAbsolutePath);
        }catch (ReportException re) { 
                Logger.log("PublicReportService::executeUpdateTemplateForReport Failure" , re);
                throw new OperationFailedException("PublicReportService::executeUpdateTemplateForReport Failure: Due to " + re);
        }
        oracle.xdo.servlet.Report servletReport = null;
        try{
            servletReport = ReportRepository.getReport(reportAbsolutePath);
        }catch(CreateException ce){
            Logger.log("PublicReportService::executeUpdateTemplateForReport Failure", ce);
            throw new OperationFailedException("PublicReportService::executeUpdateTemplateForReport Failure: Due to " + ce);
        }
        
        oracle.xdo.servlet.ReportContext ctx = servletReport.getReportContext();
        sess.getLayoutManager();
        oracle.xdo.servlet.LayoutTemplate layout_template = ctx.getTemplate(templateName);
        String templateURL = null;
        String default_locale = null;
        if (layout_template != null) {
            Logger.log("This is existing template [" + templateName + "]------ TemplateURL = [" + layout_template.getURL() +"]"
                                   + ", default locale = " + layout_template.getLocale(), Logger.STATEMENT);
            templateURL  = layout_template.getURL();
            default_locale = layout_template.getLocale();
        }
        
        // A name the report context does not know has no file to update, and the call fails here.
        if (templateURL == null) {
            throw new OperationFailedException("PublicReportServiceImpl::executeUpdateTemplateForReport Failure: Due to unable to find template File for template [" + 
                                                 templateName + "]");
        }
        
        ByteArrayInputStream bais = null;
        
        try
        {
            bais = new ByteArrayInputStream(templateData);
            // When the locale matches the template's default locale, the base file is written with
            // a null locale. For example, default "en_US" and locale "en_US" update the base,
            // while "fr_FR" writes the fr_FR version.
            if (default_locale != null && !default_locale.equals("") && default_locale.equals(locale)) {
                // loc = default locale.
                Logger.log("loc ["+loc+"] is the default locale", Logger.STATEMENT);
                mgr.commitReportTemplate(reportAbsolutePath, templateURL, null, bais);            
            } else {
                mgr.commitReportTemplate(reportAbsolutePath, templateURL, loc, bais);            
            }
            
        }catch (ServerException se) { Logger.log(se,Logger.ERROR);
                                      throw new OperationFailedException("PublicReportService::executeUpdateTemplateForReport Failure: Unable to create new template for Report [" + 
                reportAbsolutePath + "] Due to " + se);
        } finally {
            IOUtil.closeInputStream(bais);
        }
        
        return true;
    }

    /**
     * Removes a template from a report and from its definition. A locale-specific file name is
     * first reduced to the layout's base name, which is used both for the removal and for
     * WSCommon's definition update.
     */
    public boolean executeRemoveTemplateForReport(String reportAbsolutePath, String templateFileName, 
                                                  ServerSession sess)
            throws InvalidParametersException, OperationFailedException {
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) 
        {
            throw new InvalidParametersException("PublicReportService::executeRemoveTemplateForReport Failure: due to empty Report's Absolute Path");
        }
                
        if (templateFileName == null || templateFileName.equals(""))
            throw new InvalidParametersException("PublicReportService::executeRemoveTemplateForReport Failure: due to empty Template Filename");
        
        
        
        LayoutManager mgr = sess.getLayoutManager();
        
        // strip a locale suffix from the file name to get the layout name
        String extension = ResourceServiceUtil.getExtension(templateFileName);
        // The pattern strips a locale suffix that starts with an underscore and sits just before
        // the extension. The suffix is two lowercase letters, a second underscore with two
        // capitals, or lowercase letters, underscore and capitals, optionally followed by another
        // underscore and letters or digits. With an extension of ".rtf", "Inv_fr_FR.rtf" and
        // "Inv_fr.rtf" both become "Inv.rtf". Any two lowercase letters count, so "Inv_qa.rtf"
        // also becomes "Inv.rtf".
        String layoutName = templateFileName.replaceFirst("[_](([a-z]{2})|([_][A-Z]{2})|([a-z]{2}[_][A-Z]{2}))([_][a-zA-Z0-9]+)?"+extension+"$", extension);
        
        try
        {
        mgr.removeReportTemplate(reportAbsolutePath, layoutName);            
        
        }catch (ServerException se) { Logger.log(se,Logger.ERROR);
                                      throw new OperationFailedException("PublicReportService::executeRemoveTemplateForReport Failure: Unable to remove template [" + templateFileName + 
                                      "] for Report [" + reportAbsolutePath + "] Due to " + se);
        } 
       
        WSCommon.updateReportDefinitionForRemoveTemplate(reportAbsolutePath, layoutName, sess);

        return true;
    }
    
    /**
     * Adds an XLIFF translation for one locale to the base template of a named layout, through the
     * catalog service. The report is loaded with its templates and XLIFFs, and the layout is found
     * by file name. The call fails when there is no base template or when it already has an XLIFF
     * for that locale. The new XLIFF is attached to the base template and an add request is sent
     * to the catalog.
     */
    public boolean executeUploadXLIFFForReport(String reportAbsolutePath, byte[] xliffData, String layoutFileName,
    		String locale, ServerSession sess)
            throws AccessDeniedException, InvalidParametersException, OperationFailedException{
    	
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) 
        {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadXLIFFForReport Failure: due to empty Report's Absolute Path");
        }
        
        if(xliffData == null || xliffData.length == 0) {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadXLIFFForReport Failure: due to empty XLIFF File");
        } 
        String path = "report abs path: " +reportAbsolutePath+ ", layout filename: " +layoutFileName+ ", locale: " +locale;
        Message message = util.scan(xliffData, path);
        if(message != null && message.getCodeType() != 1) {             
            Logger.log(this, message.getCode() +": " +message.getLogMessage(), Logger.EXCEPTION);
            Logger.log(this, path, Logger.EXCEPTION);
            throw new OperationFailedException(message.getCode() +": " +message.getMessage());  
        } 

        Locale loc = null;
        if (locale != null && !locale.equals("")) {
            loc = ResourceServiceUtil.toLocale(locale);
        }
        
    	oracle.xdo.servlet.resources.catalog.CatalogService catalogService = GlobalContext.getCatalogService();
        oracle.xdo.servlet.resources.catalog.Report report = null;
 
        // Get report
        try {
        	report =
            (oracle.xdo.servlet.resources.catalog.Report) catalogService.get(reportAbsolutePath, Load.Basic, Load.DefaultTemplate, Load.BaseTemplate, Load.Xliff);
        	} catch (IOException ioe) {
				throw new OperationFailedException("PublicReportServiceImpl::executeUploadXLIFFForReport Failed due to unable get report from CatalogService " + ioe, ioe);
        	}

		oracle.xdo.servlet.resources.catalog.Template baseTemplate = null;
		// Get BaseTemplate
        if( report != null ) {
        	// A missing report or layout leaves baseTemplate null, which is reported as an unknown
        	// layout.
        	oracle.xdo.servlet.resources.catalog.Layout layout = report.getLayout(layoutFileName);
			baseTemplate = layout != null ? layout.getBaseTemplate() : null;
        }

        if(baseTemplate == null) {
			throw new InvalidParametersException("PublicReportServiceImpl::executeUploadXLIFFForReport Failed due to unable to find BaseTemplate for layout [" + layoutFileName + "]");
		}
		
		// An existing XLIFF for the locale is refused here; executeUpdateXLIFFForReport replaces
		// one instead.
		if(baseTemplate.getXliff(loc) !=null) {
			throw new InvalidParametersException("PublicReportServiceImpl::executeUploadXLIFFForReport Failed due to existing of XLIFF for BaseTemplate of locale [" + locale + "]");
		}
		
		ByteArrayInputStream bais_xliff = new ByteArrayInputStream(xliffData);
		
		Xliff xliff = BipObjectFactory.getInstance().createXliff();
		xliff.setInputStream(bais_xliff); 
		xliff.setLocale(loc);

		// Attached to the base template's list before the update request is sent together with the
		// report.
		baseTemplate.getXliffs().add(xliff);
		
		//Update to catalog
        UpdateRequest request =  BipObjectFactory.getInstance().createUpdateObject();
		request.setUpdate(Update.Add);
		request.setBipObjects(xliff);

		try {
			catalogService.update(report, request);
		} catch (IOException e) {
			throw new OperationFailedException("PublicReportServiceImpl::executeUploadXLIFFForReport Failed due to unable add XLIFF to report " + e, e);
		} finally  {
			IOUtil.closeInputStream(bais_xliff);
		}	
		
		return true;
    
	}

    /**
     * Stores an XLIFF translation for a layout's base template. It replaces the content of the
     * locale's existing XLIFF, or creates one when none exists. The lookup and checks follow
     * executeUploadXLIFFForReport, except that an existing XLIFF is not an error.
     */
    public boolean executeUpdateXLIFFForReport(String reportAbsolutePath, byte[] xliffData, String layoutFileName,
    		String locale, ServerSession sess)
            throws AccessDeniedException, InvalidParametersException, OperationFailedException{
    	
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) 
        {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failure: due to empty Report's Absolute Path");
        }

        if(xliffData == null || xliffData.length == 0) {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failure: due to empty XLIFF File");
        }     
        String path = "report abs path: " +reportAbsolutePath+ ", layout filename: " +layoutFileName+ ", locale: " +locale;
        Message message = util.scan(xliffData, path);
        if(message != null && message.getCodeType() != 1) {             
            Logger.log(this, message.getCode() +": " +message.getLogMessage(), Logger.EXCEPTION);
            Logger.log(this, path, Logger.EXCEPTION);
            throw new OperationFailedException(message.getCode() +": " +message.getMessage());  
        }         
        Locale loc = null;
        if (locale != null && !locale.equals("")) {
            loc = ResourceServiceUtil.toLocale(locale);
        }
    	oracle.xdo.servlet.resources.catalog.CatalogService catalogService = GlobalContext.getCatalogService();
        oracle.xdo.servlet.resources.catalog.Report report = null;
        
		try {
        	report =
            (oracle.xdo.servlet.resources.catalog.Report) catalogService.get(reportAbsolutePath, Load.Basic, Load.DefaultTemplate, Load.BaseTemplate, Load.Xliff);
		} catch (IOException ioe) {
				throw new OperationFailedException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failed due to unable get report from CatalogService " + ioe, ioe);
		}
        
        
		oracle.xdo.servlet.resources.catalog.Template baseTemplate = null;
		// Get BaseTemplate
        if( report != null ) {
        	oracle.xdo.servlet.resources.catalog.Layout layout = report.getLayout(layoutFileName);
			baseTemplate = layout != null ? layout.getBaseTemplate() : null;
        }

        if(baseTemplate == null) {
			throw new InvalidParametersException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failed due to unable to find BaseTemplate for layout [" + layoutFileName + "]");
		}

		ByteArrayInputStream bais_xliff = new ByteArrayInputStream(xliffData);
		Xliff xliff = baseTemplate.getXliff(loc);
	
		try {
			//Update to catalog
	        UpdateRequest request =  BipObjectFactory.getInstance().createUpdateObject();
        	
			// An existing XLIFF gets the new stream; otherwise a new one is created for the locale
			// and added to the base template's list.
			if(xliff != null) {
				xliff.setInputStream(bais_xliff);
				request.setUpdate(Update.Add);
			} else {
				xliff = BipObjectFactory.getInstance().createXliff();
				xliff.setInputStream(bais_xliff); 
				xliff.setLocale(loc);

				baseTemplate.getXliffs().add(xliff);
				request.setUpdate(Update.UpdateObject);
			}	
			
			request.setBipObjects(xliff);
			
			catalogService.update(report, request);
		} catch (IOException e) {
			throw new OperationFailedException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failed due to unable add XLIFF to report " + e, e);
		} finally  {
			// The input stream is closed after the update, whether or not it succeeded.
			IOUtil.closeInputStream(bais_xliff);
		}	
		
		return true;
    
	}
    /**
     * Imports a zipped catalog object into a folder. util derives the object name and folder from
     * the given path, the name is validated, and objectType picks the file suffix. The call fails
     * if that object already exists. After scanning, the zip is written into the catalog under the
     * folder, and the returned path includes the suffix.
     */
    public String uploadReportObject(String objectAbsolutePathURL, String objectType, byte[] objectZippedData,  ServerSession sess)
            throws InvalidParametersException, OperationFailedException {
        
        objectAbsolutePathURL = objectAbsolutePathURL.trim();
        
        if (objectAbsolutePathURL == null || objectAbsolutePathURL.equals("")) 
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to empty Report ObjectAbsolutePathURL");
        
        String reportName = util.getReportObjectName(objectAbsolutePathURL);   
        
        if (!util.validateReportName(reportName)) 
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to Report Name contains special characters for report [" +
                                                    reportName );
        if (reportName.length() > 50)  
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to Report Name exceeds maximum length of 50 chars for report [" + reportName );
        String new_folderAbsolutePath = null;
        try {
            new_folderAbsolutePath = util.getObjectFolderPath(objectAbsolutePathURL);
        } catch (Exception e) {
            throw new InvalidParametersException(e.getMessage());
        }        
        objectAbsolutePathURL = new_folderAbsolutePath;
        
        String reportAbsolutePath = null;
        
        reportAbsolutePath = (objectAbsolutePathURL!=null && objectAbsolutePathURL.endsWith("/"))? objectAbsolutePathURL+reportName
                             : objectAbsolutePathURL + "/"+reportName;
        
        if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to empty Report's Absolute Path");
        
        // Type names are the zip extensions of five ResourceTypes with their first character
        // dropped, so objectType is compared in that form. The text built here is used only in the
        // error message.
        String token = ResourceType.ReportZip.getExtension().trim().substring(1) 
                        + " / " + ResourceType.DataModelZip.getExtension().trim().substring(1) 
                        + " / " + ResourceType.StyleTemplateZip.getExtension().trim().substring(1) 
                        + " / " + ResourceType.SubTemplateZip.getExtension().trim().substring(1)
                        + ResourceType.FolderZip.getExtension().trim().substring(1);
        // Each supported type adds a catalog suffix to the path and the zip extension to the name
        // handed to writeZipToCatalog. The suffixes are .xdo for a report, .xdm for a data model,
        // .xss for a style template, .xsb for a sub template and .xdr for a folder.
        if (ResourceType.ReportZip.getExtension().trim().substring(1).equals(objectType)) {
            reportAbsolutePath += ".xdo";
            reportName += ResourceType.ReportZip.getExtension().trim();
        } else if (ResourceType.DataModelZip.getExtension().trim().substring(1).equals(objectType)) {
            reportAbsolutePath += ".xdm";  
            reportName += ResourceType.DataModelZip.getExtension().trim();
        } else if (ResourceType.StyleTemplateZip.getExtension().trim().substring(1).equals(objectType)) {
            reportAbsolutePath += ".xss";
            reportName += ResourceType.StyleTemplateZip.getExtension().trim();
        } else if (ResourceType.SubTemplateZip.getExtension().trim().substring(1).equals(objectType)) {
            reportAbsolutePath += ".xsb";
            reportName += ResourceType.SubTemplateZip.getExtension().trim();
        } else if (ResourceType.FolderZip.getExtension().trim().substring(1).equals(objectType)) {
            reportAbsolutePath += ".xdr";
            reportName += ResourceType.FolderZip.getExtension().trim();
        } else {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to unsupported Report Object's type - [" + 
                                                 objectType + "]. Only support types - "+ token);
        }
        
        // Existence is checked on the suffixed path through the catalog service, not through the
        // session.
        if (GlobalContext.getCatalogService().exists(reportAbsolutePath, Exists.Object)) { 
            Logger.log("PublicReportServiceImpl::executeUploadReport Failure: Due to Report with Path [" + reportAbsolutePath 
                                                   + "] already exist!",Logger.ERROR);
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: Due to Report with Path [" + reportAbsolutePath 
                                                   + "] already exist!");                        
        }
        
        String path = "object abs path: " +objectAbsolutePathURL+ ", object type: " +objectType;
        Message message = util.scan(objectZippedData, path);
        if(message != null && message.getCodeType() != 1) {             
            Logger.log(this, message.getCode() +": " +message.getLogMessage(), Logger.EXCEPTION);
            Logger.log(this, path, Logger.EXCEPTION);
            throw new OperationFailedException(message.getCode() +": " +message.getMessage());  
        }        
        
        if (Logger.isEnabled(Logger.STATEMENT)) Logger.log("Passed-in to CatalogServiceUtil writeZipToCatalog as reportName [" + reportName 
                       + "], folderAbsolutePath=[" + new_folderAbsolutePath, Logger.STATEMENT);

        ByteArrayInputStream bais = null;
        
        try {
            bais = new ByteArrayInputStream(objectZippedData);
            CatalogServiceUtil.writeZipToCatalog(reportName, new_folderAbsolutePath, bais);
        }catch (java.io.IOException ioe) { 
            Logger.log("PublicReportServiceImpl::executeUploadReport Failure: for creating new report object with AbsolutePath["
                                 + reportAbsolutePath + "] due to " + ioe.getStackTrace(),Logger.ERROR);        
            throw new OperationFailedException("PublicReportServiceImpl::executeUploadReport Failure: Due to unable to create new Report Object as AbsolutePath [" +
                                               reportAbsolutePath + "] due to " + ioe);      
        } finally {
            IOUtil.closeInputStream(bais);
        }
        return reportAbsolutePath;
        
    }

    /**
     * Deletes a report. A path that does not exist is reported as OperationFailedException, not
     * InvalidParametersException. A ServerException from the check or the delete is wrapped
     * together with its cause.
     */
    public boolean executeDeleteReport(String reportAbsolutePath, ServerSession sess) throws InvalidParametersException, OperationFailedException {
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) 
        {
            throw new InvalidParametersException("PublicReportService::executeDeleteReport Failure: due to empty Report's Absolute Path");
        }

        try {
            boolean isExist = sess.exists(reportAbsolutePath);
            if(!isExist){
                throw new OperationFailedException("PublicReportService::executeDeleteReport Failure: Unable to delete Report [" + 
                                               reportAbsolutePath + "] Due to report doesn't exisit!");
            } 
            sess.deleteReport(reportAbsolutePath);
        }catch (ServerException se) { Logger.log(se,Logger.ERROR);
                                      throw new OperationFailedException("PublicReportService::executeDeleteReport Failure: Unable to delete Report [" + 
                                          reportAbsolutePath + "] Due to " + se, se.getCause());
        }
        return true;
    }

    /**
     * Deletes a folder, after adding a leading "/" when missing. A missing folder fails, and a
     * ServerException is wrapped with its message.
     */
    public boolean executeDeleteFolder(String folderAbsolutePath, ServerSession sess) throws InvalidParametersException, OperationFailedException {
        if (folderAbsolutePath == null || folderAbsolutePath.equals("")) 
        {
            throw new InvalidParametersException("PublicReportService::executeDeleteFolder Failure: due to empty Folder's Absolute Path");
        }
        folderAbsolutePath = folderAbsolutePath.startsWith("/")? folderAbsolutePath : "/" + folderAbsolutePath;
        try {
            boolean isExist = sess.exists(folderAbsolutePath);
            if(!isExist) {
                throw new OperationFailedException("PublicReportService::executeDeleteFolder Failure: Unable to delete Folder [" + 
                                               folderAbsolutePath + "] Due to folder doesn't exisit!");
            }
            sess.deleteFolder(folderAbsolutePath);
        }catch (ServerException se) { Logger.log(se,Logger.ERROR);
                                      throw new OperationFailedException("PublicReportService::executeDeleteFolder Failure: Unable to delete Folder [" +
                                          folderAbsolutePath + "] Due to " + se);
        }
        return true;
    }

    /**
     * Downloads a catalog object as zip bytes. The converted path is loaded whole from the catalog
     * service, zipped into a temporary file by CatalogServiceUtil, and copied into memory. In
     * finally, the input stream is closed and the temporary zip is released through
     * TemporaryStorage whatever happens. An empty result is returned as null.
     */
    public byte[] executeDownloadReport(String reportAbsolutePath, ServerSession sess) throws InvalidParametersException, OperationFailedException {
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) 
        {
            throw new InvalidParametersException("PublicReportService::executeDownloadReport Failure: due to empty Report's Absolute Path");
        }
        
        reportAbsolutePath = util.convertReportAbsPath(reportAbsolutePath);
                
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream inStream = null;
        File zipFile = null;
        try {
            CatalogObject catObj = GlobalContext.getCatalogService().get(reportAbsolutePath, Load.Entire);
            if (catObj == null) {
                Logger.log("Report Object does not exist: "+reportAbsolutePath, Logger.ERROR);
                throw new OperationFailedException("PublicReportService::executeDownloadReport Failure: Unable to download Report for [" + 
                                               reportAbsolutePath + "] Due to unable to find ReportObject");
            }
            zipFile = CatalogServiceUtil.createZip(catObj);
            inStream = new FileInputStream(zipFile);
            IOUtil.readWrite(inStream, out);
        } catch (java.io.FileNotFoundException e) {
            Logger.log(e,Logger.ERROR);
            throw new OperationFailedException("PublicReportService::executeDownloadReport Failure: Unable to download Report for [" + 
                                           reportAbsolutePath + "] Due to ReportObject doesn't exist! " + e);
        } catch (java.io.IOException ioe) {
           Logger.log(ioe,Logger.ERROR);
           throw new OperationFailedException("PublicReportService::executeDownloadReport Failure: Unable to download Report for [" + 
                                          reportAbsolutePath + "] Due to " + ioe);
        } finally {
            IOUtil.closeInputStream(inStream);
            if(zipFile != null){
              TemporaryStorage.close(zipFile);
            }
        }
        return (out == null || out.size() == 0) ? null : out.toByteArray();
    }   
}
