/*
 * Exposes report-server operations as plain methods for a web service layer. Sessions are opened,
 * validated and closed. Reports are run, or their definitions, parameters, templates, schemas and
 * sample data are read. Catalog reports, folders, templates, XLIFF translations and zipped objects
 * are created, updated, copied, renamed, deleted, uploaded and downloaded. Many operations take a
 * ServerSession from initSession, authenticateNTLMUser or validateSession and work through it, the
 * servlet-side ReportRepository models and the global catalog service; transformReportRequest
 * turns a web-service ReportRequest into a server request for generateReport, getReportXMLData and
 * generateReportParametersDefinition. Output larger than a requested chunk size is written to the
 * temporary storage directory, and the data-chunk methods append to or read from such files by
 * file ID.
 */
package oracle.xdo.webservice.v2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xml.XMLFlattener;
import oracle.xdo.dataengine.DataProcessor;
import oracle.xdo.server.Item;
import oracle.xdo.server.LayoutManager;
import oracle.xdo.server.Report;
import oracle.xdo.server.ReportException;
import oracle.xdo.server.Repository;
import oracle.xdo.server.RepositoryFactory;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.util.XMLUtil;
import oracle.xdo.servlet.APIRequest;
import oracle.xdo.servlet.CoreProcessor;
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
import oracle.xdo.servlet.ReportModelContextImpl;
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
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSourceConnections;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.servlet.init.ReInitializeService;
import oracle.xdo.servlet.init.ReInitializeServiceFactory;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.ResourceTypes;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.resources.scan.ScanRuntimeException;
import oracle.xdo.servlet.security.GuestUser;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.InvalidCharacterException;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.RTFProcessor;
import oracle.xdo.webservice.BIPDataSource;
import oracle.xdo.webservice.ItemData;
import oracle.xdo.webservice.ReportDataChunk;
import oracle.xdo.webservice.TemplateFormatLabelValue;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSCommon;
import oracle.xdo.webservice.util.WSUtil;

// Report-handling operations that upload, update, download, delete and chunk report data
// through the catalog and session.
/**
 * PublicReportService Impl
 *
 * Builds web service responses from the catalog and report models. ReportException and
 * CreateException from model loading are logged and rethrown as OperationFailedException.
 *
 * Implementation class of the created web service to support the BIP Report creation inside BIP.
 *
 * Each public operation checks its arguments first and throws InvalidParametersException for bad
 * input. Failures from the server or catalog become OperationFailedException, and report lookup
 * failures in the template uploads become AccessDeniedException.
 *
 * This file holds a portion of the public report service implementation. It covers
 * creating, reading, updating, copying and renaming catalog objects, and handling
 * their XLIFF translations.
 */
public class PublicReportServiceImpl {

    private String STATUS_COMPLETE = "Completed";
    private String STATUS_ERROR = "Error";
    private String STATUS_RUNNING = "Running";
    private String STATUS_SCHEDULED = "Scheduled";
    private String STATUS_SUSPENDED = "Suspended";
    private String STATUS_UNKNOWN = "Unknown";
    private static final int BUFFER_SIZE = 1024 * 1000;
    /**
     * Helper shared by most operations below: it converts and checks report and data model paths,
     * checks report, folder, template and file names and template types, supplies the admin
     * credentials used for impersonation, scans uploaded bytes, and reads streams into byte
     * arrays.
     */
    private WSUtil util = new WSUtil();

    /**
     * As a user, I want to create and to obtain a server session to BI Publisher. 
     * @param userID - The user name that is authorized to access the server, 
     * @param password - The password for user name.
     * @return ServerSession
     * @throws AccessDeniedException - This fault occurs when the user does not 
     * have necessary privileges to access the server.
     */
    public ServerSession initSession(
            java.lang.String userID,
            java.lang.String password) throws AccessDeniedException {
        ServerSession sess;
        // A null or empty user ID is refused before any initialization or repository work, so no
        // login is tried for it.
        if (userID == null || userID.equals("")) {
            throw new AccessDeniedException("PublicReportService::initSession Failure: due to empty userID");
        }

        Logger.log("PublicReportService::initSession BEGIN", Logger.STATEMENT);
        Long startTm = System.currentTimeMillis();
        // When the global context is not initialized yet, the reinitialization service runs first,
        // on the calling thread, so the repository and the USE_NTLM property read below are
        // available before authentication.
        if (!GlobalContext.isInitilized()) {
            if (Logger.isEnabled(2)) {
                Logger.log(this, "Application not yet initialize", 2);
                Logger.log(this, "Re-initialization start", 2);
            }
            ReInitializeService service =
                ReInitializeServiceFactory.getInstance().getService();
            service.reinit();
            if (Logger.isEnabled(2))
                Logger.log(this, "Re-initialization completed", 2);
        }

        sess = null;
        // If the factory returns no repository, sess stays null and no login happens; the guest
        // check below still runs against whatever principal GlobalUser returns.
        Repository repository = RepositoryFactory.getInstance().getRepository();
        try {
            if (repository != null) {
                // The NTLM path is taken only when it is enabled and no password is sent
                boolean useNTLM =
                    (GlobalContext.getProperty("USE_NTLM") != null &&
                     GlobalContext.getProperty("USE_NTLM").equalsIgnoreCase("true")) ? true :
                    false;
                // USE_NTLM counts as on only when the property equals true, ignoring case. A
                // password always goes to repository.login; with no password the user is
                // impersonated through authenticateNTLMUser, and with NTLM off the call is
                // refused.
                if (password == null || password.equals("")) {
                    if (useNTLM) {
                        sess = authenticateNTLMUser(userID);
                    } else {
                        throw new AccessDeniedException("You're trying to access PublicReportService with No password");
                    }
                } else {
                    sess = repository.login(userID, password);
                }
            }
        } catch (SecurityException se) {
            // A SecurityException from login or impersonation is wrapped, so callers only see
            // AccessDeniedException.
            throw new AccessDeniedException(se);
        }
        // The principal is read from GlobalUser after the login step; if it is a GuestUser the
        // call fails even though a session was created.
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        if (user instanceof GuestUser) {
            throw new AccessDeniedException("PublicReportService Authorization Failure: due to [" +
                                            userID +
                                            "] only has Guest Priviledge");
        }

        Long endTm = System.currentTimeMillis();
        Long elapseTm = endTm - startTm;
        Logger.log("PublicReportService::initSession END --- Elapse Time = " +
                   elapseTm.intValue(), Logger.STATEMENT);
        return sess;
    }

    /**
     * clear the session identified for the given session.
     * 
     * @param sess - ServerSession
     */
    public boolean clearSession(ServerSession sess) {
        // Timestamps are taken only when statement logging is enabled; otherwise both stay 0 and
        // no timing line is written.
        Long startTm = 0L;
        Long endTm = 0L;
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log("PublicReportService::clearSession BEGIN",
                       Logger.STATEMENT);
            startTm = System.currentTimeMillis();
        }
        // The cached session ID that SawUtil keeps for the principal is cleared before logout, and
        // only when GlobalUser returns a principal.
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        if (user != null) {
            SawUtil.clearSessionId(user);
        }
        // Ends the server session; the method returns true whenever logout returns without
        // throwing.
        sess.logout();
        if (Logger.isEnabled(Logger.STATEMENT)) {
            endTm = System.currentTimeMillis();
            Long elapseTm = endTm - startTm;
            Logger.log("PublicReportService::clearSession END --- Elapse Time = " +
                       elapseTm.intValue(), Logger.STATEMENT);
        }
        return true;
    }

    /**
     * As a user who has already been authenticated by the web server, I want to 
     * create and to obtain a server session to BI Publisher. 
     * @param username - The user name that is authorized to access the server, 
     * @return ServerSession
     * @throws AccessDeniedException - This fault occurs when the user does not 
     * have necessary privileges to access the server.
     */
    public ServerSession authenticateNTLMUser(String username) throws AccessDeniedException {
        Logger.log("PublicReportService::authenticateNTLMUser Service BEGIN",
                   Logger.STATEMENT);
        Long startTm = System.currentTimeMillis();
        ServerSession sess = null;
        // The session comes from impersonation: the repository is entered with the admin user name
        // and password from WSUtil and acts as the named user, so that user's own password is
        // never needed.
        Repository repository = RepositoryFactory.getInstance().getRepository();
        try {
            if (repository != null) {
                // A null or empty user name, or a missing repository, skips impersonation and the
                // method returns null instead of throwing.
                if (username != null && !username.equals("")) {
                    Logger.log("PublicReportService::authenticateNTLMUser ---",
                               Logger.STATEMENT);
                    sess =
                            repository.impersonate(util.getAdminUsername(), util.getAdminPassword(), username);
                }
            }
            Long endTm = System.currentTimeMillis();
            Long elapseTm = endTm - startTm;
            Logger.log("PublicReportService::authenticateNTLMUser successfully for user [" +
                       username + "] END --- Elapse Time = " +
                       elapseTm.intValue(), Logger.STATEMENT);
            Logger.log("ServerSession = " + sess, Logger.STATEMENT);
        } catch (SecurityException se) {
            // The stack trace is printed, and only the localized message is carried into
            // AccessDeniedException.
            se.printStackTrace();
            throw new AccessDeniedException(se.getLocalizedMessage());
        }
        return sess;
    }
   
    /**
     * Same flow as authenticateNTLMUser, but the repository's impersonateWithSessionToken call
     * builds the session. A null or empty user name or a missing repository returns null, and a
     * SecurityException becomes AccessDeniedException with its localized message.
     */
    public ServerSession authenticateNTLMUserWithSessionToken(String username) throws AccessDeniedException {
    	Logger.log("PublicReportService::authenticateNTLMUserWithSessionToken Service BEGIN",
    			Logger.STATEMENT);
    	Long startTm = System.currentTimeMillis();
    	ServerSession sess = null;
    	Repository repository = RepositoryFactory.getInstance().getRepository();
    	try {
    		if (repository != null) {
    			if (username != null && !username.equals("")) {
    				Logger.log("PublicReportService::authenticateNTLMUserWithSessionToken ---",
    						Logger.STATEMENT);
    				sess =
    					repository.impersonateWithSessionToken(util.getAdminUsername(), util.getAdminPassword(), username);
    			}
    		}
    		Long endTm = System.currentTimeMillis();
    		Long elapseTm = endTm - startTm;
    		Logger.log("PublicReportService::authenticateNTLMUserWithSessionToken successfully for user [" +
    				username + "] END --- Elapse Time = " +
    				elapseTm.intValue(), Logger.STATEMENT);
    		Logger.log("ServerSession = " + sess, Logger.STATEMENT);
    	} catch (SecurityException se) {
    		se.printStackTrace();
    		throw new AccessDeniedException(se.getLocalizedMessage());
    	}
    	return sess;
    }

    /**
     * Validate user BIPSessionToken and return the server session it belongs to.
     */
    public ServerSession validateSession(String bipSessionToken) throws AccessDeniedException {
        Logger.log("PublicReportService::validateSession BEGIN",
                   Logger.STATEMENT);
        Long startTm = System.currentTimeMillis();
        // An empty token is refused before the repository is asked.
        if (bipSessionToken == null || bipSessionToken.equals("")) {
            throw new AccessDeniedException("PublicReportService::validateSession Failure: due to empty BIPSessionToken");
        }

        ServerSession sess = null;
        Repository repository = RepositoryFactory.getInstance().getRepository();
        try {
            if (repository != null) {
                // The repository resolves the token to its existing session; with no repository
                // the result stays null.
                sess = repository.getSession(bipSessionToken);
            }
        } catch (SecurityException se) {
            // A SecurityException during lookup is reported as an invalid token, and the token
            // value is put in the message.
            throw new AccessDeniedException("PublicReportService::validateSession Failure: due to invalid BIPSessionToken [" +
                                            bipSessionToken + "]");
        }
        Long endTm = System.currentTimeMillis();
        Long elapseTm = endTm - startTm;
        Logger.log("PublicReportService::validateSession for SessionToken [" +
                   bipSessionToken + "] END --- Elapse Time = " +
                   elapseTm.intValue(), Logger.STATEMENT);
        return sess;
    }

    /**
     * As a user I want to run the specific report, then generate the output file in 
     * the specific format or template selected. 
     * 
     * @param sess - ServerSession
     * @param bipReportRequest - ReportRequest
     * @return ReportResponse
     * @throws OperationFailedException - thrown when the report cannot be run or its output cannot be written. 
     * @throws InvalidParametersException - thrown when the request or its report path is empty or invalid.
     */
    public ReportResponse generateReport(ServerSession sess,
                                                          ReportRequest bipReportRequest) throws OperationFailedException,
                                                                                                 InvalidParametersException {

        Logger.log("PublicReportService::generateReport BEGIN",
                   Logger.STATEMENT);
        Long startTm = System.currentTimeMillis();
        // The request is checked in order: null request, then empty path, then a path WSUtil
        // rejects. Each case throws InvalidParametersException before any report is loaded.
        if (bipReportRequest == null) {
            throw new InvalidParametersException("PublicReportService::generateReport failed: due to EMPTY ReportRequest");
        }

        String reportAbsPath = bipReportRequest.getReportAbsolutePath();
        if (reportAbsPath == null || reportAbsPath.equals("")) {
            Logger.log("PublicReportService::generateReport failed: due to EMPTY reportAbsolutePath",
                       Logger.ERROR);
            throw new InvalidParametersException("PublicReportService::generateReport failed: due to EMPTY Report Absolute Path");
        }
        if (!util.isValidReportAbsPath(reportAbsPath)) {
            Logger.log("PublicReportService::generateReport failed: due to Invalid reportAbsolutePath [" +
                       reportAbsPath + "]", Logger.ERROR);
            throw new InvalidParametersException("PublicReportService::generateReport failed: due to Invalid Report Absolute Path [" +
                                                 reportAbsPath + "]");
        }
        Logger.log("ReportAbsPath = " + reportAbsPath, Logger.STATEMENT);

        // Three data inputs are read here. The run below uses the first one present in this order:
        // raw string, byte array, then a dynamic file path; with none, the report fetches its own
        // data.
        byte[] reportData = bipReportRequest.getReportData();
        String reportRawData = bipReportRequest.getReportRawData();
        String reportDataFile = null;
        boolean isTemporaryDataSource = false;
        BIPDataSource dataSource =
            bipReportRequest.getDynamicDataSource();
        // Only a file data source gives a path here; a JDBC source is passed on through
        // transformReportRequest instead. isTemporaryDataSource decides both how the file is
        // opened below and whether it is released in the finally block.
        if (dataSource != null &&
            dataSource.getFileDataSource() != null) {
            if (dataSource.getFileDataSource().getDynamicDataSourcePath() != null &&
                !dataSource.getFileDataSource().getDynamicDataSourcePath().equals("")) {
                reportDataFile = dataSource.getFileDataSource().getDynamicDataSourcePath();
            }
            isTemporaryDataSource = dataSource.getFileDataSource().isTemporaryDataSource();
        }
        ReportResponse reportResp = new ReportResponse();
        Report report = null;

        // All streams are declared outside the try so the finally block can close whichever ones
        // were opened, on success or on failure.
        ByteArrayOutputStream os = null;
        InputStream is = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileOutputStream fout = null;
        ByteArrayInputStream stream = null;
        ByteArrayInputStream rawStream = null;
        ByteArrayInputStream bstream = null;
        ByteArrayOutputStream baout = null;
        ByteArrayInputStream flat_is = null;

        try {
            // The report is loaded twice: through the session as the server Report that runs, and
            // through ReportRepository as the servlet Report whose context holds the templates.
            report = sess.getReport(reportAbsPath);
            // Get default output format associated with the Report document that is retrieved
            // based on reportAbsolutePath
            String format = report.getDefaultOutputFormat();
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log("Default Report OutputFormat = " + format,
                           Logger.STATEMENT);
            }
            oracle.xdo.servlet.Report servletReport = null;
            try {
                servletReport =
                        ReportRepository.getReport(reportAbsPath);
            } catch (CreateException ce) {
                Logger.log("PublicReportService::generateReport for reportAbsolutePath [" +
                           reportAbsPath + "] Failure", ce);
                throw new OperationFailedException("PublicReportService::generateReport for reportAbsolutePath [" +
                                                   reportAbsPath +
                                                   "] Failure: Due to " +
                                                   ce);
            }
            ReportContext ctx = servletReport.getReportContext();
            // Format rule: a non-empty attributeFormat wins; otherwise a named template that the
            // context knows gives its default format; with neither, the report's default output
            // format stays.
            if (bipReportRequest.getAttributeFormat() != null &&
                !bipReportRequest.getAttributeFormat().equals("")) {
                // override Report's default-outputFormat with REPORT.attributeFormat
                format = bipReportRequest.getAttributeFormat();
            } else if (bipReportRequest.getAttributeTemplate() != null &&
                       !bipReportRequest.getAttributeTemplate().equals("")) {
                LayoutTemplate layout_template =
                    ctx.getTemplate(bipReportRequest.getAttributeTemplate());
                if (layout_template != null) {
                    format = layout_template.getDefaultFormat();
                    // The template's format is written back into the caller's request because
                    // transformReportRequest sets the format attribute only when attributeFormat
                    // is non-empty.
                    bipReportRequest.setAttributeFormat(format); 
                    Logger.log("Use Template's default outputFormat = " + format +
                               ", for template [" +
                               bipReportRequest.getAttributeTemplate() + "]",
                               Logger.STATEMENT);
                }
            }
            // Reject unsupported output formats
            if (!util.isValidReportFormat(format)) {
                Logger.log("PublicReportService::generateReport failed: due to File type not supported: " +
                           format, Logger.ERROR);
                throw new OperationFailedException("PublicReportService::generateReport failed: due to File type not supported: " +
                                                   format);
            }
            //Convert ReportRequest
            oracle.xdo.server.ReportRequest reportRequest =
                transformReportRequest(sess, bipReportRequest, report, ctx);
            
            // Each MetaData entry becomes one property, created lazily, so a missing or empty list
            // attaches nothing. A repeated name keeps the last value. Example: entries (a, 1) and
            // (a, 2) leave a=2.
            MetaDataList metaDt_lst = bipReportRequest.getXDOPropertyList();
            MetaData[] metaDts = (metaDt_lst != null ? metaDt_lst.getMetaDataList() : null);
            Properties props = null;
            for (int i = 0; metaDts != null && i < metaDts.length; i++) {
                if (props == null) {
                    props = new Properties();
                }
                MetaData metaDt = metaDts[i];
                props.setProperty(metaDt.getMetaDataName(),
                                  metaDt.getMetaDataValue());
                Logger.log("XDO Properties #[" + i + "] name = [" +
                           metaDt.getMetaDataName() + "], value = " +
                           metaDt.getMetaDataValue(), Logger.STATEMENT);
            }
            if (props != null) {
                try {
                    // A failure while attaching the properties is logged, and the run goes on
                    // without them.
                    reportRequest.setAttribute("report_runtime_property",
                                               props);
                    Logger.log("PublicReportServiceImpl::generateReport Adding runtime properties = [" +
                               props + "]", Logger.STATEMENT);
                } catch (Exception e) {
                    Logger.log("PublicReportServiceImpl::generateReport Error population Properties key value" +
                               e, Logger.ERROR);
                }
            }

            os = new ByteArrayOutputStream();
            // The UTF-8 byte length is what MemoryGuard measures, not the character count; for
            // example a string of 10 two-byte characters counts as 20 bytes.
            if (reportRawData != null && !reportRawData.equals("") &&
                reportRawData.getBytes("UTF-8") != null) {
                // Data is given as string
                if (!MemoryGuard.getMemoryGuard().canProcessOnline(reportRawData.getBytes("UTF-8").length)) {
                    Logger.log("PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. \nEither re-run with parameters that reduce the data or schedule this report. \nContact your Administrator if you have questions.",
                               Logger.ERROR);
                    IOUtil.closeOutputStream(os);
                    throw new OperationFailedException("PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. \nEither re-run with parameters that reduce the data or schedule this report. \nContact your Administrator if you have questions.");
                }
                // Wrap the given data as an input stream            
                rawStream = new ByteArrayInputStream(reportRawData.getBytes("UTF-8"));
                //Run report
                report.run(reportRequest, rawStream, os);
                // The input stream is closed and nulled straight after the run so the finally
                // block has nothing left to close for it.
                rawStream.close();
                rawStream = null;
            } else if (reportData != null && reportData.length != 0) {
                // Data as a byte array                
                if (!MemoryGuard.getMemoryGuard().canProcessOnline(reportData.length)) {
                    Logger.log("PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. \nEither re-run with parameters that reduce the data or schedule this report. \nContact your Administrator if you have questions.",
                               Logger.ERROR);
                    IOUtil.closeOutputStream(os);
                    throw new OperationFailedException("PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. \nEither re-run with parameters that reduce the data or schedule this report. \nContact your Administrator if you have questions.");
                }
                stream = new ByteArrayInputStream(reportData);
                //Run report
                report.run(reportRequest, stream, os);
                stream.close();
                stream = null;
            } else if (reportDataFile != null &&
                       !reportDataFile.equals("")) {
                // The ReportData are from an external file
                if (isTemporaryDataSource) {
                    is = TemporaryStorage.getInputStream(reportDataFile);
                } else {
                    is = new FileInputStream(TemporaryStorage.inTempDirectory(reportDataFile));
                }
                // A missing stream from the lookup is reported as an unreadable data file before
                // any size check runs.
                if (is == null) {
                    Logger.log("PublicReportService::generateReport failed: due to unable to read ReportDataFile [" +
                               reportDataFile + "]",
                               Logger.ERROR);
                    IOUtil.closeOutputStream(os);
                    throw new OperationFailedException("PublicReportService::generateReport failed: due to unable to read ReportDataFile [" +
                                                       reportDataFile + "]");
                }
                // The size check goes through the stream's file channel, so this branch expects a
                // FileInputStream from both the temporary-storage and the direct file path.
                FileChannel channel = ((FileInputStream)is).getChannel();
                long filesz = channel.size();
                if (!MemoryGuard.getMemoryGuard().canProcessOnline(filesz)) {
                    Logger.log("PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. \nEither re-run with parameters that reduce the data or schedule this report. \nContact your Administrator if you have questions.",
                               Logger.ERROR);
                    IOUtil.closeInputStream(is);
                    IOUtil.closeOutputStream(os);
                    throw new OperationFailedException("PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. \nEither re-run with parameters that reduce the data or schedule this report. \nContact your Administrator if you have questions.");
                }
                //Run report
                report.run(reportRequest, is, os);
                is.close();
                is = null;
            } else {
                // With no supplied data the report runs against its own data model.
                report.run(reportRequest, os);
            }
            // Content type mapping: a null format gives HTML; otherwise DocumentFormat is looked
            // up by the format as given, then lowercased; the value essdata, in any case, maps to
            // XML. Any other unknown format leaves the content type unset.
            DocumentFormat df = null;
            if (format == null) {
                reportResp.setReportContentType(DocumentFormat.HTML.getHTTPContentType());
            } else if ((df = DocumentFormat.get(format)) != null) {
                reportResp.setReportContentType(df.getHTTPContentType());
            } else if ((df = DocumentFormat.get(format.toLowerCase())) != null) {
                reportResp.setReportContentType(df.getHTTPContentType());
            } else if ("essdata".equalsIgnoreCase(format)) {
                reportResp.setReportContentType(DocumentFormat.XML.getHTTPContentType());
            }

            if (os != null) {
                // The output takes one of three paths: flattened XML, a chunked download, or the
                // whole output. Each writes either to the caller's named file in the temp
                // directory, reporting that name as the file ID, or into the response bytes.
                byte[] binaryBytes = os.toByteArray();
                // Flattening applies only when the effective format equals the XML format name,
                // ignoring case, and the request asks for it; chunking is never applied to
                // flattened output.
                if (DocumentFormat.XML.getFormat().equalsIgnoreCase(format) &&
                    bipReportRequest.isFlattenXML()) {
                    // Flatten the XML output
                    flat_is = new ByteArrayInputStream(binaryBytes);
                    XMLFlattener flatter = new XMLFlattener(flat_is);
                    bos = new ByteArrayOutputStream();
                    flatter.outputFlatXML(bos);
                    if (bipReportRequest.getReportOutputPath() != null &&
                        !bipReportRequest.getReportOutputPath().equals("")) {
                        fout = new FileOutputStream(TemporaryStorage.inTempDirectory(bipReportRequest.getReportOutputPath()));
                        if (fout != null)
                            fout.write(bos.toByteArray());
                        reportResp.setReportFileID(bipReportRequest.getReportOutputPath());
                    } else {
                        reportResp.setReportBytes(bos.toByteArray());
                    }
                    binaryBytes = null;
                } else if (bipReportRequest.getSizeOfDataChunkDownload() >=
                           0
                           && binaryBytes.length >
                           bipReportRequest.getSizeOfDataChunkDownload()) {
                    // Write the whole output to a file and return only the first chunk
                    String fileName = null;
                    File file = null;
                    // A negative chunk size turns chunking off. Example: chunk size 1000 and 2500
                    // bytes of output write all 2500 bytes to the file and return bytes 0 to 999;
                    // the rest is read with executeDownloadReportDataChunk from offset 1000. A
                    // chunk size of 0 writes the file and returns an empty byte array.
                    if (bipReportRequest.getReportOutputPath() !=
                        null &&
                        !bipReportRequest.getReportOutputPath().equals("")) {
                        fileName =
                                TemporaryStorage.inTempDirectory(bipReportRequest.getReportOutputPath());
                    } else { 
                        
                        // Without an output path a new temp file is allocated, and only its bare
                        // name is returned as the file ID. The write uses the temp directory
                        // joined to that name, the same place the chunk download reads from. With
                        // an output path no file ID is set here.
                        file = TemporaryStorage.getFile();
                        fileName = file.getName();
                        reportResp.setReportFileID(fileName);
                        String s_tempDir = 
                                TemporaryStorage.getTempDirectory();
                        fileName = s_tempDir + fileName;
                        if (Logger.isEnabled(Logger.STATEMENT))
                            Logger.log("PublicReportService::generateReport streaming XML Report Data download",
                                       Logger.STATEMENT);
                    }
                    fout = new FileOutputStream(fileName);
                    if (fout != null)
                        fout.write(binaryBytes);
                    // The first chunk is copied byte by byte until the output ends or the
                    // requested size is reached; the finally makes sure the response gets whatever
                    // was copied.
                    bstream = new ByteArrayInputStream(binaryBytes);
                    baout = new ByteArrayOutputStream();
                    int c;
                    int count = 0;
                    try {
                        while ((c = bstream.read()) != -1 &&
                               count <
                               bipReportRequest.getSizeOfDataChunkDownload()) {
                            baout.write(c);
                            count++;
                        }
                    } finally {
                        reportResp.setReportBytes(baout.toByteArray());
                    }
                    binaryBytes = null;
                } else {
                    if (bipReportRequest.getReportOutputPath() != null &&
                        !bipReportRequest.getReportOutputPath().equals("")) {
                        fout = new FileOutputStream(TemporaryStorage.inTempDirectory(bipReportRequest.getReportOutputPath()));
                        if (fout != null)
                            fout.write(binaryBytes);
                        reportResp.setReportFileID(bipReportRequest.getReportOutputPath());
                    } else {
                        reportResp.setReportBytes(binaryBytes);
                    }
                    binaryBytes = null;
                }
            }
        } catch (ReportException re) {
            Logger.log("PublicReportService::generateReport for reportAbsolutePath [" +
                       reportAbsPath + "] failed: due to ", re);
            throw new OperationFailedException("PublicReportService::generateReport for reportAbsolutePath [" +
                                               reportAbsPath +
                                               "] failed: due to " + re);
        } catch (ServerException se) {
            Logger.log("PublicReportService::generateReport for reportAbsolutePath [" +
                       reportAbsPath + "] failed: due to ", se);
            throw new OperationFailedException("PublicReportService::generateReport for reportAbsolutePath [" +
                                               reportAbsPath +
                                               "] failed: due to " + se);
        } catch (IOException ioe) {
            Logger.log("PublicReportService::generateReport for reportAbsolutePath [" +
                       reportAbsPath + "] failed: due to ", ioe);
            throw new OperationFailedException("PublicReportService::generateReport for reportAbsolutePath [" +
                                               reportAbsPath +
                                               "] failed: due to " + ioe);
        } finally {
            IOUtil.closeOutputStream(os);
            IOUtil.closeInputStream(is);
            IOUtil.closeOutputStream(fout);
            IOUtil.closeOutputStream(bos);
            IOUtil.closeInputStream(stream);
            IOUtil.closeInputStream(rawStream);
            IOUtil.closeInputStream(bstream);
            IOUtil.closeOutputStream(baout);
            IOUtil.closeInputStream(flat_is);
            // A temporary data source file is released after the run whether it succeeded or
            // failed; a plain file in the temp directory is left in place.
            if( isTemporaryDataSource && reportDataFile != null &&
                !reportDataFile.equals("") ) {
                TemporaryStorage.close(reportDataFile);
            }
        }
        Long endTm = System.currentTimeMillis();
        Long elapseTm = endTm - startTm;
        Logger.log("PublicReportService::generateReport FINISH and Return BIPReportResponse --- Time Elapse = " +
                   elapseTm, Logger.STATEMENT);
        return reportResp;
    }

	
	/**
	 * transformReportRequest method is used to create ReportRequest object from a list of attribute values from 
	 * ReportRequest
	 * 
	 * @param sess: the current server session
	 * @param bipReportRequest: the object contains the report request properties
	 * @param report: the report model if got
	 * @param ctx: the context contained Report Model if got
	 * @return the created server ReportRequest object 
	 */
	public oracle.xdo.server.ReportRequest transformReportRequest(
			ServerSession sess,
			ReportRequest bipReportRequest,
			Report report,
			ReportContext ctx)	throws OperationFailedException {
		
		// The server request is created by the session for the same path; a null result makes the
		// method fail instead of returning null.
		String reportAbsPath = bipReportRequest.getReportAbsolutePath();

		oracle.xdo.server.ReportRequest reportRequest = sess.createReportRequest(reportAbsPath);

		if(null == reportRequest) {
			Logger.log("PublicReportService::transformReportRequest Failure: Due to unable to create ReportRequest for [" + reportAbsPath + "]", Logger.ERROR);
			throw new OperationFailedException("PublicReportService::transformReportRequest Failure: Due to unable to create ReportRequest for [" + reportAbsPath + "]");
		}

		// Each request field is copied only when it is non-null and non-empty, so empty strings
		// leave the server defaults in force. The format goes to _xf, locale to _xl, time zone to
		// _xtz, calendar to _xcal and template to _xt.
		if(bipReportRequest.getAttributeFormat() != null && !bipReportRequest.getAttributeFormat().equals("")) {
			reportRequest.setAttribute("_xf", bipReportRequest.getAttributeFormat());
		}
		
		XDOPrincipal user = (XDOPrincipal)GlobalUser.get(); 
		if(bipReportRequest.getAttributeLocale() != null && !bipReportRequest.getAttributeLocale().equals("")) {
			// Hyphens become underscores, so a tag such as en-US is sent as en_US; the same string
			// is bound to the current user as the report locale through NLSUtils.
			String locale = bipReportRequest.getAttributeLocale().replaceAll("-","_");
			//convert language tag to local String;
			reportRequest.setAttribute("_xl", locale);
			NLSUtils.bindReportLocale(user, locale);
		}
		if(bipReportRequest.getAttributeTimezone() != null && !bipReportRequest.getAttributeTimezone().equals("")) {
			reportRequest.setAttribute("_xtz", bipReportRequest.getAttributeTimezone());
		}
		if(bipReportRequest.getAttributeCalendar() != null && !bipReportRequest.getAttributeCalendar().equals("")) {
			reportRequest.setAttribute("_xcal", bipReportRequest.getAttributeCalendar());
		}
		
		Logger.log("********** By Pass DocumentCache is " + bipReportRequest.isByPassCache());
		// The _cache attribute is always set, to false when bypass is asked for and to true
		// otherwise.
		if(bipReportRequest.isByPassCache()) {
			Logger.log("PublicReportService::set Report Request Cache flag to false");
			reportRequest.setAttribute("_cache", "false");
		} else {
			reportRequest.setAttribute("_cache", "true");
		}
		
		String templateId = null;
		if(bipReportRequest.getAttributeTemplate() != null && !bipReportRequest.getAttributeTemplate().equals("")) {
			reportRequest.setAttribute("_xt", bipReportRequest.getAttributeTemplate());
			templateId = bipReportRequest.getAttributeTemplate();
		}
		// Dynamic data source settings become dyn_ attributes. A file source wins over a JDBC
		// source; within JDBC, each of driver, URL, user, password and data source name is set
		// only when non-empty.
		BIPDataSource dataSource = bipReportRequest.getDynamicDataSource();
		if (dataSource != null){
			if (dataSource.getFileDataSource() != null){
				reportRequest.setAttribute("dyn_type", "file");
				if (dataSource.getFileDataSource().getDynamicDataSourcePath() != null && !dataSource.getFileDataSource().getDynamicDataSourcePath().equals("")){
					reportRequest.setAttribute("dyn_data_path", dataSource.getFileDataSource().getDynamicDataSourcePath());				
				}
			}else if (dataSource.getJDBCDataSource() != null){
				reportRequest.setAttribute("dyn_type", "jdbc");
				if (dataSource.getJDBCDataSource().getJDBCDriverClass() != null && !dataSource.getJDBCDataSource().getJDBCDriverClass().equals("")){
					reportRequest.setAttribute("dyn_jdbc_dirver", dataSource.getJDBCDataSource().getJDBCDriverClass());
				}
				if (dataSource.getJDBCDataSource().getJDBCURL() != null && !dataSource.getJDBCDataSource().getJDBCURL().equals("")){
					reportRequest.setAttribute("dyn_jdbc_url", dataSource.getJDBCDataSource().getJDBCURL());				
				}
				if (dataSource.getJDBCDataSource().getJDBCUserName() != null && !dataSource.getJDBCDataSource().getJDBCUserName().equals("")){
					reportRequest.setAttribute("dyn_jdbc_username", dataSource.getJDBCDataSource().getJDBCUserName());
				}
				if (dataSource.getJDBCDataSource().getJDBCPassword() != null && !dataSource.getJDBCDataSource().getJDBCPassword().equals("")){
					reportRequest.setAttribute("dyn_jdbc_password", dataSource.getJDBCDataSource().getJDBCPassword());
				}				
				if (dataSource.getJDBCDataSource().getDataSourceName() != null && !dataSource.getJDBCDataSource().getDataSourceName().equals("")){
					reportRequest.setAttribute("dyn_datasource_name", dataSource.getJDBCDataSource().getDataSourceName());
				}				
			}
		}
		// First pass over the caller's parameters: it stops at the first one flagged as a template
		// parameter. If any exists, template defaults and parameter definitions are loaded below.
		ParamNameValue[] paramNmVals = bipReportRequest.getParameterNameValues()!= null ? bipReportRequest.getParameterNameValues().getListOfParamNameValues() : null;
		int len = 0;
		boolean bTemplateParameter = false;
		if(paramNmVals != null) {
			len = paramNmVals.length;
			String key = null;
			ParamNameValue paramNmVal = null;
			for(int i = 0; i < len; i++) {
				paramNmVal = paramNmVals[i];
				key = paramNmVal.getName();	
				if(paramNmVal.isTemplateParam()) {
					bTemplateParameter = true;
					break;
				}
			}
		}
		Hashtable template_params = null;
		if(bTemplateParameter) {
			ParamNameValue[] retParams = null;
			// With no template named in the request, the context's default template is used for
			// template parameters.
			if((templateId == null || templateId.equals("")) && null != ctx && null != ctx.getDefaultTemplate()) {
				templateId = ctx.getDefaultTemplate().getName();
			}

			if(templateId != null && !templateId.equals("")) {
				Locale loc = null;
				if(bipReportRequest.getAttributeLocale() != null && !bipReportRequest.getAttributeLocale().equals("")) {
					loc = ResourceServiceUtil.toLocale(bipReportRequest.getAttributeLocale());
				}
				
				// Template content is read for the chosen template, with a null locale when none
				// was given, and parsed by RTFProcessor for user parameters, their types and their
				// lists of values. The stream is closed in the finally block.
				InputStream is = report.getTemplateContent(templateId, loc);
				RTFProcessor processor = new RTFProcessor(is);
				
				ParameterDefinition paramDefn = null;
				try
				{
					template_params = processor.getUserParameters();
					
					Hashtable paramType = processor.getUserParameterType();
					Hashtable paramLOV = processor.getUserParameterLOV();
					// Each template parameter gives one ParamNameValue entry. When a bound value
					// is built, a parameter definition and that bound value are registered on ctx,
					// so the run sees them.
					if(template_params != null && !template_params.isEmpty()) {
						Enumeration e = template_params.keys();
						retParams = new ParamNameValue[template_params.size()];
						int i = 0;
						while(e.hasMoreElements()) {
							String paramName = e.nextElement().toString();
							retParams[i] = new ParamNameValue();
							retParams[i].setName(paramName);
							retParams[i].setTemplateParam(true);
							//set default value
							String defaultVal = null;
							defaultVal = null;
							if(template_params.containsKey(paramName)) {
								defaultVal = (String)template_params.get(paramName);
								retParams[i].setDefaultValue(defaultVal != null && !defaultVal.equals("") ? defaultVal : null);
							}
						
							//set parameter data type
							String type = null;
							if(paramType.containsKey(paramName)) {
								type = (String)paramType.get(paramName);
								retParams[i].setDataType(type);
							}
							//set paramter static list of value
							String[] lov = null;
							String defaultVals = "";
							ReportParameterBoundValue bv = null;
							if(paramLOV.containsKey(paramName)) {
								lov = (String[])paramLOV.get(paramName);
								// An absent or blank list of values makes the parameter hidden,
								// bound to its template default, or to null when it has none.
								if(lov == null || lov.length == 0 || (lov.length == 1 && lov[0] == null) || (lov.length == 1 && lov[0].equals(""))) {
										
										if(defaultVal != null && !defaultVal.equals("")) {
											//hidden parameter
											paramDefn = new HiddenParameterDefinition();
											paramDefn.setName(paramName);
											if(type != null) {
												paramDefn.setDataType(type);
											}
											paramDefn.setVisible(false);	
											bv = new ReportParameterBoundValue(paramName, defaultVal);
										} else {
											//hidden parameter
											paramDefn = new HiddenParameterDefinition();
											paramDefn.setName(paramName);
											if(type != null) {
												paramDefn.setDataType(type);
											}
											paramDefn.setVisible(false);	
											bv = new ReportParameterBoundValue(paramName, null);
										}				
								} else {
										
										// A real list makes a select definition holding the list.
										// Its bound value is all entries joined by commas with the
										// multi-value flag set: for a list A, B, C the bound value
										// is A,B,C.
										paramDefn = new SelectParameterDefinition();
										paramDefn.setName(paramName);
										paramDefn.setVisible(false);
										retParams[i].setValues(lov);
										Vector v = null;
										for(int j = 0; lov != null && j < lov.length;j++) {
											if(lov.length == 1 && (lov[0] == null || lov[0].equals(""))) {
												break;
											} else {
												if(j == 0) {
													v = new Vector();
												} else {
													//set paramter value
													defaultVals  = defaultVals  + ",";
												}
												v.addElement(lov[j]);
												defaultVals  = defaultVals + lov[j];
											}
										}
										// If the loop built no vector, the template default alone
										// becomes the single select value; without a default no
										// bound value is made, so nothing is registered on ctx for
										// that parameter.
										if(v != null) {
											((SelectParameterDefinition)paramDefn).setValues(v);
											bv = new ReportParameterBoundValue(paramName, defaultVals, true);
										} else { 
											if(defaultVal != null && !defaultVal.equals("")) {
												v = new Vector();
												v.addElement(defaultVal);
												((SelectParameterDefinition)paramDefn).setValues(v);
												bv = new ReportParameterBoundValue(paramName,defaultVal);
											}					
										}
										
								}	
							} else {
								// A parameter with no list of values at all is treated like a
								// blank list: hidden, bound to its default or to null.
								if(defaultVal != null && !defaultVal.equals("")) {
									//hidden parameter
									paramDefn = new HiddenParameterDefinition();
									paramDefn.setName(paramName);
									if(type != null) {
										paramDefn.setDataType(type);
									}
									paramDefn.setVisible(false);	
									bv = new ReportParameterBoundValue(paramName, defaultVal);
								} else {
									//hidden parameter
									paramDefn = new HiddenParameterDefinition();
									paramDefn.setName(paramName);
									if(type != null) {
										paramDefn.setDataType(type);
									}
									paramDefn.setVisible(false);	
									bv = new ReportParameterBoundValue(paramName, null);
								}						
							}
							// Only parameters that received a bound value are added to ctx; hidden
							// parameters always do, select parameters only when they have values
							// or a default.
							if(null != bv) {
								ctx.addParameterDefinition(paramDefn);
								ctx.setBoundValue(paramName, bv);
							}
							i++;
						}
					}
			        
				} catch(oracle.xdo.XDOException xdoe) {
					// Template parsing failures are logged and swallowed; the request is still
					// returned, with whatever template parameters were registered before the
					// failure.
					Logger.log( "RTFProcessor Processing Failure:", xdoe);
					xdoe.printStackTrace(); 
				} catch(Exception ge) {
					Logger.log( "RTFProcessor Processing Failure:", ge);
					ge.printStackTrace();
				} finally //close stream no matter 
	            {  
					IOUtil.closeInputStream(is);
				}
			} 	
		} 
		 
		// Second pass copies every caller parameter into the request. When template parameters are
		// in play, a parameter sent with null values takes the template default if that default is
		// non-empty; for example Region sent with null and a template default of West is set to
		// West. Otherwise the caller's values are set as given.
		if(paramNmVals != null) {
			len = paramNmVals.length;
			String key = null;
			ParamNameValue paramNmVal = null;
			for(int i = 0; i < len; i++) {
				paramNmVal = paramNmVals[i];
				key = paramNmVal.getName();	
				Logger.log("Set ReportRequest's parameters key[" + i + "], " + key, Logger.STATEMENT);
				Logger.log("Set ReportRequest's parameters value[" + i + "], " + paramNmVal.getValues(), Logger.STATEMENT);		
				if(bTemplateParameter) { //when report is running against template
					if(paramNmVal.getValues() == null && template_params != null) {	//use default value from template property while value is null
						if(template_params.get(key) != null && !template_params.get(key).equals("")) {	
							reportRequest.setParameter(key, (String)template_params.get(key));
						}
					} else {
						reportRequest.setParameters(key, paramNmVal.getValues());	//user manaul set parameter value	
					}
				} else {
					reportRequest.setParameters(key, paramNmVal.getValues());	//user manaul set parameter value
				}
			}
		}	
		
		return reportRequest;
	}
	
	/**
	 * The method getReportXMLData generates XML data based on input ReportRequest.
	 * 
	 * @param sess ServerSession
	 * @param bipReportRequest ReportRequest
	 * @return ReportResponse object
	 * @throws OperationFailedException
	 * @throws InvalidParametersException
	 */
	public ReportResponse getReportXMLData(
			ServerSession sess,
			ReportRequest bipReportRequest)
		throws OperationFailedException, InvalidParametersException {
		if (Logger.isEnabled(Logger.STATEMENT)) Logger.log("PublicReportService::getReportXMLData BEGIN", Logger.STATEMENT);	
		Long startTm = System.currentTimeMillis();

		// Only a null request and an empty path are refused here; unlike generateReport, the path
		// is not checked with the report-path validator.
		if(bipReportRequest == null) {
			throw new InvalidParametersException("PublicReportService::getReportXMLData failed: due to EMPTY ReportRequest");
		}
		String reportAbsPath = bipReportRequest.getReportAbsolutePath();

		if(reportAbsPath == null || reportAbsPath.equals("")) {
			Logger.log("PublicReportService::getReportXMLData failed: due to EMPTY reportAbsolutePath", Logger.ERROR);
			throw new InvalidParametersException("PublicReportService::getReportXMLData failed: due to EMPTY Report Absolute Path");
		}

		if (Logger.isEnabled(Logger.STATEMENT))  Logger.log("ReportAbsPath = " + reportAbsPath, Logger.STATEMENT); 

		ReportModelContextImpl ctx = null; 

		oracle.xdo.servlet.Report report = null;
		FileOutputStream fout = null;
		ByteArrayInputStream stream = null; 
    	ByteArrayOutputStream baout = null;  
    	ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] binaryBytes = null;
		ReportResponse reportResp = new ReportResponse();
		try {
			// The servlet report model must carry a ReportModelContextImpl; any other context type
			// leaves ctx null and the call fails with InvalidParametersException.
			report = ReportRepository.getReportModel(reportAbsPath);
			
			if(report.getReportContext() instanceof ReportModelContextImpl) {
				ctx = (ReportModelContextImpl)report.getReportContext();
			}

			if(null == ctx) {
				Logger.log("PublicReportService::getReportXMLData failed: due to Empty ReportModelContextImpl for AbsolutePath [" + reportAbsPath + "]", Logger.ERROR);
				throw new InvalidParametersException("PublicReportService::getReportXMLData failed: due to Empty ReportModelContextImpl for Absolute Path [" + reportAbsPath + "]");
			}

			oracle.xdo.servlet.resources.catalog.CatalogService service = GlobalContext.getCatalogService();
			DataModel model = null;	
			// The data model is found one of two ways. A semantic-layer path loads the catalog
			// report along with its data model; otherwise a path that is not itself a data model
			// path is replaced by the context's data model URL, and that model is loaded entire
			// from the catalog.
			if(DataProcessorFactory.isSemanticLayerDataModel(reportAbsPath))  
			{ 
				oracle.xdo.servlet.resources.catalog.Report r = (oracle.xdo.servlet.resources.catalog.Report)service.get(reportAbsPath, Load.Basic, Load.DataModel, Load.SkipReadOnly);
				model = r.getDataModel();
	    	} else {	
	    		if(!util.isValidDataModelAbsPath(reportAbsPath)) {
	    			reportAbsPath = null == report.getReportContext() ? null : report.getReportContext().getDataModelURL();
	    			if(reportAbsPath == null || reportAbsPath.equals("")) {
	    					Logger.log("PublicReportService::getReportXMLData failed: due to Invalid DataModel AbsolutePath [" + reportAbsPath + "]", Logger.ERROR);
	    					throw new InvalidParametersException("PublicReportService::getReportXMLData failed: due to Invalid DataModel Absolute Path [" + reportAbsPath + "]");
	    			}
	    		}
	    		model = (DataModel)service.get(reportAbsPath, Load.Entire);	
			}

			// The format is forced to XML on the caller's own request object, so
			// transformReportRequest sets the XML format attribute whatever the caller asked for.
			if(!DocumentFormat.XML.getFormat().equalsIgnoreCase(bipReportRequest.getAttributeFormat())) {
				bipReportRequest.setAttributeFormat(DocumentFormat.XML.getFormat());
			}
			if(null == model) {
				Logger.log("PublicReportService::getReportXMLData failed: due to Empty DataModel object while loading from DataModel AbsolutePath extracting from [" +bipReportRequest.getReportAbsolutePath() + "]", Logger.ERROR);
				throw new OperationFailedException("PublicReportService::getReportXMLData failed: due to Empty DataModel object while loading from DataModel AbsolutePath extracting from [" +bipReportRequest.getReportAbsolutePath() + "]");
			}

			if (Logger.isEnabled(Logger.STATEMENT)) Logger.log("Default Report OutputFormat is XML", Logger.STATEMENT);
			
        	// No server report is passed here; the server request is cast to the servlet request
        	// type that CoreProcessor takes.
        	oracle.xdo.servlet.ReportRequest reportRequest = (oracle.xdo.servlet.ReportRequest)transformReportRequest(sess, bipReportRequest, null, ctx);
        	
        	// CoreProcessor writes the generated XML into the in-memory stream using the model
        	// context; no layout template is passed.
        	CoreProcessor.generateDocument(reportRequest, ctx, null, os);	

			binaryBytes = os != null ? os.toByteArray() : null;
			reportResp.setReportContentType(DocumentFormat.XML.getHTTPContentType());

			// Same chunk rule as generateReport: a non-negative chunk size below the output length
			// writes the whole XML to a file and returns only the first chunk; otherwise the whole
			// output goes to the named file or into the response.
			if(bipReportRequest.getSizeOfDataChunkDownload()>=0 && binaryBytes.length > bipReportRequest.getSizeOfDataChunkDownload()) {
				File  file = null;
				String fileName = null; 
				if(bipReportRequest.getReportOutputPath() != null && !bipReportRequest.getReportOutputPath().equals("")) {
					fileName = TemporaryStorage.inTempDirectory(bipReportRequest.getReportOutputPath());	
				} else {	//user don't specify output path for chunking data downloading 
            		file = TemporaryStorage.getFile();
            		fileName = file.getName(); 
            		reportResp.setReportFileID(fileName);
            		String s_tempDir = TemporaryStorage.getTempDirectory();
            		fileName = s_tempDir + fileName;
					if (Logger.isEnabled(Logger.STATEMENT))  Logger.log("PublicReportService::generateReport streaming XML Report Data download", Logger.STATEMENT); 
				}	
				// The file is flushed and closed at once and nulled, so the finally block does not
				// close it again.
				fout = new FileOutputStream(fileName);	//write the whole XML data to disk 
               	if(fout!= null) {
            			fout.write(binaryBytes);
            			fout.flush();
            			fout.close();
            			fout = null;				
               	}	
            	
	           	// chunking XML Data downloading to memory by the specified size
	           	stream = new ByteArrayInputStream(binaryBytes);           	
              	 int  c;
              	 int count = 0;
               	baout = new ByteArrayOutputStream();
               	while ( (c = stream.read()) != -1 && count < bipReportRequest.getSizeOfDataChunkDownload() ) {
            	      	baout.write(c);
                	 	count++;
            	}
            	reportResp.setReportBytes(baout.toByteArray());
       		} else {
       			if(bipReportRequest.getReportOutputPath() != null && !bipReportRequest.getReportOutputPath().equals("")) {
               			fout = new FileOutputStream(TemporaryStorage.inTempDirectory(bipReportRequest.getReportOutputPath()));
               			fout.write(binaryBytes);
               			reportResp.setReportFileID(bipReportRequest.getReportOutputPath());
       			} else {
       				reportResp.setReportBytes(binaryBytes);
       			}
       		}
		}
		catch(DataException de) {
			// Data, creation, I/O and XDO failures all become OperationFailedException; only the
			// exception text goes into the message.
			throw new OperationFailedException("PublicReportServiceImpl::generateReportXMLData Failure due to unable to access and " + de);
		}
		catch(CreateException ce) {
			throw new OperationFailedException("PublicReportServiceImpl::generateReportXMLData Failure due to unable to Access and " + ce);
		} catch(IOException ioe) {	
			throw new OperationFailedException("PublicReportServiceImpl::getReportXMLData Failure due to " + ioe);
		} catch(XDOException xdoe) {
			throw new OperationFailedException("PublicReportServiceImpl::getReportXMLData Failure due to " + xdoe);
		}
		finally	{
			IOUtil.closeOutputStream(fout);	//release output stream resource
			IOUtil.closeInputStream(stream); //release input stream resource
			IOUtil.closeOutputStream(baout);
			IOUtil.closeOutputStream(os);
			binaryBytes = null;  
		}

		Long endTm = System.currentTimeMillis();
		Long elapseTm = endTm - startTm;
		if (Logger.isEnabled(Logger.STATEMENT))  Logger.log("PublicReportService::getReportXMLData FINISH and Return generated XMLData --- Time Elapse = " + elapseTm, Logger.STATEMENT); 
		return reportResp;
	}


    /**
     * Builds a ReportDefinition for one report: name, title and description (translated when the
     * user's locale has a translation), type, data model URL, templates with formats and locales,
     * display flags, and parameters merged from three sources matched by position. An empty path
     * throws InvalidParametersException; failed report loads become OperationFailedException.
     */
    public ReportDefinition generateReportDefinition(ServerSession sess,
                                                     String reportAbsPath)
                                                     throws OperationFailedException, InvalidParametersException {
        if ((reportAbsPath == null) || reportAbsPath.equals("")) {
            Logger.log("PublicReportService::generateReportDefinition Failure: Due to Empty ReportAbsolutePath",
                       Logger.STATEMENT);
            throw new InvalidParametersException("PublicReportService::generateReportDefinition Failure: Due to Empty ReportAbsolutePath");
        }
        // The path is normalized by WSUtil before both report lookups.
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);

        Report report = null;
        try {
            report = sess.getReport(reportAbsPath);
        } catch (ReportException re) {
            Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                       reportAbsPath + "] Failure", re);
            throw new OperationFailedException("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                                               reportAbsPath +
                                               "] Failure: Due to " + re);
        }

        ReportDefinition reportDefn = new ReportDefinition();
        
        oracle.xdo.servlet.Report servletReport = null;
        try {
            servletReport = ReportRepository.getReport(reportAbsPath);
        } catch (CreateException ce) {
            Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                       reportAbsPath + "] Failure", ce);
            throw new OperationFailedException("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                                               reportAbsPath +
                                               "] Failure: Due to " + ce);
        }
               
        
        ReportContext ctx = servletReport.getReportContext();
      
        
        
        String uiLocale = null;
        // The UI locale comes from the USER_UI_LOCALE property and falls back to
        // USER_REPORT_LOCALE; only a non-empty value looks up a translation.
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        
            uiLocale = user.getProperty("USER_UI_LOCALE");      
        
        if(uiLocale == null) uiLocale = user.getProperty("USER_REPORT_LOCALE");


        ReportTranslation translation=null;
        if (uiLocale!=null && uiLocale.length()>0) {
            translation = ctx.getTranslation(NLSUtils.getUILocale(uiLocale));
        }

        reportDefn.setReportName(util.getReportName(reportAbsPath));
        oracle.xdo.servlet.resources.catalog.Report r = null; 
        
        try {
           r = servletReport.getCatalogObject();
            // With a translation, description and title both come from it under the keys desc and
            // title; otherwise the description comes from the catalog object and the title from
            // the context.
            if (translation!=null) {
                reportDefn.setReportDescription(translation.getTranslation("desc"));
                reportDefn.setReportDefnTitle(translation.getTranslation("title"));            
            } else {
                reportDefn.setReportDescription(r.getDescription());
                reportDefn.setReportDefnTitle(ctx.getTitle());
            }
            
            reportDefn.setReportType(ctx.getType());
            reportDefn.setDataModelURL(ctx.getDataModelURL());
            // controledByExtApp is true only when the context property equals true, ignoring case.
            reportDefn.setControledByExtApp("true".equalsIgnoreCase(ctx.getProperty("controledByExtApp")));

            util.getAllTemplateList(r);
        } catch (IOException ioe) {
            Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                       reportAbsPath + "] Failure", ioe);
            throw new OperationFailedException("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                                               reportAbsPath +
                                               "] Failure: Due to " + ioe);
        } catch (Exception e) {
            Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                       reportAbsPath + "] Failure", e);
            throw new OperationFailedException("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                                               reportAbsPath +
                                               "] Failure: Due to " + e);

        }       
        
        // The ESS job and package names come from the catalog object whenever one was returned.
        if (r!=null) {
        reportDefn.setESSJobName(r.getEssJobName());
        reportDefn.setESSPackageName(r.getEssPackageName());
        }
        LayoutTemplate layout = null;

        TemplateFormatsLabelValues tempLabelVals = null;

        TemplateFormatsLabelValues[] listOfTempLabelVals = null;

        // set the Template IDs and Template Format pairs.
        if ((report.getTemplateIds() != null) &&
            report.getTemplateIds().length > 0) {
            // One array slot per template ID, in the order the server report lists them; the
            // context is asked for each template by that ID.
            listOfTempLabelVals =
                    new TemplateFormatsLabelValues[report.getTemplateIds().length] ;
            for (int i = 0; i < report.getTemplateIds().length; i++) {
                layout = ctx.getTemplate(report.getTemplateIds()[i]);
                String formats[][] = layout.getFormats();
                if (formats == null) { // if template doesn't have formats, get fomars from report
                    formats = ctx.getOutputFormats();
                }
                tempLabelVals = null;
                // A template with no formats of its own and none on the report leaves a null slot
                // at its index in the array.
                if (formats != null) {

                    tempLabelVals = new TemplateFormatsLabelValues();
                    TemplateFormatLabelValue[] vals =
                        new TemplateFormatLabelValue[formats.length];
                    // Each format row is a pair: index 0 becomes the label and index 1 the value.
                    for (int j = 0; j < formats.length; j++) {
                        vals[j] =
                                new TemplateFormatLabelValue(formats[j][0], formats[j][1]);
                    }

                    tempLabelVals.setListOfTemplateFormatLabelValue(vals);

                    tempLabelVals.setTemplateID(report.getTemplateIds()[i]);

                    tempLabelVals.setTemplateURL(layout.getURL());
                    tempLabelVals.setTemplateType(layout.getType());
                    tempLabelVals.setDefault(layout.isDefault());
                    tempLabelVals.setApplyStyleTemplate(!layout.isMasterTemplateDisabled());
                    tempLabelVals.setActive(layout.isVisible());
                    tempLabelVals.setViewOnline(layout.isTabDisplay());
                    tempLabelVals.setTemplateDefaultLocale(layout.getLocale());
                    tempLabelVals.setTemplateBaseLocale(layout.getBaseLocale());

                    // An empty template locale is turned into null before the available locales
                    // are gathered by WSUtil.
                    String defaultLocale =
                        (layout.getLocale() != null &&
                         !layout.getLocale().equals("")) ? layout.getLocale() :
                        null;

                    String[] locales =
                        util.extractTemplateLocales(r, layout.getURL(),
                                                    defaultLocale);
                    Logger.log("Template\'s locale = " + layout.getLocale(),
                               Logger.STATEMENT);
                    if (locales != null) {
                        tempLabelVals.setTemplateAvailableLocales(locales);
                    }
                }
                listOfTempLabelVals[i] = tempLabelVals;
            }            
            reportDefn.setListOfTemplateFormatsLabelValues(listOfTempLabelVals);
        } 
        
        
        // Display flags are true only when the property is exactly the string true; a missing
        // property reads as false.
        boolean isOnline =
            "true".equals(ctx.getProperty("online"));
        boolean isAutoRun =
            "true".equals(ctx.getProperty("autoRun"));
        boolean isShowControls =
            "true".equals(ctx.getProperty("showControls"));
        boolean isOpenLinkInNewWindow =
            "true".equals(ctx.getProperty("openLinkInNewWindow"));
        boolean isDiagnostics =
            "true".equals(ctx.getProperty("diagnostics"));
        boolean isCacheDocument =
            "true".equals(ctx.getProperty("cacheDocument"));
        boolean isShowReportLinks =
            "true".equals(ctx.getProperty("showReportLinks"));
        // Parameter columns default to 2; a non-empty property is parsed as an integer.
        int parameterColumns = 2;
        if ((ctx.getProperty("parameterColumns") !=
             null) &&
            !ctx.getProperty("parameterColumns").equals("")) {
            parameterColumns =
                    Integer.parseInt(ctx.getProperty("parameterColumns"));
        }
        
        reportDefn.setOnLine(isOnline);
        reportDefn.setAutoRun(isAutoRun);
        reportDefn.setShowControls(isShowControls);
        reportDefn.setOpenLinkInNewWindow(isOpenLinkInNewWindow);
        reportDefn.setDiagnostics(isDiagnostics);
        reportDefn.setCacheDocument(isCacheDocument);
        reportDefn.setShowReportLinks(isShowReportLinks);
        reportDefn.setParameterColumns(parameterColumns);
        
        
        oracle.xdo.server.ParameterDefinition[] pd = null;
        ParamNameValue params[] = null;
       try {

            // Server parameter definitions give name, multi-value flag and available values;
            // passing null as the request fetches values without any caller input. The data source
            // connections opened for these lookups are released in the finally block even when a
            // lookup fails.
            pd = report.getParameterDefinitions();
            if (pd != null) {
                // An empty definition array leaves params null, and every parameter section below
                // is then skipped.
                if (pd.length > 0)
                    params = new ParamNameValue[pd.length];
                for (int i = 0; i < pd.length; i++) {
                    params[i] = new ParamNameValue();
                    params[i].setName(pd[i].getName());
                    params[i].setMultiValuesAllowed(pd[i].isMultiValued());
                    try {
                        params[i].setValues(pd[i].getAvailableValues(null));
                    } catch (ServerException se) {
                        Logger.log(se);
                        throw new OperationFailedException("PublicReportService::generateReportDefinition Failure: Due to getAvailableValues for Parameter [" +
                                                           pd[i].getName() +
                                                           "], " + se);
                    }          
                    
                                                    
                }
            }
        } finally{
            ConnectionMap.releaseConnections(DataSourceConnections.get());
        }
        

        reportDefn.setParameterNames(ctx.getParameterNames() != null &&
                                     ctx.getParameterNames().length >
                                     0 ? ctx.getParameterNames() : null);
        reportDefn.setDefaultOutputFormat(ctx.getDefaultOutputFormat());
        reportDefn.setDefaultTemplateId(ctx.getDefaultTemplate() != null ?
                                        ctx.getDefaultTemplate().getName() :
                                        null);
        reportDefn.setTemplateIds((ctx.getTemplateNames() != null &&
                                   ctx.getTemplateNames().length > 0) ?
                                  ctx.getTemplateNames() : null);
                                  
        ParameterDefinition[] parameters = ctx.getParameterDefinitions();
        // UI details come from the context's parameter definitions matched by array index, so both
        // lists must be in the same order; the shorter list bounds the loop. Text gets its size,
        // Menu its null-for-all and multiple flags, Date its size, style and range.
        if (parameters != null && params !=null && params.length != 0) {
            for (int i = 0; i < parameters.length && i<params.length; i++) {
                if (parameters[i] instanceof TextInputParameterDefinition) {
                    params[i].setUIType("Text");
                    params[i].setRefreshParamOnChange(parameters[i].isSubmitOnChange());
                    params[i].setFieldSize(((TextInputParameterDefinition)parameters[i]).getSize()+"");
                } else if (parameters[i] instanceof SelectParameterDefinition) {
                    params[i].setUIType("Menu");
                    params[i].setRefreshParamOnChange(parameters[i].isSubmitOnChange());
                    params[i].setUseNullForAll(((SelectParameterDefinition)parameters[i]).useNullForAll());
                    params[i].setMultiValuesAllowed(((SelectParameterDefinition)parameters[i]).isMultiple());
                } else if (parameters[i] instanceof DateParameterDefinition) {
                    params[i].setUIType("Date");
                    params[i].setFieldSize(((DateParameterDefinition)parameters[i]).getSize()+"");
                    params[i].setDateFormatString(((DateParameterDefinition)parameters[i]).getDateStyle());
                    params[i].setDateFrom(((DateParameterDefinition)parameters[i]).getMinValue());
                    params[i].setDateTo(((DateParameterDefinition)parameters[i]).getMaxValue());
                } else if(parameters[i] instanceof SearchLovParameterDefinition) {
                    params[i].setUIType("Search");
                } else if(parameters[i] instanceof HiddenParameterDefinition) {
                    params[i].setUIType("Hidden");
                 }
            }
        }                                  
        // create a report request to generate default paramerers values
        oracle.xdo.server.ReportRequest reportRequest =
            sess.createReportRequest(reportAbsPath);
        if (reportRequest == null) {
            Logger.log("PublicReportServiceImpl::generateReportDefinition Failure: Due to unable to create ReportRequest for [" +
                       reportAbsPath + "]", Logger.ERROR);
            throw new OperationFailedException("PublicReportServiceImpl::generateReportDefinition Failure: Due to unable to create ReportRequest for [" +
                                               reportAbsPath + "]");
        }

        // The cast is needed because getParameters takes the servlet ReportRequest type.
        oracle.xdo.servlet.ReportRequest servletReportRequest =
            (oracle.xdo.servlet.ReportRequest)reportRequest;
        
        oracle.xdo.servlet.Parameter pms[] = null;

        try {
            // Resolved parameters add data type, default value, prompt label and, for select and
            // search types, the value labels; connections are released afterwards as above.
            pms = servletReport.getParameters(servletReportRequest);
        } catch (oracle.xdo.servlet.ReportException re) {
            Logger.log("PublicReportService::generateReportParametersDefinition Failure",
                       re);
            throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to " +
                                               re);
        } finally{
            ConnectionMap.releaseConnections(DataSourceConnections.get());
        }

        // Again matched by index against params, with the shorter list bounding the loop.
        if (pms != null && params !=null && params.length != 0) {
            for (int i = 0; i < pms.length && i<params.length; i++) {
                params[i].setDataType(pms[i].getDataType());
                params[i].setDefaultValue(pms[i].getDefaultValue());
                if (pms[i].isSelect()) {
                    SelectParameter sp = (SelectParameter)pms[i];
                    String pPrompt = sp.getPrompt();
                    boolean hasAll = sp.hasAll();
                    params[i].setLabel(pPrompt);
                    params[i].setSelectAll(hasAll);
                    params[i].setLovLabels(sp.getLabels());
                }
                else if (pms[i].isInput()) {
                    TextInputParameter tip = (TextInputParameter)pms[i];
                    String pPrompt = tip.getPrompt();
                    params[i].setLabel(pPrompt);
                } else if (pms[i] instanceof oracle.xdo.servlet.DateParameter) {
                    oracle.xdo.servlet.DateParameter dp = (oracle.xdo.servlet.DateParameter)pms[i];
                    String pPrompt = dp.getPrompt();
                    params[i].setLabel(pPrompt);
                } else if (pms[i] instanceof SearchLovParameter) { 
                    SearchLovParameter sp = (SearchLovParameter)pms[i];
                    String pPrompt = sp.getPrompt();
                    params[i].setLabel(pPrompt);
                    params[i].setLovLabels(sp.getLabels());
                }

            }
        }        
        
        
        // Parameters are attached only when at least one exists.
        if (params != null && params.length != 0) {
            reportDefn.setReportParameterNameValues(params);
        } 
        return reportDefn;
    }
    
    /**
     * Returns sample XML for a report's data model: the report must load from ReportRepository and
     * have a data model URL, the model is loaded entire from the catalog, and WSUtil builds the
     * sample bytes. An empty path throws InvalidParametersException; a missing data model URL
     * throws OperationFailedException; a catalog read failure is only logged, leaving the model
     * null for WSUtil.
     */
    public byte[] generateReportSampleData(ServerSession sess,
                                                  String reportAbsPath)
                                                  throws OperationFailedException, InvalidParametersException {


        if ((reportAbsPath == null) || reportAbsPath.equals("")) {
            Logger.log("PublicReportServiceImpl::generateReportSampleData Failure: Due to Empty ReportAbsolutePath",
                       Logger.STATEMENT);
            throw new InvalidParametersException("PublicReportServiceImpl::generateReportSampleData Failure: Due to Empty ReportAbsolutePath");
        }
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);

        oracle.xdo.servlet.Report servletReport = null;
        
         try {
             servletReport = ReportRepository.getReport(reportAbsPath);
         } catch (CreateException ce) {
             Logger.log("PublicReportServiceImpl::generateReportSampleData for reportAbsolutePath [" +
                        reportAbsPath + "] Failure", ce);
             throw new OperationFailedException("PublicReportServiceImpl::generateReportSampleData for reportAbsolutePath [" +
                                                reportAbsPath +
                                                "] Failure: Due to " + ce);
         }
         
         long startTime = System.currentTimeMillis();


         Logger.log("PublicReportServiceImpl: get sample data for report called...",
                    Logger.STATEMENT);
         APIRequest request = new APIRequest();
         request.setReportAbsPath(reportAbsPath);
         request.setAttribute("_xf", "xml");
         ByteArrayOutputStream baos = null;
         
         ReportContext ctx = servletReport.getReportContext();
         String dataModelURL = null;
         dataModelURL = ctx.getDataModelURL();
                  
         Logger.log("PublicReportServiceImpl::generateReportSampleData dataModelURL = " + dataModelURL,
                    Logger.STATEMENT);
         if (dataModelURL == null) {
             throw new OperationFailedException("PublicReportServiceImpl::generateReportSampleData Failure: Couldn't get DataModelURL for Report [" +
                                                reportAbsPath + "]");
         }
         // The data model URL from the context is normalized like a report path before the catalog
         // lookup.
         dataModelURL = util.convertReportAbsPath(dataModelURL);
         oracle.xdo.servlet.resources.catalog.CatalogService service =
             GlobalContext.getCatalogService();
         oracle.xdo.servlet.resources.catalog.DataModel model = null;
         
         try {
             model =
                     (oracle.xdo.servlet.resources.catalog.DataModel)service.get(dataModelURL,
                                                                                 Load.Entire);
         } catch (java.io.IOException e) {
             Logger.log("PublicReportServiceImpl::generateReportSampleData for reportAbsolutePath [" +
                                                reportAbsPath +
                                                "] Failure: due to " + e, Logger.EXCEPTION);
         }
       baos = util.processSampleData(model);
       // Closing a ByteArrayOutputStream has no effect, so its bytes are still returned below; a
       // null stream from WSUtil gives null.
       IOUtil.closeOutputStream(baos);
       long endTime = System.currentTimeMillis();
       Logger.log("SampleData generation time is: " +
              XMLUtil.getFormattedTime(startTime, endTime), Logger.STATEMENT);
       return baos != null ? baos.toByteArray() : null;                                         

    }

    /**
     * Produces an XML schema for a report's data model: the report context gives the data model
     * URL, the model is loaded entire from the catalog, and DataProcessor writes the schema into
     * memory. An empty path throws InvalidParametersException; load or generation failures throw
     * OperationFailedException.
     */
    public byte[] generateXDOSchema(ServerSession sess, String reportAbsPath,
                                  String locale) throws OperationFailedException,
                                                        InvalidParametersException {


        if ((reportAbsPath == null) || reportAbsPath.equals("")) {
            Logger.log("PublicReportServiceImpl::generateXDOSchema Failure: Due to Empty ReportAbsolutePath",
                       Logger.STATEMENT);
            throw new InvalidParametersException("PublicReportServiceImpl::generateXDOSchema Failure: Due to Empty ReportAbsolutePath");
        }
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);
        
        oracle.xdo.servlet.Report servletReport = null;

       try {
           servletReport = ReportRepository.getReport(reportAbsPath);
       } catch (CreateException ce) {
          
           Logger.log("PublicReportServiceImpl::generateXDOSchema Failure",
                      ce);
           throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Due to " +
                                              ce);
       }
         
         ReportContext ctx = servletReport.getReportContext();
         String dataModelURL = null;
         dataModelURL = ctx.getDataModelURL();
        
         
         Logger.log("PublicReportServiceImpl::generateXDOSchem dataModelURL = " + dataModelURL,
                    Logger.STATEMENT);
         if (dataModelURL == null) {
             throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Couldn't get DataModelURL for Report [" +
                                                reportAbsPath + "]");
         }
         dataModelURL = util.convertReportAbsPath(dataModelURL);
         oracle.xdo.servlet.resources.catalog.CatalogService service =
             GlobalContext.getCatalogService();
         oracle.xdo.servlet.resources.catalog.DataModel model = null;
         try {
             model =
                     (oracle.xdo.servlet.resources.catalog.DataModel)service.get(dataModelURL,
                                                                                 Load.Entire);
         } catch (java.io.IOException e) {
             Logger.log(e, Logger.EXCEPTION);                                                             
         }
         // Unlike the sample-data method, a model that could not be loaded is an error here.
         if (model == null) {
             throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Couldn't load DataModel [" +
                                                dataModelURL + "]");
         }

         DataProcessor dp = new DataProcessor();
         InputStream dataModelIS = model.getInputStream();
 
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
 
         try {
 
             // The data model stream and the output stream are both set on the processor before
             // writeXMLSchema runs.
             dp.setDataModel(dataModelIS);
 
             dp.setOutput(baos);                        
             
             dp.writeXMLSchema(3);
         } catch (XDOException xdoe) {
             Logger.log("PublicReportServiceImpl::generateXDOSchema Failure",
                        xdoe);
             throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Due to " +
                                                xdoe);
         } catch (Exception ge) {
             Logger.log("PublicReportServiceImpl::generateXDOSchema Failure",
                        ge);
             throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Due to " +
                                                ge);
         } finally {
 
             // The model stream is closed whether or not generation succeeded; a failure while
             // closing also becomes OperationFailedException and replaces any exception already
             // being thrown.
             try {
                 if (dataModelIS != null) {
                     dataModelIS.close();
                 }
                 if (baos != null) {
                     baos.close();
 
                 }
             } catch (IOException fioe) {
                 Logger.log("PublicReportServiceImpl::generateXDOSchema Failure",
                            fioe);
                 throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Due to " +
                                                    fioe);
             }
         }
         return (baos != null ? baos.toByteArray() : null);

    }


    /**
     * Generate template data
     *
     * @param sess Server Session
     * @param reportAbsolutePath Report Absolute Path
     * @param templateID Template ID
     * @param locale Locale
     * @return Template data in byte array
     * @throws oracle.xdo.webservice.exception.AccessDeniedException
     * @throws oracle.xdo.webservice.exception.OperationFailedException
     * @throws oracle.xdo.webservice.exception.InvalidParametersException
     */
    public byte[] generateTemplateData(ServerSession sess,
                                       String reportAbsolutePath,
                                       String templateID,
                                       String locale) throws AccessDeniedException,
                                                             OperationFailedException,
                                                             InvalidParametersException {
        Report report = null;
        try {
            // The report is loaded through the session first; a failure becomes
            // OperationFailedException.
            report = sess.getReport(reportAbsolutePath);
        } catch (ReportException re) {
            Logger.log("PublicReportService::generateTemplateData Failure", re);
            throw new OperationFailedException("PublicReportService::generateTemplateData Failure: Due to " +
                                               re);
        }
        Locale loc = null;
        // A non-empty locale string is converted; otherwise null asks for the template content
        // without a locale.
        if (locale != null && !locale.isEmpty()) {
            loc = ResourceServiceUtil.toLocale(locale);
        }
        InputStream is = report.getTemplateContent(templateID, loc);
        byte[] retBytes = null;
        // A null stream gives a null result; otherwise the whole stream is read into bytes and
        // closed.
        if (is != null) {
            try {
                retBytes = util.inputStreamToBytes(is);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw new OperationFailedException(ioe);
            } finally {
                IOUtil.closeInputStream(is);
            }
        }
        return retBytes;
    }

    /**
     * Generate a list of available Locales for specified report template.
     *
     * @param sess Server Session
     * @param reportAbsolutePath Report Absolute Path
     * @param templateID Template ID
     * @return An array of available LOCALEs of Specified Template, or null if
     *         the template is not found.
     * @throws oracle.xdo.webservice.exception.AccessDeniedException
     * @throws oracle.xdo.webservice.exception.OperationFailedException Raised if
     *             the report cannot be loaded
     * @throws oracle.xdo.webservice.exception.InvalidParametersException
     */
    public String[] generateTemplateAvailableLocales(ServerSession sess,
                                                     String reportAbsolutePath,
                                                     String templateID) throws AccessDeniedException,
                                                                               OperationFailedException,
                                                                               InvalidParametersException {
        oracle.xdo.servlet.Report servletReport = null;
        try {
            servletReport = ReportRepository.getReport(reportAbsolutePath);
        } catch (CreateException ce) {
            Logger.log("PublicReportServiceImpl::generateTemplateAvailableLocales for reportAbsolutePath [" +
                       reportAbsolutePath + "] Failure", ce);
            throw new OperationFailedException("PublicReportServiceImpl::generateTemplateAvailableLocales for reportAbsolutePath [" +
                                               reportAbsolutePath +
                                               "] Failure: Due to " + ce);
        }
        ReportContext ctx = servletReport.getReportContext();
        LayoutTemplate layout = null;
        // An empty template ID selects the context's default template.
        if (templateID != null && !"".equals(templateID)) {
            layout = ctx.getTemplate(templateID);
        } else {
            layout = ctx.getDefaultTemplate();
        }
        oracle.xdo.servlet.resources.catalog.Report r = null;
        r = servletReport.getCatalogObject();
        if (layout != null) {
            // The template's own locale, when non-empty, is passed to WSUtil as the default locale
            // for the template file.
            String defaultLocale =
                layout.getLocale() == null || layout.getLocale().equals("") ?
                null : layout.getLocale();
            String[] locales =
                util.extractTemplateLocales(r, layout.getURL(), defaultLocale);
            Logger.log("Template's locale = " + layout.getLocale(), Logger.STATEMENT);
            return locales;
        }

        // A template the context does not know gives null, not an empty array.
        return null;
    }

    /**
     * Generate a list of available translation files (XLIFF) for specified
     * report template.
     *
     * @param sess Server Session
     * @param reportAbsolutePath Report Absolute Path
     * @param templateID Template ID
     * @return An array of available XLIFF file of Specified Template, or null
     *         if the template is not found.
     * @throws oracle.xdo.webservice.exception.AccessDeniedException
     * @throws oracle.xdo.webservice.exception.OperationFailedException Raised if
     *             the report cannot be loaded
     * @throws oracle.xdo.webservice.exception.InvalidParametersException
     */
    public String[] generateTemplateAvailableXLIFFs(ServerSession sess,
                                                    String reportAbsolutePath,
                                                    String templateID) throws AccessDeniedException,
                                                                              OperationFailedException,
                                                                              InvalidParametersException {
        oracle.xdo.servlet.Report servletReport = null;
        try {
            servletReport = ReportRepository.getReport(reportAbsolutePath);
        } catch (CreateException ce) {
            Logger.log("PublicReportServiceImpl::generateTemplateAvailableXLIFFs for reportAbsolutePath [" +
                       reportAbsolutePath + "] Failure", ce);
            throw new OperationFailedException("PublicReportServiceImpl::generateTemplateAvailableXLIFFs for reportAbsolutePath [" +
                                               reportAbsolutePath +
                                               "] Failure: Due to " + ce);
        }
        ReportContext ctx = servletReport.getReportContext();
        LayoutTemplate layout = null;
        if (templateID != null && !"".equals(templateID)) {
            layout = ctx.getTemplate(templateID);
        } else {
            layout = ctx.getDefaultTemplate();
        }
        oracle.xdo.servlet.resources.catalog.Report r = null;
        r = servletReport.getCatalogObject();
        if (layout != null) {
            // XLIFF locales are gathered from the catalog report for the template's file URL; the
            // template's own locale is only logged.
            String[] locales = util.extractTemplateXLIFFs(r, layout.getURL());
            Logger.log("Template's locale = " + layout.getLocale(), Logger.STATEMENT);
            return locales;
        }

        return null;
    }

    /**
     * Generate parameters definitions for a given Report Absolute Path
     *
     * @param sess User session
     * @param bipReportRequest Report Request
     * @return Parameters Definitions.
     * @throws oracle.xdo.webservice.exception.OperationFailedException
     * @throws oracle.xdo.webservice.exception.InvalidParametersException
     */
    public ParamNameValues generateReportParametersDefinition(ServerSession sess,
                                                              ReportRequest bipReportRequest) throws OperationFailedException,
                                                                                                     InvalidParametersException {
        Logger.log("PublicReportService::generateReportParametersDefinition BEGIN",
                   Logger.STATEMENT);
        // Unlike generateReportDefinition, available values here are computed with the caller's
        // request after transformReportRequest, so the caller's parameter values reach the value
        // lookups.
        String reportAbsPath = bipReportRequest.getReportAbsolutePath();
        //check pre-condition
        if (reportAbsPath == null || reportAbsPath.equals("")) {
            Logger.log("PublicReportService::generateReportParametersDefinition failed: due to EMPTY Report Absolute Path",
                       Logger.ERROR);
            throw new InvalidParametersException("PublicReportService::generateReportParametersDefinition failed: due to EMPTY Report Absolute Path");
        }

        reportAbsPath = util.convertReportAbsPath(reportAbsPath);
        Logger.log("ReportAbsPath = " + reportAbsPath, Logger.STATEMENT);

        //try to get Report model
        Report report = null;
        try {
            report = sess.getReport(reportAbsPath);
        } catch (ReportException re) {
            Logger.log(re);
            throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to " +
                                               re);
        }

        //now get the servlet Report model
        oracle.xdo.servlet.Report servletReport = null;
        try {
            servletReport = ReportRepository.getReport(reportAbsPath);
        } catch (CreateException ce) {
            Logger.log("PublicReportService::generateReportParametersDefinition Failure",
                       ce);
            throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to " +
                                               ce);
        }
        //get the report context
        ReportContext ctx = servletReport.getReportContext();
        //transform a bipReportRequest to oracle.xdo.server.ReportRequest type
        oracle.xdo.server.ReportRequest reportRequest =
            transformReportRequest(sess, bipReportRequest, report, ctx);
        // The cast is needed because getParameters takes the servlet ReportRequest type.
        oracle.xdo.servlet.ReportRequest servletRequest =
            (oracle.xdo.servlet.ReportRequest)reportRequest;

        //get Parameter Definitions
        oracle.xdo.server.ParameterDefinition[] pd =
            report.getParameterDefinitions();

        ParamNameValue[] params = null;
        try {
            //append availableValues with each pd[idx]
            if (pd != null) {
                // An empty definition array leaves params null, and the method then returns null.
                if (pd.length > 0) {
                    params = new ParamNameValue[pd.length];
                }
                for (int i = 0; i < pd.length; i++) {
                    params[i] = new ParamNameValue();
                    params[i].setName(pd[i].getName());
                    params[i].setMultiValuesAllowed(pd[i].isMultiValued());
                    try {
                        // A failure fetching any one parameter's values aborts the whole call;
                        // connections are still released in the finally block.
                        params[i].setValues(pd[i].getAvailableValues(reportRequest));
                    } catch (ServerException se) {
                        Logger.log(se);
                        throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to getAvailableValues for Parameter [" +
                                                           pd[i].getName() +
                                                           "], " + se);
                    }
                }
            }
        } finally {
            ConnectionMap.releaseConnections(DataSourceConnections.get());
        }
        //now set UI types, data values into the parameters
        ParameterDefinition[] parameters = ctx.getParameterDefinitions();
        // UI types are matched by position against the context's parameter definitions, as in
        // generateReportDefinition.
        if (parameters != null && params != null && params.length != 0) {
            for (int i = 0; i < parameters.length && i < params.length; i++) {
                if (parameters[i] instanceof TextInputParameterDefinition) {
                    params[i].setUIType("Text");
                    params[i].setRefreshParamOnChange(parameters[i].isSubmitOnChange());
                    params[i].setFieldSize(((TextInputParameterDefinition)parameters[i]).getSize() +
                                           "");
                } else if (parameters[i] instanceof SelectParameterDefinition) {
                    params[i].setUIType("Menu");
                    params[i].setRefreshParamOnChange(parameters[i].isSubmitOnChange());
                    //fill other attributes
                    params[i].setUseNullForAll(((SelectParameterDefinition)parameters[i]).useNullForAll());
                    params[i].setMultiValuesAllowed(((SelectParameterDefinition)parameters[i]).isMultiple());
                } else if (parameters[i] instanceof DateParameterDefinition) {
                    params[i].setUIType("Date");
                    params[i].setDateFormatString(((DateParameterDefinition)parameters[i]).getSize() +
                                                  "");
                    params[i].setDateFormatString(((DateParameterDefinition)parameters[i]).getDateStyle());
                    params[i].setDateFrom(((DateParameterDefinition)parameters[i]).getMinValue());
                    params[i].setDateTo(((DateParameterDefinition)parameters[i]).getMaxValue());
                } else if (parameters[i] instanceof SearchLovParameterDefinition) {
                    params[i].setUIType("Search");
                } else if (parameters[i] instanceof HiddenParameterDefinition) {
                    params[i].setUIType("Hidden");
                }
            }

        }

        //now get parameters
        //get concrete parameter, with prompt name etc.. not only names
        Parameter[] pms = null;
        try {
            pms = servletReport.getParameters(servletRequest);
        } catch (oracle.xdo.servlet.ReportException re) {
            Logger.log("PublicReportService::generateReportParametersDefinition Failure",
                       re);
            throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to " +
                                               re);
        } finally {
            ConnectionMap.releaseConnections(DataSourceConnections.get());
        }
        // Defaults, data types and labels come from the resolved parameters, also matched by
        // position.
        if (pms != null && params != null && params.length != 0) {
            for (int i = 0; i < pms.length && i < params.length; i++) {
                params[i].setDataType(pms[i].getDataType());
                params[i].setDefaultValue(pms[i].getDefaultValue());
                if (pms[i].isSelect()) {
                    SelectParameter sp = (SelectParameter)pms[i];
                    String pPrompt = sp.getPrompt();
                    boolean hasAll = sp.hasAll();
                    params[i].setLabel(pPrompt);
                    params[i].setSelectAll(hasAll);
                    params[i].setLovLabels(sp.getLabels());
                } else if (pms[i].isInput()) {
                    TextInputParameter tip = (TextInputParameter)pms[i];
                    String pPrompt = tip.getPrompt();
                    params[i].setLabel(pPrompt);
                } else if (pms[i] instanceof DateParameter) {
                    DateParameter dp = (DateParameter)pms[i];
                    String pPrompt = dp.getPrompt();
                    params[i].setLabel(pPrompt);
                } else if (pms[i] instanceof SearchLovParameter) {
                    SearchLovParameter sp = (SearchLovParameter)pms[i];
                    String pPrompt = sp.getPrompt();
                    params[i].setLabel(pPrompt);
                    params[i].setLovLabels(sp.getLabels());
                }
            }
        }


        // Null is returned when the report has no parameters.
        ParamNameValues paramRets = null;
        if (params != null && params.length > 0) {
            paramRets = new ParamNameValues();
            paramRets.setListOfParamNameValues(params);
        }
        return paramRets;
    }
    
    /**
     * Generate template's parameter definitions for specified Report Absolute Path and template ID.
     * If no templateId specified, return parameters for default template. If currently default template is undefined,
     * return null.
     * @param sess User session
     * @param reportAbsPath Report absolute path.
     * @param templateId Template id for which parameter will return.
     * @return Template  parameter definitions.
     * @throws OperationFailedException Raised if  any error occurred when generating report parameters.
     * @throws InvalidParametersException Raised if the report absolute path is null or empty.
     */
    public ParamNameValue[] generateTemplateParametersDefinition(ServerSession sess, String reportAbsPath, String templateId) 
        throws OperationFailedException, InvalidParametersException {
        Logger.log("PublicReportService::generateTemplateParametersDefinition BEGIN", Logger.STATEMENT);
        if (reportAbsPath == null || reportAbsPath.equals("")) {
            Logger.log("PublicReportService::generateTemplateParametersDefinition failed: due to EMPTY Report Absolute Path",
                       Logger.ERROR);
            throw new InvalidParametersException("PublicReportService::generateTemplateParametersDefinition failed: due to EMPTY Report Absolute Path");
        }
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);
    
        Report report = null;
        try {
            report = sess.getReport(reportAbsPath);
        } catch (ReportException re) {
            Logger.log(re);
            throw new OperationFailedException("PublicReportService::generateTemplateParametersDefinition Failure: Due to " +
                                               re);
        }
    
        ParamNameValue[] retParams = null;
    
        // An empty template ID falls back to the report's default template; if there is none, null
        // is returned.
        if(templateId == null || templateId.equals("")){
            //get default templateId
            templateId = report.getDefaultTemplateId();
        }
        if (templateId != null && !templateId.equals("")) {
            // The template is read without a locale.
            InputStream is = report.getTemplateContent(templateId, null);
            RTFProcessor p = new RTFProcessor(is);
            try {
                java.util.Vector template_params_in_order = p.getUserParametersInOriginalOrder();
                java.util.Hashtable template_params = p.getUserParameters();
                java.util.Hashtable paramType = p.getUserParameterType();
                java.util.Hashtable paramLOV = p.getUserParameterLOV();
                // Parameters are listed in the order they appear in the template, each flagged as
                // a template parameter, with its default (an empty default becomes null), its data
                // type and its list of values where present.
                if( template_params_in_order != null && !template_params_in_order.isEmpty()) {
                    retParams = new ParamNameValue[template_params.size()];
                    String defaultVal = null;
                    for (int i = 0; i < template_params_in_order.size(); i++) {
                        String paramName = (String) template_params_in_order.get(i);
                        retParams[i] = new ParamNameValue();
                        retParams[i].setName(paramName);
                        retParams[i].setTemplateParam(true);
      
                        defaultVal = null;
                        // get default value if any from parameter
                        if (template_params.containsKey(paramName)) {
                            defaultVal = (String) template_params.get(paramName);
                            retParams[i].setDefaultValue(
                                        (defaultVal == null || defaultVal.equals("")) ?
                                            null : defaultVal);
                        }
                        // get datatype if any from parameter
                        if (paramType.containsKey(paramName)) {
                            String type =
                                (String) paramType.get(paramName);
                            retParams[i].setDataType(type);
                        }     
                        //get it's LOV
                        if (paramLOV.containsKey(paramName)) {
                            String[] lov =
                                (String[]) paramLOV.get(paramName);
                            retParams[i].setValues(lov);
                        }
           
                    }//for()
                }
            } catch (Exception e) {
                // Any parsing or lookup failure becomes OperationFailedException here, while
                // transformReportRequest logs such failures and goes on.
                Logger.log("PublicReportServiceImpl::generateTemplateParametersDefinition failure: due to " + e, e);
                throw new OperationFailedException("PublicReportService::generateTemplateParametersDefinition Failure: Due to " +
                                                   e);
            } finally {
                IOUtil.closeInputStream(is);
            }
        }
    
        return retParams;
    }


    /**
     * Generate List of Catalog items based on Specified Folder path.
     *
     * @param sess User session
     * @param folderAbsPath Folder Absolute Path
     * @return List of Catalog items
     * @throws oracle.xdo.webservice.exception.OperationFailedException
     * @throws oracle.xdo.webservice.exception.InvalidParametersException Raised
     *             if the folder path does not exist.
     */
    public CatalogContents generateListOfItems(ServerSession sess,
                                               String folderAbsPath) throws OperationFailedException,
                                                                            InvalidParametersException {
        // A null, empty or $HOME path, the last ignoring case, skips the existence check and goes
        // straight to listFolderChildren; any other path must exist or InvalidParametersException
        // is thrown.
        if (folderAbsPath == null || folderAbsPath.equals("") ||
            folderAbsPath.equalsIgnoreCase("$HOME") ||
            sess.exists(folderAbsPath)) { //OK
            //get elements
            Item children[] = sess.listFolderChildren(folderAbsPath);

            ItemData itemDts[] = null;
            if (children.length > 0) {
                itemDts = new ItemData[children.length];
            }
            for (int i = 0; i < children.length; i++) {
                itemDts[i] = new ItemData();
                itemDts[i].setDisplayName(children[i].getDisplayName());
                itemDts[i].setAbsolutePath(children[i].getAbsolutePath());
                // Item times are epoch milliseconds wrapped in java.util.Date.
                itemDts[i].setCreationDate(new java.util.Date(children[i].getCreationDate()));
                itemDts[i].setLastModified(new java.util.Date(children[i].lastModified()));
                itemDts[i].setParentAbsolutePath(children[i].getParentPath());
                itemDts[i].setFileName(children[i].getFileName());
                itemDts[i].setLastModifier(children[i].getLastModifier());
                itemDts[i].setOwner(children[i].getOwner());

                // Item type codes map to names: 1 Folder, 2 Report, 50 StyleLayout, 51 SubLayout,
                // 7 DataModel; any other code becomes Unknown.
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
                }
            }
            CatalogContents cats = null;
            // An empty folder returns null rather than empty contents.
            if (itemDts != null && itemDts.length > 0) {
                cats = new CatalogContents();
                cats.setCatalogContents(itemDts);
            }
            return cats;
        } else {
            Logger.log("PublicReportService::generateListOfItems Failure: Due to Folder Path [" +
                       folderAbsPath + "] doesn't exist!", Logger.ERROR);
            throw new InvalidParametersException("PublicReportService::generateListOfItems Failure: Due to Folder Path [" +
                                                 folderAbsPath +
                                                 "] doesn't exist!");
        }

    }


    /**
     * Figure out if the specified report is accessible for the current user.
     *
     * @param sess ServerSession
     * @param reportAbsolutePath Report absolute path
     * @return true If user has access to run the specified report
     * @throws oracle.xdo.webservice.exception.InvalidParametersException
     *         Raised if the report does not exist
     */
    public boolean hasReportAccess(ServerSession sess,
                                   String reportAbsolutePath) throws InvalidParametersException {
        // A missing report is an error, but a report that exists and cannot be loaded for this
        // user gives false.
        if (!sess.exists(reportAbsolutePath)) {
            throw new InvalidParametersException("PublicReportService::hasReportAccess failure: due to non-existing report [" +
                                                 reportAbsolutePath + "]");
        }
        // Access is tested by loading the report through the session; any exception counts as no
        // access.
        try {
            sess.getReport(reportAbsolutePath);
        } catch (ReportException re) {
            Logger.log("PublicReportService::hasReportAccess Returns: user[" +
                       GlobalUser.get() + "] has no access to run report[" +
                       reportAbsolutePath + "] due to " + re.getStackTrace(),
                       Logger.STATEMENT);
            return false;
        } catch (Exception ge) {
            Logger.log("PublicReportService::hasReportAccess Returns: user[" +
                       GlobalUser.get() + "] has no access to run report[" +
                       reportAbsolutePath + "] due to " + ge.getStackTrace(),
                       Logger.STATEMENT);
            return false;
        }
        return true;
    }


    /**
     * Accepts a name only if it has no forward or back slash and is not . or .. after trimming.
     * Example: fr.xlf passes, while ../fr.xlf and a\fr.xlf fail.
     */
    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0
               && !name.trim().equals(".") && !name.trim().equals("..");
    }

  	/**
  	 * Creates a report from a name and folder, optionally with one template and one XLIFF file,
  	 * and returns its absolute path. Checks run in a fixed order before anything is written:
  	 * report name, scan of template and XLIFF bytes, template file type, XLIFF file name, folder
  	 * segments, then existence. The report is committed with an empty definition, then again after
  	 * the template upload with a Default Template layout. Without template bytes only the first
  	 * commit happens and XLIFF bytes are not stored.
  	 */
  	public String executeCreateReport(String reportName, 
                                      String folderAbsolutePathURL, 
                                      String templateFileName,
                                      byte[] templateData, 
                                      String XLIFFFileName, 
                                      byte[] XLIFFData,
                                      boolean updateFlag, 
                                      ServerSession sess) throws InvalidParametersException,
                                                                 OperationFailedException {
  		
          // The name is trimmed and a trailing .xdo removed, so Sales.xdo and Sales both end up as
          // Sales.xdo below.
          reportName = reportName.trim();
          
  		if(reportName == null || reportName.equals("") ) {
  			throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to empty Report Name");
  		} else if(reportName.endsWith(".xdo")) {
                    reportName = reportName.substring(0, reportName.length() - ".xdo".length());
                }
  		
              // The character check and the 50-character limit both apply to the stripped name, so
              // a 50-character name plus .xdo is accepted.
              if(!util.validateReportName(reportName)) {
                  throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Report Name contains special characters for report ["+reportName);
              }  
  		
            //setting maximum length for Report Name
  		if( reportName.length() > 50 ) {
                  throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Report Name exceeds maximum length of 50 chars for report ["+reportName);
          }
                        
           //**********************
  		  //template data scan
  		  //**********************
  		if( templateData != null && templateData.length > 0 ) {
  			// The descriptive path only labels the scan and the log. A scan message with code type
  			// 1 lets the call go on; any other code type stops it with the message's code and
  			// text.
  			String path = "report name: " + reportName + ", folder abs path: " + folderAbsolutePathURL + ", template filename: " + templateFileName;
   		  Message message = util.scan(templateData, path);                                                      
   		  if( message != null && message.getCodeType() != 1 ) {
   			  Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
   			  Logger.log(this, path , Logger.EXCEPTION );
   			  throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
  		  } 
  		}
  			    
     if( XLIFFData != null && XLIFFData.length > 0 ) {
       //**********************
       //XLIFFData 
       //**********************          
       String path = "report name: " + reportName + ", folderAbsolutePathU" +
              "RL: " + folderAbsolutePathURL + ", xliff filename: " + XLIFFFileName;
       Message message = util.scan( XLIFFData, path );
       if( message != null && message.getCodeType() != 1 ) {
          Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
          Logger.log(this, path , Logger.EXCEPTION );
          throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
  				
       } 
     }
  		    
  		    // A template is uploaded only when template bytes are non-empty; a missing template
  		    // file name then defaults to the report name plus .rtf.
  		    boolean bUploadTemplate = true;
  		    if(templateData != null && templateData.length != 0 ) {
	  		    if(templateFileName == null || templateFileName.equals("")) { //default template file name if not provided
					templateFileName = reportName + ".rtf";
				}
  		    } else {
  		    	bUploadTemplate = false;
  		    }
  		    
  			// A given template file name is checked even when no template bytes are sent.
  			if(templateFileName != null && !templateFileName.equals("") && !util.validateTemplateFileName(templateFileName)) {	
  				throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Template File type for Template ["+templateFileName+"]");
  			}
  				
  			// XLIFF names must be plain file names, so names with path separators or dot segments
  			// are refused.
  			if(XLIFFFileName != null && !XLIFFFileName.equals("") && !isPlainFileName(XLIFFFileName)) {
  				throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to invalid XLIFF File Name ["+XLIFFFileName+"]");
  			}

             /*Folder Name validation*/
  			String new_folderAbsolutePath = "";
  			// Folder normalization: the URL is split on slashes; a segment longer than 50
  			// characters after trimming fails, blank segments are dropped, and each kept segment
  			// is trimmed and appended after a slash. A leading ~ on the first kept segment is
  			// ignored for the character check but kept in the path. Example: /~shared/ Sales //Q1
  			// becomes /~shared/Sales/Q1.
  			String[] folderNms = folderAbsolutePathURL.split("/");
  			String newFolderNm = null;
               for( int i = 0; i < folderNms.length; i++) {
            	   //setting maximum length for Folder Name
            	   if ( folderNms[i].trim().length() > 50 ) {
                       throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Folder Name exceeds maximum length of 50 chars for folder ["+folderNms[i]);
            	   } else if( !folderNms[i].trim().equals("") ) {
                       if (new_folderAbsolutePath.equals("") && folderNms[i].startsWith("~")) {
                                  Logger.log("The first Folder Name = " + folderNms[i] , Logger.STATEMENT);
                                  newFolderNm = folderNms[i].substring(1);
                       } else {
                           newFolderNm = folderNms[i];
                       }
                       if(!util.validateReportName(newFolderNm.trim())) {
                           throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Folder Name contains special characters for folder ["+folderNms[i]);  
                       }
                       new_folderAbsolutePath += "/" + folderNms[i].trim();
                   }
             }    
             folderAbsolutePathURL = new_folderAbsolutePath;
             /*end Folder Name validation*/
             
  			String reportAbsolutePath = null;
  			// The rebuilt folder never ends with a slash, so the name is joined with one; an empty
  			// folder gives /Name.xdo.
  			if(folderAbsolutePathURL != null && folderAbsolutePathURL.endsWith("/")) {
  				reportAbsolutePath = folderAbsolutePathURL + reportName + ".xdo";
  			} else {
  				reportAbsolutePath = folderAbsolutePathURL + "/" + reportName + ".xdo";
  			}
  			
  			if( reportAbsolutePath == null || reportAbsolutePath.equals("") ) {
  				throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to empty Report's Absolute Path");
  			} else if( !reportAbsolutePath.startsWith("/")) {
  				reportAbsolutePath = "/"+reportAbsolutePath;
  			}
  			
              // Without updateFlag an existing report is refused; with it, the method goes on to
              // commit at the same path.
              if (!updateFlag && (sess.exists(reportAbsolutePath))) { 
                  //throw error if report exists and update flag is false
                  Logger.log("PublicReportService::executeCreateReport Failure: Due to Report with Path ["+(reportAbsolutePath)+"] already exist!", Logger.ERROR);
                  throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: Due to Report with Path ["+(reportAbsolutePath)+"] already exist!");
              }
              
  			//create report defn
  			oracle.xdo.server.ReportDefinition reportDefn = 
                      sess.createReportDefinition(null);//passing null as there is no data model
  			// A definition with no data model is committed first, so the report exists in the
  			// repository before the template is committed against its path.
  			if (reportDefn == null) {
  				Logger.log("PublicReportService::executeCreateReport Failure: due to unable to create ReportDefinition", Logger.ERROR);
  				throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report Definition for ReportAbsolutePath ["+reportAbsolutePath+"]");
  			}
  			
  			// first commit the report definition
  			try {
  				sess.commitReport(reportAbsolutePath, reportDefn);	// commits the report to repository
  			} catch (ServerException se) {
                          Logger.log("PublicReportService::executeCreateReport Failure:" +
                                     " for creating new report with empty report definition as AbsolutePath"+
                                     "["+reportAbsolutePath+"] due to " + se.getStackTrace(), 
                                     Logger.ERROR);
  				throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report with empty report definition as AbsolutePath ["+reportAbsolutePath+"] due to "+se);
  			}


  			//if templateData is provided then create template
  			if(!bUploadTemplate) {
				return reportAbsolutePath;	  	  			  			  			  			  
  			}
  			
  			// The template is committed under its file name, then the XLIFF, whose name defaults
  			// to the report name plus .xlf; both input streams are closed in the finally block.
  			LayoutManager layout = sess.getLayoutManager();
  			ByteArrayInputStream bais = null;
  			ByteArrayInputStream bais_xliff = null;
  			try {		
                          bais = new ByteArrayInputStream(templateData);
                          layout.commitReportTemplate(reportAbsolutePath, 
                                                      templateFileName, bais);
                          if(XLIFFData != null && XLIFFData.length != 0) { //Upload the XLIFFData
                              if(XLIFFFileName == null || XLIFFFileName.equals("")) {//default xliff filename
                                  XLIFFFileName = reportName + ".xlf";
                              }
                              bais_xliff = new ByteArrayInputStream(XLIFFData);
                              layout.commit(reportAbsolutePath, XLIFFFileName, bais_xliff);
                          }
  			} catch ( ServerException se ) {
  				Logger.log( se, Logger.ERROR );
  				throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Unable to create new template for Report ["+reportAbsolutePath+"] Due to "+se);
  			}finally {
  				IOUtil.closeInputStream(bais);
                          IOUtil.closeInputStream(bais_xliff);
  			}
			// A layout named Default Template is added, pointing at the uploaded file, and made
			// the report's default. Its type comes from the file extension when ResourceType knows
			// it, otherwise rtf, and no format list is given.
			reportDefn.setDefaultTemplateName("Default Template");
			oracle.xdo.server.LayoutTemplate template=null;
			template = layout.createTemplate();
			template.setName("Default Template");
			template.setURL(templateFileName);
			String extension = ResourceServiceUtil.getExtension(templateFileName);
	        ResourceType subType = ResourceType.getType(extension);
	        if( subType != null ) {
	        	template.setType(subType.toString());
	        } else {
	        	template.setType("rtf");
	        }
	        template.setFormats((String[][])null);  
			reportDefn.addLayoutTemplate(template);
			
			try {
				// The second commit stores the definition with the layout; if it fails, the report
				// from the first commit and the uploaded files stay in the repository.
				sess.commitReport(reportAbsolutePath, reportDefn);	// commits the report to repository
			} catch(ServerException se) {
				Logger.log("PublicReportService::executeCreateReport Failure: for creating new report as AbsolutePath"+
                                           "["+reportAbsolutePath+"] due to " + se.getStackTrace(), 
                                           Logger.ERROR);
                                throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report as AbsolutePath ["+reportAbsolutePath+"] due to "+se);
			}
			
  		return reportAbsolutePath;
  	}
  	
      /**
       * Same flow and checks as executeCreateReport, except the first definition is created with
       * the given data model URL, so the report is tied to that model from its first commit.
       * Returns the report's absolute path.
       */
      public String executeCreateReportWithDataModel(String reportName, 
                                                     String folderAbsolutePathURL,
                                                     String dataModelURL, 
                                                     String templateFileName,
                                                     byte[] templateData, 
                                                     String XLIFFFileName, 
                                                     byte[] XLIFFData,
                                                     boolean updateFlag, 
                                                     ServerSession sess) throws InvalidParametersException,
                                                                                OperationFailedException {
    		
            // Trimmed and stripped of a trailing .xdo; the name must then pass the character check
            // and be at most 50 characters.
            reportName = reportName.trim();
            
    		if(reportName == null || reportName.equals("") ) {
    			throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to empty Report Name");
    		} else if(reportName.endsWith(".xdo")) {
                      reportName = reportName.substring(0, reportName.length() - ".xdo".length());
                  }
    		
                if(!util.validateReportName(reportName)) {
                    throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Report Name contains special characters for report ["+reportName);
                }  
    		
              //setting maximum length for Report Name
    		if( reportName.length() > 50 ) {
                    throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Report Name exceeds maximum length of 50 chars for report ["+reportName);
            }
                          
             //**********************
    		  //template data scan
    		  //**********************
    		if( templateData != null && templateData.length > 0 ) {
    			// Template bytes are scanned before any name or folder checks that follow; a code
    			// type other than 1 stops the call.
    			String path = "report name: " + reportName + ", folder abs path: " + folderAbsolutePathURL + ", template filename: " + templateFileName;
     		  Message message = util.scan(templateData, path);                                                      
     		  if( message != null && message.getCodeType() != 1 ) {
     			  Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
     			  Logger.log(this, path , Logger.EXCEPTION );
     			  throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
    		  } 
    		}
    			    
      if( XLIFFData != null && XLIFFData.length > 0 ) {
         //**********************
         //XLIFFData 
         //**********************          
         String path = "report name: " + reportName + ", folderAbsoluteP" +
                "athURL: " + folderAbsolutePathURL + ", xliff filename: " + 
                XLIFFFileName;
         Message message = util.scan( XLIFFData, path );
         if( message != null && message.getCodeType() != 1 ) {
            Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
            Logger.log(this, path , Logger.EXCEPTION );
            throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
    				
         } 
       }
    		    
    		    // A template is uploaded only with non-empty bytes, and its file name defaults to
    		    // the report name plus .rtf.
    		    boolean bUploadTemplate = true;
    		    if(templateData != null && templateData.length != 0 ) {
  	  		    if(templateFileName == null || templateFileName.equals("")) { //default template file name if not provided
  					templateFileName = reportName + ".rtf";
  				}
    		    } else {
    		    	bUploadTemplate = false;
    		    }
    		    
    			if(templateFileName != null && !templateFileName.equals("") && !util.validateTemplateFileName(templateFileName)) {	
    				throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Template File type for Template ["+templateFileName+"]");
    			}
    			
    			if(XLIFFFileName != null && !XLIFFFileName.equals("") && !isPlainFileName(XLIFFFileName)) {
    				throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to invalid XLIFF File Name ["+XLIFFFileName+"]");
    			}

  				/*Folder Name validation*/
  				String new_folderAbsolutePath = "";
  				// Folder segments are normalized as in executeCreateReport. Example: Finance/
  				// Budgets / becomes /Finance/Budgets, so the report path is
  				// /Finance/Budgets/Name.xdo.
  				String[] folderNms = folderAbsolutePathURL.split("/");
                String newFolderNm = null;
  				for( int i = 0; i < folderNms.length; i++) {
  					//setting maximum length for Folder Name
  					if ( folderNms[i].trim().length() > 50 ) {
  						throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Folder Name exceeds maximum length of 50 chars for folder ["+folderNms[i]);
  					} else if( !folderNms[i].trim().equals("") ) {
                        if (new_folderAbsolutePath.equals("") && folderNms[i].startsWith("~")) {
            			               Logger.log("The first Folder Name = " + folderNms[i] , Logger.STATEMENT);
                                newFolderNm = folderNms[i].substring(1);
                        } else {
                            newFolderNm = folderNms[i];
                        }
  						if(!util.validateReportName(newFolderNm.trim())) {
  							throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to Folder Name contains special characters for folder ["+folderNms[i]);  
  						}
  						new_folderAbsolutePath += "/" + folderNms[i].trim();
    				}    
  				}
  				folderAbsolutePathURL = new_folderAbsolutePath;
  				/*end Folder Name validation*/
    			String reportAbsolutePath = null;
    			if(folderAbsolutePathURL != null && folderAbsolutePathURL.endsWith("/")) {
    				reportAbsolutePath = folderAbsolutePathURL + reportName + ".xdo";
    			} else {
    				reportAbsolutePath = folderAbsolutePathURL + "/" + reportName + ".xdo";
    			}
    			
    			if( reportAbsolutePath == null || reportAbsolutePath.equals("") ) {
    				throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: due to empty Report's Absolute Path");
    			} else if( !reportAbsolutePath.startsWith("/")) {
    				reportAbsolutePath = "/"+reportAbsolutePath;
    			}
    			
    			// Without updateFlag an existing report at the built path is refused.
    			if (!updateFlag && (sess.exists(reportAbsolutePath))) {
                            //throw error if report exists and update flag is false
                            Logger.log("PublicReportService::executeCreateReport Failure: Due to Report with Path ["+(reportAbsolutePath)+"] already exist!", Logger.ERROR);
                            throw new InvalidParametersException("PublicReportService::executeCreateReport Failure: Due to Report with Path ["+(reportAbsolutePath)+"] already exist!");
                        }
    								
  			//create report defn
  			oracle.xdo.server.ReportDefinition reportDefn = sess.createReportDefinition(dataModelURL);
  			// The data model URL is passed as given, without the normalization applied to the
  			// folder path; a null definition is reported as a creation failure.
  			if (reportDefn == null) {
  				Logger.log("PublicReportService::executeCreateReport Failure: due to unable to create ReportDefinition", Logger.ERROR);
  				throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report Definition for ReportAbsolutePath ["+reportAbsolutePath+"]");
  			}
  			
  			// first commit the report definition
  			try {
  				sess.commitReport(reportAbsolutePath, reportDefn);	// commits the report to repository
  			} catch (ServerException se) {
                          Logger.log("PublicReportService::executeCreateReport Failure:" +
                                     " for creating new report with empty report definition as AbsolutePath"+
                                     "["+reportAbsolutePath+"] due to " + se.getStackTrace(), 
                                     Logger.ERROR);
  				throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report with empty report definition as AbsolutePath ["+reportAbsolutePath+"] due to "+se);
  			}


  			//if templateData is provided then create template
  			if(!bUploadTemplate) {
  				return reportAbsolutePath;	  	  			  			  			  			
  			}
  			
  			// Template then XLIFF are committed, with the XLIFF name defaulting to the report name
  			// plus .xlf; both streams are closed afterwards.
  			LayoutManager layout = sess.getLayoutManager();
  			ByteArrayInputStream bais = null;
  			ByteArrayInputStream bais_xliff = null;
  			try {		
  				bais = new ByteArrayInputStream(templateData);		
  				layout.commitReportTemplate(reportAbsolutePath, templateFileName, bais);
  				if(XLIFFData != null && XLIFFData.length != 0) { //Upload the XLIFFData
  					if(XLIFFFileName == null || XLIFFFileName.equals("")) {//default xliff filename
  						XLIFFFileName = reportName + ".xlf";
  					}
  					bais_xliff = new ByteArrayInputStream(XLIFFData);
  					layout.commit(reportAbsolutePath, XLIFFFileName, bais_xliff);
  				}
  			} catch ( ServerException se ) {
  				Logger.log( se, Logger.ERROR );
  				throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Unable to create new template for Report ["+reportAbsolutePath+"] Due to "+se);
  			}finally {
  				IOUtil.closeInputStream(bais);
  				IOUtil.closeInputStream(bais_xliff);
  			}
			// The Default Template layout points at the uploaded file, with its type taken from
			// the extension or rtf when unknown.
			reportDefn.setDefaultTemplateName("Default Template");
			oracle.xdo.server.LayoutTemplate template=null;
			template = layout.createTemplate();
			template.setName("Default Template");
			template.setURL(templateFileName);
			String extension = ResourceServiceUtil.getExtension(templateFileName);
	        ResourceType subType = ResourceType.getType(extension);
	        if( subType != null ) {
	        	template.setType(subType.toString());
	        } else {
	        	template.setType("rtf");
	        }
	        template.setFormats((String[][])null);  
			reportDefn.addLayoutTemplate(template);
			
			try {
				// The second commit stores the definition with the data model and the layout.
				sess.commitReport(reportAbsolutePath, reportDefn);	// commits the report to repository
			} catch(ServerException se) {
				Logger.log("PublicReportService::executeCreateReport Failure: for creating new report as AbsolutePath"+
                                           "["+reportAbsolutePath+"] due to " + se.getStackTrace(), 
                                           Logger.ERROR);
                            throw new OperationFailedException("PublicReportService::executeCreateReport Failure: Due to unable to create new Report as AbsolutePath ["+reportAbsolutePath+"] due to "+se);
			}
			
    		return reportAbsolutePath;
    	}


    /**
     * update the report definition namely
     * Report Description
     * Name of the report
     * Default template ID
     * flags like show controls, toolbar, cache doc, show links etc..
     */
    public boolean executeUpdateReportDefinition(String reportAbsPath,
                                                 ReportDefinition newReportDefn,
                                                 ServerSession sess) throws InvalidParametersException,
                                                                            OperationFailedException {
        // report path must exist
        if (reportAbsPath == null || reportAbsPath.equals("")){
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure: Due to Empty ReportAbsolutePath",Logger.STATEMENT);
            throw new InvalidParametersException("PublicReportService::executeUpdateReportDefinition Failure: Due to Empty ReportAbsolutePath");
        }
        // The path is normalized by WSUtil before the current definition is fetched.
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);

        if (newReportDefn == null) {
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure: Nothing to update for ReportDefinition",Logger.STATEMENT);
            throw new InvalidParametersException("PublicReportService::executeUpdateReportDefinition Failure: Nothing to update for ReportDefinition");
        }
        // else get the current report defn
        oracle.xdo.server.ReportDefinition reportDefn = null;
        try {
            reportDefn = sess.getReportDefinition(reportAbsPath);
        } catch (ReportException re) {
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure : Unable to retrieve ReportDefinition for report [" +
                       reportAbsPath + "] Due to ",
                       re);
            throw new OperationFailedException("PublicReportService::executeUpdateReportDefinition Failure: Unable to retrieve ReportDefinition for report [" +
                                               reportAbsPath + "] Due to " +
                                               re);
        }
        if (reportDefn == null) {
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure: due to unable to extract ReportDefinition for report [" +
                       reportAbsPath +"]",Logger.ERROR);
            throw new OperationFailedException("PublicReportService::executeUpdateReportDefinition Failure: Due to unable to extract Report Definition for ReportAbsolutePath [" +
                                               reportAbsPath + "]");
        }
        // Description, title and default template are always overwritten, with null when the new
        // definition leaves them empty; the data model URL changes only when a non-empty one is
        // given, and it is trimmed.
        reportDefn.setDescription(newReportDefn.getReportDescription());
        reportDefn.setTitle(newReportDefn.getReportDefnTitle());
        //set the default template for the report
        reportDefn.setDefaultTemplateName(newReportDefn.getDefaultTemplateId());

        if (newReportDefn.getDataModelURL() != null &&
            !newReportDefn.getDataModelURL().isEmpty()) {
            reportDefn.setDataModelURL(newReportDefn.getDataModelURL().trim());
        }

        // Every flag is written as the string true or false, so booleans left unset in the new
        // definition become false; parameterColumns is stored as its decimal string, for example 3
        // becomes "3".
        reportDefn.setReportProperty("online",
                                     newReportDefn.isOnLine() ? "true" : "false");
        reportDefn.setReportProperty("autoRun",
                                     newReportDefn.isAutoRun() ? "true" :
                                     "false");
        reportDefn.setReportProperty("showControls",
                                     newReportDefn.isShowControls() ? "true" :
                                     "false");
        reportDefn.setReportProperty("openLinkInNewWindow",
                                     newReportDefn.isOpenLinkInNewWindow() ?
                                     "true" : "false");
        reportDefn.setReportProperty("diagnostics",
                                     newReportDefn.isDiagnostics() ? "true" :
                                     "false");
        reportDefn.setReportProperty("cacheDocument",
                                     newReportDefn.isCacheDocument() ? "true" :
                                     "false");
        reportDefn.setReportProperty("showReportLinks",
                                     newReportDefn.isShowReportLinks() ?
                                     "true" : "false");
        reportDefn.setReportProperty("parameterColumns",
                                     newReportDefn.getParameterColumns() + "");

        LayoutManager layout = sess.getLayoutManager();
        // Templates are added by position: the i-th template ID pairs with the i-th entry of the
        // formats list, which must be at least as long. A null entry adds a layout with only its
        // name.
        if (layout != null && newReportDefn.getTemplateIds() != null &&
            newReportDefn.getTemplateIds().length > 0) {
            oracle.xdo.server.LayoutTemplate template = null;
            for (int i = 0; i < newReportDefn.getTemplateIds().length; i++) {
                template = layout.createTemplate();
                TemplateFormatsLabelValues templateFmt =
                    newReportDefn.getListOfTemplateFormatsLabelValues()[i];
                template.setName(newReportDefn.getTemplateIds()[i]);
                if (templateFmt != null) {
                    template.setType(templateFmt.getTemplateType());
                    template.setURL(templateFmt.getTemplateURL());
                    // Format label and value pairs become rows of a two-column array, label at
                    // index 0 and value at index 1, the same layout generateReportDefinition reads
                    // back.
                    String[][] formats =
                        new String[templateFmt.getListOfTemplateFormatLabelValue().length][];
                    for (int j = 0;
                         j <
                         templateFmt.getListOfTemplateFormatLabelValue().length;
                         j++) {
                        formats[j] = new String[2];
                        formats[j][0] =
                                templateFmt.getListOfTemplateFormatLabelValue()[j].getTemplateFormatLabel();
                        formats[j][1] =
                                templateFmt.getListOfTemplateFormatLabelValue()[j].getTemplateFormatValue();
                    }
                    template.setFormats(formats);
                    template.setBaseLocale(templateFmt.getTemplateBaseLocale());
                    template.setLocale(templateFmt.getTemplateDefaultLocale());
                    template.setTabDisplay(templateFmt.isViewOnline());
                    template.setVisible(templateFmt.isActive());
                }
                reportDefn.addLayoutTemplate(template);
            }
        }
        try {
            // One commit stores all the changes; a failure becomes OperationFailedException.
            sess.commitReport(reportAbsPath, reportDefn);
        } catch (ServerException se) {
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure: for creating new report as AbsolutePath[" +
                       reportAbsPath + "] due to " + se.getStackTrace(),
                       Logger.ERROR);
            throw new OperationFailedException("PublicReportService::executeUpdateReportDefinition Failure: Due to unable to create new Report as AbsolutePath [" +
                                               reportAbsPath + "] due to " +
                                               se);
        }
        return true;
    }

    /**
     * creates a new folder
     * using absolute path for the folder : /path/<folder_name_to_be_created>
     *
     * @param folderAbsolutePath report absolute path - /path/folder_name_to_be_create
     * @param sess ServerSession
     * @return the absolute path of the created folder
     */
    public String executeCreateReportFolder(String folderAbsolutePath,
                                            ServerSession sess) throws InvalidParametersException,
                                                                       OperationFailedException {
        String success = "";
        // report path must exist
        if (folderAbsolutePath == null || folderAbsolutePath.equals("")) {
            throw new InvalidParametersException("PublicReportService::executeCreateReportFolder Failure: due to empty Report's Absolute Folder Path");

        }
        // A missing leading slash is added, so Sales/Q1 and /Sales/Q1 are handled alike.
        if (!folderAbsolutePath.startsWith("/")) {
            folderAbsolutePath = "/" + folderAbsolutePath;
        }
        String new_folderAbsolutePath = "";
        String[] folderNms = folderAbsolutePath.split("/");
        String newFolderNm = null;
        // Example: Sales/ Q1 becomes /Sales/Q1. Any segment longer than 50 characters after
        // trimming fails, wherever it sits in the path.
        for (int i = 0; i < folderNms.length; i++) {
            if (folderNms[i].trim().length()>50){
                throw new InvalidParametersException("PublicReportService::executeCreateReportFolder Failure: due to Folder Name exceeds maximum length of 50 chars for folder [" + folderNms[i]);
            }
            // skip empty tokens
            if (folderNms[i].trim().equals("")) {
                continue;
            }
            // a leading "~" on the first folder name is ignored when validating the name
            if (new_folderAbsolutePath.equals("") &&
                folderNms[i].startsWith("~")) {
                newFolderNm = folderNms[i].substring(1);
            } else {
                newFolderNm = folderNms[i];
            }
            // dont allow special characters in folder name
            if (!util.validateReportName(newFolderNm.trim())){
                throw new InvalidParametersException("PublicReportService::executeCreateReportFolder Failure: due to Folder Name contains special characters for folder [" + folderNms[i]);
            }
            new_folderAbsolutePath += "/" + folderNms[i].trim();
        }
        try {
            // The normalized path is what gets created and returned, not the caller's string.
            sess.createFolder(new_folderAbsolutePath);
            success = new_folderAbsolutePath;
        } catch (ServerException se) {
            Logger.log(se,Logger.ERROR);
            throw new OperationFailedException("PublicReportService::executeCreateReportFolder Failure: Unable to create new Folder [" +
                                    new_folderAbsolutePath + "] Due to " +
                                    se);
        }
        return success;
    }

    /**
     * uploads a template to the report
     *
     * @param reportAbsolutePath report absolute path /path/report
     * @param templateName template name
     * @param templateType template type
     * @param locale locale for template
     * @param templateData byte[] for template data
     * @param sess ServerSession
     * @return true on success
     */
    public boolean executeUploadTemplateForReport(String reportAbsolutePath,
                                                  String templateName,
                                                  String templateType,
                                                  String locale,
                                                  byte[] templateData,
                                                  ServerSession sess) throws AccessDeniedException,
                                                                             InvalidParametersException,
                                                                             OperationFailedException {
        boolean success = false;
        // report path must exist
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) {
            throw new InvalidParametersException("PublicReportService::executeUploadTemplateForReport Failure: due to empty Report's Absolute Path");
        }
        // The name is checked for blankness after trimming and then trimmed for use.
        if (templateName == null || templateName.trim().equals("")) {
            throw new InvalidParametersException("PublicReportService::executeUploadTemplateForReport Failure: due to empty Template Name");
        }
        templateName = templateName.trim();
        
        // The type is checked and then mapped to a file suffix; the stored file name is the
        // template name plus that suffix.
        if (!util.validateTemplateType(templateType)) {
            throw new InvalidParametersException("PublicReportService::executeUploadTemplateForReport Failure: due to Template Type [" +
                                    templateType + "]");
        }

        String templateSuffix = util.convertTemplateTypeToSuffix(templateType);
        String templateFileNameWithSuffix = templateName + templateSuffix;
        if (templateData == null || templateData.length == 0) {
            throw new InvalidParametersException("PublicReportService::executeUploadTemplateForReport Failure: due to nothing to upload template");
        } else {
            String path = "report abs path: " + reportAbsolutePath + ", " +
                    "template filename: " + templateFileNameWithSuffix;
            // Template bytes are scanned before access is checked or anything is written.
            Message message = util.scan(templateData, path);
            if (message != null &&
                message.getCodeType() != 1) {
                Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
                Logger.log(this, path, Logger.EXCEPTION);
                throw new OperationFailedException(message.getCode() + ": " +
                                                   message.getMessage());
            } else {
                try {
                    // Loading the report through the session serves as the access check; any
                    // failure becomes AccessDeniedException.
                    sess.getReport(reportAbsolutePath);
                } catch (ReportException re) {
                    Logger.log("PublicReportService::executeUploadTemplateForReport Returns: user has no access to run report[" +
                               reportAbsolutePath + "] due to " +
                               re.getStackTrace(),
                               Logger.STATEMENT);
                    throw new AccessDeniedException("PublicReportService::executeUploadTemplateForReport Failure: user has no access to report[" +
                                            reportAbsolutePath + "] due to " +
                                            re.getStackTrace());
                } catch (Exception ge) {
                    Logger.log("PublicReportService::executeUploadTemplateForReport Returns: user has no access to run report[" +
                               reportAbsolutePath + "] due to " +
                               ge.getStackTrace(),
                               Logger.STATEMENT);
                    throw new AccessDeniedException("PublicReportService::executeUploadTemplateForReport Failure: user has no access to report[" +
                                            reportAbsolutePath + "] due to " +
                                            ge.getStackTrace());
                }
                LayoutManager mgr = sess.getLayoutManager();
                Locale loc = ResourceServiceUtil.toLocale(locale);
                Logger.log("locale [" + locale + "] is loc = " + loc,
                           Logger.STATEMENT);
                ByteArrayInputStream bais = null;
                try {
                    bais = new ByteArrayInputStream(templateData);
                    // The template is committed with the converted locale, then the report
                    // definition is updated for it.
                    mgr.commitReportTemplate(reportAbsolutePath,
                                             templateFileNameWithSuffix, loc,
                                             bais);
                } catch (ServerException se) {
                    Logger.log(se, Logger.ERROR);
                    throw new OperationFailedException("PublicReportService::executeUploadTemplateForReport Failure: Unable to create new template for Report [" +
                                            reportAbsolutePath + "] Due to " +
                                            se);
                } finally {
                    IOUtil.closeInputStream(bais);
                }
                // update report def for new template uploaded
                WSCommon.updateReportDefinitionForUploadTemplate(reportAbsolutePath,
                                                                 templateFileNameWithSuffix,
                                                                 templateName,
                                                                 templateType,
                                                                 loc, sess);
                // True only after both the template commit and the definition update have
                // returned.
                success = true;
            }
        }
        return success;
    }

    /**
     * updates an existing template of the report
     *
     * @param reportAbsolutePath report absolute path /path/report
     * @param templateName template name
     * @param locale locale for template
     * @param templateData byte[] for template data
     * @param sess ServerSession
     * @return true on success
     */
    public boolean executeUpdateTemplateForReport(String reportAbsolutePath,
                                                  String templateName,
                                                  String locale,
                                                  byte[] templateData,
                                                  ServerSession sess) throws AccessDeniedException,
                                                                             InvalidParametersException,
                                                                             OperationFailedException {
        boolean success = false;
        // report path must exist
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) {
            throw new InvalidParametersException("PublicReportService::executeUpdateTemplateForReport Failure: due to empty Report's Absolute Path");
        }
        // The template name here is the layout name in the report context, not a file name.
        if (templateName == null || templateName.equals("")) {
            throw new InvalidParametersException("PublicReportService::executeUpdateTemplateForReport Failure: due to empty Template Name");
        }
        if (templateData == null || templateData.length == 0) {
            throw new InvalidParametersException("PublicReportService::executeUpdateTemplateForReport Failure: due to nothing to update template [" +
                                    templateName + "]");
        } else {
            String path = "report abs path: " + reportAbsolutePath + ", " +
                    "template filename: " + templateName + ", " +
                    "locale: " + locale;
            // Template bytes are scanned before any access check or write; a code type other than
            // 1 stops the call.
            Message message = util.scan(templateData, path);
            if (message != null &&
                message.getCodeType() != 1) {
                Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
                Logger.log(this, path, Logger.EXCEPTION);
                throw new OperationFailedException(message.getCode() + ": " +
                                                   message.getMessage());
            } else {
                try {
                    // Loading the report through the session serves as the access check; any
                    // failure becomes AccessDeniedException.
                    sess.getReport(reportAbsolutePath);
                } catch (ReportException re) {
                    Logger.log("PublicReportService::executeUpdateTemplateForReport Returns: user has no access to run report[" +
                               reportAbsolutePath + "] due to " +
                               re.getStackTrace(),
                               Logger.STATEMENT);
                    throw new AccessDeniedException("PublicReportService::executeUpdateTemplateForReport Failure: user has no access to report[" +
                                            reportAbsolutePath + "] due to " +
                                            re.getStackTrace());
                } catch (Exception ge) {
                    Logger.log("PublicReportService::executeUpdateTemplateForReport Returns: user has no access to run report[" +
                               reportAbsolutePath + "] due to " +
                               ge.getStackTrace(),
                               Logger.STATEMENT);
                    throw new AccessDeniedException("PublicReportService::executeUpdateTemplateForReport Failure: user has no access to report[" +
                                            reportAbsolutePath + "] due to " +
                                            ge.getStackTrace());
                }
                LayoutManager mgr = sess.getLayoutManager();
                Locale loc = null;
                if (locale != null && !locale.equals("")) {
                    loc = ResourceServiceUtil.toLocale(locale);
                }

                Report report = null;
                oracle.xdo.servlet.Report contextReport = null;
                try {
                    report = sess.getReport(reportAbsolutePath);
                } catch (ReportException re) {
                    Logger.log("PublicReportService::executeUpdateTemplateForReport Failure",
                               re);
                    throw new OperationFailedException("PublicReportService::executeUpdateTemplateForReport Failure: Due to " +
                                                       re);
                }

                try {
                    contextReport =
                            ReportRepository.getReport(reportAbsolutePath);
                } catch (CreateException ce) {
                    Logger.log("PublicReportService::executeUpdateTemplateForReport Failure",
                               ce);
                    throw new OperationFailedException("PublicReportService::executeUpdateTemplateForReport Failure: Due to " +
                                                       ce);
                }
                ReportContext ctx = contextReport.getReportContext();
                sess.getLayoutManager();

                // The existing layout supplies the file URL and default locale; a name the context
                // does not know fails, since there is no file to update.
                LayoutTemplate layout_template =
                    ctx.getTemplate(templateName);
                String templateURL = null;
                String default_locale = null;
                if (layout_template != null) {
                    Logger.log("This is existing template [" +
                               templateName + "]------ TemplateURL = [" +
                               layout_template.getURL() +
                               "], default locale = " +
                               layout_template.getLocale(), Logger.STATEMENT);
                    templateURL = layout_template.getURL();
                    default_locale = layout_template.getLocale();
                }
                if (templateURL == null) {
                    throw new OperationFailedException("PublicReportServiceImpl::executeUpdateTemplateForReport Failure: Due to unable to find template File for template [" +
                                            templateName + "]");
                }
                ByteArrayInputStream bais = null;
                try {
                    bais = new ByteArrayInputStream(templateData);

                    // when the given locale is the template's default locale,
                    // pass null so the file is saved as the default template file
                    if (default_locale != null && !default_locale.equals("") &&
                        default_locale.equals(locale)) {
                        Logger.log("loc [" + loc + "] is the default locale",
                                   Logger.STATEMENT);
                        mgr.commitReportTemplate(reportAbsolutePath,
                                                 templateURL, null, bais);
                    } else {
                        // Any other locale, including null when none was given, is passed through,
                        // so the file for that locale is written.
                        mgr.commitReportTemplate(reportAbsolutePath,
                                                 templateURL, loc, bais);
                    }

                } catch (ServerException se) {
                    Logger.log(se, Logger.ERROR);
                    throw new OperationFailedException("PublicReportService::executeUpdateTemplateForReport Failure: Unable to create new template for Report [" +
                                            reportAbsolutePath + "] Due to " +
                                            se);
                } finally {
                    IOUtil.closeInputStream(bais);
                }
                success = true;
            }
        }
        return success;
    }

    /**
     * removes a template from the report
     *
     * @param reportAbsolutePath report absolute path /path/report
     * @param templateFileName template file name to remove
     * @param sess ServerSession
     * @return true on success
     */
    public boolean executeRemoveTemplateForReport(String reportAbsolutePath,
                                                  String templateFileName,
                                                  ServerSession sess) throws InvalidParametersException,
                                                                             OperationFailedException {
        boolean success = false;
        // report path must exist
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) {
            throw new InvalidParametersException("PublicReportService::executeRemoveTemplateForReport Failure: due to empty Report's Absolute Path");
        }
        if (templateFileName == null || templateFileName.equals("")) {
            throw new InvalidParametersException("PublicReportService::executeRemoveTemplateForReport Failure: due to empty Template Filename");
        }

        LayoutManager mgr = sess.getLayoutManager();
        // The extension taken from the file name is kept at the end of the name after the
        // replacement below.
        String extension = ResourceServiceUtil.getExtension(templateFileName);
        // strip a locale suffix (e.g. _en_US) in front of the extension to get the layout name
        String layoutName =
            templateFileName.replaceFirst("[_](([a-z]{2})|([_][A-Z]{2})|([a-z]{2}[_][A-Z]{2}))([_][a-zA-Z0-9]+)?" +
                                          extension + "$", extension);
        try {
            // Removal uses the derived layout name, and the report definition is then updated for
            // that same name through WSCommon.
            mgr.removeReportTemplate(reportAbsolutePath, layoutName);
        } catch (ServerException se) {
            Logger.log(se, Logger.ERROR);
            throw new OperationFailedException("PublicReportService::executeRemoveTemplateForReport Failure: Unable to remove template [" +
                                    templateFileName + "] for Report [" +
                                    reportAbsolutePath + "] Due to " + se);
        }

        // update report def for remove template
        WSCommon.updateReportDefinitionForRemoveTemplate(reportAbsolutePath,
                                                         layoutName, sess);
        success = true;
        return success;
    }

    /**
     * uploads XLIFF file for report
     *
     * @param reportAbsolutePath report absolute path
     * @param xliffData XLIFF data as bytes[]
     * @param layoutFileName layout file name of report to upload XLIFF for
     * @param locale Locale for XLIFF data
     * @param sess ServerSession
     * @return true on success
     */
    public boolean executeUploadXLIFFForReport(String reportAbsolutePath,
                                               byte[] xliffData,
                                               String layoutFileName,
                                               String locale,
                                               ServerSession sess) throws AccessDeniedException,
                                                                          InvalidParametersException,
                                                                          OperationFailedException {
        boolean success = false;
        // report path must exist
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadXLIFFForReport Failure: due to empty Report's Absolute Path");
        }
        // check for xliff data length;
        if (xliffData == null || xliffData.length == 0) {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadXLIFFForReport Failure: due to empty XLIFF File");
        }
        // XLIFF bytes are scanned before the report is loaded; a code type other than 1 stops the
        // call.
        String path = "report abs path: " + reportAbsolutePath + ", layout filename: " + layoutFileName + ", locale: " + locale;
        Message message = util.scan(xliffData, path);
        if (message != null && message.getCodeType() != 1) {
            Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
            Logger.log(this, path, Logger.EXCEPTION);
            throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
        }
        Locale loc = null;
        if (locale != null && !locale.equals("")) {
            loc = ResourceServiceUtil.toLocale(locale);
        }
        oracle.xdo.servlet.resources.catalog.CatalogService catalogService = GlobalContext.getCatalogService();
        oracle.xdo.servlet.resources.catalog.Report report = null;
        try {
            report =
                    (oracle.xdo.servlet.resources.catalog.Report)catalogService.get(reportAbsolutePath,
                                                                                    Load.Basic,
                                                                                    Load.DefaultTemplate,
                                                                                    Load.BaseTemplate,
                                                                                    Load.Xliff);
        } catch (IOException ioe) {
            throw new OperationFailedException("PublicReportServiceImpl::executeUploadXLIFFForReport Failed due to unable get report from CatalogService " +
                                               ioe, ioe);
        }
        Template baseTemplate = null;
        // The layout is looked up by file name, and its base template is where the XLIFF attaches;
        // a missing report, layout or base template all give InvalidParametersException.
        if (report != null) {
            Layout layout = report.getLayout(layoutFileName);
            baseTemplate =
                    ((layout != null) ? layout.getBaseTemplate() : null);
        }
        if (baseTemplate == null) {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadXLIFFForReport Failed due to unable to find BaseTemplate for layout [" +
                                                 layoutFileName + "]");
        }

        // Only one XLIFF per locale may exist on the base template; replacing one is done by
        // executeUpdateXLIFFForReport.
        if (baseTemplate.getXliff(loc) != null) {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadXLIFFForReport Failed due to existing of XLIFF for BaseTemplate of locale [" +
                                                 locale + "]");
        }
        ByteArrayInputStream bais_xliff =
            new ByteArrayInputStream(xliffData);
        // The new Xliff is added to the base template's list and named in an Update.Add request,
        // so the catalog service receives both the report and the added object.
        Xliff xliff = BipObjectFactory.getInstance().createXliff();
        xliff.setInputStream(bais_xliff);
        xliff.setLocale(loc);
        baseTemplate.getXliffs().add(xliff);
        UpdateRequest request =
            BipObjectFactory.getInstance().createUpdateObject();
        request.setUpdate(Update.Add);
        request.setBipObjects(xliff);
        try {
            catalogService.update(report, request);
        } catch (IOException e) {
            throw new OperationFailedException("PublicReportServiceImpl::executeUploadXLIFFForReport Failed due to unable add XLIFF to report " +
                                               e, e);
        } finally {
            // The XLIFF stream is closed whether or not the update succeeded.
            IOUtil.closeInputStream(bais_xliff);
        }
        success = true;
        return success;
    }


    //executeUpdateXLIFFForReport
    public boolean executeUpdateXLIFFForReport(String reportAbsolutePath, byte[] xliffData, String layoutFileName, String locale, ServerSession sess) throws AccessDeniedException,
                                                                                                                                                            InvalidParametersException,
                                                                                                                                                            OperationFailedException 
    {
      // Same checks and lookup as executeUploadXLIFFForReport, but an existing XLIFF for the
      // locale is given the new content instead of being refused.
      if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
          throw new InvalidParametersException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failure: due to empty Report's Absolute Path");
      
      if (xliffData == null || xliffData.length == 0)
          throw new InvalidParametersException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failure: due to empty XLIFF File");
      
      String path = "report abs path: " + reportAbsolutePath + ", layout filename: " + layoutFileName + ", locale: " + locale;
      Message message = util.scan(xliffData, path);
      if (message != null && message.getCodeType() != 1) {
        Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
        Logger.log(this, path, Logger.EXCEPTION);
        throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
      }

      Locale loc = null;
      if ( locale != null && !locale.equals("")  )
      {
        loc = ResourceServiceUtil.toLocale(locale);
      }
      oracle.xdo.servlet.resources.catalog.CatalogService catalogService = GlobalContext.getCatalogService();
      oracle.xdo.servlet.resources.catalog.Report report = null;
      try
      {
        //Get basic report
        report = (oracle.xdo.servlet.resources.catalog.Report)catalogService.get(reportAbsolutePath, Load.Basic, Load.DefaultTemplate,Load.BaseTemplate,Load.Xliff);
      } catch (IOException ioe)
      {
        throw new OperationFailedException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failed due to unable get report from CatalogService " + ioe , ioe);
      }

      //Get base template
      Template baseTemplate = null;
      if ( report != null  )
      {
        Layout layout = report.getLayout(layoutFileName);
        baseTemplate =  (layout !=null)?layout.getBaseTemplate():null;
      }
      if ( baseTemplate == null  )
      {
        throw new InvalidParametersException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failed due to unable to find BaseTemplate for layout ["+layoutFileName+"]");
      }

      ByteArrayInputStream bais_xliff = new ByteArrayInputStream(xliffData);

      // An existing XLIFF for the locale gets the new stream; otherwise a new Xliff with that
      // locale is appended to the base template's list. Either way one update call sends that
      // object.
      Xliff xliff = baseTemplate.getXliff(loc);
      try {
          UpdateRequest request = BipObjectFactory.getInstance().createUpdateObject();
          if ( xliff != null  )
          {
            xliff.setInputStream(bais_xliff);
            request.setUpdate(Update.Add);
          } else
          {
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
      } finally{
          IOUtil.closeInputStream(bais_xliff);
      }

      return true;
    }
    //executeUpdateXLIFFForReport

    //uploadReportObject
    public String uploadReportObject(String objectAbsolutePathURL, String objectType, byte[] objectZippedData, ServerSession sess) throws InvalidParametersException,
                                                                                                                                             OperationFailedException 
    {
        
      // The path is trimmed before the emptiness check, so an all-space path is refused.
      if (objectAbsolutePathURL != null)
          objectAbsolutePathURL = objectAbsolutePathURL.trim();
      
      if (objectAbsolutePathURL == null || objectAbsolutePathURL.equals(""))
          throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to empty Report ObjectAbsolutePathURL");

      // WSUtil splits the object name and its folder out of the path; the name must pass the
      // character check and the 50-character limit, and a folder-path failure becomes
      // InvalidParametersException with its message.
      String reportName = util.getReportObjectName(objectAbsolutePathURL);
      
      if (!util.validateReportName(reportName))
          throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to Report Name contains special characters for report [" + reportName);
      
      if(reportName.length() > 50)
          throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to Report Name exceeds maximum length of 50 chars for report [" + reportName);
      
      String new_folderAbsolutePath = null;
      
      try{
          new_folderAbsolutePath = util.getObjectFolderPath(objectAbsolutePathURL);
      }catch (Exception e)
      {
          throw new InvalidParametersException(e.getMessage());
      }

      objectAbsolutePathURL = new_folderAbsolutePath;

      String reportAbsolutePath= null;
      // The folder and name are joined with a single slash.
      if(objectAbsolutePathURL != null && objectAbsolutePathURL.endsWith("/"))
        reportAbsolutePath = objectAbsolutePathURL + reportName;
      else
        reportAbsolutePath = objectAbsolutePathURL + "/" + reportName;
      
      if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
          throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to empty Report's Absolute Path");

      // Supported types are the extensions of the five zip resource types without their first
      // character; this string only feeds the error message.
      String token = ResourceType.ReportZip.getExtension().trim().substring(1) +" / "+ ResourceType.DataModelZip.getExtension().trim().substring(1) + " / " 
                        +  ResourceType.StyleTemplateZip.getExtension().trim().substring(1) + " / " + ResourceType.SubTemplateZip.getExtension().trim().substring(1) + ResourceType.FolderZip.getExtension().trim().substring(1);
      
      // The matching type picks the catalog suffix for the target path and appends the full zip
      // extension to the name passed to writeZipToCatalog.
      if (    ResourceType.ReportZip.getExtension().trim().substring(1).equals(objectType)
          ||  ResourceType.DataModelZip.getExtension().trim().substring(1).equals(objectType)
          ||  ResourceType.StyleTemplateZip.getExtension().trim().substring(1).equals(objectType)
          ||  ResourceType.SubTemplateZip.getExtension().trim().substring(1).equals(objectType)
          ||  ResourceType.FolderZip.getExtension().trim().substring(1).equals(objectType)
          )
      {
        if(ResourceType.ReportZip.getExtension().trim().substring(1).equals(objectType))
        {
            reportAbsolutePath += ".xdo";
            reportName         += ResourceType.ReportZip.getExtension().trim();
        }
        else if(ResourceType.DataModelZip.getExtension().trim().substring(1).equals(objectType))
        {
            reportAbsolutePath += ".xdm";
            reportName         += ResourceType.DataModelZip.getExtension().trim();        
        }
        else if(ResourceType.StyleTemplateZip.getExtension().trim().substring(1).equals(objectType))
        {
            reportAbsolutePath += ".xss";
            reportName         += ResourceType.StyleTemplateZip.getExtension().trim();
        }
        else if(ResourceType.SubTemplateZip.getExtension().trim().substring(1).equals(objectType))
        {
            reportAbsolutePath += ".xsb";
            reportName         += ResourceType.SubTemplateZip.getExtension().trim();
        }
        else 
        {
            reportAbsolutePath += ".xdr";
            reportName         += ResourceType.FolderZip.getExtension().trim();
        }
          
          // Refuse to overwrite an object that already exists in the catalog
          if ( GlobalContext.getCatalogService().exists(reportAbsolutePath, Exists.Object)) {
              Logger.log("PublicReportServiceImpl::executeUploadReport Failure: Due to Report with Path [" + reportAbsolutePath + "] already exist!", Logger.ERROR);
              throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: Due to Report with Path [" + reportAbsolutePath + "] already exist!" );
          }
      } else{
          throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to unsupported Report Object's type - [" + objectType + "]. Only support types - " + token);
      }

      String path = "object abs path: " + objectAbsolutePathURL + ", object type: " + objectType;
      // The zip bytes are scanned after the type and existence checks and before anything is
      // written.
      Message message = util.scan(objectZippedData, path);
      if (message != null && message.getCodeType() != 1) {
        Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
        Logger.log(this, path, Logger.EXCEPTION);
        throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
      }

      
      if (Logger.isEnabled(Logger.STATEMENT))
         Logger.log("Passed-in to CatalogServiceUtil writeZipToCatalog as reportName [" + reportName + "], folderAbsolutePath=[" + new_folderAbsolutePath, Logger.STATEMENT);
      
      ByteArrayInputStream bais = null;
      try
      {
         bais =  new ByteArrayInputStream(objectZippedData);
         // Write the zipped object into the target catalog folder
         CatalogServiceUtil.writeZipToCatalog(reportName, new_folderAbsolutePath, bais); 
         
      }catch (IOException ioe)
      {
        Logger.log("PublicReportServiceImpl::executeUploadReport Failure: for creating new report object with AbsolutePath[" + reportAbsolutePath + "] due to " + ioe.getStackTrace(), Logger.ERROR);
        throw new OperationFailedException("PublicReportServiceImpl::executeUploadReport Failure: Due to unable to create new Report Object as AbsolutePath [" + reportAbsolutePath + "] due to " + ioe );
      } finally
      {
        IOUtil.closeInputStream(bais);
      }
      // Returns the catalog path with its object suffix, not the zip file name.
      return reportAbsolutePath;
    }
    //uploadReportObject
    
    //executeDeleteReport
    public boolean executeDeleteReport(String reportAbsolutePath, ServerSession sess) throws InvalidParametersException,
         OperationFailedException {
        
        if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
            throw new InvalidParametersException("PublicReportService::executeDeleteReport Failure: due to empty Report's Absolute Path");
        
        // Existence is checked before the delete; a ServerException becomes
        // OperationFailedException carrying the server exception's own cause.
        try
        {
            boolean isExist = sess.exists(reportAbsolutePath);
            if(!isExist)
                throw new OperationFailedException("PublicReportService::executeDeleteReport Failure: Unable to delete Report [" + reportAbsolutePath + "] Due to report doesn't exisit!");            
            sess.deleteReport(reportAbsolutePath);            
        } catch (ServerException se) {
            Logger.log(se, Logger.ERROR);
            throw new OperationFailedException("PublicReportService::executeDeleteReport Failure: Unable to delete Report [" + reportAbsolutePath + "] Due to " + se, se.getCause() );
        }
        return true;
    }
    //executeDeleteReport
    
    //executeDeleteFolder
    public boolean executeDeleteFolder(String folderAbsolutePath, ServerSession sess) throws InvalidParametersException,
         OperationFailedException {
        
        if (folderAbsolutePath == null || folderAbsolutePath.equals(""))
            throw new InvalidParametersException("PublicReportService::executeDeleteFolder Failure: due to empty Folder's Absolute Path");
        
        // A leading slash is added when missing, before the existence check and the delete.
        folderAbsolutePath = folderAbsolutePath.startsWith("/")?folderAbsolutePath:"/"+folderAbsolutePath;
        
        try
        {
            boolean isExist = sess.exists(folderAbsolutePath);
            if(!isExist)
                throw new OperationFailedException("PublicReportService::executeDeleteFolder Failure: Unable to delete Folder [" + folderAbsolutePath + "] Due to folder doesn't exisit!");            
            sess.deleteFolder(folderAbsolutePath);            
        } catch (ServerException se) {
            Logger.log(se, Logger.ERROR);
            throw new OperationFailedException("PublicReportService::executeDeleteFolder Failure: Unable to delete Folder [" + folderAbsolutePath + "] Due to " + se);
        }
        return true;
    }
    //executeDeleteFolder
    
    //executeDownloadReport
    public byte[] executeDownloadReport(String reportAbsolutePath, ServerSession sess) throws InvalidParametersException,
                                                                                            OperationFailedException 
    {
      if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
          throw new InvalidParametersException("PublicReportService::executeDownloadReport Failure: due to empty Report's Absolute Path");

      // The path is normalized by WSUtil before the catalog lookup.
      reportAbsolutePath = util.convertReportAbsPath(reportAbsolutePath);
      
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      InputStream inStream = null;
      File zipFile = null;
      try {
          // The whole catalog object is loaded, zipped into a temporary file by
          // CatalogServiceUtil, and copied into memory.
          CatalogObject catObj = GlobalContext.getCatalogService().get(reportAbsolutePath, Load.Entire);
              
          if (catObj == null) {
              Logger.log("Report Object does not exist: " + reportAbsolutePath , Logger.ERROR);
              throw new OperationFailedException("PublicReportService::executeDownloadReport Failure: Unable to download Report for [" + reportAbsolutePath + "] Due to unable to find ReportObject");
          }
          zipFile = CatalogServiceUtil.createZip(catObj);
          inStream = new FileInputStream(zipFile);
          IOUtil.readWrite( inStream, out );
      }catch (FileNotFoundException e) {
          Logger.log(e, Logger.ERROR);
          throw new OperationFailedException("PublicReportService::executeDownloadReport Failure: Unable to download Report for [" + reportAbsolutePath + "] Due to ReportObject doesn't exist! " + e); 
      }catch (IOException ioe) {
          Logger.log(ioe, Logger.ERROR);        
          throw new OperationFailedException("PublicReportService::executeDownloadReport Failure: Unable to download Report for [" + reportAbsolutePath + "] Due to " + ioe); 
      }finally{
          // The stream is closed and the temporary zip released through TemporaryStorage even when
          // copying fails.
          IOUtil.closeInputStream(inStream);
          if (zipFile != null) {
              TemporaryStorage.close(zipFile);
          }
      }
      
      // An empty zip gives null.
      return (out != null && out.size() != 0) ? out.toByteArray() : null ;
    }
    //executeDownloadReport
    
    //executeUploadReportDataChunk
    public String executeUploadReportDataChunk(String fileID, byte[] reportDataChunk, String reportRawDataChunk) throws AccessDeniedException,
                                                                                                                       OperationFailedException {
        // Chunked upload: the first call passes no file ID, gets a new temp file, and receives its
        // name; later calls pass that name to append more. Example: call one with 4 KB returns a
        // name, and call two with that name and 4 KB more leaves 8 KB in the file.
        File file = null;
        String fileName = null;
        String s_tempDir = TemporaryStorage.getTempDirectory();
        
        if(fileID != null && !fileID.equals("")) {
            // An existing ID must pass WSUtil's file-name check and name a file already in the
            // temp directory; this method never creates a file under a caller-chosen name.
            if (!util.validateFileName(fileID)) {
                Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk Failed: due to invalid fileID [" + fileID + "]", Logger.EXCEPTION);
                throw new OperationFailedException("PublicReportServiceImpl::executeUploadReportDataChunk Failed: due to invalida fileID [" + fileID + "]");            
            }

            // Using existing file provided by fileId
            fileName = fileID;
            Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk countinuing uploading XML Report Data Chunk", Logger.STATEMENT);
            
            File f = new File(s_tempDir + fileName);
            if(!f.exists()) {
                Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk Failed: due to upload destination file doesn't exist [" + s_tempDir + fileName + "]", Logger.STATEMENT);
                throw new OperationFailedException("PublicReportServiceImpl::executeUploadReportDataChunk Failed: due to upload destination file doesn't exist [" + s_tempDir + fileName + "]");                
            }
        }
        else {
            // Allocate a new temp file is no FileId is specified
            try {
                file = TemporaryStorage.getFile();
                fileName =  file.getName();
                Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk the first chunk of XML Report Data", Logger.STATEMENT);
            } catch (IOException ioe) {
                Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk Failed: " + ioe, Logger.ERROR);
                throw new OperationFailedException(ioe);
            }
        }
        
        String path = "object abs path: " + fileName;
        try {
          // The chunk that is written, raw string or bytes, is scanned before anything is written,
          // and a scan failure leaves the temp file unchanged.
          byte[] scanData = (reportRawDataChunk != null && !reportRawDataChunk.equals("")) ? reportRawDataChunk.getBytes(StandardCharsets.UTF_8) : reportDataChunk;
          Message message = util.scan(scanData, path);
          if (message != null && message.getCodeType() != 1) {
            Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
            Logger.log(this, path, Logger.EXCEPTION);
            throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
          }
        } catch (OperationFailedException e) {
          Logger.log(this, e.getMessage(), Logger.EXCEPTION);
          throw new OperationFailedException(e.getMessage());
        }
        
        if (Logger.isEnabled(Logger.STATEMENT))
           Logger.log("Passed-in to zip reportDataChunk", Logger.STATEMENT);
        
        // Writing file fileName
        FileOutputStream fout = null;
        try {
            // The file is opened in append mode, so each chunk follows the previous ones. When
            // both forms are given only the raw string, as UTF-8, is written; when neither is
            // given nothing is appended.
            fout = new FileOutputStream(s_tempDir + fileName, true);
            
            if (fout != null) {
                // Append the chunk to the temp file
                if (reportRawDataChunk != null && !reportRawDataChunk.equals("")) {
                    fout.write(reportRawDataChunk.getBytes("UTF-8"));
                } else if (reportDataChunk != null && reportDataChunk.length > 0) {
                    fout.write(reportDataChunk);
                }
                fout.flush();
                fout.close();
            }
        } catch (IOException ioe) {
            Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk Failed: " + ioe , Logger.ERROR);
            throw new OperationFailedException(ioe);
        } finally{
            IOUtil.closeOutputStream(fout);
        }

        // The returned name is the file ID for the next call.
        return fileName;
    }
    //executeUploadReportDataChunk

    //executeDownloadReportDataChunk
    public ReportDataChunk executeDownloadReportDataChunk(String fileID, int beginIdx, int size) throws AccessDeniedException,
                                                                                                        OperationFailedException 
    {        
      //Security Check for FileID
      if (!util.validateFileName(fileID)) {
          // The file ID must pass the same name check as uploads, because it is joined to the temp
          // directory path below.
          Logger.log("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to invalid fileID [" + fileID + "]", Logger.EXCEPTION);
          throw new OperationFailedException("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to invalida fileID [" + fileID + "]");            
      }

      // Negative offsets or sizes are refused; a size of 0 returns an empty chunk with the offset
      // unchanged.
      if (beginIdx < 0 || size < 0) {
          Logger.log("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to invalid beginIdx [" + beginIdx + "] or size [" + size + "]", Logger.EXCEPTION);
          throw new OperationFailedException("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to invalid beginIdx [" + beginIdx + "] or size [" + size + "]");
      }

      String s_tempDir = TemporaryStorage.getTempDirectory();
      ReportDataChunk dataChunk = new ReportDataChunk();
      dataChunk.setReportDataFileID(fileID);
      FileInputStream fin = null;
      try {
          fin = new FileInputStream(s_tempDir + fileID);          
          
          // An empty file, judged by available() before skipping, gives a null chunk and offset
          // -1.
          if ( fin.available() == 0) {
          //we are 'done' reading or zip file size is empty.
              dataChunk.setReportDataChunk(null);
              dataChunk.setReportDataOffset(-1L);
              return dataChunk;
          } 
           fin.skip(beginIdx);
          // The buffer holds at most size bytes, fewer when less remains after the skip. Example:
          // a 2500-byte file with size 1000: offsets 0 and 1000 each return 1000 bytes and the
          // next offset; offset 2000 returns 500 bytes, offset -1, and the temp file is released.
          byte[] fbuffer = new byte[((fin.available()<size)? fin.available():size)];
          int count = fin.read(fbuffer);
          
          dataChunk.setReportDataChunk(fbuffer);
          fin.close();
          
          // Offset -1 marks the end; only the short-read case releases the temp file through
          // TemporaryStorage.
          if (count == -1) {
              dataChunk.setReportDataOffset(-1L);
          } else if (count < size) {
              dataChunk.setReportDataOffset(-1L);
              
              // Release temp fileID if there is no more data to download
              if (fileID != null && !fileID.equals("")) {
                  TemporaryStorage.close(fileID);  
              }
          } else {
              dataChunk.setReportDataOffset(beginIdx + size);
          }
          
          return dataChunk;
      } catch (FileNotFoundException fne) {
          fne.printStackTrace();
          throw new OperationFailedException("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to File [" + fileID + "] Not Found - " , fne  );
      } catch (IOException ioe) {
          ioe.printStackTrace();
          throw new OperationFailedException("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to ", ioe);
      } 
      finally {
          IOUtil.closeInputStream(fin);
      }
    }
    //executeDownloadReportDataChunk

    
    /**
     * Create an Empty XML Publisher Object: currently supports
     * Report
     * data Model
     * Style Template
     * SubTemplate
     * Folder
     * @param folderAbsolutePathURL  folder's absolute path
     * @param objectName object 's  name to be created 
     * @param objectType extension name of an object
     * @param objectDescription object's description 
     * @param objectData byte arrays for an object following supported specific format, could be null
     * 
     * @return the created object's Absolute path
     */
    public String executeCreateObject(String folderAbsolutePathURL, String objectName, String objectType, String objectDescription, byte[] objectData)  throws InvalidParametersException, OperationFailedException {
        
         // An object type is required; the folder path and name follow the rules below.
         if (objectType == null || objectType.equals("")) {  
            
             Logger.log("PublicReportService::executeCreateObject Failure: due to empty Object Type", Logger.EXCEPTION);
    
             throw new InvalidParametersException("PublicReportService::executeCreateObject Failure: due to empty Object Type" );
         
         } else {
             
            // check each folder's name is only up to 50 chars  
            String new_folderAbsolutePath = "";
            // Folder segments are normalized as in executeCreateReport: over 50 characters fails,
            // blanks are dropped, each is trimmed, and a leading ~ on the first is ignored for the
            // character check. The object name is appended as given.
            String folderNms[] = folderAbsolutePathURL.split("/");
            String newFolderNm = null;
            for (int i=0; i < folderNms.length; i++) {
                if (folderNms[i].trim().length() > 50) {
                    throw new InvalidParametersException("PublicReportService::executeCreateObject Failure: due to "+
                    "Folder Name exceeds maximum length of 50 chars for folder ["+folderNms[i]);
                } else if (!folderNms[i].trim().equals("")) {
                    if (new_folderAbsolutePath.equals("") && folderNms[i].startsWith("~")) {
                        Logger.log("The first Folder Name = "+folderNms[i], Logger.STATEMENT);
                        newFolderNm = folderNms[i].substring(1);
                    } else {
                        newFolderNm = folderNms[i];
                    }
                    if (!util.validateReportName(newFolderNm.trim())) {
                        throw new InvalidParametersException("PublicReportService::executeCreateObject Failure: due to "+
                        "Folder Name contains special characters for folder ["+folderNms[i]);
                    }
                    new_folderAbsolutePath += "/"+folderNms[i].trim(); 
                }
            }

            folderAbsolutePathURL = new_folderAbsolutePath;

            String objectAbsolutePath = null;
            if (folderAbsolutePathURL != null && folderAbsolutePathURL.endsWith("/")) {
                objectAbsolutePath =  folderAbsolutePathURL + objectName;
            } else {
                objectAbsolutePath =  folderAbsolutePathURL + "/" + objectName;
            }
            if (objectAbsolutePath == null || objectAbsolutePath.equals(""))  {
                throw new InvalidParametersException("PublicReportService::executeCreateObject Failure: due to empty Object's Absolute Path" );
            }
                
            BipObjectFactory factory = BipObjectFactory.getInstance();
            CatalogObject catObj = null;
            
            ByteArrayInputStream objectStream = null;
            // Initial content is attached only for reports and data models, and only when bytes
            // are non-empty; otherwise the stream is null.
            if (objectData != null && objectData.length > 0)
                objectStream = new ByteArrayInputStream(objectData);
            // objectType is compared with the extension for each resource type code without its
            // first character; the branch adds the catalog suffix .xdo, .xdm, .xss or .xsb, while
            // a folder gets no suffix.
            if (objectType.equals(ResourceTypes.getExtension((short) 2).trim().substring(1))) {
                    objectAbsolutePath +=".xdo";
                    catObj = factory.createReport(objectAbsolutePath);
                    ((oracle.xdo.servlet.resources.catalog.Report)catObj).setInputStream(objectStream);
            } else if (objectType.equals(ResourceTypes.getExtension((short) 7).trim().substring(1))) {
                    objectAbsolutePath += ".xdm";
                    catObj = factory.createDataModel(objectAbsolutePath);
                    ((DataModel)catObj).setInputStream(objectStream);
            } else if (objectType.equals(ResourceTypes.getExtension((short) 50).trim().substring(1))) {
                    objectAbsolutePath +=".xss";
                    catObj = factory.createStyleTemplate(objectAbsolutePath);
            } else if (objectType.equals(ResourceTypes.getExtension((short) 51).trim().substring(1))) {
                    objectAbsolutePath +=".xsb";
                    catObj = factory.createSubTemplate(objectAbsolutePath);
            }  else if (objectType.equals(ResourceTypes.getExtension((short) 1).trim().substring(1))) {
                    catObj = factory.createFolder(objectAbsolutePath);
            } 
            else {
                Logger.log("PublicReportServiceImpl::executeCreateObject Failure: due to unsupported Report Object\'s type - ["+objectType+"]", Logger.EXCEPTION);
                throw new InvalidParametersException("PublicReportServiceImpl::executeCreateObject Failure: due to unsupported Report Object\'s type - ["+objectType+"]");
            }

            if (catObj == null) {
                Logger.log("PublicReportServiceImpl::executeCreateObject Failure: due to unable to create CatalogObject"  ,Logger.EXCEPTION);
                throw new OperationFailedException("PublicReportServiceImpl::executeCreateObject Failure: due to unable to create CatalogObject");
            } 
            
            // A description is set only when non-empty.
            if (catObj != null && objectDescription != null && !objectDescription.equals("")) {
                catObj.setDescription(objectDescription);
            }
           
           
            try {
                // The four failure kinds from create all become OperationFailedException with the
                // localized message; the content stream is closed either way.
                GlobalContext.getCatalogService().create(catObj);
            } catch (SecurityException e) {
                 Logger.log("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage()  ,Logger.EXCEPTION);
                throw new OperationFailedException("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage());
            } catch (InvalidCharacterException e) {
                  Logger.log("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage()  ,Logger.EXCEPTION);
                throw new OperationFailedException("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage());
            } catch (ScanRuntimeException e) {
                  Logger.log("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage()  ,Logger.EXCEPTION);
                throw new OperationFailedException("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage());
            } catch (IOException e) {
                  Logger.log("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage()  ,Logger.EXCEPTION);
                throw new OperationFailedException("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage());
            } finally {
            IOUtil.closeInputStream(objectStream);    
            }
            return objectAbsolutePath;
        }
    }
    /**
     * Generate report's Catalog info 
     * @param objectAbsolutePath  object's absolute path
     * @return CatalogObjectInfo info  object's Catalog information 
     */
    public CatalogObjectInfo generateObjectInfo(String objectAbsolutePath) throws OperationFailedException {
        CatalogObject catObj = null;
         try {
             // The object is loaded with basic fields and translations; a missing object gives
             // null.
             catObj = GlobalContext.getCatalogService().get(objectAbsolutePath,Load.Basic,Load.Translation);
         } catch (IOException ioe) {             
             Logger.log("PublicReportService::generateObjectInfo Failure: due to "+ioe.getLocalizedMessage(), Logger.EXCEPTION);
             throw new OperationFailedException("PublicReportService::generateObjectInfo Failure: due to "+ioe.getLocalizedMessage());
         }
         
         CatalogObjectInfo objInfo = null;
         if (catObj != null) {
             objInfo  = new CatalogObjectInfo();
            
             objInfo.setObjectAbsolutePath(catObj.getAbsolutePath());
             objInfo.setObjectName(catObj.getFilename());
             objInfo.setDescription(catObj.getDescription());
                 
             String[] locales = null;
             // One display name per translation, in list order; a null translation or locale gives
             // an empty string at that position, and no translations leave the locales unset.
             if (catObj.getTranslations() != null && !catObj.getTranslations().isEmpty() ) {
                 locales = new String[catObj.getTranslations().size()];
                 for (int i = 0; i < catObj.getTranslations().size(); i++) {
                 locales[i] = (catObj.getTranslations().get(i) != null && catObj.getTranslations().get(i).getLocale() != null) ? catObj.getTranslations().get(i).getLocale().getDisplayName() : "";
             }
             objInfo.setAvailableLocales(locales);
             }
             
             catObj.getAccessPermission(); 
             objInfo.setDisplayName(catObj.getDisplayName());
             
             // Type and subtype are sent as enum constant names, or null.
             objInfo.setObjectType((catObj.getResourceType() != null) ? catObj.getResourceType().name() : null);
            
             objInfo.setObjectSubType((catObj.getResourceSubType() != null) ? catObj.getResourceSubType().name() : null);
             objInfo.setCreationDate(catObj.getCreationDate());
             objInfo.setLastModifiedDate(catObj.getLastModifiedDate());
             objInfo.setOwner(catObj.getOwner());
             
         }
         return objInfo;
    }
    
    /**
     * Generate an XML Publisher Object  
     * @param objectAbsolutePath  object's absolute path
     * @return byte[]  object Data 
     */
    public byte[] generateObject(String objectAbsolutePath) throws OperationFailedException{
        CatalogObject catObj = null;
        try {
            // Only basic fields are loaded; content is read for a report item whose subtype is
            // Report or DataModel, and every other kind returns null.
            catObj = GlobalContext.getCatalogService().get(objectAbsolutePath,Load.Basic);
        } catch (IOException ioe) {             
            Logger.log("PublicReportService::generateObject Failure: due to "+ioe.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::generateObject Failure: due to "+ioe.getLocalizedMessage());
        }
        ResourceType type    = catObj.getResourceType();
        ResourceType subType = catObj.getResourceSubType();
        InputStream is = null;
        if (type == ResourceType.ReportItem && subType == ResourceType.Report) {
            is = ((oracle.xdo.servlet.resources.catalog.Report)catObj).getInputStream();
        } else if (type == ResourceType.ReportItem && subType == ResourceType.DataModel) {
            is = ((DataModel)catObj).getInputStream();
        } 
        byte[] retBytes = null;
        try {
            // A read failure is logged and null returned instead of throwing; the stream is closed
            // in either case.
            if (is != null)
                retBytes = util.inputStreamToBytes(is);    
            } catch (IOException ioe) {
                ioe.printStackTrace();           
                Logger.log("PublicReportService::generateObject Failure: due to "+ioe, Logger.EXCEPTION);
            } finally {
                IOUtil.closeInputStream(is);
        }
        return retBytes;
    }
    
    /**
     * Copy an XML Publisher object 
     * @param srcObjectAbsolutePath  source object absolute path
     * @param destFolderAbsolutePath  destination folder absolute path
     * @param newName  
     * @return boolean  operation status
     */
    public boolean copyObject(String srcObjectAbsolutePath,String destFolderAbsolutePath,String newName) throws OperationFailedException {
        CatalogObject catObj = null; 
        try {
            // The source is loaded first only to confirm it exists; a missing source returns false
            // without copying.
            catObj = GlobalContext.getCatalogService().get(srcObjectAbsolutePath, Load.Basic);
            if (catObj == null) {               
                Logger.log("PublicReportService::copyObject Failure: due to "+"unable to load object ["+srcObjectAbsolutePath+"]", Logger.ERROR);
                return false;
            }  
            // The destination folder and new name are passed to the catalog service unchanged.
            GlobalContext.getCatalogService().copy(srcObjectAbsolutePath,destFolderAbsolutePath,newName);
        } catch (IOException ioe) {             
            Logger.log("PublicReportService::copyObject Failure: due to "+ioe.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::copyObject Failure: due to "+ioe.getLocalizedMessage());
        } catch (SecurityException se) {
            Logger.log("PublicReportService::copyObject Failure: due to "+se.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::copyObject Failure: due to "+se.getLocalizedMessage());
        } catch (InvalidCharacterException ie) {
            Logger.log("PublicReportService::copyObject Failure: due to "+ie.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::copyObject Failure: due to "+ie.getLocalizedMessage());
        } 
        return true;
    }
    
    /**
     * Rename an XML Publisher object 
     * @param objectAbsolutePath  object absolute path
     * @param newName new name
     * @return boolean  operation status
     */
    public boolean renameObject(String objectAbsolutePath,String newName)  throws OperationFailedException{
        CatalogObject catObj = null; 
        try {
            // The object is loaded first; a missing object returns false without renaming.
            catObj = GlobalContext.getCatalogService().get(objectAbsolutePath, Load.Basic);
            if (catObj == null) {               
                Logger.log("PublicReportService::renameObject Failure: due to "+"unable to load object ["+objectAbsolutePath+"]", Logger.ERROR);
                return false;
            }  
            GlobalContext.getCatalogService().rename(catObj, newName);
        } catch (IOException ioe) {             
            Logger.log("PublicReportService::renameObject Failure: due to "+ioe.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::renameObject Failure: due to "+ioe.getLocalizedMessage());
        } catch (SecurityException se) {
            Logger.log("PublicReportService::renameObject Failure: due to "+se.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::renameObject Failure: due to "+se.getLocalizedMessage());
        } catch (InvalidCharacterException ie) {
            Logger.log("PublicReportService::renameObject Failure: due to "+ie.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::renameObject Failure: due to "+ie.getLocalizedMessage());
        } 
        return true;
    }
    
    /**
     * Update an XML Publisher object 
     * @param objectAbsolutePath  object absolute path
     * @param objectData new object's data
     * @return boolean  operation status
     */
    public boolean updateObject(String objectAbsolutePath,byte[] objectData)  throws OperationFailedException {
        // Empty data returns false without touching the catalog; a missing object also returns
        // false.
        if (objectData == null || objectData.length == 0) {
            return false;
        } 
        
        CatalogObject catObj = null; 
        try {
            catObj = GlobalContext.getCatalogService().get(objectAbsolutePath, Load.Basic);
            if (catObj == null) {               
                Logger.log("PublicReportService::updateObject Failure: due to "+"unable to load object ["+objectAbsolutePath+"]", Logger.ERROR);
                return false;
            }  
        } catch (IOException ioe) {             
            Logger.log("PublicReportService::generateObject Failure: due to "+ioe.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::generateObject Failure: due to "+ioe.getLocalizedMessage());
        }
        ByteArrayInputStream bis=null;
        ResourceType type    = catObj.getResourceType();
        ResourceType subType = catObj.getResourceSubType();
        // Only report and data model items accept new content; any other type throws before an
        // update is sent.
        if (type == ResourceType.ReportItem && subType == ResourceType.Report) {
            bis = new ByteArrayInputStream(objectData);
            ((oracle.xdo.servlet.resources.catalog.Report)catObj).setInputStream(bis);
        } else if (type == ResourceType.ReportItem && subType == ResourceType.DataModel) {
             bis = new ByteArrayInputStream(objectData);
             ((DataModel)catObj).setInputStream(bis);
       } 
      
        else {
            throw new OperationFailedException("PublicReportService::updateObject Failure: Only updating top-level Report Definition and DataModel Definition implemented");    
        }
       
        // The loaded object itself, now carrying the new stream, is sent as an UpdateObject
        // request.
        UpdateRequest request = BipObjectFactory.getInstance().createUpdateObject();
        request.setUpdate(Update.UpdateObject);
        request.setBipObjects(catObj);
        try {
            GlobalContext.getCatalogService().update(catObj, request);
        } catch (IOException ioe) {
            Logger.log("PublicReportService::updateObject Failure: due to "+ioe.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::updateObject Failure: due to "+ioe.getLocalizedMessage());
        } catch (SecurityException se) {
            Logger.log("PublicReportService::updateObject Failure: due to "+se.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::updateObject Failure: due to "+se.getLocalizedMessage());
        } catch (InvalidCharacterException ie) {
            Logger.log("PublicReportService::updateObject Failure: due to "+ie.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::updateObject Failure: due to "+ie.getLocalizedMessage());
        } finally {
            IOUtil.closeInputStream(bis);
    }
    return true;
}

    
    /**
     * Upload an XLIFF translation object 
     * @param objectAbsolutePath  object absolute path
     * @param xliffData xliff data
     * @param locale xliff language
     * @return boolean  operation status
     */
    public boolean uploadXLIFF(String objectAbsolutePath, byte[] xliffData, String locale)  throws OperationFailedException{
        Locale loc = null;
        // An empty locale returns false; a locale that cannot be converted throws
        // OperationFailedException.
        if (locale == null || locale.equals("")) {
            return false;
        } else {
          loc = ResourceServiceUtil.toLocale(locale);
          if (loc == null)  {
              Logger.log("PublicReportService::uploadXLIFF Failure: due to invalid locale ["+locale+"]", Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::uploadXLIFF Failure: due to invalid locale ["+locale+"]");
          }
        }
        CatalogObject catObj = null;
        ByteArrayInputStream bis = null;     
        
        try {
            // Only translations are loaded for the object.
            catObj = GlobalContext.getCatalogService().get(objectAbsolutePath,Load.Translation);
        } catch (IOException ioe) {             
            Logger.log("PublicReportService::uploadXLIFF Failure: due to "+ioe.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::uploadXLIFF Failure: due to "+ioe.getLocalizedMessage());
        }
        try {
            bis = new ByteArrayInputStream(xliffData);
            // When a translation for the locale already exists, its stream is replaced on the
            // loaded object and sent as Update.UpdateObject; a new translation is sent as
            // Update.Add.
            if (catObj.getTranslation(loc) != null) {
                catObj.getTranslation(loc).setInputStream(bis);
                UpdateRequest request = BipObjectFactory.getInstance().createUpdateObject();
                request.setUpdate(Update.UpdateObject);
                request.setBipObjects(catObj.getTranslation(loc));
                GlobalContext.getCatalogService().update(catObj, request);
            } else {
                Xliff new_xliff = null; 
                if (catObj != null) {
                    new_xliff = BipObjectFactory.getInstance().createXliff();
                    new_xliff.setLocale(loc);
                    new_xliff.setInputStream(bis);
                }
                if (new_xliff != null) {
                    // The new Xliff is appended to the object's translation list before the Add
                    // request, so the object passed to update already contains it.
                    List<Xliff> xliff    = catObj.getTranslations();
                    xliff.add(new_xliff);
                }
                UpdateRequest request = BipObjectFactory.getInstance().createUpdateObject();
                request.setUpdate(Update.Add);
                request.setBipObjects(new_xliff);
                GlobalContext.getCatalogService().update(catObj, request);  
            }
        } catch (IOException ioe) {
            Logger.log("PublicReportService::updateXLIFF Failure due to "+ioe.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::updateXLIFF Failure due to "+ioe.getLocalizedMessage());    
        } finally {
            IOUtil.closeInputStream(bis);
        }
        return true;
    }
    
    /**
     * Download an XLIFF translation object
     * @param objectAbsolutePath  object absolute path
     * @param locale xliff language
     * @return byte[]  the XLIFF data
     */
    public byte[] downloadXLIFF(String objectAbsolutePath, String locale) throws OperationFailedException {
        Locale loc = null;
        // An empty locale returns null; one that cannot be converted throws
        // OperationFailedException.
        if (locale == null || locale.equals("")) {
            return null;
        } else {
          loc = ResourceServiceUtil.toLocale(locale);
           if (loc == null)  {
              Logger.log("PublicReportService::downloadXLIFF Failure: due to invalid locale ["+locale+"]", Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::downloadXLIFF Failure: due to invalid locale ["+locale+"]");
          }
        }
        CatalogObject catObj  = null;
        try {
            catObj = GlobalContext.getCatalogService().get(objectAbsolutePath,Load.Translation);
        } catch (IOException ioe) {             
            Logger.log("PublicReportService::downloadXLIFF Failure: due to "+ioe.getLocalizedMessage(), Logger.EXCEPTION);
            throw new OperationFailedException("PublicReportService::downloadXLIFF Failure: due to "+ioe.getLocalizedMessage());
        }
        byte[] bytes  = null;
        // A null catalog object gives null; otherwise the translation for the locale is read fully
        // into bytes and its stream closed.
        if (catObj != null ) {
            Xliff xliff = catObj.getTranslation(loc);
            InputStream is = xliff.getInputStream();
            try {
                bytes = util.inputStreamToBytes(is);
            } catch (IOException ioe) {
                Logger.log("PublicReportService::downloadXLIFF Failure: due to "+ioe.getLocalizedMessage(), Logger.EXCEPTION);
                throw new OperationFailedException("PublicReportService::downloadXLIFF Failure: due to "+ioe.getLocalizedMessage());
            }  finally {
                IOUtil.closeInputStream(is);
            }
        }
        return bytes;
    }
}
