package oracle.xdo.service.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.xdo.server.Item;
import oracle.xdo.server.ParameterDefinition;
import oracle.xdo.server.ReportDefinition;
import oracle.xdo.server.ReportRequest;
import oracle.xdo.server.Repository;
import oracle.xdo.server.RepositoryFactory;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.service.report.ExtendedReportMetadata;
import oracle.xdo.service.report.ParamNameValue;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * The older report web service (XMLPService): a client opens a session with its login and
 * gets a session token, lists folders and reads report metadata in that session, and ends it.
 * Every call hands on to the server API of RepositoryFactory. A locale given when the session
 * opens becomes the user's UI locale.
 */
public class XMLPService {

  private static final String UI_LOCALE = "USER_UI_LOCALE";

  private final Repository mRepository;

  public XMLPService() throws Exception {
    mRepository = RepositoryFactory.getInstance().getRepository();
  }

  public String createSession(String username, String password, String locale) throws XMLPServiceException {
    try {
      return openSession(mRepository.loginWithSessionToken(username, password), locale);
    } catch (SecurityException e) {
      throw new XMLPServiceException("Login failed for user " + username + ": " + e.getMessage(), e);
    }
  }

  /**
   * For a user the single sign-on server has already signed in; refused unless the server is
   * set up for single sign-on.
   */
  public String ssoCreateSession(String username, String locale) throws XMLPServiceException {
    if (GlobalContext.getProperty("SINGLE_SIGN_OFF_URL") == null) {
      throw new XMLPServiceException("Single sign-on is not enabled on this server");
    }
    try {
      return openSession(mRepository.impersonate(username, new Properties()), locale);
    } catch (SecurityException e) {
      throw new XMLPServiceException("Login failed for user " + username + ": " + e.getMessage(), e);
    }
  }

  private String openSession(ServerSession session, String locale) throws XMLPServiceException {
    String token = session == null ? null : session.getSessionToken();
    if (token == null) {
      throw new XMLPServiceException("No session could be opened");
    }
    if (locale != null && locale.length() > 0) {
      XDOPrincipal user = SecurityHandler.getHandler().validateXDOToken(token);
      user.setProperty(UI_LOCALE, locale);
    }
    return token;
  }

  /** Ends the session; an unknown or ended session is left as it is. */
  public void endSession(String sessionToken) {
    try {
      mRepository.getSession(sessionToken).logout();
    } catch (SecurityException e) {
      // no such session
    }
  }

  private ServerSession getSession(String sessionToken) throws XMLPServiceException {
    try {
      return mRepository.getSession(sessionToken);
    } catch (SecurityException e) {
      throw new XMLPServiceException("Invalid session: " + e.getMessage(), e);
    }
  }

  /**
   * The folders and items of a folder, at most num of them (all when num is negative).
   */
  public XMLPResource[] getFolderChildren(String sessionToken, String folderAbsPath, int num) throws XMLPServiceException {
    Item[] items = getSession(sessionToken).listFolderChildren(folderAbsPath);
    int count = num < 0 ? items.length : Math.min(num, items.length);
    XMLPResource[] children = new XMLPResource[count];
    for (int i = 0; i < count; i++) {
      XMLPResource res = new XMLPResource();
      res.setAbsolutePath(items[i].getAbsolutePath());
      res.setDisplayName(items[i].getDisplayName());
      res.setCreationDate(items[i].getCreationDate());
      res.setLastModifiedDate(items[i].lastModified());
      res.setLastModifier(items[i].getLastModifier());
      res.setOwner(items[i].getOwner());
      res.setResourceType(items[i].getType());
      children[i] = res;
    }
    return children;
  }

  public ExtendedReportMetadata getReportMetadata(String sessionToken, String reportAbsPath) throws XMLPServiceException {
    return getReportMetadata(sessionToken, reportAbsPath, null);
  }

  /**
   * The report's metadata; the parameter values given are those the values each parameter
   * offers depend on.
   */
  public ExtendedReportMetadata getReportMetadata(String sessionToken, String reportAbsPath,
                                                  ParamNameValue[] paramValues) throws XMLPServiceException {
    ServerSession session = getSession(sessionToken);
    try {
      ReportDefinition definition = session.getReportDefinition(reportAbsPath);
      oracle.xdo.server.Report report = session.getReport(reportAbsPath);
      ExtendedReportMetadata metadata = new ExtendedReportMetadata();
      metadata.setTitle(definition.getTitle());
      metadata.setDescription(definition.getDescription());
      metadata.setDefaultOutputFormat(report.getDefaultOutputFormat());
      metadata.setDefaultTemplateId(report.getDefaultTemplateId());
      metadata.setTemplateIds(report.getTemplateIds());

      ReportRequest request = session.createReportRequest(reportAbsPath);
      if (paramValues != null) {
        for (ParamNameValue value : paramValues) {
          request.setParameters(value.getName(), value.getValues());
        }
      }
      List<ParamNameValue> params = new ArrayList<ParamNameValue>();
      ParameterDefinition[] definitions = report.getParameterDefinitions();
      for (int i = 0; definitions != null && i < definitions.length; i++) {
        ParamNameValue param = new ParamNameValue();
        param.setName(definitions[i].getName());
        param.setMultiValuesAllowed(definitions[i].isMultiValued());
        param.setValues(definitions[i].getAvailableValues(request));
        params.add(param);
      }
      metadata.setParameters(params.toArray(new ParamNameValue[params.size()]));
      return metadata;
    } catch (ServerException e) {
      throw new XMLPServiceException("Cannot read report " + reportAbsPath + ": " + e.getMessage(), e);
    }
  }
}
