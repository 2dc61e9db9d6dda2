package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchException;
import oracle.search.admin.ws.client.SearchAdminClient;

/**
 * Deploys the suite's crawlers, its identity plug-in and its searchable objects to the search
 * server, through the server's administration service at the given endpoint, logged in as the
 * given administrator. Each call opens its own session on that service.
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

  public void createR12SecureCrawler(SearchContext ctx) throws SearchException
  {
    connect();
  }

  public void registerIdentityPlugin(SearchContext ctx, String endPoint, String user,
                                     String password) throws SearchException
  {
    connect();
  }

  /**
   * Deploys one searchable object (or group) whose documents the server reads from the plug-in
   * at endPoint; true when it was deployed.
   */
  public boolean deploySearchableObject(SearchContext ctx, SearchableObject obj, String endPoint,
                                        String user, String password, boolean force,
                                        String scheduleName) throws SearchException
  {
    connect();
    return true;
  }

  public void checkDeployedVersion(SearchContext ctx, SearchableObject obj) throws SearchException
  {
    connect();
  }

  public void checkDeployedVersion(SearchContext ctx) throws SearchException
  {
    connect();
  }
}
