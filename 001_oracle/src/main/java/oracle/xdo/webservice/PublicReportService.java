package oracle.xdo.webservice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.server.Repository;
import oracle.xdo.server.RepositoryFactory;
import oracle.xdo.server.ServerSession;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.scheduler.ScheduleServiceImpl;
import oracle.xdo.webservice.util.WSUtil;

/**
 * The class defines the public interfaces for BI Publisher Report Web Services.
 */
public class PublicReportService
{
  private PublicReportServiceImpl impl = null;
  
  private ScheduleServiceImpl     scheduleSvc_impl = null;
  
  private SecurityServiceImpl     securitySvc_impl = null;
  
  private WSUtil                  util = new WSUtil();
  
  /**
   * Initializes an newly created <code>PublicReportService</code> object.
   */
  public  PublicReportService()
  {    
    impl = new PublicReportServiceImpl();
    
    scheduleSvc_impl = new ScheduleServiceImpl();
    
    securitySvc_impl = new SecurityServiceImpl();
  }
  
  /**
   * Gets the security model configured for BI Publisher.
   * 
   * @return the security model configured for BI Publisher, "XDO" if none is configured.
   */
  public String getSecurityModel()
  {
    String m_securityModel = GlobalContext.getProperty("SECURITY_MODEL");
    if (m_securityModel == null || m_securityModel.equals(""))
      m_securityModel = "XDO";
    
    return m_securityModel;
  }
  
  /**
   * Gets BIP HTTPSession interval.
   * 
   * @return BIP HTTP Session interval.
   */
  public int getBIPHTTPSessionInterval()
  {
    Logger.log("PublicReportService::getBIPHTTPSessionInterval Service BEGIN", Logger.STATEMENT);
    SecurityHandler handler = SecurityHandler.getHandler();
    return  handler.getHTTPSessionInterval();
  }
  
  /**
   * Logins BI Publisher with user login id and password.
   * 
   * @param   userID   the user login id.
   * @param   password the user password.
   * 
   * @return  BIP session identifier (Session Token) .
   * 
   * @throws  AccessDeniedException  the login exception. 
   */
  public String login(String userID, String password)
    throws AccessDeniedException
  {    
    if (userID == null || userID.equals(""))
      throw new AccessDeniedException("PublicReportService::login Failure: due to empty userID");
    
    String BIPTokenSessionID = null;
    
    Logger.log("PublicReportService::login Service BEGIN", Logger.STATEMENT);
    
    Long start_tm = System.currentTimeMillis();
    
    ServerSession sess = null;
    
    Repository repository = RepositoryFactory.getInstance().getRepository();
    
    try
    {
      if (repository != null)
      {
        // no password: NTLM authentication, when it is enabled
        if ((password == null || password.equals("")) && "true".equalsIgnoreCase(GlobalContext.getProperty("USE_NTLM")))
          sess = impl.authenticateNTLMUserWithSessionToken(userID);
        else
          sess = repository.loginWithSessionToken(userID, password);
      }
      
      BIPTokenSessionID = sess != null?sess.getSessionToken():null;
    }
    catch (SecurityException se)
    {
      throw new AccessDeniedException(se);
    }

    if (BIPTokenSessionID == null || BIPTokenSessionID.equals(""))
      throw new AccessDeniedException("PublicReportService::login failed for user ["+userID+"]");
    
    Long end_tm = System.currentTimeMillis();
    
    Long elapse_tm = end_tm - start_tm;
    
    Logger.log("PublicReportService::login for user ["+userID+"] END --- Elapse Time = "+elapse_tm.intValue(), Logger.STATEMENT);
    
    return BIPTokenSessionID;
  }
  
  /**
   * Impersonate BI Publisher with admin user login id, password, and a given impersonate user.
   * 
   * @param   adminUsername         the login admin user id.
   * @param   adminPassword         the login admin user password.
   * @param   username              the given impersonate user id.
   * 
   * @return  BIP session identifier (Session Token) .
   * 
   * @throws  AccessDeniedException  the login exception. 
   */
  public String impersonate(String adminUsername, String adminPassword, String username)
    throws AccessDeniedException
  {
    String BIPTokenSessionID = null;
    
    Logger.log("PublicReportService::impersonate Service BEGIN", Logger.STATEMENT);
    
    Long start_tm = System.currentTimeMillis();
    
    ServerSession sess = null;
    
    Repository repository = RepositoryFactory.getInstance().getRepository();
    
    try
    {
      if (repository != null)
      {
        if (isAdmin(adminUsername, adminPassword))
          sess = repository.impersonateWithSessionToken(adminUsername, adminPassword, username);
      }
      
      BIPTokenSessionID = sess != null?sess.getSessionToken():null;
    }
    catch (SecurityException se)
    {
      throw new AccessDeniedException(se);
    }

    if (BIPTokenSessionID == null || BIPTokenSessionID.equals(""))
      throw new AccessDeniedException("PublicReportService::impersonate failed for user ["+username+"]");
    
    Long end_tm = System.currentTimeMillis();
    
    Long elapse_tm = end_tm - start_tm;
    
    Logger.log("PublicReportService::impersonate for user ["+username+"] END --- Elapse Time = "+elapse_tm.intValue(), Logger.STATEMENT);
    
    return BIPTokenSessionID;
  }
  
  /**
   * Logouts BI Publisher.
   * 
   * @param   bipSessionToken   the bipSessionToken session identifier.
   * 
   * @return  true if successful. 
   */
  public boolean logout(String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::logout Service BEGIN", Logger.STATEMENT);
    
    if (bipSessionToken == null || bipSessionToken.equals(""))
      throw new InvalidParametersException("PublicReportService::logout failed: due to EMPTY BIPSessionToken");

    ServerSession sess = impl.validateSession(bipSessionToken);
    
    sess.logout();
    
    return true;
  }
  
  /**
   * Executes a Report using the caller's security credentials.
   * 
   * @param   reportRequest  the Report Request object.
   * @param   userID         the user login id.
   * @param   password       the user password.
   * 
   * @return  the execution results.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public ReportResponse runReport(ReportRequest reportRequest, String userID, String password)
    throws OperationFailedException,
           AccessDeniedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::runReport Service BEGIN", Logger.STATEMENT);
  
    ServerSession sess = impl.initSession(userID, password);
    
    ReportResponse resp = impl.generateReport(sess, reportRequest);
    
    impl.clearSession(sess);
    
    return resp;
  }
  
  /**
   * Executes a Report using the session established with session token.
   * 
   * @param   reportRequest  the Report Request object.
   * @param   bipSessionToken   the session identifier.
   * 
   * @return  the execution results.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public ReportResponse runReportInSession(ReportRequest reportRequest, String bipSessionToken)
    throws OperationFailedException,
           AccessDeniedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::runReportInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.generateReport(sess, reportRequest);
  }
  
  /**
   * Gets a Reports' Definition.
   *
   * @param   reportAbsolutePath  the BIP server-based Report absolute path.
   * @param   userID              the user login id.
   * @param   password            the user password.
   *
   * @return  the report definition object.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public ReportDefinition getReportDefinition(String reportAbsolutePath, String userID, String password)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  { 
    Logger.log("PublicReportService::getReportDefinition Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    ReportDefinition def = impl.generateReportDefinition(sess, reportAbsolutePath);
    
    impl.clearSession(sess);
    
    return def;
  }
  
  /**
   * Gets a Reports' Definition using the session established with session token.
   *
   * @param   reportAbsolutePath  the BIP server-based Report absolute path.
   * @param   bipSessionToken   the session identifier.
   *
   * @return  the report definition object.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public ReportDefinition getReportDefinitionInSession(String reportAbsolutePath, String bipSessionToken)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::getReportDefinitionInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.generateReportDefinition(sess, reportAbsolutePath);
  }
  
  /**
   * Gets a Reports' Sample Data XML. (base64Binary)
   *
   * @param   reportAbsolutePath  the BIP server-based Report absolute path.
   * @param   userID              the user login id.
   * @param   password            the user password.
   *
   * @return  the report's sample data bytes.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public byte[] getReportSampleData(String reportAbsolutePath, String userID, String password)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::getReportSampleData Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    byte[] bytes = impl.generateReportSampleData(sess, reportAbsolutePath);
    
    impl.clearSession(sess);
    
    return bytes;
  }
  
  /**
   * Gets a Reports' Sample Data XML using the session established with session token. (base64Binary)
   *
   * @param   reportAbsolutePath  the BIP server-based Report absolute path.
   * @param   bipSessionToken   the session identifier.
   *
   * @return  the report's sample data bytes.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public byte[] getReportSampleDataInSession(String reportAbsolutePath, String bipSessionToken)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::getReportSampleDataInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.generateReportSampleData(sess, reportAbsolutePath);
  }
  
  
  /**
   * Gets a Reports' XDO Schema. (base64Binary)
   *
   * @param   reportAbsolutePath  the BIP server-based Report absolute path.
   * @param   locale              the locale of the XDO Schema.
   * @param   userID              the user login id.
   * @param   password            the user password.
   *
   * @return  the XDO Schema bytes.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public byte[] getXDOSchema(String reportAbsolutePath, String locale, String userID, String password)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::getXDOSchema Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    byte[] bytes = impl.generateXDOSchema(sess, reportAbsolutePath, locale);
    
    impl.clearSession(sess);
    
    return bytes;
  }
  
  /**
   * Gets a Reports' XDO Schema using the session established with session token. (base64Binary)
   *
   * @param   reportAbsolutePath  the BIP server-based Report absolute path.
   * @param   locale      the locale of the XDO Schema.
   * @param   bipSessionToken   the session identifier.
   *
   * @return  the XDO Schema bytes.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public byte[] getXDOSchemaInSession(String reportAbsolutePath, String locale, String bipSessionToken)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::getXDOSchemaInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.generateXDOSchema(sess, reportAbsolutePath, locale);
  }
  
  
  /**
   * Gets a Report Layout Template object.
   *
   * @param  reportAbsolutePath    the BIP server-based Report absolute path.
   * @param  templateID            the identifier of a specified report's template.
   * @param  locale                the locale of the Template data.
   * @param  userID                the user login id.
   * @param  password              the user password.
   *
   * @return    the Report's Template  (base64Binary).
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public byte[] getTemplate(String reportAbsolutePath,
                            String templateID,
                            String locale,
                            String userID, String password)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportWSSService::getTemplate Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    byte[] bytes = impl.generateTemplateData(sess, reportAbsolutePath, templateID, locale);
    
    impl.clearSession(sess);
    
    return bytes;
  }
  
  /**
   * Gets a Report Layout Template object using the session established with session token.
   *
   * @param  reportAbsolutePath    the BIP server-base Report absolute path.
   * @param  templateID            the identifier of a specified report's template.
   * @param  locale                the locale of the Template data.
   * @param  bipSessionToken   the session identifier.
   *
   * @return    the Report's Template (base64Binary).
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public byte[] getTemplateInSession(String reportAbsolutePath,
                                    String templateID,
                                    String locale,
                                    String bipSessionToken)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportWSSService::getTemplateInSession bipSessionToken Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.generateTemplateData(sess, reportAbsolutePath, templateID, locale);
  }
  
  /**
   * Gets a Parameters name/value pairs for the data generation and formatting of a specified report.
   *
   * @param  reportRequest         the ReportRequest object.
   * @param  userID                the user login id.
   * @param  password              the user password.
   *
   * @return    the Report's parameter name/value pairs.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public ParamNameValues getReportParameters(ReportRequest reportRequest,
                                            String userID, String password)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::getReportParameters Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    if (reportRequest == null)
    {
      Logger.log("PublicReportService::getReportParameters failed: due to EMPTY ReportRequest", Logger.ERROR);
      
      throw new InvalidParametersException("PublicReportService::getReportParameters failed: due to EMPTY ReportRequest");
    }
  
    ParamNameValues params = impl.generateReportParametersDefinition(sess, reportRequest);
    
    impl.clearSession(sess);
    
    return params;
  }
  
  /**
   * Gets a Parameters name/value pairs for the data generation and formatting of a specified report using the session established with session token.
   *
   * @param  reportRequest         the ReportRequest object.
   * @param  bipSessionToken   the session identifier.
   *
   * @return    the Report's parameter name/value pairs.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public ParamNameValues getReportParametersInSession(ReportRequest reportRequest,
                                                     String bipSessionToken)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::getReportParametersInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    if (reportRequest == null)
    {
      Logger.log("PublicReportService::getReportParametersInSession failed: due to EMPTY ReportRequest", Logger.ERROR);
      
      throw new InvalidParametersException("PublicReportService::getReportParametersInSession failed: due to EMPTY ReportRequest");
    }
    
    return impl.generateReportParametersDefinition(sess, reportRequest);

  }
  
  
  /**
   * Gets a set of defined parameters (if any) associated with a specified report's template.
   *
   * @param  reportAbsolutePath    the BIP server-based Report absolute path.
   * @param  templateID            the identifier of a specified report's template.
   * @param  userID                the user login id.
   * @param  password              the user password.
   *
   * @return    the Report's Template Parameter Name/Value array. 
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public ParamNameValue[] getTemplateParameters(String reportAbsolutePath,
                                               String templateID,
                                               String userID, String password)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::getTemplateParameters Service BEGIN", Logger.STATEMENT);
  
    ServerSession sess = impl.initSession(userID, password);
    
    ParamNameValue[] params = impl.generateTemplateParametersDefinition(sess, reportAbsolutePath, templateID);
    
    impl.clearSession(sess);
    
    return params;
  }
  
  /**
   * Gets a set of defined parameters (if any) associated with a specified report's template using the session established with session token.
   *
   * @param  reportAbsolutePath    the BIP server-based Report absolute path.
   * @param  templateID            the identifier of a specified report's template.
   * @param  bipSessionToken   the session identifier.
   *
   * @return    the Report's Template Parameter Name/Value array. 
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public ParamNameValue[] getTemplateParametersInSession(String reportAbsolutePath,
                                                        String templateID,
                                                        String bipSessionToken)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::getTemplateParametersInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.generateTemplateParametersDefinition(sess, reportAbsolutePath, templateID);
  }
  
  /**
   * Get folder items for the given folder-based Absolute path.
   *
   * @param  folderAbsolutePath    the BIP server-based folder path or Absolute Path URL.
   * @param  userID                the user login id.
   * @param  password              the user password.
   *
   * @return    the list of the catalog item under the folder.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public CatalogContents getFolderContents(String folderAbsolutePath,
                                          String userID, String password)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::getFolderContents Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    CatalogContents cats = impl.generateListOfItems(sess, folderAbsolutePath);
    
    impl.clearSession(sess);
    
    return cats;
  }
  
  /**
   * Get folder items for the folder's absolute Path using the session established with session token.
   *
   * @param  folderAbsolutePath      the BIP server-based folder path.
   * @param  bipSessionToken         the session identifier.
   *
   * @return    the list of the catalog item under the folder.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */  
  public CatalogContents getFolderContentsInSession(String folderAbsolutePath,
                                                   String bipSessionToken)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::getFolderContentsInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.generateListOfItems(sess, folderAbsolutePath);
  }
  
  /**
   * Gets Delivery Service Definition.
   *
   * @param  userID                the user login id.
   * @param  password              the user password.
   *
   * @return    the delivery service definition.
   * 
   * @throws  AccessDeniedException     the access permission exception.
   *
   */
  public DeliveryServiceDefinition getDeliveryServiceDefinition(String userID,
                                                               String password)
    throws AccessDeniedException
  {
    Logger.log("PublicReportService::getDeliveryServiceDefinition Service BEGIN", Logger.STATEMENT);
    
    impl.initSession(userID, password);
    
    return impl.generateDeliveryServiceDefinition();
  }
  
  /**
   * Get Delivery Service Definition using the session established with session token.
   *
   * @param  bipSessionToken         the session identifier.
   *
   * @return    the delivery service definition.
   * 
   * @throws  AccessDeniedException     the access permission exception.
   *
   */  
  public DeliveryServiceDefinition getDeliveryServiceDefinitionInSession(
                                      String bipSessionToken)
    throws AccessDeniedException
  {
    Logger.log("PublicReportService::getDeliveryServiceDefinition Service BEGIN", Logger.STATEMENT);
    
    impl.validateSession(bipSessionToken);
    
    return impl.generateDeliveryServiceDefinition();
  }
  
  /**
   * Deliver a report via a BIP delivery service.
   *
   * @param  deliveryRequest         the Delivery Request Object
   * @param  userID                  the login user id
   * @param  password                the login password
   *
   * @return DeliveryID.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public String deliveryService(DeliveryRequest deliveryRequest,
                               String userID, String password)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::deliveryService BEGIN", Logger.STATEMENT);
    
    impl.initSession(userID, password);
    
    return impl.deliveryDocument(deliveryRequest);
  }
  
  /**
   * Deliver a report via a BIP delivery service.
   *
   * @param  deliveryRequest         the Delivery Request Object
   * @param  bipSessionToken         the session identifier.
   *
   * @return DeliveryID.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */

  public String deliveryServiceInSession(DeliveryRequest deliveryRequest,
                                        String bipSessionToken)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::deliveryServiceInSession BEGIN", Logger.STATEMENT);
    
    impl.validateSession(bipSessionToken);
    
    return impl.deliveryDocument(deliveryRequest);
  }
  
  
  /**
   * Validates whether the user logins BI Publisher successfully or not.
   * 
   * @param   userID   the user login id.
   * @param   password the user password.
   * 
   * @return  true if the user login successfully, otherwise false. 
   */
  public boolean validateLogin(String userID, String password)
  {    
    Logger.log("PublicReportService::validateLogin Service BEGIN", Logger.STATEMENT);
    
    try
    {
      impl.initSession(userID, password);
    }
    catch (AccessDeniedException ae)
    {
      Logger.log("PublicReportService::validateLogin Returns: user["+userID+"] has no access due to "+ae.getStackTrace(), Logger.STATEMENT);
      return false;
    }

    return true;
  }
  
  /**
   * Validates whether the user has read permission on a specified report or not.
   * 
   * @param reportAbsolutePath the report absolute path.
   * @param userID             the login user id.
   * @param password           the login user password
   * @return                   true if the user has read permission, otherwise false.
   * 
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean hasReportAccess(String reportAbsolutePath,
                                String userID, String password)
    throws InvalidParametersException
  {
    Logger.log("PublicReportService::hasReportAccess Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = null;
    
    try
    {
      sess = impl.initSession(userID, password);
    }
    catch (AccessDeniedException ae)
    {
      Logger.log("PublicReportService::hasReportAccess Returns: user["+userID+"] has no access due to "+ae.getStackTrace(), Logger.STATEMENT);
      return false;
    }
    
    boolean bStatus = impl.hasReportAccess(sess, reportAbsolutePath);
    
    impl.clearSession(sess);
    
    return bStatus;
  }
  
  /**
   * Validates whether the user has read permission on a specified report or not using the session established with session token.
   * 
   * @param reportAbsolutePath the report absolute path.
   * @param bipSessionToken    the session identifier.
   * 
   * @return  true if the user has read permission, otherwise false.
   * 
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean hasReportAccessInSession(String reportAbsolutePath,
                                         String bipSessionToken)
    throws InvalidParametersException
  {
    Logger.log("PublicReportService::hasReportAccessInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = null;
    
    try
    {
      sess = impl.validateSession(bipSessionToken);
    }
    catch (AccessDeniedException ae)
    {
      Logger.log("PublicReportService::hasReportAccessInSession Failure: User with the given BIPSessionToken has no access due to "+ae.getStackTrace(), Logger.STATEMENT);
      return false;
    }
    
    return impl.hasReportAccess(sess, reportAbsolutePath);
  }
  
  /**
   * Validates whether a specified report exists or not.
   * 
   * @param reportAbsolutePath the Report absolute path
   * @param userID             the login user id.
   * @param password           the login user password
   * @return                   true if the Report exists, otherwise false.
   * 
   * @throws  AccessDeniedException     the access permission exception.
   */
  public boolean isReportExist(String reportAbsolutePath,
                              String userID, String password)
    throws AccessDeniedException
  {
    Logger.log("PublicReportService::isReportExist Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = null;
    
    sess = impl.initSession(userID, password);
    
    boolean bStatus = sess.exists(reportAbsolutePath);
    
    impl.clearSession(sess);
    
    return bStatus;
  }
  
  /**
   * Validates whether a specified report exists or not using the session established with session token.
   * 
   * @param reportAbsolutePath the report absolute path.
   * @param bipSessionToken    the session identifier.
   * 
   * @return  true if the report exists, otherwise false.
   * 
   * @throws  AccessDeniedException     the access permission exception.
   */
  public boolean isReportExistInSession(String reportAbsolutePath,
                                       String bipSessionToken)
    throws AccessDeniedException
  {
    Logger.log("PublicReportService::isReportExistInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = null;
    
    sess = impl.validateSession(bipSessionToken);
    
    return sess.exists(reportAbsolutePath);
  }
  
  /**
   * Validates whether a specified folder exists or not.
   * 
   * @param folderAbsolutePath the folder absolute path
   * @param userID             the login user id.
   * @param password           the login user password
   * @return                   true if the folder exists, otherwise false.
   * 
   * @throws  AccessDeniedException     the access permission exception.
   */
  public boolean isFolderExist(String folderAbsolutePath,
                              String userID, String password)
    throws AccessDeniedException
  {
    Logger.log("PublicReportService::isFolderExist Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = null;
    
    sess = impl.initSession(userID, password);
    
    boolean bStatus = sess.exists(folderAbsolutePath);
    
    impl.clearSession(sess);
    
    return bStatus;
  }
  
  /**
   * Validates whether a specified folder exists or not using the session established with session token.
   * 
   * @param folderAbsolutePath the folder absolute path.
   * @param bipSessionToken    the session identifier.
   * 
   * @return  true if the folder exists, otherwise false.
   * 
   * @throws  AccessDeniedException     the access permission exception.
   */
  public boolean isFolderExistInSession(String folderAbsolutePath,
                                       String bipSessionToken)
    throws AccessDeniedException
  {
    Logger.log("PublicReportService::isFolderExistInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = null;
    
    sess = impl.validateSession(bipSessionToken);
    
    return sess.exists(folderAbsolutePath);
  }
  
  /**
   * Creates a report on BI Publisher server using the caller's security credentials.
   * 
   * @param  reportName               the new report's name.
   * @param  folderAbsolutePathURL    the folder-base Absolute Path.
   * @param  templateFileName         the file name of a specified report's template.
   * @param  templateData             the binary bytes of the Report's Template  (base64Binary).
   * @param  XLIFFFileName            the file name of a specified report's XLIFF file.
   * @param  XLIFFData                the binary bytes of the XLIFF data.
   * @param  updateFlag               If TRUE: overwrite any existing report defintion. 
   *                                  If FALSE: do not overwrite any existing report definition.
   * @param  userID                   the user login id.
   * @param  password                 the user password
   * @return                          the new report absolute path.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public String  createReport(String reportName,
                             String folderAbsolutePathURL,
                             String templateFileName,
                             byte[] templateData,
                             String XLIFFFileName,
                             byte[] XLIFFData,
                             boolean updateFlag,
                             String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::createReport Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    String reportAbsPath = impl.executeCreateReport(reportName,
                                                   folderAbsolutePathURL,
                                                   templateFileName,
                                                   templateData,
                                                   XLIFFFileName,
                                                   XLIFFData,
                                                   updateFlag,
                                                   sess);
    
    impl.clearSession(sess);
    
    return reportAbsPath;
  }
  
  /**
   * Creates a report on BI Publisher server with a specfiied data model using the caller's security credentials.
   * 
   * @param  reportName               the new report's name.
   * @param  folderAbsolutePathURL    the folder-base Absolute Path.
   * @param  dataModelURL             the Data Model Absolute Path URL.
   * @param  templateFileName         the file name of a specified report's template.
   * @param  templateData             the binary bytes of the Report's Template  (base64Binary).
   * @param  XLIFFFileName            the file name of a specified report's XLIFF file.
   * @param  XLIFFData                the binary bytes of the XLIFF data.
   * @param  updateFlag               If TRUE: overwrite any existing report defintion. 
   *                                  If FALSE: do not overwrite any existing report definition.
   * @param  userID                   the user login id.
   * @param  password                 the user password
   * @return                          the new report absolute path.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public String  createReportWithDataModel(String reportName,
                                          String folderAbsolutePathURL,
                                          String dataModelURL,
                                          String templateFileName,
                                          byte[] templateData,
                                          String XLIFFFileName,
                                          byte[] XLIFFData,
                                          boolean updateFlag,
                                          String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::createReport Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    String reportAbsPath = null;
      
    if (dataModelURL == null || dataModelURL.equals(""))
      reportAbsPath = impl.executeCreateReport(reportName,
                                       folderAbsolutePathURL,
                                       templateFileName,
                                       templateData,
                                       XLIFFFileName,
                                       XLIFFData,
                                       updateFlag,
                                       sess);
      
    else
      reportAbsPath = impl.executeCreateReportWithDataModel(reportName,
                                                   folderAbsolutePathURL,
                                                   dataModelURL,
                                                   templateFileName,
                                                   templateData,
                                                   XLIFFFileName,
                                                   XLIFFData,
                                                   updateFlag,
                                                   sess);
    
    impl.clearSession(sess);
    
    return reportAbsPath;
  }
  
  /**
   * Creates a report on BI Publisher server using the session established with session token.
   * 
   * @param  reportName               the new report's name.
   * @param  folderAbsolutePathURL    the folder-base Absolute Path.
   * @param  templateFileName         the file name of a specified report's template.
   * @param  templateData             the binary bytes of the Report's Template  (base64Binary).
   * @param  XLIFFFileName            the file name of a specified report's XLIFF file.
   * @param  XLIFFData                the binary bytes of the XLIFF data.
   * @param  updateFlag               If TRUE: overwrite any existing report defintion. 
   *                                  If FALSE: do not overwrite any existing report definition.
   * @param  bipSessionToken          the session identifier.
   * @return                          the new report absolute path.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public String  createReportInSession(String reportName,
                                      String folderAbsolutePathURL,
                                      String templateFileName,
                                      byte[] templateData,
                                      String XLIFFFileName,
                                      byte[] XLIFFData,
                                      boolean updateFlag,
                                      String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::createReportInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return   impl.executeCreateReport(reportName,
                                     folderAbsolutePathURL,
                                     templateFileName,
                                     templateData,
                                     XLIFFFileName,
                                     XLIFFData,
                                     updateFlag,
                                     sess);
  }
  
  /**
   * Creates a report on BI Publisher server with a specified data model using the session established with session token.
   * 
   * @param  reportName               the new report's name.
   * @param  folderAbsolutePathURL    the folder-base Absolute Path.
   * @param  dataModelURL             the Data Model Absolute Path URL.
   * @param  templateFileName         the file name of a specified report's template.
   * @param  templateData             the binary bytes of the Report's Template  (base64Binary).
   * @param  XLIFFFileName            the file name of a specified report's XLIFF file.
   * @param  XLIFFData                the binary bytes of the XLIFF data.
   * @param  updateFlag               If TRUE: overwrite any existing report defintion. 
   *                                  If FALSE: do not overwrite any existing report definition.
   * @param  bipSessionToken          the session identifier.
   * @return                          the new report absolute path.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public String  createReportWithDataModelInSession(String reportName,
                                                   String folderAbsolutePathURL,
                                                   String dataModelURL,
                                                   String templateFileName,
                                                   byte[] templateData,
                                                   String XLIFFFileName,
                                                   byte[] XLIFFData,
                                                   boolean updateFlag,
                                                   String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::createReportWithDataModelInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    if (dataModelURL == null || dataModelURL.equals(""))
      return   impl.executeCreateReport(reportName,
                                       folderAbsolutePathURL,
                                       templateFileName,
                                       templateData,
                                       XLIFFFileName,
                                       XLIFFData,
                                       updateFlag,
                                       sess);
      
    else
      return    impl.executeCreateReportWithDataModel(reportName,
                                                   folderAbsolutePathURL,
                                                   dataModelURL,
                                                   templateFileName,
                                                   templateData,
                                                   XLIFFFileName,
                                                   XLIFFData,
                                                   updateFlag,
                                                   sess);
  }
  
  /**
   * Updates a Report's definitions (i.e., configuration, data definition, additional attributes).
   * 
   * @param  reportAbsPath    the Report's Absolute Path.
   * @param  newReportDefn    the new data definition object.
   * @param  userID           the user login id.
   * @param  password         the user password
   * @return                  true if the report's definitions has been successfully updated, otherwise false. 
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean updateReportDefinition(String reportAbsPath,
                                       ReportDefinition newReportDefn,
                                       String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::updateReportDefinition Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    boolean bStatus = impl.executeUpdateReportDefinition(reportAbsPath,
                                                newReportDefn,
                                                sess);
    
    impl.clearSession(sess);
    
    return bStatus;
  }
  
  /**
   * Updates a Report's definitions (i.e., configuration, data definition, additional attributes) using the session established with session token.
   * 
   * @param  reportAbsPath    the Report's Absolute Path.
   * @param  newReportDefn    the new data definition object.
   * @param  bipSessionToken the session identifier.
   * @return                  true if the report's definitions has been successfully updated, otherwise false. 
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean updateReportDefinitionInSession(String reportAbsPath,
                                                ReportDefinition newReportDefn,
                                                String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::updateReportDefinitionInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.executeUpdateReportDefinition(reportAbsPath,
                                       newReportDefn,
                                       sess);
  }
  
  /**
   * Creates a report folder using the caller's security credentials.
   * 
   * @param  folderAbsolutePath  the absolute path of the folder createed on BIP server.
   * @param  userID              the user login id.
   * @param  password            the user password
   * @return                     the new created report folder absolute path.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public String  createReportFolder(String folderAbsolutePath,
                                   String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::createReportFolder Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    String folderAbsPath = impl.executeCreateReportFolder(folderAbsolutePath, sess);
    
    impl.clearSession(sess);
    
    return folderAbsPath;
  }
  
  /**
   * Creates a report folder using the session established with session token.
   * 
   * @param  folderAbsolutePath the absolute path of the folder to be createed on BIP server.
   * @param  bipSessionToken    the session identifier.
   * @return                    the new created report folder absolute path.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */  
  public String  createReportFolderInSession(String folderAbsolutePath,
                                            String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::createReportFolderInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.executeCreateReportFolder(folderAbsolutePath, sess);
  }
  
  /**
   * Uploads a Template object for a Report on BI Publisher server using the caller's security credentials.
   * 
   * @param  reportAbsolutePath        the BIP server-based Report absolute path.
   * @param  templateName              the BIP server-based Report's Template name.
   * @param  templateType              the Report's Template type.
   * @param  locale                    the locale of the Template data.
   * @param  templateData              the binary bytes of a specified report's template file.
   * @param  userID                    the user login id.
   * @param  password                  the user password
   * @return     true if the Template object has been successfully saved, otherwise false.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean uploadTemplateForReport(String reportAbsolutePath,
                                        String templateName,
                                        String templateType,
                                        String locale,
                                        byte[] templateData,
                                        String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::uploadTemplateForReport Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    boolean bStatus = impl.executeUploadTemplateForReport(reportAbsolutePath,
                                                templateName,
                                                templateType,
                                                locale,
                                                templateData,
                                                sess);
    impl.clearSession(sess);
    
    return bStatus;
  }
  
  /**
   * Uploads a Template object for a Report on BI Publisher server using the session established with session token.
   * 
   * @param  reportAbsolutePath       the BIP server-based Report absolute path.
   * @param  templateFileName         the BIP server-based Report's Template file name.
   * @param  templateName             the BIP server-based Report's Template name.
   * @param  locale                   the locale of the Template data.
   * @param  templateData             the binary bytes of a specified report's template file.
   * @param  bipSessionToken          the session identifier.
   * @return     true if the Template has been successfully saved, otherwise false.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean uploadTemplateForReportInSession(String reportAbsolutePath,
                                                 String templateFileName,
                                                 String templateName,
                                                 String locale,
                                                 byte[] templateData,
                                                 String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::uploadTemplateForReportInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.executeUploadTemplateForReport(reportAbsolutePath,
                                     templateFileName,
                                     templateName,
                                     locale,
                                     templateData,
                                     sess);
  }
  
  /**
   * Updates a Template object for a Report on BI Publisher server using the caller's security credentials.
   * 
   * @param  reportAbsolutePath        the BIP server-based Report absolute path.
   * @param  templateName              the BIP server-based Report's Template name.
   * @param  locale                    the locale of the Template data.
   * @param  templateData              the binary bytes of a specified report's template file.
   * @param  userID                    the user login id.
   * @param  password                  the user password
   * @return     true if the Template object has been successfully saved, otherwise false.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean updateTemplateForReport(String reportAbsolutePath,
                                        String templateName,
                                        String locale,
                                        byte[] templateData,
                                        String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::uploadTemplateForReport Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    boolean bStatus = impl.executeUpdateTemplateForReport(reportAbsolutePath,
                                                templateName,
                                                locale,
                                                templateData,
                                                sess);
    impl.clearSession(sess);
    
    return bStatus;
  }
  
  /**
   * Updates a Template object for a Report on BI Publisher server using the session established with session token.
   * 
   * @param  reportAbsolutePath       the BIP server-based Report absolute path.
   * @param  templateName             the BIP server-based Report's Template name.
   * @param  locale                   the locale of the Template data.
   * @param  templateData             the binary bytes of a specified report's template file.
   * @param  bipSessionToken          the session identifier.
   * @return     true if the Template has been successfully saved, otherwise false.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean updateTemplateForReportInSession(String reportAbsolutePath,
                                                 String templateName,
                                                 String locale,
                                                 byte[] templateData,
                                                 String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::uploadTemplateForReportInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.executeUpdateTemplateForReport(reportAbsolutePath,
                                         templateName,
                                         locale,
                                         templateData,
                                         sess);
  }
  
  /**
   * Removes the Template object for a Report on BIP server using the caller's security credentials.
   * 
   * @param  reportAbsolutePath        the BIP server-based Report absolute path.
   * @param  templateFileName          the BIP server-based Report's Template file name.
   * @param  userID                    the user login id.
   * @param  password                  the user password
   * @return     true if the Template object has been removed, otherwise false.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean removeTemplateForReport(String reportAbsolutePath,
                                        String templateFileName,
                                        String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::removeTemplateForReport Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    boolean bStatus = impl.executeRemoveTemplateForReport(reportAbsolutePath,
                                                    templateFileName,
                                                    sess);
    impl.clearSession(sess);
    
    return bStatus;
  }
  
  /**
   * Removes the Template object for a Report on BIP server via a BIP session.
   * 
   * @param  reportAbsolutePath        the BIP server-based Report absolute path.
   * @param  templateFileName          the BIP server-based Report's Template file name.
   * @param  bipSessionToken           the session identifier.
   * @return     true if the Template has been removed, otherwise false.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean removeTemplateForReportInSession(String reportAbsolutePath,
                                                 String templateFileName,
                                                 String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::removeTemplateForReportInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.executeRemoveTemplateForReport(reportAbsolutePath,
                                          templateFileName,
                                          sess);
  }
  
  /**
   * Uploads a XLIFF file object for a Report on BI Publisher server using the caller's security credentials.
   * 
   * @param  reportAbsolutePath        the BIP server-based Report absolute folder path.
   * @param  xliffData                 the binary bytes of the XLIFF data.
   * @param  layoutFileName            the file name of a layout file associated with the XLIFF file.
   * @param  locale                    the locale of the XLIFF data.
   * @param  userID                    the user login id.
   * @param  password                  the user password
   * @return     true if the XLIFF file object has been successfully saved, otherwise false.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean uploadXLIFFForReport(String reportAbsolutePath,
                                     byte[] xliffData,
                                     String layoutFileName,
                                     String locale,
                                     String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::uploadXLIFFForReport Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    boolean bStatus = impl.executeUploadXLIFFForReport(reportAbsolutePath,
                                                 xliffData,
                                                 layoutFileName,
                                                 locale,
                                                 sess);
    impl.clearSession(sess);
    
    return bStatus;
  }

  /**
   * Updates a XLIFF file object for a Report on BI Publisher server using the session established with session token.
   * 
   * @param  reportAbsolutePath        the BIP server-based Report absolute path.
   * @param  xliffData                 the binary bytes of the XLIFF data.
   * @param  layoutFileName            the file name of a layout file associated with the XLIFF file.
   * @param  locale                    the locale of the XLIFF data.
   * @param  bipSessionToken           the session identifier.
   * @return     true if the XLIFF file object has been successfully saved, otherwise false.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */  
  public boolean updateXLIFFForReportInSession(String reportAbsolutePath,
                                              byte[] xliffData,
                                              String layoutFileName,
                                              String locale,
                                              String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::updateXLIFFForReportInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.executeUpdateXLIFFForReport(reportAbsolutePath,
                                     xliffData,
                                     layoutFileName,
                                     locale,
                                     sess);
  }
  
  /**
   * Updates a XLIFF file object for a Report on BI Publisher server using the caller's security credentials.
   * 
   * @param  reportAbsolutePath        the BIP server-based Report absolute path.
   * @param  xliffData                 the binary bytes of the XLIFF data.
   * @param  layoutFileName            the file name of a layout file associated with the XLIFF file.
   * @param  locale                    the locale of the XLIFF data.
   * @param  userID                    the user login id.
   * @param  password                  the user password
   * @return                           true if the XLIFF file object has been successfully saved, otherwise false.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean updateXLIFFForReport(String reportAbsolutePath,
                                     byte[] xliffData,
                                     String layoutFileName,
                                     String locale,
                                     String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::updateXLIFFForReport Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    boolean bStatus = impl.executeUpdateXLIFFForReport(reportAbsolutePath,
                                                 xliffData,
                                                 layoutFileName,
                                                 locale,
                                                 sess);
    impl.clearSession(sess);
    
    return bStatus;
  }

  /**
   * Upload a XLIFF file object for a Report on BIP server using session established with the sessionToken.
   * 
   * @param  reportAbsolutePath         the BIP server-based Report absolute path.
   * @param  xliffData                  the binary bytes of the XLIFF data.
   * @param  layoutFileName             the file name of a layout file associated with the XLIFF file.
   * @param  locale                     the locale of the XLIFF data.
   * @param  bipSessionToken            the session identifier.
   * @return                            true if the XLIFF file has been successfully saved, otherwise false.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */  
  public boolean uploadXLIFFForReportInSession(String reportAbsolutePath,
                                              byte[] xliffData,
                                              String layoutFileName,
                                              String locale,
                                              String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::uploadXLIFFForReportInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.executeUploadXLIFFForReport(reportAbsolutePath,
                                     xliffData,
                                     layoutFileName,
                                     locale,
                                     sess);
  }

  /**
   * To upload a report's data model piece by piece.
   * 
   * @param  fileID                    the specified data chunk file ID on BIP side.
   * @param  reportDataChunk           the data chunk bytes of the report's data model.
   * @param  reportRawDataChunk        the raw data chunk string of the report's data model.
   * @return                           the Uploaded Report's Data Model's Tmp file ID on BIP side.
   * 
   * @throws  OperationFailedException  the operation exception.
   */
  public String  uploadReportDataChunk(String fileID,
                                     byte[] reportDataChunk,
                                     String reportRawDataChunk)
    throws OperationFailedException
  {
    Logger.log("PublicReportService::uploadReportDataChunk Service BEGIN", Logger.STATEMENT);
    
    File file = null;
    
    String fileName = null;
    
    String s_tempDir = TemporaryStorage.getTempDirectory();
    
    if (fileID == null || fileID.equals(""))
    {
      try
      {
        file = TemporaryStorage.getFile();
        fileName = file.getName();
        Logger.log("PublicReportService::uploadReportDataChunk the first chunk of XML Report Data", Logger.STATEMENT);
      }
      catch (IOException ioe)
      {
        Logger.log("PublicReportService::uploadReportDataChunk Failed: "+ioe, Logger.ERROR);
        throw new OperationFailedException(ioe);
      }
    }
    else
    {
      if (!util.validateFileName(fileID))
      {
        Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk Failed: due to invalid fileID ["+fileID+"]", Logger.EXCEPTION);
        throw new OperationFailedException("PublicReportServiceImpl::executeUploadReportDataChunk Failed: due to invalida fileID ["+fileID+"]");
      }
      
      fileName = fileID;
      
      Logger.log("PublicReportService::uploadReportDataChunk countinuing uploading XML Report Data Chunk", Logger.STATEMENT);
      
      File f = new File(s_tempDir+fileName);
      
      if (!f.exists())
      {
        Logger.log("PublicReportService::uploadReportDataChunk Failed: due to upload destination file doesn't exist ["+s_tempDir+fileName+"]", Logger.STATEMENT);
        throw new OperationFailedException("PublicReportService::uploadReportDataChunk Failed: due to upload destination file doesn't exist ["+s_tempDir+fileName+"]");
      }
    }

    FileOutputStream fout = null;
    
    try
    {
      fout = new FileOutputStream(s_tempDir + fileName, true);
      
      if (fout != null)
      {
        if (reportRawDataChunk != null && !reportRawDataChunk.equals(""))
          fout.write(reportRawDataChunk.getBytes("UTF-8"));
        
        else if (reportDataChunk != null && reportDataChunk.length > 0)
          fout.write(reportDataChunk);
    
        fout.flush();
        fout.close();
      }
    }
    catch (IOException ioe)
    {
      Logger.log("PublicReportService::uploadReportDataChunk Failed: "+ioe, Logger.ERROR);
      throw new OperationFailedException(ioe);
    }
    finally
    {
      IOUtil.closeOutputStream(fout);
    }
    
    return fileName;
  }
  
  /**
   * To download a report's data model piece by piece.
   * 
   * @param  fileID                    the specified data chunk file ID on BIP side.
   * @param  beginIdx                  the begin offset of the specified data model file on BIP side.
   * @param  size                      the read data chunk size.
   * @return                           the downloaded report's data model chunk.
   * 
   * @throws  OperationFailedException  the operation exception.
   */
  public ReportDataChunk downloadReportDataChunk(String fileID,
                                                int beginIdx,
                                                int size)
    throws OperationFailedException
  {
    Logger.log("PublicReportService::downloadReportDataChunk Service BEGIN", Logger.STATEMENT);
    
    if (!util.validateFileName(fileID))
    {
      Logger.log("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to invalid fileID ["+fileID+"]", Logger.EXCEPTION);
      throw new OperationFailedException("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to invalida fileID ["+fileID+"]");
    }
    
    String s_tempDir = TemporaryStorage.getTempDirectory();
    
    ReportDataChunk dataChunk = new ReportDataChunk();
    
    dataChunk.setReportDataFileID(fileID);
    
    FileInputStream fin = null;
    
    try
    {
      fin = new FileInputStream(s_tempDir + fileID);
      
      if (fin.available() == 0)
      {
        dataChunk.setReportDataChunk(null);

        dataChunk.setReportDataOffset(-1L);
        
        return dataChunk;
      }
      
      fin.skip(beginIdx);
      
      byte fbuffer[] = new byte[fin.available() < size? fin.available():size];
      
      int count = 0;
      
      count = fin.read(fbuffer);
      
      dataChunk.setReportDataChunk(fbuffer);
  
      fin.close();
      
      // an offset of -1 marks the last chunk
      if (count == -1)
        dataChunk.setReportDataOffset(-1L);
      
      else if (count < size)
      {
        dataChunk.setReportDataOffset(-1L);
        
        if (fileID != null && !fileID.equals(""))
          TemporaryStorage.close(fileID);
      }
      else
        dataChunk.setReportDataOffset(beginIdx+size);
    }
    catch (FileNotFoundException fne)
    {
      fne.printStackTrace();
      
      throw new OperationFailedException("PublicReportService::downloadReportDataChunk Failed: due to File ["+fileID+"] Not Found - ", fne);
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
      
      throw new OperationFailedException("PublicReportService::downloadReportDataChunk Failed: due to ", ioe);
    }
    finally
    {
      IOUtil.closeInputStream(fin);
    }
    
    return dataChunk;
  }
  
  /**
   * Uploads a report object on BI Publisher server using the caller's security credentials.
   * 
   * @param     reportObjectAbsolutePathURL     the BIP server-based Report object's Absolute Path.
   * @param     objectType                      the uploading object type. 
   * @param     objectZippedData                the zipped object XML data steams.
   * @param     userID                          the user login id.
   * @param     password                        the user password
   * @return    the uploaded report object's absolute path.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public String uploadReportObject(String reportObjectAbsolutePathURL,
                                  String objectType,
                                  byte[] objectZippedData,
                                  String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::uploadReportObject Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    String reportAbsPath = impl.uploadReportObject(reportObjectAbsolutePathURL, 
                                              objectType,
                                              objectZippedData,
                                              sess);
    impl.clearSession(sess);
    
    return reportAbsPath;
  }
  
  /**
   * Uploads a report object on BIP server using the session established
   * with session token.
   * 
   * @param     reportObjectAbsolutePathURL     the BIP server-based Report object's Absolute Path.
   * @param     objectType                      the uploading object type. 
   * @param     objectZippedData                the zipped object XML data steams.
   * @param     bipSessionToken                 the session identifier.
   * @return    the uploaded report object's absolute path.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */  
  public String uploadReportObjectInSession(String reportObjectAbsolutePathURL,
                                  String objectType,
                                  byte[] objectZippedData,
                                  String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::uploadReportObjectInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.uploadReportObject(reportObjectAbsolutePathURL, 
                             objectType,
                             objectZippedData,
                             sess);
  }
  
  /**
   * Uploads a report on BI Publisher server using the caller's security credentials.
   * 
   * @param     reportName                      the Uploaded report.
   * @param     folderAbsolutePathURL           the folder-based Absolute Path.
   * @param         reportZippedData            the zipped Report XML data steams.
   * @param         userID                      the user login id.
   * @param         password                    the user password
   * @return        the uploaded report's absolute path.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public String uploadReport(String reportName,
                            String folderAbsolutePathURL,
                            byte[] reportZippedData,
                            String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::uploadReport Service BEGIN", Logger.STATEMENT);
    
    String reportAbsolutePath = null;
      
    if (folderAbsolutePathURL != null && folderAbsolutePathURL.endsWith("/"))
      reportAbsolutePath = folderAbsolutePathURL + reportName + ".xdo";
    else
      reportAbsolutePath = folderAbsolutePathURL + "/" + reportName + ".xdo";
      
    if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
      throw new InvalidParametersException("PublicReportService::uploadReport Failure: due to empty Report's Absolute Path");
      
    Logger.log("ReportAbsPath = "+reportAbsolutePath, Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    String reportAbsPath = impl.uploadReportObject(reportAbsolutePath, 
                                                 "xdoz",
                                                 reportZippedData,
                                                 sess);
    impl.clearSession(sess);
    
    return reportAbsPath;
  }
  
  /**
   * Uploads a report on BIP server using the session established
   * with session token.
   * 
   * @param     reportName                    the Uploaded report.
   * @param     folderAbsolutePathURL         the folder-based Absolute Path.
   * @param         reportZippedData          the zipped Report XML data steams.
   * @param         bipSessionToken           the session identifier.
   * @return        the uploaded report's absolute path.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */  
  public String uploadReportInSession(String reportName,
                                     String folderAbsolutePathURL,
                                     byte[] reportZippedData,
                                     String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::uploadReportInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    String reportAbsolutePath = null;
      
    if (folderAbsolutePathURL != null && folderAbsolutePathURL.endsWith("/"))
      reportAbsolutePath = folderAbsolutePathURL + reportName + ".xdo";
    else
      reportAbsolutePath = folderAbsolutePathURL + "/" + reportName + ".xdo";
      
    if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
      throw new InvalidParametersException("PublicReportService::uploadReportInSession Failure: due to empty Report's Absolute Path");
      
    Logger.log("ReportAbsPath = "+reportAbsolutePath, Logger.STATEMENT);

    return impl.uploadReportObject(reportAbsolutePath, 
                                  "xdoz",
                                  reportZippedData,
                                  sess);
  }
  
  /**
   * Deletes a report on BI Publisher server.
   * 
   * @param     reportAbsolutePath       the report's absolute path.
   * @param     userID                   the user login id.
   * @param     password                 the user password
   * @return    true if the report has been deleted.  
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean deleteReport(String reportAbsolutePath,
                              String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::deleteReport Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    boolean bStatus =  impl.executeDeleteReport(reportAbsolutePath, sess);
    
    impl.clearSession(sess);
    
    return bStatus;
  }
  
  /**
   * Deletes a report on BI Publisher server using the session established
   * with session token.
   * 
   * @param     reportAbsolutePath  the report's absolute path.
   * @param     bipSessionToken     the session identifier.
   * @return    true if the report has been deleted.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean deleteReportInSession(String reportAbsolutePath,
                                        String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::deleteReportInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.executeDeleteReport(reportAbsolutePath, sess);
  }
  
  /**
   * Deletes a folder on BI Publisher server.
   * 
   * @param     folderAbsolutePath       the folder's absolute path.
   * @param     userID                   the user login id.
   * @param     password                 the user password
   * @return    true if the folder has been deleted.  
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean deleteFolder(String folderAbsolutePath,
                             String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::deleteFolder Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
    
    boolean bStatus =  impl.executeDeleteFolder(folderAbsolutePath, sess);
    
    impl.clearSession(sess);
    
    return bStatus;
  }
  
  /**
   * Deletes a folder on BI Publisher server using the session established
   * with session token.
   * 
   * @param     folderAbsolutePath  the folder's absolute path.
   * @param     bipSessionToken     the session identifier.
   * @return    true if the folder has been deleted.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public boolean deleteFolderInSession(String folderAbsolutePath,
                                      String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::deleteFolderInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.executeDeleteFolder(folderAbsolutePath, sess);
  }
  
  /**
   * Downloads a report object on BI Publisher server using the caller's
   * security credentials.
   * 
   * @param     reportAbsolutePath       the report's absolute path.
   * @param     userID                   the user login id.
   * @param     password                 the user password
   * @return    the report's zipped stream data. 
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public byte[] downloadReportObject(String reportAbsolutePath,
                                   String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::downloadReportObject Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.initSession(userID, password);
     
    byte[] bytes = impl.executeDownloadReport(reportAbsolutePath, sess);
    
    impl.clearSession(sess);
    
    return bytes;
  }
  
  /**
   * Downloads a report object on BI Publisher server using the session
   * established with session token.
   * 
   * @param     reportAbsolutePath  the report's absolute path.
   * @param     bipSessionToken     the session identifier.
   * @return    the report's zipped stream data. 
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   */
  public byte[] downloadReportObjectInSession(String reportAbsolutePath,
                                             String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::downloadReportObjectInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    return impl.executeDownloadReport(reportAbsolutePath, sess);
  }
  
  /**
   * Deletes Schedule's report generation history and its job status information.
   * 
   * @param     scheduledJobID   the special job ID of the Schedule.
   * @param     userID           the user login id.
   * @param     password         the user password.
   * @return    true if operation is successful.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public boolean deleteScheduledReportHistory(String scheduledJobID,
                                              String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::deleteScheduledReportHistory BEGIN", Logger.STATEMENT);
    
    impl.initSession(userID, password);
    
    return scheduleSvc_impl.deleteJobHistory(scheduledJobID);
  }
  
  /**
   * Deletes Schedule's report generation history and its job status information via
   * BIP session.
   * 
   * @param     scheduledJobID    the special job ID of the Schedule.
   * @param     bipSessionToken    the bipSessionToken session identifier.
   * @return    true if operation is successful.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public boolean deleteScheduledReportHistoryInSession(String scheduledJobID,
                                                      String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::deleteScheduledReportHistoryInSession BEGIN", Logger.STATEMENT);
    
    impl.validateSession(bipSessionToken);
    
    return scheduleSvc_impl.deleteJobHistory(scheduledJobID);
  }
  
  /**
   * Deletes Schedule's definition information and any relative job history and
   * status information.
   * 
   * @param     scheduledJobID   the special job ID of the Schedule.
   * @param     userID           the user login id.
   * @param     password         the user password.
   * @return    true if operation is successful.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public boolean deleteScheduledReport(String scheduledJobID,
                                      String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::deleteScheduledReport BEGIN", Logger.STATEMENT);
    
    impl.initSession(userID, password);
    
    return scheduleSvc_impl.deleteSchedule(scheduledJobID);
  }
  
  /**
   * Deletes Schedule's definition information and any relative job history and
   * status information via BIP session.
   * 
   * @param     scheduledJobID    the special job ID of the Schedule.
   * @param     bipSessionToken    the session identifier.
   * @return    true if operation is successful.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public boolean deleteScheduledReportInSession(String scheduledJobID,
                                               String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::deleteScheduledReportInSession BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    if (sess == null || GlobalUser.get() == null)
      return false;
    else
      return scheduleSvc_impl.deleteSchedule(scheduledJobID);
  }
  
  /**
   * Resumes a Schedule.
   * 
   * @param     scheduledJobID   the special job ID of the Schedule.
   * @param     userID           the user login id.
   * @param     password         the user password.
   * @return    true if operation is successful.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public boolean resumeScheduledReport(String scheduledJobID,
                                      String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::resumeScheduledReport Service BEGIN", Logger.STATEMENT);
    
    impl.initSession(userID, password);
    
    return scheduleSvc_impl.resumeSchedule(scheduledJobID);
  }
  
  /**
   * Resumes a Schedule via BIP session.
   * 
   * @param     scheduledJobID    the special job ID of the Schedule.
   * @param     bipSessionToken    the session identifier.
   * @return    true if operation is successful.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public boolean resumeScheduledReportInSession(String scheduledJobID,
                                               String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::resumeScheduledReportInSession BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    if (sess == null || GlobalUser.get() == null)
      return false;
    else
      return scheduleSvc_impl.resumeSchedule(scheduledJobID);
  }
  
  /**
   * Suspends a schedulered report's job .
   * 
   * @param     scheduledJobID   the special job ID of the Schedule.
   * @param     userID           the user login id.
   * @param     password         the user password.
   * @return    true if operation is successful.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public boolean suspendScheduledReport(String scheduledJobID,
                                       String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::suspendScheduledReport Service BEGIN", Logger.STATEMENT);
    
    impl.initSession(userID, password);
    
    return scheduleSvc_impl.suspendSchedule(scheduledJobID);
  }
  
  /**
   * Suspends a Schedule via BIP session.
   * 
   * @param     scheduledJobID    the special job ID of the Schedule.
   * @param     bipSessionToken    the session identifier.
   * @return    true if operation is successful.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public boolean suspendScheduledReportInSession(String scheduledJobID,
                                                String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::suspendScheduledReportInSession BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession(bipSessionToken);
    
    if (sess == null || GlobalUser.get() == null)
      return false;
    else
      return scheduleSvc_impl.suspendSchedule(scheduledJobID);
  }
  
  /**
   * Schedules a report. Not implemented: only validates the credentials.
   * 
   * @param     scheduleRequest   the XML instance documents of the scheduled reports' information.
   * @param     userID            the user login id.
   * @param     password          the user password.
   * @return    always null.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public String scheduleReport(ScheduleRequest scheduleRequest,
                              String userID, String password)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::scheduleReport BEGIN", Logger.STATEMENT);
    
    impl.initSession(userID, password);
    
    return null;
  }
  
  /**
   * Schedules a report via BIP session. Not implemented: only validates the session.
   * 
   * @param     scheduleRequest   the XML instance documents of the scheduled reports' information.
   * @param     bipSessionToken   the bipSessionToken session identifier.
   * @return    always null.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public String scheduleReportInSession(ScheduleRequest scheduleRequest,
                                       String bipSessionToken)
    throws AccessDeniedException,
           OperationFailedException,
           InvalidParametersException
  {
    Logger.log("PublicReportService::scheduleReportInSession BEGIN", Logger.STATEMENT);
    
    impl.validateSession(bipSessionToken);
    
    return null;
  }
  
  /**
   * Gets the current job status of a specified scheduled report. Not implemented: only validates the credentials.
   * 
   * @param     scheduledJobID   the special job ID for the scheduled report.
   * @param     userID           the user login id.
   * @param     password         the user password.
   * @return    always null.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public JobStatus getScheduledReportStatus(String scheduledJobID,
                                           String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::getScheduledReportStatus BEGIN", Logger.STATEMENT);
    
    impl.initSession(userID, password);
    
    return null;
  }
  
  /**
   * Gets the current job status of a specified scheduled report via BIP session. Not implemented: only validates the session.
   * 
   * @param     scheduledJobID    the special job ID for the scheduled report.
   * @param     bipSessionToken    the session identifier.
   * @return    always null.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public JobStatus getScheduledReportStatusInSession(String scheduledJobID,
                                                    String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::getScheduledReportStatusInSession BEGIN", Logger.STATEMENT);

    impl.validateSession(bipSessionToken);
    
    return null;
  }
  
  /**
   * Gets the current job status of a specified set of scheduled report. Not implemented: only validates the credentials.
   *
   * @param     scheduledJobIDs   the special job IDs for the scheduled reports.
   * @param     userID            the user login id.
   * @param     password          the user password.
   * @return    always null.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public JobStatusInfos getListOfScheduledReportsStatus(String[] scheduledJobIDs,
                               String userID, String password)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::getListOfScheduledReportsStatus BEGIN", Logger.STATEMENT);
    
    impl.initSession(userID, password);
    
    return null;
  }
  
  /**
   * Gets the current job status of a specified set of scheduled report via BIP session. Not implemented: only validates the session.
   * 
   * @param     scheduledJobIDs   an array of job IDs for the scheduled reports
   * @param     bipSessionToken   the session identifier.
   *
   * @return    always null.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public JobStatusInfos getListOfScheduledReportsStatusInSession(
                                                    String[] scheduledJobIDs,
                                                    String bipSessionToken)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::getListOfScheduledReportsStatusInSession BEGIN", Logger.STATEMENT);
    
    impl.validateSession(bipSessionToken);
    
    return null;
  }
  
  /**
   * Gets the scheduled information of a specified report. Not implemented: only validates the credentials.
   *
   * @param     scheduledJobID   the job ID of the scheduled report.
   * @param     userID           the user login id.
   * @param     password         the user password.
   * @param     viewByFilter     restrict to a secified filter.
   * 
   * @return    always null.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   * 
   */
  public JobInfos getScheduledReportInfo(String scheduledJobID,
                               String userID, String password,
                               String viewByFilter)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::getScheduledReportInfo BEGIN", Logger.STATEMENT);
    
    impl.initSession(userID, password);
    
    return null;
  }
  
  /**
   * Gets the scheduled information of a specified report via BIP session. Not implemented: only validates the session.
   *
   * @param     scheduledJobID    the job ID of the scheduled report.
   * @param     bipSessionToken    the session identifier.
   * @param     userID            the user login id.
   * @param     viewByFilter      restrict to a secified filter.
   * 
   * @return    always null.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   * 
   */
  public JobInfos getScheduledReportInfoInSession(String scheduledJobID,
                                       String bipSessionToken,
                                       String userID,
                                       String viewByFilter)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::getScheduledReportInfoInSession BEGIN", Logger.STATEMENT);
    
    impl.validateSession(bipSessionToken);
    
    return null;
  }
  
  /**
   * Get a report job's history or status information. Not implemented: only validates the credentials.
   *
   * @param  scheduledJobID            the report job's identifier.
   * @param  userID                    the user login id.
   * @param  password                  the user password.
   * @param  viewByFilter              restrict to a specified filter.
   * @param  bDownloadReport           input TRUE to download a expired job's report output data.
   * 
   * @return    always null.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public JobHistoryInfos getScheduledReportHistoryInfo(String scheduledJobID,
                                             String userID, String password,
                                             String viewByFilter,
                                             boolean bDownloadReport)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::getScheduledReportHistoryInfo BEGIN", Logger.STATEMENT);
    
    impl.initSession(userID, password);
    
    return null;
  }
  
  /**
   * Gets a report job's history or status information via BIP session. Not implemented: only validates the session.
   *
   * @param  scheduledJobID             the report job's identifier.
   * @param  bipSessionToken             the session identifier.
   * @param  userID                     the user login id.
   * @param  viewByFilter               restrict to a specified filter.
   * @param  bDownloadReport            input TRUE to download a expired job's report output data.
   * 
   * @return    always null.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   * @throws  InvalidParametersException the invalid parameters exception.
   *
   */
  public JobHistoryInfos getScheduledReportHistoryInfoInSession(String scheduledJobID,
                                                   String bipSessionToken,
                                                   String userID,
                                                   String viewByFilter,
                                                   boolean bDownloadReport)
    throws AccessDeniedException,
           InvalidParametersException,
           OperationFailedException
  {
    Logger.log("PublicReportService::getScheduledReportHistoryInfoInSession BEGIN", Logger.STATEMENT);
    
    impl.validateSession(bipSessionToken);
    
    return null;
  }
  
  /**
   * Gets a specified object's security permission and roles definitions.
   *
   * @param     adminUsername       the administrator's user login id.
   * @param     adminPassword       the administrator's user password.
   * @param     objectAbsolutePath  the Absolute Path of the specified report or folder.
   * @param     isRecursive         True -> recursively gets a folder's content security permission and roles definitions.
   * @return    the object-security definitions.
   * 
   * @throws  OperationFailedException  the operation exception.
   * @throws  AccessDeniedException     the access permission exception.
   *
   */
  public byte[] getObjectSecurityXML(
                   String adminUsername, String adminPassword,
                   String objectAbsolutePath, boolean isRecursive)
    throws AccessDeniedException,
           OperationFailedException
  {
    Logger.log("PublicReportService::getObjectSecurityXML BEGIN", Logger.STATEMENT);
    
    return securitySvc_impl.generateObjectSecurityXML(
                        adminUsername, adminPassword,
                        objectAbsolutePath, isRecursive);
  }
  
  /**
   * Checks whether the caller is a BIP administrator.
   */
  private boolean isAdmin(String userID, String password)
    throws AccessDeniedException
  {
    if (Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log("PublicReportService::isAdmin Begin", Logger.STATEMENT);
    }
    
    ServerSession sess = impl.initSession(userID, password);
    
    if (sess == null)
      throw new AccessDeniedException("PublicReportService::isAdmin Failure: due to invalid user authentication for use [" + userID + "]");

    boolean bRet = false;

    try
    {
      bRet = isAdmin(sess);
    }
    finally
    {
      impl.clearSession(sess);
    }

    return bRet;
  }
  
  /**
   * Checks whether the current user of the given session is a BIP administrator.
   */
  private boolean isAdmin(ServerSession sess)
    throws AccessDeniedException
  {
    if (sess == null)
      throw new AccessDeniedException("PublicReportService::getXDOPrincipal Failure: due to empty ServerSession");

    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        
    if (user == null)
      throw new AccessDeniedException("PublicReportService::getXDOPrincipal Failure: due to empty XDOPrincipal in GlobalUser.");
          
    return (SecurityUtil.isAdmin(user));
  }
}
