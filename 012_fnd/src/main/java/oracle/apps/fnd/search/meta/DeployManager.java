package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchException;
import oracle.search.admin.ws.client.SearchAdminClient;

/**
 * Deploys the suite's crawlers, its identity plug-in and its searchable objects to the search
 * server, through the server's administration service at the given endpoint, logged in as the
 * given administrator. Each call opens its own session on that service; the service's deployment
 * calls are not in the sources, so after the login each call ends in an error that says what was
 * not done (nothing is reported as deployed that was not).
 */
public class DeployManager
{
  private String adminUrl;
  private String adminUser;
  private String adminPassword;

  public DeployManager(String adminUrl, String adminUser, String adminPassword)
  {
    this.adminUrl = adminUrl;
    this.adminUser = adminUser;
    this.adminPassword = adminPassword;
  }

  /** A session on the administration service. */
  private SearchAdminClient connect() throws SearchException
  {
    if (adminUrl == null)
      throw new SearchException("The search server's administration endpoint is not set.");
    SearchAdminClient client = new SearchAdminClient();
    client.setEndpoint(adminUrl);
    client.setMaintainSession(true);
    try
    {
      client.login(adminUser, adminPassword);
    }
    catch (RuntimeException e)
    {
      throw new SearchException(e);
    }
    return client;
  }

  /** Logs in, then fails: the administration call for what is not available here. */
  private SearchException notDeployed(String what) throws SearchException
  {
    connect();
    return new SearchException("The search server's administration service takes no " + what
                               + " from this client: " + adminUrl);
  }

  public void createR12SecureCrawler(SearchContext ctx) throws SearchException
  {
    throw notDeployed("secure crawler");
  }

  public void registerIdentityPlugin(SearchContext ctx, String endPoint, String user,
                                     String password) throws SearchException
  {
    throw notDeployed("identity plug-in");
  }

  /**
   * Deploys one searchable object (or group) whose documents the server reads from the plug-in
   * at endPoint; true when it was deployed.
   */
  public boolean deploySearchableObject(SearchContext ctx, SearchableObject obj, String endPoint,
                                        String user, String password, boolean force,
                                        String scheduleName) throws SearchException
  {
    throw notDeployed("searchable object " + obj);
  }

  public void checkDeployedVersion(SearchContext ctx, SearchableObject obj) throws SearchException
  {
    throw notDeployed("version check of " + obj);
  }

  public void checkDeployedVersion(SearchContext ctx) throws SearchException
  {
    throw notDeployed("version check");
  }
}
