package oracle.xdo.webservice.v2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Properties;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xml.XMLFlattener;
import oracle.xdo.server.Report;
import oracle.xdo.server.ReportException;
import oracle.xdo.server.Repository;
import oracle.xdo.server.RepositoryFactory;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.MemoryGuard;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.init.ReInitializeService;
import oracle.xdo.servlet.init.ReInitializeServiceFactory;
import oracle.xdo.servlet.security.GuestUser;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.webservice.BIPDataSource;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSUtil;

public class PublicReportServiceImpl {

    private String STATUS_COMPLETE = "Completed";
    private String STATUS_ERROR = "Error";
    private String STATUS_RUNNING = "Running";
    private String STATUS_SCHEDULED = "Scheduled";
    private String STATUS_SUSPENDED = "Suspended";
    private String STATUS_UNKNOWN = "Unknown";
    private static final int BUFFER_SIZE = 1024 * 1000;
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
        if (userID == null || userID.equals("")) {
            throw new AccessDeniedException("PublicReportService::initSession Failure: due to empty userID");
        }

        Logger.log("PublicReportService::initSession BEGIN", 1);
        Long startTm = System.currentTimeMillis();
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
        Repository repository = RepositoryFactory.getInstance().getRepository();
        try {
            if (repository != null) {
                // The NTLM path is taken only when it is enabled and no password is sent
                boolean useNTLM =
                    (GlobalContext.getProperty("USE_NTLM") != null &&
                     GlobalContext.getProperty("USE_NTLM").equalsIgnoreCase("true")) ? true :
                    false;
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
            throw new AccessDeniedException(se);
        }
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        if (user instanceof GuestUser) {
            throw new AccessDeniedException("PublicReportService Authorization Failure: due to [" +
                                            userID +
                                            "] only has Guest Priviledge");
        }

        Long endTm = System.currentTimeMillis();
        Long elapseTm = endTm - startTm;
        Logger.log("PublicReportService::initSession END --- Elapse Time = " +
                   elapseTm.intValue(), 1);
        return sess;
    }

    /**
     * clear the session identified for the given session.
     * 
     * @param sess - ServerSession
     */
    public boolean clearSession(ServerSession sess) {
        Long startTm = 0L;
        Long endTm = 0L;
        if (Logger.isEnabled(1)) {
            Logger.log("PublicReportService::clearSession BEGIN",
                       1);
            startTm = System.currentTimeMillis();
        }
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        if (user != null) {
            SawUtil.clearSessionId(user);
        }
        sess.logout();
        if (Logger.isEnabled(1)) {
            endTm = System.currentTimeMillis();
            Long elapseTm = endTm - startTm;
            Logger.log("PublicReportService::clearSession END --- Elapse Time = " +
                       elapseTm.intValue(), 1);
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
                   1);
        Long startTm = System.currentTimeMillis();
        ServerSession sess = null;
        Repository repository = RepositoryFactory.getInstance().getRepository();
        try {
            if (repository != null) {
                if (username != null && !username.equals("")) {
                    Logger.log("PublicReportService::authenticateNTLMUser ---",
                               1);
                    sess =
                            repository.impersonate(util.getAdminUsername(), util.getAdminPassword(), username);
                }
            }
            Long endTm = System.currentTimeMillis();
            Long elapseTm = endTm - startTm;
            Logger.log("PublicReportService::authenticateNTLMUser successfully for user [" +
                       username + "] END --- Elapse Time = " +
                       elapseTm.intValue(), 1);
            Logger.log("ServerSession = " + sess, 1);
        } catch (SecurityException se) {
            se.printStackTrace();
            throw new AccessDeniedException(se.getLocalizedMessage());
        }
        return sess;
    }
   
    public ServerSession authenticateNTLMUserWithSessionToken(String username) throws AccessDeniedException {
    	Logger.log("PublicReportService::authenticateNTLMUserWithSessionToken Service BEGIN",
    			1);
    	Long startTm = System.currentTimeMillis();
    	ServerSession sess = null;
    	Repository repository = RepositoryFactory.getInstance().getRepository();
    	try {
    		if (repository != null) {
    			if (username != null && !username.equals("")) {
    				Logger.log("PublicReportService::authenticateNTLMUserWithSessionToken ---",
    						1);
    				sess =
    					repository.impersonateWithSessionToken(util.getAdminUsername(), util.getAdminPassword(), username);
    			}
    		}
    		Long endTm = System.currentTimeMillis();
    		Long elapseTm = endTm - startTm;
    		Logger.log("PublicReportService::authenticateNTLMUserWithSessionToken successfully for user [" +
    				username + "] END --- Elapse Time = " +
    				elapseTm.intValue(), 1);
    		Logger.log("ServerSession = " + sess, 1);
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
                   1);
        Long startTm = System.currentTimeMillis();
        if (bipSessionToken == null || bipSessionToken.equals("")) {
            throw new AccessDeniedException("PublicReportService::validateSession Failure: due to empty BIPSessionToken");
        }

        ServerSession sess = null;
        Repository repository = RepositoryFactory.getInstance().getRepository();
        try {
            if (repository != null) {
                sess = repository.getSession(bipSessionToken);
            }
        } catch (SecurityException se) {
            throw new AccessDeniedException("PublicReportService::validateSession Failure: due to invalid BIPSessionToken [" +
                                            bipSessionToken + "]");
        }
        Long endTm = System.currentTimeMillis();
        Long elapseTm = endTm - startTm;
        Logger.log("PublicReportService::validateSession for SessionToken [" +
                   bipSessionToken + "] END --- Elapse Time = " +
                   elapseTm.intValue(), 1);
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
                   1);
        Long startTm = System.currentTimeMillis();
        if (bipReportRequest == null) {
            throw new InvalidParametersException("PublicReportService::generateReport failed: due to EMPTY ReportRequest");
        }

        String reportAbsPath = bipReportRequest.getReportAbsolutePath();
        if (reportAbsPath == null || reportAbsPath.equals("")) {
            Logger.log("PublicReportService::generateReport failed: due to EMPTY reportAbsolutePath",
                       5);
            throw new InvalidParametersException("PublicReportService::generateReport failed: due to EMPTY Report Absolute Path");
        }
        if (!util.isValidReportAbsPath(reportAbsPath)) {
            Logger.log("PublicReportService::generateReport failed: due to Invalid reportAbsolutePath [" +
                       reportAbsPath + "]", 5);
            throw new InvalidParametersException("PublicReportService::generateReport failed: due to Invalid Report Absolute Path [" +
                                                 reportAbsPath + "]");
        }
        Logger.log("ReportAbsPath = " + reportAbsPath, 1);

        byte[] reportData = bipReportRequest.getReportData();
        String reportRawData = bipReportRequest.getReportRawData();
        String reportDataFile = null;
        boolean isTemporaryDataSource = false;
        BIPDataSource dataSource =
            bipReportRequest.getDynamicDataSource();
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
            report = sess.getReport(reportAbsPath);
            // Get default output format associated with the Report document that is retrieved
            // based on reportAbsolutePath
            String format = report.getDefaultOutputFormat();
            if (Logger.isEnabled(1)) {
                Logger.log("Default Report OutputFormat = " + format,
                           1);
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
                    bipReportRequest.setAttributeFormat(format); 
                    Logger.log("Use Template's default outputFormat = " + format +
                               ", for template [" +
                               bipReportRequest.getAttributeTemplate() + "]",
                               1);
                }
            }
            // Reject unsupported output formats
            if (!util.isValidReportFormat(format)) {
                Logger.log("PublicReportService::generateReport failed: due to File type not supported: " +
                           format, 5);
                throw new OperationFailedException("PublicReportService::generateReport failed: due to File type not supported: " +
                                                   format);
            }
            //Convert ReportRequest
            oracle.xdo.server.ReportRequest reportRequest =
                transformReportRequest(sess, bipReportRequest, report, ctx);
            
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
                           metaDt.getMetaDataValue(), 1);
            }
            if (props != null) {
                try {
                    reportRequest.setAttribute("report_runtime_property",
                                               props);
                    Logger.log("PublicReportServiceImpl::generateReport Adding runtime properties = [" +
                               props + "]", 1);
                } catch (Exception e) {
                    Logger.log("PublicReportServiceImpl::generateReport Error population Properties key value" +
                               e, 5);
                }
            }

            os = new ByteArrayOutputStream();
            if (reportRawData != null && !reportRawData.equals("") &&
                reportRawData.getBytes("UTF-8") != null) {
                // Data is given as string
                if (!MemoryGuard.getMemoryGuard().canProcessOnline(reportRawData.getBytes("UTF-8").length)) {
                    Logger.log("PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. \nEither re-run with parameters that reduce the data or schedule this report. \nContact your Administrator if you have questions.",
                               5);
                    IOUtil.closeOutputStream(os);
                    throw new OperationFailedException("PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. \nEither re-run with parameters that reduce the data or schedule this report. \nContact your Administrator if you have questions.");
                }
                // Wrap the given data as an input stream            
                rawStream = new ByteArrayInputStream(reportRawData.getBytes("UTF-8"));
                //Run report
                report.run(reportRequest, rawStream, os);
                rawStream.close();
                rawStream = null;
            } else if (reportData != null && reportData.length != 0) {
                // Data as a byte array                
                if (!MemoryGuard.getMemoryGuard().canProcessOnline(reportData.length)) {
                    Logger.log("PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. \nEither re-run with parameters that reduce the data or schedule this report. \nContact your Administrator if you have questions.",
                               5);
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
                    is = new FileInputStream(reportDataFile);
                }
                if (is == null) {
                    Logger.log("PublicReportService::generateReport failed: due to unable to read ReportDataFile [" +
                               reportDataFile + "]",
                               5);
                    IOUtil.closeOutputStream(os);
                    throw new OperationFailedException("PublicReportService::generateReport failed: due to unable to read ReportDataFile [" +
                                                       reportDataFile + "]");
                }
                FileChannel channel = ((FileInputStream)is).getChannel();
                long filesz = channel.size();
                if (!MemoryGuard.getMemoryGuard().canProcessOnline(filesz)) {
                    Logger.log("PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. \nEither re-run with parameters that reduce the data or schedule this report. \nContact your Administrator if you have questions.",
                               5);
                    IOUtil.closeInputStream(is);
                    IOUtil.closeOutputStream(os);
                    throw new OperationFailedException("PublicReportService::generateReport failed: The report you are trying to run exceeds the data limit set for this server. \nEither re-run with parameters that reduce the data or schedule this report. \nContact your Administrator if you have questions.");
                }
                //Run report
                report.run(reportRequest, is, os);
                is.close();
                is = null;
            } else {
                report.run(reportRequest, os);
            }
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
                byte[] binaryBytes = os.toByteArray();
                if (DocumentFormat.XML.getFormat().equalsIgnoreCase(format) &&
                    bipReportRequest.isFlattenXML()) {
                    // Flatten the XML output
                    flat_is = new ByteArrayInputStream(binaryBytes);
                    XMLFlattener flatter = new XMLFlattener(flat_is);
                    bos = new ByteArrayOutputStream();
                    flatter.outputFlatXML(bos);
                    if (bipReportRequest.getReportOutputPath() != null &&
                        !bipReportRequest.getReportOutputPath().equals("")) {
                        fout = new FileOutputStream(bipReportRequest.getReportOutputPath());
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
                    if (bipReportRequest.getReportOutputPath() !=
                        null &&
                        !bipReportRequest.getReportOutputPath().equals("")) {
                        fileName =
                                bipReportRequest.getReportOutputPath();
                    } else { 
                        
                        file = TemporaryStorage.getFile();
                        fileName = file.getName();
                        reportResp.setReportFileID(fileName);
                        String s_tempDir = 
                                TemporaryStorage.getTempDirectory();
                        fileName = s_tempDir + fileName;
                        if (Logger.isEnabled(1))
                            Logger.log("PublicReportService::generateReport streaming XML Report Data download",
                                       1);
                    }
                    fout = new FileOutputStream(fileName);
                    if (fout != null)
                        fout.write(binaryBytes);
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
                        fout = new FileOutputStream(bipReportRequest.getReportOutputPath());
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
            if( isTemporaryDataSource && reportDataFile != null &&
                !reportDataFile.equals("") ) {
                TemporaryStorage.close(reportDataFile);
            }
        }
        Long endTm = System.currentTimeMillis();
        Long elapseTm = endTm - startTm;
        Logger.log("PublicReportService::generateReport FINISH and Return BIPReportResponse --- Time Elapse = " +
                   elapseTm, 1);
        return reportResp;
    }
}
