/*
 * Exposes a report-server web service in which each public operation first authenticates and then
 * hands the real work to PublicReportServiceImpl, ScheduleServiceImpl or file-handling code of its
 * own. Authentication comes in two forms: a user ID and password checked through impl.initSession
 * on every call, or a session token from login or impersonate that impl.validateSession checks.
 * Many operations come in such twin pairs that differ only in that first step, so a change to one
 * usually belongs in its twin too. Large report data moves through temporary storage in chunks,
 * and scheduler results are copied from the v2 scheduler types into this package's result types.
 */
package oracle.xdo.webservice.v11;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.migration.BatchMigration;
import oracle.xdo.dataengine.util.migration.MigrationUtil;
import oracle.xdo.server.Repository;
import oracle.xdo.server.RepositoryFactory;
import oracle.xdo.server.ServerSession;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.webservice.CatalogContents;
import oracle.xdo.webservice.DeliveryServiceDefinition;
import oracle.xdo.webservice.JobHistoryInfo;
import oracle.xdo.webservice.JobHistoryInfos;
import oracle.xdo.webservice.JobStatus;
import oracle.xdo.webservice.JobStatusInfos;
import oracle.xdo.webservice.ParamNameValue;
import oracle.xdo.webservice.ParamNameValues;
import oracle.xdo.webservice.PublicReportServiceImpl;
import oracle.xdo.webservice.ReportDataChunk;
import oracle.xdo.webservice.ReportDefinition;
import oracle.xdo.webservice.ReportRequest;
import oracle.xdo.webservice.ReportResponse;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSUtil;
import oracle.xdo.webservice.v2.scheduler.JobDetail;
import oracle.xdo.webservice.v2.scheduler.JobFilterProperties;
import oracle.xdo.webservice.v2.scheduler.JobInfosList;
import oracle.xdo.webservice.v2.scheduler.ScheduleServiceImpl;

/**
 * Holds no per-request state: every call builds its session in a local variable, so the three
 * fields below are the only state shared between calls on one instance.
 */
public class PublicReportService {

  /**
   * Authenticates callers through initSession or validateSession and does most of the catalog,
   * report, template and delivery-definition work; scheduler calls go to schedule_impl instead.
   */
  private PublicReportServiceImpl impl = null;
  /**
   * Receives scheduler requests after they are mapped to the v2 scheduler types, and supplies the
   * job status, detail and history that this class copies into its own result types.
   */
  private ScheduleServiceImpl schedule_impl = null;
  /**
   * Supplies the file-name and path checks run before temporary storage is touched, the template
   * type derived from a file name, and the report-path flag that switches uploadReport to
   * migration.
   */
  private WSUtil util = new WSUtil();


  /**
   * Each service instance creates its own implementation objects, so nothing is shared with other
   * instances through these fields.
   */
  public PublicReportService() {
    this.impl = new PublicReportServiceImpl();
    schedule_impl = new ScheduleServiceImpl();
  }

  public String getSecurityModel() {
    // An unset or empty SECURITY_MODEL property falls back to "XDO", so callers never get null or
    // an empty string from this method.
    String m_securityModel = GlobalContext.getProperty("SECURITY_MODEL");
    if (m_securityModel == null || m_securityModel.equals(""))
      m_securityModel = "XDO";
    return m_securityModel;
  }


  public int getBIPHTTPSessionInterval () {
    // Needs no credentials or session token; the interval is read from whichever SecurityHandler
    // getHandler returns.
    Logger.log("PublicReportService::getBIPHTTPSessionInterval Service BEGIN", Logger.STATEMENT);
    SecurityHandler handler = SecurityHandler.getHandler();
    return handler.getHTTPSessionInterval();
  }

  /**
    * Authenticates the user and returns a BIP session token.
    */
  public String login(String userID, String password)
      throws AccessDeniedException {

    // A null or empty userID is rejected before any timing, logging or repository call, so no
    // login attempt is made for it.
    if (userID == null || userID.equals(""))
        throw new AccessDeniedException("PublicReportService::login Failure: due to empty userID");
    String bipToken = null;
    Logger.log("PublicReportService::login Service BEGIN", Logger.STATEMENT);
    Long startTm = System.currentTimeMillis();
    ServerSession sess = null;
    // If the factory yields no repository, sess stays null, the token stays null and the call ends
    // in the AccessDeniedException below instead of a NullPointerException.
    Repository repository = RepositoryFactory.getInstance().getRepository();
    try {
      if (repository != null) {
        // Because && binds tighter than ||, the repository password login runs whenever a
        // non-empty password is given or USE_NTLM is not "true"; the NTLM route is taken only when
        // the password is null or empty and USE_NTLM equals "true" ignoring case. Example:
        // password "" with USE_NTLM "TRUE" goes to authenticateNTLMUserWithSessionToken, while
        // password "" with USE_NTLM unset still tries the repository login.
        if (password != null && !password.equals("") || !"true".equalsIgnoreCase(GlobalContext.getProperty("USE_NTLM")))
          sess = repository.loginWithSessionToken(userID, password);
        else
          sess = impl.authenticateNTLMUserWithSessionToken(userID);
      }
      bipToken = (sess != null ? sess.getSessionToken() : null);
    }
    catch (SecurityException se) {
      // A SecurityException from either login route is wrapped in AccessDeniedException, so
      // callers see one failure type for every rejected login.
      throw new AccessDeniedException(se);
    }
    // A missing session and a session whose token is empty fail alike, and the message names the
    // user ID that was tried.
    if (bipToken == null || bipToken.equals("")) {
        throw new AccessDeniedException("PublicReportService::login failed for user ["+ userID +"]");
    }
    Long endTm = System.currentTimeMillis();
    // Elapsed time in milliseconds; example: start 1000 and end 1250 log 250. It is only logged on
    // success, since every failure throws above.
    Long elapseTm = (endTm - startTm);
    Logger.log("PublicReportService::login for user [" + userID + "] END --- Elapse Time = " + elapseTm.intValue(), Logger.STATEMENT);
    return bipToken;
  }

  /**
    * Returns a session token for the given user if the admin credentials are valid.
    */
  public String impersonate(String adminUsername, String adminPassword,
                            String username)
    throws AccessDeniedException
  {
    // Returns a token for username, not for the admin. The admin credentials are checked twice:
    // first by isAdmin through a session it clears again, and then by impersonateWithSessionToken,
    // which receives them along with the target user.
    String bipToken = null;
    Logger.log("PublicReportService::impersonate Service BEGIN", Logger.STATEMENT);
    Long startTm = System.currentTimeMillis();
    ServerSession sess = null;
    Repository repository = RepositoryFactory.getInstance().getRepository();
    try {
      if (repository != null) {
        // If the admin check returns false, sess stays null and the token check below throws
        // AccessDeniedException naming the target user; a failed admin login throws its own
        // AccessDeniedException from inside isAdmin first.
        if (isAdmin(adminUsername, adminPassword))
          sess = repository.impersonateWithSessionToken(adminUsername, adminPassword, username);
      }
      bipToken = (sess != null ? sess.getSessionToken() : null);
    }
    catch (SecurityException se) {
      throw new AccessDeniedException(se);
    }
    // Same rule as login: a null session or an empty token both count as failure, and no elapsed
    // time is logged for it.
    if (bipToken == null || bipToken.equals("")) {
        throw new AccessDeniedException("PublicReportService::impersonate failed for user ["+ username +"]");
    }
    Long endTm = System.currentTimeMillis();
    Long elapseTm = (endTm - startTm);
    Logger.log("PublicReportService::impersonate for user [" + username + "] END --- Elapse Time = " + elapseTm.intValue(), Logger.STATEMENT);
    return bipToken;
  }

  /**
    * Logs out the session identified by the given token.
    */
  public boolean logout(String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException {

    Logger.log("PublicReportService::logout Service BEGIN", Logger.STATEMENT);
    // The token is checked for null or empty before validateSession runs, so an empty token
    // reports InvalidParametersException rather than an access failure.
    if (bipSessionToken == null || bipSessionToken.equals(""))
      throw new InvalidParametersException("PublicReportService::logout failed: due to EMPTY BIPSessionToken");
    // validateSession supplies the session to end; the method reports true whenever validation and
    // logout finish without throwing.
    ServerSession sess = impl.validateSession(bipSessionToken);
    sess.logout();
    return true;
  }


  public ReportResponse runReport(oracle.xdo.webservice.ReportRequest reportRequest,
                         java.lang.String userID, java.lang.String password)
      throws OperationFailedException, AccessDeniedException, InvalidParametersException {
    Logger.log("PublicReportService::runReport Service BEGIN", Logger.STATEMENT);
    // Authenticates with the password on every call and generates the report under that fresh
    // session; runReportInSession makes the same generate call with a token-based session.
    ServerSession sess = impl.initSession(userID, password);
    return impl.generateReport(sess, reportRequest);
  }


  public ReportResponse runReportInSession(oracle.xdo.webservice.ReportRequest reportRequest,
                                                  java.lang.String bipSessionToken)
      throws OperationFailedException, AccessDeniedException, InvalidParametersException {
    Logger.log("PublicReportService::runReportInSession Service BEGIN", Logger.STATEMENT);
    // Same generation as runReport, but the session comes from a token issued by login or
    // impersonate, so no password travels with the request.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.generateReport(sess, reportRequest);
  }


  public oracle.xdo.webservice.ReportDefinition getReportDefinition(java.lang.String reportAbsolutePath,
                                                               java.lang.String userID, java.lang.String password)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::getReportDefinition Service BEGIN", Logger.STATEMENT);
    // The report path is passed on unchanged; any checks on it are left to
    // generateReportDefinition.
    ServerSession sess = impl.initSession(userID, password);
    return impl.generateReportDefinition(sess, reportAbsolutePath);
  }


  public oracle.xdo.webservice.ReportDefinition getReportDefinitionInSession( java.lang.String reportAbsolutePath,
                                                               java.lang.String bipSessionToken)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::getReportDefinitionInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of getReportDefinition; the definition is built by the same impl call.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.generateReportDefinition(sess, reportAbsolutePath);
  }


  public byte[] getReportSampleData( java.lang.String reportAbsolutePath,
                               java.lang.String userID, java.lang.String password)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::getReportSampleData Service BEGIN", Logger.STATEMENT);
    // Returns the report's sample data as raw bytes straight from generateReportSampleData; no
    // size limit or conversion is applied here.
    ServerSession sess = impl.initSession(userID, password);
    return impl.generateReportSampleData(sess, reportAbsolutePath);
  }

  public byte[] getReportSampleDataInSession( java.lang.String reportAbsolutePath,
                                      java.lang.String bipSessionToken)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::getReportSampleDataInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of getReportSampleData with the identical impl call.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.generateReportSampleData(sess, reportAbsolutePath);
  }

  public byte[] getXDOSchema( java.lang.String reportAbsolutePath,
                               java.lang.String locale,
                               java.lang.String userID,
                               java.lang.String password)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::getXDOSchema Service BEGIN", Logger.STATEMENT);
    // locale is forwarded as given, null included, and the schema bytes come back from
    // generateXDOSchema unchanged.
    ServerSession sess = impl.initSession(userID, password);
    return impl.generateXDOSchema(sess, reportAbsolutePath, locale);
  }


  public byte[] getXDOSchemaInSession( java.lang.String reportAbsolutePath,
                                      java.lang.String locale,
                                      java.lang.String bipSessionToken)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::getXDOSchemaInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of getXDOSchema; path and locale go through untouched.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.generateXDOSchema(sess, reportAbsolutePath, locale);
  }


  public byte[] getTemplate( java.lang.String reportAbsolutePath,
                            java.lang.String templateID,
                             java.lang.String locale,
                             java.lang.String userID,
                             java.lang.String password)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportWSSService::getTemplate Service BEGIN", Logger.STATEMENT);
    // templateID and locale are forwarded unchecked to generateTemplateData together with the
    // report path, and its bytes are returned as they are.
    ServerSession sess = impl.initSession(userID, password);
    return impl.generateTemplateData(sess, reportAbsolutePath, templateID, locale);
  }


  public byte[] getTemplateInSession( java.lang.String reportAbsolutePath,
                                      java.lang.String templateID,
                                      java.lang.String locale,
                                      java.lang.String bipSessionToken)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportWSSService::getTemplateInSession bipSessionToken Service BEGIN", Logger.STATEMENT);
    // Token twin of getTemplate with the same three arguments passed on.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.generateTemplateData(sess, reportAbsolutePath, templateID, locale);
   }


  public ParamNameValues getReportParameters(oracle.xdo.webservice.ReportRequest reportRequest,
                                       java.lang.String userID, java.lang.String password)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::getReportParameters Service BEGIN", Logger.STATEMENT);
    // The session is opened before the null check, so bad credentials combined with a null request
    // fail with AccessDeniedException rather than InvalidParametersException.
    ServerSession sess = impl.initSession(userID, password);
    if (reportRequest == null) {
      Logger.log("PublicReportService::getReportParameters failed: due to EMPTY ReportRequest", Logger.ERROR);
      throw new InvalidParametersException("PublicReportService::getReportParameters failed: due to EMPTY ReportRequest");
    }
    return impl.generateReportParametersDefinition(sess, reportRequest);
  }

  public ParamNameValues getReportParametersInSession(oracle.xdo.webservice.ReportRequest reportRequest,
                                      java.lang.String bipSessionToken)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::getReportParametersInSession Service BEGIN", Logger.STATEMENT);
    // Same ordering as getReportParameters: the token is validated first, then a null request is
    // rejected and logged at error level.
    ServerSession sess = impl.validateSession(bipSessionToken);
    if (reportRequest == null) {
      Logger.log("PublicReportService::getReportParametersInSession failed: due to EMPTY ReportRequest", Logger.ERROR);
      throw new InvalidParametersException("PublicReportService::getReportParametersInSession failed: due to EMPTY ReportRequest");
    }
    return impl.generateReportParametersDefinition(sess, reportRequest);
  }


  public ParamNameValue[] getTemplateParameters( java.lang.String reportAbsolutePath,
                            java.lang.String templateID,
                             java.lang.String userID,
                             java.lang.String password)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::getTemplateParameters Service BEGIN", Logger.STATEMENT);
    // Returns the parameters of one template as a plain array, unlike getReportParameters, which
    // returns them wrapped in ParamNameValues.
    ServerSession sess = impl.initSession(userID, password);
    return impl.generateTemplateParametersDefinition(sess, reportAbsolutePath, templateID);
  }

  public ParamNameValue[] getTemplateParametersInSession( java.lang.String reportAbsolutePath,
                                      java.lang.String templateID,
                                      java.lang.String bipSessionToken)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::getTemplateParametersInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of getTemplateParameters with the same impl call.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.generateTemplateParametersDefinition(sess, reportAbsolutePath, templateID);
  }

  public oracle.xdo.webservice.CatalogContents getFolderContents(java.lang.String folderAbsolutePath,
                                       java.lang.String userID,
                                       java.lang.String password)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::getFolderContents Service BEGIN", Logger.STATEMENT);
    // Lists the items of one folder as CatalogContents; the folder path goes to
    // generateListOfItems without checks here.
    ServerSession sess = impl.initSession(userID, password);
    return impl.generateListOfItems(sess, folderAbsolutePath);
  }

  public oracle.xdo.webservice.CatalogContents getFolderContentsInSession(java.lang.String folderAbsolutePath,
                                                 java.lang.String bipSessionToken)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::getFolderContentsInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of getFolderContents.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.generateListOfItems(sess, folderAbsolutePath);
  }

  public boolean validateLogin(java.lang.String userID,
                               java.lang.String password) {
    Logger.log("PublicReportService::validateLogin Service BEGIN", Logger.STATEMENT);
    // Only AccessDeniedException turns into false; success is reported as soon as initSession
    // returns, and the session itself is not returned to the caller.
    try {
        impl.initSession(userID, password);
        return true;
    }
    catch (AccessDeniedException ae) {
      Logger.log("PublicReportService::validateLogin Returns: user[" + userID +"] has no access due to " + ae.getStackTrace(), Logger.STATEMENT);
      return false;
    }
  }

  public boolean hasReportAccess(java.lang.String reportAbsolutePath,
                                 java.lang.String userID,
                                 java.lang.String password)
      throws InvalidParametersException {
    Logger.log("PublicReportService::hasReportAccess Service BEGIN", Logger.STATEMENT);
    ServerSession sess = null;
    // A failed login is answered with false, the same answer as a user who lacks access, so
    // callers cannot tell bad credentials from a denied report.
    try {
      sess = impl.initSession(userID, password);
    }
    catch (AccessDeniedException ae) {
      Logger.log("PublicReportService::hasReportAccess Returns: user["+ userID +"] has no access due to " + ae.getStackTrace(), Logger.STATEMENT);
      return false;
    }
    // The method's InvalidParametersException can only come from this call, since the
    // authentication failure above is caught and turned into false.
    return impl.hasReportAccess(sess, reportAbsolutePath);
  }

  public boolean hasReportAccessInSession(java.lang.String reportAbsolutePath,
                                          java.lang.String bipSessionToken)
      throws InvalidParametersException {
    Logger.log("PublicReportService::hasReportAccessInSession Service BEGIN", Logger.STATEMENT);
    ServerSession sess = null;
    try {
      // A rejected token gives false here, just as a failed password login does in
      // hasReportAccess.
      sess = impl.validateSession(bipSessionToken);
    }
    catch (AccessDeniedException ae) {
      Logger.log("PublicReportService::hasReportAccessInSession Failure: User with BIPSessionToken has no access due to " + ae.getStackTrace(), Logger.STATEMENT);
      return false;
    }
    return impl.hasReportAccess(sess, reportAbsolutePath);
  }


  public boolean isReportExist(java.lang.String reportAbsolutePath,
                               java.lang.String userID,
                               java.lang.String password)
      throws AccessDeniedException {
    Logger.log("PublicReportService::isReportExist Service BEGIN", Logger.STATEMENT);
    ServerSession sess = null;
    // Existence is decided by sess.exists for the given path; isFolderExist makes the identical
    // call, so the two differ only in which path the caller passes.
    sess = impl.initSession(userID, password);
    return sess.exists(reportAbsolutePath);
  }

  public boolean isReportExistInSession(java.lang.String reportAbsolutePath,
                                        java.lang.String bipSessionToken)
      throws AccessDeniedException {
    Logger.log("PublicReportService::isReportExistInSession Service BEGIN", Logger.STATEMENT);
    ServerSession sess = null;
    // Token twin of isReportExist; an invalid token throws AccessDeniedException instead of
    // returning false.
    sess = impl.validateSession(bipSessionToken);
    return sess.exists(reportAbsolutePath);
  }

  public boolean isFolderExist(java.lang.String folderAbsolutePath,
                               java.lang.String userID,
                               java.lang.String password)
      throws AccessDeniedException {
    Logger.log("PublicReportService::isFolderExist Service BEGIN", Logger.STATEMENT);
    ServerSession sess = null;
    // Same sess.exists call as isReportExist, so a report path passed here is answered the same
    // way as a folder path.
    sess = impl.initSession(userID, password);
    return sess.exists(folderAbsolutePath);
  }

  public boolean isFolderExistInSession(java.lang.String folderAbsolutePath,
                                        java.lang.String bipSessionToken) throws AccessDeniedException {
    Logger.log("PublicReportService::isFolderExistInSession Service BEGIN", Logger.STATEMENT);
    ServerSession sess = null;
    // Token twin of isFolderExist.
    sess = impl.validateSession(bipSessionToken);
    return sess.exists(folderAbsolutePath);
  }


  public java.lang.String createReport( java.lang.String reportName, java.lang.String folderAbsolutePathURL,
                               java.lang.String templateFileName, byte[] templateData,
                               java.lang.String XLIFFFileName, byte[] XLIFFData,
                               boolean updateFlag, java.lang.String userID,
                               java.lang.String password)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::createReport Service BEGIN", Logger.STATEMENT);
    // updateFlag and both optional payloads are forwarded as given; what happens when the report
    // already exists is decided inside executeCreateReport.
    ServerSession sess = impl.initSession(userID, password);
    return impl.executeCreateReport(reportName, folderAbsolutePathURL, templateFileName, templateData,
                                    XLIFFFileName, XLIFFData, updateFlag, sess);
  }


  public java.lang.String createReportWithDataModel(java.lang.String reportName,
                                                    java.lang.String folderAbsolutePathURL,
                                                    java.lang.String dataModelURL,
                                                    java.lang.String templateFileName,
                                                    byte[] templateData,
                                                    java.lang.String XLIFFFileName,
                                                    byte[] XLIFFData,
                                                    boolean updateFlag,
                                                    java.lang.String userID,
                                                    java.lang.String password)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::createReport Service BEGIN", Logger.STATEMENT);
    // A null or empty dataModelURL makes this call behave exactly like createReport; any other
    // value creates the report against that data model through executeCreateReportWithDataModel.
    ServerSession sess = impl.initSession(userID, password);
    if (dataModelURL == null || dataModelURL.equals(""))
      return impl.executeCreateReport(reportName, folderAbsolutePathURL, templateFileName, templateData,
                                      XLIFFFileName, XLIFFData, updateFlag, sess);
    else
      return impl.executeCreateReportWithDataModel(reportName, folderAbsolutePathURL, dataModelURL,
                                                   templateFileName, templateData,
                                                    XLIFFFileName, XLIFFData, updateFlag, sess);

  }



  public java.lang.String createReportInSession(java.lang.String reportName,
                                                java.lang.String folderAbsolutePathURL,
                                                java.lang.String templateFileName,
                                                byte[] templateData,
                                                java.lang.String XLIFFFileName,
                                                byte[] XLIFFData,
                                                boolean updateFlag,
                                                java.lang.String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::createReportInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of createReport; the same eight arguments reach executeCreateReport.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.executeCreateReport(reportName, folderAbsolutePathURL, templateFileName, templateData,
                                    XLIFFFileName, XLIFFData, updateFlag, sess);
  }

  public java.lang.String createReportWithDataModelInSession(java.lang.String reportName,
                                                             java.lang.String folderAbsolutePathURL,
                                                             java.lang.String dataModelURL,
                                                             java.lang.String templateFileName,
                                                             byte[] templateData,
                                                             java.lang.String XLIFFFileName,
                                                             byte[] XLIFFData,
                                                             boolean updateFlag,
                                                             java.lang.String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::createReportWithDataModelInSession Service BEGIN", Logger.STATEMENT);
    // Same branching as createReportWithDataModel: an empty data model URL falls back to the plain
    // create call.
    ServerSession sess = impl.validateSession(bipSessionToken);
    if (dataModelURL == null || dataModelURL.equals(""))
      return impl.executeCreateReport(reportName, folderAbsolutePathURL, templateFileName, templateData,
                                      XLIFFFileName, XLIFFData, updateFlag, sess);
    else
      return impl.executeCreateReportWithDataModel(reportName, folderAbsolutePathURL, dataModelURL,
                                                    templateFileName, templateData,
                                                    XLIFFFileName, XLIFFData, updateFlag, sess);
  }

  public boolean updateReportDefinition(java.lang.String reportAbsPath, oracle.xdo.webservice.ReportDefinition newReportDefn,
                                   java.lang.String userID, java.lang.String password)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::updateReportDefinition Service BEGIN", Logger.STATEMENT);
    // Replaces the stored definition at reportAbsPath with newReportDefn through
    // executeUpdateReportDefinition and returns its result.
    ServerSession sess = impl.initSession(userID, password);
    return impl.executeUpdateReportDefinition(reportAbsPath, newReportDefn, sess);
  }


  public boolean updateReportDefinitionInSession(java.lang.String reportAbsPath,
                                            oracle.xdo.webservice.ReportDefinition newReportDefn,
                                            java.lang.String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::updateReportDefinitionInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of updateReportDefinition.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.executeUpdateReportDefinition(reportAbsPath, newReportDefn, sess);
  }

  public java.lang.String createReportFolder(java.lang.String folderAbsolutePath,
                                             java.lang.String userID,
                                             java.lang.String password) throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::createReportFolder Service BEGIN", Logger.STATEMENT);
    // Returns whatever string executeCreateReportFolder reports for the new folder; the path is
    // passed on unchecked.
    ServerSession sess = impl.initSession(userID, password);
    return impl.executeCreateReportFolder(folderAbsolutePath, sess);
  }

  public java.lang.String createReportFolderInSession(java.lang.String folderAbsolutePath, java.lang.String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::createReportFolderInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of createReportFolder.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.executeCreateReportFolder(folderAbsolutePath, sess);
  }

  public boolean updateTemplateForReport(java.lang.String reportAbsolutePath,
                                         java.lang.String templateName, java.lang.String locale,
                                         byte[] templateData,
                                         java.lang.String userID, java.lang.String password)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::uploadTemplateForReport Service BEGIN", Logger.STATEMENT);
    // templateName and locale are given separately here, unlike uploadTemplateForReport, which
    // parses both out of one file name.
    ServerSession sess = impl.initSession(userID, password);
    return impl.executeUpdateTemplateForReport(reportAbsolutePath,
                                             templateName, locale, templateData,
                                             sess);
  }

  public boolean updateTemplateForReportInSession(java.lang.String reportAbsolutePath,
                                                  java.lang.String templateName, java.lang.String locale,
                                                  byte[] templateData,
                                                  java.lang.String bipSessionToken)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::uploadTemplateForReportInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of updateTemplateForReport with the same impl call.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.executeUpdateTemplateForReport(reportAbsolutePath,
                                             templateName, locale,
                                              templateData, sess);
  }

  public boolean removeTemplateForReport(java.lang.String reportAbsolutePath,
                                         java.lang.String templateFileName,
                                         java.lang.String userID, java.lang.String password)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::removeTemplateForReport Service BEGIN", Logger.STATEMENT);
    // Removes one template file from the report through executeRemoveTemplateForReport and returns
    // its result.
    ServerSession sess = impl.initSession(userID, password);
    return impl.executeRemoveTemplateForReport(reportAbsolutePath, templateFileName, sess);
  }

  public boolean removeTemplateForReportInSession(java.lang.String reportAbsolutePath,
                                                  java.lang.String templateFileName,
                                                  java.lang.String bipSessionToken)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::removeTemplateForReportInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of removeTemplateForReport.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.executeRemoveTemplateForReport(reportAbsolutePath, templateFileName, sess);
  }

  public boolean uploadXLIFFForReport(java.lang.String reportAbsolutePath, byte[] xliffData,
                                    java.lang.String layoutFileName, java.lang.String locale,
                                    java.lang.String userID, java.lang.String password)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::uploadXLIFFForReport Service BEGIN", Logger.STATEMENT);
    // uploadXLIFFForReport and updateXLIFFForReport take the same arguments but call different
    // impl methods, executeUploadXLIFFForReport and executeUpdateXLIFFForReport respectively.
    ServerSession sess = impl.initSession(userID, password);
    return impl.executeUploadXLIFFForReport(reportAbsolutePath, xliffData, layoutFileName, locale, sess);
  }


  public boolean updateXLIFFForReportInSession(java.lang.String reportAbsolutePath, byte[] xliffData,
                                            java.lang.String layoutFileName, java.lang.String locale,
                                            java.lang.String bipSessionToken)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::updateXLIFFForReportInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of updateXLIFFForReport; it calls the update method, while
    // uploadXLIFFForReportInSession below calls the upload one.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.executeUpdateXLIFFForReport(reportAbsolutePath, xliffData, layoutFileName, locale, sess);
  }


   public boolean updateXLIFFForReport(java.lang.String reportAbsolutePath, byte[] xliffData,
                                               java.lang.String layoutFileName, java.lang.String locale,
                                               java.lang.String userID, java.lang.String password)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::updateXLIFFForReport Service BEGIN", Logger.STATEMENT);
    // Password variant of the update; the XLIFF bytes, layout file name and locale are forwarded
    // unchanged.
    ServerSession sess = impl.initSession(userID, password);
    return impl.executeUpdateXLIFFForReport(reportAbsolutePath, xliffData, layoutFileName, locale, sess);
  }


  public boolean uploadXLIFFForReportInSession(java.lang.String reportAbsolutePath, byte[] xliffData,
                                            java.lang.String layoutFileName, java.lang.String locale,
                                            java.lang.String bipSessionToken)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::uploadXLIFFForReportInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of uploadXLIFFForReport, calling executeUploadXLIFFForReport.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.executeUploadXLIFFForReport(reportAbsolutePath, xliffData, layoutFileName, locale, sess);
  }

  public java.lang.String uploadReportDataChunk( java.lang.String fileID, byte[] reportDataChunk,
                                               java.lang.String reportRawDataChunk)
    throws OperationFailedException
  {
    // Builds one report data file in temporary storage across several calls: the first call passes
    // no fileID, gets a new temp file and receives its name, and each later call passes that name
    // back so its bytes are appended to the same file. No credentials or token are checked.
    Logger.log("PublicReportService::uploadReportDataChunk Service BEGIN", Logger.STATEMENT);
    File file = null;
    String fileName = null;
    String s_tempDir = TemporaryStorage.getTempDirectory();
    // A non-empty fileID must pass validateFileName and must name a file that already exists, so a
    // continuation call can neither create a new file nor use a name the validator rejects.
    if (fileID != null && !fileID.equals("")) {
      if (!util.validateFileName(fileID)) {
          Logger.log(
            "PublicReportServiceImpl::executeUploadReportDataChunk Failed: due to invalid fileID ["+fileID +"]",
            Logger.EXCEPTION);
          throw new OperationFailedException(
            "PublicReportServiceImpl::executeUploadReportDataChunk Failed: due to invalida fileID ["+fileID +"]");
      }
      fileName = fileID;
      Logger.log("PublicReportService::uploadReportDataChunk countinuing uploading XML Report Data Chunk", Logger.STATEMENT);
      // The temp directory and file name are joined by plain concatenation, with no separator
      // inserted between them.
      File f = new File(s_tempDir + fileName);
      if (!f.exists()) {
         Logger.log(
          "PublicReportService::uploadReportDataChunk Failed: due to upload destination file doesn't exist [" +
           s_tempDir + fileName + "]",
           Logger.STATEMENT);
        throw new OperationFailedException(
          "PublicReportService::uploadReportDataChunk Failed: due to upload destination file doesn't exist [" +
            s_tempDir + fileName + "]");
      }
    }
    else {
      try {
        // On the first chunk only the name of the file getFile supplies is kept; the full path is
        // rebuilt from the temp directory below, and that name is what the caller gets back.
        file = TemporaryStorage.getFile();
        fileName =file.getName();
        Logger.log("PublicReportService::uploadReportDataChunk the first chunk of XML Report Data", Logger.STATEMENT);
      }
      catch (IOException ioe) {
          Logger.log(
           "PublicReportService::uploadReportDataChunk Failed: " + ioe, Logger.ERROR);
        throw new OperationFailedException(ioe);
      }
    }

    FileOutputStream fout = null;
    try {
      // Opened in append mode, so each call adds to what earlier chunks wrote; on a first call it
      // appends to the file getFile just supplied.
      fout = new FileOutputStream(s_tempDir + fileName, true);
      if (fout != null) {
         // A non-empty text chunk wins over the byte chunk and is written as UTF-8; example: raw
         // text "abc" together with bytes [1,2] writes only the three bytes of "abc". If both are
         // empty, nothing is written but the file name is still returned.
         if (reportRawDataChunk != null && !reportRawDataChunk.equals("")) {
          fout.write(reportRawDataChunk.getBytes("UTF-8"));
        }
        else if (reportDataChunk != null && reportDataChunk.length > 0) {
          fout.write(reportDataChunk);
        }
        fout.flush();
        fout.close();
      }
    }
    catch (IOException ioe) {
          Logger.log(
           "PublicReportService::uploadReportDataChunk Failed: " + ioe, Logger.ERROR);
      throw new OperationFailedException(ioe);
    }
    finally
    {
        // Closes the stream again on the exception path, where the explicit close above was never
        // reached.
        IOUtil.closeOutputStream(fout);
    }

    // The returned name is the fileID the caller must send with the next chunk and later with
    // downloadReportDataChunk.
    return fileName;
  }

  public oracle.xdo.webservice.ReportDataChunk
                downloadReportDataChunk(java.lang.String fileID, int beginIdx, int size)
      throws OperationFailedException
  {
    Logger.log("PublicReportService::downloadReportDataChunk Service BEGIN", Logger.STATEMENT);
    // Reads one slice of a temp file by byte offset: each call returns up to size bytes starting
    // at beginIdx plus the offset to ask for next, or -1 once the end is reached. The fileID must
    // pass validateFileName before any file access; no credentials are checked.
    if (!util.validateFileName(fileID)) {
        Logger.log(
          "PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to invalid fileID ["+fileID +"]",
          Logger.EXCEPTION);
        throw new OperationFailedException(
          "PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to invalida fileID ["+fileID +"]");
    }
    String s_tempDir = TemporaryStorage.getTempDirectory();
    ReportDataChunk dataChunk = new ReportDataChunk();
    dataChunk.setReportDataFileID(fileID);
    FileInputStream fin = null;
    try {
      try {
        fin = new FileInputStream(s_tempDir + fileID);
        // An empty file returns no data and offset -1 at once; the finally block below still runs
        // on this return and closes fin.
        if (fin.available() == 0) {
	  dataChunk.setReportDataChunk(null);
	  dataChunk.setReportDataOffset(-1L);
	  return dataChunk;
        }
        // available() is read again after skipping, so the buffer is sized from the bytes left
        // past beginIdx.
        fin.skip(beginIdx);
        // Buffer length is the smaller of the remaining bytes and size. Example: a 1000-byte file
        // read with size 400 gives 400 bytes at beginIdx 0 and at 400, then 200 bytes at beginIdx
        // 800.
        byte[] fbuffer = new byte[(fin.available() < size ? fin.available() : size)];
        int count = fin.read(fbuffer);
        dataChunk.setReportDataChunk(fbuffer);
	fin.close();
        // A short read marks the end, giving offset -1 and releasing the temp file; a full read
        // returns beginIdx + size as the next start. Example: count 400 at beginIdx 400 gives 800,
        // and count 200 with size 400 gives -1. When the bytes left equal size exactly, that call
        // returns a full offset, and the next call reads 0 bytes, which also counts as short and
        // ends the sequence.
        if (count == -1) dataChunk.setReportDataOffset(-1L);
        else {
          if (count < size) {
              dataChunk.setReportDataOffset(-1L);
              // clean up TemporaryStorage
              if(fileID != null && !fileID.equals(""))
                      TemporaryStorage.close(fileID);
          }
          else dataChunk.setReportDataOffset(beginIdx + size);
        }
      }
      catch (FileNotFoundException fne) {
        // A missing file and any other I/O error both become OperationFailedException after the
        // stack trace is printed to standard error.
        fne.printStackTrace();
        throw new OperationFailedException("PublicReportService::downloadReportDataChunk Failed: due to File ["+fileID+"] Not Found - ", fne);
      }
      catch (IOException ioe) {
        ioe.printStackTrace();
        throw new OperationFailedException("PublicReportService::downloadReportDataChunk Failed: due to ", ioe);
      }
    }
    finally
    {
        // Runs on every exit, including the early return for an empty file and the exception
        // paths.
        IOUtil.closeInputStream(fin);
    }

    return dataChunk;
  }

  public java.lang.String uploadReportObject( java.lang.String reportObjectAbsolutePathURL,
                                        java.lang.String objectType, byte[] objectZippedData,
                                        java.lang.String userID, java.lang.String password)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::uploadReportObject Service BEGIN", Logger.STATEMENT);
    // objectType and the zipped bytes go to impl.uploadReportObject unchanged; uploadReport calls
    // the same method with the fixed type "xdoz".
    ServerSession sess = impl.initSession(userID, password);
    return impl.uploadReportObject(reportObjectAbsolutePathURL, objectType, objectZippedData, sess);
  }

  public java.lang.String uploadReportObjectInSession( java.lang.String reportObjectAbsolutePathURL,
                                             java.lang.String objectType, byte[]  objectZippedData,
                                             java.lang.String bipSessionToken)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::uploadReportObjectInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of uploadReportObject.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.uploadReportObject(reportObjectAbsolutePathURL, objectType, objectZippedData, sess);
  }

   public java.lang.String uploadReport(java.lang.String reportName,
                                        java.lang.String folderAbsolutePathURL,
                                        byte[] reportZippedData,
                                        java.lang.String userID,
                                        java.lang.String password)
     throws AccessDeniedException, InvalidParametersException, OperationFailedException
   {
     // Start and path logging here happen only in debug mode, unlike most other operations in this
     // class, which log their start every time.
     if(Logger.isDebugMode())
         Logger.log("PublicReportService::uploadReport Service BEGIN", Logger.STATEMENT);
     ServerSession sess = impl.initSession(userID, password);

     // The report path is the folder plus reportName plus ".xdo", with a "/" inserted only when
     // the folder lacks a trailing slash. Example: "/Finance" and "Q1" give "/Finance/Q1.xdo", and
     // "/Finance/" gives the same. A null folder is concatenated as the text "null", giving
     // "null/Q1.xdo".
     String reportAbsolutePath = null;
      // host/userdefinedreportName.xdo.
      reportAbsolutePath = (folderAbsolutePathURL != null && folderAbsolutePathURL.endsWith("/")) ?
                               (folderAbsolutePathURL + reportName + ".xdo") : (folderAbsolutePathURL + "/" + reportName + ".xdo");

      if(reportAbsolutePath == null || reportAbsolutePath.equals(""))
        throw new InvalidParametersException("PublicReportService::uploadReport Failure: due to empty Report's Absolute Path");

      if(Logger.isDebugMode())
          Logger.log("ReportAbsPath = " + reportAbsolutePath, Logger.STATEMENT);

      // with the siebel 10g report path flag set, migrate the report into the parent folder of the xdo file
      if (util.isSiebelEnable10gReportPath())
      {
        // This branch and the "xdoz" upload in the else part are the only two outcomes: with the
        // flag set the archive is unpacked and migrated into the file system instead of being
        // stored through impl.uploadReportObject.
        try
        {
            // The value getParentPath returns for the built .xdo path, with root returned as a
            // string, is appended to the configured report folder to form the directory that
            // migrateReport receives as its destination.
            String parentAbsPath = ResourceServiceUtil.getParentPath(reportAbsolutePath, ResourceServiceUtil.PathOption.RETURN_ROOT_AS_STRING);
            String reportPath = GlobalContext.getReportFolder() + parentAbsPath;
            if(Logger.isDebugMode())
                Logger.log("migrateReport - Resolved report Resourcepath = [" + reportPath + "]", Logger.STATEMENT);
            File f = new File(reportPath);
            if(Logger.isDebugMode() && f != null)
                Logger.log("migrateReport - Resolve folder's resource path on file system as [" + f.getAbsolutePath() + "]", Logger.STATEMENT);
            // The absolute form of that directory is the migration target; on success the method
            // returns the .xdo path built above, even though nothing was stored through impl in
            // this branch.
            migrateReport(reportName,
                    (f != null?f.getAbsolutePath(): reportPath), reportZippedData);
            return reportAbsolutePath;
        }
        catch (IOException e)
        {
          // IOException and XDOException from the migration are logged and surfaced as
          // OperationFailedException that carries only their text.
          Logger.log("PublicReportService::uploadReport failure due to " + e, Logger.EXCEPTION);
          throw new OperationFailedException("PublicReportService::uploadReport failure due to " + e);
        }
        catch (XDOException xdoe)
        {
          Logger.log("PublicReportService::uploadReport failure due to " + xdoe, Logger.EXCEPTION);
          throw new OperationFailedException("PublicReportService::uploadReport failure due to " + xdoe);
        }
      }
      else
        return impl.uploadReportObject(reportAbsolutePath, "xdoz", reportZippedData, sess);
    }

    /**
     * Unpacks the zipped report into a temporary folder named after reportName, renaming its .xdo
     * entry to match reportName, then runs BatchMigration from that folder into destAbsolutePath,
     * with logs written there too. The temp folder is emptied and released in finally whether
     * migration succeeds or not. Returns true on success; failures surface as IOException or
     * XDOException.
     */
    private boolean migrateReport(String reportName, String destAbsolutePath,
            byte[] reportZippedData)throws IOException,XDOException
    {
        String tempDirStr = null;
        File tempDir = null;
        OutputStream tempFileOut = null;
        ZipInputStream inStream = null;
        ByteArrayInputStream is = null;
        int index = -1;

        try
        {

            // The temp folder path uses the platform separator; example: reportName "Q1" gives the
            // temp directory, then the separator, then "Q1".
            tempDirStr = TemporaryStorage.getTempDirectory() + System.getProperty("file.separator") +  reportName;

            // Both checks must pass before anything is written: the validator must accept the
            // path, and its canonical form must lie strictly inside the temp directory, so a
            // reportName such as "../x" that resolves elsewhere is rejected.
            if (!util.validateWriteableFilePath(tempDirStr) ||
                !isWithinDirectory(new File(TemporaryStorage.getTempDirectory()), new File(tempDirStr)))
              throw new IOException("PublicReportService::migrateReport failure due to invalid temporary directory [" + tempDirStr + "]");
              // tempDir is assigned only after the checks, so when they fail the finally block
              // skips the directory cleanup.
              tempDir = new File(tempDirStr);
            is = new ByteArrayInputStream(reportZippedData);
            // The archive is read straight from the byte array; the zip itself is never written to
            // disk.
            inStream = new ZipInputStream(is);
            ZipEntry entry;
            // Each entry becomes a flat file in tempDir; entries whose name reduces to empty, such
            // as directory entries ending in a slash, are skipped at the check below.
            while((entry = inStream.getNextEntry()) != null)
            {
                String name = entry.getName();
                // keep only the file name part of the entry
                index = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));

                // Both separators are searched, so "a/b\c.xml" keeps "c.xml", and a name with
                // neither keeps its full text.
                if(index >= 0)
                {
                  name = name.substring(index + 1);
                }

                if(Logger.isDebugMode())
                    Logger.log("ZipEntry contains [" + name + "] \n", Logger.STATEMENT);

                // The extension is everything after the last dot; a name without a dot yields the
                // whole name, because lastIndexOf returns -1 and substring then starts at 0.
                String srcFileExtn = name.substring(name.lastIndexOf(".") + 1);

                // An entry whose extension is xdo in any case is renamed to reportName + ".xdo"
                // when its base name differs, ignoring case. Example: "Sales.XDO" with reportName
                // "Q1" becomes "Q1.xdo", while "q1.xdo" with reportName "Q1" keeps its name. An
                // empty or null reportName leaves it unchanged.
                if("xdo".equalsIgnoreCase(srcFileExtn))
                {
                    String srcFileName = name.substring(0, name.lastIndexOf("."));

                    if((reportName != null && !reportName.equals("")) &&
                          !(reportName.equalsIgnoreCase(srcFileName)))

                      name = reportName + ".xdo";
                }

                // Every target file must resolve inside tempDir after canonicalization before it
                // is opened; example: entry "a/.." flattens to "..", which resolves to tempDir's
                // parent, so the whole upload stops with IOException.
                if(tempDir != null && !name.equals(""))
                {
                    if(!name.equals("") &&
                       !isWithinDirectory(tempDir, new File(tempDir.getAbsoluteFile() +
                            System.getProperty("file.separator") + name)))
                      throw new IOException("PublicReportService::migrateReport failure due to invalid entry name [" + entry.getName() + "]");
                    // A new stream is opened per entry, and IOUtil.readWrite copies the current
                    // entry's bytes from the zip stream into it.
                    tempFileOut =
                            new BufferedOutputStream(new FileOutputStream(tempDir.getAbsoluteFile() +
                            System.getProperty("file.separator") + name));
                    IOUtil.readWrite(inStream, tempFileOut, false, true);
                }
            }
            // Migration runs over the whole temp folder, recursively and with debug on, writing
            // into destAbsolutePath with createSeperateFolders(false) and putting its log in that
            // same directory.
            BatchMigration batchMigration = new BatchMigration();
            batchMigration.setSourceDirectory(tempDir.getAbsolutePath());

            if(Logger.isDebugMode())
                Logger.log("Source Directory for Migration = [" + tempDir.getAbsolutePath() +
                            "], Canonical Path = [" + tempDir.getCanonicalPath() + "]", Logger.STATEMENT);

            // The destination must pass the writeable-path check before any migration setting is
            // applied; otherwise IOException, which uploadReport turns into
            // OperationFailedException.
            if (!util.validateWriteableFilePath(destAbsolutePath))
              throw new IOException("PublicReportService::migrateReport failure due to invalid target directory [" + destAbsolutePath + "]");
            batchMigration.setTargetDirectory(destAbsolutePath);
            batchMigration.setLogDirectory(destAbsolutePath);
            batchMigration.setRecursive(true);
            batchMigration.setDebug(true);
            batchMigration.createSeperateFolders(false);
            batchMigration.process();
        }
        catch (XDOException xdoe)
        {
            // An XDOException is written to the migration log and the main log, then rethrown as a
            // new XDOException naming source and target; the original survives only as text.
            MigrationUtil.writeToLog("XDOException:" + xdoe, Logger.EXCEPTION);
            Logger.log("PublicReportService::migrateReport failed to migrate from source [" + tempDir.getAbsolutePath() + "] to dest [" + destAbsolutePath + "] with XDOException [" + xdoe +"]", Logger.EXCEPTION);
            throw new XDOException("PublicReportService::migrateReport failure when migrate from source [" + tempDir.getAbsolutePath() + "] to dest [" + destAbsolutePath + "] with XDOException [" + xdoe +"]");
        }
        finally {
	  // Streams are closed, and once tempDir has been set the temp folder is emptied and released,
	  // on every exit path, including failures during unpacking or migration.
	  IOUtil.closeOutputStream(tempFileOut);
	  IOUtil.closeInputStream(is);
	  IOUtil.closeInputStream(inStream);
          if (tempDir != null) {
            System.out.println("Delete tempDir ["+tempDir.getAbsolutePath() + "]");
	    util.emptyDirectory(tempDir);
	    TemporaryStorage.close(tempDir);
          }
        }

        return true;
    }

    /**
     * Compares canonical paths as strings, with a separator appended to the base so a sibling
     * sharing the prefix does not match. Example: base /tmp/rep becomes "/tmp/rep/", so
     * /tmp/rep/a.xml passes while /tmp/report/a.xml and /tmp/rep itself fail. Canonicalization
     * resolves ".." and symbolic links first and can throw IOException.
     */
    private static boolean isWithinDirectory(File dir, File target) throws IOException
    {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator))
            base = base + File.separator;
        return target.getCanonicalPath().startsWith(base);
    }


   public java.lang.String uploadReportInSession(java.lang.String reportName,
                                                 java.lang.String folderAbsolutePathURL,
                                                 byte[] reportZippedData,
                                                 java.lang.String bipSessionToken)
     throws AccessDeniedException, InvalidParametersException, OperationFailedException
   {
     // Unlike uploadReport, this variant has no migration branch: it always stores the zip as an
     // "xdoz" object, and it logs without checking debug mode.
     Logger.log("PublicReportService::uploadReportInSession Service BEGIN", Logger.STATEMENT);
     ServerSession sess = impl.validateSession(bipSessionToken);

     // Same path rule as uploadReport: the folder, one "/" if missing, reportName and ".xdo".
     String reportAbsolutePath = null;
      // host/userdefinedreportName.xdo.
      reportAbsolutePath = (folderAbsolutePathURL != null && folderAbsolutePathURL.endsWith("/")) ?
                               (folderAbsolutePathURL + reportName + ".xdo") : (folderAbsolutePathURL + "/" + reportName + ".xdo");
      if(reportAbsolutePath == null || reportAbsolutePath.equals(""))
        throw new InvalidParametersException("PublicReportService::uploadReportInSession Failure: due to empty Report's Absolute Path");
       Logger.log("ReportAbsPath = " + reportAbsolutePath, Logger.STATEMENT);
      return impl.uploadReportObject(reportAbsolutePath, "xdoz", reportZippedData, sess);
    }


  public boolean deleteReport(java.lang.String reportAbsolutePath,
                              java.lang.String userID,
                              java.lang.String password)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::deleteReport Service BEGIN", Logger.STATEMENT);
    // Deletes the report at the given path through executeDeleteReport and returns its result.
    ServerSession sess = impl.initSession(userID, password);
    return impl.executeDeleteReport(reportAbsolutePath, sess);
  }




  public boolean deleteReportInSession(java.lang.String reportAbsolutePath,
                              java.lang.String bipSessionToken)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::deleteReportInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of deleteReport.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.executeDeleteReport(reportAbsolutePath, sess);
  }


  public boolean deleteFolder(java.lang.String folderAbsolutePath,
                               java.lang.String userID,
                               java.lang.String password)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::deleteFolder Service BEGIN", Logger.STATEMENT);
    // Deletes the folder through executeDeleteFolder; the path is passed unchecked.
    ServerSession sess = impl.initSession(userID, password);
    return impl.executeDeleteFolder(folderAbsolutePath, sess);
  }


  public boolean deleteFolderInSession(java.lang.String folderAbsolutePath,
                              java.lang.String bipSessionToken)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::deleteFolderInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of deleteFolder.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.executeDeleteFolder(folderAbsolutePath, sess);
  }


  public byte[] downloadReport(java.lang.String reportAbsolutePath, java.lang.String userID, java.lang.String password)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::downloadReportObject Service BEGIN", Logger.STATEMENT);
    // downloadReport and downloadReportObject make the same executeDownloadReport call, so both
    // return the stored report as the same bytes.
    ServerSession sess = impl.initSession(userID, password);
    return impl.executeDownloadReport(reportAbsolutePath, sess);
  }

  public byte[] downloadReportInSession(java.lang.String reportAbsolutePath, java.lang.String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::downloadReportObjectInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of downloadReport.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.executeDownloadReport(reportAbsolutePath, sess);
  }

  public byte[] downloadReportObject(java.lang.String reportAbsolutePath, java.lang.String userID, java.lang.String password)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::downloadReportObject Service BEGIN", Logger.STATEMENT);
    // Same call as downloadReport, kept under a second operation name.
    ServerSession sess = impl.initSession(userID, password);
    return impl.executeDownloadReport(reportAbsolutePath, sess);
  }

  public byte[] downloadReportObjectInSession(java.lang.String reportAbsolutePath, java.lang.String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::downloadReportObjectInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of downloadReportObject.
    ServerSession sess = impl.validateSession(bipSessionToken);
    return impl.executeDownloadReport(reportAbsolutePath, sess);
  }

  public DeliveryServiceDefinition getDeliveryServiceDefinition( java.lang.String userID,
                                                  java.lang.String password)
      throws AccessDeniedException {
    Logger.log("PublicReportService::getDeliveryServiceDefinition Service BEGIN", Logger.STATEMENT);
    // The session only gates access: the definition is built without any user or session argument,
    // so every authenticated caller gets the same result.
    impl.initSession(userID, password);
    return impl.generateDeliveryServiceDefinition();
  }

  public DeliveryServiceDefinition getDeliveryServiceDefinitionInSession(
                  java.lang.String bipSessionToken)
      throws AccessDeniedException {
    Logger.log("PublicReportService::getDeliveryServiceDefinitionInSession Service BEGIN", Logger.STATEMENT);
    // Token twin of getDeliveryServiceDefinition.
    impl.validateSession(bipSessionToken);
    return impl.generateDeliveryServiceDefinition();
  }

  public java.lang.String deliveryService(DeliveryRequest deliveryRequest,
                                  java.lang.String userID, java.lang.String password)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::deliveryService BEGIN", Logger.STATEMENT);
    // The login result is discarded; the mapped request goes to deliveryDocument without a
    // session, unlike scheduleReport.
    impl.initSession(userID, password);

    oracle.xdo.webservice.v2.scheduler.DeliveryRequest delReq = null;
    // DeliveryRequestMapper converts this package's DeliveryRequest into the v2 scheduler type
    // that ScheduleServiceImpl accepts.
    DeliveryRequestMapper mapper = new DeliveryRequestMapper();
    delReq = mapper.getDeliveryRequest(deliveryRequest);

    return schedule_impl.deliveryDocument(delReq);
  }

  public java.lang.String deliveryServiceInSession(DeliveryRequest deliveryRequest,
                                 java.lang.String bipSessionToken)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::deliveryServiceInSession BEGIN", Logger.STATEMENT);
    // Token twin of deliveryService; the token is validated and the mapped request is delivered
    // the same way.
    impl.validateSession(bipSessionToken);
    oracle.xdo.webservice.v2.scheduler.DeliveryRequest delReq = null;
    DeliveryRequestMapper mapper = new DeliveryRequestMapper();
    delReq = mapper.getDeliveryRequest(deliveryRequest);

    return schedule_impl.deliveryDocument(delReq);
  }

  public java.lang.String scheduleReport(ScheduleRequest scheduleRequest,
                                   java.lang.String userID, java.lang.String password)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::scheduleReport BEGIN", Logger.STATEMENT);
    // Unlike delivery, the session is passed on, so the scheduler receives the caller's session
    // together with the request mapped to the v2 scheduler type.
    ServerSession sess = impl.initSession(userID, password);
    ScheduleRequestMapper mapper = new ScheduleRequestMapper();
    oracle.xdo.webservice.v2.scheduler.ScheduleRequest scheduleReq = mapper.getScheduleRequest(scheduleRequest);
    return schedule_impl.scheduleReport(sess, scheduleReq);
  }

  public java.lang.String scheduleReportInSession(ScheduleRequest scheduleRequest,
                              java.lang.String bipSessionToken)
      throws AccessDeniedException, OperationFailedException, InvalidParametersException {
    Logger.log("PublicReportService::scheduleReportInSession BEGIN", Logger.STATEMENT);
    // Token twin of scheduleReport; the validated session goes to the scheduler.
    ServerSession sess = impl.validateSession(bipSessionToken);
    ScheduleRequestMapper mapper = new ScheduleRequestMapper();
    oracle.xdo.webservice.v2.scheduler.ScheduleRequest scheduleReq = mapper.getScheduleRequest(scheduleRequest);
    return schedule_impl.scheduleReport(sess, scheduleReq);
  }

  public oracle.xdo.webservice.JobStatus getScheduledReportStatus( java.lang.String scheduledJobID,
                                           java.lang.String userID,
                                           java.lang.String password)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::getScheduledReportStatus BEGIN", Logger.STATEMENT);
    // Copies only job ID, status and message from the v2 scheduler status into this package's
    // JobStatus; no other field is carried over.
    impl.initSession(userID, password);
    oracle.xdo.webservice.v2.scheduler.JobStatus jobStatus = schedule_impl.generateScheduledReportStatus(scheduledJobID);
    JobStatus jobStat = new JobStatus();
    jobStat.setJobID(jobStatus.getJobID());
    jobStat.setJobStatus(jobStatus.getJobStatus());
    jobStat.setMessage(jobStatus.getMessage());
    return jobStat;
  }

  public oracle.xdo.webservice.JobStatus getScheduledReportStatusInSession(
     java.lang.String scheduledJobID,
     java.lang.String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::getScheduledReportStatusInSession BEGIN", Logger.STATEMENT);
    // Token twin of getScheduledReportStatus with the same three-field copy.
    impl.validateSession(bipSessionToken);
    oracle.xdo.webservice.v2.scheduler.JobStatus jobStatus = schedule_impl.generateScheduledReportStatus(scheduledJobID);
    JobStatus jobStat = new JobStatus();
    jobStat.setJobID(jobStatus.getJobID());
    jobStat.setJobStatus(jobStatus.getJobStatus());
    jobStat.setMessage(jobStatus.getMessage());
    return jobStat;
  }

  public oracle.xdo.webservice.JobStatusInfos getListOfScheduledReportsStatus(
     java.lang.String[] scheduledJobIDs,
     java.lang.String userID,
     java.lang.String password)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::getListOfScheduledReportsStatus BEGIN", Logger.STATEMENT);
    // One status lookup per ID in input order, so duplicate IDs give duplicate entries and an
    // empty array gives an empty list; the result length always equals the input length.
    impl.initSession(userID, password);
    JobStatusInfos jobStats =  new JobStatusInfos();
    JobStatus[] status = new JobStatus[scheduledJobIDs.length];
    for (int i = 0;  i < status.length; i ++) {
      oracle.xdo.webservice.v2.scheduler.JobStatus jobStatus = schedule_impl.generateScheduledReportStatus(scheduledJobIDs[i]);
      status[i] = new JobStatus();
      status[i].setJobID(jobStatus.getJobID());
      status[i].setJobStatus(jobStatus.getJobStatus());
      status[i].setMessage(jobStatus.getMessage());
    }
    jobStats.setListOfJobStatusInfos(status);
    return jobStats;
  }


  public oracle.xdo.webservice.JobStatusInfos getListOfScheduledReportsStatusInSession(
      java.lang.String[] scheduledJobIDs,
      java.lang.String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::getListOfScheduledReportsStatusInSession BEGIN", Logger.STATEMENT);
    // Token twin of getListOfScheduledReportsStatus with the same per-ID copy.
    impl.validateSession(bipSessionToken);
    JobStatusInfos jobStats =  new JobStatusInfos();
    JobStatus[] status = new JobStatus[scheduledJobIDs.length];
    for (int i = 0;  i < status.length; i ++) {
      oracle.xdo.webservice.v2.scheduler.JobStatus jobStatus = schedule_impl.generateScheduledReportStatus(scheduledJobIDs[i]);
      status[i] = new JobStatus();
      status[i].setJobID(jobStatus.getJobID());
      status[i].setJobStatus(jobStatus.getJobStatus());
      status[i].setMessage(jobStatus.getMessage());
    }
    jobStats.setListOfJobStatusInfos(status);
    return jobStats;
  }

  public JobInfos getScheduledReportInfo( java.lang.String scheduledJobID,
                                        java.lang.String userID,
                                        java.lang.String password,
                                        java.lang.String viewByFilter)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::getScheduledReportInfo BEGIN", Logger.STATEMENT);
    // Returns null when the scheduler has no detail for the ID, otherwise a one-entry JobInfos
    // built by convertFromJobDetail.
    impl.initSession(userID, password);

    JobDetail detail = schedule_impl.getScheduledReportDetail(scheduledJobID);
    if (detail != null)
        return convertFromJobDetail(detail);
    return null;
  }

  public JobInfos getScheduledReportInfoInSession(
    java.lang.String scheduledJobID,
    java.lang.String bipSessionToken,
    java.lang.String userID,
    java.lang.String viewByFilter)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::getScheduledReportInfoInSession BEGIN", Logger.STATEMENT);
    // The token alone authenticates this call; the lookup and conversion are the same as in
    // getScheduledReportInfo.
    impl.validateSession( bipSessionToken);
    JobDetail detail = schedule_impl.getScheduledReportDetail(scheduledJobID);
    if (detail != null)
        return convertFromJobDetail(detail);
    return null;
  }

    /**
     * Wraps one JobDetail in a single-element JobInfos. Both reportName and reportURL are filled
     * from getReportUrl, reportSet is always false, and username comes from the job's owner.
     */
    private JobInfos convertFromJobDetail(JobDetail detail) {
        JobInfos jobInfos = new JobInfos();
        JobInfo[] infos = new JobInfo[1];
        infos[0] = new JobInfo();
        infos[0].setBurstingOption(detail.isBursting());
        infos[0].setCreatedDate(detail.getCreated());
        infos[0].setDeliveryDescription(detail.getDeliveryDescription());
        infos[0].setEndDate(detail.getEndDate());
        infos[0].setJobGroup(detail.getJobGroup());
        infos[0].setJobID(detail.getJobId());
        infos[0].setJobName(detail.getUserJobName());
        infos[0].setLocale(detail.getLocale());
        infos[0].setReportName(detail.getReportUrl());
        infos[0].setReportSet(false);
        infos[0].setReportURL(detail.getReportUrl());
        infos[0].setRunType(detail.getRunType());
        infos[0].setScheduleDescription(detail.getScheduleDescription());
        infos[0].setScheduleParameters(detail.getScheduleParameters());
        infos[0].setStartDate(detail.getStartDate());
        infos[0].setStatus(detail.getStatus());
        infos[0].setUsername(detail.getOwner());
        jobInfos.setListOfJobInfos(infos);
        return jobInfos;
    }

  public oracle.xdo.webservice.JobHistoryInfos getScheduledReportHistoryInfo( java.lang.String scheduledJobID,
                                         java.lang.String userID,
                                          java.lang.String password, java.lang.String viewByFilter,
                                          boolean bDownloadReport)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::getScheduledReportHistoryInfo BEGIN", Logger.STATEMENT);
    impl.initSession(userID, password);

    JobFilterProperties filter = new JobFilterProperties();
    // A null or empty ID leaves the filter without a job ID; otherwise it must parse as a decimal
    // long such as "1024", and text like "12a" raises InvalidParametersException.
    if (scheduledJobID != null && !"".equals(scheduledJobID)) {
        try {
            filter.setJobId(new Long(scheduledJobID));
        } catch (NumberFormatException nfe) {
            Logger.log(nfe.getLocalizedMessage(), Logger.EXCEPTION);
            throw new InvalidParametersException("PublicReportService::getScheduledReportHistoryInfo Failure: due to invalid scheduledJobID [" + scheduledJobID + "]");
        }
    }
    // viewByFilter is stored as the filter scope as given, and the filtered history list is
    // converted by convertFromReportHistoryInfo.
    filter.setScope(viewByFilter);

    JobInfosList jobInfo_lst= schedule_impl.getAllScheduledReportHistoryInfo(filter, 1);
    return convertFromReportHistoryInfo(jobInfo_lst);
  }

  public oracle.xdo.webservice.JobHistoryInfos getScheduledReportHistoryInfoInSession(
     java.lang.String scheduledJobID,
     java.lang.String bipSessionToken,
     java.lang.String userID,
     java.lang.String viewByFilter,
    boolean bDownloadReport)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::getScheduledReportHistoryInfoInSession BEGIN", Logger.STATEMENT);
    // Token twin of getScheduledReportHistoryInfo; the ID parsing and filter setup below are the
    // same.
    impl.validateSession(bipSessionToken);

    JobFilterProperties filter = new JobFilterProperties();
    if (scheduledJobID != null && !"".equals(scheduledJobID)) {
        try {
            filter.setJobId(new Long(scheduledJobID));
        } catch (NumberFormatException nfe) {
            Logger.log(nfe.getLocalizedMessage(), Logger.EXCEPTION);
            throw new InvalidParametersException("PublicReportService::getScheduledReportHistoryInfoInSession Failure: due to invalid scheduledJobID [" + scheduledJobID + "]");
        }
    }
    filter.setScope(viewByFilter);

    JobInfosList jobInfo_lst= schedule_impl.getAllScheduledReportHistoryInfo(filter, 1);
    return convertFromReportHistoryInfo(jobInfo_lst);
  }

    /**
     * Returns null, not an empty object, when the list is null or empty. Each entry copies
     * creation date, job name, report URL, status, status detail and owner; document output,
     * message, report data, content type and report name are set to null and outputID to 0.
     */
    private oracle.xdo.webservice.JobHistoryInfos convertFromReportHistoryInfo( JobInfosList jobInfo_lst) {
        oracle.xdo.webservice.JobHistoryInfos historyInfos = null;
        if (jobInfo_lst != null && jobInfo_lst.getJobInfoList() != null &&
            jobInfo_lst.getJobInfoList().length > 0) {
            historyInfos = new JobHistoryInfos();
            JobHistoryInfo[] infos = new JobHistoryInfo[jobInfo_lst.getJobInfoList().length];
            for (int i = 0; i < jobInfo_lst.getJobInfoList().length; i++) {
                infos[i] = new JobHistoryInfo();
                infos[i].setCreatedDate(jobInfo_lst.getJobInfoList()[i].getCreated());
                infos[i].setDocumentOutput(null);
                // A null job ID leaves the JobHistoryInfo default; otherwise Long.intValue keeps
                // only the low 32 bits, so an ID of 2147483648 comes out as -2147483648.
                if (jobInfo_lst.getJobInfoList()[i].getJobId() != null)
                        infos[i].setJobID(jobInfo_lst.getJobInfoList()[i].getJobId().intValue());
                infos[i].setJobMessage(null);
                infos[i].setJobName(jobInfo_lst.getJobInfoList()[i].getUserJobName());
                infos[i].setOutputID(0);
                infos[i].setReportData(null);
                infos[i].setReportDataContentType(null);
                infos[i].setReportName(null);
                infos[i].setReportURL(jobInfo_lst.getJobInfoList()[i].getReportUrl());
                infos[i].setStatus(jobInfo_lst.getJobInfoList()[i].getStatus());
                infos[i].setStatusDetail(jobInfo_lst.getJobInfoList()[i].getStatusDetail());
                infos[i].setUsername(jobInfo_lst.getJobInfoList()[i].getOwner());
            }
            historyInfos.setListOfJobHistoryInfos(infos);
        }
        return historyInfos;
    }

  public boolean suspendScheduledReport(java.lang.String scheduledJobID,
                                   java.lang.String userID,
                                   java.lang.String password)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::suspendScheduledReport BEGIN", Logger.STATEMENT);
    // The scheduler call runs whenever the password login succeeds, without the GlobalUser check
    // the token variant makes.
    impl.initSession(userID, password);
    return schedule_impl.suspendSchedule(scheduledJobID);
  }

  public boolean suspendScheduledReportInSession(java.lang.String scheduledJobID,
                                            java.lang.String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::suspendScheduledReportInSession BEGIN", Logger.STATEMENT);
    ServerSession sess = impl.validateSession( bipSessionToken);
    // After the token is validated, the suspend runs only when GlobalUser holds a principal;
    // otherwise false is returned rather than an exception.
    if (sess != null && GlobalUser.get() != null)
        return schedule_impl.suspendSchedule(scheduledJobID);
    else
        return false;
  }

  public boolean resumeScheduledReport(java.lang.String scheduledJobID,
                                       java.lang.String userID,
                                       java.lang.String password)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::resumeScheduledReport BEGIN", Logger.STATEMENT);
    // Same pattern as suspendScheduledReport: a successful login is enough to reach the scheduler.
    impl.initSession(userID, password);
    return schedule_impl.resumeSchedule(scheduledJobID);
  }

  public boolean resumeScheduledReportInSession(java.lang.String scheduledJobID,
                                            java.lang.String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::resumeScheduledReportInSession BEGIN", Logger.STATEMENT);
    ServerSession sess = impl.validateSession( bipSessionToken);
    // As in suspendScheduledReportInSession, a missing GlobalUser principal yields false instead
    // of resuming.
    if (sess != null && GlobalUser.get() != null)
        return schedule_impl.resumeSchedule(scheduledJobID);
    else
        return false;
  }

  public boolean deleteScheduledReport(java.lang.String scheduledJobID,
                                       java.lang.String userID,
                                       java.lang.String password)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::deleteScheduledReport BEGIN", Logger.STATEMENT);
    // Deletes the schedule once the login succeeds and returns the scheduler's result.
    impl.initSession(userID, password);
    return schedule_impl.deleteSchedule(scheduledJobID);
  }

  public boolean deleteScheduledReportInSession(java.lang.String scheduledJobID,
                                            java.lang.String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::deleteScheduledReportInSession BEGIN", Logger.STATEMENT);
    ServerSession sess = impl.validateSession( bipSessionToken);
    // A missing GlobalUser principal yields false, so no delete is attempted.
    if (sess != null && GlobalUser.get() != null)
        return schedule_impl.deleteSchedule(scheduledJobID);
    else
        return false;
  }


  public boolean deleteScheduledReportHistory(java.lang.String scheduledJobID,
                                              java.lang.String userID,
                                              java.lang.String password)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::deleteScheduledReportHistory BEGIN", Logger.STATEMENT);
    // Removes the job's history through deleteJobHistory once the login succeeds.
    impl.initSession(userID, password);
    return schedule_impl.deleteJobHistory(scheduledJobID);
  }

  public boolean deleteScheduledReportHistoryInSession(java.lang.String scheduledJobID,
                                            java.lang.String bipSessionToken)
      throws AccessDeniedException, InvalidParametersException, OperationFailedException {
    Logger.log("PublicReportService::deleteScheduledReportHistoryInSession BEGIN", Logger.STATEMENT);
    // This token variant has no GlobalUser check and goes to deleteJobHistory as soon as the token
    // is valid.
    impl.validateSession( bipSessionToken);
    return schedule_impl.deleteJobHistory(scheduledJobID);
  }

  public boolean uploadTemplateForReport(java.lang.String reportAbsolutePath,
                                         java.lang.String templateFileName,
                                         byte[] templateData,
                                         java.lang.String userID, java.lang.String password)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
     Logger.log("PublicReportService::uploadTemplateForReport Service BEGIN", Logger.STATEMENT);
    // An empty file name is rejected before any authentication; a name without a dot leaves
    // templateName and locale null, and those nulls are passed on as they are.
    if("".equals(templateFileName))
      throw new InvalidParametersException("PublicReportService::uploadTemplateForReport Failure due to Invalid TemplateFileName[" + templateFileName + "]");
    ServerSession sess = impl.initSession(userID, password);

    String templateName = null;
    String locale = null;
    int index = 0;
    // Only the part before the first dot is inspected, so "my.rpt_en.rtf" yields the base "my" and
    // no locale.
    if((index = templateFileName.indexOf(".")) != -1)
    {
      String fileName = templateFileName.substring(0, index);
      // A base ending in _xx_XX yields a five-character locale; example: "Invoice_en_US" has '_'
      // at positions length-6 and length-3, giving locale "en_US" and template name "Invoice".
      if(fileName.length() > 6 && (fileName.charAt(fileName.length() - 6) == '_') &&
        (fileName.charAt(fileName.length() - 3) == '_'))
          {
            locale = fileName.substring(fileName.length() - 5);

            templateName = fileName.substring(0, (fileName.length() - 6));

            Logger.log("locale 111111 = " + locale, Logger.STATEMENT);
          }
      else if(fileName.length() > 3 && (fileName.charAt(fileName.length() - 3) == '_'))
      {
        // Otherwise a base ending in _xx yields a two-character locale; example: "Invoice_fr"
        // gives locale "fr" and name "Invoice", while "Invoice" alone matches neither rule.
        locale = fileName.substring(fileName.length() - 2);
        templateName = fileName.substring(0, (fileName.length() - 3));

        Logger.log("locale 22222 = " + locale, Logger.STATEMENT);
      }
    }

    // The template type comes from the whole file name, extension included, not from the stripped
    // base.
    String templateType = util.getTemplateTypeFromFileName(templateFileName);
    return impl.executeUploadTemplateForReport(reportAbsolutePath,
                                               templateName, templateType, locale, templateData, sess);
  }

  public boolean uploadTemplateForReportInSession(java.lang.String reportAbsolutePath,
                                                 java.lang.String templateFileName,
                                                 byte[] templateData,
                                                 java.lang.String bipSessionToken)
    throws AccessDeniedException, InvalidParametersException, OperationFailedException {
     Logger.log("PublicReportService::uploadTemplateForReportInSession Service BEGIN", Logger.STATEMENT);
     // Uses the same file-name parsing as uploadTemplateForReport, but there is no empty-name
     // check before the token is validated.
     ServerSession sess = impl.validateSession( bipSessionToken);

    String templateName = null;
    String locale = null;
    int index = 0;
    if((index = templateFileName.indexOf(".")) != -1)
    {
      String fileName = templateFileName.substring(0, index);

      if(fileName.length() > 6 && (fileName.charAt(fileName.length() - 6) == '_') &&
        (fileName.charAt(fileName.length() - 3) == '_'))
          {
            locale = fileName.substring(fileName.length() - 5);

            templateName = fileName.substring(0, (fileName.length() - 6));

            Logger.log("locale 111111 = " + locale, Logger.STATEMENT);
          }
      else if(fileName.length() > 3 && (fileName.charAt(fileName.length() - 3) == '_'))
      {
        locale = fileName.substring(fileName.length() - 2);
        templateName = fileName.substring(0, (fileName.length() - 3));

        Logger.log("locale 22222 = " + locale, Logger.STATEMENT);
      }
    }

    String templateType = util.getTemplateTypeFromFileName(templateFileName);
    return impl.executeUploadTemplateForReport(reportAbsolutePath,
                                               templateName, templateType, locale, templateData, sess);

  }


  /**
   * Authenticates with the given credentials, checks the resulting principal for admin rights and
   * clears the session in finally, so the check leaves no open session even when isAdmin(sess)
   * throws.
   */
  private boolean isAdmin(String userID, String password)
    throws AccessDeniedException
  {
      if (Logger.isEnabled(Logger.STATEMENT))
          Logger.log("PublicReportService::isAdmin Begin", Logger.STATEMENT);
      ServerSession sess = impl.initSession(userID, password);
      // A null session is turned into AccessDeniedException here, naming the user ID, before the
      // admin check runs.
      if (sess == null)
        throw new AccessDeniedException(
     "PublicReportService::isAdmin Failure: due to invalid user authentication for use [" + userID + "]");
      boolean bRet = false;
      try {
        bRet = isAdmin(sess);
      }
      finally {
        impl.clearSession(sess);
      }
      return bRet;
  }

  /**
   * The admin decision is read from the principal held in GlobalUser, not from sess; sess only has
   * to be non-null. A null session or a missing principal both throw AccessDeniedException.
   */
  private boolean isAdmin(ServerSession sess) throws AccessDeniedException {
    if (sess == null)
      throw new AccessDeniedException(
  "PublicReportService::getXDOPrincipal Failure: due to empty ServerSession");

    XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
    if (user == null)
      throw new AccessDeniedException(
  "PublicReportService::getXDOPrincipal Failure: due to empty XDOPrincipal in GlobalUser.");

    return SecurityUtil.isAdmin(user);
  }
}
