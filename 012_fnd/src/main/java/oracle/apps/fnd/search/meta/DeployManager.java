package oracle.apps.fnd.search.meta;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;

import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchException;
import oracle.apps.fnd.search.data.RelationalCrawlerImpl;
import oracle.apps.fnd.search.data.WorkUnit;
import oracle.apps.fnd.search.feed.SESDataFeedWriter;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.meta.impl.VOReader;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.search.admin.ws.client.SearchAdminClient;

/**
 * Deploys the suite's searchable objects to the search server, through the server's administration
 * service at the given endpoint, logged in as the given administrator. A searchable object becomes
 * a source of the server, named as the searcher names its data group (its display name, with the
 * profile FND_SEARCH_NAME_SUFFIX), whose documents are the suite's own data feed of the object
 * (its rows crawled into RSS items); it is crawled when deployed and each time its schedule is
 * started. A group becomes a data group of its objects' sources.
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

  /** The server's name of an object's or group's data group. */
  private static String groupName(SearchContext ctx, SearchableObject obj)
  {
    String name = new VOReader().getDisplayName(obj.getName());
    String suffix = EbsCommonUtil.getGlobalProfileValue(ctx, "FND_SEARCH_NAME_SUFFIX");
    return suffix == null || suffix.length() == 0 ? name : name + ":" + suffix;
  }

  /** The server's crawler reads the objects from the suite's feed: nothing more to set up. */
  public void createR12SecureCrawler(SearchContext ctx) throws SearchException
  {
    connect().logout();
  }

  /** The server keeps no identities (the suite checks the groups a user is granted): nothing to register. */
  public void registerIdentityPlugin(SearchContext ctx, String endPoint, String user,
                                     String password) throws SearchException
  {
    connect().logout();
  }

  /**
   * Deploys one searchable object (or group); an object is crawled at once. True when it was
   * deployed.
   */
  public boolean deploySearchableObject(SearchContext ctx, SearchableObject obj, String endPoint,
                                        String user, String password, boolean force,
                                        String scheduleName) throws SearchException
  {
    SearchAdminClient client = connect();
    String name = groupName(ctx, obj);
    try
    {
      if (obj.isGroup())
      {
        List<String> members = new ArrayList<String>();
        for (Enumeration children = obj.children(); children.hasMoreElements();)
          members.add(groupName(ctx, (SearchableObject)children.nextElement()));
        client.createDataGroup(name, members.toArray(new String[members.size()]));
        return true;
      }
      final String objectName = obj.getName();
      client.createSource(name, new Callable<String>()
      {
        public String call() throws Exception
        {
          // The whole driving table in one crawl (no work unit), written as the data feed.
          SearchContext crawl = new SearchContextImpl(DBC.getFileName());
          SearchableObject so = MetaDataManager.getSearchableObject(crawl, objectName);
          crawl.setSearchableObject(so);
          StringWriter feed = new StringWriter();
          SESDataFeedWriter writer = new SESDataFeedWriter(crawl, new PrintWriter(feed));
          crawl.setWriter(writer);
          new RelationalCrawlerImpl(so).start(crawl, (WorkUnit)null);
          writer.close();
          so.setLastTimeCrawled(new java.sql.Date(System.currentTimeMillis()), crawl);
          return feed.toString();
        }
      });
      client.startSchedule(name);
      return true;
    }
    catch (RuntimeException e)
    {
      throw new SearchException(e);
    }
    finally
    {
      client.logout();
    }
  }

  /** The server keeps no versions of what was deployed: logs in, then says so. */
  public void checkDeployedVersion(SearchContext ctx, SearchableObject obj) throws SearchException
  {
    connect().logout();
    throw new SearchException("The search server keeps no deployed version of " + obj + ": " + adminUrl);
  }

  public void checkDeployedVersion(SearchContext ctx) throws SearchException
  {
    connect().logout();
    throw new SearchException("The search server keeps no deployed versions: " + adminUrl);
  }
}
